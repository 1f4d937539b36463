-- Sample Bible databases: a few books, chapters and verses of made-up sample text per
-- translation (no published translation). build_bible_dbs.py runs this script in memory and
-- writes one bible_<code>_v<date>.db per row of translation, with the tables books and
-- book_contents that BibleDbHelper reads.

-- code: BibleSet code; file: database name; tag: marks the text of this translation
CREATE TABLE translation (code INTEGER, file TEXT, tag TEXT);
INSERT INTO translation VALUES
  (700, 'bible_700_v20140808161638.db', '[성경 견본]'),
  (740, 'bible_740_v20140731194418.db', '[공동번역 견본]'),
  (720, 'bible_720_v20140731193904.db', '[200주년 견본]'),
  (810, 'bible_810_v20140804081822.db', '[NAB sample]'),
  (820, 'bible_820_v20140806124818.db', '[VUL exemplum]');

-- The books of each translation; pos is the book's order and also its id
CREATE TABLE sample_book (code INTEGER, pos INTEGER, category TEXT, title TEXT, abb TEXT, chapters INTEGER);
INSERT INTO sample_book VALUES
  (700, 1, 'old', '창세기', '창세', 3), (700, 2, 'old', '시편', '시편', 2),
  (700, 3, 'new', '마태오복음서', '마태', 2), (700, 4, 'new', '요한복음서', '요한', 2),
  (740, 1, 'old', '창세기', '창세', 3), (740, 2, 'old', '시편', '시편', 2),
  (740, 3, 'new', '마태오복음서', '마태', 2), (740, 4, 'new', '요한복음서', '요한', 2),
  (720, 3, 'new', '마태오복음서', '마태', 2), (720, 4, 'new', '요한복음서', '요한', 2),
  (810, 1, 'old', 'Genesis', 'Gen', 3), (810, 2, 'old', 'Psalms', 'Ps', 2),
  (810, 3, 'new', 'Matthew', 'Mt', 2), (810, 4, 'new', 'John', 'Jn', 2),
  (820, 1, 'old', 'Genesis', 'Gn', 3), (820, 2, 'old', 'Psalms', 'Ps', 2),
  (820, 3, 'new', 'Matthew', 'Mt', 2), (820, 4, 'new', 'John', 'Io', 2);

-- Three sample sentences per language, used in turn for verses 1 to 3
CREATE TABLE sentence (lang TEXT, verse INTEGER, body TEXT);
INSERT INTO sentence VALUES
  ('kr', 1, '아침 햇살이 마을 길을 비추었다.'),
  ('kr', 2, '사람들이 모여 서로 안부를 물었다.'),
  ('kr', 3, '저녁이 되자 모두 감사하며 집으로 돌아갔다.'),
  ('en', 1, 'Morning light fell across the village road.'),
  ('en', 2, 'The neighbours gathered and greeted one another.'),
  ('en', 3, 'At evening everyone went home giving thanks.'),
  ('la', 1, 'Lux matutina viam vici illuminavit.'),
  ('la', 2, 'Vicini convenerunt et se invicem salutaverunt.'),
  ('la', 3, 'Vespere omnes gratias agentes domum redierunt.');

CREATE TABLE books (id INTEGER PRIMARY KEY, pos INTEGER, category TEXT, title TEXT, abb TEXT,
  total_chapter INTEGER, total_verse INTEGER);
CREATE TABLE book_contents (id INTEGER PRIMARY KEY, title TEXT, chapter INTEGER, verse INTEGER,
  contents TEXT, book_pos INTEGER);

-- Every chapter has verses 1 to 3; book_pos runs through the whole Bible in reading order
CREATE VIEW sample_verse AS
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 3)
SELECT b.code, b.pos, b.title, c.i AS chapter, v.i AS verse,
       printf('%s %s', t.tag, s.body) AS contents
FROM sample_book b JOIN translation t ON t.code = b.code
JOIN n c ON c.i <= b.chapters JOIN n v
JOIN sentence s ON s.verse = v.i
  AND s.lang = CASE b.code WHEN 810 THEN 'en' WHEN 820 THEN 'la' ELSE 'kr' END;
