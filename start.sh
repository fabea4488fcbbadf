#!/usr/bin/env bash
# Starts ForumReader under Robolectric as Android does (ForumReaderApp.onCreate, then the launcher
# MyForumsListActivity) with the stand-in forum server running on 127.0.0.1, and prints the screen.
# Usage: bash start.sh [port]   (the stand-in server's port, 8089 by default)
set -euo pipefail
cd "$(dirname "$0")"
port="${1:-8089}"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" stub.forumserver.ForumServer "$port" &
server=$!
trap 'kill $server' EXIT
mvn -B -q surefire:test -Dtest=StartApp -Dforumserver.port="$port"
