#!/usr/bin/env python3
"""Developer tool, not part of the build: brings build/kept-out.txt to the files that don't compile yet.

Compiles (as CI does, in a build folder of its own), puts every first-commit file with an error on the
kept-out list with the symbols it waits on as its reason, and repeats until the compile passes. Files that
were kept out and now compile are taken back first (--retry). Errors in files that are not first-commit
files (stubs, new classes) can't be kept out: they are printed and the loop stops.
  python3 build/keepout.py [--retry] [--build-dir /tmp/tgt-keepout] [--list build/kept-out.txt] [--any]
(--any, for a trial only: new files with errors go on the list too)
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'build', 'kept-out.txt')
B = '/tmp/tgt-keepout'
for i, a in enumerate(sys.argv):
    if a == '--build-dir':
        B = sys.argv[i + 1]
    if a == '--list':
        LIST = os.path.abspath(sys.argv[i + 1])

first = set(subprocess.run(['git', 'ls-tree', '-r', '--name-only',
                            subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], cwd=ROOT,
                                           capture_output=True, text=True).stdout.split()[-1]],
                           cwd=ROOT, capture_output=True, text=True).stdout.split())


def read_list():
    out = {}
    if os.path.exists(LIST):
        for line in open(LIST, encoding='utf-8'):
            if line.strip() and not line.startswith('#'):
                path, _, why = line.rstrip('\n').partition(' ')
                out[path] = why.strip()
    return out


def write_list(items):
    head = [l for l in open(LIST, encoding='utf-8') if l.startswith('#')] if os.path.exists(LIST) else []
    with open(LIST, 'w', encoding='utf-8') as f:
        f.writelines(head)
        for p in sorted(items):
            f.write(f'{p} {items[p]}\n')


ERR = re.compile(r'^\[ERROR\] (/\S+?\.(?:java|kt))(?::\[\d+,\d+\]|: \(\d+, \d+\)) (.*)$')


def compile_once():
    r = subprocess.run(['mvn', '-o', '-q', '-B', 'compile', f'-Dbuild.dir={B}', f'-Dkept.out={LIST}'], cwd=ROOT,
                       capture_output=True, text=True)
    lines = (r.stdout + r.stderr).splitlines()
    errs = {}
    for i, l in enumerate(lines):
        m = ERR.match(l)
        if not m:
            continue
        path, msg = m.group(1), m.group(2)
        path = re.sub(r'^.*/src-build/', 'src/main/java/', path)
        path = path.replace(ROOT + '/', '')
        sym = ''
        m2 = re.search(r"Unresolved reference '([^']+)'", msg)
        if m2:
            sym = m2.group(1)
        elif 'cannot find symbol' in msg or 'does not exist' in msg:
            for nxt in lines[i + 1:i + 3]:
                m3 = re.search(r'symbol:\s+\w+\s+(\S+)', nxt)
                if m3:
                    sym = m3.group(1)
            m4 = re.search(r'package (\S+) does not exist', msg)
            if m4:
                sym = m4.group(1)
        errs.setdefault(path, set())
        if sym:
            errs[path].add(sym)
    return r.returncode, errs, lines


def main():
    items = read_list()
    if '--retry' in sys.argv:
        items = {}
    for rnd in range(40):
        write_list(items)
        code, errs, lines = compile_once()
        if code == 0:
            print(f'compiles; {len(items)} files kept out')
            return 0
        if not errs:
            print('\n'.join(lines[-40:]))
            return 1
        foreign = [p for p in errs if p not in first]
        if foreign and '--any' not in sys.argv:
            print('errors in files that are not first-commit files:')
            for p in sorted(foreign):
                print(' ', p, ', '.join(sorted(errs[p]))[:200])
            return 1
        for p, syms in errs.items():
            why = 'does not compile yet: waits on ' + ', '.join(sorted(syms)[:8]) if syms else 'does not compile yet'
            items[p] = why
        print(f'round {rnd}: {len(errs)} more files kept out ({len(items)} in all)')
    return 1


if __name__ == '__main__':
    sys.exit(main())
