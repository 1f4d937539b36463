package lib.bible.pray.entity

import java.util.Hashtable
import lib.bible.pray.PraySettingViewmodel

/**
 * subjects is an untyped Hashtable, so readers must cast entries; explain defaults to null.
 */
data class PraySettingData(val viewType : PraySettingViewmodel.Companion.PraySettingViewType,
                           val subjects : Hashtable<*, *>?,
                           val categorys : PrayCheckDataForSetting?,
                            val explain : PrayExplaination? = null
)
