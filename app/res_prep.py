# Copies an AAR's res/ for aapt v1: <id> tags as items, <macro>s expanded, android: attributes that
# the framework lacks dropped, formats on android: attributes and duplicates removed, @id/ made @+id/.
import os, re, sys, shutil
src, dst = sys.argv[1], sys.argv[2]
MAXV = 29
macros = {}
FW = set(open(sys.argv[3]).read().split())
def known(m):
    return m.group(0) if m.group(1) in FW else ''
for root, dirs, files in os.walk(src):
    for f in files:
        if f.endswith('.xml') and 'values' in root:
            for n, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding='utf-8').read()):
                macros[n] = v.strip()
def expand(s):
    for _ in range(5):
        s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
    return s
def dedupe_styleable(m):
    seen = set(); out = []
    for line in re.split(r'(?=<attr\b)', m.group(0)):
        a = re.match(r'<attr name="(android:[^"]+)"\s*/>', line)
        if a and a.group(1) in seen:
            line = line[a.end():]
        elif a:
            seen.add(a.group(1))
        out.append(line)
    return ''.join(out)
for root, dirs, files in os.walk(src):
    rel = os.path.relpath(root, src)
    m = re.search(r'-v(\d+)', rel)
    if m and int(m.group(1)) > MAXV: continue
    os.makedirs(os.path.join(dst, rel), exist_ok=True)
    for f in files:
        p = os.path.join(root, f); q = os.path.join(dst, rel, f)
        if f.endswith('.xml'):
            s = open(p, encoding='utf-8').read()
            if rel.startswith('values'):
                s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<macro\b[^>]*>.*?</macro>|<macro\b[^>]*/>', '', s, flags=re.S)
                s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
                s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
                s = re.sub(r'<attr name="android:([A-Za-z_0-9]+)"\s*/>', known, s)
                s = re.sub(r'<item name="android:([A-Za-z_0-9]+)"[^>]*>[^<]*</item>', known, s)
                s = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe_styleable, s, flags=re.S)
            else:
                s = re.sub(r'"@id/', '"@+id/', s)
            open(q, 'w', encoding='utf-8').write(expand(s))
        else:
            shutil.copyfile(p, q)
