#!/bin/bash
# Run by Maven (generate-sources) after it has copied the AARs to target/aars: unpacks each AAR's
# classes into target/classes, links the app's and the AARs' resources with Debian's aapt into R
# sources (target/r) and a resource APK, and tells Robolectric where they are.
set -e
T=$PWD/target
mkdir -p $T/aar $T/classes $T/r $T/test-classes/com/android/tools
S=; P=
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename $a .aar); rm -rf $d; unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $T/classes
  if [ -d $d/res ]; then
    S="$S -S $d/res"; P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages ${P#:} -M src/main/AndroidManifest.xml \
  -S src/main/res $S -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.calvaro.uchia
P
