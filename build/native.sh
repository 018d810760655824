#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-resources): builds the native stand-ins under
# stubs/native (one shared library each, for this machine's architecture) into $OUT, which the
# tests and the start put on java.library.path.
set -euo pipefail
: "${STUBS:?}" "${OUT:?}" "${JDK:?}"
mkdir -p "$OUT"
for c in "$STUBS"/*.c; do
  gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" -o "$OUT/lib$(basename "$c" .c).so" "$c"
done
