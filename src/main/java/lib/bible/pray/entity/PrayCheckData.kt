/*
 * Holds one prayer category's codes, name, index, default time and other setting values.
 */
package lib.bible.pray.entity

/**
 * Only enable and userSetting are var, so they can change after construction while every other
 * field stays fixed.
 */
data class PrayCheckData(val categoryCode : String,
                         val categoryName : String,
                         val categoryIndex : Int,
                         var enable : Int,
                         val defaultTime : String,
                         val fixDate : Int,
                         val current : String?,
                         val subjectCode : Int,
                         val groupCode: Int,
                        val type: Int,
                        var userSetting : String?
)
