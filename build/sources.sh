#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources): lays out the sources that are compiled.
# Copies src/main/java to $OUT less what build/not-built.txt lists: a path relative to src/main/java
# names one file, a path ending in "/" a whole folder; "#" starts a comment.
set -euo pipefail
: "${JAVA_DIR:?}" "${LIST:?}" "${OUT:?}"
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$JAVA_DIR/." "$OUT"
sed 's/#.*//; s/[[:space:]]*$//' "$LIST" | grep -v '^$' | while read -r p; do
  rm -rf "${OUT:?}/$p"
done
echo "sources: $(find "$OUT" -type f | wc -l) compiled, $(find "$JAVA_DIR" -type f | wc -l) in src/main/java"
