#!/usr/bin/env bash
# Unpacks every AAR that maven-dependency-plugin copied into $1/aar (classes.jar and libs/*.jar go
# into $1/classes), then has Debian's aapt make R and $1/resources.ap_ ($1: the build folder, target) from the app's resources
# and those of the AARs. Its ids are constants: the screens switch on R.id values.
set -e
cd "$(dirname "$0")/.."
out=${1:-target}
mkdir -p "$out/classes" "$out/aar-unpacked" "$out/generated-sources/r"
res_args=()
packages=()
for aar in "$out"/aar/*.aar; do
  [ -e "$aar" ] || continue
  dir="$out/aar-unpacked/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qqo "$jar" -d "$out/classes" -x 'META-INF/*' || [ $? -eq 11 ]; }
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# Robolectric's own AARs (androidx.test) serve the tests only.
mkdir -p "$out/test-classes"
for aar in "$out"/aar-test/*.aar; do
  [ -e "$aar" ] || continue
  unzip -qo "$aar" classes.jar -d "$out/aar-unpacked/$(basename "$aar" .aar)"
  unzip -qqo "$out/aar-unpacked/$(basename "$aar" .aar)/classes.jar" -d "$out/test-classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
done
extra=()
if [ ${#packages[@]} -gt 0 ]; then
  extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
fi
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" "${extra[@]}"
