#!/usr/bin/env bash
# Gradle-free Android resource step, run by Maven (exec-maven-plugin, phase generate-sources).
#   $1 = project basedir, $2 = build directory (target), $3 = app package
# Inputs : target/aar-main.txt, target/aar-test.txt (AAR paths, written by dependency:build-classpath)
# Outputs: target/classes/**            classes.jar + libs/*.jar of every main AAR (compile + test class path)
#          target/test-classes/**       the same for test-only AARs (androidx.test:monitor ...)
#          target/generated-sources/aapt R.java of the app and of every library package with resources
#          target/<pkg>.ap_             resource package (resources.arsc + compiled XML + manifest)
#          target/test-classes/com/android/tools/test_config.properties   tells Robolectric where they are
set -euo pipefail
base=${1:?basedir}; target=${2:?target}; pkg=${3:?package}
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt  >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw not found: apt-get install android-framework-res" >&2; exit 1; }

ex="$target/aar"; gen="$target/generated-sources/aapt"
classes="$target/classes"; testclasses="$target/test-classes"
manifest="$base/src/main/AndroidManifest.xml"
ap="$target/$pkg.ap_"
rm -rf "$ex" "$gen"; mkdir -p "$ex" "$gen" "$classes" "$testclasses"

list() { tr ':' '\n' < "$1" | sed '/^$/d'; }
mapfile -t main_aars < <(list "$target/aar-main.txt")
mapfile -t all_aars  < <(list "$target/aar-test.txt")

res_args=(); pkgs=()
explode() {  # $1 = .aar file, $2 = where its classes go
  local aar=$1 dest=$2 d j p
  d="$ex/$(basename "$aar" .aar)"
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$dest" -x "module-info.class" "META-INF/versions/*" "META-INF/MANIFEST.MF" 2>/dev/null || [ $? -le 11 ]
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  fi
}
for a in "${main_aars[@]}"; do explode "$a" "$classes"; done
for a in "${all_aars[@]}"; do
  case " ${main_aars[*]} " in *" $a "*) ;; *) explode "$a" "$testclasses";; esac
done

# App resources first: with several -S, aapt v1 lets the first definition win; --auto-add-overlay
# adds what only the libraries define.
extra=$(IFS=:; echo "${pkgs[*]}")
log="$target/aapt.log"
if ! aapt package -f -m --auto-add-overlay \
      -M "$manifest" -I "$fw" -S "$base/src/main/res" "${res_args[@]}" \
      -J "$gen" ${extra:+--extra-packages "$extra"} -F "$ap" > "$log" 2>&1; then
  cat "$log" >&2; echo "aapt failed (log: $log)" >&2; exit 1
fi

cfg="$testclasses/com/android/tools"; mkdir -p "$cfg"
# Robolectric 4.18.1 (DefaultManifestFactory) reads only these three keys; binary resource mode
# then loads resources.arsc + compiled XML from the .ap_ (no merged res/assets folders needed).
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$ap
android_custom_package=$pkg
EOF
