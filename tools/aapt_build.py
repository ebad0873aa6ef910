#!/usr/bin/env python3
"""Resource step of the Maven build (run by exec-maven-plugin in generate-sources).

Inputs: the AAR lists written by maven-dependency-plugin:build-classpath, the app's
manifest/res/assets and the hand-kept R.java. Outputs:
  target/aapt/resources.ap_          resource apk for Robolectric (binary resources)
  target/generated-sources/aapt/     R.java of every library package (final ids)
  target/classes, target/test-classes  classes.jar (+ libs/*.jar) of the AARs
Fails if aapt's R for the app package differs from the given R.java in any field.
"""
import argparse, os, re, shutil, subprocess, sys, zipfile

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import rjava

ap = argparse.ArgumentParser()
ap.add_argument('--basedir', default='.')
ap.add_argument('--package', required=True)
ap.add_argument('--manifest', default='src/main/AndroidManifest.xml')
ap.add_argument('--res', default='src/main/res')
ap.add_argument('--assets', default='src/main/assets')
ap.add_argument('--given-r', required=True)
ap.add_argument('--aars-main', default='target/aars-main.txt')
ap.add_argument('--framework', default='/usr/share/android-framework-res/framework-res.apk')
ap.add_argument('--aapt', default='aapt')
ap.add_argument('--android-all', help='android-all jar: enables framework_ext.py (resources newer than API 29)')
a = ap.parse_args()
os.chdir(a.basedir)

T = 'target'
OUT, GEN = os.path.join(T, 'aapt'), os.path.join(T, 'generated-sources', 'aapt')
for d in (OUT, GEN):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)

def aar_list(path):
    # the class path lists each AAR as its classes.jar (tools/aar-install.sh); the .aar lies beside it
    txt = open(path).read().strip() if os.path.exists(path) else ''
    return [p[:-4] + '.aar' for p in txt.split(os.pathsep) if p.endswith('.jar') and os.path.exists(p[:-4] + '.aar')]

main_aars = aar_list(a.aars_main)

def sanitize(path):
    """aapt2-only syntax found in AAR values files, rewritten for aapt v1."""
    txt = open(path, encoding='utf-8').read()
    if os.path.basename(os.path.dirname(path)).split('-')[0] != 'values':
        # aapt v1 does not see an @+id declared further down the same file
        new = txt.replace('"@id/', '"@+id/')
        if new != txt:
            open(path, 'w', encoding='utf-8').write(new)
        return
    new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', txt)
    new = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
    # a fraction in <dimen> (material 1.9): aapt v1 takes it only as an item of format fraction
    new = re.sub(r'<dimen\s+name="([^"]+)"\s*>([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    # format="" on a framework attr inside <declare-styleable>: aapt v1 takes it as a redefinition
    new = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', new)
    new = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>', r'<attr name="\1"/>', new)
    if new != txt:
        open(path, 'w', encoding='utf-8').write(new)
        print('aapt: rewrote aapt2-only syntax in ' + path)

def expand_macros(res_dirs):
    """aapt2's <macro name="x">value</macro> (material 1.9+): drop each and put its value where
    @macro/x stands, in every res dir given."""
    macros, files = {}, []
    for rd in res_dirs:
        for root, _, fs in os.walk(rd):
            files += [os.path.join(root, f) for f in fs if f.endswith('.xml')]
    for f in files:
        txt = open(f, encoding='utf-8').read()
        if '<macro' in txt:
            macros.update(re.findall(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', txt))
            open(f, 'w', encoding='utf-8').write(re.sub(r'\s*<macro\s+name="[^"]+"\s*>[^<]*</macro>', '', txt))
    for _ in range(3):  # a macro's value may name another macro
        macros = {k: re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], v) for k, v in macros.items()}
    for f in files:
        txt = open(f, encoding='utf-8').read()
        if '@macro/' in txt:
            open(f, 'w', encoding='utf-8').write(re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)].strip(), txt))

lib_res, packages = [], []
for aar in main_aars:
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        pkg = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode('utf-8')).group(1)
        res = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        if not res:
            continue
        for n in res:
            z.extract(n, os.path.join(OUT, 'aars', name))
            if n.endswith('.xml'):
                sanitize(os.path.join(OUT, 'aars', name, n))
    lib_res.append(os.path.join(OUT, 'aars', name, 'res'))
    if pkg != a.package and pkg not in packages:
        packages.append(pkg)

expand_macros(lib_res)

app_res = os.path.join(OUT, 'app-res')
if os.path.isdir(a.res):
    shutil.copytree(a.res, app_res)
os.makedirs(os.path.join(app_res, 'values'), exist_ok=True)
# aapt v1 has no res/navigation/: each graph becomes res/xml/<name>__nav.xml plus an alias
# <item type="navigation" name="<name>">@xml/<name>__nav</item>, so R.navigation.<name> keeps its id
nav = os.path.join(app_res, 'navigation')
if os.path.isdir(nav):
    os.makedirs(os.path.join(app_res, 'xml'), exist_ok=True)
    items = []
    for f in sorted(os.listdir(nav)):
        n = f.rsplit('.', 1)[0]
        shutil.move(os.path.join(nav, f), os.path.join(app_res, 'xml', n + '__nav.xml'))
        items.append('  <item type="navigation" name="%s">@xml/%s__nav</item>' % (n, n))
    os.rmdir(nav)
    open(os.path.join(app_res, 'values', 'zz_navigation.xml'), 'w').write('<resources>\n' + '\n'.join(items) + '\n</resources>\n')
for root, _, files in os.walk(app_res):
    for f in files:
        if f.endswith('.xml'):
            sanitize(os.path.join(root, f))

includes = ['-I', a.framework]
if a.android_all:
    subprocess.run([sys.executable, os.path.join(os.path.dirname(os.path.abspath(__file__)), 'framework_ext.py'),
                    a.framework, a.android_all, OUT, app_res] + lib_res, check=True)
    if os.path.exists(os.path.join(OUT, 'framework-ext.apk')):
        includes += ['-I', os.path.join(OUT, 'framework-ext.apk')]

def aapt(extra):
    cmd = [a.aapt, 'package', '-f', '-m', '--auto-add-overlay', '-M', a.manifest] + includes + ['-S', app_res]
    for r in lib_res:
        cmd += ['-S', r]
    cmd += extra
    open(os.path.join(OUT, 'aapt-command.txt'), 'a').write(' '.join(cmd) + '\n')
    subprocess.run(cmd, check=True)

# pass 1, nothing pinned: which resource types exist at all (aapt puts attr first by itself)
pass1 = os.path.join(OUT, 'pass1')
os.makedirs(pass1)
aapt(['-J', pass1])
found = rjava.parse(os.path.join(pass1, *a.package.split('.'), 'R.java'))

# public.xml: every id of the given R.java, plus one entry of each other type, so that
# aapt v1 fills no type into slot 0x01 ("First type is not attr!" when attr is not 0x01)
given = rjava.parse(a.given_r)
pub = os.path.join(app_res, 'values', 'zz_public_from_R.xml')
rjava.cmd_public(a.given_r, pub, [a.res] if os.path.isdir(a.res) else [], found)
used = {next(iter(d.values())) >> 16 & 0xff for t, d in given.items() if t != 'styleable' and d}
free = (i for i in range(2, 0x100) if i not in used)
extra = []
for t in sorted(found):
    if t in given and t != 'styleable' and found[t] and not set(given[t]) & set(found[t]):
        # a type of R.java none of whose entries res/ defines yet: still pinned at its type id
        ids = given[t].values()
        extra.append('  <public type="%s" name="%s" id="0x%08x"/>' % (t, min(found[t]), max(ids) + 1))
    if t in ('styleable',) or t in given or not found[t]:
        continue
    name = min(found[t])
    extra.append('  <public type="%s" name="%s" id="0x7f%02x0000"/>' % (t, name, next(free)))
txt = open(pub).read().replace('</resources>', '\n'.join(extra) + '\n</resources>')
open(pub, 'w').write(txt)

apk = os.path.join(OUT, 'resources.ap_')
cmd = ['-F', apk, '-J', GEN]
if os.path.isdir(a.assets):
    cmd += ['-A', a.assets]
if packages:
    cmd += ['--extra-packages', ':'.join(packages)]
aapt(cmd)

app_r = os.path.join(GEN, *a.package.split('.'), 'R.java')
if rjava.cmd_compare(a.given_r, app_r, found):
    sys.exit('aapt assigned ids that differ from ' + a.given_r)
os.rename(app_r, os.path.join(OUT, 'R.generated-for-app.java'))  # the given R.java is the one compiled
print('aapt: %d library res dirs, %d extra packages, %d AARs -> %s' %
      (len(lib_res), len(packages), len(main_aars), apk))
