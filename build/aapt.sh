#!/bin/bash
# Build step run by Maven at generate-sources: unpacks the AAR dependencies (classes onto the class path,
# resources to aapt), makes R with aapt and writes Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
RES=(-S src/main/res)
[ -d stubs/res ] && RES+=(-S stubs/res)
PKGS=()
for aar in $T/aar/*.aar; do
	[ -e "$aar" ] || continue
	d=$T/aar-x/$(basename "$aar" .aar)
	if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
		rm -rf "$d"; mkdir -p "$d"
		unzip -qo "$aar" -d "$d"
		for j in "$d"/classes.jar "$d"/libs/*.jar; do
			[ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*'
		done
	fi
	if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
		RES+=(-S "$d/res")
		PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
	fi
done
for aar in $T/aar-test/*.aar; do
	[ -e "$aar" ] && unzip -qo "$aar" classes.jar -d $T/aar-test-x && unzip -qo $T/aar-test-x/classes.jar -d $T/aar-test-classes -x 'META-INF/*'
done
EXTRA=()
[ ${#PKGS[@]} -gt 0 ] && EXTRA=(--extra-packages "$(IFS=:; echo "${PKGS[*]}")")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" \
	-I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r "${EXTRA[@]}" \
	-F $T/resources.ap_
B=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$B/$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=com.cymevex.lawyer
P
