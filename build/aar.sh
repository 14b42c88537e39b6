#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R with Debian's aapt (see shared recipe):
# each AAR in target/aar is unzipped, its classes.jar goes into target/classes, and one aapt call
# compiles the app's res with every AAR's res into target/resources.ap_ and target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r $T/aar-x
res=() pkgs=()
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/res/values/values.xml" ] && sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' "$d/res/values/values.xml"
  fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# As Android's build does (Jetifier), the support-library references of the JZ player and the
# tooltip name AndroidX: the class files' constant pools are rewritten.
python3 - $T/classes/cn/jzvd/*.class $T/classes/com/tooltip/*.class <<'PY'
import struct, sys
names = {b'android/support/v7/app/': b'androidx/appcompat/app/', b'android/support/v7/view/': b'androidx/appcompat/view/',
         b'android/support/v4/widget/': b'androidx/core/widget/', b'android/support/v4/content/res/': b'androidx/core/content/res/'}
sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
for path in sys.argv[1:]:
    data = open(path, 'rb').read()
    out, at, count, i = [data[:10]], 10, struct.unpack('>H', data[8:10])[0], 1
    while i < count:
        tag = data[at]
        if tag == 1:
            length = struct.unpack('>H', data[at + 1:at + 3])[0]
            text = data[at + 3:at + 3 + length]
            for old, new in names.items():
                text = text.replace(old, new)
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            at += 3 + length
        else:
            out.append(data[at:at + 1 + sizes[tag]])
            at += 1 + sizes[tag]
        i += 2 if tag in (5, 6) else 1
    open(path, 'wb').write(b''.join(out) + data[at:])
PY
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
