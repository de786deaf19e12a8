#!/bin/sh
# Makes R for com.evderio.reader.app and for each library package, and the resource apk that Robolectric loads.
# Debian's aapt (v1) links against Debian's framework-res.apk; res_prep.py first rewrites the AARs' res/ into
# forms that aapt v1 reads (<id>, <macro>, attributes newer than that framework).
set -e
cd "$(dirname "$0")"
out=target; libs=../android-libs/target/aar; fw=/usr/share/android-framework-res/framework-res.apk
rm -rf $out/generated-sources/r && mkdir -p $out/lib-res $out/generated-sources/r
[ -s $out/framework-attrs.txt ] || aapt dump resources $fw | grep -o "android:attr/[A-Za-z_0-9]*" | sed 's/android:attr\///' | sort -u > $out/framework-attrs.txt
args=""; pkgs=""
for d in $libs/*/; do
  [ -n "$(ls $d/res 2>/dev/null)" ] || continue
  n=$(basename $d)
  [ -d $out/lib-res/$n ] || python3 res_prep.py $d/res $out/lib-res/$n $out/framework-attrs.txt
  args="$args -S $out/lib-res/$n"
  pkgs="$pkgs:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $args -I $fw \
  -J $out/generated-sources/r --extra-packages ${pkgs#:} -F $out/resources.ap_
