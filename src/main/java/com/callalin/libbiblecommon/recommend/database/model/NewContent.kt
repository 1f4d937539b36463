/*
 * Sealed content reference: either a CCK (VerseId or Gradual) or a BBQ book, chapter and verse
 * location.
 */
package com.callalin.libbiblecommon.recommend.database.model

sealed class NewContent {
    sealed class CCK : NewContent(){
        data class VerseId(val id: String, val verseId: Int) : CCK()
        data class Gradual(val id: String,val gradual: String,val displayRef: String) : CCK()
    }
    data class BBQ(val id: String, val book_id: Int, val chapter: Int, val verse: Int) : NewContent()
}
