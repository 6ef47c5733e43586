#!/bin/bash
# Quick test loop without recompiling the app: javac the tests (src/test/java + stubs/server/src) against the built
# classes, then run surefire on the given tests. Usage (from the repo root, after `mvn -B install`): maven/tools/t.sh TestA,TestB
# Both steps take android-deps from this tree's module, not from ~/.m2 (which other builds may be rewriting).
set -e
cd "$(dirname "$0")/../.."
app=maven/app/target
deps=$PWD/maven/android-deps/target/classes
[ -s $app/test-cp.txt ] || mvn -B -o -q -pl maven/app dependency:build-classpath -Dmdep.outputFile=$PWD/$app/test-cp.txt -Dmdep.includeScope=test -DexcludeArtifactIds=android-deps
mkdir -p $app/test-classes
javac -proc:none --release 17 -nowarn -d $app/test-classes -cp "$app/classes:$deps:$(cat $app/test-cp.txt)" \
  $(find src/test/java stubs/server/src -name '*.java')
cp -r src/test/resources/. $app/test-classes/
mvn -B -o -pl maven/app surefire:test -Dtest="$1" -DfailIfNoTests=false -Dmaven.test.dependency.excludes=com.yc.weatheralarm:android-deps -Dmaven.test.additionalClasspath=$deps "${@:2}" | grep -E "Tests run:|FAIL|ERROR\]|BUILD"
