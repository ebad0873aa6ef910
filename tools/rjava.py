#!/usr/bin/env python3
"""R.java helper for the aapt v1 pipeline.

  rjava.py public  GIVEN_R.java OUT_public.xml [RES_DIR...]
      write <public> entries pinning every id of GIVEN_R.java (styleable excluded:
      it is derived from declare-styleable). Field names are mapped back to resource
      names by scanning RES_DIRs (style "Base.Theme.X" -> field Base_Theme_X).
  rjava.py compare GIVEN_R.java GENERATED_R.java
      every field (ints and styleable int[]) of GIVEN must exist in GENERATED with the
      same value; exit 1 and list the differences otherwise.
"""
import os, re, sys

def parse(path):
    """-> {type: {name: int or tuple}} ; understands hand-kept and aapt formats."""
    src = open(path, encoding='utf-8').read()
    src = re.sub(r'/\*.*?\*/', '', src, flags=re.S)
    src = re.sub(r'//[^\n]*', '', src)
    out, consts = {}, {}
    heads = list(re.finditer(r'static final class (\w+)', src))
    for i, m in enumerate(heads):
        t = m.group(1)
        body = src[m.end():heads[i + 1].start() if i + 1 < len(heads) else len(src)]
        d = out.setdefault(t, {})
        for f in re.finditer(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', body):
            d[f.group(1)] = int(f.group(2), 0)
            consts['R.%s.%s' % (t, f.group(1))] = int(f.group(2), 0)
        for f in re.finditer(r'int\[\]\s+(\w+)\s*=\s*\{(.*?)\}\s*;', body, flags=re.S):
            d[f.group(1)] = tuple(x.strip() for x in f.group(2).split(',') if x.strip())
    for t, d in out.items():  # resolve R.attr.x references in arrays
        for k, v in d.items():
            if isinstance(v, tuple):
                d[k] = tuple(consts[x] if x in consts else int(x, 0) for x in v)
    return out

def res_names(res_dirs):
    """field name -> real resource name, per type, from values/*.xml and file names."""
    names = {}
    for rd in res_dirs:
        for sub in sorted(os.listdir(rd)):
            p = os.path.join(rd, sub)
            typ = sub.split('-')[0]
            if typ == 'values':
                for fn in os.listdir(p):
                    txt = open(os.path.join(p, fn), encoding='utf-8').read()
                    for m in re.finditer(r'<(\w[\w-]*)\s+[^>]*?name="([^"]+)"', txt):
                        tag, name = m.group(1), m.group(2)
                        t = {'item': None, 'string-array': 'array', 'integer-array': 'array',
                             'declare-styleable': None}.get(tag, tag)
                        tm = re.search(r'type="(\w+)"', m.group(0))
                        if tm: t = tm.group(1)
                        if t: names.setdefault(t, {})[name.replace('.', '_').replace(':', '_')] = name
            else:
                for fn in os.listdir(p):
                    n = fn.split('.')[0]
                    names.setdefault(typ, {})[n] = n
    return names

def cmd_public(given, out, res_dirs, found=None):
    r = parse(given)
    if found is not None:  # only the resources that exist: R.java names some that nothing defines
        r = {t: {f: v for f, v in d.items() if f in found.get(t, {})} for t, d in r.items()}
    names = res_names(res_dirs) if res_dirs else {}
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for t in sorted(r):
        if t == 'styleable':
            continue
        for f, v in sorted(r[t].items(), key=lambda kv: kv[1]):
            lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (t, names.get(t, {}).get(f, f), v))
            if t == 'id':  # aapt v1 takes an @+id/ of a library layout for no definition of a public id
                lines.append('  <item type="id" name="%s"/>' % f)
    lines.append('</resources>')
    open(out, 'w').write('\n'.join(lines) + '\n')

def cmd_compare(given, generated, found=None):
    a, b = parse(given), parse(generated)
    if found is not None:
        missing = sum(1 for t, d in a.items() for f in d if f not in found.get(t, {}))
        print('%d fields of %s have no resource (not defined in res/)' % (missing, given))
        a = {t: {f: v for f, v in d.items() if f in found.get(t, {})} for t, d in a.items()}
    bad, n = [], 0
    for t, d in a.items():
        for f, v in d.items():
            n += 1
            w = b.get(t, {}).get(f)
            if w != v:
                bad.append('R.%s.%s: given %s, generated %s' % (t, f, v, w))
    print('compared %d fields of %s: %d differ' % (n, given, len(bad)))
    for x in bad[:50]:
        print('  ' + x)
    return 1 if bad else 0

if __name__ == '__main__':
    c = sys.argv[1]
    if c == 'public': cmd_public(sys.argv[2], sys.argv[3], sys.argv[4:])
    elif c == 'compare': sys.exit(cmd_compare(sys.argv[2], sys.argv[3]))
    else: sys.exit(__doc__)
