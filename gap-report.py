#!/usr/bin/env python3
"""The gap report: compiles all of src/main/java and stubs/, whatever left-out.txt says, writes every error to
target/gap-report.txt and prints, for each part of ../shared/parts.md, its errors and how many of its files have
none. Kotlin errors come from kotlinc over all sources (it reads the Java ones too); Java errors from javac over
the Java sources alone, less those that only name a class or package that a Kotlin file declares."""
import os, re, shutil, subprocess, sys
root = os.path.dirname(os.path.abspath(__file__))
src = os.path.join(root, 'src/main/java')
os.makedirs(os.path.join(root, 'target'), exist_ok=True)
cp_file = os.path.join(root, 'target/gap-classpath.txt')
shutil.rmtree(os.path.join(root, 'app/target/classes'), ignore_errors=True)  # compile from the sources alone
log = subprocess.run(['mvn', '-B', '-Dleft.out=/dev/null', '-Dmdep.outputFile=' + cp_file,
                      'dependency:build-classpath', 'compile'], cwd=root, capture_output=True, text=True).stdout
open(os.path.join(root, 'target/gap-mvn.log'), 'w').write(log)  # the compiler's whole output, crashes included
copy = os.path.join(root, 'app/target/src') + '/'
errors = []  # (relative path, line, message)
for m in re.finditer(r'^\[ERROR\] file://(/\S+\.kt):(\d+):\d+ (.*)$', log, re.M):
    path = m.group(1).replace(copy, '')
    path = path[len('src/main/java/'):] if path.startswith('src/main/java/') else path
    errors.append((path, int(m.group(2)), m.group(3)))
errors = sorted(set(errors))
# Names declared in Kotlin files, which javac cannot see
kt_names, kt_pkgs, java_pkgs = set(), set(), set()
kt_classes, kt_aliases = set(), set()
for base in (src, os.path.join(root, 'stubs')):
  for d, _, fs in os.walk(base):
    for f in fs:
        pkg = os.path.relpath(d, base).replace('/', '.')
        (java_pkgs if f.endswith('.java') else kt_pkgs).add(pkg)
        if f.endswith('.kt'):
            kt_names.add(f[:-3])
            text = open(os.path.join(d, f), encoding='utf-8').read()
            kt_names.add(f[:-3] + 'Kt')  # the file's class, or the name @file:JvmName gives it
            kt_names.update(re.findall(r'^@file:JvmName\("(\w+)"\)', text, re.M))
            for n in re.findall(r'^(?:[a-z ]*)(?:class|object|interface|typealias)\s+([A-Za-z_0-9]+)', text, re.M):
                kt_names.add(n)
            for n in re.findall(r'^(?:[a-z ]*)(?:class|object|interface)\s+([A-Za-z_0-9]+)', text, re.M):
                kt_classes.add(pkg + '.' + n)
            kt_aliases.update(pkg + '.' + n for n in re.findall(r'^(?:[a-z ]*)typealias\s+([A-Za-z_0-9]+)', text, re.M))
        elif f.endswith('.java'):
            kt_classes.add(pkg + '.' + f[:-5])
split = set(os.path.join(root, l) for l in open(os.path.join(root, 'split-out.txt')).read().split())  # built from a copy
java = [os.path.join(d, f) for base in (src, os.path.join(root, 'stubs'), os.path.join(root, 'app/target/generated-sources/r'))
        for d, _, fs in os.walk(base) for f in fs if f.endswith('.java') and os.path.join(d, f) not in split]
cp = open(cp_file).read().strip() if os.path.exists(cp_file) else ''
with open(os.path.join(root, 'target/gap-java-files.txt'), 'w') as f:
    f.write('\n'.join(java))
jout = os.path.join(root, 'target/gap-java-classes')
os.makedirs(jout, exist_ok=True)
jlog = subprocess.run(['javac', '-d', jout, '-proc:none', '-nowarn', '-Xmaxerrs', '1000000', '-encoding', 'UTF-8', '-cp', cp,
                       '@' + os.path.join(root, 'target/gap-java-files.txt')], capture_output=True, text=True).stderr
for m in re.finditer(r'^(/\S+\.java):(\d+): error: (.*)\n(?:(?:.*\n){2}\s+symbol:\s+(?:class|variable) (\S+)\n)?', jlog, re.M):
    path, line, msg, sym = m.group(1), int(m.group(2)), m.group(3), m.group(4)
    pm = re.match(r'package (\S+) does not exist', msg)
    if pm and pm.group(1) in kt_pkgs and pm.group(1) not in java_pkgs:
        continue
    if sym and sym in kt_names:
        continue
    if pm and pm.group(1).rsplit('.', 1)[-1] in kt_names:
        continue
    errors.append((os.path.relpath(path, src) if path.startswith(src) else os.path.relpath(path, root), line, msg))
# javac never sees a Kotlin typealias: a Java file that names one fails in the real build
only_alias = kt_aliases - kt_classes
for path in java:
    if not path.startswith((src, os.path.join(root, 'stubs'))):
        continue
    text = open(path, encoding='utf-8').read()
    pm = re.search(r'^package\s+([\w.]+);', text, re.M)
    pkg = pm.group(1) if pm else ''
    imported = set(re.findall(r'^import\s+[\w.]+\.(\w+);', text, re.M))
    for i, line in enumerate(text.split('\n'), 1):
        for name in set(re.findall(r'(?<![\w.])((?:[a-z]\w*\.)+[A-Za-z_]\w*)', line)) | {pkg + '.' + n for n in re.findall(r'(?<![\w.])([A-Z]\w*|[a-z]\d*_\d+)\b', line) if n not in imported}:
            if name in only_alias:
                errors.append((os.path.relpath(path, src) if path.startswith(src) else os.path.relpath(path, root), i,
                               f'Java names Kotlin typealias {name}, which javac cannot see: name its target class'))
with open(os.path.join(root, 'target/gap-report.txt'), 'w') as f:
    for p, l, msg in sorted(errors):
        f.write(f'{p}:{l}: {msg}\n')
# Parts of ../shared/parts.md
parts = []
pm_path = os.path.join(root, '../shared/parts.md')
if os.path.exists(pm_path):
    text = open(pm_path).read()
    for name, folders in re.findall(r'^## (P\d+):.*?\nFolders: (.*)$', text, re.M):
        parts.append((name, [x.strip() for x in folders.split(',')]))
files = [os.path.relpath(os.path.join(d, f), src) for d, _, fs in os.walk(src) for f in fs if f.endswith(('.kt', '.java'))]
per_file = {}
for p, _, _ in errors:
    per_file[p] = per_file.get(p, 0) + 1
def part_of(path):
    d = os.path.dirname(path)
    for name, folders in parts:
        if d in folders:
            return name
    return 'other'
rows = {}
for f in files:
    r = rows.setdefault(part_of(f), [0, 0, 0])
    r[0] += per_file.get(f, 0); r[1] += per_file.get(f, 0) == 0; r[2] += 1
stubs_err = sum(n for p, n in per_file.items() if not p.startswith(('.', '/')) and p.split('/')[0] in ('stubs', 'app', '..'))
print(f'{"part":6} {"errors":>7} {"files without error":>22}')
for name in [n for n, _ in parts] + ['other']:
    if name in rows:
        e, ok, n = rows[name]
        print(f'{name:6} {e:7} {ok:>14} of {n}')
tot = [sum(r[i] for r in rows.values()) for i in range(3)]
print(f'{"total":6} {len(errors):7} {tot[1]:>14} of {tot[2]}   (errors outside src/main/java: {len(errors) - tot[0]})')
print('full list: target/gap-report.txt')
