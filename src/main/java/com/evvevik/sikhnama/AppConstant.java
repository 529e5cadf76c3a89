package com.evvevik.sikhnama;

/**
 * The posts URL of the last request a screen set up; the screens read it when they are built.
 */
public class AppConstant {
    public static String yourURL = "";
}
