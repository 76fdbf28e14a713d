#!/usr/bin/env python3
"""Rewrites src/main/res/values/public.xml: every resource defined in src/main/res whose name one of
the R$*.java files of the first commit gives is pinned to the id that file gives (aapt v1 honours
public.xml). Run it after adding resources."""
import glob, os, re

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
java = os.path.join(root, 'src/main/java')
res = os.path.join(root, 'src/main/res')

given = {}
for f in glob.glob(java + '/**/R$*.java', recursive=True):
    kind = f.rsplit('R$', 1)[1][:-5]
    # aapt v1 wants attr as the first type (0x7f01...), so the given 0x7f03... attr ids can't be pinned.
    if kind in ('styleable', 'attr'):
        continue
    for name, value in re.findall(r'static final int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', open(f).read()):
        given[(kind, name)] = int(value, 0)

defined = {}
for f in glob.glob(res + '/*/*'):
    folder = os.path.basename(os.path.dirname(f)).split('-')[0]
    if folder == 'values':
        if os.path.basename(f) == 'public.xml':
            continue
        text = open(f).read()
        for tag, name in re.findall(r'<(\w+)[^>]*\bname="([^"]+)"', text):
            kind = {'item': None, 'declare-styleable': None}.get(tag, tag)
            if tag == 'item':
                m = re.search(r'<item[^>]*type="(\w+)"[^>]*name="%s"|<item[^>]*name="%s"[^>]*type="(\w+)"' % (name, name), text)
                kind = m and (m.group(1) or m.group(2))
            if kind:
                defined[(kind, name.replace('.', '_'))] = name
    else:
        base = os.path.basename(f).split('.')[0]
        defined[(folder, base)] = base
        if folder == 'layout' or folder == 'menu':
            for name in re.findall(r'@\+id/(\w+)', open(f).read()):
                defined[('id', name)] = name

lines = ['<?xml version="1.0" encoding="utf-8"?>',
         '<!-- Written by build/public_ids.py: the ids that the R$*.java files give. -->', '<resources>']
for (kind, name), value in sorted(given.items(), key=lambda kv: kv[1]):
    if (kind, name) in defined:
        lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (kind, defined[(kind, name)], value))
lines.append('</resources>')
open(os.path.join(res, 'values/public.xml'), 'w').write('\n'.join(lines) + '\n')
