#!/usr/bin/env python3
"""Staged build: mirrors src/main/java into a build folder as symbolic links, leaving out every
source that the left-out list names (paths relative to src/main/java, '#' starts a comment).
usage: stage.py <src/main/java> <left-out list> <out dir>"""
import os, sys
src, listing, out = (os.path.abspath(a) for a in sys.argv[1:4])
left = set()
for line in open(listing):
    line = line.split('#')[0].strip()
    if line:
        left.add(line)
want = {}
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src)
        if rel not in left and f.endswith(('.kt', '.java')):
            want[rel] = os.path.join(src, rel)
missing = sorted(l for l in left if not os.path.exists(os.path.join(src, l)))
if missing:
    sys.exit('left-out list names files that do not exist:\n  ' + '\n  '.join(missing))
for root, dirs, files in os.walk(out, topdown=False):
    for f in files:
        p = os.path.join(root, f)
        if os.path.relpath(p, out) not in want:
            os.remove(p)
    if root != out and not os.listdir(root):
        os.rmdir(root)
for rel, target in want.items():
    p = os.path.join(out, rel)
    if os.path.islink(p) and os.readlink(p) == target:
        continue
    os.makedirs(os.path.dirname(p), exist_ok=True)
    if os.path.lexists(p):
        os.remove(p)
    os.symlink(target, p)
print(f'stage: {len(want)} sources in the build, {len(left)} left out')
