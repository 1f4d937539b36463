-- Builds aichat_cck.db, the question catalogue that AiQuestionDatabase opens with createFromAsset.
-- Tables as AiQuestionDatabase_Impl creates and validates them (Room schema version 8).
-- Build: rm -f aichat_cck.db && sqlite3 aichat_cck.db < aichat_cck.sql
-- Sample text written for this project.
PRAGMA user_version = 8;

CREATE TABLE IF NOT EXISTS `AI_QUESTION_CATEGORY` (`category_code` INTEGER NOT NULL, `category_index` INTEGER, `category_name` TEXT, `ver` INTEGER, `enable` INTEGER, PRIMARY KEY(`category_code`));
CREATE TABLE IF NOT EXISTS `AI_QUESTION_INDEX` (`id` INTEGER NOT NULL, `item_id` INTEGER, `content_index` INTEGER, `category_code` INTEGER, `style_code` INTEGER, `type` INTEGER, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `AI_QUESTION_CONTENT` (`id` INTEGER NOT NULL, `question` TEXT, `content1` TEXT, `content2` TEXT, `content3` TEXT, `relevant_question1` TEXT, `relevant_question2` TEXT, `relevant_question3` TEXT, `book_id` INTEGER, `chapter` INTEGER, `verse` INTEGER, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5102a8eb6607fa634bd58d9f23ae4325');

INSERT INTO AI_QUESTION_CATEGORY VALUES (1, 1, '신앙 생활', 1, 1);
INSERT INTO AI_QUESTION_CATEGORY VALUES (2, 2, '말씀 묵상', 1, 1);
INSERT INTO AI_QUESTION_CATEGORY VALUES (3, 3, '기도', 1, 1);

-- Questions with a stored answer (recommended questions: index rows with type NULL).
INSERT INTO AI_QUESTION_CONTENT VALUES (1, '아침 기도는 어떻게 시작하면 좋을까?',
 '하루를 시작하며 잠시 멈추어 하느님께 감사를 드리는 것으로 충분합니다.',
 '눈을 뜨면 창가에 서서 오늘 만날 사람들을 한 명씩 떠올려 보세요.',
 '주님, 오늘 하루도 당신께 맡겨 드립니다. 아멘.',
 '짧은 기도도 하루를 바꿀 수 있을까?', '기도할 시간이 없을 때는 어떻게 할까?', '감사 기도를 습관으로 만드는 방법은?',
 NULL, NULL, NULL);
INSERT INTO AI_QUESTION_CONTENT VALUES (2, '화가 날 때 신앙인은 어떻게 해야 할까?',
 '화를 느끼는 것 자체는 잘못이 아니며, 그 마음을 하느님께 솔직히 말씀드리는 것이 먼저입니다.',
 '숨을 세 번 깊게 쉬고, 상대에게 바로 답하기 전에 물 한 잔을 마셔 보세요.',
 '주님, 제 마음을 가라앉혀 평화의 말을 하게 해 주십시오. 아멘.',
 '용서는 감정일까 결심일까?', '화해의 첫걸음은 무엇일까?', '참는 것과 억누르는 것은 어떻게 다를까?',
 NULL, NULL, NULL);
INSERT INTO AI_QUESTION_CONTENT VALUES (3, '성경을 처음 읽을 때 어디서부터 읽을까?',
 '복음서 가운데 하나를 천천히 읽으며 예수님의 말과 행동을 따라가 보는 것을 권합니다.',
 '하루에 한 장씩 읽고 마음에 남은 한 구절을 메모해 두세요.',
 '주님, 말씀을 읽을 때 제 마음을 열어 주십시오. 아멘.',
 '구약과 신약은 어떻게 이어질까?', '어려운 구절은 어떻게 이해할까?', '말씀 묵상은 읽기와 무엇이 다를까?',
 NULL, NULL, NULL);
INSERT INTO AI_QUESTION_CONTENT VALUES (4, '걱정이 많을 때 기도는 어떻게 할까?',
 '걱정을 하나씩 이름 붙여 하느님께 맡겨 드리는 기도가 도움이 됩니다.',
 '걱정거리를 종이에 적고, 기도한 뒤 그 종이를 접어 서랍에 넣어 두세요.',
 '주님, 제가 감당할 수 없는 것을 당신께 맡깁니다. 아멘.',
 '믿음이 있어도 불안할 수 있을까?', '맡긴다는 것은 무엇을 뜻할까?', '평화는 어디에서 올까?',
 NULL, NULL, NULL);
INSERT INTO AI_QUESTION_CONTENT VALUES (5, '감사할 일이 없다고 느껴질 때는?',
 '작은 것부터 하나씩 떠올려 보면 이미 받은 것이 많다는 것을 알게 됩니다.',
 '잠들기 전 오늘 고마웠던 일 세 가지를 적어 보세요.',
 '주님, 보이지 않던 선물을 보게 해 주십시오. 아멘.',
 '감사와 만족은 어떻게 다를까?', '힘든 날에도 감사할 수 있을까?', '감사를 표현하는 좋은 방법은?',
 NULL, NULL, NULL);
INSERT INTO AI_QUESTION_CONTENT VALUES (6, '미사에 집중이 잘 안 될 때는?',
 '마음이 흩어지는 것을 알아차리고 다시 돌아오는 것 자체가 기도입니다.',
 '미사 전에 그날 복음을 미리 한 번 읽어 두세요.',
 '주님, 흩어진 제 마음을 당신께 모아 주십시오. 아멘.',
 '전례의 뜻을 알면 무엇이 달라질까?', '영성체 뒤에는 어떻게 기도할까?', '주일을 거룩하게 보내는 방법은?',
 NULL, NULL, NULL);
INSERT INTO AI_QUESTION_CONTENT VALUES (7, '가족과 신앙이 다를 때 어떻게 할까?',
 '말보다 삶으로 보여 주는 사랑이 가장 큰 증거가 됩니다.',
 '함께 식사할 때 마음속으로 짧게 축복을 빌어 보세요.',
 '주님, 제 가족을 당신 사랑으로 감싸 주십시오. 아멘.',
 '신앙을 강요하지 않고 나누는 방법은?', '가족을 위한 기도는 어떻게 할까?', '서로 다른 생각을 존중하려면?',
 NULL, NULL, NULL);
INSERT INTO AI_QUESTION_CONTENT VALUES (8, '실수한 뒤 자꾸 자책하게 될 때는?',
 '하느님은 넘어진 자리에서 다시 일어서는 사람을 기다리십니다.',
 '실수에서 배운 점을 한 줄로 적고 그 종이를 덮어 두세요.',
 '주님, 저를 용서하시듯 저도 저를 용서하게 해 주십시오. 아멘.',
 '고해성사는 왜 필요할까?', '자책과 반성은 어떻게 다를까?', '다시 시작할 용기는 어디서 올까?',
 NULL, NULL, NULL);
INSERT INTO AI_QUESTION_CONTENT VALUES (9, '바쁜 하루 속에서 기도하려면?',
 '길을 걷거나 기다리는 짧은 순간도 하느님과 이야기하는 시간이 될 수 있습니다.',
 '휴대전화를 켤 때마다 한 번씩 짧은 화살기도를 바쳐 보세요.',
 '주님, 바쁜 가운데서도 당신을 잊지 않게 해 주십시오. 아멘.',
 '화살기도란 무엇일까?', '묵주기도는 어떻게 시작할까?', '하루를 돌아보는 성찰은 어떻게 할까?',
 NULL, NULL, NULL);
INSERT INTO AI_QUESTION_CONTENT VALUES (10, '이웃을 돕고 싶지만 방법을 모를 때는?',
 '가까이 있는 한 사람에게 관심을 기울이는 것에서 사랑이 시작됩니다.',
 '이번 주에 안부를 묻지 못한 사람에게 먼저 연락해 보세요.',
 '주님, 제 곁의 이웃을 알아보는 눈을 주십시오. 아멘.',
 '작은 선행도 의미가 있을까?', '봉사를 꾸준히 하려면?', '나눔과 자선은 어떻게 다를까?',
 NULL, NULL, NULL);

-- Verse questions (book, chapter and verse set; index rows with type 2).
INSERT INTO AI_QUESTION_CONTENT VALUES (101, '처음에 무엇이 있었다고 말할까?',
 '이 구절은 모든 것의 시작에 하느님이 계셨음을 고백합니다.', NULL, NULL,
 '창조는 지금도 이어질까?', '시작을 아는 것이 왜 중요할까?', NULL, 1, 1, 1);
INSERT INTO AI_QUESTION_CONTENT VALUES (102, '어둠 위에 무엇이 움직이고 있었을까?',
 '혼돈 속에서도 하느님의 숨결이 함께하셨다는 뜻으로 읽을 수 있습니다.', NULL, NULL,
 '혼돈 속의 희망은 무엇일까?', '하느님의 영은 어떻게 일하실까?', NULL, 1, 1, 2);
INSERT INTO AI_QUESTION_CONTENT VALUES (103, '빛이 생기라는 말씀은 무엇을 보여 줄까?',
 '말씀 한마디로 새로운 것이 시작된다는 하느님의 능력을 보여 줍니다.', NULL, NULL,
 '오늘 나에게 빛은 무엇일까?', '말씀에는 어떤 힘이 있을까?', NULL, 1, 1, 3);

INSERT INTO AI_QUESTION_INDEX VALUES (1, 1, 1, 1, 1, NULL);
INSERT INTO AI_QUESTION_INDEX VALUES (2, 2, 2, 1, 1, NULL);
INSERT INTO AI_QUESTION_INDEX VALUES (3, 3, 3, 2, 1, NULL);
INSERT INTO AI_QUESTION_INDEX VALUES (4, 4, 4, 3, 1, NULL);
INSERT INTO AI_QUESTION_INDEX VALUES (5, 101, 5, 2, 1, 2);
INSERT INTO AI_QUESTION_INDEX VALUES (6, 102, 6, 2, 1, 2);
INSERT INTO AI_QUESTION_INDEX VALUES (7, 103, 7, 2, 1, 2);
INSERT INTO AI_QUESTION_INDEX VALUES (8, 5, 8, 1, 1, NULL);
INSERT INTO AI_QUESTION_INDEX VALUES (9, 6, 9, 1, 1, NULL);
INSERT INTO AI_QUESTION_INDEX VALUES (10, 7, 10, 1, 1, NULL);
INSERT INTO AI_QUESTION_INDEX VALUES (11, 8, 11, 1, 1, NULL);
INSERT INTO AI_QUESTION_INDEX VALUES (12, 9, 12, 1, 1, NULL);
INSERT INTO AI_QUESTION_INDEX VALUES (13, 10, 13, 1, 1, NULL);
