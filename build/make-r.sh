#!/usr/bin/env bash
# Unpacks the AARs onto the class path and makes R (and R2) for every package with Debian's aapt.
set -euo pipefail
target=$1; framework=$2
cd "$(dirname "$0")/.."
aars=$target/aar
res_args=(); packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
own=(com.cymevio.pl.lib_core com.cymevio.pl.lib_res com.cymevio.pl.module_user com.cymevio.pl.module_data
     com.cymevio.pl.module_main_compete com.cymevio.pl.module_circle)
extra=$(IFS=:; echo "${packages[*]}:${own[*]}")
out=$target/generated-sources/r
# STUB_PORT (Maven property stub.port) points the app at a stand-in on another local port, for parallel runs.
override=()
if [ -n "${STUB_PORT:-}" ]; then
  mkdir -p "$target/port-res/values"
  printf '<resources><string name="base_url">http://127.0.0.1:%s/</string></resources>\n' "$STUB_PORT" \
    > "$target/port-res/values/port.xml"
  override=(-S "$target/port-res")
fi
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${override[@]}" -S src/main/res \
  "${res_args[@]}" -A src/main/assets -I "$framework" -J "$out" -F "$target/resources.ap_" --extra-packages "$extra"
# R2: ButterKnife's copy of R for the packages whose code names it
for p in com.cymevio.pl com.cymevio.pl.lib_core com.cymevio.pl.module_user com.cymevio.pl.module_data com.cymevio.pl.module_circle; do
  d=$out/${p//.//}
  sed 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done
