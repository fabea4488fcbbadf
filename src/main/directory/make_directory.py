#!/usr/bin/env python3
"""Builds res/raw/directory.zip: the bundled forum directory, one entry forums.db (SQLite,
user_version 1, table forum read by position). Its forums point at made-up hosts that the
stand-in forum server in stubs/ answers for. Run: python3 src/main/directory/make_directory.py"""
import os, sqlite3, tempfile, zipfile

FORUMS = [
    ("Android Central Forum", "http://androidcentral.example.org", "Phones, tablets and apps", "Technology"),
    ("Android Developers Lounge", "http://droiddev.example.org", "Writing apps for Android", "Technology"),
    ("Java Programmers", "http://javaprog.example.org", "The Java language and its tools", "Technology"),
    ("Photography Corner", "http://photocorner.example.org", "Cameras, lenses and light", "Hobbies"),
    ("Cycling Club", "http://cycling.example.org", "Road, track and trail", "Sports"),
]

here = os.path.dirname(os.path.abspath(__file__))
with tempfile.TemporaryDirectory() as tmp:
    db = os.path.join(tmp, "forums.db")
    con = sqlite3.connect(db)
    con.execute("CREATE TABLE forum (id INTEGER PRIMARY KEY, name TEXT, url TEXT, logo TEXT, icon TEXT,"
                " description TEXT, category TEXT)")
    for i, (name, url, description, category) in enumerate(FORUMS, 1):
        con.execute("INSERT INTO forum VALUES (?, ?, ?, ?, ?, ?, ?)",
                    (i, name, url, url + "/logo.png", url + "/icon.png", description, category))
    con.execute("PRAGMA user_version = 1")
    con.commit()
    con.close()
    with zipfile.ZipFile(os.path.join(here, "..", "res", "raw", "directory.zip"), "w", zipfile.ZIP_DEFLATED) as z:
        z.write(db, "forums.db")
