#!/usr/bin/env bash
# Unzips the AARs that Maven copied, puts their classes in target/classes (where the compilers and
# tests see them), then makes R (the app's package and each AAR's package) and the resource file
# that Robolectric reads, with Debian's aapt: the app's res first, then each AAR's res.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
gen=$target/generated-sources/r
props=$target/generated-test-resources/com/android/tools
rm -rf "$gen" "$target/aars" && mkdir -p "$gen" "$props" "$target/classes" "$target/aars"
for file in "$target"/aar-files/*.aar; do
  dir=$target/aars/$(basename "$file" .aar)
  unzip -q -o "$file" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
done
res_args=(-S src/main/res)
packages=()
for aar in "$target"/aars/*/; do
  [ -d "$aar/res" ] && res_args+=(-S "$aar/res")
  if [ -f "$aar/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)
    [ -n "$p" ] && packages+=("$p")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets \
  --extra-packages "$extra" -J "$gen" -F "$target/app.ap_"
top=$(pwd)
cat > "$props/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/$target/app.ap_
android_merged_assets=$top/src/main/assets
android_custom_package=com.galvedor.challenge.squat
PROPS
