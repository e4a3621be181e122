#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that copy-dependencies put in
# target/aar-files, puts their classes on the class path (target/classes), and runs Debian's aapt
# over the app's and the AARs' resources to make R.java and the resource APK Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
target=target
aars=$target/aar-unpacked
gen=$target/generated-sources/aapt
ids=$target/aapt-ids/values
rm -rf "$aars" "$gen" "$target/aapt-ids"
mkdir -p "$aars" "$gen" "$ids" "$target/classes"

res_args=(-S src/main/res)
packages=()
for aar in "$target"/aar-files/*.aar; do
    dir=$aars/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -d "$dir/res" ]; then
        # aapt v1 wants <item type="id"> and no format on android: attrs inside styleables.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' {} +
        res_args+=(-S "$dir/res")
        # The project holds androidx/cardview/R.java with its numbers.
        [ -n "$package" ] && [ "$package" != androidx.cardview ] && packages+=("$package")
    fi
done

# aapt v1 does not resolve a forward @id/x across library layouts: declare every @+id/ once.
{
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_.]+' src/main/res "$aars"/*/res 2>/dev/null \
        | sed 's#@+id/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
    echo '</resources>'
} > "$ids/ids.xml"
res_args+=(-S "$target/aapt-ids")

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res_args[@]}" -J "$gen" --extra-packages "$extra" \
    -F "$target/resources.ap_"
