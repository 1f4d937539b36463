/*
 * Binds the activity_setting2 layout to typed references so callers never call findViewById
 * themselves. The inflate methods build the view tree from that layout resource and always hand
 * its root to bind. Bind looks up every required child by ID, wraps each included sub-layout in
 * its own binding object, and passes all of them to the private constructor. Callers either
 * inflate a fresh tree or call bind on a tree inflated elsewhere; in both cases every listed ID
 * must be present and the root must be a ConstraintLayout, or bind throws and no instance is
 * returned. An instance holds only final references, fixed to the views found at bind time.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import lib.bible.R;
import lib.page.core.databinding.ContainerBannerBinding;

/**
 * Implements ViewBinding, so code written against that interface can reach the root through
 * getRoot without knowing this concrete class.
 */
public final class ActivitySetting2Binding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind casts the root to ConstraintLayout, so a
     * root of any other class fails with ClassCastException after all child lookups have passed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the binding built over the child with ID ad_layout, not that view itself; code that
     * needs the banner's inner views goes through this nested binding's fields.
     */
    @NonNull
    public final ContainerBannerBinding adLayout;

    @NonNull
    public final LinearLayout bg;

    /**
     * A plain Button reference; the layout must declare the btn_lockscreen child as a Button or a
     * subclass, because bind assigns the lookup result straight to this type.
     */
    @NonNull
    public final Button btnLockscreen;

    @NonNull
    public final LinearLayout btnLockscreenContainer;

    /**
     * Typed as CircleImageView from the hdodenhof library, so the btn_profile element in the
     * layout must be that class or a subclass or the assignment in bind fails with
     * ClassCastException.
     */
    @NonNull
    public final CircleImageView btnProfile;

    @NonNull
    public final Button btnShortcut;

    @NonNull
    public final Button buttonClose;

    /**
     * The three field_ai containers are separate ConstraintLayouts with their own IDs, each looked
     * up on its own, so hiding or removing one in the layout does not affect the lookup of the
     * others, but removing any of them makes bind throw.
     */
    @NonNull
    public final ConstraintLayout fieldAi;

    @NonNull
    public final ConstraintLayout fieldAiHistory;

    @NonNull
    public final ConstraintLayout fieldAiQuestion;

    @NonNull
    public final LinearLayout fieldGpt;

    /**
     * The header fields from here to headerSupport are plain TextViews; none is optional, so every
     * one must stay in the layout even when shown as hidden.
     */
    @NonNull
    public final TextView headerAppInfo;

    @NonNull
    public final TextView headerDelivery;

    @NonNull
    public final TextView headerGeneral;

    @NonNull
    public final TextView headerGpt;

    @NonNull
    public final TextView headerLockscreen;

    @NonNull
    public final TextView headerNoti;

    @NonNull
    public final TextView headerOther;

    @NonNull
    public final TextView headerSupport;

    @NonNull
    public final ImageView imgAiHistory;

    @NonNull
    public final ImageView imgAiQuestion;

    /**
     * Each ItemSettingBinding field from here to itemWeatherSetting is a separate instance bound
     * over a different child ID, so all of them share one set of inner field names while pointing
     * at distinct view subtrees; changing one row's views never touches another.
     */
    @NonNull
    public final ItemSettingBinding itemAppInfo;

    @NonNull
    public final ItemSettingBinding itemButtonSwap;

    @NonNull
    public final ItemSettingBinding itemCallAlert;

    @NonNull
    public final ItemSettingBinding itemContentBold;

    @NonNull
    public final ItemSettingBinding itemContentSize;

    @NonNull
    public final ItemSettingBinding itemCopy;

    @NonNull
    public final ItemSettingBinding itemDeleteHistory;

    @NonNull
    public final ItemSettingBinding itemDeliveryPray;

    @NonNull
    public final ItemSettingBinding itemFavorite;

    @NonNull
    public final ItemSettingBinding itemFeedback;

    @NonNull
    public final ItemSettingBinding itemGoPlaystore;

    @NonNull
    public final ItemSettingBinding itemGptSettingAiDelivery;

    @NonNull
    public final ItemSettingBinding itemGptSettingAll;

    @NonNull
    public final ItemSettingBinding itemGptSettingAuto;

    @NonNull
    public final ItemSettingBinding itemGptSettingOnlyExplaination;

    @NonNull
    public final ItemSettingBinding itemGptSettingOnlyMain;

    @NonNull
    public final ItemSettingBinding itemNoti;

    @NonNull
    public final ItemSettingBinding itemOffApp;

    @NonNull
    public final ItemSettingBinding itemOffForAlarm;

    @NonNull
    public final ItemSettingBinding itemOverlaySetting;

    @NonNull
    public final ItemSettingBinding itemPermissionAlert;

    @NonNull
    public final ItemSettingBinding itemShare;

    @NonNull
    public final ItemSettingBinding itemShowProgress;

    @NonNull
    public final ItemSettingBinding itemShowTogether;

    @NonNull
    public final ItemSettingBinding itemSortContent;

    @NonNull
    public final ItemSettingBinding itemTheme;

    @NonNull
    public final ItemSettingBinding itemTutorial;

    @NonNull
    public final ItemSettingBinding itemUnlockWord;

    @NonNull
    public final ItemSettingBinding itemUserDeliveryPray;

    @NonNull
    public final ItemSettingBinding itemVerseCount;

    @NonNull
    public final ItemSettingBinding itemWeatherSetting;

    /**
     * Separate from adLayout: this is the LinearLayout with ID layout_ad, while adLayout wraps the
     * child with ID ad_layout, and both must exist.
     */
    @NonNull
    public final LinearLayout layoutAd;

    /**
     * A nested binding of its own type, built by LayoutSettingMyRecordBinding.bind over the
     * layout_my_record child rather than stored as a raw view.
     */
    @NonNull
    public final LayoutSettingMyRecordBinding layoutMyRecord;

    @NonNull
    public final LinearLayout layoutShortcut;

    @NonNull
    public final ConstraintLayout layoutTitle;

    /**
     * The popup_dim FrameLayout and the popupSlideMain binding below are both required children,
     * looked up independently of each other.
     */
    @NonNull
    public final FrameLayout popupDim;

    @NonNull
    public final PopupSlideMainBinding popupSlideMain;

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final TextView textShortcut;

    /**
     * Private, and its only caller in this class is bind, which reaches it only after every lookup
     * succeeded; that is why every field can be marked NonNull.
     */
    private ActivitySetting2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ContainerBannerBinding adLayout, @NonNull LinearLayout bg,
            @NonNull Button btnLockscreen, @NonNull LinearLayout btnLockscreenContainer,
            @NonNull CircleImageView btnProfile, @NonNull Button btnShortcut,
            @NonNull Button buttonClose, @NonNull ConstraintLayout fieldAi,
            @NonNull ConstraintLayout fieldAiHistory, @NonNull ConstraintLayout fieldAiQuestion,
            @NonNull LinearLayout fieldGpt, @NonNull TextView headerAppInfo,
            @NonNull TextView headerDelivery, @NonNull TextView headerGeneral,
            @NonNull TextView headerGpt, @NonNull TextView headerLockscreen,
            @NonNull TextView headerNoti, @NonNull TextView headerOther,
            @NonNull TextView headerSupport, @NonNull ImageView imgAiHistory,
            @NonNull ImageView imgAiQuestion, @NonNull ItemSettingBinding itemAppInfo,
            @NonNull ItemSettingBinding itemButtonSwap, @NonNull ItemSettingBinding itemCallAlert,
            @NonNull ItemSettingBinding itemContentBold, @NonNull ItemSettingBinding itemContentSize,
            @NonNull ItemSettingBinding itemCopy, @NonNull ItemSettingBinding itemDeleteHistory,
            @NonNull ItemSettingBinding itemDeliveryPray, @NonNull ItemSettingBinding itemFavorite,
            @NonNull ItemSettingBinding itemFeedback, @NonNull ItemSettingBinding itemGoPlaystore,
            @NonNull ItemSettingBinding itemGptSettingAiDelivery,
            @NonNull ItemSettingBinding itemGptSettingAll,
            @NonNull ItemSettingBinding itemGptSettingAuto,
            @NonNull ItemSettingBinding itemGptSettingOnlyExplaination,
            @NonNull ItemSettingBinding itemGptSettingOnlyMain, @NonNull ItemSettingBinding itemNoti,
            @NonNull ItemSettingBinding itemOffApp, @NonNull ItemSettingBinding itemOffForAlarm,
            @NonNull ItemSettingBinding itemOverlaySetting,
            @NonNull ItemSettingBinding itemPermissionAlert, @NonNull ItemSettingBinding itemShare,
            @NonNull ItemSettingBinding itemShowProgress, @NonNull ItemSettingBinding itemShowTogether,
            @NonNull ItemSettingBinding itemSortContent, @NonNull ItemSettingBinding itemTheme,
            @NonNull ItemSettingBinding itemTutorial, @NonNull ItemSettingBinding itemUnlockWord,
            @NonNull ItemSettingBinding itemUserDeliveryPray,
            @NonNull ItemSettingBinding itemVerseCount,
            @NonNull ItemSettingBinding itemWeatherSetting, @NonNull LinearLayout layoutAd,
            @NonNull LayoutSettingMyRecordBinding layoutMyRecord,
            @NonNull LinearLayout layoutShortcut, @NonNull ConstraintLayout layoutTitle,
            @NonNull FrameLayout popupDim, @NonNull PopupSlideMainBinding popupSlideMain,
            @NonNull ScrollView scroll, @NonNull TextView textShortcut) {
        // The assignments only copy references; none of them depends on another, so their order
        // has no effect.
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.bg = bg;
        this.btnLockscreen = btnLockscreen;
        this.btnLockscreenContainer = btnLockscreenContainer;
        this.btnProfile = btnProfile;
        this.btnShortcut = btnShortcut;
        this.buttonClose = buttonClose;
        this.fieldAi = fieldAi;
        this.fieldAiHistory = fieldAiHistory;
        this.fieldAiQuestion = fieldAiQuestion;
        this.fieldGpt = fieldGpt;
        this.headerAppInfo = headerAppInfo;
        this.headerDelivery = headerDelivery;
        this.headerGeneral = headerGeneral;
        this.headerGpt = headerGpt;
        this.headerLockscreen = headerLockscreen;
        this.headerNoti = headerNoti;
        this.headerOther = headerOther;
        this.headerSupport = headerSupport;
        this.imgAiHistory = imgAiHistory;
        this.imgAiQuestion = imgAiQuestion;
        this.itemAppInfo = itemAppInfo;
        this.itemButtonSwap = itemButtonSwap;
        this.itemCallAlert = itemCallAlert;
        this.itemContentBold = itemContentBold;
        this.itemContentSize = itemContentSize;
        this.itemCopy = itemCopy;
        this.itemDeleteHistory = itemDeleteHistory;
        this.itemDeliveryPray = itemDeliveryPray;
        this.itemFavorite = itemFavorite;
        this.itemFeedback = itemFeedback;
        this.itemGoPlaystore = itemGoPlaystore;
        this.itemGptSettingAiDelivery = itemGptSettingAiDelivery;
        this.itemGptSettingAll = itemGptSettingAll;
        this.itemGptSettingAuto = itemGptSettingAuto;
        this.itemGptSettingOnlyExplaination = itemGptSettingOnlyExplaination;
        this.itemGptSettingOnlyMain = itemGptSettingOnlyMain;
        this.itemNoti = itemNoti;
        this.itemOffApp = itemOffApp;
        this.itemOffForAlarm = itemOffForAlarm;
        this.itemOverlaySetting = itemOverlaySetting;
        this.itemPermissionAlert = itemPermissionAlert;
        this.itemShare = itemShare;
        this.itemShowProgress = itemShowProgress;
        this.itemShowTogether = itemShowTogether;
        this.itemSortContent = itemSortContent;
        this.itemTheme = itemTheme;
        this.itemTutorial = itemTutorial;
        this.itemUnlockWord = itemUnlockWord;
        this.itemUserDeliveryPray = itemUserDeliveryPray;
        this.itemVerseCount = itemVerseCount;
        this.itemWeatherSetting = itemWeatherSetting;
        this.layoutAd = layoutAd;
        this.layoutMyRecord = layoutMyRecord;
        this.layoutShortcut = layoutShortcut;
        this.layoutTitle = layoutTitle;
        this.popupDim = popupDim;
        this.popupSlideMain = popupSlideMain;
        this.scroll = scroll;
        this.textShortcut = textShortcut;
    }

    /**
     * Returns the same ConstraintLayout on every call, narrowed from the View type the interface
     * declares, so callers get the concrete layout class without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root gets no layout params from a container;
     * callers such as an activity pass the result of getRoot to setContentView themselves.
     */
    @NonNull
    public static ActivitySetting2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added to it with
     * addView after inflation.
     */
    @NonNull
    public static ActivitySetting2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when the caller asked to attach, because
        // LayoutInflater.inflate then returns the layout's own root rather than the parent, and
        // bind needs that root; parent, if given, still supplies layout params.
        View root = inflater.inflate(R.layout.activity_setting2, parent, false);
        // Attaching by hand after inflation gives the same end result as inflating with
        // attachToRoot true, while keeping a reference to the inflated root.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so binding a freshly inflated tree runs exactly the
        // same checks as binding a tree supplied by the caller.
        return bind(root);
    }

    /**
     * Callable on a tree that is already inflated, for example one inflated in another way; it
     * checks children in a fixed order and stops at the first ID it cannot find.
     */
    @NonNull
    public static ActivitySetting2Binding bind(@NonNull View rootView) {
        // Any missing child view breaks out of the block; its ID is then reported.
        int id;
        // Labeled block used as a forward jump: any break skips straight to the error path after
        // the block, and only a complete pass reaches the return inside it.
        missingId: {
            // The id variable is assigned before each lookup so that, when a lookup fails, it
            // still holds the ID that failed and the error path can name it.
            id = R.id.ad_layout;
            View adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }
            // The nested binding is built as soon as its view is found, before later IDs are
            // checked, so an exception raised inside ContainerBannerBinding.bind surfaces ahead of
            // any missing-view error for later children.
            ContainerBannerBinding binding_adLayout = ContainerBannerBinding.bind(adLayout);

            id = R.id.bg;
            // The lookup's result is assigned straight to LinearLayout, so a bg element of another
            // class fails here with ClassCastException rather than with the missing-view error.
            LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.btn_lockscreen;
            Button btnLockscreen = ViewBindings.findChildViewById(rootView, id);
            if (btnLockscreen == null) {
                break missingId;
            }

            id = R.id.btn_lockscreen_container;
            LinearLayout btnLockscreenContainer = ViewBindings.findChildViewById(rootView, id);
            if (btnLockscreenContainer == null) {
                break missingId;
            }

            id = R.id.btn_profile;
            // Same typed lookup as the others, but the target class comes from the circle image
            // library; the layout must use that exact widget or a subclass for the assignment to
            // succeed.
            CircleImageView btnProfile = ViewBindings.findChildViewById(rootView, id);
            if (btnProfile == null) {
                break missingId;
            }

            id = R.id.btn_shortcut;
            Button btnShortcut = ViewBindings.findChildViewById(rootView, id);
            if (btnShortcut == null) {
                break missingId;
            }

            id = R.id.button_close;
            Button buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.field_ai;
            ConstraintLayout fieldAi = ViewBindings.findChildViewById(rootView, id);
            if (fieldAi == null) {
                break missingId;
            }

            id = R.id.field_ai_history;
            ConstraintLayout fieldAiHistory = ViewBindings.findChildViewById(rootView, id);
            if (fieldAiHistory == null) {
                break missingId;
            }

            id = R.id.field_ai_question;
            ConstraintLayout fieldAiQuestion = ViewBindings.findChildViewById(rootView, id);
            if (fieldAiQuestion == null) {
                break missingId;
            }

            id = R.id.field_gpt;
            LinearLayout fieldGpt = ViewBindings.findChildViewById(rootView, id);
            if (fieldGpt == null) {
                break missingId;
            }

            id = R.id.header_app_info;
            TextView headerAppInfo = ViewBindings.findChildViewById(rootView, id);
            if (headerAppInfo == null) {
                break missingId;
            }

            id = R.id.header_delivery;
            TextView headerDelivery = ViewBindings.findChildViewById(rootView, id);
            if (headerDelivery == null) {
                break missingId;
            }

            id = R.id.header_general;
            TextView headerGeneral = ViewBindings.findChildViewById(rootView, id);
            if (headerGeneral == null) {
                break missingId;
            }

            id = R.id.header_gpt;
            TextView headerGpt = ViewBindings.findChildViewById(rootView, id);
            if (headerGpt == null) {
                break missingId;
            }

            id = R.id.header_lockscreen;
            TextView headerLockscreen = ViewBindings.findChildViewById(rootView, id);
            if (headerLockscreen == null) {
                break missingId;
            }

            id = R.id.header_noti;
            TextView headerNoti = ViewBindings.findChildViewById(rootView, id);
            if (headerNoti == null) {
                break missingId;
            }

            id = R.id.header_other;
            TextView headerOther = ViewBindings.findChildViewById(rootView, id);
            if (headerOther == null) {
                break missingId;
            }

            id = R.id.header_support;
            TextView headerSupport = ViewBindings.findChildViewById(rootView, id);
            if (headerSupport == null) {
                break missingId;
            }

            id = R.id.img_ai_history;
            ImageView imgAiHistory = ViewBindings.findChildViewById(rootView, id);
            if (imgAiHistory == null) {
                break missingId;
            }

            id = R.id.img_ai_question;
            ImageView imgAiQuestion = ViewBindings.findChildViewById(rootView, id);
            if (imgAiQuestion == null) {
                break missingId;
            }

            id = R.id.item_app_info;
            // Looked up as a plain View because only the ItemSettingBinding wrapper is stored, and
            // that wrapper's bind does the typed lookups inside this row.
            View itemAppInfo = ViewBindings.findChildViewById(rootView, id);
            if (itemAppInfo == null) {
                break missingId;
            }
            // Every ItemSettingBinding below follows this same two-step pattern: find the row by
            // its own ID, then bind the wrapper over it, so a missing row is reported by its own
            // ID.
            ItemSettingBinding binding_itemAppInfo = ItemSettingBinding.bind(itemAppInfo);

            id = R.id.item_button_swap;
            View itemButtonSwap = ViewBindings.findChildViewById(rootView, id);
            if (itemButtonSwap == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemButtonSwap = ItemSettingBinding.bind(itemButtonSwap);

            id = R.id.item_call_alert;
            View itemCallAlert = ViewBindings.findChildViewById(rootView, id);
            if (itemCallAlert == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemCallAlert = ItemSettingBinding.bind(itemCallAlert);

            id = R.id.item_content_bold;
            View itemContentBold = ViewBindings.findChildViewById(rootView, id);
            if (itemContentBold == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemContentBold = ItemSettingBinding.bind(itemContentBold);

            id = R.id.item_content_size;
            View itemContentSize = ViewBindings.findChildViewById(rootView, id);
            if (itemContentSize == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemContentSize = ItemSettingBinding.bind(itemContentSize);

            id = R.id.item_copy;
            View itemCopy = ViewBindings.findChildViewById(rootView, id);
            if (itemCopy == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemCopy = ItemSettingBinding.bind(itemCopy);

            id = R.id.item_delete_history;
            View itemDeleteHistory = ViewBindings.findChildViewById(rootView, id);
            if (itemDeleteHistory == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemDeleteHistory = ItemSettingBinding.bind(itemDeleteHistory);

            id = R.id.item_delivery_pray;
            View itemDeliveryPray = ViewBindings.findChildViewById(rootView, id);
            if (itemDeliveryPray == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemDeliveryPray = ItemSettingBinding.bind(itemDeliveryPray);

            id = R.id.item_favorite;
            View itemFavorite = ViewBindings.findChildViewById(rootView, id);
            if (itemFavorite == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemFavorite = ItemSettingBinding.bind(itemFavorite);

            id = R.id.item_feedback;
            View itemFeedback = ViewBindings.findChildViewById(rootView, id);
            if (itemFeedback == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemFeedback = ItemSettingBinding.bind(itemFeedback);

            id = R.id.item_go_playstore;
            View itemGoPlaystore = ViewBindings.findChildViewById(rootView, id);
            if (itemGoPlaystore == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemGoPlaystore = ItemSettingBinding.bind(itemGoPlaystore);

            id = R.id.item_gpt_setting_ai_delivery;
            View itemGptSettingAiDelivery = ViewBindings.findChildViewById(rootView, id);
            if (itemGptSettingAiDelivery == null) {
                break missingId;
            }
            // Built from the item_gpt_setting_ai_delivery row only; each of the five gpt setting
            // rows gets its own wrapper, even though all share the ItemSettingBinding type.
            ItemSettingBinding binding_itemGptSettingAiDelivery = ItemSettingBinding.bind(itemGptSettingAiDelivery);

            id = R.id.item_gpt_setting_all;
            View itemGptSettingAll = ViewBindings.findChildViewById(rootView, id);
            if (itemGptSettingAll == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemGptSettingAll = ItemSettingBinding.bind(itemGptSettingAll);

            id = R.id.item_gpt_setting_auto;
            View itemGptSettingAuto = ViewBindings.findChildViewById(rootView, id);
            if (itemGptSettingAuto == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemGptSettingAuto = ItemSettingBinding.bind(itemGptSettingAuto);

            id = R.id.item_gpt_setting_only_explaination;
            View itemGptSettingOnlyExplaination = ViewBindings.findChildViewById(rootView, id);
            if (itemGptSettingOnlyExplaination == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemGptSettingOnlyExplaination = ItemSettingBinding.bind(itemGptSettingOnlyExplaination);

            id = R.id.item_gpt_setting_only_main;
            View itemGptSettingOnlyMain = ViewBindings.findChildViewById(rootView, id);
            if (itemGptSettingOnlyMain == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemGptSettingOnlyMain = ItemSettingBinding.bind(itemGptSettingOnlyMain);

            id = R.id.item_noti;
            View itemNoti = ViewBindings.findChildViewById(rootView, id);
            if (itemNoti == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemNoti = ItemSettingBinding.bind(itemNoti);

            id = R.id.item_off_app;
            View itemOffApp = ViewBindings.findChildViewById(rootView, id);
            if (itemOffApp == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemOffApp = ItemSettingBinding.bind(itemOffApp);

            id = R.id.item_off_for_alarm;
            View itemOffForAlarm = ViewBindings.findChildViewById(rootView, id);
            if (itemOffForAlarm == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemOffForAlarm = ItemSettingBinding.bind(itemOffForAlarm);

            id = R.id.item_overlay_setting;
            View itemOverlaySetting = ViewBindings.findChildViewById(rootView, id);
            if (itemOverlaySetting == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemOverlaySetting = ItemSettingBinding.bind(itemOverlaySetting);

            id = R.id.item_permission_alert;
            View itemPermissionAlert = ViewBindings.findChildViewById(rootView, id);
            if (itemPermissionAlert == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemPermissionAlert = ItemSettingBinding.bind(itemPermissionAlert);

            id = R.id.item_share;
            View itemShare = ViewBindings.findChildViewById(rootView, id);
            if (itemShare == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemShare = ItemSettingBinding.bind(itemShare);

            id = R.id.item_show_progress;
            View itemShowProgress = ViewBindings.findChildViewById(rootView, id);
            if (itemShowProgress == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemShowProgress = ItemSettingBinding.bind(itemShowProgress);

            id = R.id.item_show_together;
            View itemShowTogether = ViewBindings.findChildViewById(rootView, id);
            if (itemShowTogether == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemShowTogether = ItemSettingBinding.bind(itemShowTogether);

            id = R.id.item_sort_content;
            View itemSortContent = ViewBindings.findChildViewById(rootView, id);
            if (itemSortContent == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemSortContent = ItemSettingBinding.bind(itemSortContent);

            id = R.id.item_theme;
            View itemTheme = ViewBindings.findChildViewById(rootView, id);
            if (itemTheme == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemTheme = ItemSettingBinding.bind(itemTheme);

            id = R.id.item_tutorial;
            View itemTutorial = ViewBindings.findChildViewById(rootView, id);
            if (itemTutorial == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemTutorial = ItemSettingBinding.bind(itemTutorial);

            id = R.id.item_unlock_word;
            View itemUnlockWord = ViewBindings.findChildViewById(rootView, id);
            if (itemUnlockWord == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemUnlockWord = ItemSettingBinding.bind(itemUnlockWord);

            id = R.id.item_user_delivery_pray;
            View itemUserDeliveryPray = ViewBindings.findChildViewById(rootView, id);
            if (itemUserDeliveryPray == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemUserDeliveryPray = ItemSettingBinding.bind(itemUserDeliveryPray);

            id = R.id.item_verse_count;
            View itemVerseCount = ViewBindings.findChildViewById(rootView, id);
            if (itemVerseCount == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemVerseCount = ItemSettingBinding.bind(itemVerseCount);

            id = R.id.item_weather_setting;
            View itemWeatherSetting = ViewBindings.findChildViewById(rootView, id);
            if (itemWeatherSetting == null) {
                break missingId;
            }
            ItemSettingBinding binding_itemWeatherSetting = ItemSettingBinding.bind(itemWeatherSetting);

            // Only reached after all item rows were found and bound, so a missing layout_ad child
            // is reported only when every earlier ID is present.
            id = R.id.layout_ad;
            LinearLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutAd == null) {
                break missingId;
            }

            id = R.id.layout_my_record;
            // Found as a plain View and then wrapped, like the item rows, but with
            // LayoutSettingMyRecordBinding, whose own lookups run inside its bind call.
            View layoutMyRecord = ViewBindings.findChildViewById(rootView, id);
            if (layoutMyRecord == null) {
                break missingId;
            }
            LayoutSettingMyRecordBinding binding_layoutMyRecord = LayoutSettingMyRecordBinding.bind(layoutMyRecord);

            id = R.id.layout_shortcut;
            LinearLayout layoutShortcut = ViewBindings.findChildViewById(rootView, id);
            if (layoutShortcut == null) {
                break missingId;
            }

            id = R.id.layout_title;
            ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.popup_dim;
            FrameLayout popupDim = ViewBindings.findChildViewById(rootView, id);
            if (popupDim == null) {
                break missingId;
            }

            id = R.id.popup_slide_main;
            // Like layout_my_record, this child is wrapped in its own binding type rather than
            // stored as a raw view.
            View popupSlideMain = ViewBindings.findChildViewById(rootView, id);
            if (popupSlideMain == null) {
                break missingId;
            }
            PopupSlideMainBinding binding_popupSlideMain = PopupSlideMainBinding.bind(popupSlideMain);

            id = R.id.scroll;
            // A typed lookup; the scroll element must be a ScrollView or a subclass for the
            // assignment to succeed.
            ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.text_shortcut;
            // Last required ID; if text_shortcut is missing, the error message names it, because
            // id was set to it just before this check.
            TextView textShortcut = ViewBindings.findChildViewById(rootView, id);
            if (textShortcut == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only here, after every child lookup succeeded,
            // so an unsuitable root class is detected last.
            return new ActivitySetting2Binding((ConstraintLayout) rootView, binding_adLayout, bg,
                    btnLockscreen, btnLockscreenContainer, btnProfile, btnShortcut, buttonClose,
                    fieldAi, fieldAiHistory, fieldAiQuestion, fieldGpt, headerAppInfo,
                    headerDelivery, headerGeneral, headerGpt, headerLockscreen, headerNoti,
                    headerOther, headerSupport, imgAiHistory, imgAiQuestion, binding_itemAppInfo,
                    binding_itemButtonSwap, binding_itemCallAlert, binding_itemContentBold,
                    binding_itemContentSize, binding_itemCopy, binding_itemDeleteHistory,
                    binding_itemDeliveryPray, binding_itemFavorite, binding_itemFeedback,
                    binding_itemGoPlaystore, binding_itemGptSettingAiDelivery,
                    binding_itemGptSettingAll, binding_itemGptSettingAuto,
                    binding_itemGptSettingOnlyExplaination, binding_itemGptSettingOnlyMain,
                    binding_itemNoti, binding_itemOffApp, binding_itemOffForAlarm,
                    binding_itemOverlaySetting, binding_itemPermissionAlert, binding_itemShare,
                    binding_itemShowProgress, binding_itemShowTogether, binding_itemSortContent,
                    binding_itemTheme, binding_itemTutorial, binding_itemUnlockWord,
                    binding_itemUserDeliveryPray, binding_itemVerseCount, binding_itemWeatherSetting,
                    layoutAd, binding_layoutMyRecord, layoutShortcut, layoutTitle, popupDim,
                    binding_popupSlideMain, scroll, textShortcut);
        }
        // Reached only through a break, so id holds the first required ID not found; for example,
        // if ad_layout is present but bg is missing, id is R.id.bg and the name comes back in the
        // package:id/bg form that getResourceName uses.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals a missing child with NullPointerException carrying the resource name, so the
        // layout and the binding disagreeing about an ID shows up as a crash at bind time rather
        // than as a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
