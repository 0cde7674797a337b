#!/usr/bin/env bash
# Readies what Maven can't: unpacks the AARs named by pom.xml's system paths
# (target/aars/<group>/<artifact>/<version>/classes.jar) and compiles src/main/res with their res/
# through Debian's aapt into R.java (app and every library package) and target/goodeasy.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
A=target/aars
mkdir -p "$A"
coords=$(grep -o 'target/aars/[^<]*/classes.jar' pom.xml | sed 's|target/aars/||; s|/classes.jar||')
need=""
for c in $coords; do [ -d "$A/$c" ] || need="$need $c"; done
if [ -n "$need" ]; then
  {
    echo '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
    echo '<groupId>local</groupId><artifactId>aars</artifactId><version>1</version><dependencies>'
    for c in $need; do
      IFS=/ read -r g a v <<<"$c"
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type>"
      echo '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
    done
    echo '</dependencies></project>'
  } > target/aars-pom.xml
  mvn -q -B -f target/aars-pom.xml dependency:copy-dependencies -DoutputDirectory=aar-files -Dmdep.useRepositoryLayout=true
  for c in $need; do
    IFS=/ read -r g a v <<<"$c"
    mkdir -p "$A/$c"
    unzip -q -o "target/aar-files/${g//.//}/$a/$v/$a-$v.aar" -d "$A/$c"
    [ -f "$A/$c/classes.jar" ] || (cd "$A/$c" && mkdir -p empty && jar cf classes.jar -C empty .)
  done
fi
res=(); pkgs=()
for c in $coords; do
  [ -d "$A/$c/res" ] && res+=(-S "$A/$c/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$A/$c/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
rm -rf target/generated-sources/r && mkdir -p target/generated-sources/r
aapt package -f -m -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F target/goodeasy.ap_
