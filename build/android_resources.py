#!/usr/bin/env python3
"""The Android part of the build, run by Maven at generate-sources (pom.xml).

1. Unpacks the AARs that Maven copied to target/aars/{main,test}: their classes (classes.jar and
   libs/*.jar; jetified when built on the old support library) into target/classes (main) or target/aar-test-classes (test), their res/ and manifest
   to target/aar/<name>/.
2. Copies the sources that compile (src/main/java and stubs/, less build/left-out-sources.txt) to
   target/included-src.
3. Runs Debian's aapt over src/main/res and the AARs' res/: R.java for the app package, for every
   package the sources import R from and for each AAR's package (target/generated-sources/r), and
   the resource apk that Robolectric loads (target/resources.ap_), named with the manifest in
   target/test-classes/com/android/tools/test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

base, app_package = sys.argv[1], sys.argv[2]
# The app built: "member", or "coaching", whose src/coaching/res goes to aapt ahead of src/main/res.
variant = sys.argv[3] if len(sys.argv) > 3 else "member"
target = os.path.join(base, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Packages besides the app's that the sources import R from.
R_PACKAGES = [
    "velrato.android.features.common", "velrato.android.features.ui.activity", "velrato.android.coaching",
    "velrato.android.features.habits", "velrato.android.features.achievements", "com.example.video_on_demand",
    "velrato.android.virtuagym.pro.theprojectphysique", "velrato.android.vg_oauth", "velrato.android.activity_core",
    "velrato.android.features.neohealth", "com.brightcove.cast", "com.brightcove.exoplayer",
]


def jetify(jar):
    """A library built only on the old support library is rewritten to androidx, as Android's build
    does with android.enableJetifier (build/Jetify.java, jetifier's default mapping)."""
    with zipfile.ZipFile(jar) as z:
        classes = [z.read(n) for n in z.namelist() if n.endswith(".class")]
    if not any(b"android/support/" in c for c in classes) or any(b"androidx/" in c for c in classes):
        return jar
    out = jar[:-4] + "-jetified.jar"
    subprocess.run(["java", "-cp", os.path.join(target, "jetifier", "*"), os.path.join(base, "build", "Jetify.java"), jar, out],
                   check=True, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return out


def unpack_aars(scope, classes_dir):
    packages, res_dirs = [], []
    folder = os.path.join(target, "aars", scope)
    if not os.path.isdir(folder):
        return packages, res_dirs
    os.makedirs(classes_dir, exist_ok=True)
    for name in sorted(os.listdir(folder)):
        if not name.endswith(".aar"):
            continue
        out = os.path.join(target, "aar", name[:-4])
        if not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(folder, name)) as aar:
                aar.extractall(out)
            jars = [os.path.join(out, "classes.jar")]
            libs = os.path.join(out, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in jars:
                if os.path.isfile(jar):
                    jar = jetify(jar)
                    with zipfile.ZipFile(jar) as z:
                        for entry in z.namelist():
                            # Classes, and the Kotlin module files that make top-level functions visible to kotlinc.
                            if (entry.endswith(".class") and not entry.startswith("META-INF/")) or entry.endswith(".kotlin_module"):
                                z.extract(entry, classes_dir)
            res = os.path.join(out, "res")
            values_dirs = [os.path.join(res, d) for d in os.listdir(res) if d.startswith("values")] if os.path.isdir(res) else []
            for values in values_dirs:
                for f in os.listdir(values):
                    path = os.path.join(values, f)
                    text = open(path, encoding="utf-8").read()
                    # aapt 1 knows ids declared as <item type="id">, not the newer <id> tag.
                    fixed = re.sub(r"<id name=", '<item type="id" name=', text)
                    if fixed != text:
                        open(path, "w", encoding="utf-8").write(fixed)
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
    return packages, res_dirs


def copy_sources():
    left_out = set()
    listing = os.path.join(base, "build", "left-out-sources.txt")
    if os.path.exists(listing):
        left_out = {l.strip() for l in open(listing) if l.strip() and not l.startswith("#")}
    left_out_folders = tuple(p for p in left_out if p.endswith("/"))
    dest = os.path.join(target, "included-src")
    shutil.rmtree(dest, ignore_errors=True)
    for root_name in ("src/main/java", "stubs"):
        root = os.path.join(base, root_name)
        for folder, _, files in os.walk(root):
            for f in files:
                src = os.path.join(folder, f)
                rel = os.path.relpath(src, base)
                if rel in left_out or rel.startswith(left_out_folders):
                    continue
                out = os.path.join(dest, os.path.relpath(src, root))
                os.makedirs(os.path.dirname(out), exist_ok=True)
                shutil.copyfile(src, out)


def run_aapt(packages, res_dirs):
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    extra = sorted(set(R_PACKAGES + packages) - {app_package})
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", gen,
           "-M", os.path.join(base, "src", "main", "AndroidManifest.xml")]
    variant_res = os.path.join(base, "src", variant, "res")
    if os.path.isdir(variant_res):
        cmd += ["-S", variant_res]
    cmd += ["-S", os.path.join(base, "src", "main", "res")]
    for res in res_dirs:
        cmd += ["-S", res]
    cmd += ["-I", FRAMEWORK, "-F", os.path.join(target, "resources.ap_"), "--extra-packages", ":".join(extra)]
    subprocess.run(cmd, check=True)
    config_dir = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(base, "src", "main", "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_custom_package=%s\n" % app_package)


main_packages, main_res = unpack_aars("main", os.path.join(target, "classes"))
unpack_aars("test", os.path.join(target, "aar-test-classes"))
copy_sources()
run_aapt(main_packages, main_res)
