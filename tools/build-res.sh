#!/usr/bin/env bash
# Build helper, run by Maven in generate-sources (`bash tools/build-res.sh TARGET_DIR`).
# Unpacks the AARs that Maven copied to TARGET_DIR/aar (their classes go to TARGET_DIR/classes),
# compiles the app's resources with the libraries' using Debian's aapt into
# TARGET_DIR/resources.ap_, and writes the libraries' R classes to TARGET_DIR/generated-sources/r.
# The R classes of com.cysafen.app, androidx.cardview and androidx.navigation.common are the
# committed ones; res/values/public.xml pins their ids.
set -euo pipefail
T=$1
SRC=$(cd "$(dirname "$0")/.." && pwd)/src/main
W=$T/res-work
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$W" "$T/generated-sources/r"
mkdir -p "$W/lib" "$T/classes" "$T/generated-sources/r"

pkgs=()
resdirs=()
for aar in "$T"/aar/*.aar; do
  d=$W/lib/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
  done
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  if [ -d "$d/res" ]; then
    # aapt v1 (API 29) knows neither API 31+ colours nor aapt2's own syntax
    find "$d/res" -maxdepth 1 -type d -name '*-v3[1-9]' -exec rm -rf {} +
    find "$d/res" -name '*.xml' -print0 | xargs -0r perl -0pi -e '
      BEGIN { for my $f (grep { m{/values[^/]*/} } @ARGV) { open my $h, "<", $f; local $/;
        my $x = <$h>; $m{$1} = $2 while $x =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g } }
      s/\s*<macro name="[^"]+">[^<]*<\/macro>//g;
      s/\@macro\/([\w.]+)/$m{$1}/g;
      s/<id name=/<item type="id" name=/g;
      s/<dimen name="([^"]+)">([^<]*%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
      s/<attr format="[^"]*" name="android:/<attr name="android:/g;
      s/(<attr name="android:[^"]*") format="[^"]*"/$1/g;
      s/"\@id\//"\@+id\//g if $ARGV =~ m{/layout[^/]*/};'
    resdirs+=(-S "$d/res")
  fi
done
rm -f "$T/classes/META-INF/MANIFEST.MF"

# androidx.core uses android:lStar (API 31): a second "android" package declares it
mkdir -p "$W/lstar/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$W/lstar/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' \
  > "$W/lstar/res/values/values.xml"
aapt package -f -x -M "$W/lstar/AndroidManifest.xml" -S "$W/lstar/res" -I "$FW" -F "$W/lstar.apk"

# swaps the attr (0x04) and anim (0x01) type ids in resource ids written as text
SWAP='s/0x7f01/0x7fXX/g; s/0x7f04/0x7f01/g; s/0x7fXX/0x7f04/g'

# the app's res: navigation/ becomes xml/ (aapt v1 has no navigation type), attr and anim swapped
cp -r "$SRC/res" "$W/app"
if [ -d "$W/app/navigation" ]; then mv "$W/app/navigation" "$W/app/xml"; fi
find "$W/app" -name '*.xml' -exec sed -i 's/@navigation\//@xml\//g' {} +
sed -i -e "$SWAP" -e 's/type="navigation"/type="xml"/g' "$W/app/values/public.xml"

mkdir -p "$W/gen"
aapt package -f -m --auto-add-overlay --non-constant-id \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -M "$SRC/AndroidManifest.xml" -S "$W/app" "${resdirs[@]}" -A "$SRC/assets" \
  -I "$FW" -I "$W/lstar.apk" -J "$W/gen" -F "$T/resources.ap_" 2> >(grep -v "ResourceType W" >&2)

java "$SRC/../../tools/SwapTypes.java" "$T/resources.ap_"
rm -r "$W/gen/com/cysafen/app" "$W/gen/androidx/cardview" "$W/gen/androidx/navigation/common"
find "$W/gen" -name R.java -exec sed -i "$SWAP" {} +
cp -r "$W/gen/." "$T/generated-sources/r/"
