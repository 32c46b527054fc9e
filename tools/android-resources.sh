#!/usr/bin/env bash
# Run in target/ by the build: unpacks every AAR that Maven copied to aar/, puts their classes into
# classes/, makes R for the app and each library with Debian's aapt, and tells Robolectric where the
# manifest and the resource apk are.
set -e
rm -rf aar-x generated-sources/r
mkdir -p aar-x classes generated-sources/r test-classes/com/android/tools
res=(); pkgs=""; sep=""
for a in aar/*.aar; do
  d=aar-x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d classes -x 'META-INF/*' > /dev/null || true; fi
  done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs="$pkgs$sep$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"; sep=":"
done
top=$(cd .. && pwd)
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r --extra-packages "$pkgs" -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.raldaro.brainstaxes\n' \
  "$top/src/main/AndroidManifest.xml" "$(pwd)/resources.ap_" > test-classes/com/android/tools/test_config.properties
