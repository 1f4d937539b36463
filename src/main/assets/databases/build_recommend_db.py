#!/usr/bin/env python3
"""Builds bible_recommend.db beside this script from bible_recommend.sql."""
import os
import sqlite3

here = os.path.dirname(os.path.abspath(__file__))
path = os.path.join(here, 'bible_recommend.db')
if os.path.exists(path):
    os.remove(path)
db = sqlite3.connect(path)
db.executescript(open(os.path.join(here, 'bible_recommend.sql'), encoding='utf-8').read())
db.execute('PRAGMA user_version = 3')  # RecommendDB's version: Room opens the copy as it is
db.commit()
db.execute('VACUUM')
db.close()
