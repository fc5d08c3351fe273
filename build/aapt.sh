#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go to
# target/classes, their res/ is fixed for Debian's aapt (API 29) and linked with the app's res.
# aapt writes R for the app and each library package, and the resource package that Robolectric
# loads (target/test-classes/com/android/tools/test_config.properties).
# Usage: aapt.sh <project dir> <target dir> <app package>
set -euo pipefail
base=$1 target=$2 pkg=$3
framework=/usr/share/android-framework-res/framework-res.apk
unpacked=$target/aar-unpacked
rm -rf "$unpacked" "$target/generated-sources/r"
mkdir -p "$unpacked" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=() packages=()
for aar in "$target"/aars/*/*.aar; do
    dir=$unpacked/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    if [ -d "$dir/res" ]; then
        rm -rf "$dir"/res/*-v3?
        find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
            -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' \
            -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item type="dimen" name="\1">\2</item>#g'
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

# aapt 1 fails on forward @id references: declare every @+id up front
ids=$unpacked/ids/values
mkdir -p "$ids"
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' "$base/src/main/res" "$unpacked"/*/res 2>/dev/null \
        | sed 's#@+id/##' | sort -u | sed 's#.*#    <item type="id" name="&"/>#'
    echo '</resources>'
} > "$ids/ids.xml"

extra=$(IFS=:; echo "${packages[*]}")
if ! out=$(aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
        -S "$base/src/main/res" "${res_args[@]}" -S "$unpacked/ids" -I "$framework" \
        --extra-packages "$extra" -F "$target/app.ap_" -J "$target/generated-sources/r" 2>&1); then
    echo "$out" >&2
    exit 1
fi

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=$pkg
EOF
