#!/usr/bin/env bash
# Prepares Android resources and AAR classes for a plain Maven build.
# Called by Maven (exec-maven-plugin, phase generate-sources); see pom.xml.
#
#   android-prepare.sh BASEDIR BUILD_DIR DEPS_TREE_FILE LOCAL_REPO
#
# 1. Reads DEPS_TREE_FILE (written by dependency:tree just before) to find
#    every AAR in the dependency graph, in graph order, with its scope.
# 2. Unpacks each AAR under BUILD_DIR/aar/. The classes (classes.jar and
#    libs/*.jar) of compile/runtime AARs go into BUILD_DIR/classes, those of
#    test-only AARs (e.g. androidx.test:monitor) into BUILD_DIR/test-classes,
#    because Maven itself never puts an AAR's classes on a class path.
#    An AAR (outside AndroidX) whose classes name android.support types is
#    first rewritten to AndroidX by the Jetifier (jars in BUILD/jetifier).
# 3. Runs Debian's aapt once over the app's res/ plus every AAR's res/
#    (app first = highest priority), which writes R.java for the app and,
#    through --extra-packages, for every AAR package (AAR classes.jar has no
#    R classes), and the resource apk BUILD_DIR/aapt/resources.ap_.
# 4. Writes BUILD_DIR/test-classes/com/android/tools/test_config.properties
#    so that Robolectric (binary resources mode) loads that apk.
set -euo pipefail

BASEDIR=$(cd "${1:?basedir}" && pwd)
BUILD=${2:?build dir}
TREE=${3:?dependency tree file}
M2=${4:?local repository}
mkdir -p "$BUILD"
BUILD=$(cd "$BUILD" && pwd)

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
CLASSES=$BUILD/classes
TEST_CLASSES=$BUILD/test-classes
GEN=$BUILD/generated-sources/aapt
AAR_DIR=$BUILD/aar
APK=$BUILD/aapt/resources.ap_
JETIFIER_LIB=$BUILD/jetifier
JETIFIED=$BUILD/jetified

log() { echo "[android-prepare] $*"; }
die() { echo "[android-prepare] ERROR: $*" >&2; exit 1; }

# --- tools (Debian packages; installed here when missing and running as root) ---
missing=()
command -v aapt >/dev/null 2>&1 || missing+=(aapt)
[ -f "$FRAMEWORK_RES" ] || missing+=(android-framework-res)
command -v unzip >/dev/null 2>&1 || missing+=(unzip)
if [ ${#missing[@]} -gt 0 ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null 2>&1; then
    log "installing ${missing[*]} with apt-get"
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -qq >/dev/null
    apt-get install -y -qq --no-install-recommends "${missing[@]}" >/dev/null
  else
    die "missing ${missing[*]}: run sudo apt-get install aapt android-framework-res unzip"
  fi
  command -v aapt >/dev/null 2>&1 && [ -f "$FRAMEWORK_RES" ] || die "aapt or $FRAMEWORK_RES still missing"
fi
[ -f "$MANIFEST" ] || die "no $MANIFEST"
[ -f "$TREE" ] || die "no dependency tree file $TREE"

# --- AARs from the dependency tree ------------------------------------------
# Lines look like "+- androidx.appcompat:appcompat:aar:1.3.1:compile"
# (g:a:type[:classifier]:version:scope). The first line is the project.
rm -rf "$AAR_DIR" "$GEN"
mkdir -p "$AAR_DIR" "$GEN" "$CLASSES" "$TEST_CLASSES" "$(dirname "$APK")"
# Forget the AAR classes of the previous run (a dependency may have been removed).
for kind in classes test-classes; do
  if [ -f "$BUILD/aar-$kind.lst" ]; then
    (cd "$BUILD/$kind" && tr '\n' '\0' <"$BUILD/aar-$kind.lst" | xargs -0 rm -f)
  fi
  : >"$BUILD/aar-$kind.lst"
done

# Does a jar's bytecode name android.support types? (grep -c reads it all: no SIGPIPE under pipefail)
names_support() {
  local c
  c=$(unzip -p "$1" '*.class' 2>/dev/null | grep -a -c 'android/support/' || true)
  [ "${c:-0}" -gt 0 ]
}

# Pass 1: unpack every AAR; note those compiled against android.support.
aar_dirs=()
aar_scopes=()
aar_coords=()
jetify_args=()
jetify_dirs=()
n=0
while IFS= read -r line; do
  coord=$(printf '%s\n' "$line" | sed -E 's/^[-|+\\ ]+//; s/[[:space:]].*$//')
  IFS=: read -r -a f <<<"$coord"
  case ${#f[@]} in
    5) g=${f[0]} a=${f[1]} t=${f[2]} c="" v=${f[3]} s=${f[4]} ;;
    6) g=${f[0]} a=${f[1]} t=${f[2]} c=${f[3]} v=${f[4]} s=${f[5]} ;;
    *) continue ;;
  esac
  [ "$t" = aar ] || continue
  file=$M2/${g//.//}/$a/$v/$a-$v${c:+-$c}.aar
  [ -f "$file" ] || die "AAR not in local repository: $file"
  n=$((n + 1))
  dir=$AAR_DIR/$(printf '%03d' $n)-$g-$a-$v
  unzip -q -o "$file" -d "$dir"
  aar_dirs+=("$dir")
  aar_scopes+=("$s")
  aar_coords+=("$g:$a:$v")
  # A library (not AndroidX itself) whose classes name android.support types
  # gets jetified: its classes and res are rewritten to the AndroidX names.
  case $g in androidx.*) continue ;; esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ] && names_support "$jar"; then
      jetify_args+=("$file" "$JETIFIED/$(basename "$dir").aar")
      jetify_dirs+=("$dir")
      break
    fi
  done
done < "$TREE"

# --- Jetifier (com.android.tools.build.jetifier:jetifier-processor) -----------
# Maven copies the processor and its jars into BUILD/jetifier (pom.xml,
# dependency:copy); this small launcher runs it on all the AARs at once.
# A jetified AAR is kept in BUILD/jetified until its source AAR changes.
if [ ${#jetify_dirs[@]} -gt 0 ]; then
  todo=()
  for ((i = 0; i < ${#jetify_args[@]}; i += 2)); do
    if [ ! -s "${jetify_args[i+1]}" ] || [ "${jetify_args[i]}" -nt "${jetify_args[i+1]}" ]; then
      todo+=("${jetify_args[i]}" "${jetify_args[i+1]}")
    fi
  done
  if [ ${#todo[@]} -gt 0 ]; then
    ls "$JETIFIER_LIB"/jetifier-processor-*.jar >/dev/null 2>&1 || die "no jetifier jars in $JETIFIER_LIB"
    mkdir -p "$JETIFIED" "$BUILD/jetifier-launcher"
    cat >"$BUILD/jetifier-launcher/Jetify.java" <<'EOF_JAVA'
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/** Jetify FROM TO [FROM TO ...]: rewrites android.support references to AndroidX. */
public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> files = new LinkedHashSet<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        // default mapping; not reversed, not the support library itself, fallback for unknown types
        Processor processor = Processor.Companion.createProcessor4(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null,
                TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        processor.transform2(files, true, false);
    }
}
EOF_JAVA
    log "jetifying $(( ${#todo[@]} / 2 )) AAR(s)"
    java -cp "$JETIFIER_LIB/*" "$BUILD/jetifier-launcher/Jetify.java" "${todo[@]}" ||
      die "jetifier failed"
  fi
  for ((i = 0; i < ${#jetify_dirs[@]}; i++)); do
    jdir=${jetify_dirs[i]}
    [ -s "${jetify_args[2*i+1]}" ] || die "jetifier wrote no ${jetify_args[2*i+1]}"
    rm -rf "$jdir"
    unzip -q -o "${jetify_args[2*i+1]}" -d "$jdir"
    if [ -f "$jdir/classes.jar" ] && names_support "$jdir/classes.jar"; then
      log "note: $(basename "$jdir") still names android.support types after jetifying"
    fi
    log "jetified $(basename "$jdir")"
  done
fi

# Pass 2: classes to the class path, res to aapt.
res_args=()
packages=()
for ((i = 0; i < ${#aar_dirs[@]}; i++)); do
  dir=${aar_dirs[i]}
  s=${aar_scopes[i]}
  pkg=""
  if [ "$s" = test ]; then dest=$TEST_CLASSES; else dest=$CLASSES; fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then
      unzip -q -o "$jar" -d "$dest"
      unzip -Z1 "$jar" | grep -v '/$' >>"$BUILD/aar-$(basename "$dest").lst" || true
    fi
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  if [ "$s" != test ]; then
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt2 shorthand that aapt (v1) rejects: <id name="x"/> -> <item type="id" name="x"/>
      # and <attr format="float" name="android:alpha"/> ("already defined" in aapt v1)
      find "$dir/res" -path '*/values*/*.xml' -exec \
        sed -i -E -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
      # aapt v1 wants @+id for an id first used before it is declared
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
      res_args+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -n "$pkg" ]; then packages+=("$pkg"); fi
  fi
  log "$s ${aar_coords[i]} -> $(basename "$dest")${pkg:+ (R: $pkg)}"
done

# --- aapt ---------------------------------------------------------------------
# The first commit holds its own R for these library packages: aapt writes none for them.
# cn.cyvotor.library (the app's base module) and com.tb.emoji (its emoji module) read the app's resources through their own R.
packages+=(cn.cyvotor.library com.tb.emoji)
extra=$(printf '%s\n' "${packages[@]}" | grep -v -x -E 'androidx\.cardview|com\.umeng\.message\.push|com\.tencent\.rtmp\.liteavsdk' | sort -u | paste -sd: -)
aapt_args=(package -f -m --auto-add-overlay --no-version-vectors
  -M "$MANIFEST" -I "$FRAMEWORK_RES" -J "$GEN" -F "$APK")
if [ -d "$RES" ]; then aapt_args+=(-S "$RES"); fi
aapt_args+=("${res_args[@]}")
if [ -d "$ASSETS" ]; then aapt_args+=(-A "$ASSETS"); fi
if [ -n "$extra" ]; then aapt_args+=(--extra-packages "$extra"); fi
log "aapt: $(( ${#res_args[@]} / 2 )) library res dirs, extra packages: ${extra:-none}"
aapt "${aapt_args[@]}"

# --- Robolectric build-system config -----------------------------------------
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n 1)
mkdir -p "$TEST_CLASSES/com/android/tools"
cat >"$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$app_pkg
EOF
log "wrote $APK, R.java under $GEN, test_config.properties"
