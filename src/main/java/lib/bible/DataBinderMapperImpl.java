/*
 * Maps Android layout resource ids and view tags to this module's data binding classes, for use by
 * the androidx data binding runtime. A layout id is first translated through a static sparse table
 * into a dense local number from 1 to 56. A switch on that number then checks the root view's tag
 * and constructs the matching binding implementation. The reverse direction, from a tag string
 * back to a layout id, runs through a separate static hash map, and binding variable ids map to
 * their names through a third table. All three tables are filled once in static initializers and
 * only read afterwards, while collectDependencies returns the mappers of other modules for layouts
 * this one does not own.
 */
package lib.bible;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.bible.databinding.ActivityMemoDeliveryBindingImpl;
import lib.bible.databinding.ActivityMyMemoDeliverySettingBindingImpl;
import lib.bible.databinding.ActivityNotificationSettingBindingImpl;
import lib.bible.databinding.ActivityOverlayLoadingBindingImpl;
import lib.bible.databinding.ActivityOverlaySelectBindingImpl;
import lib.bible.databinding.ActivityPrayBindingImpl;
import lib.bible.databinding.ActivityPrayPinchBindingImpl;
import lib.bible.databinding.ActivityPraySettingBindingImpl;
import lib.bible.databinding.ActivitySplashBindingImpl;
import lib.bible.databinding.ActivityUserEditBindingImpl;
import lib.bible.databinding.ActivityUserListBindingImpl;
import lib.bible.databinding.BubbleTodayRecordBindingImpl;
import lib.bible.databinding.ContinuousUsePopupBindingImpl;
import lib.bible.databinding.DialogCongratulationsRecommendBindingImpl;
import lib.bible.databinding.DialogDeliveryGuideBindingImpl;
import lib.bible.databinding.DialogLockscreenPermissionBindingImpl;
import lib.bible.databinding.DialogOverlayGuideBindingImpl;
import lib.bible.databinding.DialogRecommendSelectBindingImpl;
import lib.bible.databinding.DialogRecommendVerseInfoBindingImpl;
import lib.bible.databinding.DialogRecommendVerseListBindingImpl;
import lib.bible.databinding.DialogRequestModelOverlayBindingImpl;
import lib.bible.databinding.DialogSelectBookBindingImpl;
import lib.bible.databinding.DialogSelectBookPopupBindingImpl;
import lib.bible.databinding.DialogSelectPrayBindingImpl;
import lib.bible.databinding.DialogSelectorBindingImpl;
import lib.bible.databinding.DialogUsingTimeSettingBindingImpl;
import lib.bible.databinding.DialogWeatherSettingBindingImpl;
import lib.bible.databinding.FragmentMainBindingImpl;
import lib.bible.databinding.FragmentPrayEmotionStepOneBindingImpl;
import lib.bible.databinding.FragmentPrayEmotionStepTwoBindingImpl;
import lib.bible.databinding.FragmentPrayEtcBindingImpl;
import lib.bible.databinding.FragmentPrayMainBindingImpl;
import lib.bible.databinding.FragmentPrayQuizBindingImpl;
import lib.bible.databinding.FragmentPraySummaryBindingImpl;
import lib.bible.databinding.ItemAiDeliveryHistoryBindingImpl;
import lib.bible.databinding.ItemAiHistoryBindingImpl;
import lib.bible.databinding.ItemAiInterpretationBindingImpl;
import lib.bible.databinding.ItemAiRecommendBindingImpl;
import lib.bible.databinding.ItemAiVerseBindingImpl;
import lib.bible.databinding.ItemPrayContent1BindingImpl;
import lib.bible.databinding.ItemPrayEmotionChoiceBindingImpl;
import lib.bible.databinding.ItemPrayVerseBindingImpl;
import lib.bible.databinding.ItemSpinnerBindingImpl;
import lib.bible.databinding.ItemSpinnerCatalogueBindingImpl;
import lib.bible.databinding.ItemSpinnerCatalogueDropdownBindingImpl;
import lib.bible.databinding.LayoutBigNotification1BindingImpl;
import lib.bible.databinding.LayoutBookSelectItemBindingImpl;
import lib.bible.databinding.LayoutBookSelectItemTextBindingImpl;
import lib.bible.databinding.LayoutDeliveryItemBindingImpl;
import lib.bible.databinding.LayoutRecommendCongratulationsItemBindingImpl;
import lib.bible.databinding.LayoutRecommendItemBindingImpl;
import lib.bible.databinding.LayoutRecommendItemTextBindingImpl;
import lib.bible.databinding.LayoutRecommendSelectItemBindingImpl;
import lib.bible.databinding.LayoutRecommendVerseListItemBindingImpl;
import lib.bible.databinding.LayoutUserDeliveryBindingImpl;
import lib.bible.databinding.LayoutUserItemBindingImpl;

/**
 * Each entry point answers with null or 0 rather than throwing when the layout, tag or id is not
 * one of this module's, so a caller holding several mappers can move on to another one. Exceptions
 * are thrown only when a layout is recognized but its root view's tag is missing, or in the
 * single-view method, does not match.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run densely from 1 to 56 in alphabetical order of the layout names. 0 is left
   * unused because SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder
   * treats any value not above 0 as a layout of another module. If two layouts shared a number,
   * the switch would check only one of their tags and throw for the other.
   */
  private static final int LAYOUT_ACTIVITYMEMODELIVERY = 1;

  private static final int LAYOUT_ACTIVITYMYMEMODELIVERYSETTING = 2;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONSETTING = 3;

  private static final int LAYOUT_ACTIVITYOVERLAYLOADING = 4;

  private static final int LAYOUT_ACTIVITYOVERLAYSELECT = 5;

  private static final int LAYOUT_ACTIVITYPRAY = 6;

  private static final int LAYOUT_ACTIVITYPRAYPINCH = 7;

  private static final int LAYOUT_ACTIVITYPRAYSETTING = 8;

  private static final int LAYOUT_ACTIVITYSPLASH = 9;

  private static final int LAYOUT_ACTIVITYUSEREDIT = 10;

  private static final int LAYOUT_ACTIVITYUSERLIST = 11;

  private static final int LAYOUT_BUBBLETODAYRECORD = 12;

  private static final int LAYOUT_CONTINUOUSUSEPOPUP = 13;

  private static final int LAYOUT_DIALOGCONGRATULATIONSRECOMMEND = 14;

  private static final int LAYOUT_DIALOGDELIVERYGUIDE = 15;

  private static final int LAYOUT_DIALOGLOCKSCREENPERMISSION = 16;

  private static final int LAYOUT_DIALOGOVERLAYGUIDE = 17;

  private static final int LAYOUT_DIALOGRECOMMENDSELECT = 18;

  private static final int LAYOUT_DIALOGRECOMMENDVERSEINFO = 19;

  private static final int LAYOUT_DIALOGRECOMMENDVERSELIST = 20;

  private static final int LAYOUT_DIALOGREQUESTMODELOVERLAY = 21;

  private static final int LAYOUT_DIALOGSELECTBOOK = 22;

  private static final int LAYOUT_DIALOGSELECTBOOKPOPUP = 23;

  private static final int LAYOUT_DIALOGSELECTPRAY = 24;

  private static final int LAYOUT_DIALOGSELECTOR = 25;

  private static final int LAYOUT_DIALOGUSINGTIMESETTING = 26;

  private static final int LAYOUT_DIALOGWEATHERSETTING = 27;

  private static final int LAYOUT_FRAGMENTMAIN = 28;

  private static final int LAYOUT_FRAGMENTPRAYEMOTIONSTEPONE = 29;

  private static final int LAYOUT_FRAGMENTPRAYEMOTIONSTEPTWO = 30;

  private static final int LAYOUT_FRAGMENTPRAYETC = 31;

  private static final int LAYOUT_FRAGMENTPRAYMAIN = 32;

  private static final int LAYOUT_FRAGMENTPRAYQUIZ = 33;

  private static final int LAYOUT_FRAGMENTPRAYSUMMARY = 34;

  private static final int LAYOUT_ITEMAIDELIVERYHISTORY = 35;

  private static final int LAYOUT_ITEMAIHISTORY = 36;

  private static final int LAYOUT_ITEMAIINTERPRETATION = 37;

  private static final int LAYOUT_ITEMAIRECOMMEND = 38;

  private static final int LAYOUT_ITEMAIVERSE = 39;

  private static final int LAYOUT_ITEMPRAYCONTENT1 = 40;

  private static final int LAYOUT_ITEMPRAYEMOTIONCHOICE = 41;

  private static final int LAYOUT_ITEMPRAYVERSE = 42;

  private static final int LAYOUT_ITEMSPINNER = 43;

  private static final int LAYOUT_ITEMSPINNERCATALOGUE = 44;

  private static final int LAYOUT_ITEMSPINNERCATALOGUEDROPDOWN = 45;

  private static final int LAYOUT_LAYOUTBIGNOTIFICATION1 = 46;

  private static final int LAYOUT_LAYOUTBOOKSELECTITEM = 47;

  private static final int LAYOUT_LAYOUTBOOKSELECTITEMTEXT = 48;

  private static final int LAYOUT_LAYOUTDELIVERYITEM = 49;

  private static final int LAYOUT_LAYOUTRECOMMENDCONGRATULATIONSITEM = 50;

  private static final int LAYOUT_LAYOUTRECOMMENDITEM = 51;

  private static final int LAYOUT_LAYOUTRECOMMENDITEMTEXT = 52;

  private static final int LAYOUT_LAYOUTRECOMMENDSELECTITEM = 53;

  private static final int LAYOUT_LAYOUTRECOMMENDVERSELISTITEM = 54;

  private static final int LAYOUT_LAYOUTUSERDELIVERY = 55;

  /**
   * The highest local number, 56, equals the number of layouts and the initial capacity passed to
   * both lookup tables. The capacity is only a sizing hint, so a table still grows if an entry is
   * added without raising it.
   */
  private static final int LAYOUT_LAYOUTUSERITEM = 56;

  /**
   * Keys are R.layout resource ids and values the local numbers above. R ids are not guaranteed to
   * be compile-time constants in a library module, so they cannot be used as case labels; this
   * table turns them into the constant numbers the switch in getDataBinder can use. An id with no
   * entry reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(56);

  static {
    // Filled once, when the class is initialized. The JVM completes a static initializer before
    // any method of the class can run, so getDataBinder never sees a partly filled table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_memo_delivery, LAYOUT_ACTIVITYMEMODELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_memo_delivery_setting, LAYOUT_ACTIVITYMYMEMODELIVERYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_setting, LAYOUT_ACTIVITYNOTIFICATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_overlay_loading, LAYOUT_ACTIVITYOVERLAYLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_overlay_select, LAYOUT_ACTIVITYOVERLAYSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pray, LAYOUT_ACTIVITYPRAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pray_pinch, LAYOUT_ACTIVITYPRAYPINCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pray_setting, LAYOUT_ACTIVITYPRAYSETTING);
    // Worked case: R.layout.activity_splash is stored against 9, so a getDataBinder call with that
    // resource id reads 9 and enters the LAYOUT_ACTIVITYSPLASH case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_edit, LAYOUT_ACTIVITYUSEREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_list, LAYOUT_ACTIVITYUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bubble_today_record, LAYOUT_BUBBLETODAYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.continuous_use_popup, LAYOUT_CONTINUOUSUSEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_congratulations_recommend, LAYOUT_DIALOGCONGRATULATIONSRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delivery_guide, LAYOUT_DIALOGDELIVERYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lockscreen_permission, LAYOUT_DIALOGLOCKSCREENPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_overlay_guide, LAYOUT_DIALOGOVERLAYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recommend_select, LAYOUT_DIALOGRECOMMENDSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recommend_verse_info, LAYOUT_DIALOGRECOMMENDVERSEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recommend_verse_list, LAYOUT_DIALOGRECOMMENDVERSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_request_model_overlay, LAYOUT_DIALOGREQUESTMODELOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_book, LAYOUT_DIALOGSELECTBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_book_popup, LAYOUT_DIALOGSELECTBOOKPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_pray, LAYOUT_DIALOGSELECTPRAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_selector, LAYOUT_DIALOGSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_using_time_setting, LAYOUT_DIALOGUSINGTIMESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_weather_setting, LAYOUT_DIALOGWEATHERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pray_emotion_step_one, LAYOUT_FRAGMENTPRAYEMOTIONSTEPONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pray_emotion_step_two, LAYOUT_FRAGMENTPRAYEMOTIONSTEPTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pray_etc, LAYOUT_FRAGMENTPRAYETC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pray_main, LAYOUT_FRAGMENTPRAYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pray_quiz, LAYOUT_FRAGMENTPRAYQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pray_summary, LAYOUT_FRAGMENTPRAYSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ai_delivery_history, LAYOUT_ITEMAIDELIVERYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ai_history, LAYOUT_ITEMAIHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ai_interpretation, LAYOUT_ITEMAIINTERPRETATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ai_recommend, LAYOUT_ITEMAIRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ai_verse, LAYOUT_ITEMAIVERSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pray_content1, LAYOUT_ITEMPRAYCONTENT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pray_emotion_choice, LAYOUT_ITEMPRAYEMOTIONCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pray_verse, LAYOUT_ITEMPRAYVERSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spinner, LAYOUT_ITEMSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spinner_catalogue, LAYOUT_ITEMSPINNERCATALOGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spinner_catalogue_dropdown, LAYOUT_ITEMSPINNERCATALOGUEDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_big_notification1, LAYOUT_LAYOUTBIGNOTIFICATION1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_book_select_item, LAYOUT_LAYOUTBOOKSELECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_book_select_item_text, LAYOUT_LAYOUTBOOKSELECTITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_delivery_item, LAYOUT_LAYOUTDELIVERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recommend_congratulations_item, LAYOUT_LAYOUTRECOMMENDCONGRATULATIONSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recommend_item, LAYOUT_LAYOUTRECOMMENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recommend_item_text, LAYOUT_LAYOUTRECOMMENDITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recommend_select_item, LAYOUT_LAYOUTRECOMMENDSELECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recommend_verse_list_item, LAYOUT_LAYOUTRECOMMENDVERSELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_delivery, LAYOUT_LAYOUTUSERDELIVERY);
    // Last of the 56 entries. A layout added to this module needs an entry here, a new constant, a
    // switch case and an entry in InnerLayoutIdLookup; without this entry, getDataBinder returns
    // null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_item, LAYOUT_LAYOUTUSERITEM);
  }

  /**
   * Builds the binding for a single inflated root view through two checks, in this order. First,
   * the layout id must be one of this module's; if it is not, the result is null and the view is
   * never touched. Second, the view's tag must be the exact string "layout/<name>_0" for that
   * layout, and the matching case picks the binding class. The component is handed unchanged to
   * the binding constructor. A null view gets past the first check only for a known layout, and
   * then fails with a NullPointerException at getTag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Always a value from 1 to 56, or 0 when the id has no entry; no stored value is negative.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // False for any layout of another module, which then skips the tag check and reaches the final
    // null return.
    if(localizedLayoutId > 0) {
      // Read once into a final local, so the same object is both compared and reported in the
      // exception message.
      final Object tag = view.getTag();
      // A recognized layout with no tag on its root view is treated as an error, not as a miss. It
      // throws instead of returning null, so the caller cannot silently fall back to another
      // mapper.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 56 has a case, and each case either returns a new binding or
      // throws. Control therefore leaves the switch only for values outside that range, and the
      // lookup table never produces such a value once the check above has passed.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMEMODELIVERY: {
          // The comparison is called on the literal, so a tag of another type is handled without a
          // cast. For example, an Integer tag compares unequal and leads to the exception, as does
          // a tag naming another layout or one with a suffix other than _0.
          if ("layout/activity_memo_delivery_0".equals(tag)) {
            // A new binding object is constructed on every call and nothing is cached here, so two
            // calls for the same view return two distinct bindings.
            return new ActivityMemoDeliveryBindingImpl(component, view);
          }
          // String concatenation calls the tag's toString, so a tag of any type can be shown in
          // the message.
          throw new IllegalArgumentException("The tag for activity_memo_delivery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYMEMODELIVERYSETTING: {
          if ("layout/activity_my_memo_delivery_setting_0".equals(tag)) {
            return new ActivityMyMemoDeliverySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_memo_delivery_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONSETTING: {
          if ("layout/activity_notification_setting_0".equals(tag)) {
            return new ActivityNotificationSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOVERLAYLOADING: {
          if ("layout/activity_overlay_loading_0".equals(tag)) {
            return new ActivityOverlayLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_overlay_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOVERLAYSELECT: {
          if ("layout/activity_overlay_select_0".equals(tag)) {
            return new ActivityOverlaySelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_overlay_select is invalid. Received: " + tag);
        }
        // Matching is by full equality, not by prefix. A view tagged
        // "layout/activity_pray_pinch_0" therefore fails this case, even though its name begins
        // with activity_pray.
        case  LAYOUT_ACTIVITYPRAY: {
          if ("layout/activity_pray_0".equals(tag)) {
            return new ActivityPrayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pray is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRAYPINCH: {
          if ("layout/activity_pray_pinch_0".equals(tag)) {
            return new ActivityPrayPinchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pray_pinch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRAYSETTING: {
          if ("layout/activity_pray_setting_0".equals(tag)) {
            return new ActivityPraySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pray_setting is invalid. Received: " + tag);
        }
        // Worked case: a view tagged "layout/activity_splash_0" with layoutId
        // R.layout.activity_splash gives local 9, passes this check and yields an
        // ActivitySplashBindingImpl. The same view passed with R.layout.fragment_main gives 28 and
        // throws in that case instead, because its tag names a different layout.
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSEREDIT: {
          if ("layout/activity_user_edit_0".equals(tag)) {
            return new ActivityUserEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERLIST: {
          if ("layout/activity_user_list_0".equals(tag)) {
            return new ActivityUserListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BUBBLETODAYRECORD: {
          if ("layout/bubble_today_record_0".equals(tag)) {
            return new BubbleTodayRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bubble_today_record is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTINUOUSUSEPOPUP: {
          if ("layout/continuous_use_popup_0".equals(tag)) {
            return new ContinuousUsePopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for continuous_use_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONGRATULATIONSRECOMMEND: {
          if ("layout/dialog_congratulations_recommend_0".equals(tag)) {
            return new DialogCongratulationsRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_congratulations_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELIVERYGUIDE: {
          if ("layout/dialog_delivery_guide_0".equals(tag)) {
            return new DialogDeliveryGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delivery_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOCKSCREENPERMISSION: {
          if ("layout/dialog_lockscreen_permission_0".equals(tag)) {
            return new DialogLockscreenPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_lockscreen_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOVERLAYGUIDE: {
          if ("layout/dialog_overlay_guide_0".equals(tag)) {
            return new DialogOverlayGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_overlay_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECOMMENDSELECT: {
          if ("layout/dialog_recommend_select_0".equals(tag)) {
            return new DialogRecommendSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recommend_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECOMMENDVERSEINFO: {
          if ("layout/dialog_recommend_verse_info_0".equals(tag)) {
            return new DialogRecommendVerseInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recommend_verse_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECOMMENDVERSELIST: {
          if ("layout/dialog_recommend_verse_list_0".equals(tag)) {
            return new DialogRecommendVerseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recommend_verse_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREQUESTMODELOVERLAY: {
          if ("layout/dialog_request_model_overlay_0".equals(tag)) {
            return new DialogRequestModelOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_request_model_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTBOOK: {
          if ("layout/dialog_select_book_0".equals(tag)) {
            return new DialogSelectBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_book is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTBOOKPOPUP: {
          if ("layout/dialog_select_book_popup_0".equals(tag)) {
            return new DialogSelectBookPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_book_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTPRAY: {
          if ("layout/dialog_select_pray_0".equals(tag)) {
            return new DialogSelectPrayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_pray is invalid. Received: " + tag);
        }
        // dialog_selector is a separate name from the dialog_select_* layouts above. Each one has
        // its own local number, and only its exact tag passes here.
        case  LAYOUT_DIALOGSELECTOR: {
          if ("layout/dialog_selector_0".equals(tag)) {
            return new DialogSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSINGTIMESETTING: {
          if ("layout/dialog_using_time_setting_0".equals(tag)) {
            return new DialogUsingTimeSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_using_time_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWEATHERSETTING: {
          if ("layout/dialog_weather_setting_0".equals(tag)) {
            return new DialogWeatherSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_weather_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRAYEMOTIONSTEPONE: {
          if ("layout/fragment_pray_emotion_step_one_0".equals(tag)) {
            return new FragmentPrayEmotionStepOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pray_emotion_step_one is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRAYEMOTIONSTEPTWO: {
          if ("layout/fragment_pray_emotion_step_two_0".equals(tag)) {
            return new FragmentPrayEmotionStepTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pray_emotion_step_two is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRAYETC: {
          if ("layout/fragment_pray_etc_0".equals(tag)) {
            return new FragmentPrayEtcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pray_etc is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRAYMAIN: {
          if ("layout/fragment_pray_main_0".equals(tag)) {
            return new FragmentPrayMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pray_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRAYQUIZ: {
          if ("layout/fragment_pray_quiz_0".equals(tag)) {
            return new FragmentPrayQuizBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pray_quiz is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRAYSUMMARY: {
          if ("layout/fragment_pray_summary_0".equals(tag)) {
            return new FragmentPraySummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pray_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAIDELIVERYHISTORY: {
          if ("layout/item_ai_delivery_history_0".equals(tag)) {
            return new ItemAiDeliveryHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ai_delivery_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAIHISTORY: {
          if ("layout/item_ai_history_0".equals(tag)) {
            return new ItemAiHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ai_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAIINTERPRETATION: {
          if ("layout/item_ai_interpretation_0".equals(tag)) {
            return new ItemAiInterpretationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ai_interpretation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAIRECOMMEND: {
          if ("layout/item_ai_recommend_0".equals(tag)) {
            return new ItemAiRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ai_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAIVERSE: {
          if ("layout/item_ai_verse_0".equals(tag)) {
            return new ItemAiVerseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ai_verse is invalid. Received: " + tag);
        }
        // The 1 belongs to the layout name item_pray_content1, and the _0 suffix is still appended
        // after it. The full tag is therefore item_pray_content1_0.
        case  LAYOUT_ITEMPRAYCONTENT1: {
          if ("layout/item_pray_content1_0".equals(tag)) {
            return new ItemPrayContent1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pray_content1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRAYEMOTIONCHOICE: {
          if ("layout/item_pray_emotion_choice_0".equals(tag)) {
            return new ItemPrayEmotionChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pray_emotion_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRAYVERSE: {
          if ("layout/item_pray_verse_0".equals(tag)) {
            return new ItemPrayVerseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pray_verse is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPINNER: {
          if ("layout/item_spinner_0".equals(tag)) {
            return new ItemSpinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPINNERCATALOGUE: {
          if ("layout/item_spinner_catalogue_0".equals(tag)) {
            return new ItemSpinnerCatalogueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spinner_catalogue is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPINNERCATALOGUEDROPDOWN: {
          if ("layout/item_spinner_catalogue_dropdown_0".equals(tag)) {
            return new ItemSpinnerCatalogueDropdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spinner_catalogue_dropdown is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBIGNOTIFICATION1: {
          if ("layout/layout_big_notification1_0".equals(tag)) {
            return new LayoutBigNotification1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_big_notification1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOOKSELECTITEM: {
          if ("layout/layout_book_select_item_0".equals(tag)) {
            return new LayoutBookSelectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_book_select_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOOKSELECTITEMTEXT: {
          if ("layout/layout_book_select_item_text_0".equals(tag)) {
            return new LayoutBookSelectItemTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_book_select_item_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDELIVERYITEM: {
          if ("layout/layout_delivery_item_0".equals(tag)) {
            return new LayoutDeliveryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_delivery_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECOMMENDCONGRATULATIONSITEM: {
          if ("layout/layout_recommend_congratulations_item_0".equals(tag)) {
            return new LayoutRecommendCongratulationsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recommend_congratulations_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECOMMENDITEM: {
          if ("layout/layout_recommend_item_0".equals(tag)) {
            return new LayoutRecommendItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recommend_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECOMMENDITEMTEXT: {
          if ("layout/layout_recommend_item_text_0".equals(tag)) {
            return new LayoutRecommendItemTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recommend_item_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECOMMENDSELECTITEM: {
          if ("layout/layout_recommend_select_item_0".equals(tag)) {
            return new LayoutRecommendSelectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recommend_select_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECOMMENDVERSELISTITEM: {
          if ("layout/layout_recommend_verse_list_item_0".equals(tag)) {
            return new LayoutRecommendVerseListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recommend_verse_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERDELIVERY: {
          if ("layout/layout_user_delivery_0".equals(tag)) {
            return new LayoutUserDeliveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_delivery is invalid. Received: " + tag);
        }
        // Last case. A new layout needs a case of this same shape, and its tag literal must be
        // identical to its key in InnerLayoutIdLookup, because getLayoutId and this check must
        // agree on every tag.
        case  LAYOUT_LAYOUTUSERITEM: {
          if ("layout/layout_user_item_0".equals(tag)) {
            return new LayoutUserItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id has no entry in INTERNAL_LAYOUT_ID_LOOKUP. Null signals that
    // this mapper does not own the layout.
    return null;
  }

  /**
   * Variant for content supplied as several root views. It returns null for a null or empty array
   * and for layouts not in the table, and it throws when a known layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before any lookup, so views[0] below cannot go out of bounds. An empty array
    // therefore returns null, even for a known layout.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read; the tags of the other views are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases. For a known layout whose first view carries a tag, control falls
      // straight through to the null return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: it turns a tag string into its R.layout id through
   * InnerLayoutIdLookup. For example, getLayoutId("layout/fragment_main_0") returns
   * R.layout.fragment_main, while "layout/fragment_main_1" or any unlisted string returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted. The first use of InnerLayoutIdLookup is
    // what loads that class, so this path also leaves the map unbuilt.
    if (tag == null) {
      return 0;
    }
    // The boxed Integer is kept in a temporary so that a missing key can be detected first.
    // Unboxing a null result directly would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding variable id into its name through InnerBrLookup, so for example 5 gives
   * "viewModel". Ids outside 0 to 6 return null, because SparseArray.get returns null for absent
   * keys, and this method passes that null straight through.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.brNames.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of other modules whose layouts and variables this one does not resolve
   * itself. Each call allocates a new list and new mapper instances, so the result shares no state
   * with earlier calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three entries added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Entries are returned in the order written: the androidx base adapters mapper first, then the
    // two module mappers.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new lib.common.libbiblecommon.DataBinderMapperImpl());
    result.add(new lib.page.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table of binding variable names, read only by convertBrIdToString. As a nested class, it is
   * initialized the first time it is accessed, so the names are loaded on the first conversion and
   * not when the outer mapper loads.
   */
  public static class InnerBrLookup {
    /**
     * Seven names under the contiguous keys 0 to 6; capacity 7 matches that count.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(7);

    static {
      // Id 0 is "_all", which the data binding library uses to mean every variable at once. The
      // other names follow in alphabetical order from 1.
      brNames.put(0, "_all");
      brNames.put(1, "data");
      brNames.put(2, "isEdit");
      brNames.put(3, "pos");
      brNames.put(4, "requestManager");
      brNames.put(5, "viewModel");
      brNames.put(6, "vm");
    }
  }

  /**
   * Reverse table for getLayoutId, holding the same 56 tag and layout pairs that the switch in
   * getDataBinder checks. Like InnerBrLookup, it is initialized only when first accessed, which
   * here means the first getLayoutId call with a non-null tag.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keys are the tag strings and values are the R.layout ids, not the local numbers 1 to 56;
     * getLayoutId returns these values unchanged.
     */
    public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(56);

    static {
      // Each key follows the pattern "layout/" + layout name + "_0", the same literal that the
      // matching switch case compares against.
      layoutIdByTag.put("layout/activity_memo_delivery_0", R.layout.activity_memo_delivery);
      layoutIdByTag.put("layout/activity_my_memo_delivery_setting_0", R.layout.activity_my_memo_delivery_setting);
      layoutIdByTag.put("layout/activity_notification_setting_0", R.layout.activity_notification_setting);
      layoutIdByTag.put("layout/activity_overlay_loading_0", R.layout.activity_overlay_loading);
      layoutIdByTag.put("layout/activity_overlay_select_0", R.layout.activity_overlay_select);
      layoutIdByTag.put("layout/activity_pray_0", R.layout.activity_pray);
      layoutIdByTag.put("layout/activity_pray_pinch_0", R.layout.activity_pray_pinch);
      layoutIdByTag.put("layout/activity_pray_setting_0", R.layout.activity_pray_setting);
      layoutIdByTag.put("layout/activity_splash_0", R.layout.activity_splash);
      layoutIdByTag.put("layout/activity_user_edit_0", R.layout.activity_user_edit);
      layoutIdByTag.put("layout/activity_user_list_0", R.layout.activity_user_list);
      layoutIdByTag.put("layout/bubble_today_record_0", R.layout.bubble_today_record);
      layoutIdByTag.put("layout/continuous_use_popup_0", R.layout.continuous_use_popup);
      layoutIdByTag.put("layout/dialog_congratulations_recommend_0", R.layout.dialog_congratulations_recommend);
      layoutIdByTag.put("layout/dialog_delivery_guide_0", R.layout.dialog_delivery_guide);
      layoutIdByTag.put("layout/dialog_lockscreen_permission_0", R.layout.dialog_lockscreen_permission);
      layoutIdByTag.put("layout/dialog_overlay_guide_0", R.layout.dialog_overlay_guide);
      layoutIdByTag.put("layout/dialog_recommend_select_0", R.layout.dialog_recommend_select);
      layoutIdByTag.put("layout/dialog_recommend_verse_info_0", R.layout.dialog_recommend_verse_info);
      layoutIdByTag.put("layout/dialog_recommend_verse_list_0", R.layout.dialog_recommend_verse_list);
      layoutIdByTag.put("layout/dialog_request_model_overlay_0", R.layout.dialog_request_model_overlay);
      layoutIdByTag.put("layout/dialog_select_book_0", R.layout.dialog_select_book);
      layoutIdByTag.put("layout/dialog_select_book_popup_0", R.layout.dialog_select_book_popup);
      layoutIdByTag.put("layout/dialog_select_pray_0", R.layout.dialog_select_pray);
      layoutIdByTag.put("layout/dialog_selector_0", R.layout.dialog_selector);
      layoutIdByTag.put("layout/dialog_using_time_setting_0", R.layout.dialog_using_time_setting);
      layoutIdByTag.put("layout/dialog_weather_setting_0", R.layout.dialog_weather_setting);
      layoutIdByTag.put("layout/fragment_main_0", R.layout.fragment_main);
      layoutIdByTag.put("layout/fragment_pray_emotion_step_one_0", R.layout.fragment_pray_emotion_step_one);
      layoutIdByTag.put("layout/fragment_pray_emotion_step_two_0", R.layout.fragment_pray_emotion_step_two);
      layoutIdByTag.put("layout/fragment_pray_etc_0", R.layout.fragment_pray_etc);
      layoutIdByTag.put("layout/fragment_pray_main_0", R.layout.fragment_pray_main);
      layoutIdByTag.put("layout/fragment_pray_quiz_0", R.layout.fragment_pray_quiz);
      layoutIdByTag.put("layout/fragment_pray_summary_0", R.layout.fragment_pray_summary);
      layoutIdByTag.put("layout/item_ai_delivery_history_0", R.layout.item_ai_delivery_history);
      layoutIdByTag.put("layout/item_ai_history_0", R.layout.item_ai_history);
      layoutIdByTag.put("layout/item_ai_interpretation_0", R.layout.item_ai_interpretation);
      layoutIdByTag.put("layout/item_ai_recommend_0", R.layout.item_ai_recommend);
      layoutIdByTag.put("layout/item_ai_verse_0", R.layout.item_ai_verse);
      layoutIdByTag.put("layout/item_pray_content1_0", R.layout.item_pray_content1);
      layoutIdByTag.put("layout/item_pray_emotion_choice_0", R.layout.item_pray_emotion_choice);
      layoutIdByTag.put("layout/item_pray_verse_0", R.layout.item_pray_verse);
      layoutIdByTag.put("layout/item_spinner_0", R.layout.item_spinner);
      layoutIdByTag.put("layout/item_spinner_catalogue_0", R.layout.item_spinner_catalogue);
      layoutIdByTag.put("layout/item_spinner_catalogue_dropdown_0", R.layout.item_spinner_catalogue_dropdown);
      layoutIdByTag.put("layout/layout_big_notification1_0", R.layout.layout_big_notification1);
      layoutIdByTag.put("layout/layout_book_select_item_0", R.layout.layout_book_select_item);
      layoutIdByTag.put("layout/layout_book_select_item_text_0", R.layout.layout_book_select_item_text);
      layoutIdByTag.put("layout/layout_delivery_item_0", R.layout.layout_delivery_item);
      layoutIdByTag.put("layout/layout_recommend_congratulations_item_0", R.layout.layout_recommend_congratulations_item);
      layoutIdByTag.put("layout/layout_recommend_item_0", R.layout.layout_recommend_item);
      layoutIdByTag.put("layout/layout_recommend_item_text_0", R.layout.layout_recommend_item_text);
      layoutIdByTag.put("layout/layout_recommend_select_item_0", R.layout.layout_recommend_select_item);
      layoutIdByTag.put("layout/layout_recommend_verse_list_item_0", R.layout.layout_recommend_verse_list_item);
      layoutIdByTag.put("layout/layout_user_delivery_0", R.layout.layout_user_delivery);
      // Last of the 56 keys, matching the number of local constants. A tag listed in only one of
      // the two places would resolve in one direction but not in the other.
      layoutIdByTag.put("layout/layout_user_item_0", R.layout.layout_user_item);
    }
  }
}
