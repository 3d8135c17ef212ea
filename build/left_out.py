#!/usr/bin/env python3
"""Remakes build/left-out-sources.txt: the largest set of sources that compiles, found by running kotlinc
(all .kt, with the .java files for their symbols) and then javac, leaving out the files with errors and
those that import or name what they declare, until both pass.
Usage, after `mvn -B generate-sources` (it needs the unpacked AARs and the generated R):
    python3 build/left_out.py .          [--once: one Kotlin pass over everything, no list written]
The compiler's errors of every round go to target/left-out/round-N.txt."""
import os, re, subprocess, sys, time, shutil
proj = os.path.abspath(sys.argv[1]); once = "--once" in sys.argv
OUT = os.environ.get("FP_OUT", os.path.join(proj, "target/left-out")); os.makedirs(OUT, exist_ok=True)
M2 = os.path.expanduser("~/.m2/repository/")
CCP = ":".join(M2 + p for p in [
    "org/jetbrains/kotlin/kotlin-compiler-embeddable/1.7.22/kotlin-compiler-embeddable-1.7.22.jar",
    "org/jetbrains/kotlin/kotlin-stdlib/1.7.22/kotlin-stdlib-1.7.22.jar",
    "org/jetbrains/kotlin/kotlin-stdlib-common/1.7.22/kotlin-stdlib-common-1.7.22.jar",
    "org/jetbrains/annotations/13.0/annotations-13.0.jar",
    "org/jetbrains/kotlin/kotlin-script-runtime/1.7.22/kotlin-script-runtime-1.7.22.jar",
    "org/jetbrains/kotlin/kotlin-reflect/1.7.22/kotlin-reflect-1.7.22.jar",
    "org/jetbrains/kotlin/kotlin-daemon-embeddable/1.7.22/kotlin-daemon-embeddable-1.7.22.jar",
    "org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar",
    "net/java/dev/jna/jna/5.6.0/jna-5.6.0.jar"])
# The main class path as Maven sees it (compile scope takes in provided).
subprocess.run(["mvn", "-q", "-o", "dependency:build-classpath", "-DincludeScope=compile",
                "-Dmdep.outputFile=" + OUT + "/compile.cp"], cwd=proj, check=True)
ACP = ":".join(p for p in open(OUT + "/compile.cp").read().strip().split(":") if not p.endswith(".aar")) \
    + ":" + proj + "/target/classes"
ext = os.path.expanduser("~/.m2/repository/org/jetbrains/kotlin/kotlin-android-extensions/1.7.22/kotlin-android-extensions-1.7.22.jar")
lombok = os.path.expanduser("~/.m2/repository/org/projectlombok/lombok/1.18.30/lombok-1.18.30.jar")
roots = [os.path.join(proj, "src/main/java"), os.path.join(proj, "stubs")]
gen = os.path.join(proj, "target/generated-sources/r")
files = []
for r in roots:
    for d, _, fs in os.walk(r):
        for f in fs:
            if f.endswith((".kt", ".java")): files.append(os.path.join(d, f))
rel = lambda p: os.path.relpath(p, proj)
gen_files = [os.path.join(d, f) for d, _, fs in os.walk(gen) for f in fs if f.endswith(".java")]
text = {f: open(f, encoding="utf-8", errors="replace").read() for f in files}
pkg = {f: (re.search(r"^\s*package\s+([\w.]+)", t, re.M) or [None, ""])[1] for f, t in text.items()}
DECL = re.compile(r"^(?:@\S+\s+)*(?:(?:public|internal|private|protected|data|sealed|abstract|open|enum|inline|annotation|final|static|value|fun)\s+)*(?:class|interface|object|fun|val|var|typealias|@interface|enum)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)", re.M)
decls = {}
for f, t in text.items():
    names = {os.path.splitext(os.path.basename(f))[0].split("$")[0]}
    if f.endswith(".kt"):
        names |= set(DECL.findall(t))
    decls[f] = names
imports = {f: set(re.findall(r"^\s*import\s+([\w.]+)", t, re.M)) for f, t in text.items()}
words = {f: set(re.findall(r"\b[A-Za-z_]\w*\b", t)) for f, t in text.items()}
ERR = re.compile(r"^(?:(\S+?\.(?:kt|java)):\d+:\d+: error: |e: (?:file://)?(\S+?\.(?:kt|java)))")
SUPER = re.compile(r"^\s+class ([\w.$]+), unresolved supertypes")
JERR = re.compile(r"^(/\S+?\.java):\d+: error:")

def propagate(excluded):
    changed = True
    while changed:
        changed = False
        fq = {}; bypkg = {}
        for f in excluded:
            for n in decls[f]:
                fq[pkg[f] + "." + n] = f
                if n[:1].isupper(): bypkg.setdefault(pkg[f], set()).add(n)
        for f in files:
            if f in excluded: continue
            bad = any(i in fq or i.rsplit(".", 1)[0] in fq for i in imports[f])
            if not bad and pkg[f] in bypkg:
                bad = bool(words[f] & bypkg[pkg[f]])
            if bad:
                excluded.add(f); changed = True
    return excluded

def run(cmd, log):
    with open(log, "w") as o:
        subprocess.run(cmd, stdout=o, stderr=subprocess.STDOUT)
    return open(log).read().splitlines()

excluded = set()
lf = os.path.join(proj, "build/left-out-sources.txt")
rnd = 0
while True:
    rnd += 1
    inc = [f for f in files if f not in excluded]
    kout = OUT + "/kclasses" + ("-loop" if once else ""); shutil.rmtree(kout, ignore_errors=True)
    open(OUT + "/fp-src" + ("-loop" if once else "") + ".txt", "w").write("\n".join(inc + gen_files))
    t0 = time.time()
    lines = run(["java", "-Xmx8g", "-Xss8m", "-cp", CCP, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
                 "-no-stdlib", "-no-reflect", "-cp", ACP, "-d", kout, "-jvm-target", "17",
                 "-Xplugin=" + ext, "-P", "plugin:org.jetbrains.kotlin.android:package=velrato.virtuagym.client.android",
                 "-P", "plugin:org.jetbrains.kotlin.android:variant=main;" + proj + "/src/main/res",
                 "-P", "plugin:org.jetbrains.kotlin.android:features=views", "-Xskip-metadata-version-check", "-Xnullability-annotations=@android.annotation:ignore",
                 "-language-version", "1.8", "-opt-in=kotlin.ExperimentalStdlibApi", "@" + OUT + "/fp-src" + ("-loop" if once else "") + ".txt"],
                f"{OUT}/round-{'loop' if once else rnd}.txt")
    bad = {os.path.join(proj, p) if not p.startswith("/") else p for l in lines for m in [ERR.match(l)] if m for p in [m.group(1) or m.group(2)]}
    supers = {m.group(1) for l in lines for m in [SUPER.match(l)] if m}
    bad |= {f for f in files if any(pkg[f] + "." + n in supers for n in decls[f])}
    bad = {b for b in bad if b in text}
    print(f"round {rnd}: kotlin over {len(inc)} files, {len(bad)} with errors, {time.time()-t0:.0f}s", flush=True)
    if once: break
    if not bad:
        javas = [f for f in inc if f.endswith(".java")] + gen_files
        jout = OUT + "/jclasses"; shutil.rmtree(jout, ignore_errors=True); os.makedirs(jout)
        open(OUT + "/fp-jsrc.txt", "w").write("\n".join(javas))
        lines = run(["javac", "-nowarn", "-Xmaxerrs", "100000", "-J-Xmx8g", "-proc:full", "-processorpath", lombok,
                     "-cp", ACP + ":" + kout + ":" + lombok, "-d", jout, "--release", "17", "@" + OUT + "/fp-jsrc.txt"],
                    f"{OUT}/round-{rnd}-javac.txt")
        bad = {m.group(1) for l in lines for m in [JERR.match(l)] if m}
        bad = {b for b in bad if b in text}
        if not once: shutil.rmtree(OUT + "/kclasses-good", ignore_errors=True); shutil.copytree(kout, OUT + "/kclasses-good")
        print(f"round {rnd}: javac over {len(javas)} files, {len(bad)} with errors", flush=True)
        if not bad: break
    excluded |= bad
    propagate(excluded)
    with open(lf, "w") as o:
        o.write("# Sources left out of the build until they compile (see PLAN.md); generated by the fixpoint.\n")
        o.write("\n".join(sorted(rel(f) for f in excluded)) + "\n")
    print(f"  left out now: {len(excluded)}", flush=True)
if not once:
    with open(lf, "w") as o:
        o.write("# Sources left out of the build until they compile (see PLAN.md); generated by the fixpoint.\n")
        o.write("\n".join(sorted(rel(f) for f in excluded)) + "\n")
    print("done; left out", len(excluded))
