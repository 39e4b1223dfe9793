#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs, makes R and the resource apk with Debian's aapt,
# and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. AAR classes: main ones into target/classes, test-only ones into target/test-aar-classes
unpack() { # aar dest
  local tmp; tmp=$(mktemp -d)
  unzip -qo "$1" -d "$tmp"
  [ -f "$tmp/classes.jar" ] && unzip -qo "$tmp/classes.jar" -d "$2" -x 'META-INF/*.version' 'META-INF/MANIFEST.MF'
  for j in "$tmp"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/MANIFEST.MF'; done
  local name; name=$(basename "$1" .aar)
  if [ -d "$tmp/res" ] && [ "$2" = "$T/classes" ]; then
    mkdir -p "$T/lib-res/$name"; cp -r "$tmp/res" "$T/lib-res/$name/"
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 > "$T/lib-res/$name/package"
  fi
  rm -rf "$tmp"
}
if [ ! -f "$T/aars/.unpacked" ] || [ pom.xml -nt "$T/aars/.unpacked" ]; then
  rm -rf "$T/lib-res" "$T/test-aar-classes"; mkdir -p "$T/classes" "$T/test-aar-classes" "$T/lib-res"
  for a in "$T"/aars/main/*.aar; do unpack "$a" "$T/classes"; done
  for a in "$T"/aars/all/*.aar; do
    [ -f "$T/aars/main/$(basename "$a")" ] || unpack "$a" "$T/test-aar-classes"
  done
  # aapt 1 rejects some newer forms in library res: rewrite the copies
  find "$T/lib-res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' -e 's#<attr format="[^"]*"\s+(name="android:)#<attr \1#g' {} +
  find "$T/lib-res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  touch "$T/aars/.unpacked"
fi

# 2. R.java and the resource apk
GEN="$T/generated-sources/r"; rm -rf "$GEN"; mkdir -p "$GEN"
args=(-S src/main/res); pkgs=()
for d in "$T"/lib-res/*/; do
  [ -d "$d/res" ] || continue
  args+=(-S "$d/res"); p=$(cat "$d/package"); [ -n "$p" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
# framework-res here is API 29: its aapt does not know newer manifest values (Robolectric reads the real manifest)
mkdir -p "$T/aapt"; sed -e 's/ android:foregroundServiceType="[^"]*"//' src/main/AndroidManifest.xml > "$T/aapt/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$T/aapt/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${args[@]}" "${assets[@]}" --extra-packages "$extra" -J "$GEN" -F "$T/resources.ap_"

# 3. Robolectric's view of the app
CFG="$T/test-classes/com/android/tools"; mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.teltatra.desktoppet
PROPS
