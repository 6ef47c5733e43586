#!/bin/bash
# Probe compile outside Maven, for bringing files into the build: kc.sh OUTDIR SRC... (files or dirs).
# Kotlin 2.2.21 with the Compose and parcelize plugins over SRC (the .java files in SRC are used for resolution),
# then javac over the .java files if Kotlin passed. OUTDIR/kerrors.txt and OUTDIR/javac.log hold the errors.
# KC_EXTRA=path adds to the class path (e.g. maven/app/target/classes to check single files against the built app).
# Needs `mvn -B install` to have run once (android-deps jar, generated R in maven/app/target/generated-sources/r).
here=$(cd "$(dirname "$0")" && pwd); root=$(cd "$here/../.." && pwd); out=$1; shift
cache=$root/maven/app/target/probe; mkdir -p "$cache"
if [ ! -s "$cache/cp.txt" ]; then
  mvn -B -q -f "$root/maven/app/pom.xml" dependency:build-classpath -Dmdep.outputFile="$cache/cp.txt" >/dev/null || exit 1
  mvn -B -q -f "$here/kotlinc-pom.xml" dependency:copy-dependencies -DoutputDirectory="$cache/kc" >/dev/null || exit 1
fi
CP=$(cat "$cache/cp.txt")${KC_EXTRA:+:$KC_EXTRA}; L=$cache/kc
rm -rf "$out"; mkdir -p "$out/k" "$out/j"
java -Xmx${KC_XMX:-6g} -cp "$L/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 -nowarn \
  -Xnullability-annotations=@android.annotation:warn -d "$out/k" -classpath "$CP:$L/kotlin-stdlib-2.2.21.jar" \
  -Xplugin=$L/kotlin-compose-compiler-plugin-embeddable-2.2.21.jar -Xplugin=$L/kotlin-parcelize-compiler-2.2.21.jar \
  "$@" > "$out/kotlin.log" 2>&1
kr=$?
grep -E ": error:" "$out/kotlin.log" > "$out/kerrors.txt"
echo "kotlin exit $kr, $(wc -l < "$out/kerrors.txt") errors"
if [ $kr -eq 0 ]; then
  find "$@" -name '*.java' > "$out/java-files.txt"
  javac -nowarn -Xmaxerrs 100000 -proc:none --release 17 -d "$out/j" -cp "$out/k:$CP:$L/kotlin-stdlib-2.2.21.jar" @"$out/java-files.txt" > "$out/javac.log" 2>&1
  echo "javac exit $?, $(grep -c ': error:' "$out/javac.log") errors"
fi
