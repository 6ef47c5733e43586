#!/usr/bin/env python3
"""Writes maven/not-built.txt from shrink.py's output: the R files, then the "# Stay out" sections (kept from
STAYS, default the current maven/not-built.txt, each with its reason; a pattern is kept while a file it names is
left out), then every other left-out file under "not brought in yet", by folder.
usage: mk-notbuilt.py EXCLUDED [STAYS] > maven/not-built.txt"""
import collections, fnmatch, os, sys
root = os.path.abspath(os.path.join(os.path.dirname(__file__), '..', '..'))
src = os.path.join(root, 'src/main/java')
excl = {l.strip() for l in open(sys.argv[1]) if l.strip() and not l.startswith('#')}
excl = {e for e in excl if os.path.exists(os.path.join(src, e))}
stays = sys.argv[2] if len(sys.argv) > 2 else os.path.join(root, 'maven/not-built.txt')
r_files = ['com/yc/weatheralarm/R.java', 'com/yc/weatheralarm/core/R.java']
out = ['# Source files under src/main/java that the build leaves out (Ant patterns, one a line; "#" lines give the reason',
       '# for the lines below them). The README points here; maven/tools/mk-notbuilt.py rewrites it.',
       '# Replaced by the R classes that aapt generates from res/ (maven/res/res-pipeline.sh pins every value these give):']
out += r_files
covered = set(r_files)
block, in_stay, prev_comment = [], False, False
for line in open(stays):
    line = line.rstrip('\n')
    if line.startswith('#'):
        if prev_comment and block:  # a reason that goes on over several lines
            block.append(line)
        else:
            in_stay = line.startswith('# Stay out')
            block = [line] if in_stay else []
        prev_comment = True
        continue
    prev_comment = False
    if not in_stay or not line:
        continue
    hits = {e for e in excl if fnmatch.fnmatch(e, line.replace('**', '*'))}
    if hits:
        out.extend(block); block = []
        out.append(line); covered |= hits
groups = collections.OrderedDict()
for e in sorted(excl - covered):
    parts = e.split('/')
    key = '/'.join(parts[:4] if parts[:3] == ['com', 'yc', 'weatheralarm'] else parts[:2])
    groups.setdefault(key if not key.endswith(('.kt', '.java')) else os.path.dirname(key), []).append(e)
out.append('# Not brought in yet: they do not compile yet (a class or member they use is missing or still under a renamed')
out.append('# library name, or they use a file listed here); the issue of their folder brings them in:')
for g, fs in groups.items():
    out.append('# - %s (%d)' % (g, len(fs)))
    out.extend(fs)
print('\n'.join(out))
