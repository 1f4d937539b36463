/*
 * Holds review settings that Gson maps from JSON: one on/off flag per key, including
 * interval_review, and a time string for each key except interval.
 */
package lib.page.core.config

import com.google.gson.annotations.SerializedName

/**
 * The booleans default to false, but the five time strings have no defaults and must be given when
 * built from Kotlin.
 */
data class DefaultReviewConfig(

    @SerializedName("today_review")
    private var today_review: Boolean = false,

    @SerializedName("yesterday_review")
    private var yesterday_review: Boolean = false,

    @SerializedName("week_review")
    private var week_review: Boolean = false,

    @SerializedName("month_review")
    private var month_review: Boolean = false,

    @SerializedName("mylist_review")
    private var mylist_review: Boolean = false,


    @SerializedName("interval_review")
    private var interval_review: Boolean = false,

    @SerializedName("today_review_time")
    private var today_review_time: String,

    @SerializedName("yesterday_review_time")
    private var yesterday_review_time: String,

    @SerializedName("week_review_time")
    private var week_review_time: String,

    @SerializedName("month_review_time")
    private var month_review_time: String,

    @SerializedName("mylist_review_time")
    private var mylist_review_time: String
)
