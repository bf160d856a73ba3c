#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs that it copied to target/aar, puts their
# classes in target/classes, makes R and the resource apk with aapt, and tells Robolectric where
# they are (com/android/tools/test_config.properties on the test class path).
set -e
cd "$(dirname "$0")"
B="$PWD/target"
rm -rf "$B/aars" "$B/r"
mkdir -p "$B/aars" "$B/r" "$B/classes" "$B/test-classes/com/android/tools"
Res=""
Packages=""
for Aar in "$B"/aar/*.aar; do
	Dir="$B/aars/$(basename "$Aar" .aar)"
	unzip -qo "$Aar" -d "$Dir"
	for Jar in "$Dir"/classes.jar "$Dir"/libs/*.jar; do
		if [ -f "$Jar" ]; then unzip -qo "$Jar" -d "$B/classes"; fi
	done
	if [ -d "$Dir/res" ]; then
		# aapt v1 lacks what aapt2 allows: <id/>, a format on android: attrs and "@id/" outside values.
		find "$Dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name=#<item type="id" name=#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
		find "$Dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
		Res="$Res -S $Dir/res"
		Package=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$Dir/AndroidManifest.xml" | head -n 1)
		if unzip -p "$Dir/classes.jar" 2>/dev/null | grep -aq "${Package//.//}/R\\$"; then
			Packages="$Packages:$Package"
		fi
	fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $Res -A src/main/assets \
	-I /usr/share/android-framework-res/framework-res.apk -J "$B/r" -F "$B/resources.ap_" --extra-packages "${Packages#:}"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_custom_package=com.quareria.user
PROPERTIES
