#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs into target/classes, makes R with
# Debian's aapt from src/main/res and the AARs' res, copies src/main/java without the files listed in
# build/excluded.txt, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools

# Project packages whose R the code names (the manifest package is com.liulishuo.supra).
PROJECT_R="com.liulishuo.supra.bar com.liulishuo.supra.bar.binding com.liulishuo.supra.center
 com.liulishuo.supra.game com.liulishuo.supra.im com.liulishuo.supra.layout com.liulishuo.supra.login
 com.liulishuo.supra.map com.liulishuo.supra.map.binding com.liulishuo.supra.pay com.liulishuo.supra.pay.binding
 com.liulishuo.supra.profile com.liulishuo.supra.profile.binding com.liulishuo.supra.provider
 com.liulishuo.supra.scorer com.liulishuo.supra.ui com.liulishuo.supra.ui.binding com.liulishuo.supra.ui.widget
 com.liulishuo.supra.vocabulary com.liulishuo.supra.vocabulary.binding com.liulishuo.supra.web
 com.liulishuo.russell com.liulishuo.russell.ui com.liulishuo.llspay com.liulishuo.llspay.ui
 com.liulishuo.llspay.progress com.liulishuo.share com.liulishuo.appconfig.core com.liulishuo.asset.delite
 com.liulishuo.cert_pinner com.liulishuo.soxeffect com.liulishuo.lingoplayer com.liulishuo.alix"

RES_ARGS=()
PKGS=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # Three text fixes so that aapt v1 reads the newer res files.
      find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' {} +
      find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
  # Every build: a class file that went missing from target/classes comes back (-n keeps the rest).
  jars=()
  [ -f "$dir/classes.jar" ] && jars+=("$dir/classes.jar")
  [ -d "$dir/libs" ] && jars+=($(ls "$dir"/libs/*.jar 2>/dev/null || true))
  for jar in "${jars[@]}"; do
    if [[ $name == arouter-api* || $name == refresh-layout-kernel* ]] && [ ! -f "$jar.jetified" ]; then
      # ARouter and SmartRefreshLayout are built against the old support library: rename as
      # Jetifier does.
      printf '%s\n' 'rule android.support.v4.app.Fragment androidx.fragment.app.Fragment' \
        'rule android.support.v4.view.ViewPager androidx.viewpager.widget.ViewPager' \
        'rule android.support.v4.view.** androidx.core.view.@1' \
        'rule android.support.v4.widget.NestedScrollView androidx.core.widget.NestedScrollView' \
        'rule android.support.v4.content.** androidx.core.content.@1' \
        'rule android.support.v7.widget.RecyclerView androidx.recyclerview.widget.RecyclerView' \
        'rule android.support.design.widget.AppBarLayout* com.google.android.material.appbar.AppBarLayout@1' \
        'rule android.support.design.widget.CoordinatorLayout androidx.coordinatorlayout.widget.CoordinatorLayout' \
        'rule android.support.v4.app.** androidx.core.app.@1' \
        'rule android.support.annotation.** androidx.annotation.@1' > $T/jarjar-rules.txt
      java -cp "$T/tools/*" org.pantsbuild.jarjar.Main process $T/jarjar-rules.txt "$jar" "$jar.jetified"
    fi
    [ -f "$jar.jetified" ] && jar="$jar.jetified"
    unzip -q -n "$jar" -d $T/classes -x 'META-INF/*'
    # Kotlin finds a library's top-level functions through its META-INF/*.kotlin_module.
    unzip -q -n "$jar" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# protobuf-java under the package that the generated scorer classes import.
if [ ! -f $T/classes/com/liulishuo/relocate/protobuf/GeneratedMessageV3.class ]; then
  echo 'rule com.google.protobuf.** com.liulishuo.relocate.protobuf.@1' > $T/jarjar-protobuf.txt
  java -cp "$T/tools/*" org.pantsbuild.jarjar.Main process $T/jarjar-protobuf.txt $T/tools/protobuf-java-*.jar $T/protobuf-relocated.jar
  unzip -q -o $T/protobuf-relocated.jar -d $T/classes -x 'META-INF/*' 'google/*'
fi

EXTRA=$(printf '%s\n' "${PKGS[@]}" $PROJECT_R | sort -u | paste -sd: -)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res "${RES_ARGS[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$EXTRA"

# R classes don't depend on the code: compiled here once, they reach kotlinc and javac as classes.
sum=$(find $T/generated-sources/r -name R.java -exec md5sum {} + | sort | md5sum | cut -d' ' -f1)
if [ "$(cat $T/r-classes.sum 2>/dev/null)" != "$sum" ] || [ ! -f $T/classes/com/liulishuo/supra/R.class ]; then
  javac -nowarn -encoding UTF-8 -d $T/classes $(find $T/generated-sources/r -name R.java)
  echo "$sum" > $T/r-classes.sum
  # javac inlines the ids: the classes of every Java source are made again with the new ones.
  (cd src/main/java && find . -name '*.java' ! -name 'R$*') | sed 's/\.java$//' | while read -r f; do
    rm -f "$T/classes/$f.class" "$T/classes/$f"\$*.class
  done
fi

# The JNI stand-ins (stubs/jni, one library per name the code loads) for this machine, into target/native.
JDK=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p $T/native
for c in stubs/jni/*.c; do
  lib=$T/native/lib$(basename "$c" .c).so
  if [ ! -f "$lib" ] || [ "$c" -nt "$lib" ]; then
    links=()
    [ "$(basename "$c")" = lingoscorer.c ] && links=(-L$T/native -ldelite '-Wl,-rpath,$ORIGIN')
    gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" -Wl,-soname,$(basename "$lib") \
      -o "$lib" "$c" "${links[@]}" -lm
  fi
done

# The sources that are built: src/main/java less the R$*.java copies and build/excluded.txt.
mkdir -p $T/main-src
rsync -a --delete --delete-excluded --exclude='R$*.java' --exclude-from=build/excluded.txt src/main/java/ $T/main-src/

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.liulishuo.supra
PROPS
