#!/bin/bash
# Run by Maven in generate-sources. Maven puts no AAR on a class path, so this unpacks the AARs that
# dependency:copy-dependencies left in target/aars/{main,test}: each classes.jar and libs/*.jar goes into
# target/classes (test-only AARs into target/test-classes); support-library AARs are converted to androidx
# first. Then Debian's aapt compiles src/main/res with every AAR's res/ into R classes and the resource
# apk that Robolectric reads (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(mkdir -p "${1:-target}" && cd "${1:-target}" && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $GEN

stamp=$T/aar/.done
if [ ! -f $stamp ] || [ pom.xml -nt $stamp ]; then
  rm -rf $T/aar/*
  # support-library AARs: jetified copies in $T/jetified
  JCP=$T/jetifier.classpath
  mkdir -p $T/jetified
  # material-dialogs core, materialprogressbar and vlayout are served only as support-library builds
  for f in $T/aars/main/{core-0.9.6.0,library-1.4.2,vlayout-1.3.0}.aar; do
    if [ -f "$f" ]; then
      [ -f $JCP ] || mvn -B -q -o -f build/jetifier.xml dependency:build-classpath -Dmdep.outputFile=$JCP \
        || mvn -B -q -f build/jetifier.xml dependency:build-classpath -Dmdep.outputFile=$JCP
      java -cp "$(cat $JCP)" build/Jetify.java "$f" $T/jetified/$(basename "$f")
    fi
  done
  for scope in main test; do
    out=$T/classes; [ $scope = test ] && out=$T/test-classes
    for f in $T/aars/$scope/*.aar; do
      n=$(basename "$f" .aar)
      [ $scope = test ] && [ -f "$T/aars/main/$n.aar" ] && continue
      [ -f $T/jetified/$n.aar ] && f=$T/jetified/$n.aar
      d=$T/aar/$n; mkdir -p $d; unzip -q -o "$f" -d $d
      for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && { unzip -qq -o "$j" -d $out -x 'META-INF/*' 2>/dev/null || [ $? -le 11 ]; } ; done
      [ $scope = test ] && touch $d/.test
      # Old aapt rejects some resource syntax written for aapt2
      if [ -d $d/res ]; then
        find $d/res -maxdepth 1 -type d -regex '.*-v\([3-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
        find $d/res -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e '/<attr[^>]*name="android:/ s# format="[^"]*"##' \
          -e 's#"@id/#"@+id/#g' \
          -e '/<dimen[^>]*>[0-9.]+%<\/dimen>/d' {} +
      fi
    done
  done
  touch $stamp
fi

# The scanner engine's stand-in (stubs/gkscanner), found by GscannerHelp's loadLibrary through java.library.path
JH=${JAVA_HOME:-$(java -XshowSettings:properties -version 2>&1 | sed -n 's/^ *java.home = //p')}
mkdir -p $T/native
if [ ! -f $T/native/libGKScanner.so ] || [ stubs/gkscanner/gkscanner.c -nt $T/native/libGKScanner.so ]; then
  gcc -O2 -shared -fPIC -I$JH/include -I$JH/include/linux -o $T/native/libGKScanner.so stubs/gkscanner/gkscanner.c -lm -lpthread
fi

# aapt: one R for the app, copied into each package that reads one
pkgs=com.obmeren.base:com.google.android.cameraview:me.alnerix.imaging
res=()
for d in $T/aar/*/; do
  [ -f $d/.test ] && continue
  [ -d $d/res ] && res+=(-S $d/res)
  p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && [ -d $d/res -o -f $d/R.txt ] && pkgs=$pkgs:$p
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $GEN && mkdir -p $GEN
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I $FRAMEWORK --custom-package com.obmeren.discount --extra-packages $pkgs -J $GEN -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.obmeren.discount
PROPS
