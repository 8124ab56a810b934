#!/usr/bin/env bash
# Android resources and AAR classes for a Maven build without Gradle or the Android SDK.
# Called by exec-maven-plugin in generate-sources:
#   bash tools/android-res.sh <build-dir> <src-main-dir> [<res-skip-regex>]
# <res-skip-regex> (optional, grep -E, matched against each AAR's file path): AARs that match give
# their classes only; their res/, assets/ and R package are left out of aapt (used for AndroidX
# AARs, whose res clash with the support library's in aapt v1).
#  1. unzips every AAR listed by maven-dependency-plugin:build-classpath
#     (<build-dir>/android/aars-main.txt: compile scope, aars-test.txt: test/runtime scope);
#  2. copies each AAR's classes.jar and libs/*.jar contents into <build-dir>/classes
#     (test-scope AARs: <build-dir>/test-classes), which Maven puts on the class paths;
#  3. runs Debian's aapt (v1) once over the app's res and every AAR's res: R.java for the app and
#     for every library package (--extra-packages) into <build-dir>/generated-sources/r, and the
#     compiled resource package <build-dir>/android/resources.ap_ that Robolectric loads.
set -euo pipefail

BUILD=${1:?usage: android-res.sh <build-dir> <src-main-dir>}
SRC_MAIN=${2:?usage: android-res.sh <build-dir> <src-main-dir>}
RES_SKIP=${3:-}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

die() { echo "android-res.sh: ERROR: $*" >&2; exit 1; }
command -v "$AAPT" >/dev/null 2>&1 \
  || die "'$AAPT' not found. Install Debian's packages: apt-get install aapt android-framework-res"
[ -f "$FRAMEWORK_RES" ] \
  || die "$FRAMEWORK_RES not found. Install Debian's package: apt-get install android-framework-res"
command -v unzip >/dev/null 2>&1 || die "unzip not found: apt-get install unzip"

OUT=$BUILD/android
AARS=$OUT/aar
GEN=$BUILD/generated-sources/r
rm -rf "$AARS" "$GEN" "$OUT/resources.ap_" "$OUT/res-skipped.txt"
mkdir -p "$AARS" "$GEN" "$BUILD/classes" "$BUILD/test-classes"

res_args=(-S "$SRC_MAIN/res")
asset_args=()
if [ -d "$SRC_MAIN/assets" ]; then asset_args+=(-A "$SRC_MAIN/assets"); fi
packages=()
n=0

# $1: file written by dependency:build-classpath (':'-separated .aar paths, Maven's order)
# $2: directory that receives the AARs' classes
unpack_aars() {
  local list=$1 classes=$2 f d name pkg j
  [ -s "$list" ] || return 0
  local -a files
  IFS=: read -r -a files < "$list" || true
  for f in "${files[@]}"; do
    [ -n "$f" ] || continue
    n=$((n + 1))
    name=$(printf '%02d-%s' "$n" "$(basename "$f" .aar)")
    d=$AARS/$name
    mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      # exit code 11: nothing to extract besides META-INF (e.g. an empty classes.jar)
      if [ -f "$j" ]; then
        unzip -q -o "$j" -x 'META-INF/*' -d "$classes" 2>"$OUT/unzip.err" \
          || [ $? -eq 11 ] || die "cannot unzip $j: $(cat "$OUT/unzip.err")"
      fi
    done
    if [ -n "$RES_SKIP" ] && printf '%s\n' "$f" | grep -Eq -- "$RES_SKIP"; then
      echo "$name" >> "$OUT/res-skipped.txt"
      continue
    fi
    pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    # R.txt lists the symbols of the library's own R class (its resources and its
    # dependencies'): an empty R.txt means the library's code uses no R class.
    if [ -n "$pkg" ] && { [ ! -f "$d/R.txt" ] || [ -s "$d/R.txt" ]; }; then
      packages+=("$pkg")
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res_args+=(-S "$d/res")
    fi
    if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then
      asset_args+=(-A "$d/assets")
    fi
  done
}
unpack_aars "$OUT/aars-main.txt" "$BUILD/classes"
unpack_aars "$OUT/aars-test.txt" "$BUILD/test-classes"

extra_args=()
if [ ${#packages[@]} -gt 0 ]; then
  extra_args=(--extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)")
fi

cmd=("$AAPT" package -f -m --auto-add-overlay
     -M "$SRC_MAIN/AndroidManifest.xml"
     -I "$FRAMEWORK_RES"
     "${res_args[@]}" "${asset_args[@]}"
     "${extra_args[@]}"
     -J "$GEN"
     -F "$OUT/resources.ap_")
printf '%q ' "${cmd[@]}" > "$OUT/aapt-command.txt"; echo >> "$OUT/aapt-command.txt"
"${cmd[@]}" > "$OUT/aapt.log" 2>&1 || { cat "$OUT/aapt.log" >&2; die "aapt failed (command in $OUT/aapt-command.txt)"; }
# The app keeps its own Manifest class (src/main/java/.../Manifest.java) for its custom permission.
find "$GEN" -name Manifest.java -delete
