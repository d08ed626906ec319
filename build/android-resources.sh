#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into target/classes, resources into target/aar/<name>/res),
# patches the two AAR resource files that Debian's aapt1 cannot read, runs aapt to make R.java and
# the compiled resource package, and writes Robolectric's test_config.properties.
set -euo pipefail
target=target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
packages=()
res_args=()
for aar in "$target"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'module-info.class' 'META-INF/*'
        done
        if [ -d "$dir/res" ]; then
            # aapt1 predates <id name="x"/> and android:lStar (API 31)
            find "$dir/res" -name '*.xml' -exec sed -i \
                -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
        fi
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        packages+=("$pkg")
        res_args+=(-S "$dir/res")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
for dir in src/main/assets src/test/assets; do [ -d "$dir" ] && assets+=(-A "$dir"); done
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages "$extra"} \
    -M src/main/AndroidManifest.xml -I "$fw" -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -J "$target/generated-sources/r" -F "$target/comic.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$target/comic.ap_
android_custom_package=com.syvifen.comic
PROPS
