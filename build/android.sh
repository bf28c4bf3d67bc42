#!/bin/bash
# Android's part of the build: unpacks each AAR that Maven copied to $1/aars (its classes onto the class path,
# its res to aapt), runs Debian's aapt for R and the resource APK, and writes Robolectric's test config.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/aar" "$target/r-new" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res=(-S "$base/src/main/res")
packages=()
while read -r aar; do
    rel=${aar#"$target/aars/"}
    dir="$target/aar/${rel%.aar}"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
        done
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done < <(find "$target/aars" -name '*.aar' | sort)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
    -A "$base/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/r-new" -F "$target/resources.ap_" --extra-packages "$extra"
# Only an R that changed is copied, so an unchanged one does not make the compiler build the whole app again.
(cd "$target/r-new" && find . -name '*.java') | while read -r f; do
    cmp -s "$target/r-new/$f" "$target/generated-sources/r/$f" \
        || { mkdir -p "$(dirname "$target/generated-sources/r/$f")" && cp "$target/r-new/$f" "$target/generated-sources/r/$f"; }
done
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ralbero.esports_gambling
PROPS
