-- always_pray_20251230.db: the delivery contents (categories, contents, chapter quizzes and summaries,
-- emotions, notification lines, popup pushes) of made-up sample text. build_always_pray_db.py runs
-- this script into the database file beside it. Verse lists name book_contents ids of the sample
-- Bible databases (bible_700_...: Genesis 1-9, Psalms 10-15, Matthew 16-21, John 22-27).
-- The prayer categories take the codes the prayer reminder opens (2 morning, 3 evening, 21, 22, 10).

CREATE TABLE SUBJECT (subject_code INTEGER, subject_index INTEGER, subject_name TEXT, ver INTEGER, enable INTEGER);
INSERT INTO SUBJECT VALUES
  (1, 1, '기도', 1, 1), (2, 2, '말씀', 1, 1), (3, 3, '성경 읽기', 1, 1), (4, 4, '마음', 1, 1), (5, 5, '성경 퀴즈', 1, 1);

-- type: 1 to 4 prayer, 5 and 12 content with paging, 6 quiz, 7 chapter summary, 8 emotion
CREATE TABLE CATEGORY (category_code INTEGER, subject_code INTEGER, group_code INTEGER, category_index INTEGER,
  category_name TEXT, type INTEGER, icon TEXT, image TEXT, explanation TEXT,
  benefit_1 TEXT, benefit_2 TEXT, benefit_3 TEXT, benefit_4 TEXT, benefit_5 TEXT,
  ver INTEGER, enable INTEGER, fix_date INTEGER, default_time TEXT, is_official TEXT, moving TEXT);
INSERT INTO CATEGORY VALUES
  (2, 1, 1, 1, '아침 기도', 1, 'pray_cate_01', 'morning', '하루를 여는 짧은 기도입니다.',
   '하루를 차분히 시작해요', '감사로 아침을 열어요', NULL, NULL, NULL, 1, 1, 0, '07:00', '0', '0'),
  (3, 1, 2, 2, '저녁 기도', 3, 'pray_cate_02', 'evening', '하루를 돌아보며 드리는 기도입니다.',
   '하루를 정리해요', NULL, NULL, NULL, NULL, 1, 1, 0, '21:00', '0', '0'),
  (202, 2, 3, 3, '짧은 묵상', 2, 'pray_cate_03', 'short', NULL,
   NULL, NULL, NULL, NULL, NULL, 1, 1, 0, '12:00', '0', '0'),
  (201, 2, 4, 4, '말씀 산책', 5, 'pray_cate_04', 'walk', '말씀 한 구절과 함께 걷는 묵상입니다.',
   '말씀을 가까이 해요', NULL, NULL, NULL, NULL, 1, 1, 0, '15:00', '0', '1'),
  (152, 3, 5, 5, '성경 요약', 7, 'pray_cate_05', 'summary', '읽은 장의 내용을 짧게 정리해 드립니다.',
   '읽은 장을 되새겨요', NULL, NULL, NULL, NULL, 1, 1, 0, '', '0', '1'),
  (500, 4, 6, 6, '마음 처방', 8, 'pray_cate_06', 'emotion', '지금의 마음에 맞는 말씀을 전해 드립니다.',
   '마음을 돌봐요', NULL, NULL, NULL, NULL, 1, 1, 0, '18:00', '0', '0'),
  (300, 5, 7, 7, '성경퀴즈', 6, 'pray_cate_07', 'quiz', NULL,
   NULL, NULL, NULL, NULL, NULL, 1, 1, 0, '', '0', '0'),
  (21, 1, 8, 8, '성령 기도', 1, 'pray_cate_01', 'spirit', '성령의 도우심을 청하는 기도입니다.',
   '마음을 새롭게 해요', NULL, NULL, NULL, NULL, 1, 0, 0, '10:00', '0', '0'),
  (22, 1, 9, 9, '참회 기도', 3, 'pray_cate_02', 'repentance', '잘못을 돌아보고 용서를 청하는 기도입니다.',
   '마음을 가볍게 해요', NULL, NULL, NULL, NULL, 1, 0, 0, '20:00', '0', '0'),
  (10, 1, 10, 10, '감사 기도', 1, 'pray_cate_01', 'thanks', '하루의 작은 일에 감사드리는 기도입니다.',
   '감사로 하루를 채워요', NULL, NULL, NULL, NULL, 1, 0, 0, '13:00', '0', '0'),
  (203, 2, 11, 11, '오늘의 말씀', 2, 'pray_cate_03', 'today', '날마다 정해진 말씀 한 구절을 전해 드립니다.',
   '말씀을 따라 써요', NULL, NULL, NULL, NULL, 1, 0, 1, '08:00', '0', '0');

CREATE TABLE UNIT (unit_code INTEGER, unit_index INTEGER, unit_name TEXT, icon TEXT, category_code INTEGER, ver INTEGER, enable INTEGER);
INSERT INTO UNIT VALUES
  (1, 1, '기뻐요', 'pray_cate_20', 500, 1, 1), (2, 2, '슬퍼요', 'pray_cate_21', 500, 1, 1),
  (3, 3, '불안해요', 'pray_cate_22', 500, 1, 1), (4, 4, '감사해요', 'pray_cate_23', 500, 1, 1);

CREATE TABLE CONTENT (id INTEGER PRIMARY KEY, category_code INTEGER, content_index INTEGER, unit_code INTEGER,
  book_id INTEGER, book_chapter INTEGER, enable INTEGER, date TEXT, official_prayer INTEGER,
  item_id INTEGER, item_ver INTEGER, ver INTEGER, bible_version TEXT,
  content1_title TEXT, content1 TEXT, content1_image TEXT, content2_title TEXT, content2 TEXT,
  content3_title TEXT, content3 TEXT, content4_title TEXT, content4 TEXT, content5_title TEXT, content5 TEXT,
  verse1_top_title TEXT, verse1_top TEXT,
  verse1_bottom_title TEXT, verse1_bottom TEXT, verse2_bottom_title TEXT, verse2_bottom TEXT,
  verse3_bottom_title TEXT, verse3_bottom TEXT, verse4_bottom_title TEXT, verse4_bottom TEXT,
  verse5_bottom_title TEXT, verse5_bottom TEXT, verse6_bottom_title TEXT, verse6_bottom TEXT,
  verse7_bottom_title TEXT, verse7_bottom TEXT, verse8_bottom_title TEXT, verse8_bottom TEXT,
  verse9_bottom_title TEXT, verse9_bottom TEXT, verse10_bottom_title TEXT, verse10_bottom TEXT,
  data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT, data5 TEXT);

INSERT INTO CONTENT (id, category_code, content_index, enable, official_prayer, ver, bible_version,
  content1_title, content1, content2, verse1_bottom_title, verse1_bottom) VALUES
  (1, 2, 1, 1, 0, 1, '700', '새 아침', '오늘 주신 아침에 감사드립니다. 만나는 이들에게 친절하게 하소서.',
   '작은 일에도 기뻐하는 하루가 되게 하소서.', '함께 읽을 말씀', '16,17'),
  (2, 2, 2, 1, 0, 1, '700', '길을 나서며', '오늘 가는 길을 살펴 주시고 서두르지 않게 하소서.',
   NULL, '함께 읽을 말씀', '1'),
  (3, 2, 3, 1, 0, 1, '700', '일을 시작하며', '맡은 일을 정성껏 하게 하시고 쉬어야 할 때를 알게 하소서.',
   NULL, '함께 읽을 말씀', '22'),
  (4, 3, 1, 1, 0, 1, '700', '하루를 마치며', '오늘 하루를 지켜 주셔서 감사합니다. 편히 쉬게 하소서.',
   NULL, '함께 읽을 말씀', '12'),
  (5, 3, 2, 1, 0, 1, '700', '용서를 청하며', '오늘 서운하게 한 이들을 기억합니다. 내일은 더 너그럽게 하소서.',
   NULL, '함께 읽을 말씀', '14,15'),
  (24, 21, 1, 1, 0, 1, '700', '성령을 청하며', '오늘 하는 말과 일에 성령께서 함께하시어 지혜롭게 하소서.',
   NULL, '함께 읽을 말씀', '23'),
  (25, 22, 1, 1, 0, 1, '700', '잘못을 돌아보며', '오늘 다른 이를 아프게 한 일을 돌아봅니다. 너그러이 용서하소서.',
   NULL, '함께 읽을 말씀', '8'),
  (26, 10, 1, 1, 0, 1, '700', '작은 감사', '오늘 받은 작은 친절과 따뜻한 밥 한 끼에 감사드립니다.',
   NULL, '함께 읽을 말씀', '27');
INSERT INTO CONTENT (id, category_code, content_index, enable, official_prayer, ver, bible_version,
  content1, content1_image, verse1_bottom, verse2_bottom_title) VALUES
  (6, 202, 1, 1, 0, 1, '700', '잠시 멈추고 숨을 고릅니다. 지금 이 순간에 감사합니다.', 'prays/sample_1', '10', '한 줄 묵상'),
  (7, 202, 2, 1, 0, 1, '700', '바쁜 마음을 내려놓고 곁에 있는 사람을 바라봅니다.', 'prays/sample_2', '25', '한 줄 묵상');
INSERT INTO CONTENT (id, category_code, content_index, enable, official_prayer, ver, bible_version,
  content1_title, content1, content2_title, content2, verse1_top_title, verse1_top) VALUES
  (8, 201, 1, 1, 0, 1, '700', '첫째 걸음', '천천히 읽고 마음에 남는 낱말 하나를 골라 봅니다.', '생각해 보기', '오늘 그 낱말을 어디에서 떠올렸나요?', '오늘의 말씀', '4'),
  (9, 201, 2, 1, 0, 1, '700', '둘째 걸음', '읽은 구절을 소리 내어 한 번 더 읽어 봅니다.', '생각해 보기', '누구에게 이 말씀을 전하고 싶나요?', '오늘의 말씀', '19'),
  (10, 201, 3, 1, 0, 1, '700', '셋째 걸음', '구절을 짧은 기도로 바꾸어 봅니다.', '생각해 보기', '내일도 이어서 걸어 볼까요?', '오늘의 말씀', '26');
-- chapter summaries (152): one per chapter of the sample books
INSERT INTO CONTENT (id, category_code, content_index, book_id, book_chapter, enable, official_prayer, ver, bible_version,
  content1_title, content1, verse1_bottom_title, verse1_bottom) VALUES
  (11, 152, 1, 1, 1, 1, 0, 1, '700', '창세기 1장 요약', '아침 햇살 아래 마을이 하루를 시작하는 장면을 그립니다.', '이 장의 말씀', '1,2,3'),
  (12, 152, 2, 1, 2, 1, 0, 1, '700', '창세기 2장 요약', '사람들이 모여 서로의 안부를 묻는 이야기입니다.', '이 장의 말씀', '4,5,6'),
  (13, 152, 3, 1, 3, 1, 0, 1, '700', '창세기 3장 요약', '저녁이 되어 모두 감사하며 집으로 돌아갑니다.', '이 장의 말씀', '7,8,9'),
  (14, 152, 4, 2, 1, 1, 0, 1, '700', '시편 1편 요약', '하루의 처음과 끝을 노래하는 시입니다.', '이 장의 말씀', '10,11,12'),
  (15, 152, 5, 2, 2, 1, 0, 1, '700', '시편 2편 요약', '함께 모인 기쁨을 노래합니다.', '이 장의 말씀', '13,14,15'),
  (16, 152, 6, 3, 1, 1, 0, 1, '700', '마태오복음서 1장 요약', '길 위에서 이웃을 만나는 이야기입니다.', '이 장의 말씀', '16,17,18'),
  (17, 152, 7, 3, 2, 1, 0, 1, '700', '마태오복음서 2장 요약', '서로를 맞이하고 감사하는 모습이 이어집니다.', '이 장의 말씀', '19,20,21'),
  (18, 152, 8, 4, 1, 1, 0, 1, '700', '요한복음서 1장 요약', '빛이 비추는 아침의 이야기입니다.', '이 장의 말씀', '22,23,24'),
  (19, 152, 9, 4, 2, 1, 0, 1, '700', '요한복음서 2장 요약', '함께 나눈 하루를 돌아봅니다.', '이 장의 말씀', '25,26,27');
-- emotions (500): one content per unit
INSERT INTO CONTENT (id, category_code, content_index, unit_code, enable, official_prayer, ver, bible_version,
  content1, content1_image, verse1_top_title, verse1_top, verse1_bottom_title, verse1_bottom) VALUES
  (20, 500, 1, 1, 1, 0, 1, '700', '기쁜 마음을 이웃과 나누어 보세요.', 'emotion/joy', '기쁠 때 읽는 말씀', '11', '함께 읽기', '17'),
  (21, 500, 2, 2, 1, 0, 1, '700', '슬픔은 혼자 견디지 않아도 됩니다. 곁에 있는 이에게 말해 보세요.', 'emotion/sad', '슬플 때 읽는 말씀', '13', '함께 읽기', '24'),
  (22, 500, 3, 3, 1, 0, 1, '700', '숨을 깊게 쉬고 지금 할 수 있는 한 가지를 골라 보세요.', 'emotion/worry', '불안할 때 읽는 말씀', '22', '함께 읽기', '3'),
  (23, 500, 4, 4, 1, 0, 1, '700', '감사한 일 세 가지를 적어 보세요.', 'emotion/thanks', '감사할 때 읽는 말씀', '9', '함께 읽기', '27');

-- today's word (203): one dated row for every MM-DD of a leap year; verse3_bottom is the day's verse
-- that writing practice plans for that date; the overlay card reads verse2_bottom_title, as for 202
WITH RECURSIVE day(n) AS (SELECT 0 UNION ALL SELECT n + 1 FROM day WHERE n < 365)
INSERT INTO CONTENT (id, category_code, content_index, enable, date, official_prayer, ver, bible_version,
  content1, verse1_bottom_title, verse1_bottom, verse2_bottom_title, verse3_bottom)
SELECT 100 + n, 203, n + 1, 1, strftime('%m-%d', '2000-01-01', '+' || n || ' days'), 0, 1, '700',
  '오늘의 말씀을 천천히 읽고 따라 써 보세요.', '오늘의 말씀', n % 27 + 1, '오늘의 말씀', n % 27 + 1
FROM day;

CREATE TABLE QUIZ (id INTEGER PRIMARY KEY, category_code INTEGER, book_id INTEGER, book_chapter INTEGER,
  content_index INTEGER, enable INTEGER, quiz_type INTEGER, level TEXT, question TEXT,
  ex1 TEXT, ex2 TEXT, ex3 TEXT, ex4 TEXT, result TEXT, bible_version TEXT,
  verse1_bottom_title TEXT, verse1_bottom TEXT, verse2_bottom_title TEXT, verse2_bottom TEXT, ver INTEGER);
INSERT INTO QUIZ VALUES
  (1, 300, 1, 1, 1, 1, 1, '쉬움', '창세기 1장에서 마을 길을 비춘 것은 무엇인가요?',
   '아침 햇살', '저녁 노을', '등불', '달빛', '1', '700', '정답이 나오는 말씀', '1', NULL, NULL, 1),
  (2, 300, 1, 1, 2, 1, 2, '보통', '창세기 1장에서 사람들은 모여서 무엇을 했나요?',
   '노래를 불렀다', '안부를 물었다', '길을 떠났다', '잠을 잤다', '2', '700', '정답이 나오는 말씀', '2', NULL, NULL, 1),
  (3, 300, 3, 1, 1, 1, 1, '쉬움', '마태오복음서 1장에서 저녁이 되자 사람들은 어떻게 했나요?',
   '일을 더 했다', '감사하며 집으로 돌아갔다', '잔치를 열었다', NULL, '2', '700', '정답이 나오는 말씀', '18', NULL, NULL, 1);

CREATE TABLE NOTI (content TEXT);
INSERT INTO NOTI VALUES ('잠시 멈추고 오늘의 기도를 만나 보세요.'), ('감사한 일 하나를 떠올려 보세요.'), ('오늘의 말씀이 도착했어요.');

CREATE TABLE POPUP_PUSH (item_id INTEGER, item_ver INTEGER, content TEXT, enable INTEGER);
INSERT INTO POPUP_PUSH VALUES (1, 1, '오늘도 수고 많으셨어요. 짧은 기도로 하루를 마무리해 보세요.', 1),
  (2, 1, '지금 마음은 어떠신가요? 마음 처방을 받아 보세요.', 1);
