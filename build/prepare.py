#!/usr/bin/env python3
"""Build steps that Maven has no plugin for (run by exec-maven-plugin at generate-sources).

  prepare.py BASEDIR BUILD_DIR LEFT_OUT_FILE RES_DIR

1. AARs (copied to BUILD_DIR/aars by maven-dependency-plugin): classes.jar and libs/*.jar are
   unpacked into BUILD_DIR/classes; res/ is copied to BUILD_DIR/lib-res/<aar> and rewritten
   for Debian's aapt 1.
2. Sources: every file of src/main/java and stubs/ but those on the left-out list is linked into
   BUILD_DIR/src-main, the tree that kotlinc and javac compile. The committed R.java files are
   copied with the anim (0x7f01) and attr (0x7f04) type bytes swapped, since aapt 1 puts attr at 0x01.
3. Resources: src/main/res (RES_DIR) is copied to BUILD_DIR/app-res with a public.xml holding the committed
   id of every resource that exists; aapt packages it with the libraries' res and src/main/assets
   into BUILD_DIR/resources.ap_; each library gets its R class from its own R.txt names.
4. Robolectric's test_config.properties points at the resource APK and the manifest.
"""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

BASE, OUT, LEFT_OUT, RES = (os.path.abspath(a) for a in sys.argv[1:5])
PACKAGE = 'com.valroza.cck'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
R_FILES = ['lib/bible/R.java', 'com/valroza/cck/R.java', 'lib/page/core/R.java',
           'lib/common/libbiblecommon/R.java']
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'


def swap_type(value):
    t = (value >> 16) & 0xff
    if value >> 24 == 0x7f and t in (0x01, 0x04):
        return (value & 0xff00ffff) | ((0x05 - t) << 16)
    return value


def swapped_r(text):
    return re.sub(r'\b21\d{8}\b', lambda m: str(swap_type(int(m.group(0)))), text)


def newer(target, sources):
    if not os.path.exists(target):
        return True
    t = os.path.getmtime(target)
    return any(os.path.getmtime(s) > t for s in sources)


# ---------------------------------------------------------------- 1. AARs
def unpack_aars():
    aars = sorted(glob.glob(os.path.join(OUT, 'aars', '*.aar')))
    classes = os.path.join(OUT, 'classes')
    libs = []
    library_files = set()
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        res_dir = os.path.join(OUT, 'lib-res', name)
        stamp = os.path.join(OUT, 'lib-res', name + '.stamp')
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            manifest = ET.fromstring(z.read('AndroidManifest.xml'))
            pkg = manifest.get('package')
            rtxt = z.read('R.txt').decode() if 'R.txt' in names else ''
            listing = os.path.join(OUT, 'lib-res', name + '.classes')
            unpacked = open(listing).read().split('\n') if os.path.exists(listing) else []
            if newer(stamp, [aar]) or not unpacked or not all(os.path.exists(os.path.join(classes, n))
                                                             for n in unpacked if n):
                os.makedirs(classes, exist_ok=True)
                unpacked = []
                for jar in [n for n in names if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]:
                    tmp = os.path.join(OUT, 'aar-tmp.jar')
                    with open(tmp, 'wb') as f:
                        f.write(z.read(jar))
                    with zipfile.ZipFile(tmp) as j:
                        for n in j.namelist():
                            if n.endswith('/') or (n.startswith('META-INF/') and not n.endswith('.kotlin_module')
                                                   and not n.startswith('META-INF/services/')):
                                continue
                            j.extract(n, classes)
                            unpacked.append(n)
                    os.remove(tmp)
                os.makedirs(os.path.dirname(listing), exist_ok=True)
                with open(listing, 'w') as f:
                    f.write('\n'.join(unpacked))
            library_files.update(unpacked)
            if newer(stamp, [aar]):
                shutil.rmtree(res_dir, ignore_errors=True)
                res_names = [n for n in names if n.startswith('res/') and not n.endswith('/')]
                for n in res_names:
                    folder = n.split('/')[1]
                    m = re.search(r'-v(\d+)', folder)
                    if m and int(m.group(1)) > 29:
                        continue
                    dest = os.path.join(res_dir, n[4:])
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    data = z.read(n)
                    if n.endswith('.xml'):
                        data = rewrite_lib_xml(folder, data.decode('utf-8'), macros(z, res_names)).encode('utf-8')
                    with open(dest, 'wb') as f:
                        f.write(data)
                os.makedirs(os.path.dirname(stamp), exist_ok=True)
                open(stamp, 'w').close()
        libs.append((name, pkg, rtxt, res_dir if os.path.isdir(res_dir) else None))
    # The project's own classes of an earlier build go, so that a class left out now is not still
    # found there; target/classes then holds only the libraries' classes before each compile.
    for d, _, files in os.walk(classes):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), classes)
            if rel not in library_files:
                os.remove(os.path.join(d, f))
    return libs


_macro_cache = {}


def macros(z, res_names):
    key = z.filename
    if key not in _macro_cache:
        found = {}
        for n in res_names:
            if n.startswith('res/values') and n.endswith('.xml'):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(n).decode('utf-8')):
                    found[m.group(1)] = m.group(2).strip()
        _macro_cache[key] = found
    return _macro_cache[key]


def rewrite_lib_xml(folder, text, macro_values):
    """Rewrites a library resource file into what aapt 1 / API 29 accepts."""
    text = re.sub(r'@macro/([\w.]+)', lambda m: macro_values.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
    if folder.startswith('values'):
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                      r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
        text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
        text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
        text = re.sub(r'<item name="android:lStar">[^<]*</item>', '', text)
        text = re.sub(r'<attr name="android:lStar"[^>]*/>', '', text)

        def dedupe(m):
            seen = set()

            def one(a):
                n = a.group(1)
                if n in seen:
                    return ''
                seen.add(n)
                return a.group(0)
            return re.sub(r'<attr name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', one, m.group(0), flags=re.S)
        text = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)
    if folder.startswith('layout'):
        text = text.replace('"@id/', '"@+id/')
    return text


# ---------------------------------------------------------------- 2. sources
def left_out_patterns():
    pats = []
    if os.path.exists(LEFT_OUT):
        for line in open(LEFT_OUT, encoding='utf-8'):
            line = line.split('#', 1)[0].strip()
            if line:
                pats.append(line)
    return pats


def is_left_out(rel, pats):
    """The last pattern that matches decides; a pattern starting with '!' takes a path back in."""
    out = False
    for p in pats:
        back = p.startswith('!')
        p = p.lstrip('!')
        if rel == p or fnmatch.fnmatch(rel, p) or rel.startswith(p.rstrip('/') + '/'):
            out = not back
    return out


def link_sources():
    dest_root = os.path.join(OUT, 'src-main')
    shutil.rmtree(dest_root, ignore_errors=True)
    pats = left_out_patterns()
    count = 0
    for top in ('src/main/java', 'stubs'):
        root = os.path.join(BASE, top)
        for d, _, files in os.walk(root):
            for f in files:
                if not f.endswith(('.kt', '.java')):
                    continue
                src = os.path.join(d, f)
                rel = os.path.relpath(src, BASE)
                if is_left_out(rel, pats):
                    continue
                inner = os.path.relpath(src, root)
                # One tree for both folders: kotlinc finds Java classes by their package path.
                dest = os.path.join(dest_root, inner)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                if top == 'src/main/java' and inner in R_FILES:
                    with open(dest, 'w', encoding='utf-8') as o:
                        o.write(swapped_r(open(src, encoding='utf-8').read()))
                else:
                    os.symlink(src, dest)
                count += 1
    print(f'prepare: {count} source files selected', flush=True)


# ---------------------------------------------------------------- 3. resources
def committed_ids():
    ids = {}
    styleables = {}
    for rel in R_FILES:
        path = os.path.join(BASE, 'src/main/java', rel)
        if not os.path.exists(path):
            continue
        cls = None
        for line in open(path, encoding='utf-8'):
            m = re.search(r'class (\w+) \{', line)
            if m:
                cls = m.group(1)
                continue
            m = re.search(r'int (\w+) = (\d+);', line)
            if m and cls != 'styleable':
                ids[(cls, m.group(1))] = swap_type(int(m.group(2)))
    return ids


VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'bool': 'bool',
              'integer': 'integer', 'plurals': 'plurals', 'string-array': 'array', 'integer-array': 'array',
              'array': 'array', 'attr': 'attr', 'fraction': 'fraction', 'drawable': 'drawable'}


def existing_resources(res):
    """Returns {(type, R field name): resource name} of what res defines, and the ids that only
    layouts define (@+id)."""
    have, layout_ids, value_ids = {}, set(), set()

    def add(rtype, name):
        have[(rtype, name.replace('.', '_'))] = name
    for folder in sorted(os.listdir(res)):
        path = os.path.join(res, folder)
        if not os.path.isdir(path):
            continue
        rtype = folder.split('-')[0]
        for f in os.listdir(path):
            full = os.path.join(path, f)
            if rtype == 'values':
                root = ET.parse(full).getroot()
                for e in root:
                    name = e.get('name')
                    if e.tag == 'item':
                        add(e.get('type'), name)
                        if e.get('type') == 'id':
                            value_ids.add(name)
                    elif e.tag == 'declare-styleable':
                        for a in e.findall('attr'):
                            if not a.get('name').startswith('android:'):
                                add('attr', a.get('name'))
                    elif e.tag in VALUE_TAGS:
                        add(VALUE_TAGS[e.tag], name)
            else:
                add(rtype, f.split('.')[0])
                if f.endswith('.xml'):
                    text = open(full, encoding='utf-8').read()
                    layout_ids.update(re.findall(r'"@\+id/(\w+)"', text))
    return have, layout_ids - value_ids


def build_app_res():
    src = RES
    dest = os.path.join(OUT, 'app-res')
    shutil.rmtree(dest, ignore_errors=True)
    if os.path.isdir(src):
        shutil.copytree(src, dest)
    os.makedirs(os.path.join(dest, 'values'), exist_ok=True)
    have, layout_only_ids = existing_resources(dest)
    with open(os.path.join(dest, 'values', 'zz_layout_ids.xml'), 'w', encoding='utf-8') as f:
        f.write('<resources>\n')
        for name in sorted(layout_only_ids):
            f.write(f'  <item type="id" name="{name}"/>\n')
        f.write('</resources>\n')
    have.update({('id', n): n for n in layout_only_ids})
    ids = committed_ids()
    with open(os.path.join(dest, 'values', 'public.xml'), 'w', encoding='utf-8') as f:
        f.write('<resources>\n')
        for (rtype, name), value in sorted(ids.items(), key=lambda kv: kv[1]):
            if (rtype, name) in have:
                f.write(f'  <public type="{rtype}" name="{have[(rtype, name)]}" id="0x{value:08x}"/>\n')
        f.write('</resources>\n')
    return dest


def write_manifest():
    text = open(os.path.join(BASE, 'src/main/AndroidManifest.xml'), encoding='utf-8').read()
    text = text.replace('${applicationId}', PACKAGE)
    path = os.path.join(OUT, 'AndroidManifest.xml')
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)
    return path


def run_aapt(app_res, manifest, libs):
    apk = os.path.join(OUT, 'resources.ap_')
    symbols = os.path.join(OUT, 'aapt-symbols')
    gen = os.path.join(OUT, 'aapt-gen')
    os.makedirs(symbols, exist_ok=True)
    os.makedirs(gen, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-F', apk, '-J', gen, '--output-text-symbols', symbols,
           '-S', app_res]
    for _, _, _, res in libs:
        if res:
            cmd += ['-S', res]
    assets = os.path.join(BASE, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        raise SystemExit('aapt failed')
    return os.path.join(symbols, 'R.txt')


def write_library_r(libs, app_rtxt):
    app = {}
    for line in open(app_rtxt, encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            app[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    root = os.path.join(OUT, 'src-main')
    done = set()
    for name, pkg, rtxt, _ in libs:
        if not rtxt or pkg in done or pkg in ('lib.bible', 'lib.page.core', PACKAGE, 'lib.common.libbiblecommon'):
            continue
        done.add(pkg)
        classes = {}
        for line in rtxt.splitlines():
            parts = line.split(' ', 3)
            if len(parts) < 4:
                continue
            jtype, rtype, rname, _ = parts
            if (rtype, rname) in app:
                classes.setdefault(rtype, []).append((jtype, rname, app[(rtype, rname)][1]))
            elif rtype == 'styleable' and jtype == 'int':
                classes.setdefault(rtype, []).append((jtype, rname, '0'))
        path = os.path.join(root, *pkg.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w', encoding='utf-8') as f:
            f.write(f'package {pkg};\n\n/** Written by build/prepare.py from the library R.txt. */\npublic final class R {{\n')
            for rtype, entries in sorted(classes.items()):
                f.write(f'  public static final class {rtype} {{\n')
                for jtype, rname, value in entries:
                    f.write(f'    public static {jtype} {rname} = {value};\n')
                f.write('  }\n')
            f.write('}\n')


def write_test_config(manifest):
    d = os.path.join(OUT, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write(f'android_resource_apk={os.path.join(OUT, "resources.ap_")}\n')
        f.write(f'android_merged_manifest={manifest}\n')
        f.write(f'android_custom_package={PACKAGE}\n')


def main():
    libs = unpack_aars()
    link_sources()
    app_res = build_app_res()
    manifest = write_manifest()
    write_library_r(libs, run_aapt(app_res, manifest, libs))
    write_test_config(manifest)


main()
