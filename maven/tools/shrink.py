#!/usr/bin/env python3
"""Finds the largest set of src/main/java files that compiles: compiles everything but the files listed in START
(default: the two given R files), drops each file that has an error of its own, and repeats until the rest compiles.
Writes the files left out to OUT, one a line; maven/tools/mk-notbuilt.py turns that into maven/not-built.txt.
usage: shrink.py [START [OUT]]   (run after `mvn -B install`, which generates the R classes it compiles with)"""
import os, re, subprocess, sys
root = os.path.abspath(os.path.join(os.path.dirname(__file__), '..', '..'))
src = os.path.join(root, 'src/main/java')
gen = os.path.join(root, 'maven/app/target/generated-sources/r')
start = sys.argv[1] if len(sys.argv) > 1 else None
outf = sys.argv[2] if len(sys.argv) > 2 else os.path.join(root, 'maven/app/target/probe/excluded.txt')
allf = sorted(os.path.relpath(os.path.join(d, f), src) for d, _, fs in os.walk(src) for f in fs if f.endswith(('.kt', '.java')))
excl = set(l.strip() for l in open(start) if l.strip() and not l.startswith('#')) if start else \
    {'com/yc/weatheralarm/R.java', 'com/yc/weatheralarm/core/R.java'}
probe = os.path.join(root, 'maven/app/target/probe/out')
while True:
    inc = [os.path.join(src, f) for f in allf if f not in excl]
    r = subprocess.run([os.path.join(root, 'maven/tools/kc.sh'), probe, gen, os.path.join(root, 'stubs/android/src')] + inc,
                       capture_output=True, text=True)
    print(len(inc), r.stdout.strip().replace('\n', '; '), flush=True)
    bad = set()
    for name, rx in (('kerrors.txt', r'(\S+?):\d+:\d+: error'), ('javac.log', r'(\S+\.java):\d+: error')):
        p = os.path.join(probe, name)
        if not bad and os.path.exists(p):
            for l in open(p):
                m = re.match(rx, l)
                if m:
                    f = os.path.relpath(os.path.abspath(m.group(1)), src)
                    if not f.startswith('..'):
                        bad.add(f)
    if not bad:
        break
    excl |= bad
with open(outf, 'w') as fh:
    fh.write('\n'.join(sorted(excl)) + '\n')
print('left out:', len(excl), '->', outf)
