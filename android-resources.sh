#!/usr/bin/env bash
# Run by the build (pom.xml) after Maven has copied the AARs to target/aar. Each AAR's classes go
# to target/classes, where javac and the tests find them; its resources are linked with the app's
# by Debian's aapt, which writes the R classes and target/resources.ap_, the package that
# Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
root=$(pwd)
out=target
mkdir -p $out/classes $out/generated-sources/r
res=(-S src/main/res)
packages=()
for aar in $out/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$root/$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then (cd $out/classes && jar xf "$root/$jar"); fi
    done
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $out/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $out/resources.ap_
