#!/bin/bash
# Resource pipeline (Debian aapt 1 + framework-res API 29) for com.yc.weatheralarm.
# usage: res-pipeline.sh <repo root> <module target dir> <dir with the library .aar files> <generated R source dir>
# Output: <target>/aapt/resources.ap_ (final resource APK incl. assets), R classes in <gen dir>
#         (com.yc.weatheralarm.R, com.yc.weatheralarm.core.R, ch.jalterix.profile.R and one per library AAR),
#         <target>/test-classes/com/android/tools/test_config.properties
# Ids: every value that src/main/java/com/yc/weatheralarm/{R.java,core/R.java} give (and maven/res/extra-pins.txt)
# is pinned through a generated public.xml; those two files are read here, not compiled.
set -euo pipefail
root=$(cd "$1" && pwd); mkdir -p "$2" "$4"; tgt=$(cd "$2" && pwd); aars=$(cd "$3" && pwd); gen=$(cd "$4" && pwd)
here=$root/maven/res; src=$root/src/main
FW=/usr/share/android-framework-res/framework-res.apk
PERM=01:04,04:01            # aapt 1 needs attr=0x01; the app's R files have anim=0x01, attr=0x04
w=$tgt/aapt; rm -rf "$w"; mkdir -p "$w/lib" "$w/libr"
ls "$aars"/*.aar > /dev/null 2>&1 || { echo "res-pipeline: no .aar files in $aars" >&2; exit 1; }
t0=$(date +%s%N); lap() { local t=$(date +%s%N); printf '[res-pipeline] %-34s %6d ms\n' "$1" $(( (t - t0) / 1000000 )); t0=$t; }

# 1. library res/ + manifest package + R.txt out of every AAR (order = overlay precedence: first wins)
: > "$w/libs.txt"
for f in "$aars"/material-[0-9]*.aar "$aars"/appcompat-[0-9]*.aar "$aars"/appcompat-resources-*.aar "$aars"/*.aar; do
  [ -f "$f" ] || continue
  b=$(basename "$f" .aar); grep -q "^$b " "$w/libs.txt" && continue
  pkg=$(unzip -p "$f" AndroidManifest.xml | grep -oE 'package="[^"]+"' | head -1 | cut -d'"' -f2)
  hasres=0; if unzip -Z1 "$f" | grep '^res/.\+[^/]$' > /dev/null; then hasres=1; mkdir -p "$w/lib/$b"; (cd "$w/lib/$b" && unzip -q -o "$f" 'res/*'); fi
  unzip -p "$f" R.txt > "$w/libr/$b.R.txt" 2>/dev/null || true
  echo "$b $pkg $hasres" >> "$w/libs.txt"
done
lap "extract AAR res"
# framework names known to aapt's framework-res.apk (API 29)
aapt dump resources "$FW" | grep -oE 'spec resource 0x01[0-9a-f]+ android:[a-z]+/[A-Za-z0-9_.]+' | awk '{print $4}' | sed 's/^android://' | sort -u > "$w/fw_names.txt"
python3 "$here/fixres.py" "$w/fw_names.txt" "$w/fixed" $(awk '$3==1{print "'"$w"'/lib/"$1"/res"}' "$w/libs.txt") > "$w/fixres.stats"
lap "fixres (aapt2-only syntax, API>29)"

# 2. app res: copy, navigation -> transition carrier, public.xml/ids.xml from the given R files
cp -r "$src/res" "$w/appres"
for d in "$w"/appres/navigation*; do [ -d "$d" ] && mv "$d" "${d/navigation/transition}"; done
grep -rl --include=*.xml '@navigation/' "$w/appres" | xargs -r sed -i 's#@navigation/#@transition/#g'   # references follow the carrier type
PINS_EXTRA_FILE="$here/extra-pins.txt" PINS_EXTRA_RES=$(ls -d "$w"/fixed/*/res | paste -sd:) python3 "$here/pins.py" "$w/appres" "$w/appres/values" $PERM \
   "$src/java/com/yc/weatheralarm/R.java" "$src/java/com/yc/weatheralarm/core/R.java" > "$w/pins.log"
head -1 "$w/pins.log"
if grep -q 'not pinned (undefined)' "$w/pins.log"; then grep 'not pinned (undefined)' "$w/pins.log" | head -20 >&2; echo "res-pipeline: names of the R files are not defined in res" >&2; exit 1; fi
lap "pins (public.xml, ids.xml)"

# 3. aapt
S=""; n=$(awk '$3==1' "$w/libs.txt" | wc -l); for i in $(seq 0 $((n-1))); do S="$S -S $w/fixed/$i/res"; done
assets=""; [ -d "$src/assets" ] && assets="-A $src/assets"
aapt package -f --auto-add-overlay -M "$src/AndroidManifest.xml" \
   -S "$w/appres" -S "$w/fixed/shim/res" $S $assets -I "$FW" -F "$w/res-aapt.apk" -J "$w" --output-text-symbols "$w" 2> "$w/aapt.log" \
   || { grep -v 'nothing matches overlay' "$w/aapt.log" >&2; exit 1; }
lap "aapt package"

# 4. type-id permutation back to the R files' ids, navigation type name
python3 "$here/remap_ids.py" "$w/res-aapt.apk" "$w/resources.ap_" $PERM transition=navigation
lap "remap_ids"

# 5. R classes: the app's (all names of the table) and one per library (the names its AAR R.txt lists)
rm -rf "$gen/com/yc/weatheralarm/R.java" "$gen/com/yc/weatheralarm/core/R.java" "$gen/ch/jalterix/profile/R.java"
python3 "$here/gen_r.py" "$w/R.txt" $PERM "$gen" com.yc.weatheralarm=ALL com.yc.weatheralarm.core=ALL ch.jalterix.profile=ALL \
   $(awk '{print $2"='"$w"'/libr/"$1".R.txt"}' "$w/libs.txt" | while read s; do [ -s "${s#*=}" ] && [ "${s%%=*}" != com.yc.weatheralarm ] && echo "$s"; done) > "$w/gen_r.log"
tail -1 "$w/gen_r.log"
lap "gen_r (R classes)"

# 6. Robolectric build-system API properties
mkdir -p "$tgt/test-classes/com/android/tools"
cat > "$tgt/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$w/resources.ap_
android_merged_manifest=$src/AndroidManifest.xml
android_custom_package=com.yc.weatheralarm
PROPS
lap "test_config.properties"
