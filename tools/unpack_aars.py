#!/usr/bin/env python3
"""Unpacks classes.jar and libs/*.jar of every AAR in a folder into one classes folder
(META-INF/services files of several libraries are joined).
usage: unpack_aars.py AAR_DIR CLASSES_DIR"""
import io, os, sys, zipfile

src, dest = sys.argv[1], sys.argv[2]
os.makedirs(dest, exist_ok=True)
services = {}
for name in sorted(os.listdir(src)):
    if not name.endswith('.aar'):
        continue
    with zipfile.ZipFile(os.path.join(src, name)) as aar:
        for entry in aar.namelist():
            if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                    for item in jar.infolist():
                        if item.is_dir() or item.filename == 'META-INF/MANIFEST.MF':
                            continue
                        if item.filename.startswith('META-INF/services/'):
                            services.setdefault(item.filename, []).append(jar.read(item).decode())
                            continue
                        jar.extract(item, dest)
for path, parts in services.items():
    os.makedirs(os.path.dirname(os.path.join(dest, path)), exist_ok=True)
    with open(os.path.join(dest, path), 'w') as f:
        f.write('\n'.join(p.strip() for p in parts) + '\n')
