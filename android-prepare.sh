#!/bin/bash
# Run by Maven before compiling: puts the classes of the AARs that Maven copied to target/aars on
# the class path (target/classes), and compiles the app's resources with aapt into R and a resource
# package, which Robolectric loads through test_config.properties.
set -e
T=$PWD/target
rm -rf "$T/aar" "$T/gen"
mkdir -p "$T/gen" "$T/classes/com/android/tools"
RES=(-S src/main/res)
PKGS=
for a in "$T"/aars/*.aar; do
    d=$T/aar/$(basename "$a" .aar)
    mkdir -p "$d" && (cd "$d" && jar xf "$a")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && (cd "$T/classes" && jar xf "$j")
    done
    if [ -d "$d/res" ]; then
        # aapt1 rejects <id name="x"/>, a format on a re-declared android: attr, and forward @id/ references.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' \
            -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
            -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' {} +
        find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
        RES+=(-S "$d/res")
        PKGS+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    fi
done
rm -rf "$T/classes/META-INF"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${RES[@]}" -A src/main/assets \
    -J "$T/gen" -F "$T/resources.ap_" --extra-packages "${PKGS#:}"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.PeldaTro.SportsTshirt.DesignPhotoMaker
PROPS
