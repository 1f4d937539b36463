/*
 * Registers the translations the reader can open and the book list shown for them. Five display
 * names go into nameList. Each translation is entered twice: once in nameMapView under its display
 * name and once in codeMap under its numeric code, both times as a two-element list of database
 * file name and language constant. initBibles fills extraListView with 73 Korean book names in
 * canonical order, from Genesis to Revelation.
 */
package com.valroza.cck

import java.util.Arrays
import lib.bible.BaseBibleSet

class BibleSet : BaseBibleSet() {
    /**
     * Genesis sits at index 0 and Revelation at index 72, so inserting or removing a name shifts
     * the index of every later book.
     */
    override fun initBibles() {
        extraListView.add("창세기")
        extraListView.add("탈출기")
        extraListView.add("레위기")
        extraListView.add("민수기")
        extraListView.add("신명기")
        extraListView.add("여호수아")
        extraListView.add("판관기")
        extraListView.add("룻기")
        extraListView.add("사무엘기상권")
        extraListView.add("사무엘기하권")
        extraListView.add("열왕기상권")
        extraListView.add("열왕기하")
        extraListView.add("역대상권")
        extraListView.add("역대하권")
        extraListView.add("에즈라기")
        extraListView.add("느헤미야기")
        extraListView.add("토빗기")
        extraListView.add("유딧기")
        extraListView.add("에스테르기")
        extraListView.add("마카베오기상권")
        extraListView.add("마카베오기하권")
        extraListView.add("욥기")
        extraListView.add("시편")
        extraListView.add("잠언")
        extraListView.add("코헬렛")
        extraListView.add("아가")
        extraListView.add("지혜서")
        extraListView.add("집회서")
        extraListView.add("이사야서")
        extraListView.add("예레미야서")
        extraListView.add("애가")
        extraListView.add("바룩서")
        extraListView.add("에제키엘서")
        extraListView.add("다니엘서")
        extraListView.add("호세아서")
        extraListView.add("요엘서")
        extraListView.add("아모스서")
        extraListView.add("오바댜서")
        extraListView.add("요나서")
        extraListView.add("미카")
        extraListView.add("나훔서")
        extraListView.add("하바쿡서")
        extraListView.add("스바니야서")
        extraListView.add("하까이서")
        extraListView.add("즈카르야서")
        extraListView.add("말라키서")
        extraListView.add("마태오복음서")
        extraListView.add("마르코복음서")
        extraListView.add("루카복음서")
        extraListView.add("요한복음")
        extraListView.add("사도행전")
        extraListView.add("로마서")
        extraListView.add("코린토1서")
        extraListView.add("코린토2서")
        extraListView.add("갈라티아서")
        extraListView.add("에베소서")
        extraListView.add("필리피보서")
        extraListView.add("콜로새서")
        extraListView.add("테살로니카1서")
        extraListView.add("테살로니카2서")
        extraListView.add("티모테오1서")
        extraListView.add("티모테오2서")
        extraListView.add("티토서")
        extraListView.add("필레몬서")
        extraListView.add("히브리서")
        extraListView.add("야고보서")
        extraListView.add("베드로1서")
        extraListView.add("베드로2서")
        extraListView.add("요한1서")
        extraListView.add("요한2서")
        extraListView.add("요한3서")
        extraListView.add("유다서")
        extraListView.add("요한묵시록")
    }

    init {


        nameList.add("성경")
        nameList.add("공동번역 성서")
        nameList.add("200년 기념성서")
        nameList.add("NAB - RE(영문)")
        nameList.add("VUL(라틴어)")

        // Each value is [file name, language], copied into a java.util.ArrayList so it can grow,
        // unlike the fixed-size list from Arrays.asList. Keys come from nameList by index, so
        // reordering nameList changes which display name maps to which file.
        nameMapView[nameList[0]] = java.util.ArrayList<String>(Arrays.asList<String>("bible_700_v20140808161638.db", secondLanguage))
        nameMapView[nameList[1]] = java.util.ArrayList<String>(Arrays.asList<String>("bible_740_v20140731194418.db", secondLanguage))
        nameMapView[nameList[2]] = java.util.ArrayList<String>(Arrays.asList<String>("bible_720_v20140731193904.db", secondLanguage))
        nameMapView[nameList[3]] = java.util.ArrayList<String>(Arrays.asList<String>("bible_810_v20140804081822.db", defaultLanguage))
        nameMapView[nameList[4]] = java.util.ArrayList<String>(Arrays.asList<String>("bible_820_v20140806124818.db", latinScript))

        // Each code equals the number after "bible_" in its file name; for example, 740 maps to
        // the same file as nameList[1]. The literals repeat those in nameMapView, so a renamed
        // database must be changed in both maps, and the "bible_" prefix is what cleanOldDbVersion
        // in Application matches when deleting.
        codeMap[700] = java.util.ArrayList<String>(Arrays.asList<String>("bible_700_v20140808161638.db", secondLanguage))
        codeMap[740] = java.util.ArrayList<String>(Arrays.asList<String>("bible_740_v20140731194418.db", secondLanguage))
        codeMap[720] = java.util.ArrayList<String>(Arrays.asList<String>("bible_720_v20140731193904.db", secondLanguage))
        codeMap[810] = java.util.ArrayList<String>(Arrays.asList<String>("bible_810_v20140804081822.db", defaultLanguage))
        codeMap[820] = java.util.ArrayList<String>(Arrays.asList<String>("bible_820_v20140806124818.db", latinScript))
    }
}
