package lib.bible.overlay

import android.os.Bundle

import lib.bible.BaseDialog

class DialogWeatherSetting : BaseDialog() {
    /**
     * These are const so that every reader and writer uses the same key strings.
     */
    companion object {
        /**
         * 날씨 설정 key
         */
        const val deliveryEnabledKey = "WEATHER_DELIVERY_ENABLED" //날씨 전달 on/off
        const val arriveTimeKey = "WEATHER_DELIVERY_ARRIVE_TIME" //날씨 전달 시간
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }


}
