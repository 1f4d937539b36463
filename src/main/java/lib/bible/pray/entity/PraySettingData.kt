package lib.bible.pray.entity

import java.util.Hashtable
import lib.bible.pray.PraySettingViewmodel

/**
 * subjects is an untyped Hashtable, so readers must cast entries; explanation defaults to null.
 */
data class PraySettingData(val viewType : PraySettingViewmodel.Companion.PraySettingViewType,
                           val subjects : Hashtable<*, *>?,
                           val category : PrayCheckDataForSetting?,
                            val explanation : PrayExplaination? = null
)
