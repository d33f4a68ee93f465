"""Rewrites, in place, what Debian's aapt 1 cannot link in an unpacked library's res/ folder:
<id>/<macro> tags, % dimens, format= on android: attrs in styleables, @id/ forward references in layouts,
android:lStar, and -v30+ folders."""
import os
import re
import shutil
import sys

res = sys.argv[1]
for folder in os.listdir(res):
    if re.search(r'-v(3\d)\b', folder):
        shutil.rmtree(os.path.join(res, folder))

macros = {}
files = []
for root, _, names in os.walk(res):
    for name in names:
        if name.endswith('.xml'):
            path = os.path.join(root, name)
            text = open(path, encoding='utf-8').read()
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[m.group(1)] = m.group(2).strip()
            files.append((path, text))

for path, text in files:
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
    new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
    new = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                 lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), new)
    new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', new)
    if os.sep + 'layout' in path:
        new = new.replace('"@id/', '"@+id/')
    new = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', new)
    new = re.sub(r'\s*android:lStar="[^"]*"', '', new)
    new = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', new)
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)
