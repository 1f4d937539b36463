#!/usr/bin/env python3
"""Builds always_pray_20251230.db beside this script from always_pray.sql."""
import os
import sqlite3

here = os.path.dirname(os.path.abspath(__file__))
path = os.path.join(here, 'always_pray_20251230.db')
if os.path.exists(path):
    os.remove(path)
db = sqlite3.connect(path)
db.executescript(open(os.path.join(here, 'always_pray.sql'), encoding='utf-8').read())
db.commit()
db.execute('VACUUM')
db.close()
