#!/usr/bin/env bash
# Developer tool: finds which files of src/main/java don't compile yet and prints them, one a line,
# ready for the build.excludes list of pom.xml. It compiles everything (Kotlin, then Java), leaves out
# the files with errors, and repeats until the rest compiles. Errors are kept in BUILD_DIR/left-out/.
# Usage: build/left-out.sh [--write] [BUILD_DIR]   (default target-left-out); --write puts the list into pom.xml.
set -euo pipefail
write=; [ "${1:-}" = --write ] && write=1 && shift
base=$(cd "$(dirname "$0")/.." && pwd)
t=$(realpath -m "${1:-$base/target-left-out}")
w=$t/left-out
mkdir -p "$w"
cd "$base"
mvn -q -B -Dbuild.dir="$t" -Dbuild.excludes= generate-sources > "$w/mvn.log"
mvn -q -B -Dbuild.dir="$t" dependency:build-classpath -Dmdep.outputFile="$w/cp.txt" > /dev/null
kv=$(sed -nE 's/.*<kotlin.version>([^<]+)<.*/\1/p' pom.xml)
mkdir -p "$w/kc"
cat > "$w/kc/pom.xml" <<POM
<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>kc</artifactId><version>1</version>
<dependencies><dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId><version>$kv</version></dependency></dependencies></project>
POM
mvn -q -B -f "$w/kc/pom.xml" dependency:build-classpath -Dmdep.outputFile="$w/kcp.txt" > /dev/null
cp="$t/classes:$(cat "$w/cp.txt")"
: > "$w/excluded.txt"
for round in $(seq 1 40); do
  rm -rf "$w/kout" "$w/jout" && mkdir -p "$w/kout" "$w/jout"
  (cd "$t/src" && find . -name '*.kt' | sed 's|^\./||') > "$w/kt.txt"
  (cd "$t/src" && find . -name '*.java' | sed 's|^\./||') > "$w/java.txt"
  : > "$w/kfail.txt"; : > "$w/jfail.txt"
  if [ -s "$w/kt.txt" ] && ! (cd "$t/src" && java -Xmx3g -cp "$(cat "$w/kcp.txt")" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
      -nowarn -no-stdlib -no-reflect -jvm-target 17 -cp "$cp" -d "$w/kout" @"$w/kt.txt" @"$w/java.txt") > "$w/kotlin-errors.txt" 2>&1; then
    grep -oE '^[^ :]+\.kt:[0-9]+:[0-9]+: error' "$w/kotlin-errors.txt" | cut -d: -f1 | sort -u > "$w/kfail.txt"
  fi
  if [ ! -s "$w/kfail.txt" ] && ! (cd "$t/src" && javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 --release 17 \
      -cp "$w/kout:$cp" -d "$w/jout" @"$w/java.txt") > "$w/java-errors.txt" 2>&1; then
    grep -oE '^[^ :]+\.java:[0-9]+: error' "$w/java-errors.txt" | cut -d: -f1 | sort -u > "$w/jfail.txt"
  fi
  fail=$(cat "$w/kfail.txt" "$w/jfail.txt")
  if [ -z "$fail" ]; then break; fi
  echo "round $round: $(wc -l < "$w/kfail.txt") Kotlin and $(wc -l < "$w/jfail.txt") Java files with errors" >&2
  for f in $fail; do rm -f "$t/src/$f"; echo "$f" >> "$w/excluded.txt"; done
done
grep -vxFf <(cd "$base/src/main/java" && find . -type f | sed 's|^\./||') "$w/excluded.txt" >&2 && echo "(files outside src/main/java fail to compile above)" >&2 || true
export LIST=$w/list.txt
sort -u "$w/excluded.txt" | tee "$w/list.txt"
if [ -n "$write" ]; then
  perl -0pi -e 'BEGIN { local $/; open my $f, "<", $ENV{LIST} or die; $l = <$f>; $l =~ s/^/      /mg }
    s/(<build.excludes>\n).*?\s*<\/build.excludes>/$1$l    <\/build.excludes>/s' pom.xml
fi
