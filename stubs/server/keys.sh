#!/usr/bin/env bash
# Stand-in host setup for the replacement posts server (run by Maven before the tests, and by the
# start command): maps every https host that the app's code names to this machine, and makes a
# self-signed certificate for those hosts, with a trust store that the test JVM is given.
set -euo pipefail
cd "$(dirname "$0")/../.."
out=target/stub-server
mkdir -p "$out"
hosts=$(grep -rohE 'https://[A-Za-z0-9.-]+' src/main/java | sed 's|https://||' | sort -u)
printf '127.0.0.1 %s\n' $hosts > "$out/hosts.new"
if cmp -s "$out/hosts.new" "$out/hosts" && [ -f "$out/trust.p12" ]; then rm "$out/hosts.new"; exit 0; fi
mv "$out/hosts.new" "$out/hosts"
rm -f "$out/server.p12" "$out/trust.p12" "$out/server.cer"
san=$(printf 'dns:%s,' $hosts)
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
  -ext "SAN=${san%,}" -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit -noprompt 2>/dev/null
keytool -exportcert -alias server -keystore "$out/server.p12" -storepass changeit -file "$out/server.cer"
keytool -importcert -alias server -file "$out/server.cer" -keystore "$out/trust.p12" -storetype PKCS12 \
  -storepass changeit -noprompt >/dev/null
