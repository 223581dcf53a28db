#!/usr/bin/env python3
"""Links the app's and the libraries' resources with Debian's aapt2 and writes the R classes.

usage: resources.py AAR_DIR SRC_MAIN TARGET ANDROID_ALL_JAR

- Each library's res/ (from the unpacked AARs) and src/main/res are compiled to flat archives.
- Libraries need framework resources of API 30-35 that Debian's framework-res (API 29) lacks: they are
  declared, with the public ids that android-all 15's android.R lists, in a second table (android-ext.apk)
  that is linked against only, so the SDK supplies the values at run time.
- The link writes TARGET/resources.apk (read by Robolectric), com.selralin.cylatix.R, and one R class per
  library package with the names in that library's R.txt.
- A view binding class per layout (com.selralin.cylatix.databinding.<Layout>Binding), as Android's build makes them.
- TARGET/test-config/com/android/tools/test_config.properties points Robolectric at the above.
"""
import os, re, shutil, subprocess, sys, zipfile

AAR_DIR, SRC_MAIN, TARGET, ANDROID_ALL = sys.argv[1:5]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'com.selralin.cylatix'
WORK = os.path.join(TARGET, 'aapt')
GEN = os.path.join(TARGET, 'generated-sources', 'r')


def run(*cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode:
        sys.exit('failed: %s\n%s%s' % (' '.join(cmd[:3]), r.stdout, r.stderr))
    return r.stdout


def inline_macros(res):
    """This aapt2 does not know <macro>: put each @macro/x's value in place and drop the definitions."""
    macros = {}
    files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
    for f in files:
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[name] = value.strip()
    if not macros:
        return
    for f in files:
        text = open(f, encoding='utf-8').read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], new)
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)


def compile_libraries():
    flats, libs = [], []
    for name in sorted(os.listdir(AAR_DIR)):
        lib = os.path.join(AAR_DIR, name)
        manifest = os.path.join(lib, 'AndroidManifest.xml')
        if not os.path.exists(manifest):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
        libs.append((package, os.path.join(lib, 'R.txt')))
        res = os.path.join(lib, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        flat = os.path.join(WORK, 'lib', name + '.zip')
        if not os.path.exists(flat):
            copy = os.path.join(WORK, 'res', name)
            shutil.rmtree(copy, ignore_errors=True)
            shutil.copytree(res, copy)
            inline_macros(copy)
            os.makedirs(os.path.dirname(flat), exist_ok=True)
            run('aapt2', 'compile', '--dir', copy, '-o', flat)
        flats.append(flat)
    return flats, libs


def framework_extension():
    """android-ext.apk: the public framework resources of android-all 15 that framework-res 29 lacks."""
    apk = os.path.join(WORK, 'android-ext.apk')
    if os.path.exists(apk):
        return apk
    have = set(re.findall(r'spec resource 0x[0-9a-f]+ android:(\w+/[\w.]+)', run('aapt', 'dump', 'resources', FRAMEWORK)))
    types = ['attr', 'color', 'dimen', 'drawable', 'string', 'style', 'id', 'integer', 'bool', 'array', 'layout', 'anim',
             'interpolator', 'fraction', 'mipmap', 'raw', 'xml', 'animator', 'plurals', 'transition']
    javap = run('javap', '-constants', '-classpath', ANDROID_ALL, *['android.R$' + t for t in types])
    values, kind = [], None
    for line in javap.splitlines():
        m = re.match(r'public final class android\.R\$(\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r'public static final int (\w+) = (-?\d+);', line)
        if not m or kind is None:
            continue
        name, rid = m.group(1), int(m.group(2)) & 0xffffffff
        # styles are named with dots in resources, underscores in R
        resname = name.replace('_', '.') if kind == 'style' else name
        if '%s/%s' % (kind, resname) in have or rid >> 24 != 1 or (kind == 'attr' and (rid >> 16) & 0xff != 1):
            continue
        values.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, resname, rid))
        values.append({
            'attr': '<attr name="%s" format="%s"/>' % (resname, 'float' if name == 'lStar' else 'reference|string|integer|boolean|color|float|dimension|fraction'),
            'color': '<color name="%s">#000000</color>' % resname,
            'dimen': '<dimen name="%s">0dp</dimen>' % resname,
            'string': '<string name="%s"></string>' % resname,
            'style': '<style name="%s"/>' % resname,
            'id': '<item type="id" name="%s"/>' % resname,
            'integer': '<integer name="%s">0</integer>' % resname,
            'bool': '<bool name="%s">false</bool>' % resname,
            'array': '<array name="%s"/>' % resname,
            'plurals': '<plurals name="%s"><item quantity="other"></item></plurals>' % resname,
            'fraction': '<item type="fraction" name="%s">0%%</item>' % resname,
        }.get(kind, '<item type="%s" name="%s">@null</item>' % (kind, resname) if kind in ('drawable', 'layout', 'anim', 'interpolator', 'raw', 'xml', 'animator', 'transition', 'mipmap') else ''))
    folder = os.path.join(WORK, 'ext', 'res', 'values')
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, 'public.xml'), 'w').write('<resources>\n%s\n</resources>\n' % '\n'.join(v for v in values if v))
    manifest = os.path.join(WORK, 'ext', 'AndroidManifest.xml')
    open(manifest, 'w').write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    flat = os.path.join(WORK, 'ext.zip')
    run('aapt2', 'compile', '--dir', os.path.join(WORK, 'ext', 'res'), '-o', flat)
    run('aapt2', 'link', '-o', apk, '--manifest', manifest, flat)
    return apk


def symbols(path):
    """R.txt lines by (type, name)."""
    table = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(None, 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(package, names, table):
    lines = ['package %s;' % package, '', 'public final class R {']
    by_type = {}
    for kind, name in names:
        if (kind, name) in table:
            by_type.setdefault(kind, []).append(name)
    for kind in sorted(by_type):
        lines.append('  public static final class %s {' % kind)
        for name in sorted(set(by_type[kind])):
            java_type, value = table[(kind, name)]
            value = value.replace('{', 'new int[] {') if java_type == 'int[]' else value
            lines.append('    public static %s %s = %s;' % (java_type, name, value))
        lines.append('  }')
    lines.append('}')
    folder = os.path.join(GEN, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, 'R.java'), 'w').write('\n'.join(lines) + '\n')


ANDROID_NS = '{http://schemas.android.com/apk/res/android}'
VIEW_PACKAGES = {'View': 'android.view', 'ViewGroup': 'android.view', 'ViewStub': 'android.view', 'SurfaceView': 'android.view',
                 'TextureView': 'android.view', 'WebView': 'android.webkit'}


def pascal(name):
    return ''.join(part[:1].upper() + part[1:] for part in name.split('_'))


def view_class(tag):
    if '.' in tag:
        return tag
    return '%s.%s' % (VIEW_PACKAGES.get(tag, 'android.widget'), tag)


def write_bindings(res):
    import xml.etree.ElementTree as ET
    folder = os.path.join(GEN, *PACKAGE.split('.'), 'databinding')
    os.makedirs(folder, exist_ok=True)
    layouts = {}
    for sub in sorted(os.listdir(res)):
        if sub == 'layout' or sub.startswith('layout-'):
            for f in sorted(os.listdir(os.path.join(res, sub))):
                layouts.setdefault(f[:-4], os.path.join(res, sub, f))
    for name, path in layouts.items():
        root = ET.parse(path).getroot()
        cls = pascal(name) + 'Binding'
        merge = root.tag == 'merge'
        root_type = 'android.view.View' if merge else view_class(root.tag)
        fields = {}
        for e in root.iter():
            rid = e.get(ANDROID_NS + 'id', '')
            if '/' not in rid or e.tag == 'fragment':
                continue
            rid = rid.split('/', 1)[1]
            camel = pascal(rid)
            camel = camel[:1].lower() + camel[1:]
            if camel in fields:
                continue
            find = 'root.findViewById(%s.R.id.%s)' % (PACKAGE, rid)
            if e.tag == 'include':
                java_type = pascal(e.get('layout').split('/', 1)[1]) + 'Binding'
                fields[camel] = (java_type, '%s == null ? null : %s.bind(%s)' % (find, java_type, find))
            else:
                java_type = view_class(e.tag)
                fields[camel] = (java_type, '(%s) %s' % (java_type, find))
        out = ['package %s.databinding;' % PACKAGE, '',
               'import android.view.LayoutInflater;', 'import android.view.View;', 'import android.view.ViewGroup;',
               'import androidx.viewbinding.ViewBinding;', '',
               '/** View binding of layout/%s.xml, as Android\'s build makes it. */' % name,
               'public final class %s implements ViewBinding {' % cls,
               '  private final %s rootView;' % root_type]
        out += ['  public final %s %s;' % (t, n) for n, (t, _) in fields.items()]
        out += ['', '  private %s(%s) {' % (cls, ', '.join(['%s rootView' % root_type] + ['%s %s' % (t, n) for n, (t, _) in fields.items()])),
                '    this.rootView = rootView;']
        out += ['    this.%s = %s;' % (n, n) for n in fields]
        out += ['  }', '', '  @Override', '  public %s getRoot() {' % root_type, '    return rootView;', '  }', '',
                '  public static %s inflate(LayoutInflater inflater) {' % cls,
                '    return inflate(inflater, null, false);', '  }', '',
                '  public static %s inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {' % cls]
        if merge:
            out += ['    inflater.inflate(%s.R.layout.%s, parent);' % (PACKAGE, name), '    return bind(parent);']
        else:
            out += ['    View root = inflater.inflate(%s.R.layout.%s, parent, false);' % (PACKAGE, name),
                    '    if (attachToParent) {', '      parent.addView(root);', '    }', '    return bind(root);']
        out += ['  }', '', '  public static %s bind(View root) {' % cls]
        out += ['    %s %s = %s;' % (t, n, find) for n, (t, find) in fields.items()]
        out += ['    return new %s(%s);' % (cls, ', '.join(['(%s) root' % root_type] + list(fields))), '  }', '}', '']
        open(os.path.join(folder, cls + '.java'), 'w').write('\n'.join(out))


def main():
    os.makedirs(WORK, exist_ok=True)
    flats, libs = compile_libraries()
    ext = framework_extension()
    app_flat = os.path.join(WORK, 'app.zip')
    if os.path.exists(app_flat):
        os.remove(app_flat)
    res = os.path.join(SRC_MAIN, 'res')
    run('aapt2', 'compile', '--dir', res, '-o', app_flat)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    write_bindings(res)
    apk = os.path.join(TARGET, 'resources.apk')
    manifest = os.path.join(SRC_MAIN, 'AndroidManifest.xml')
    r_txt = os.path.join(WORK, 'R.txt')
    cmd = ['aapt2', 'link', '-o', apk, '-I', FRAMEWORK, '-I', ext, '--manifest', manifest, '--auto-add-overlay',
           '--no-version-vectors', '--java', GEN, '--custom-package', PACKAGE, '--output-text-symbols', r_txt]
    for flat in flats:
        cmd += ['-R', flat]
    run(*cmd, '-R', app_flat)
    table = symbols(r_txt)
    for package, lib_r in libs:
        if package != PACKAGE and os.path.exists(lib_r):
            write_r(package, symbols(lib_r).keys(), table)
    config = os.path.join(TARGET, 'test-config', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    open(os.path.join(config, 'test_config.properties'), 'w').write(
        'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
        % (os.path.abspath(manifest), os.path.abspath(apk), PACKAGE))


main()
