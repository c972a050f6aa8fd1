#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin) in generate-sources, from the project's root.
# Maven puts no AAR on a class path, so each AAR that copy-dependencies left in target/aar/main
# (runtime) and target/aar/test (test only) is unpacked: its classes.jar and libs/*.jar go into
# target/classes or target/test-classes, its res/ and package go to Debian's aapt, which makes
# R.java for the app and every AAR package, and target/resources.ap_ for Robolectric.
set -euo pipefail
framework_res="$1"
target=target
res_args=()
packages=()

unpack() { # unpack AAR_FILE CLASSES_DIR
    local dir="$target/aar/unpacked/$(basename "$1" .aar)"
    [ -d "$dir" ] && return 0
    mkdir -p "$dir" "$2"
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
}

for aar in "$target"/aar/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aar/test/*.aar; do unpack "$aar" "$target/test-classes"; done

mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -A src/main/assets -I "$framework_res" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    ${extra:+--extra-packages "$extra"}
