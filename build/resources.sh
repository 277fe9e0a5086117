#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts each AAR's classes on the class path (target/classes),
# compiles src/main/res with every AAR's res/ through Debian's aapt into R.java and a resource APK,
# and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar-res"
res_args=() packages=()
for file in "$T"/aar-files/*.aar; do
  dir="$T/aars/$(basename "$file" .aar)"
  [ -d "$dir" ] || { mkdir -p "$dir"; unzip -qo "$file" -d "$dir"; }
done
for aar in "$T"/aars/*/; do
  name=$(basename "$aar")
  if [ -f "$aar/classes.jar" ] && [ ! -f "$T/aar-res/$name.unpacked" ]; then
    unzip -qqo "$aar/classes.jar" -x 'META-INF/MANIFEST.MF' -d "$T/classes"
    for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -qqo "$jar" -x 'META-INF/MANIFEST.MF' -d "$T/classes"; done
    touch "$T/aar-res/$name.unpacked"
  fi
  # material is on the class path for the shape helpers in ui/AppUtils.java only: its res needs cardview's
  case "$name" in material-*) continue ;; esac
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    if [ ! -d "$T/aar-res/$name" ]; then
      cp -r "$aar/res" "$T/aar-res/$name"
      # aapt refuses <id name="..."/> in values files
      { grep -rlE '<id name=' "$T/aar-res/$name" || true; } | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
    fi
    res_args+=(-S "$T/aar-res/$name")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.meldaza.android
PROPS
