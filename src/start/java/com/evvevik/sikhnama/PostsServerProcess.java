package com.evvevik.sikhnama;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

/**
 * Host side: starts the replacement posts server of stubs/server in its own process, unless one
 * already answers on this machine's port 443, and stops it when the JVM ends.
 */
public class PostsServerProcess {

    public static synchronized void ensureRunning() throws IOException {
        try (Socket socket = new Socket("127.0.0.1", 443)) {
            return;
        } catch (IOException notRunning) {
            // start it below
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process server = new ProcessBuilder(java, "-cp", System.getProperty("gson.jar"), "stubs/server/PostsServer.java")
                .redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        if (line == null || !line.startsWith("posts server listening")) {
            throw new IOException("posts server did not start: " + line);
        }
    }
}
