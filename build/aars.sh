#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources); inputs are env vars set in pom.xml.
#  1. unpacks every AAR Maven resolved (lists written by dependency:build-classpath, in Maven's order);
#  2. copies the AARs' classes.jar (+ libs/*.jar) contents into target/classes
#     (test-only AARs such as androidx.test:monitor into target/test-classes);
#  3. aapt2 (Debian package "aapt", Android 10): compiles the app's res and every AAR's res, links them
#     against framework-res.apk with the first commit's resource ids as stable ids -> R.java for the app
#     package, the extra packages and each AAR package, plus the resource apk that Robolectric loads
#     (see src/test/config/.../test_config.properties).
set -euo pipefail
: "${JAVA_DIR:?}" "${LITERAL_IDS:?}" "${AAR_DIR:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}" "${MANIFEST:?}" "${RES_DIR:?}" \
  "${FRAMEWORK_RES:?}" "${R_DIR:?}" "${RES_APK:?}" "${APP_PACKAGE:?}"
EXTRA_PACKAGES="${EXTRA_PACKAGES:-}"
FLAT="$AAR_DIR/flat"
rm -rf "$FLAT" "$R_DIR"; mkdir -p "$FLAT" "$R_DIR" "$CLASSES_DIR" "$TEST_CLASSES_DIR"

overlays=() packages=()
unpack() {   # $1 = list file (':'-separated .aar paths), $2 = main|test, $3 = where the classes go
  [ -s "$1" ] || return 0
  local aars f d j; IFS=: read -r -a aars < "$1" || true   # the file has no trailing newline
  for f in "${aars[@]}"; do
    d="$AAR_DIR/$2/$(basename "$f" .aar)"
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$3"; fi
    done
    if [ "$2" != main ]; then continue; fi
    if [ -d "$d/res" ]; then
      aapt2 compile --dir "$d/res" -o "$FLAT/$(basename "$d").zip"
      # Maven lists dependents before their dependencies; later -R overlays win, so prepend
      overlays=(-R "$FLAT/$(basename "$d").zip" "${overlays[@]}")
    fi
    if [ -s "$d/R.txt" ]; then   # the AAR's classes refer to its own R class
      packages+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
    fi
  done
}
unpack "$AAR_DIR/main.txt" main "$CLASSES_DIR"
unpack "$AAR_DIR/test.txt" test "$TEST_CLASSES_DIR"

includes=(-I "$FRAMEWORK_RES")

# Numeric ids keep their values: the first commit's R files (kept out of the compile, see
# build/not-built.txt) record the numbers that code uses literally; hand them to aapt2 as stable ids.
# R.java nests its types ("static final class drawable"); R$id.java and the like name it in the file.
STABLE_IDS="$AAR_DIR/stable-ids.txt"
find "$JAVA_DIR" -name 'R.java' -o -name 'R$*.java' | sort | while read -r f; do
  awk '/class R\$[a-z]+/ { t=$0; sub(/.*class R\$/, "", t); sub(/[^a-z].*/, "", t) }
       /static final class [a-z]+/ { t=$0; sub(/.*static final class /, "", t); sub(/[^a-z].*/, "", t) }
       /int [A-Za-z0-9_]+ *= *[0-9a-fA-Fx]+ *;/ {
         match($0, /int [A-Za-z0-9_]+ *= *[0-9a-fA-Fx]+ *;/); l=substr($0, RSTART+4, RLENGTH-4)
         gsub(/[ =;]+/, " ", l); print t, l }' "$f"
done | sort -u | while read -r type name value; do
  printf '%s:%s/%s = 0x%08x\n' "$APP_PACKAGE" "$type" "$name" "$value"
done > "$STABLE_IDS"
# Numbers the code uses with no name in those files: build/literal-ids.txt names them.
cat "$LITERAL_IDS" >> "$STABLE_IDS"

aapt2 compile --dir "$RES_DIR" -o "$FLAT/app.zip"
extra=$(printf '%s\n' ${EXTRA_PACKAGES//:/ } "${packages[@]}" | grep -vx "$APP_PACKAGE" | sort -u | paste -sd: -)
echo "aapt2 link: app res + $(( ${#overlays[@]} / 2 )) AAR res; R classes for $APP_PACKAGE:$extra"
aapt2 link "${includes[@]}" --manifest "$MANIFEST" --auto-add-overlay \
  "${overlays[@]}" -R "$FLAT/app.zip" \
  --stable-ids "$STABLE_IDS" --java "$R_DIR" --extra-packages "$extra" -o "$RES_APK"
# ~80% of the generated R.java is javadoc: drop it (smaller sources for kotlinc/javac)
find "$R_DIR" -name R.java -exec sed -i '/^ *\/\*\*$/,/^ *\*\/$/d' {} +
