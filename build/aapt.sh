#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes or
# target/test-classes, res beside them) and links app and library resources with aapt,
# generating R for the app and every library package.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-unpacked $T/generated-sources/r
mkdir -p $T/aar-unpacked $T/classes $T/test-classes $T/generated-sources/r $T/aapt
resdirs=()
packages=()
for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for aar in $T/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    # the test copy holds the main AARs too
    [ $scope = test ] && [ -e "$T/aars/main/$(basename "$aar")" ] && continue
    dir=$T/aar-unpacked/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
    for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true; done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt v1 does not read aapt2's <id name="x"/>
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
      resdirs+=(-S "$dir/res")
    fi
    [ -n "$pkg" ] && packages+=("$pkg")
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" --auto-add-overlay \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" -F $T/aapt/resources.ap_
# The app's hosts on a loopback address of this checkout's own, so that two checkouts can test at once
n=$(pwd | cksum | cut -d' ' -f1)
sed "/localhost/!s/^127\.0\.0\.1 /127.$((n % 200 + 10)).$((n / 200 % 250 + 1)).$((n / 50000 % 250 + 1)) /" stubs/hosts > $T/hosts
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=src/main/AndroidManifest.xml
android_resource_apk=$T/aapt/resources.ap_
android_custom_package=com.valtaren.jishu
PROPS
# The backend stand-in's TLS key and certificate for the app's hosts (the tests trust it, see pom.xml)
rm -f $T/tls.p12
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend.example \
  -ext "SAN=$(awk '!/localhost/{printf "%sdns:%s", s, $2; s=","}' stubs/hosts)" \
  -keystore $T/tls.p12 -storetype PKCS12 -storepass stand-in -keypass stand-in 2>/dev/null
