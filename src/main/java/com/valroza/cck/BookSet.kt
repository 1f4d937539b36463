/*
 * Fills the inherited bookLists map with the spellings of each bible book, keyed by number. The
 * constructor calls populateBooks at once, so the map is filled as soon as an instance exists.
 * Every value is a short list holding one or more Korean forms and an English name written without
 * spaces, such as "SongofSongs" or "1Thessalonians".
 */
package com.valroza.cck

import java.util.Arrays
import lib.bible.popup.BaseBookSet

class BookSet : BaseBookSet() {

    /**
     * This init block runs after the BaseBookSet constructor has finished, so populateBooks writes
     * into bookLists only once the base part of the object is built.
     */
    init {
        populateBooks()
    }

    /**
     * Keys 3 to 74 follow canonical order from Exodus to Revelation, with Genesis at 1, so for
     * those keys the book's place in the canon is key minus 1. For example, key 48 is Matthew, the
     * 47th book, which sits at index 46 of BibleSet's extraListView. Each list comes from
     * Arrays.asList and is fixed-size: set works, but add or remove throws
     * UnsupportedOperationException.
     */
    override fun populateBooks() {
        bookLists[1] = Arrays.asList("창세기", "Genesis")
        bookLists[2] = Arrays.asList("테살로니카전서", "1Thessalonians", "테살로니카1서")
        bookLists[3] = Arrays.asList("탈출기", "Exodus")
        bookLists[4] = Arrays.asList("레위기", "Leviticus")
        bookLists[5] = Arrays.asList("민수기", "Numbers")
        bookLists[6] = Arrays.asList("신명기", "Deuteronomy")
        // When a book has two Korean spellings, both are kept in one list under the same key, as
        // "여호수아기" and "여호수아" here and "필리피서" and "필리피보서" under key 58.
        bookLists[7] = Arrays.asList("여호수아기", "여호수아", "Joshua")
        bookLists[8] = Arrays.asList("판관기", "Judges")
        bookLists[9] = Arrays.asList("룻기", "Ruth")
        bookLists[10] = Arrays.asList("사무엘기상권", "1Samuel")
        bookLists[11] = Arrays.asList("사무엘기하권", "2Samuel")
        bookLists[12] = Arrays.asList("열왕기상권", "1Kings")
        bookLists[13] = Arrays.asList("열왕기하권", "2Kings")
        bookLists[14] = Arrays.asList("역대기상권", "1Chronicles")
        bookLists[15] = Arrays.asList("역대기하권", "2Chronicles")
        bookLists[16] = Arrays.asList("에즈라기", "Ezra")
        bookLists[17] = Arrays.asList("느헤미야기", "Nehemiah")
        bookLists[18] = Arrays.asList("토빗기", "Tobit")
        bookLists[19] = Arrays.asList("유딧기", "Judith")
        bookLists[20] = Arrays.asList("에스테르기", "Esther")
        bookLists[21] = Arrays.asList("마카베오기상권", "1Maccabees")
        bookLists[22] = Arrays.asList("마카베오기하권", "2Maccabees")
        bookLists[23] = Arrays.asList("욥기", "Job")
        bookLists[24] = Arrays.asList("시편", "Psalms")
        bookLists[25] = Arrays.asList("잠언", "Proverbs")
        bookLists[26] = Arrays.asList("코헬렛", "Ecclesiastes")
        bookLists[27] = Arrays.asList("아가", "SongofSongs")
        bookLists[28] = Arrays.asList("지혜서", "Wisdom")
        bookLists[29] = Arrays.asList("집회서", "Sirach")
        bookLists[30] = Arrays.asList("이사야서", "Isaiah")
        bookLists[31] = Arrays.asList("예레미야서", "Jeremiah")
        bookLists[32] = Arrays.asList("애가", "Lamentations")
        bookLists[33] = Arrays.asList("바룩서", "Baruch")
        bookLists[34] = Arrays.asList("에제키엘서", "Ezekiel")
        bookLists[35] = Arrays.asList("다니엘서", "Daniel")
        bookLists[36] = Arrays.asList("호세아서", "Hosea")
        bookLists[37] = Arrays.asList("요엘서", "Joel")
        bookLists[38] = Arrays.asList("아모스서", "Amos")
        bookLists[39] = Arrays.asList("오바드야서", "Obadiah")
        bookLists[40] = Arrays.asList("요나서", "Jonah")
        bookLists[41] = Arrays.asList("미카서", "Micah")
        bookLists[42] = Arrays.asList("나훔서", "Nahum")
        bookLists[43] = Arrays.asList("하바쿡서", "Habakkuk")
        bookLists[44] = Arrays.asList("스바니야서", "Zephaniah")
        bookLists[45] = Arrays.asList("하까이서", "Haggai")
        bookLists[46] = Arrays.asList("즈카르야서", "Zechariah")
        bookLists[47] = Arrays.asList("말라키서", "Malachi")
        bookLists[48] = Arrays.asList("마태오복음서", "Matthew")
        bookLists[49] = Arrays.asList("마르코복음서", "Mark")
        bookLists[50] = Arrays.asList("루카복음서", "Luke")
        bookLists[51] = Arrays.asList("요한복음서", "John")
        bookLists[52] = Arrays.asList("사도행전", "Acts")
        bookLists[53] = Arrays.asList("로마서", "Romans")
        // Books with numbered letters carry both the 전서/후서 form and the 1서/2서 form ahead of the
        // English name, so key 54 holds "코린토전서", "코린토1서" and "1Corinthians".
        bookLists[54] = Arrays.asList("코린토전서", "코린토1서", "1Corinthians")
        bookLists[55] = Arrays.asList("코린토후서", "코린토2서", "2Corinthians")
        bookLists[56] = Arrays.asList("갈라티아서", "Galatians")
        bookLists[57] = Arrays.asList("에페소서", "Ephesians")
        bookLists[58] = Arrays.asList("필리피서", "필리피보서", "Philippians")
        bookLists[59] = Arrays.asList("콜로새서", "Colossians")
        bookLists[60] = Arrays.asList("테살로니카전서", "테살로니카1서", "1Thessalonians")
        bookLists[61] = Arrays.asList("테살로니카후서", "테살로니카2서", "2Thessalonians")
        bookLists[62] = Arrays.asList("티모테오전서", "티모테오1서", "1Timothy")
        bookLists[63] = Arrays.asList("티모테오후서", "티모테오2서", "2Timothy")
        bookLists[64] = Arrays.asList("티토서", "Titus")
        bookLists[65] = Arrays.asList("필레몬서", "Philemon")
        bookLists[66] = Arrays.asList("히브리서", "Hebrews")
        bookLists[67] = Arrays.asList("야고보서", "James")
        bookLists[68] = Arrays.asList("베드로전서", "베드로1서", "1Peter")
        bookLists[69] = Arrays.asList("베드로후서", "베드로2서", "2Peter")
        bookLists[70] = Arrays.asList("요한1서", "1John")
        bookLists[71] = Arrays.asList("요한2서", "2John")
        bookLists[72] = Arrays.asList("요한3서", "3John")
        bookLists[73] = Arrays.asList("유다서", "Jude")
        bookLists[74] = Arrays.asList("요한묵시록", "Revelation")
    }
}
