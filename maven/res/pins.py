#!/usr/bin/env python3
"""Read the app's given R.java files, write aapt-space public.xml (+ ids.xml) for resources defined in res/.

usage: pins.py <res dir to scan (app res)> <out values dir> <perm e.g. 01:04,04:01> R.java...
 - target ids come from the R files (hex or decimal); ViewIds is treated as 'id'
 - only names that <res dir> defines get a <public> line (aapt 1 rejects public symbols that are not defined),
   except ids, which are all declared in ids.xml and pinned
 - aapt 1 insists that type 0x01 is attr ('First type is not attr!'), so type ids are permuted
   by <perm> here and permuted back in the compiled table by remap_ids.py
"""
import re, sys, os, glob
import xml.etree.ElementTree as ET

resdir, outdir, perm_s = sys.argv[1:4]
# optional: PINS_EXTRA_RES=dir1:dir2 (library res dirs) -> names they define are pinned too
extra_dirs = [d for d in os.environ.get('PINS_EXTRA_RES', '').split(':') if d]
perm = {int(a, 16): int(b, 16) for a, b in (p.split(':') for p in perm_s.split(','))}
target = {}
for f in sys.argv[4:]:
    cls = None; arrays = {}
    for line in open(f):
        m = re.search(r'class (\w+)', line)
        if m: cls = {'ViewIds': 'id'}.get(m.group(1), m.group(1)); continue
        m = re.search(r'static final int\[\] (\w+) = \{([^}]*)\}', line)
        if m and cls == 'styleable':
            arrays[m.group(1)] = [int(x, 0) for x in re.findall(r'0x[0-9a-fA-F]+|\d+', m.group(2))]; continue
        m = re.search(r'static final int (\w+) = (0x[0-9a-fA-F]+|\d+);', line)
        if m and cls == 'styleable':
            # <Styleable>_<attr> = index -> the attr's id is arrays[Styleable][index]
            for sname in sorted(arrays, key=len, reverse=True):
                if m.group(1).startswith(sname + '_'):
                    an = m.group(1)[len(sname) + 1:]
                    v = arrays[sname][int(m.group(2), 0)]
                    if not an.startswith('android_') and (v >> 24) == 0x7f:
                        k = ('attr', an)
                        if k in target and target[k] != v: sys.exit(f'conflict {k}: {hex(target[k])} vs {hex(v)}')
                        target[k] = v
                    break
            continue
        if m and cls != 'styleable':
            v = int(m.group(2), 0)
            k = (cls, m.group(1))
            if k in target and target[k] != v: sys.exit(f'conflict {k}: {hex(target[k])} vs {hex(v)}')
            target[k] = v

# extra pins: literal resource ids in the code that neither R file names (type name id per line, # comments)
for f in [x for x in os.environ.get('PINS_EXTRA_FILE', '').split(':') if x and os.path.exists(x)]:
    for line in open(f):
        line = line.split('#')[0].split()
        if len(line) == 3:
            k = (line[0], line[1]); v = int(line[2], 0)
            if k in target and target[k] != v: sys.exit(f'conflict {k}: {hex(target[k])} vs {hex(v)}')
            target[k] = v

# what res/ defines
defined = set()
real = {}   # (type, R name with '_') -> name as written in XML (styles use '.')
VALUE_TYPES = {'string-array': 'array', 'integer-array': 'array', 'array': 'array', 'declare-styleable': None}
for vf in [f for r in [resdir] + extra_dirs for f in glob.glob(os.path.join(r, 'values*', '*.xml'))]:
    if os.path.basename(vf) in ('public.xml', 'ids.xml'): continue
    for el in ET.parse(vf).getroot():
        t = VALUE_TYPES.get(el.tag, el.tag)
        if el.tag == 'item': t = el.get('type')
        if el.tag == 'declare-styleable':
            for a in el.findall('attr'):
                if ':' not in a.get('name') and (a.get('format') or len(a)): defined.add(('attr', a.get('name')))
            continue
        if t:
            nm = el.get('name') or ''; defined.add((t, nm.replace('.', '_'))); real[(t, nm.replace('.', '_'))] = nm
for d in [d for r in [resdir] + extra_dirs for d in glob.glob(os.path.join(r, '*'))]:
    t = os.path.basename(d).split('-')[0]
    if t == 'values': continue
    for f in os.listdir(d):
        defined.add((t, f.split('.')[0]))

# aapt 1 (API 29) rejects res/navigation: navigation graphs are compiled in res/transition
# ('transition' and 'navigation' have the same length; remap_ids.py renames the type back in place)
CARRIER = {'navigation': 'transition'}
defined |= {(t2, n) for (t, n) in defined for t2, c in CARRIER.items() if t == c}

def aapt_id(v):
    t = (v >> 16) & 0xff
    return (v & 0xff00ffff) | (perm.get(t, t) << 16)

os.makedirs(outdir, exist_ok=True)
with open(os.path.join(outdir, 'pins_ids.xml'), 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (t, n) in sorted(target):
        if t == 'id' and ('id', n) not in defined: f.write(f'    <item type="id" name="{n}"/>\n')
    f.write('</resources>\n')
n_pub = 0; missing = []
with open(os.path.join(outdir, 'public.xml'), 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (t, n), v in sorted(target.items(), key=lambda kv: kv[1]):
        if t == 'id' or (t, n) in defined:
            f.write(f'    <public type="{CARRIER.get(t, t)}" name="{real.get((t, n), n)}" id="0x{aapt_id(v):08x}"/>\n'); n_pub += 1
        else:
            missing.append(f'{t}/{n}')
    f.write('</resources>\n')
print(f'{len(target)} names in R files, {n_pub} pinned, {len(missing)} not defined in {resdir} (not pinned)')
for m in missing: print('  not pinned (undefined):', m)
