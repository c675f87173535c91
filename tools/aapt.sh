#!/bin/bash
# Compiles the app's res/ plus the res/ of every library AAR with Debian's aapt (v1) against the
# Android 10 framework-res.apk: writes R.java for the app package and every library package, the
# resource apk (resources.ap_) and Robolectric's com/android/tools/test_config.properties.
# usage: aapt.sh <src/main (manifest + res)> <target dir> <aar-res.txt from android-libs> <app package>
#                <file of the other packages whose R the sources import>
set -euo pipefail
MAIN=$(cd "$1" && pwd); OUT=$2; INDEX=$3; PKG=$4; RPKGS=$5
GEN=$OUT/generated-sources/r; AP=$OUT/aapt
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }
# skip if nothing changed since the last run
STAMP=$AP/resources.ap_
if [ -f "$STAMP" ] && [ -z "$(find "$MAIN/res" "$MAIN/AndroidManifest.xml" "$INDEX" "$RPKGS" "$(dirname "$0")/r-aliases.txt" "$0" -newer "$STAMP" -print -quit)" ]; then
  echo "aapt: up to date"; exit 0
fi
rm -rf "$GEN" "$AP"; mkdir -p "$GEN" "$AP"
# framework-res.apk is Android 10 (API 29); newer libraries name android:lStar (API 31). A tiny extra
# "android" package (id 0x01) declares it at its real id (android.R.attr.lStar = 0x01010647), and
# aapt, given both with -I, finds it there. Robolectric resolves it in its own API 35 framework.
STUB=$OUT/framework-stub
mkdir -p "$STUB/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$STUB/AndroidManifest.xml"
cat > "$STUB/res/values/attrs.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$STUB/AndroidManifest.xml" -S "$STUB/res" -F "$STUB/stub.apk"
ARGS=(-S "$MAIN/res"); PKGS=($(sed "s/#.*//" "$RPKGS"))
while IFS=$'\t' read -r p dir; do
  [ -n "$p" ] || continue
  ARGS+=(-S "$dir"); [ "$p" = "$PKG" ] || PKGS+=("$p")
done < "$INDEX"
echo "aapt: app res + ${#PKGS[@]} R packages, $(( ${#ARGS[@]} / 2 - 1 )) library res dirs"
ASSETS=(); [ -d "$MAIN/assets" ] && ASSETS=(-A "$MAIN/assets")   # the app's assets, read through the AssetManager
aapt package -f -m --output-text-symbols "$AP" --auto-add-overlay --no-version-vectors \
  -M "$MAIN/AndroidManifest.xml" "${ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -I "$STUB/stub.apk" -J "$GEN" \
  -F "$AP/resources.ap_" 2> >(grep -v 'ResourceType W' >&2)   # W lines: the stub's sparse type, harmless
# R for library packages: tiny classes whose nested classes extend the app's (the JVM finds a static
# field in a superclass), instead of aapt --extra-packages, which writes a full 2-3 MB copy per package.
APPR=$GEN/${PKG//.//}/R.java
sed -i 's/public static final class /public static class /' "$APPR"
# Resource holders the code reads instead of R (tools/r-aliases.txt: "<class> <R type>"): each is
# generated as an empty subclass of the app R's nested class, so Holder.name is R.<type>.name.
# A holder nested in an R (R.ViewIds) becomes a nested class of that R.
ALIASES=$(dirname "$0")/r-aliases.txt
NESTED=$(sed "s/#.*//" "$ALIASES" | awk -v r="$PKG.R." 'index($1, r) == 1 {
  sub(r, "", $1); printf "    public static final class %s extends %s {}\\n", $1, $2 }')
sed -i '$d' "$APPR"; printf "$NESTED}\n" >> "$APPR"
sed "s/#.*//" "$ALIASES" | while read -r cls type; do
  [ -n "$cls" ] || continue; case $cls in "$PKG.R."*) continue;; esac
  f=$GEN/${cls//.//}.java; mkdir -p "$(dirname "$f")"
  printf 'package %s;\npublic class %s extends %s.R.%s {}\n' "${cls%.*}" "${cls##*.}" "$PKG" "$type" > "$f"
done
TYPES=$(grep -oE 'public static class [a-z]+' "$APPR" | awk '{print $4}')
for p in "${PKGS[@]}"; do
  f=$GEN/${p//.//}/R.java; mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for t in $TYPES; do echo "  public static final class $t extends $PKG.R.$t {}"; done
    echo "}"; } > "$f"
done
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MAIN/AndroidManifest.xml
android_resource_apk=$AP/resources.ap_
android_custom_package=$PKG
PROPS
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files"
