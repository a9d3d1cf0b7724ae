#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs (their classes into target/classes, the tests'
# into target/test-libs) and makes R and target/resources.ap_ with Debian's aapt from
# src/main/res and the AARs' resources.
set -e
cd target
rm -rf aar-x r && mkdir -p aar-x r classes test-libs
res=() pkgs=()
for a in aar/*.aar; do
  d=aar-x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
for a in aar-test/*.aar; do
  unzip -p "$a" classes.jar > aar-x/test.jar && unzip -qo aar-x/test.jar -d test-libs
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk -J r -F resources.ap_
