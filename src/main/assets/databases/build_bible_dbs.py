#!/usr/bin/env python3
"""Builds the sample Bible databases beside this script from bible_sample.sql."""
import os
import sqlite3

here = os.path.dirname(os.path.abspath(__file__))
src = sqlite3.connect(':memory:')
src.executescript(open(os.path.join(here, 'bible_sample.sql'), encoding='utf-8').read())
schema = [r[0] for r in src.execute("SELECT sql FROM sqlite_master WHERE name IN ('books', 'book_contents')")]
for code, file in src.execute('SELECT code, file FROM translation').fetchall():
    path = os.path.join(here, file)
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    for sql in schema:
        db.execute(sql)
    db.executemany('INSERT INTO books VALUES (?, ?, ?, ?, ?, ?, ?)', src.execute(
        'SELECT pos, pos, category, title, abb, chapters, chapters * 3 FROM sample_book WHERE code = ? ORDER BY pos', (code,)))
    rows = src.execute('SELECT title, chapter, verse, contents FROM sample_verse WHERE code = ? '
                       'ORDER BY pos, chapter, verse', (code,)).fetchall()
    db.executemany('INSERT INTO book_contents VALUES (?, ?, ?, ?, ?, ?)',
                   [(i, t, c, v, text, i) for i, (t, c, v, text) in enumerate(rows, 1)])
    db.commit()
    db.execute('VACUUM')
    db.close()
