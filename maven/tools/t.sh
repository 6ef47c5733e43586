#!/bin/bash
# Quick test loop without recompiling the app: javac the tests (src/test/java + stubs/server/src) against the built
# classes, then run surefire on the given tests. Usage (from the repo root, after `mvn -B install`): maven/tools/t.sh TestA,TestB
set -e
cd "$(dirname "$0")/../.."
app=maven/app/target
[ -s $app/test-cp.txt ] || mvn -B -o -q -pl maven/app dependency:build-classpath -Dmdep.outputFile=$PWD/$app/test-cp.txt -Dmdep.includeScope=test
mkdir -p $app/test-classes
javac -proc:none --release 17 -nowarn -d $app/test-classes -cp "$app/classes:$(cat $app/test-cp.txt)" \
  $(find src/test/java stubs/server/src -name '*.java')
cp -r src/test/resources/. $app/test-classes/
mvn -B -o -q -pl maven/app surefire:test -Dtest="$1" -DfailIfNoTests=false ${@:2}
