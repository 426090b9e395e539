#!/usr/bin/env bash
# android-res.sh <basedir> <buildDir>, from Maven's generate-sources: unpacks the AARs' classes,
# builds the resources with aapt (R.java, resources.ap_) and tells Robolectric where they are.
set -euo pipefail
BASE=$(cd "$1" && pwd); OUT=$2
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AARS=$OUT/aars; UNP=$OUT/aar-unpacked; GEN=$OUT/generated-sources/r
AND=$OUT/android; CLASSES=$OUT/classes
MANIFEST=$BASE/src/main/AndroidManifest.xml; RES=$BASE/src/main/res; ASSETS=$BASE/src/main/assets

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$UNP" "$GEN" "$AND"; mkdir -p "$UNP" "$GEN" "$AND/assets" "$CLASSES"
RESARGS=(); PKGS=(); LIBRT=()
for aar in "$AARS"/*.aar; do
  name=$(basename "$aar" .aar); d=$UNP/$name
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qq -o "$j" -d "$CLASSES"
  done
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$AND/assets/"
  if [ -s "$d/R.txt" ]; then
    LIBRT+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)=$d/R.txt")
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # drop resource dirs for API > 29 (framework-res of API 29 lacks their android: symbols)
    find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
    # what aapt 1 with API-29 framework-res can't read: <id name>, format on android: attrs,
    # android:lStar (becomes a private attr with the same R.styleable name)
    find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -pi -e '
      s#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
      s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="$1"#g;
      s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="$1"#g;
      s#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g;'
    # forward "@id/x" references in layouts
    find "$d/res" -name '*.xml' ! -path '*/values*/*' -print0 | xargs -0 -r perl -pi -e 's#"\@id/#"\@+id/#g'
    RESARGS+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS+=("$pkg")
  fi
done
[ -d "$ASSETS" ] && cp -r "$ASSETS/." "$AND/assets/"
# test-scoped AARs (androidx.test:monitor etc. pulled by Robolectric): classes only, into test-classes
mkdir -p "$OUT/test-classes"
for aar in "$OUT"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  [ -f "$AARS/$(basename "$aar")" ] && continue   # excludeScope can't drop compile AARs: skip dupes
  unzip -qq -o -j "$aar" classes.jar -d "$OUT/aar-unpacked/test-$(basename "$aar" .aar)"
  unzip -qq -o "$OUT/aar-unpacked/test-$(basename "$aar" .aar)/classes.jar" -d "$OUT/test-classes"
done
rm -f "$OUT/test-classes/META-INF/MANIFEST.MF"
rm -f "$CLASSES/META-INF/MANIFEST.MF"

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -S "$RES" "${RESARGS[@]}" -I "$FW" \
  -J "$GEN" --output-text-symbols "$AND" \
  --min-sdk-version 21 --target-sdk-version 34 \
  -A "$AND/assets" -F "$AND/resources.ap_"
# per-library R classes with the symbols of the library's R.txt and the ids aapt assigned
python3 - "$AND/R.txt" "$GEN" "$APP_PKG" "${LIBRT[@]}" <<'PY'
import sys, os, collections
app_rtxt, gen, app_pkg, libs = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4:]
def parse(path):
    d = collections.OrderedDict()
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4: d[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return d
app = parse(app_rtxt)
done = set()
for spec in libs:
    pkg, rtxt = spec.split("=", 1)
    if pkg == app_pkg or pkg in done: continue
    done.add(pkg)
    by_type = collections.OrderedDict(); missing = []
    for (rtype, name), _ in parse(rtxt).items():
        if (rtype, name) in app:
            jtype, val = app[(rtype, name)]
            by_type.setdefault(rtype, []).append((jtype, name, val))
        else:
            missing.append("%s.%s" % (rtype, name))
    out = os.path.join(gen, *pkg.split("."))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "R.java"), "w") as f:
        f.write("package %s;\n\npublic final class R {\n" % pkg)
        for rtype, fields in by_type.items():
            f.write("  public static final class %s {\n" % rtype)
            for jtype, name, val in fields:
                if jtype == "int[]":
                    f.write("    public static final int[] %s = %s;\n" % (name, val))
                else:
                    f.write("    public static final int %s = %s;\n" % (name, val))
            f.write("  }\n")
        f.write("}\n")
    if missing:  # symbols of older dependency versions named in the library's R.txt
        print("[android-res] %s: %d R.txt symbols not in app resources (skipped), e.g. %s" % (pkg, len(missing), missing[0]))
PY
cp "$MANIFEST" "$AND/AndroidManifest.xml"

mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$AND/AndroidManifest.xml
android_merged_assets=$AND/assets
android_resource_apk=$AND/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
PROPS
echo "[android-res] $(ls "$AARS" | wc -l) aars, ${#PKGS[@]} res packages -> $AND/resources.ap_"
