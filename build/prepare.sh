#!/usr/bin/env bash
# Maven's generate-sources step (see ../shared/BUILD.md): puts every AAR's classes into target/classes,
# merges the assets, and runs Debian's aapt once for R and the resource package Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target; R=$T/generated-sources/r; APP=fintechstudio.truecaller.quavanex.mobailelocator.mobailetracker
rm -rf "$T/aar" "$T/assets" "$R"; mkdir -p "$T/aar" "$T/assets" "$T/classes" "$R"
: > "$T/aar-res.txt"
for aar in $(tr ':' '\n' < "$T/aars.txt"); do
  d=$T/aar/$(basename "$aar" .aar); unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/assets/"
  [ -n "$(ls "$d/res" 2>/dev/null)" ] && echo "$d/res" >> "$T/aar-res.txt"
done
cp -r src/main/assets/. "$T/assets/"
# core's ColorStateListItem names android:lStar, which Debian's API 29 framework lacks: an app attribute of
# the same R field name stands in for it (no resource here sets lStar).
sed -i 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' "$T"/aar/core-*/res/values/values.xml
echo ":$T/classes" >> "$T/classpath-all.txt"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $(sed 's/^/-S /' "$T/aar-res.txt") \
  -A "$T/assets" -I /usr/share/android-framework-res/framework-res.apk -J "$R" -F "$T/resources.ap_"
# Library R classes: each nested class extends the app R's, so library code reads the app's ids.
RJ=$R/${APP//.//}/R.java
sed -i 's/public static final class/public static class/' "$RJ"
inner=$(grep -o 'public static class [a-z_]*' "$RJ" | awk '{print $4}')
for pkg in $(grep -ho 'package="[^"]*"' "$T"/aar/*/AndroidManifest.xml | cut -d'"' -f2 | sort -u) com.hbb20; do
  [ "$pkg" = "$APP" ] && continue
  mkdir -p "$R/${pkg//.//}"
  { echo "package $pkg; public final class R {"
    for c in $inner; do echo " public static class $c extends $APP.R.$c {}"; done
    echo "}"; } > "$R/${pkg//.//}/R.java"
done
mkdir -p "$T/classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > "$T/classes/com/android/tools/test_config.properties"
