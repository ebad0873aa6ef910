#!/usr/bin/env bash
# Puts the classes.jar of every AAR in this project's dependency graph into the local Maven repo as
# <artifactId>-<version>.jar, next to the AAR's POM. With .mvn/aar-handler (type aar -> extension
# jar, on the class path) ordinary Maven resolution then treats AARs like jars, transitively.
# Run from anywhere (it works in the project root); extra args go to mvn (e.g. -Dmaven.repo.local=...). Then: mvn test
set -euo pipefail
cd "$(dirname "$0")/.."
MVN=(mvn -B -q "$@")
DEP=org.apache.maven.plugins:maven-dependency-plugin:3.8.1
mkdir -p target/aar
REPO=$("${MVN[@]}" org.apache.maven.plugins:maven-help-plugin:3.5.2:evaluate -Dexpression=settings.localRepository -DforceStdout | sed "s/\x1b\[[0-9;]*m//g")
# dependency:tree (3.x) only collects the graph: it needs POMs, not the jars that are missing yet
"${MVN[@]}" $DEP:tree -DoutputType=tgf -DoutputFile=target/aar/tree.tgf
need=()
for c in $(sed -n '/^#/q;p' target/aar/tree.tgf | awk '{print $2}' | awk -F: '{print $1":"$2":"$4}' | sort -u); do
  IFS=: read -r g a v <<<"$c"; d="$REPO/${g//.//}/$a/$v"
  [ -f "$d/$a-$v.jar" ] && continue
  grep -q '<packaging>aar</packaging>' "$d/$a-$v.pom" 2>/dev/null && need+=("$g:$a:$v")
done
echo "aar-install: ${#need[@]} AAR(s) without a jar in $REPO"
[ ${#need[@]} -eq 0 ] && exit 0
{ echo '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
  echo '<groupId>local</groupId><artifactId>aar-fetch</artifactId><version>1</version><packaging>pom</packaging><dependencies>'
  for c in "${need[@]}"; do IFS=: read -r g a v <<<"$c"
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar-file</type>"
    echo "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done
  echo '</dependencies></project>'; } > target/aar/pom.xml
"${MVN[@]}" -f target/aar/pom.xml $DEP:resolve >/dev/null
for c in "${need[@]}"; do IFS=: read -r g a v <<<"$c"; d="$REPO/${g//.//}/$a/$v"
  if unzip -l "$d/$a-$v.aar" | grep -q ' libs/.*\.jar$'; then echo "aar-install: WARNING $c bundles libs/*.jar, not installed" >&2; fi
  if unzip -p "$d/$a-$v.aar" classes.jar > "$d/$a-$v.jar.part" 2>/dev/null; then mv "$d/$a-$v.jar.part" "$d/$a-$v.jar"
  else rm -f "$d/$a-$v.jar.part"; echo "aar-install: WARNING $c has no classes.jar" >&2; fi
done
echo "aar-install: done"
