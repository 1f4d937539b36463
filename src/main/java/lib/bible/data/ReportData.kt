package lib.bible.data

import java.sql.Timestamp

/**
 * Flat record of settings and usage counters. Every property has a default, so ReportData() yields
 * an empty report: strings empty, flags false, numbers zero, and date_created Timestamp(0), the
 * Unix epoch. All properties are var, so a report can start empty and be filled field by field. As
 * a data class, equals, hashCode and copy() cover every listed property.
 */
data class ReportData(
        var idx: Int = 0,
        var version: String = "",
        var package_name: String = "",
        var date_created: Timestamp = Timestamp(0),
        var google_advertiesing_id: String = "",

        var categories: String = "",                            /* 폴더 목록 */
        var setting_study_mode: String = "",                    /* 기본학습모드 */
        var setting_main_theme: String = "",                    /* 백그라운드 테마 */
        var setting_onscreen_show_order: String = "",           /* 온스크린 노출방식 */
        var setting_is_word_position_abc: Boolean = false,      /* 온스크린 단어 위치 */
        var setting_voice_type: String = "",                    /* 연습하기 영어 음성 설정 */
        var setting_onscreen_expire_time_stamp: Long = 0,
        var setting_avoid_time_interval: String = "",           /* 간섭금지 */
        var setting_avoid_alarm_on: Boolean = false,            /* 간섭금지 알림 */
        var setting_default_web_tts: Boolean = false,           /* 기본 TTS */

        var setting_word_word_font_size: Int = 0,               /* 글자 크기 조절(꾹 누르는 단어) */
        var setting_word_voice_font_size: Int = 0,              /* 글자 크기 조절(목소리) */
        var setting_word_concise_font_size: Int = 0,            /* 글자 크기 조절(간결한 뜻) */
        var setting_word_example_font_size: Int = 0,            /* 글자 크기 조절(예문) */
        var setting_talk_example_font_size: Int = 0,            /* 글자 크기 조절(연습하기 영어문장) */
        var setting_talk_explanation_font_size: Int = 0,        /* 글자 크기 조절(연습하기 해석) */
        var setting_talk_words_font_size: Int = 0,              /* 글자 크기 조절(연습하기 단어뜻) */

        var setting_move_to_pin_setting: Boolean = false,       /* 이동 시 바로 공부용 폴더에 저장 */
        var setting_is_autosound: Boolean = false,              /* 연속듣기 */
        var setting_is_show_learnlevel_button_on_screen: Boolean = false,

        var more_button_clicked: Boolean = false,       /*  더 많은 기능을 보려면 여기를 클릭 버튼 클릭 */

        var repeat_on: Boolean = false,             /* 반복중 여부 */
        var repeat_count: Int = 0,        /* 반복방문/연습 카운트 */
        var current_category_item_id: Int = 0,
        var current_category_id: Int = 0,        /* 폴더 */
        var usage_total_study_count: Int = 0,     /* 누적 학습 */
        var usage_today_study_count: Int = 0,     /* 오늘 학습 */
        var usage_max_combo_count: Int = 0       /* 최대 콤보 */
)
