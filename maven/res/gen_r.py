#!/usr/bin/env python3
"""Write library R classes from the compiled table's symbols (aapt --output-text-symbols R.txt).

usage: gen_r.py <table R.txt> <perm 01:04,04:01> <out src dir> <pkg>=<library R.txt> ...
Each library gets only the names its own AAR R.txt lists (as the Android Gradle plugin does), with the ids of
the final table (type ids permuted as in remap_ids.py). Names a library lists that the table lacks are reported.
"""
import re, sys, os

table_txt, perm_s, out = sys.argv[1:4]
perm = {int(a, 16): int(b, 16) for a, b in (p.split(':') for p in perm_s.split(','))}
CARRIER_BACK = {'transition': 'navigation'}

def rid(v):
    if (v >> 24) == 0x7f and ((v >> 16) & 0xff) in perm:
        return (v & 0xff00ffff) | (perm[(v >> 16) & 0xff] << 16)
    return v

table = {}
for line in open(table_txt):
    p = line.split(None, 3)
    if len(p) < 4: continue
    kind, typ, name, val = p
    typ = CARRIER_BACK.get(typ, typ)
    if kind == 'int[]':
        ids = [rid(int(x, 16)) for x in re.findall(r'0x[0-9a-fA-F]+', val)]
        table[(typ, name)] = ('int[]', ids)
    else:
        v = val.strip()
        table[(typ, name)] = ('int', rid(int(v, 16)) if v.startswith('0x') else int(v))

total_missing = 0
for spec in sys.argv[4:]:
    pkg, rtxt = spec.split('=', 1)
    want = {}
    if rtxt == 'ALL':   # the app's own R classes: every name of the table (as AGP's non-namespaced app R)
        for (typ, name) in table: want.setdefault(typ, []).append(name)
    for line in (open(rtxt) if rtxt != 'ALL' else []):
        p = line.split(None, 3)
        if len(p) >= 3:
            want.setdefault(p[1], []).append(p[2])
    missing = []
    d = os.path.join(out, *pkg.split('.')); os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write(f'package {pkg};\n\npublic final class R {{\n    private R() {{}}\n')
        for typ in sorted(want):
            f.write(f'    public static final class {typ} {{\n        private {typ}() {{}}\n')
            for name in sorted(set(want[typ])):
                e = table.get((typ, name))
                if e is None:
                    missing.append(f'{typ}/{name}'); continue
                if e[0] == 'int[]':
                    f.write(f'        public static final int[] {name} = {{ ' + ', '.join(f'0x{x:08x}' for x in e[1]) + ' };\n')
                elif typ == 'styleable':
                    f.write(f'        public static final int {name} = {e[1]};\n')
                else:
                    f.write(f'        public static final int {name} = 0x{e[1]:08x};\n')
            f.write('    }\n')
        f.write('}\n')
    total_missing += len(missing)
    if missing:
        print(f'{pkg}: {len(missing)} names not in table: {" ".join(missing[:8])}{" ..." if len(missing) > 8 else ""}')
print(f'wrote {len(sys.argv) - 4} R classes, {total_missing} missing names')
