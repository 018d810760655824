#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources): lays out the sources that are compiled.
# Copies src/main/java to $OUT, and the stand-ins of stubs/java to $STUBS_OUT, less what the list
# (build/not-built.txt) names: a path relative to src/main/java (or one starting with stubs/java/)
# names one file, a path ending in "/" a whole folder; "#" starts a comment.
set -euo pipefail
: "${JAVA_DIR:?}" "${STUBS_DIR:?}" "${LIST:?}" "${OUT:?}" "${STUBS_OUT:?}"
rm -rf "$OUT" "$STUBS_OUT"; mkdir -p "$OUT" "$STUBS_OUT"
cp -r "$JAVA_DIR/." "$OUT"
cp -r "$STUBS_DIR/." "$STUBS_OUT"
sed 's/#.*//; s/[[:space:]]*$//' "$LIST" | grep -v '^$' | while read -r p; do
  case "$p" in
    stubs/java/*) rm -rf "${STUBS_OUT:?}/${p#stubs/java/}" ;;
    *) rm -rf "${OUT:?}/$p" ;;
  esac
done
echo "sources: $(find "$OUT" -type f | wc -l) compiled, $(find "$JAVA_DIR" -type f | wc -l) in src/main/java"
