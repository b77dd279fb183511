#!/usr/bin/env python3
# Build step (run by prepare.sh): points a library's compiled classes that were written against the old
# support library's AppCompatActivity at androidx's, which the app's activities extend. It rewrites the
# class names in each class file's constant pool; nothing else in the file changes.
#   jetify.py DIR   (every .class under DIR, in place)
import os, struct, sys

NAMES = {
    b'android/support/v7/app/AppCompatActivity': b'androidx/appcompat/app/AppCompatActivity',
    b'android/support/v7/app/ActionBar': b'androidx/appcompat/app/ActionBar',
    b'android/support/v7/view/ContextThemeWrapper': b'androidx/appcompat/view/ContextThemeWrapper',
}
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def remap(data):
    count = struct.unpack_from('>H', data, 8)[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack_from('>H', data, pos + 1)[0]
            text = data[pos + 3:pos + 3 + n]
            for old, new in NAMES.items():
                text = text.replace(old, new)
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            pos += 3 + n
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b''.join(out)


for root, _, files in os.walk(sys.argv[1]):
    for f in files:
        if f.endswith('.class'):
            p = os.path.join(root, f)
            data = open(p, 'rb').read()
            if b'android/support/v7/' in data:
                open(p, 'wb').write(remap(data))
