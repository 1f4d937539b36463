/*
 * Fills three inherited static tables that map English Bible book keys to Korean titles. The
 * tables are filled lazily and in order. First comes a fixed array of name pairs. Next, a
 * bidirectional map is built from that array. Last, the reverse map is taken as the inverse of
 * that map. Each step runs only while its field is null, so a field that is already set is left as
 * it is.
 */
package com.valroza.cck;

import lib.bible.old.commonbible.model.BCBibleTitleUtil;

import net.tribe7.common.collect.HashBiMap;

@Deprecated
public class BibleTitleUtil extends BCBibleTitleUtil {
    /**
     * Safe to call more than once, because after the first call all three fields are non-null and
     * nothing is rebuilt. Each step reads the field filled by the step before it, so the order of
     * the three blocks matters.
     */
    public static void populateTitles() {
        if (titleTable == null) {
            // There are 73 rows, from Genesis to Revelation, including Tobit, Judith, both
            // Maccabees, Wisdom, Sirach and Baruch. Column 0 is the English key, written without
            // spaces (for example "1Samuel" and "SongofSongs"), and column 1 is the Korean title.
            titleTable = new String[][]{
                    {"Genesis", "창세기"},
                    {"Exodus", "탈출기"},
                    {"Leviticus", "레위기"},
                    {"Numbers", "민수기"},
                    {"Deuteronomy", "신명기"},
                    {"Joshua", "여호수아"},
                    {"Judges", "판관기"},
                    {"Ruth", "룻기"},
                    {"1Samuel", "사무엘기상권"},
                    {"2Samuel", "사무엘기하권"},
                    {"1Kings", "열왕기상권"},
                    {"2Kings", "열왕기하권"},
                    {"1Chronicles", "역대기상권"},
                    {"2Chronicles", "역대기하권"},
                    {"Ezra", "에즈라기"},
                    {"Nehemiah", "느헤미야기"},
                    {"Tobit", "토빗기"},
                    {"Judith", "유딧기"},
                    {"Esther", "에스테르기"},
                    {"1Maccabees", "마카베오기상권"},
                    {"2Maccabees", "마카베오기하권"},
                    {"Job", "욥기"},
                    {"Psalms", "시편"},
                    {"Proverbs", "잠언"},
                    {"Ecclesiastes", "코헬렛"},
                    {"SongofSongs", "아가"},
                    {"Wisdom", "지혜서"},
                    {"Sirach", "집회서"},
                    {"Isaiah", "이사야서"},
                    {"Jeremiah", "예레미야서"},
                    {"Lamentations", "애가"},
                    {"Baruch", "바룩서"},
                    {"Ezekiel", "에제키엘서"},
                    {"Daniel", "다니엘서"},
                    {"Hosea", "호세아서"},
                    {"Joel", "요엘서"},
                    {"Amos", "아모스서"},
                    {"Obadiah", "오바드야서"},
                    {"Jonah", "요나서"},
                    {"Micah", "미카서"},
                    {"Nahum", "나훔서"},
                    {"Habakkuk", "하바쿡서"},
                    {"Zephaniah", "스바니야서"},
                    {"Haggai", "하까이서"},
                    {"Zechariah", "즈카르야서"},
                    {"Malachi", "말라키서"},
                    {"Matthew", "마태오복음서"},
                    {"Mark", "마르코복음서"},
                    {"Luke", "루카복음서"},
                    {"John", "요한복음서"},
                    {"Acts", "사도행전"},
                    {"Romans", "로마서"},
                    {"1Corinthians", "코린토1서"},
                    {"2Corinthians", "코린토2서"},
                    {"Galatians", "갈라티아서"},
                    {"Ephesians", "에페소서"},
                    {"Philippians", "필리피보서"},
                    {"Colossians", "콜로새서"},
                    {"1Thessalonians", "테살로니카1서"},
                    {"2Thessalonians", "테살로니카2서"},
                    {"1Timothy", "티모테오1서"},
                    {"2Timothy", "티모테오2서"},
                    {"Titus", "티토서"},
                    {"Philemon", "필레몬서"},
                    {"Hebrews", "히브리서"},
                    {"James", "야고보서"},
                    {"1Peter", "베드로1서"},
                    {"2Peter", "베드로2서"},
                    {"1John", "요한1서"},
                    {"2John", "요한2서"},
                    {"3John", "요한3서"},
                    {"Jude", "유다서"},
                    {"Revelation", "요한묵시록"},
            };
        }
        if (titleMap == null) {
            // A bidirectional map keeps its values unique as well as its keys, so every Korean
            // title in the table must differ from the others for the inverse lookup to work.
            titleMap = HashBiMap.create();
            for (String[] titlePair : titleTable) {
                // For example, the row {"Genesis", "창세기"} becomes the entry "Genesis" → "창세기".
                titleMap.put(titlePair[0], titlePair[1]);
            }
        }
        if (reverseTitleMap == null) {
            // The inverse is a view over titleMap rather than a separate copy, so a lookup of
            // "창세기" returns "Genesis". Later changes to titleMap also show up here.
            reverseTitleMap = titleMap.inverse();
        }
    }
}
