#!/usr/bin/env python3
"""Generate-sources step of the Maven build (pom.xml runs it).

usage: sources.py <android-all jar> <compile list: folders under src/main/java>

1. Links the files of each folder of the compile list (that folder alone, not its subfolders)
   into target/compile-src, the one source root of kotlinc and javac. An entry `!<folder>/<file>`
   leaves that one file out (README: the files that cannot compile).
2. Unpacks each AAR's classes.jar and libs/*.jar (target/aars, copied by maven-dependency-plugin)
   into target/classes, merging META-INF/services files, and clears what earlier compiles left
   there.
3. Builds, with Debian's aapt2, a stub `android` package (the public android.R ids of android-all,
   with attribute formats from Debian's framework-res.apk), compiles the AARs' and the app's res,
   links them into target/resources.ap_ with the app's R (com.branelor.bralario.R) and one R for
   each library package with the same ids, and writes com/android/tools/test_config.properties
   for Robolectric.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET
from xml.sax.saxutils import escape

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, 'target')
SRC = os.path.join(BASE, 'src', 'main', 'java')
FRAMEWORK_RES = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.branelor.bralario'
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'


def run(*cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('failed: ' + ' '.join(cmd[:3]))
    return r.stdout


def fresh(path):
    shutil.rmtree(path, ignore_errors=True)
    os.makedirs(path)
    return path


# 1. compile list ---------------------------------------------------------------------------------
def link_sources(entries):
    out = fresh(os.path.join(TARGET, 'compile-src'))
    left_out = {e[1:] for e in entries if e.startswith('!')}
    for folder in (e for e in entries if not e.startswith('!')):
        src = os.path.join(SRC, folder)
        if not os.path.isdir(src):
            sys.exit('compile list: no folder src/main/java/' + folder)
        dst = os.path.join(out, folder)
        os.makedirs(dst, exist_ok=True)
        for name in os.listdir(src):
            if name.endswith(('.kt', '.java')) and folder + '/' + name not in left_out:
                os.symlink(os.path.join(src, name), os.path.join(dst, name))


# 2. AAR classes ----------------------------------------------------------------------------------
def aars():
    folder = os.path.join(TARGET, 'aars')
    return sorted(os.path.join(folder, n) for n in os.listdir(folder) if n.endswith('.aar'))


def unpack_classes():
    classes = os.path.join(TARGET, 'classes')
    stamp = os.path.join(TARGET, 'aar-classes.stamp')
    listing = os.path.join(TARGET, 'aar-classes.txt')
    names = '\n'.join(os.path.basename(a) for a in aars())
    if os.path.exists(stamp) and open(stamp).read() == names and os.path.exists(listing):
        # what an earlier compile left goes, so that each build compiles against the libraries alone
        kept = set(open(listing).read().splitlines())
        for folder, _, files in os.walk(classes):
            for name in files:
                path = os.path.join(folder, name)
                if os.path.relpath(path, classes) not in kept:
                    os.remove(path)
        return
    shutil.rmtree(classes, ignore_errors=True)
    written = []
    services = {}
    for aar in aars():
        with zipfile.ZipFile(aar) as z:
            jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
            for jar in jars:
                data = z.read(jar)
                tmp = os.path.join(TARGET, 'tmp.jar')
                open(tmp, 'wb').write(data)
                with zipfile.ZipFile(tmp) as j:
                    for entry in j.namelist():
                        if entry.endswith('/') or entry.endswith('module-info.class') or re.match(r'META-INF/.*\.(SF|RSA|DSA|MF)$', entry):
                            continue
                        if entry.startswith('META-INF/services/'):
                            services.setdefault(entry, []).append(j.read(entry).decode())
                            continue
                        dst = os.path.join(classes, entry)
                        os.makedirs(os.path.dirname(dst), exist_ok=True)
                        with open(dst, 'wb') as f:
                            f.write(j.read(entry))
                        written.append(entry)
                os.remove(tmp)
    for entry, parts in services.items():
        dst = os.path.join(classes, entry)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        open(dst, 'w').write('\n'.join(p.strip() for p in parts) + '\n')
        written.append(entry)
    open(listing, 'w').write('\n'.join(written) + '\n')
    open(stamp, 'w').write(names)


# 3. resources ------------------------------------------------------------------------------------
FILE_TYPES = {'anim', 'animator', 'drawable', 'font', 'interpolator', 'layout', 'menu', 'mipmap', 'raw', 'transition', 'xml'}


def framework_attrs():
    """attr name -> (format, [(child kind, name, value)]) from Debian's framework-res.apk"""
    dump = run('aapt2', 'dump', 'resources', FRAMEWORK_RES)
    attrs, names, current = {}, {}, None
    for line in dump.splitlines():
        m = re.match(r'\s+resource (0x[0-9a-f]+) (\S+)/(\S+)( PUBLIC)?', line)
        if m:
            current = None
            names[int(m.group(1), 16)] = m.group(3)
            if m.group(2) == 'attr' and m.group(4):
                current = m.group(3)
            continue
        if current is None:
            continue
        m = re.match(r'\s+\(\) \(attr\) type=(\S+)', line)
        if m:
            attrs[current] = (m.group(1), [])
            continue
        m = re.match(r'\s+(\w+)\(0x[0-9a-f]+\)=(0x[0-9a-f]+)', line)
        if m and current in attrs:
            attrs[current][1].append((m.group(1), m.group(2)))
    return attrs, names


def android_fields(android_all):
    """(type, field name, id) of the public android.R classes of android-all"""
    with zipfile.ZipFile(android_all) as z:
        types = sorted(re.match(r'android/R\$(\w+)\.class', n).group(1) for n in z.namelist() if re.match(r'android/R\$\w+\.class$', n))
    types = [t for t in types if t != 'styleable']
    out = run('javap', '-constants', '-cp', android_all, *['android.R$' + t for t in types])
    fields, current = [], None
    for line in out.splitlines():
        m = re.match(r'public final class android\.R\$(\w+)', line)
        if m:
            current = m.group(1)
        m = re.match(r'\s+public static final int (\w+) = (-?\d+);', line)
        if m and current:
            fields.append((current, m.group(1), int(m.group(2)) & 0xffffffff))
    return fields


def android_stub(android_all):
    stub = os.path.join(TARGET, 'android-stub', 'android.apk')
    if os.path.exists(stub):
        return stub
    work = fresh(os.path.join(TARGET, 'android-stub'))
    attrs, fw_names = framework_attrs()
    fields = android_fields(android_all)
    # the type id of each type is the one most of its fields carry; others (a second attr type) are skipped
    type_ids = {}
    for t, _, i in fields:
        type_ids.setdefault(t, {}).setdefault((i >> 16) & 0xff, 0)
        type_ids[t][(i >> 16) & 0xff] += 1
    values, public = [], []
    for t, field, i in fields:
        if (i >> 16) & 0xff != max(type_ids[t], key=type_ids[t].get):
            continue
        name = fw_names.get(i, '')
        if name.replace('.', '_') != field:
            name = field if t != 'style' else field.replace('_', '.')
        public.append('<public type="%s" name="%s" id="0x%08x"/>' % (t, name, i))
        if t == 'attr':
            fmt, children = attrs.get(name, (None, []))
            if fmt in (None, 'any'):
                values.append('<attr name="%s"/>' % name)
            else:
                kind = 'flag' if 'flags' in fmt else 'enum'
                body = ''.join('<%s name="%s" value="%s"/>' % (kind, n, v) for n, v in children)
                values.append('<attr name="%s" format="%s">%s</attr>' % (name, fmt, body))
        elif t == 'style':
            values.append('<style name="%s" parent=""/>' % name)
        elif t == 'string':
            values.append('<string name="%s">%s</string>' % (name, name))
        elif t == 'color':
            values.append('<color name="%s">#ff000000</color>' % name)
        elif t == 'dimen':
            values.append('<dimen name="%s">0dp</dimen>' % name)
        elif t == 'bool':
            values.append('<bool name="%s">false</bool>' % name)
        elif t == 'integer':
            values.append('<integer name="%s">0</integer>' % name)
        elif t == 'fraction':
            values.append('<fraction name="%s">100%%</fraction>' % name)
        elif t == 'array':
            values.append('<array name="%s"/>' % name)
        elif t == 'plurals':
            values.append('<plurals name="%s"><item quantity="other">%s</item></plurals>' % (name, name))
        elif t == 'id':
            values.append('<item type="id" name="%s"/>' % name)
        elif t in FILE_TYPES:
            values.append('<item type="%s" name="%s">@null</item>' % (t, name))
        else:
            public.pop()
    res = os.path.join(work, 'res', 'values')
    os.makedirs(res)
    open(os.path.join(res, 'values.xml'), 'w').write('<resources>\n%s\n</resources>\n' % '\n'.join(values))
    open(os.path.join(res, 'public.xml'), 'w').write('<resources>\n%s\n</resources>\n' % '\n'.join(public))
    manifest = os.path.join(work, 'AndroidManifest.xml')
    open(manifest, 'w').write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run('aapt2', 'compile', '--dir', os.path.join(work, 'res'), '-o', os.path.join(work, 'res.flata'))
    run('aapt2', 'link', '--manifest', manifest, os.path.join(work, 'res.flata'), '-o', stub)
    return stub


def without_macros(res):
    """aapt2 10 knows no <macro>: put each macro's text where @macro/name stands"""
    macros = {}
    for folder in os.listdir(res):
        if folder.startswith('values'):
            for name in os.listdir(os.path.join(res, folder)):
                path = os.path.join(res, folder, name)
                text = open(path, encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
                    macros[m.group(1)] = m.group(2).strip()
    if not macros:
        return
    for folder, _, files in os.walk(res):
        for name in files:
            if not name.endswith('.xml'):
                continue
            path = os.path.join(folder, name)
            text = open(path, encoding='utf-8').read()
            new = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
            for _ in range(3):
                new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)


def library(aar, work):
    """compile one AAR's res (cached); returns (flata or None, package, R.txt text, assets dir)"""
    key = os.path.basename(aar)[:-4]
    out = os.path.join(work, key)
    stamp = os.path.join(out, 'stamp')
    if not os.path.exists(stamp):
        fresh(out)
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if n.startswith(('res/', 'assets/')) or n in ('AndroidManifest.xml', 'R.txt'):
                    z.extract(n, out)
        if os.path.isdir(os.path.join(out, 'res')) and os.listdir(os.path.join(out, 'res')):
            without_macros(os.path.join(out, 'res'))
            run('aapt2', 'compile', '--dir', os.path.join(out, 'res'), '-o', os.path.join(out, 'res.flata'))
        open(stamp, 'w').write('')
    package = ET.parse(os.path.join(out, 'AndroidManifest.xml')).getroot().get('package')
    rtxt = os.path.join(out, 'R.txt')
    flata = os.path.join(out, 'res.flata')
    assets = os.path.join(out, 'assets')
    return (flata if os.path.exists(flata) else None, package,
            open(rtxt).read() if os.path.exists(rtxt) else '', assets if os.path.isdir(assets) else None)


def r_java(package, entries, symbols):
    """R.java for a library package: its R.txt names, with the final ids of the link"""
    types = {}
    for line in entries.splitlines():
        parts = line.split(' ', 3)
        if len(parts) < 3:
            continue
        kind, t, name = parts[0], parts[1], parts[2]
        value = symbols.get((t, name))
        if value is None:
            continue
        types.setdefault(t, []).append((kind, name, value))
    lines = ['package %s;' % package, '', 'public final class R {']
    for t in sorted(types):
        lines.append('  public static final class %s {' % t)
        for kind, name, value in types[t]:
            if kind == 'int[]':
                lines.append('    public static final int[] %s = %s;' % (name, value))
            else:
                lines.append('    public static final int %s = %s;' % (name, value))
        lines.append('  }')
    lines.append('}')
    return '\n'.join(lines) + '\n'


def dense_ids(stable, rtxt, out):
    pinned = {}
    for line in open(stable):
        m = re.match(r'\s*[\w.]+:(\w+)/(\S+) = 0x([0-9a-f]+)', line)
        if m:
            pinned.setdefault(m.group(1), {})[m.group(2)] = int(m.group(3), 16)
    names = {}
    for line in open(rtxt):
        parts = line.split(' ', 3)
        if parts[0] == 'int' and parts[1] in pinned:
            names.setdefault(parts[1], []).append(parts[2])
    lines = []
    for t, ids in pinned.items():
        type_id = {i & 0xffff0000 for i in ids.values()}.pop()
        taken = {i & 0xffff for i in ids.values()}
        free = (i for i in range(1 << 16) if i not in taken)
        for name in names[t]:
            value = ids[name] if name in ids else type_id | next(free)
            lines.append('%s:%s/%s = 0x%08x' % (APP_PACKAGE, t, name, value))
    open(out, 'w').write('\n'.join(lines) + '\n')
    return out


def tree_hash(*paths):
    h = hashlib.sha1()
    for p in paths:
        for folder, dirs, files in os.walk(p):
            dirs.sort()
            for name in sorted(files):
                f = os.path.join(folder, name)
                h.update(f.encode())
                h.update(open(f, 'rb').read())
    return h.hexdigest()


def resources(android_all):
    stub = android_stub(android_all)
    work = os.path.join(TARGET, 'res-work')
    os.makedirs(work, exist_ok=True)
    libs = [library(a, work) for a in aars()]
    app_res = os.path.join(BASE, 'src', 'main', 'res')
    manifest = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
    stable = os.path.join(BASE, 'build', 'stable-ids.txt')
    app_assets = os.path.join(BASE, 'src', 'main', 'assets')
    rdir = os.path.join(TARGET, 'generated-sources', 'r')
    apk = os.path.join(TARGET, 'resources.ap_')
    digest = tree_hash(app_res, app_assets) + hashlib.sha1(open(manifest, 'rb').read() + open(stable, 'rb').read() + open(__file__, 'rb').read()).hexdigest()
    stamp = os.path.join(work, 'app.stamp')
    if os.path.exists(stamp) and open(stamp).read() == digest and os.path.exists(apk) and os.path.isdir(rdir):
        return apk, manifest
    app_flata = os.path.join(work, 'app.flata')
    run('aapt2', 'compile', '--dir', app_res, '-o', app_flata)
    fresh(rdir)
    cmd = ['aapt2', 'link', '-I', stub, '--manifest', manifest, '--auto-add-overlay']
    for flata, _, _, _ in libs:
        if flata:
            cmd += ['-R', flata]
    cmd += ['-R', app_flata]
    for _, _, _, assets in libs:
        if assets:
            cmd += ['-A', assets]
    if os.path.isdir(app_assets):
        cmd += ['-A', app_assets]
    # The ids that the code holds (build/stable-ids.txt) are pinned; the other entries of their type
    # fill the free slots from the start, so that the type has no gaps below its last held id.
    run(*cmd, '--output-text-symbols', os.path.join(work, 'R.txt'), '-o', apk)
    run(*cmd, '--java', rdir, '--output-text-symbols', os.path.join(work, 'R.txt'),
        '--stable-ids', dense_ids(stable, os.path.join(work, 'R.txt'), os.path.join(work, 'stable-ids.txt')), '-o', apk)
    symbols = {}
    for line in open(os.path.join(work, 'R.txt')):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = parts[3]
    done = {APP_PACKAGE}
    for _, package, entries, _ in libs:
        if entries.strip() and package not in done:
            done.add(package)
            path = os.path.join(rdir, *package.split('.'), 'R.java')
            os.makedirs(os.path.dirname(path), exist_ok=True)
            open(path, 'w').write(r_java(package, entries, symbols))
    open(stamp, 'w').write(digest)
    return apk, manifest


def test_config(apk, manifest):
    folder = os.path.join(TARGET, 'test-config', 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, 'test_config.properties'), 'w').write(
        'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (manifest, apk, APP_PACKAGE))


def main():
    android_all = sys.argv[1]
    folders = sys.argv[2].split() if len(sys.argv) > 2 else []
    link_sources(folders)
    unpack_classes()
    test_config(*resources(android_all))


if __name__ == '__main__':
    main()
