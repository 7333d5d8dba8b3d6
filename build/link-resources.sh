#!/usr/bin/env bash
# Build step run by Maven (pom.xml, generate-sources): Maven puts no AAR on a class path, so this
# takes each AAR's classes.jar onto it, then links the app's resources with every AAR's res/
# through Debian's aapt. That makes R for the app and for each library package, the resources
# package that Robolectric's binary resource mode reads, and its test_config.properties.
set -euo pipefail
target=$(cd "$1" && pwd)
main=$(pwd)/src/main
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aar-x"

res=(-S "$main/res")
packages=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-x/$name"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  # AARs that only tests bring (androidx.test) go on the test class path only.
  classes="$target/classes"
  if [ -f "$target/aar-main/$name.aar" ]; then :; else classes="$target/test-classes"; fi
  # unzip exits with 11 when a jar holds no file, as umbrella AARs do.
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qo "$jar" -d "$classes" || [ $? -eq 11 ]; }
  done
  if [ "$classes" = "$target/classes" ]; then
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [[ " ${packages[*]} " == *" $package "* ]] || packages+=("$package")
  fi
done

aapt package -f -m --auto-add-overlay \
  -M "$main/AndroidManifest.xml" "${res[@]}" -A "$main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$target/resources.ap_"

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$main/AndroidManifest.xml
android_merged_assets=$main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=app.restaurant
EOF
