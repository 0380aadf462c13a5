#!/usr/bin/env python3
"""Build step run by Maven (antrun) before compiling.

1. Unzips every AAR that copy-dependencies put in target/aars: its classes.jar (and libs/*.jar) into
   target/classes, so that kotlinc, javac and the tests see the classes.
2. Copies each AAR's res/ to target/aar-res/<name>, rewritten for Debian's aapt (v1, API 29), and merges
   their assets/ into target/aar-assets.
3. Runs aapt on src/main/res and those folders: writes R.java for the app, every AAR package, app and
   com.zalbeto into target/generated-sources/r and the linked resources to target/resources.ap_.
4. Writes the config that tells Robolectric where those resources and the manifest are.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
AARS = os.path.join(T, 'aars')
CLASSES = os.path.join(T, 'classes')
AAR_RES = os.path.join(T, 'aar-res')
GEN = os.path.join(T, 'generated-sources', 'r')
APK = os.path.join(T, 'resources.ap_')
ASSETS = os.path.join(T, 'aar-assets')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
NEWER = re.compile(r'-v(\d+)(-|$)')


def unzip_classes(jar_bytes_path):
    with zipfile.ZipFile(jar_bytes_path) as z:
        for n in z.namelist():
            if n.endswith('/') or (n.startswith('META-INF/') and not n.endswith('.kotlin_module')):
                continue
            z.extract(n, CLASSES)


def rewrite_values(text, macros):
    text = re.sub(r'<id name=', '<item type="id" name=', text)
    text = re.sub(r'<macro name="[^"]*">[^<]*</macro>', '', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<fraction name="\1">\2</fraction>', text)
    return text


def rewrite(path, macros, fractions):
    with open(path, encoding='utf-8') as f:
        text = f.read()
    old = text
    if os.sep + 'values' in path:
        text = rewrite_values(text, macros)
    else:
        text = text.replace('"@id/', '"@+id/')
    for name, value in macros.items():
        text = text.replace('@macro/' + name, value)
    for name in fractions:
        text = text.replace('@dimen/' + name + '"', '@fraction/' + name + '"')
        text = text.replace('@dimen/' + name + '<', '@fraction/' + name + '<')
    text = re.sub(r'\s*android:lStar="[^"]*"', '', text)
    text = re.sub(r'<item name="android:lStar">[^<]*</item>', '', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
    if text != old:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(text)


def prepare_aars():
    packages, res_dirs = [], []
    shutil.rmtree(AAR_RES, ignore_errors=True)
    shutil.rmtree(ASSETS, ignore_errors=True)
    os.makedirs(ASSETS)
    os.makedirs(CLASSES, exist_ok=True)
    for aar in sorted(os.listdir(AARS)):
        if not aar.endswith('.aar'):
            continue
        name = aar[:-4]
        with zipfile.ZipFile(os.path.join(AARS, aar)) as z:
            names = z.namelist()
            out = os.path.join(T, 'aar', name)
            z.extractall(out)
        for jar in ['classes.jar'] + [n for n in names if n.startswith('libs/') and n.endswith('.jar')]:
            if os.path.exists(os.path.join(out, jar)):
                unzip_classes(os.path.join(out, jar))
        m = re.search(r'package="([^"]+)"', open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read())
        if m:
            packages.append(m.group(1))
        assets = os.path.join(out, 'assets')
        if os.path.isdir(assets):
            shutil.copytree(assets, ASSETS, dirs_exist_ok=True)
        res = os.path.join(out, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        dest = os.path.join(AAR_RES, name)
        shutil.copytree(res, dest)
        for d in os.listdir(dest):
            mm = NEWER.search(d)
            if mm and int(mm.group(1)) > 29:
                shutil.rmtree(os.path.join(dest, d))
        res_dirs.append(dest)
    # macros and percentage dimens are collected over all libraries, then replaced everywhere
    macros, fractions = {}, set()
    for dest in res_dirs:
        for dirpath, _, files in os.walk(dest):
            for fn in files:
                if fn.endswith('.xml') and os.path.basename(dirpath).startswith('values'):
                    text = open(os.path.join(dirpath, fn), encoding='utf-8').read()
                    macros.update(re.findall(r'<macro name="([^"]*)">([^<]*)</macro>', text))
                    fractions.update(re.findall(r'<dimen name="([^"]+)">[^<]*%</dimen>', text))
    for dest in res_dirs:
        for dirpath, _, files in os.walk(dest):
            for fn in files:
                if fn.endswith('.xml'):
                    rewrite(os.path.join(dirpath, fn), macros, fractions)
    return packages, res_dirs


def run_aapt(packages, res_dirs):
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN, exist_ok=True)
    extra = ':'.join(sorted(set(packages)) + ['app', 'com.zalbeto'])
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST,
           '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-A', ASSETS, '-I', FRAMEWORK, '-J', GEN, '-F', APK, '--extra-packages', extra]
    subprocess.run(cmd, check=True)
    core_r = os.path.join(GEN, 'androidx', 'core', 'R.java')
    text = open(core_r, encoding='utf-8').read()
    m = re.search(r'public static (final )?int ColorStateListItem_lStar\s*=\s*(\w+);', text)
    if m and 'ColorStateListItem_android_lStar' not in text:
        text = text.replace(m.group(0), m.group(0) + '\n        public static int ColorStateListItem_android_lStar = ' + m.group(2) + ';')
        open(core_r, 'w', encoding='utf-8').write(text)


def write_test_config():
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.example.statussaver\n'
                % (os.path.join(T, 'resources.ap_'), MANIFEST))


if __name__ == '__main__':
    pk, rd = prepare_aars()
    run_aapt(pk, rd)
    write_test_config()
    sys.exit(0)
