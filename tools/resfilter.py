#!/usr/bin/env python3
"""Rewrites a library's res folder into one that Android 10's aapt reads: drops -v30+ folders,
turns <id> and <font> tags into items, inlines <macro> values, drops android:lStar and repeated attrs."""
import os, re, shutil, sys
src, dst = sys.argv[1], sys.argv[2]
shutil.rmtree(dst, ignore_errors=True); os.makedirs(dst)
macros = {}
for root, _, fs in os.walk(src):
    for f in fs:
        if f.endswith('.xml') and 'values' in root:
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2)
for d in os.listdir(src):
    if re.search(r'-v(3\d)\b', d): continue
    os.makedirs(os.path.join(dst, d))
    for f in os.listdir(os.path.join(src, d)):
        p = os.path.join(src, d, f); q = os.path.join(dst, d, f)
        if not f.endswith('.xml'): shutil.copy(p, q); continue
        s = open(p, encoding='utf-8').read()
        s = re.sub(r'<macro name="[^"]+">[^<]*</macro>\s*', '', s)
        s = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', s)
        s = re.sub(r'<font name="([^"]+)">([^<]*)</font>', r'<item name="\1" type="font">\2</item>', s)
        s = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', s)
        s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', s)
        s = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        if '/layout' in p: s = s.replace('"@id/', '"@+id/')
        def dedupe(m):
            seen = set(); out = []
            for line in m.group(0).split('\n'):
                a = re.search(r'<attr name="([^"]+)"\s*/>', line)
                if a and a.group(1) in seen: continue
                if a: seen.add(a.group(1))
                out.append(line)
            return '\n'.join(out)
        s = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, s, flags=re.S)
        open(q, 'w', encoding='utf-8').write(s)
