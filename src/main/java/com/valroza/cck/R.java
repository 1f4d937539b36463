package com.valroza.cck;

public final class R {
	private R() {
	}

	public static final class array {
		public static int titles_unlock_word = 2130903047;
	}

	public static final class color {
		public static int noti_reivew_bg_gradient1 = 2131100506;
		public static int noti_review_bg_gradient2 = 2131100507;
		public static int permission_theme_color = 2131100518;
	}

	public static final class drawable {
		public static int ai_message = 2131230885;
		public static int bible_delivery_update_popup = 2131231219;
		public static int bible_delivery_update_popup_old = 2131231220;
		public static int bookintro_message = 2131231223;
		public static int ic_launcher = 2131231775;
		public static int noti_icon = 2131232431;
		public static int noti_image_collapsed = 2131232432;
		public static int noti_image_expanded = 2131232435;
		public static int share_app_intro = 2131232696;
		public static int splash_icon = 2131232705;
		public static int tutorial_01 = 2131232846;
		public static int tutorial_02 = 2131232847;
		public static int tutorial_03 = 2131232848;
		public static int tutorial_04 = 2131232849;
		public static int tutorial_05 = 2131232850;
		public static int tutorial_06 = 2131232851;
	}

	public static final class raw {
		public static int onboard_1 = 2131886123;
		public static int onboard_2 = 2131886124;
		public static int onboard_3 = 2131886125;
	}

	public static final class string {
		public static int adlib_api_key = 2131951676;
		public static int admixer_adunit_id = 2131951677;
		public static int admixer_media_key = 2131951678;
		public static int admob_app_id = 2131951679;
		public static int admob_banner_key = 2131951680;
		public static int admob_native_key = 2131951681;
		public static int admob_unit_id = 2131951682;
		public static int adpie_media_id = 2131951683;
		public static int adpie_native_slot_id = 2131951684;
		public static int adpie_slot_id = 2131951685;
		public static int adpopcorn_app_key = 2131951686;
		public static int adpopcorn_applovin_app_key = 2131951687;
		public static int adpopcorn_banner_key = 2131951688;
		public static int adpopcorn_hash_key = 2131951689;
		public static int adpopcorn_mobon_app_key = 2131951690;
		public static int adpopcorn_native_app_key = 2131951691;
		public static int adpopcorn_native_banner_key = 2131951692;
		public static int amazon_banner_1 = 2131951723;
		public static int amazon_banner_2 = 2131951724;
		public static int amazon_banner_3 = 2131951725;
		public static int amazon_banner_4 = 2131951726;
		public static int app_identifier = 2131951741;
		public static int app_name = 2131951742;
		public static int app_name_for_man = 2131951743;
		public static int app_name_on_screen = 2131951745;
		public static int applovin_unit_id = 2131951751;
		public static int aps_app_id = 2131951752;
		public static int aps_uuid = 2131951754;
		public static int bitly_url_1 = 2131951770;
		public static int cauly_app_code = 2131951796;
		public static int click_tutorial = 2131951809;
		public static int clipboard_last_ment = 2131951810;
		public static int com_google_firebase_crashlytics_mapping_file_id = 2131951817;
		public static int content_id = 2131951842;
		public static int coupang_ads_affiliate_id = 2131951846;
		public static int coupang_ads_sub_id = 2131951847;
		public static int coupang_affiliate_id = 2131951848;
		public static int coupang_sub_id = 2131951849;
		public static int coupang_widget_id = 2131951850;
		public static int default_web_client_id = 2131951860;
		public static int des_share_from_app = 2131951881;
		public static int exelbid_adunit_id = 2131951950;
		public static int exelbid_app_id = 2131951951;
		public static int exelbid_banner_adunit_id = 2131951952;
		public static int facebook_app_id = 2131952011;
		public static int facebook_banner_key = 2131952012;
		public static int facebook_native_banner_key = 2131952013;
		public static int firebase_database_url = 2131952122;
		public static int gcm_defaultSenderId = 2131952127;
		public static int privonia_zone_id = 2131952128;
		public static int google_api_key = 2131952134;
		public static int google_app_id = 2131952135;
		public static int google_crash_reporting_api_key = 2131952136;
		public static int google_storage_bucket = 2131952137;
		public static int google_url_1 = 2131952138;
		public static int google_url_2 = 2131952139;
		public static int google_url_3 = 2131952140;
		public static int google_url_4 = 2131952141;
		public static int google_url_5 = 2131952142;
		public static int huvle_placement_id = 2131952176;
		public static int inmobi_app_id = 2131952192;
		public static int inmobi_banner_key = 2131952193;
		public static int inmobi_native_banner_key = 2131952194;
		public static int ironsource_app_id = 2131952202;
		public static int man_ad_key = 2131952313;
		public static int mfox_hash_key = 2131952384;
		public static int mintegral_app_id = 2131952385;
		public static int mintegral_app_key = 2131952386;
		public static int mintegral_unit_id = 2131952387;
		public static int mobon_media_key = 2131952395;
		public static int mobon_unit_id = 2131952397;
		public static int mopub_unit_id = 2131952440;
		public static int noti_title_favorite = 2131952559;
		public static int pangle_app_id = 2131952595;
		public static int pangle_native_placement_id = 2131952596;
		public static int pangle_placement_id = 2131952597;
		public static int project_id = 2131952630;
		public static int pubnative_app_token = 2131952636;
		public static int pubnative_native_zone_id = 2131952637;
		public static int pubnative_zone_id = 2131952638;
		public static int question_bonus_content = 2131952640;
		public static int question_header_info = 2131952646;
		public static int rolling_list = 2131952669;
		public static int rolling_list_local = 2131952670;
		public static int rolling_list_type = 2131952671;
		public static int self_key = 2131952690;
		public static int server_id = 2131952692;
		public static int setting_delivery_ment = 2131952698;
		public static int setting_delivery_title = 2131952699;
		public static int taboola_api_key = 2131952815;
		public static int taboola_publisher_key = 2131952816;
		public static int title_activity_settings = 2131952847;
		public static int tnkad_inventory_id = 2131952885;
		public static int tnkad_native_placement_id = 2131952886;
		public static int tnkad_placement_id = 2131952887;
		public static int ucfunnel_adunit_id = 2131953258;
		public static int url_other_languages = 2131953260;
		public static int url_voice_of_customer = 2131953261;
		public static int yodo1_app_id = 2131953357;
	}

	public static final class xml {
		public static int backup_content = 2132148226;
	}
}
