#!/bin/bash
# Builds the Android side of the app for Maven: run from the project root after
# maven-dependency-plugin has copied the AARs into target/aar-files.
# 1. unzips each AAR, 2. puts its classes.jar (and libs/*.jar) into target/classes,
# 3. rewrites its res for Android 10's aapt (tools/resfilter.py), 4. runs aapt for R.java of the app
# and of every AAR package, and the resource APK, 5. aliases the R field that core's code reads for
# android:lStar, 6. writes the properties file Robolectric reads to find the manifest and the APK.
set -e; shopt -s nullglob
T=target; mkdir -p $T/classes/com/android/tools $T/generated-sources/r $T/fres
for f in $T/aar-files/*.aar; do n=$(basename $f .aar)
  [ -d $T/aar/$n ] || { mkdir -p $T/aar/$n; (cd $T/aar/$n && unzip -q -o ../../../$f); }
done
S=""; pk=""
# R of the app's own library modules, whose code imports their own R
lib=com.lorbedor.data:com.lorbedor.domain:com.lorbedor.filemanager:com.app.mylibrary:com.uuzuche.lib_zxing:com.lorbedor.imagebrowser
# packages whose R is committed in the tree (fixed ids): no second R is generated for them
own=":com.lorbedor.bubble:com.tencent.bugly.nativecrashreport:"
if [ ! -f $T/aar/.unpacked ]; then
  for d in $T/aar/*; do
    for j in $d/classes.jar $d/libs/*.jar; do (cd $T/classes && unzip -qq -o ../../$j -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]); done
  done
  touch $T/aar/.unpacked
fi
for d in $T/aar/*; do n=$(basename $d)
  p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
  case "$own" in *":$p:"*) continue;; esac
  pk="$pk:$p"
  [ -d $d/res ] || continue
  case $p in android.support.*) continue;; esac   # their attrs clash with material's: R only
  [ -d $T/fres/$n ] || python3 tools/resfilter.py $d/res $T/fres/$n
  S="$S -S $T/fres/$n"
done
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $S \
  -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
  --extra-packages ${pk#:}:$lib -J $T/generated-sources/r -F $T/resources.ap_
find $T/generated-sources/r -name R.java -exec sed -i -E \
  's/(public static (final )?int ColorStateListItem_lStar ?= ?([0-9]+);)/\1 public static final int ColorStateListItem_android_lStar=\3;/' {} +
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.lorbedor\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/classes/com/android/tools/test_config.properties
