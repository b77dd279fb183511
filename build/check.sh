#!/usr/bin/env bash
# Developer check, not part of the build: compiles in a build folder of one's own and lists the errors.
#   build/check.sh NAME kotlin   -> kotlinc over all sources (Kotlin errors)
#   build/check.sh NAME java     -> javac alone (Kotlin skipped; Kotlin classes of an earlier run are used)
#   build/check.sh NAME all      -> the whole compile, as CI does it
# Errors go to /tmp/check-NAME.log; the summary counts them by file and by missing symbol.
set -uo pipefail
NAME=${1:?name}; WHAT=${2:-all}
ROOT=$(cd "$(dirname "$0")/.." && pwd); B=/tmp/tgt-$NAME; LOG=/tmp/check-$NAME.log
cd "$ROOT"
case "$WHAT" in
  kotlin) mvn -o -q -B process-sources -Dbuild.dir=$B > "$LOG" 2>&1 ;;
  java)   mvn -o -q -B compile -Dkotlin.phase=none -Dbuild.dir=$B > "$LOG" 2>&1 ;;
  *)      mvn -o -q -B compile -Dbuild.dir=$B > "$LOG" 2>&1 ;;
esac
echo "exit $?; errors: $(grep -c '^\[ERROR\] /' "$LOG")  (log: $LOG)"
grep '^\[ERROR\] /' "$LOG" | sed -E 's#^\[ERROR\] (/tmp/tgt-[^/]*/src-build/|'"$ROOT"'/)##; s#[:(\[].*##' | sort | uniq -c | sort -rn > "$LOG.files"
grep -A2 '^\[ERROR\] /' "$LOG" | grep -oE "(symbol: +(class|variable|method) +[A-Za-z0-9_]+|Unresolved reference '[^']+')" | sort | uniq -c | sort -rn > "$LOG.symbols"
echo "files with errors: $(wc -l < "$LOG.files") ($LOG.files); missing symbols: $LOG.symbols"
