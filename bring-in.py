#!/usr/bin/env python3
"""Brings into the build every file of src/main/java and stubs/ that compiles: starts from the files without
error in the last gap report (target/gap-report.txt), compiles the build, leaves out each file that fails and
repeats until the build compiles. Writes the files still left out to left-out.txt: first the first commit's, then
the added ones that wait on them. With --keep, what left-out.txt names stays out too."""
import os, re, shutil, subprocess, sys
root = os.path.dirname(os.path.abspath(__file__))
os.chdir(root)
def sources(base):
    return {os.path.join(d, f) for d, _, fs in os.walk(base) for f in fs if f.endswith(('.kt', '.java'))}
first = set(subprocess.run(['git', 'ls-tree', '-r', '--name-only', subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'],
        capture_output=True, text=True).stdout.split()[-1]], capture_output=True, text=True).stdout.split())
def repo_path(p):
    return p if p.startswith(('stubs/', 'src/')) else 'src/main/java/' + p
# javac in the gap report can't see Kotlin supertypes, so its "does not override" is left to the real compile
excluded = {repo_path(l.split(':')[0]) for l in open('target/gap-report.txt') if 'does not override or implement' not in l}
if '--keep' in sys.argv:  # also keeps out what left-out.txt names now
    excluded |= set(open('left-out.txt').read().split())
copy = os.path.join(root, 'app/target/src') + '/'
split = set(open('split-out.txt').read().split()) if os.path.exists('split-out.txt') else set()
def write():
    global excluded
    excluded &= files
    with open('left-out.txt', 'w') as f:
        f.write(''.join(p + '\n' for p in sorted(excluded & first)))
        f.write(''.join(p + '\n' for p in sorted(excluded - first)))
for i in range(60):
    files = (sources('src/main/java') | sources('stubs')) - split  # split-out.txt: merged classes built from a copy
    write()
    shutil.rmtree('app/target/classes', ignore_errors=True)  # no class of an earlier round may stand in for a source
    log = subprocess.run(['mvn', '-B', 'compile'], capture_output=True, text=True).stdout
    if 'BUILD SUCCESS' in log:
        break
    bad = {m.group(1).replace(copy, '') for m in re.finditer(r'^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))[:\[]', log, re.M)}
    bad |= {m.group(1).replace(copy, '') for m in re.finditer(r'File being compiled: (?:file://)?(/\S+?\.kt)', log)}
    bad = {p for p in bad if p in files} - excluded
    with open('target/bring-in-rounds.txt', 'a' if i else 'w') as f:  # why each file was left out, round by round
        f.writelines(f'round {i}: {l}\n' for l in sorted({l.replace(copy, '') for l in re.findall(r'^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java)[:\[].*)$', log, re.M)}))
        f.writelines(f'round {i}: {m.group(1).replace(copy, "")}: compiler crash: {m.group(2)[:300]}\n' for m in re.finditer(r'File being compiled: (?:file://)?(/\S+?\.kt)\S*\s*\n.*?(?:The root cause|Caused by)[^\n]*?:\s*([^\n]*)', log, re.S))
    print(f'round {i}: {len(bad)} more left out')
    if not bad:
        open('target/bring-in.log', 'w').write(log)
        print(log[-3000:])
        raise SystemExit('the build fails outside the files that can be left out')
    excluded |= bad
print(f'in the build: {len(files - excluded)} files; left out: {len(excluded & first)} first-commit, {len(excluded - first)} added')
