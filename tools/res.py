#!/usr/bin/env python3
"""Resource step of the build: runs Debian's aapt over the app's res and the AARs' res.

Writes the app's R (package com.oblera.hasznaltauto, with an R.navigation class that
aliases the navigation graphs compiled as xml), one R class per library package (from
its R.txt, with the ids the app's R got), the resources .ap_ and Robolectric's
test_config.properties.

usage: res.py APP_DIR AAR_DIR ANDROID_ALL_JAR OUT_DIR
  APP_DIR holds src/main/res and src/main/AndroidManifest.xml
"""
import os, re, shutil, subprocess, sys, zipfile

PACKAGE = 'com.oblera.hasznaltauto'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MAX_API = 29  # aapt 10.0.0 knows attributes and folders up to API 29

app_dir, aar_dir, android_all, out = sys.argv[1:5]
work = os.path.join(out, 'res-work')
gen = os.path.join(out, 'generated-sources', 'r')
shutil.rmtree(work, ignore_errors=True)
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(work)
os.makedirs(gen)


def framework_attrs():
    """name -> id of android.R.attr from android-all (newer than aapt's framework-res)."""
    tmp = os.path.join(work, 'android-all')
    with zipfile.ZipFile(android_all) as z:
        z.extract('android/R$attr.class', tmp)
    text = subprocess.run(['javap', '-constants', '-cp', tmp, 'android.R$attr'],
                          capture_output=True, text=True, check=True).stdout
    return {m.group(1): int(m.group(2)) for m in
            re.finditer(r'public static final int (\w+) = (-?\d+);', text)}


def known_attrs():
    """names of android: attributes aapt's framework-res knows."""
    text = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK],
                          capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+)', text))


def too_new(folder):
    m = re.search(r'-v(\d+)(-|$)', folder)
    return bool(m and int(m.group(1)) > MAX_API)


def fix_values(text, known, defined_macros):
    # <macro name="x">@y</macro>: inline (aapt1 has no macros)
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
        defined_macros[m.group(1)] = m.group(2).strip()
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    # <id name="x"/> -> <item type="id" name="x"/>
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    # percent dimens
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    # android: attributes that aapt's framework doesn't know
    def attr_ok(m):
        return m.group(1) in known
    text = re.sub(r'\s*<attr\b[^>]*?\bname="android:(\w+)"[^>]*/>',
                  lambda m: m.group(0) if attr_ok(m) else '', text)
    text = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>',
                  lambda m: m.group(0) if attr_ok(m) else '', text)
    # a format on an android: attr redefines it
    text = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', text)
    # duplicated attrs in one styleable
    def dedupe(m):
        seen = set()
        def one(a):
            if a.group(1) in seen:
                return ''
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r'\s*<attr\b[^>]*?\bname="([^"]+)"[^>]*/>', one, m.group(0))
    text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, text, flags=re.S)
    return text


def fix_xml(text, known, macros):
    text = text.replace('@navigation/', '@xml/')
    for name, value in macros.items():
        text = text.replace('@macro/' + name, value)
    # android: attributes on elements that aapt doesn't know
    text = re.sub(r'\s+android:(\w+)="[^"]*"',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    return text


def copy_res(src, dest, known, macros):
    """copies a res folder with the aapt1 fixes; returns navigation names."""
    navs = []
    for folder in sorted(os.listdir(src)):
        if too_new(folder) or not os.path.isdir(os.path.join(src, folder)):
            continue
        target = 'xml' + folder[len('navigation'):] if folder.startswith('navigation') else folder
        os.makedirs(os.path.join(dest, target), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            if folder.startswith('navigation'):
                navs.append(os.path.splitext(name)[0])
            if name.endswith('.xml'):
                text = open(path, encoding='utf-8').read()
                if folder.startswith('values'):
                    text = fix_values(text, known, macros)
                text = fix_xml(text, known, macros)
                with open(os.path.join(dest, target, name), 'w', encoding='utf-8') as f:
                    f.write(text)
            else:
                shutil.copy(path, os.path.join(dest, target, name))
    return navs


def main():
    known = known_attrs()
    fw = framework_attrs()
    macros = {}
    libraries = []  # (package, R.txt text)
    res_dirs = []
    aars = sorted(f for f in os.listdir(aar_dir) if f.endswith('.aar'))
    # first pass: collect macros from all values (material defines them)
    for name in aars:
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
            for entry in z.namelist():
                if entry.startswith('res/values') and entry.endswith('.xml'):
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(entry).decode('utf-8', 'replace')):
                        macros[m.group(1)] = m.group(2).strip()
    for name in aars:
        base = os.path.join(work, 'aar', name[:-4])
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
            names = z.namelist()
            manifest = z.read('AndroidManifest.xml').decode('utf-8', 'replace') if 'AndroidManifest.xml' in names else ''
            rtxt = z.read('R.txt').decode('utf-8', 'replace') if 'R.txt' in names else ''
            entries = [e for e in names if e.startswith('res/')]
            if entries:
                z.extractall(os.path.join(base, 'raw'), entries)
        m = re.search(r'package="([^"]+)"', manifest)
        if m and rtxt.strip():
            libraries.append((m.group(1), rtxt))
        if entries:
            res = os.path.join(base, 'res')
            copy_res(os.path.join(base, 'raw', 'res'), res, known, macros)
            if os.path.isdir(res):
                res_dirs.append(res)
    app_res = os.path.join(work, 'app', 'res')
    navs = []
    if os.path.isdir(os.path.join(app_dir, 'src/main/res')):
        navs = copy_res(os.path.join(app_dir, 'src/main/res'), app_res, known, macros)
    else:
        os.makedirs(app_res)
    # ids referenced as @id/x (maybe before their @+id): declare them up front
    all_dirs = [app_res] + res_dirs
    used, declared = set(), set()
    for d in all_dirs:
        for root, _, files in os.walk(d):
            for f in files:
                if f.endswith('.xml'):
                    text = open(os.path.join(root, f), encoding='utf-8', errors='replace').read()
                    used.update(re.findall(r'"@id/(\w+)"', text))
                    declared.update(re.findall(r'@\+id/(\w+)', text))
                    declared.update(re.findall(r'<item[^>]*type="id"[^>]*name="(\w+)"', text))
                    declared.update(re.findall(r'<item[^>]*name="(\w+)"[^>]*type="id"', text))
    missing = sorted(used)
    os.makedirs(os.path.join(app_res, 'values'), exist_ok=True)
    with open(os.path.join(app_res, 'values', 'zz_build_ids.xml'), 'w') as f:
        f.write('<resources>\n' + ''.join(f'  <item type="id" name="{i}"/>\n' for i in missing) + '</resources>\n')
    manifest = os.path.join(app_dir, 'src/main/AndroidManifest.xml')
    apk = os.path.join(out, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-J', gen, '-F', apk,
           '--custom-package', PACKAGE, '--min-sdk-version', '24', '--target-sdk-version', '34']
    for d in all_dirs:
        cmd += ['-S', d]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr[-20000:])
        raise SystemExit('aapt failed')
    r_java = os.path.join(gen, *PACKAGE.split('.'), 'R.java')
    text = open(r_java).read()
    ids = {}
    current = None
    for line in text.splitlines():
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            current = m.group(1)
        m = re.match(r'\s*public static final int (\w+)=(0x[0-9a-f]+);', line)
        if m and current:
            ids[(current, m.group(1))] = int(m.group(2), 16)
    if navs:
        nav = '    public static final class navigation {\n' + ''.join(
            f'        public static final int {n}=0x{ids[("xml", n)]:08x};\n' for n in navs) + '    }\n'
        text = text.rstrip()[:-1] + nav + '}\n'
        with open(r_java, 'w') as f:
            f.write(text)
    write_library_rs(libraries, ids, fw)
    props = os.path.join(out, 'test-config', 'com', 'android', 'tools')
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={os.path.abspath(manifest)}\n'
                f'android_resource_apk={os.path.abspath(apk)}\n'
                f'android_custom_package={PACKAGE}\n')


def write_library_rs(libraries, ids, fw):
    by_package = {}
    for package, rtxt in libraries:
        if package == PACKAGE:
            continue
        by_package.setdefault(package, []).append(rtxt)
    for package, texts in by_package.items():
        types = {}
        styleables = {}
        for rtxt in texts:
            current = None
            for line in rtxt.splitlines():
                parts = line.split(' ', 3)
                if len(parts) < 4:
                    continue
                kind, rtype, name, _ = parts
                if kind == 'int[]':
                    current = name
                    styleables.setdefault(name, [])
                elif rtype == 'styleable':
                    if current and name.startswith(current + '_'):
                        attr = name[len(current) + 1:]
                        if attr not in styleables[current]:
                            styleables[current].append(attr)
                else:
                    types.setdefault(rtype, set()).add(name)
        lines = [f'package {package};\n', 'public final class R {']
        for rtype, names in sorted(types.items()):
            lines.append(f'  public static final class {rtype} {{')
            for n in sorted(names):
                key = ('xml', n) if rtype == 'navigation' else (rtype, n)
                if key in ids:
                    lines.append(f'    public static int {n} = 0x{ids[key]:08x};')
            lines.append('  }')
        lines.append('  public static final class styleable {')
        for s, attrs in sorted(styleables.items()):
            resolved = []
            for a in attrs:
                if a.startswith('android_'):
                    v = fw.get(a[len('android_'):])
                else:
                    v = ids.get(('attr', a))
                if v is not None:
                    resolved.append((v if v >= 0 else v + (1 << 32), a))
            resolved.sort()
            lines.append(f'    public static int[] {s} = {{ ' + ', '.join(f'0x{v:08x}' for v, _ in resolved) + ' };')
            for i, (_, a) in enumerate(resolved):
                lines.append(f'    public static int {s}_{a} = {i};')
        lines.append('  }')
        lines.append('}')
        path = os.path.join(gen, *package.split('.'))
        os.makedirs(path, exist_ok=True)
        with open(os.path.join(path, 'R.java'), 'w') as f:
            f.write('\n'.join(lines) + '\n')


main()
