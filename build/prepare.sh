#!/usr/bin/env bash
# Build step run by Maven at generate-sources:
#  1. unpacks the AARs that maven-dependency-plugin copied (classes.jar and libs/*.jar into the class
#     output folders, res and manifest beside them; JCVideoPlayer's classes pointed at androidx, build/jetify.py);
#  2. links src/main/res and the AARs' res with Debian's aapt into R classes and target/resources.ap_;
#  3. lays out src/main/java, less the files in build/kept-out.txt, as links under target/src-build,
#     which both kotlinc and javac compile.
set -euo pipefail
T=$1; FW=$2
ROOT=$(cd "$(dirname "$0")/.." && pwd)
KEPT=${3:-$ROOT/build/kept-out.txt}
mkdir -p "$T/classes" "$T/test-classes" "$T/aar-x" "$T/generated-sources/r"

unpack() { # aar, class output folder
  local aar=$1 out=$2 name; name=$(basename "$aar" .aar)
  local d="$T/aar-x/$name"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null || true
    done
    touch "$d/.done"
  fi
}
for a in "$T"/aar/main/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/aar/test/*.aar; do
  [ -f "$T/aar/main/$(basename "$a")" ] || unpack "$a" "$T/test-classes"
done
# JCVideoPlayer looks for the old support library's AppCompatActivity; the app's activities are androidx's
[ -d "$T/classes/fm/jiecao" ] && python3 "$ROOT/build/jetify.py" "$T/classes/fm/jiecao"

# constraintlayout's <attr name="android:..." format=".."> is refused by aapt 1
find "$T/aar-x" -path '*constraintlayout*/res/values/values.xml' -exec \
  sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g; s/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +

# R: the app's res first, then each AAR's; the old support library's AARs (28.0.0) keep their package
# but not their res (they clash with androidx's)
RES=(-S "$ROOT/src/main/res")
PKGS="com.fenvilor.mylibrary:com.quavatro.ingkee.sdk.plugin"
for a in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
  n=$(basename "$a" .aar); d="$T/aar-x/$n"
  [ -f "$T/aar/main/$n.aar" ] && [ "$a" != "$T/aar/main/$n.aar" ] && continue
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && PKGS="$PKGS:$p"
  case "$n" in *-28.0.0) continue;; esac
  [ -d "$d/res" ] && RES+=(-S "$d/res")
done
PKGS=$(echo "$PKGS" | tr ':' '\n' | grep -v '^com.velvoto.titan$' | sort -u | paste -sd:)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" "${RES[@]}" \
  $( [ -d "$ROOT/src/main/assets" ] && echo -A "$ROOT/src/main/assets" ) \
  -I "$FW" --extra-packages "$PKGS" -J "$T/generated-sources/r" -F "$T/resources.ap_"
# the app keeps its own Manifest class (the JPUSH_MESSAGE permission)
rm -f "$T/generated-sources/r/com/velvoto/titan/Manifest.java"

# the sources both compilers see: src/main/java less the kept-out list
rm -rf "$T/src-build"; mkdir -p "$T/src-build"
{ grep -vE '^\s*(#|$)' "$KEPT" || true; } | awk '{print $1}' | sed 's#^src/main/java/##' | sort -u > "$T/kept-out.list"
(cd "$ROOT/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) \
  | comm -23 - "$T/kept-out.list" | while read -r f; do
    mkdir -p "$T/src-build/$(dirname "$f")"; ln -s "$ROOT/src/main/java/$f" "$T/src-build/$f"
  done
