#!/usr/bin/env bash
# Android steps of the Maven build (generate-sources): unpacks the AARs that maven-dependency-plugin
# copied to target/aars, links src/main/res with theirs through Debian's aapt (R classes and
# target/resources.ap_ for Robolectric), and gathers into target/src the sources that build:
# src/main/java less the excluded list of pom.xml, stubs/ and the generated R classes.
# Arguments: the build directory, the app's package, the excluded paths (relative to src/main/java, white-space separated).
set -euo pipefail
t=$1
pkg=$2
excludes=${3:-}
base=$(cd "$(dirname "$0")/.." && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/aar" "$t/gen"

# 1. AARs: classes into target/classes (the test monitor into target/test-classes), res mended for aapt v1.
resdirs=() extra=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    out=$t/classes; [ "$name" = test-monitor ] && out=$t/test-classes
    [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$out" -x 'META-INF/*'
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$out" -x 'META-INF/*'; done
    if [ -d "$dir/res" ]; then
      # <id name="x"/> in values, format= on android: attrs, @id/x used before its @+id/x.
      find "$dir/res" -name '*.xml' -path '*values*' -exec perl -0pi -e \
        's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g; s/<attr name="(android:[^"]+)" format="[^"]*"/<attr name="$1"/g' {} +
      ids=$(grep -rhoE '"@id/[A-Za-z0-9_]+"' "$dir/res" | sort -u | sed -E 's/"@id\/(.*)"/    <item type="id" name="\1"\/>/' || true)
      mkdir -p "$dir/res/values"
      printf '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' "$ids" > "$dir/res/values/zz_mended_ids.xml"
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [ "$name" != test-monitor ]; then
    resdirs+=(-S "$dir/res")
    extra+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# 2. Resources: R for the app and for every AAR package whose code reads its own R.
rm -rf "$t/gen" && mkdir -p "$t/gen"
appres=()
[ -d "$base/src/main/res" ] && appres=(-S "$base/src/main/res")
aapt package -f -m --auto-add-overlay -J "$t/gen" -M "$base/src/main/AndroidManifest.xml" \
  "${appres[@]}" "${resdirs[@]}" -I "$fw" \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$pkg
PROPS

# 3. Sources that build.
rm -rf "$t/src" && mkdir -p "$t/src"
(cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$t/all-sources.txt"
printf "%s\n" $excludes | sed "/^$/d" | sort -u > "$t/excluded-sources.txt"
comm -23 "$t/all-sources.txt" "$t/excluded-sources.txt" > "$t/built-sources.txt"
(cd "$base/src/main/java" && tar cf - -T "$t/built-sources.txt") | (cd "$t/src" && tar xf -)
[ -d "$base/stubs" ] && (cd "$base/stubs" && find . -type f \( -name '*.java' -o -name '*.kt' \) -print0 | tar cf - --null -T -) | (cd "$t/src" && tar xf -)
cp -r "$t/gen/." "$t/src/"
# 4. Native stand-ins (stubs/native/NAME.c): JNI libraries for this JVM, as BUILD_DIR/native/libNAME.so.
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$t/native"
for c in "$base"/stubs/native/*.c; do
  [ -f "$c" ] && gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$t/native/lib$(basename "$c" .c).so" "$c"
done
echo "android.sh: $(wc -l < "$t/built-sources.txt") of $(wc -l < "$t/all-sources.txt") sources of src/main/java built, $(wc -l < "$t/excluded-sources.txt") left out"
