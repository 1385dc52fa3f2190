#!/usr/bin/env bash
# Android glue for a plain Maven build (run by exec-maven-plugin in generate-sources).
#  0. copy src/main/java, less the files the pom leaves out, to target/src (the source root of both compilers)
#  1. explode every AAR that maven-dependency-plugin copied to target/aar-files/{main,all}
#  2. unzip classes.jar (+ libs/*.jar) of main AARs into target/classes, of test-only AARs into target/test-classes
#  3. compile app res + all AAR res with Debian's aapt (v1, Android 10) into target/android/resources.ap_
#     and generate R.java for the app package and every library package (--extra-packages)
#  4. write com/android/tools/test_config.properties for Robolectric (binary resources mode)
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd); T=$BASE/target
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# the manifest package (application id) must contain a '.'; R_PKG is where the app's R.java goes (aapt --custom-package)
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
R_PKG=${R_PKG:-$APP_PKG}
GEN=$T/generated-sources/aapt; OUT=$T/android

command -v "$AAPT" >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

# 0. the sources both compilers read: src/main/java less the files that the pom's excluded.sources names
rm -rf "$T/src"; cp -r "$BASE/src/main/java" "$T/src"
for f in ${EXCLUDED:-}; do rm -f "$T/src/$f"; done

rm -rf "$T/aar" "$T/aar-res" "$GEN" "$OUT"; mkdir -p "$T/aar" "$T/aar-res" "$GEN" "$OUT" "$T/classes" "$T/test-classes"

# 1+2. explode AARs, extract classes
for f in "$T"/aar-files/all/*.aar; do
  n=$(basename "$f" .aar); d=$T/aar/$n
  unzip -q -o "$f" -d "$d"
  if [ -f "$T/aar-files/main/$n.aar" ]; then dest=$T/classes; else dest=$T/test-classes; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$dest"; fi
  done
done
rm -rf "$T/classes/module-info.class" "$T/classes/META-INF/versions" "$T/test-classes/module-info.class" "$T/test-classes/META-INF/versions"

# 3. resources: copy each main AAR's res/, patched for aapt v1
S=(); PKGS=()
for d in "$T"/aar/*; do
  n=$(basename "$d")
  [ -f "$T/aar-files/main/$n.aar" ] || continue
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$T/aar-res/$n"; S+=(-S "$T/aar-res/$n")
  fi
done
# aapt2-only shorthand <id name="x"/> -> <item type="id" name="x"/>
grep -rlZ --include='*.xml' '<id ' "$T/aar-res" | xargs -0 -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
# android:lStar (API 31) is unknown to the API-29 framework-res.apk: drop it from styleables here, re-add it in R.java below
# (STRIP_LSTAR=0 when FRAMEWORK_RES is a newer framework table, e.g. resources.arsc from android-all 14)
[ "${STRIP_LSTAR:-1}" = 1 ] && grep -rlZ --include='*.xml' 'android:lStar' "$T/aar-res" | xargs -0 -r sed -i -E '/<attr name="android:lStar"[[:space:]]*\/>/d'

# Test manifest = app manifest + the host activity that compose ui-test's createComposeRule() launches
# (what androidx.compose.ui:ui-test-manifest would merge in under Gradle). Robolectric (binary mode) takes the
# activities from the manifest compiled INTO the resource APK, so this is what aapt gets as -M.
mkdir -p "$OUT/test-manifest"  # aapt insists on the file name AndroidManifest.xml
sed 's#</application>#    <activity android:name="androidx.activity.ComponentActivity" android:exported="true" />\n    </application>#' \
  "$BASE/src/main/AndroidManifest.xml" > "$OUT/test-manifest/AndroidManifest.xml"

EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -vx -e "$APP_PKG" -e "$R_PKG" | sort -u | paste -sd: -)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
"$AAPT" package -f -m --auto-add-overlay \
  -M "$OUT/test-manifest/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${S[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK_RES" \
  --custom-package "$R_PKG" --extra-packages "$EXTRA" \
  -J "$GEN" -F "$OUT/resources.ap_"

# Re-add android:lStar (0x01010647) to every generated ColorStateListItem styleable (androidx.core uses the index).
[ "${STRIP_LSTAR:-1}" = 1 ] && python3 - "$GEN" <<'PY'
import re, sys, pathlib
LSTAR = '0x01010647'
for p in pathlib.Path(sys.argv[1]).rglob('R.java'):
    s = p.read_text()
    m = re.search(r'(public static final int\[\] ColorStateListItem = \{)([^}]*)(\};)', s)
    if not m or 'ColorStateListItem_android_lStar' in s: continue
    ids = [x.strip() for x in m.group(2).split(',') if x.strip()]
    ids.append(LSTAR); ids.sort(key=lambda x: int(x, 16)); pos = ids.index(LSTAR)
    s = s[:m.start()] + m.group(1) + ' ' + ', '.join(ids) + ' ' + m.group(3) + s[m.end():]
    s = re.sub(r'(public static final int ColorStateListItem_\w+ = )(\d+);',
               lambda mm: mm.group(1) + str(int(mm.group(2)) + (1 if int(mm.group(2)) >= pos else 0)) + ';', s)
    s = s.replace('public static final int ColorStateListItem_android_color',
                  f'public static final int ColorStateListItem_android_lStar = {pos};\n        public static final int ColorStateListItem_android_color', 1)
    p.write_text(s)
PY

# 4. Robolectric "build system API" config (read from the test class path by RobolectricTestRunner)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$OUT/test-manifest/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-res: $(find "$GEN" -name R.java | wc -l) R.java files, $(ls "$T"/aar | wc -l) AARs, apk $OUT/resources.ap_"
