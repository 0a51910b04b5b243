#!/usr/bin/env bash
# Run by pom.xml before compiling. Maven puts no AAR on a class path, so this unpacks the AARs
# that copy-dependencies left in AAR_DIR/main and AAR_DIR/test into the class folders, then has
# aapt make R for the app and every library package, and the resource file Robolectric reads.
# Usage: android-resources.sh AAR_DIR CLASSES TEST_CLASSES R_DIR RESOURCES_AP FRAMEWORK_RES
set -euo pipefail
aar_dir=$1 classes=$2 test_classes=$3 r_dir=$4 resources_ap=$5 framework_res=$6

unpack() {
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    local dir="${aar%.aar}"
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -x 'META-INF/*' -d "$2"; fi
    done
  done
}
unpack "$aar_dir/main" "$classes"
unpack "$aar_dir/test" "$test_classes"

res=() packages=()
for dir in "$aar_dir"/main/*/; do
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
extra_packages=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)

mkdir -p "$r_dir"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework_res" \
  -S src/main/res "${res[@]}" --extra-packages "$extra_packages" -J "$r_dir" -F "$resources_ap"
