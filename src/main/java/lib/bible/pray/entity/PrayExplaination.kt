/*
 * Holds a category code with an optional image URL, explanation text and up to five benefit lines.
 */
package lib.bible.pray.entity

data class PrayExplaination(
    val categoryCode : Int,
    val imageUrl : String?,
    val explanation : String?,
    val benefit_1 : String?,
    val benefit_2 : String?,
    val benefit_3 : String?,
    val benefit_4 : String?,
    val benefit_5 : String?
)
