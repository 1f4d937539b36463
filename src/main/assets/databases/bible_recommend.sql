-- Reading plans (RecommendDB) in their plainest working form: the tables exactly as
-- RecommendDB_Impl validates them and a few subjects, plans (categories), units and contents of
-- sample text. Contents point at verses of the sample Bible databases (bible_sample.sql):
-- book_id 1 Genesis (3 chapters), 2 Psalms, 3 Matthew, 4 John (2 chapters each), verses 1 to 3.
-- build_recommend_db.py runs this script and sets user_version to 3, the RecommendDB version.

CREATE TABLE `Subject` (`subject_code` INTEGER NOT NULL, `subject_index` INTEGER, `subject_name` TEXT, `ver` INTEGER, `enable` INTEGER, PRIMARY KEY(`subject_code`));
CREATE TABLE `Category` (`category_code` INTEGER NOT NULL, `subject_code` INTEGER, `category_index` INTEGER, `category_name` TEXT, `ver` INTEGER, `enable` INTEGER, `image` TEXT, `explanation` TEXT, `benefit_1` TEXT, `benefit_2` TEXT, `benefit_3` TEXT, `benefit_4` TEXT, `benefit_5` TEXT, PRIMARY KEY(`category_code`));
CREATE TABLE `Unit` (`unit_code` TEXT NOT NULL, `unit_name` TEXT, PRIMARY KEY(`unit_code`));
CREATE TABLE `Content` (`id` INTEGER NOT NULL, `content_index` INTEGER, `category_code` INTEGER, `unit_code` TEXT, `title` TEXT, `book_id` INTEGER, `chapter` INTEGER, `verse` INTEGER, `enable` INTEGER, PRIMARY KEY(`id`));
CREATE INDEX `index_Content_enable_category_code_id` ON `Content` (`enable`, `category_code`, `id`);
CREATE INDEX `index_Content_enable_category_code` ON `Content` (`enable`, `category_code`);

-- Subjects in display order
INSERT INTO Subject VALUES
  (1, 1, '위로와 희망', 1, 1),
  (2, 2, '기도하는 삶', 1, 1),
  (3, 3, '하루의 묵상', 1, 1);

-- Plans. category_index runs through all subjects: an odd index starts a row of the two-column
-- list, so subject 2 (index 4) starts on the right.
INSERT INTO Category VALUES
  (101, 1, 1, '새 출발의 말씀', 1, 1, 'sample_plan_1',
   '무언가를 새로 시작하는 날, 처음의 마음을 붙드는 구절을 차례로 읽습니다.',
   '시작하는 용기를 얻습니다.', '하루를 말씀으로 엽니다.', NULL, NULL, NULL),
  (102, 1, 2, '감사의 시편', 1, 1, 'sample_plan_2',
   '시편의 노래를 따라 하루의 감사를 되새깁니다.',
   '작은 일에도 감사하게 됩니다.', '마음이 차분해집니다.', '기도의 말을 배웁니다.', NULL, NULL),
  (103, 1, 3, '위로의 복음', 1, 1, 'sample_plan_3',
   '지친 마음에 건네는 복음의 짧은 구절들입니다.',
   '위로를 받습니다.', NULL, NULL, NULL, NULL),
  (201, 2, 4, '기도의 길', 1, 1, 'sample_plan_4',
   '기도를 시작하는 사람을 위한 요한복음의 구절들입니다.',
   '기도하는 습관이 생깁니다.', '말씀을 곱씹게 됩니다.', NULL, NULL, NULL),
  (301, 3, 5, '아침 묵상', 1, 1, 'sample_plan_5',
   '아침마다 한 구절씩 읽고 하루를 시작합니다.',
   '맑은 정신으로 하루를 엽니다.', NULL, NULL, NULL, NULL),
  (302, 3, 6, '저녁 묵상', 1, 1, 'sample_plan_6',
   '잠들기 전 하루를 돌아보며 읽는 구절들입니다.',
   '하루를 감사로 마칩니다.', '편안히 잠듭니다.', NULL, NULL, NULL);

-- Units group the contents of a plan in the catalogue
INSERT INTO Unit VALUES
  ('U1011', '첫째 주: 시작'),
  ('U1012', '둘째 주: 다짐'),
  ('U1021', '첫째 노래'),
  ('U1022', '둘째 노래');

-- Contents: content_index is the reading order inside a plan
INSERT INTO Content VALUES
  (1, 1, 101, 'U1011', '빛이 비추는 아침', 1, 1, 1, 1),
  (2, 2, 101, 'U1011', '모여서 나누는 안부', 1, 1, 2, 1),
  (3, 3, 101, 'U1012', '감사하며 돌아가는 길', 1, 1, 3, 1),
  (4, 4, 101, 'U1012', '다시 밝는 날', 1, 2, 1, 1),
  (5, 1, 102, 'U1021', '감사의 첫 노래', 2, 1, 1, 1),
  (6, 2, 102, 'U1021', '함께 부르는 노래', 2, 1, 2, 1),
  (7, 3, 102, 'U1021', '저녁의 노래', 2, 1, 3, 1),
  (8, 4, 102, 'U1022', '새 노래', 2, 2, 1, 1),
  (9, 5, 102, 'U1022', '이웃의 노래', 2, 2, 2, 1),
  (10, 6, 102, 'U1022', '감사의 끝 노래', 2, 2, 3, 1),
  (11, 1, 103, NULL, '위로의 첫 말씀', 3, 1, 1, 1),
  (12, 2, 103, NULL, '위로의 둘째 말씀', 3, 1, 2, 1),
  (13, 3, 103, NULL, '위로의 셋째 말씀', 3, 1, 3, 1),
  (14, 1, 201, NULL, '기도의 시작', 4, 1, 1, 1),
  (15, 2, 201, NULL, '함께하는 기도', 4, 1, 2, 1),
  (16, 3, 201, NULL, '감사의 기도', 4, 1, 3, 1),
  (17, 4, 201, NULL, '다시 드리는 기도', 4, 2, 1, 1),
  (18, 1, 301, NULL, '아침 첫 구절', 1, 3, 1, 1),
  (19, 2, 301, NULL, '아침 둘째 구절', 1, 3, 2, 1),
  (20, 3, 301, NULL, '아침 셋째 구절', 1, 3, 3, 1),
  (21, 4, 301, NULL, '아침 노래', 2, 2, 1, 1),
  (22, 1, 302, NULL, '저녁 첫 구절', 4, 2, 1, 1),
  (23, 2, 302, NULL, '저녁 둘째 구절', 4, 2, 2, 1),
  (24, 3, 302, NULL, '저녁 셋째 구절', 4, 2, 3, 1),
  (25, 4, 302, NULL, '잠들기 전 첫 구절', 3, 2, 1, 1),
  (26, 5, 302, NULL, '잠들기 전 둘째 구절', 3, 2, 2, 1),
  (27, 6, 302, NULL, '잠들기 전 셋째 구절', 3, 2, 3, 1);
