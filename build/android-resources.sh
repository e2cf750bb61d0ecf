#!/usr/bin/env bash
# Called by Maven (generate-sources). Unpacks the AARs and the pull-to-refresh apklib that
# maven-dependency-plugin copied to target/android-libs, puts each AAR's classes on the class
# paths, and makes R and the resource apk with Debian's aapt; Robolectric reads them through
# com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aars $t/apklib && mkdir -p $t/aars $t/apklib $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
for f in $t/android-libs/*.aar; do
  d=$t/aars/$(basename "$f" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "$OLDPWD/$f")
  case "$d" in */androidx.test*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd $out && jar xf "$OLDPWD/$j" && rm -rf META-INF)
  done
done
(cd $t/apklib && jar xf ../android-libs/*.apklib)
libs=()
for r in $t/apklib/res $t/aars/*/res; do [ -d "$r" ] && libs+=(-S "$r"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${libs[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:se.emilsjolander.stickylistheaders:com.cocosw.bottomsheet:com.handmark.pulltorefresh.library
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.welralix.pingping
PROPS
