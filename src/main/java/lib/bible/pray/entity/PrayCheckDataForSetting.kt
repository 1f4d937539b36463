/*
 * Pairs a PrayCheckData with optional content, image URL and summary id, and summaryType is 0 when
 * it is not given.
 */
package lib.bible.pray.entity

data class PrayCheckDataForSetting(val checkData : PrayCheckData,
                                   val content : String?,
                                   val imageUrl : String?,
                                   val summaryId : Int?,
                                    val summaryType : Int = 0
)
