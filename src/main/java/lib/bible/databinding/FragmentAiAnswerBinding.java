/*
 * Gives typed, final references to the views of the fragment_ai_answer layout, so callers reach
 * each view by a field instead of looking it up by ID each time. The two inflate methods turn the
 * layout resource into a view tree and pass its root to bind, and bind can also be called directly
 * on a tree inflated elsewhere. bind looks up each required child ID in a fixed order and stops at
 * the first one it cannot find, throwing with that ID's resource name. If every lookup succeeds,
 * bind passes each found view, plus the root cast to ConstraintLayout, to the private constructor.
 * An instance holds only these references, and getRoot returns the root they all hang from.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.divider.MaterialDivider;

import lib.bible.R;

/**
 * Meets the ViewBinding contract through getRoot, which returns the private rootView; every other
 * view is a public final field that callers read directly. Because the fields are final and set
 * once by the constructor, a binding never switches to a different view after bind returns, even
 * if the tree is later changed.
 */
public final class FragmentAiAnswerBinding implements ViewBinding {
    /**
     * Kept private and typed as ConstraintLayout. The cast in bind guarantees that type before the
     * constructor runs, and getRoot is the only way to read it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field from here on holds the descendant that bind found under the matching
     * snake_case ID, here R.id.additional_info. None is ever null after construction, because bind
     * throws rather than build a binding with a gap.
     */
    @NonNull
    public final TextView additionalInfo;

    /**
     * Typed LinearLayout, so bind only accepts a LinearLayout, or a subclass of it, under
     * ai_answer_default. A view of any other class under that ID fails at the typed assignment in
     * bind with ClassCastException, not with the missing-ID error.
     */
    @NonNull
    public final LinearLayout aiAnswerDefault;

    /**
     * A ConstraintLayout, while aiAnswerDefault is a LinearLayout. If the layout changes either
     * container's class, this field type and the typed local in bind must change with it, or bind
     * throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout aiAnswerDelivery;

    @NonNull
    public final ImageButton btnBack;

    /**
     * btnBook, btnChapter and btnVerse are typed ConstraintLayout, not ImageButton. Only View and
     * ViewGroup methods apply to them through these fields, and click handling has to be set on
     * the container itself.
     */
    @NonNull
    public final ConstraintLayout btnBook;

    @NonNull
    public final ConstraintLayout btnChapter;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final ImageButton btnContinue;

    /**
     * The copy, download and share entries come in pairs: one without a suffix and one ending in
     * Delivery. Each is a separate LinearLayout under its own ID, so a listener or visibility
     * change on one does not reach its partner.
     */
    @NonNull
    public final LinearLayout btnPrayCopy;

    @NonNull
    public final LinearLayout btnPrayCopyDelivery;

    @NonNull
    public final LinearLayout btnPrayDownload;

    @NonNull
    public final LinearLayout btnPrayDownloadDelivery;

    @NonNull
    public final LinearLayout btnPrayShare;

    @NonNull
    public final LinearLayout btnPrayShareDelivery;

    /**
     * btnRefresh, btnSearch, btnUserOpinion, btnBack, btnClose and btnContinue are ImageButtons. A
     * plain ImageView under any of their IDs would fail the typed assignment in bind.
     */
    @NonNull
    public final ImageButton btnRefresh;

    /**
     * btnRelation1 to 3 match fieldRelation1 to 3 and textRelation1 to 3 only by their number.
     * Nothing in this class links them, so code that treats them as a set must pair them up
     * itself.
     */
    @NonNull
    public final ImageButton btnRelation1;

    @NonNull
    public final ImageButton btnRelation2;

    @NonNull
    public final ImageButton btnRelation3;

    @NonNull
    public final LinearLayout btnReturnQuestion;

    @NonNull
    public final ImageButton btnSearch;

    @NonNull
    public final ImageButton btnUserOpinion;

    @NonNull
    public final ConstraintLayout btnVerse;

    /**
     * The two CheckBoxes each sit next to a TextView field with a matching name
     * (textAutoQuestionSetting, textUserQuestionShare). Each is bound under its own ID, so
     * changing one's text or state leaves the other untouched.
     */
    @NonNull
    public final CheckBox checkAutoQuestionSetting;

    @NonNull
    public final CheckBox checkUserQuestionShare;

    @NonNull
    public final TextView complete;

    @NonNull
    public final ImageView edit;

    /**
     * Typed EditText, so a plain TextView under edit_opinion fails the cast in bind. The binding
     * holds the view, not its text, so getText on this field always gives the current input.
     */
    @NonNull
    public final EditText editOpinion;

    /**
     * fieldAiDeliveryHistory and fieldHistory are CardViews. CardView-specific calls, such as
     * changing card elevation or corner radius, work on these fields without a further cast.
     */
    @NonNull
    public final CardView fieldAiDeliveryHistory;

    @NonNull
    public final LinearLayout fieldAll;

    @NonNull
    public final ConstraintLayout fieldBest;

    @NonNull
    public final ConstraintLayout fieldBtnLayout;

    @NonNull
    public final ConstraintLayout fieldBtnLayoutDelivery;

    @NonNull
    public final ConstraintLayout fieldContinue;

    @NonNull
    public final ConstraintLayout fieldContinueDelivery;

    /**
     * fieldContinueDeliveryDefault and fieldContinueDeliveryEdit are separate ConstraintLayouts
     * next to fieldContinueDelivery. Showing or hiding one does not affect the others unless they
     * are nested in the layout.
     */
    @NonNull
    public final ConstraintLayout fieldContinueDeliveryDefault;

    @NonNull
    public final ConstraintLayout fieldContinueDeliveryEdit;

    /**
     * Each field name is the camelCase form of its ID, spelled exactly as the ID is, e.g.
     * field_delviery_question becomes fieldDelvieryQuestion. Changing an ID in the layout changes
     * both the R.id constant that bind uses and this field's name.
     */
    @NonNull
    public final LinearLayout fieldDelvieryQuestion;

    @NonNull
    public final ConstraintLayout fieldEvaluate;

    @NonNull
    public final ConstraintLayout fieldEvalutateBtn;

    @NonNull
    public final LinearLayout fieldEvalutateDone;

    @NonNull
    public final ConstraintLayout fieldEvalutateOpinon;

    @NonNull
    public final ConstraintLayout fieldGood;

    @NonNull
    public final ConstraintLayout fieldHeader;

    @NonNull
    public final CardView fieldHistory;

    @NonNull
    public final ConstraintLayout fieldInterpretation;

    @NonNull
    public final LinearLayout fieldLoadingLife;

    @NonNull
    public final LinearLayout fieldLoadingPray;

    @NonNull
    public final LinearLayout fieldLoadingTalk;

    @NonNull
    public final LinearLayout fieldPrayHeader;

    @NonNull
    public final ConstraintLayout fieldRelation1;

    @NonNull
    public final ConstraintLayout fieldRelation2;

    @NonNull
    public final ConstraintLayout fieldRelation3;

    @NonNull
    public final ConstraintLayout fieldRelationAll;

    @NonNull
    public final LinearLayout fieldShareDownloadRegion;

    @NonNull
    public final ConstraintLayout fieldSoso;

    @NonNull
    public final ConstraintLayout fieldTalkHeader;

    @NonNull
    public final TextView headerEvaluate;

    @NonNull
    public final TextView headerReturn;

    /**
     * Three numbered groups share a pattern of content, loading, save, success and title views.
     * Groups 1 and 2 also have a divider field, but group 3 has no divider bound here, so code
     * that loops over the groups cannot assume all three have one.
     */
    @NonNull
    public final ConstraintLayout howToApply1Content;

    @NonNull
    public final MaterialDivider howToApply1Divider;

    /**
     * The Lottie fields are bound like any other view. Nothing here starts, stops or configures an
     * animation, so playback stays whatever the layout attributes or callers set.
     */
    @NonNull
    public final LottieAnimationView howToApply1Loading;

    @NonNull
    public final TextView howToApply1Save;

    @NonNull
    public final TextView howToApply1Success;

    @NonNull
    public final TextView howToApply1Title;

    @NonNull
    public final ConstraintLayout howToApply2Content;

    @NonNull
    public final MaterialDivider howToApply2Divider;

    @NonNull
    public final LottieAnimationView howToApply2Loading;

    @NonNull
    public final TextView howToApply2Save;

    @NonNull
    public final TextView howToApply2Success;

    @NonNull
    public final TextView howToApply2Title;

    @NonNull
    public final ConstraintLayout howToApply3Content;

    @NonNull
    public final LottieAnimationView howToApply3Loading;

    @NonNull
    public final TextView howToApply3Save;

    @NonNull
    public final TextView howToApply3Success;

    @NonNull
    public final TextView howToApply3Title;

    /**
     * howToApplyClose and the img fields are ImageViews. An ImageButton under one of these IDs
     * would still pass, since ImageButton extends ImageView.
     */
    @NonNull
    public final ImageView howToApplyClose;

    @NonNull
    public final ImageView imagePrayLogo;

    @NonNull
    public final ImageView imgBest;

    @NonNull
    public final ImageView imgBottom;

    @NonNull
    public final ImageView imgGood;

    @NonNull
    public final ImageView imgIconLife;

    @NonNull
    public final ImageView imgSoso;

    @NonNull
    public final ImageView imgTalkHeader;

    /**
     * The line fields are typed as plain View, so bind accepts any view class under these IDs.
     * Only a missing ID can make their lookup fail.
     */
    @NonNull
    public final View lineLife;

    @NonNull
    public final View lineRelation1;

    @NonNull
    public final View lineRelation2;

    @NonNull
    public final View lineReturn;

    @NonNull
    public final View lineTalk;

    /**
     * lottieBest, lottieGood and lottieSoso sit next to imgBest, imgGood, imgSoso and fieldBest,
     * fieldGood, fieldSoso with the same suffixes. These are parallel sets of separate fields, not
     * one object per suffix.
     */
    @NonNull
    public final LottieAnimationView lottieBest;

    @NonNull
    public final LottieAnimationView lottieGood;

    @NonNull
    public final LottieAnimationView lottieLoadingLife;

    @NonNull
    public final LottieAnimationView lottieLoadingPray;

    @NonNull
    public final LottieAnimationView lottieLoadingReleation;

    @NonNull
    public final LottieAnimationView lottieLoadingTalk;

    @NonNull
    public final LottieAnimationView lottieSoso;

    @NonNull
    public final TextView newAdditionalInfo;

    @NonNull
    public final TextView originalDelivery;

    /**
     * recyclerInterpertation and recyclerRecommend are RecyclerViews. A RecyclerView lays out no
     * items until it has both an adapter and a layout manager, so callers must set those on these
     * fields unless the layout file sets the layout manager.
     */
    @NonNull
    public final RecyclerView recyclerInterpertation;

    @NonNull
    public final RecyclerView recyclerRecommend;

    /**
     * The NestedScrollView is bound like the other views. The views inside it are found through
     * the same descendant search from rootView, so it does not need to be the search root.
     */
    @NonNull
    public final NestedScrollView scroll;

    /**
     * Typed as android.widget.Space, so a different view class under space4 fails the cast in bind
     * even though a Space draws nothing.
     */
    @NonNull
    public final Space space4;

    @NonNull
    public final TextView textAutoQuestionSetting;

    @NonNull
    public final TextView textBonus;

    @NonNull
    public final TextView textBonusTitle;

    @NonNull
    public final TextView textInterpretationDes;

    @NonNull
    public final TextView textLife;

    @NonNull
    public final TextView textPray;

    @NonNull
    public final TextView textQuestion;

    @NonNull
    public final TextView textQuestionDelivery;

    @NonNull
    public final TextView textRelation1;

    @NonNull
    public final TextView textRelation2;

    @NonNull
    public final TextView textRelation3;

    @NonNull
    public final TextView textTalk;

    @NonNull
    public final TextView textTitleInterpretation;

    @NonNull
    public final TextView textTitleRelation;

    @NonNull
    public final TextView textUserQuestionShare;

    @NonNull
    public final TextView textView3;

    /**
     * The last field, matching the last lookup in bind. Fields, lookups and constructor parameters
     * all follow the same order.
     */
    @NonNull
    public final ConstraintLayout topField;

    /**
     * Private, so the only way to get an instance is bind, called directly or through inflate. The
     * constructor checks nothing and relies on bind to pass only views it found. Arguments must
     * line up with the call in bind exactly: many neighbouring parameters share a type, so
     * swapping two ConstraintLayout or TextView arguments would still compile but would bind the
     * wrong views.
     */
    private FragmentAiAnswerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView additionalInfo,
                                    @NonNull LinearLayout aiAnswerDefault, @NonNull ConstraintLayout aiAnswerDelivery, @NonNull ImageButton btnBack,
                                    @NonNull ConstraintLayout btnBook, @NonNull ConstraintLayout btnChapter, @NonNull ImageButton btnClose,
                                    @NonNull ImageButton btnContinue, @NonNull LinearLayout btnPrayCopy,
                                    @NonNull LinearLayout btnPrayCopyDelivery, @NonNull LinearLayout btnPrayDownload,
                                    @NonNull LinearLayout btnPrayDownloadDelivery, @NonNull LinearLayout btnPrayShare,
                                    @NonNull LinearLayout btnPrayShareDelivery, @NonNull ImageButton btnRefresh,
                                    @NonNull ImageButton btnRelation1, @NonNull ImageButton btnRelation2,
                                    @NonNull ImageButton btnRelation3, @NonNull LinearLayout btnReturnQuestion,
                                    @NonNull ImageButton btnSearch, @NonNull ImageButton btnUserOpinion,
                                    @NonNull ConstraintLayout btnVerse, @NonNull CheckBox checkAutoQuestionSetting,
                                    @NonNull CheckBox checkUserQuestionShare, @NonNull TextView complete,
                                    @NonNull ImageView edit, @NonNull EditText editOpinion,
                                    @NonNull CardView fieldAiDeliveryHistory, @NonNull LinearLayout fieldAll,
                                    @NonNull ConstraintLayout fieldBest, @NonNull ConstraintLayout fieldBtnLayout,
                                    @NonNull ConstraintLayout fieldBtnLayoutDelivery,
                                    @NonNull ConstraintLayout fieldContinue,
                                    @NonNull ConstraintLayout fieldContinueDelivery,
                                    @NonNull ConstraintLayout fieldContinueDeliveryDefault,
                                    @NonNull ConstraintLayout fieldContinueDeliveryEdit,
                                    @NonNull LinearLayout fieldDelvieryQuestion,
                                    @NonNull ConstraintLayout fieldEvaluate,
                                    @NonNull ConstraintLayout fieldEvalutateBtn,
                                    @NonNull LinearLayout fieldEvalutateDone,
                                    @NonNull ConstraintLayout fieldEvalutateOpinon, @NonNull ConstraintLayout fieldGood,
                                    @NonNull ConstraintLayout fieldHeader, @NonNull CardView fieldHistory,
                                    @NonNull ConstraintLayout fieldInterpretation,
                                    @NonNull LinearLayout fieldLoadingLife, @NonNull LinearLayout fieldLoadingPray,
                                    @NonNull LinearLayout fieldLoadingTalk, @NonNull LinearLayout fieldPrayHeader,
                                    @NonNull ConstraintLayout fieldRelation1, @NonNull ConstraintLayout fieldRelation2,
                                    @NonNull ConstraintLayout fieldRelation3,
                                    @NonNull ConstraintLayout fieldRelationAll,
                                    @NonNull LinearLayout fieldShareDownloadRegion, @NonNull ConstraintLayout fieldSoso,
                                    @NonNull ConstraintLayout fieldTalkHeader, @NonNull TextView headerEvaluate,
                                    @NonNull TextView headerReturn, @NonNull ConstraintLayout howToApply1Content,
                                    @NonNull MaterialDivider howToApply1Divider,
                                    @NonNull LottieAnimationView howToApply1Loading, @NonNull TextView howToApply1Save,
                                    @NonNull TextView howToApply1Success, @NonNull TextView howToApply1Title,
                                    @NonNull ConstraintLayout howToApply2Content,
                                    @NonNull MaterialDivider howToApply2Divider,
                                    @NonNull LottieAnimationView howToApply2Loading, @NonNull TextView howToApply2Save,
                                    @NonNull TextView howToApply2Success, @NonNull TextView howToApply2Title,
                                    @NonNull ConstraintLayout howToApply3Content,
                                    @NonNull LottieAnimationView howToApply3Loading, @NonNull TextView howToApply3Save,
                                    @NonNull TextView howToApply3Success, @NonNull TextView howToApply3Title,
                                    @NonNull ImageView howToApplyClose, @NonNull ImageView imagePrayLogo,
                                    @NonNull ImageView imgBest, @NonNull ImageView imgBottom,
                                    @NonNull ImageView imgGood, @NonNull ImageView imgIconLife,
                                    @NonNull ImageView imgSoso, @NonNull ImageView imgTalkHeader,
                                    @NonNull View lineLife, @NonNull View lineRelation1, @NonNull View lineRelation2,
                                    @NonNull View lineReturn, @NonNull View lineTalk,
                                    @NonNull LottieAnimationView lottieBest, @NonNull LottieAnimationView lottieGood,
                                    @NonNull LottieAnimationView lottieLoadingLife,
                                    @NonNull LottieAnimationView lottieLoadingPray,
                                    @NonNull LottieAnimationView lottieLoadingReleation,
                                    @NonNull LottieAnimationView lottieLoadingTalk, @NonNull LottieAnimationView lottieSoso,
                                    @NonNull TextView newAdditionalInfo, @NonNull TextView originalDelivery,
                                    @NonNull RecyclerView recyclerInterpertation,
                                    @NonNull RecyclerView recyclerRecommend, @NonNull NestedScrollView scroll,
                                    @NonNull Space space4, @NonNull TextView textAutoQuestionSetting,
                                    @NonNull TextView textBonus, @NonNull TextView textBonusTitle,
                                    @NonNull TextView textInterpretationDes, @NonNull TextView textLife,
                                    @NonNull TextView textPray, @NonNull TextView textQuestion,
                                    @NonNull TextView textQuestionDelivery, @NonNull TextView textRelation1,
                                    @NonNull TextView textRelation2, @NonNull TextView textRelation3,
                                    @NonNull TextView textTalk, @NonNull TextView textTitleInterpretation,
                                    @NonNull TextView textTitleRelation, @NonNull TextView textUserQuestionShare,
                                    @NonNull TextView textView3, @NonNull ConstraintLayout topField) {
        // Stores rootView first, then each view reference in field order. No view is changed or
        // set up here.
        this.rootView = rootView;
        this.additionalInfo = additionalInfo;
        this.aiAnswerDefault = aiAnswerDefault;
        this.aiAnswerDelivery = aiAnswerDelivery;
        this.btnBack = btnBack;
        this.btnBook = btnBook;
        this.btnChapter = btnChapter;
        this.btnClose = btnClose;
        this.btnContinue = btnContinue;
        this.btnPrayCopy = btnPrayCopy;
        this.btnPrayCopyDelivery = btnPrayCopyDelivery;
        this.btnPrayDownload = btnPrayDownload;
        this.btnPrayDownloadDelivery = btnPrayDownloadDelivery;
        this.btnPrayShare = btnPrayShare;
        this.btnPrayShareDelivery = btnPrayShareDelivery;
        this.btnRefresh = btnRefresh;
        this.btnRelation1 = btnRelation1;
        this.btnRelation2 = btnRelation2;
        this.btnRelation3 = btnRelation3;
        this.btnReturnQuestion = btnReturnQuestion;
        this.btnSearch = btnSearch;
        this.btnUserOpinion = btnUserOpinion;
        this.btnVerse = btnVerse;
        this.checkAutoQuestionSetting = checkAutoQuestionSetting;
        this.checkUserQuestionShare = checkUserQuestionShare;
        this.complete = complete;
        this.edit = edit;
        this.editOpinion = editOpinion;
        this.fieldAiDeliveryHistory = fieldAiDeliveryHistory;
        this.fieldAll = fieldAll;
        this.fieldBest = fieldBest;
        this.fieldBtnLayout = fieldBtnLayout;
        this.fieldBtnLayoutDelivery = fieldBtnLayoutDelivery;
        this.fieldContinue = fieldContinue;
        this.fieldContinueDelivery = fieldContinueDelivery;
        this.fieldContinueDeliveryDefault = fieldContinueDeliveryDefault;
        this.fieldContinueDeliveryEdit = fieldContinueDeliveryEdit;
        this.fieldDelvieryQuestion = fieldDelvieryQuestion;
        this.fieldEvaluate = fieldEvaluate;
        this.fieldEvalutateBtn = fieldEvalutateBtn;
        this.fieldEvalutateDone = fieldEvalutateDone;
        this.fieldEvalutateOpinon = fieldEvalutateOpinon;
        this.fieldGood = fieldGood;
        this.fieldHeader = fieldHeader;
        this.fieldHistory = fieldHistory;
        this.fieldInterpretation = fieldInterpretation;
        this.fieldLoadingLife = fieldLoadingLife;
        this.fieldLoadingPray = fieldLoadingPray;
        this.fieldLoadingTalk = fieldLoadingTalk;
        this.fieldPrayHeader = fieldPrayHeader;
        this.fieldRelation1 = fieldRelation1;
        this.fieldRelation2 = fieldRelation2;
        this.fieldRelation3 = fieldRelation3;
        this.fieldRelationAll = fieldRelationAll;
        this.fieldShareDownloadRegion = fieldShareDownloadRegion;
        this.fieldSoso = fieldSoso;
        this.fieldTalkHeader = fieldTalkHeader;
        this.headerEvaluate = headerEvaluate;
        this.headerReturn = headerReturn;
        // The how-to-apply assignments keep the content, divider, loading, save, success, title
        // order, so group 3 goes straight from howToApply3Content to howToApply3Loading.
        this.howToApply1Content = howToApply1Content;
        this.howToApply1Divider = howToApply1Divider;
        this.howToApply1Loading = howToApply1Loading;
        this.howToApply1Save = howToApply1Save;
        this.howToApply1Success = howToApply1Success;
        this.howToApply1Title = howToApply1Title;
        this.howToApply2Content = howToApply2Content;
        this.howToApply2Divider = howToApply2Divider;
        this.howToApply2Loading = howToApply2Loading;
        this.howToApply2Save = howToApply2Save;
        this.howToApply2Success = howToApply2Success;
        this.howToApply2Title = howToApply2Title;
        this.howToApply3Content = howToApply3Content;
        this.howToApply3Loading = howToApply3Loading;
        this.howToApply3Save = howToApply3Save;
        this.howToApply3Success = howToApply3Success;
        this.howToApply3Title = howToApply3Title;
        this.howToApplyClose = howToApplyClose;
        this.imagePrayLogo = imagePrayLogo;
        this.imgBest = imgBest;
        this.imgBottom = imgBottom;
        this.imgGood = imgGood;
        this.imgIconLife = imgIconLife;
        this.imgSoso = imgSoso;
        this.imgTalkHeader = imgTalkHeader;
        this.lineLife = lineLife;
        this.lineRelation1 = lineRelation1;
        this.lineRelation2 = lineRelation2;
        this.lineReturn = lineReturn;
        this.lineTalk = lineTalk;
        this.lottieBest = lottieBest;
        this.lottieGood = lottieGood;
        this.lottieLoadingLife = lottieLoadingLife;
        this.lottieLoadingPray = lottieLoadingPray;
        this.lottieLoadingReleation = lottieLoadingReleation;
        this.lottieLoadingTalk = lottieLoadingTalk;
        this.lottieSoso = lottieSoso;
        this.newAdditionalInfo = newAdditionalInfo;
        this.originalDelivery = originalDelivery;
        this.recyclerInterpertation = recyclerInterpertation;
        this.recyclerRecommend = recyclerRecommend;
        this.scroll = scroll;
        this.space4 = space4;
        this.textAutoQuestionSetting = textAutoQuestionSetting;
        this.textBonus = textBonus;
        this.textBonusTitle = textBonusTitle;
        this.textInterpretationDes = textInterpretationDes;
        this.textLife = textLife;
        this.textPray = textPray;
        this.textQuestion = textQuestion;
        this.textQuestionDelivery = textQuestionDelivery;
        this.textRelation1 = textRelation1;
        this.textRelation2 = textRelation2;
        this.textRelation3 = textRelation3;
        this.textTalk = textTalk;
        this.textTitleInterpretation = textTitleInterpretation;
        this.textTitleRelation = textTitleRelation;
        this.textUserQuestionShare = textUserQuestionShare;
        this.textView3 = textView3;
        this.topField = topField;
    }

    /**
     * Returns the same ConstraintLayout that bind was given, not a copy. For a binding made by
     * inflate, this is the view the inflater built from the layout's top element.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater has no container to build layout params from, so the root
     * element's layout_ attributes from the XML are dropped. The caller then attaches the root and
     * supplies params itself.
     */
    @NonNull
    public static FragmentAiAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent lets the inflater turn the root's layout_ attributes into params that suit
     * that parent, whether or not the root is attached to it.
     */
    @NonNull
    public static FragmentAiAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Always passes false for attachToRoot, so inflate returns the layout's own root rather
        // than parent. Attaching is done by hand below, which keeps the binding rooted at the
        // layout's ConstraintLayout in both cases.
        View root = inflater.inflate(R.layout.fragment_ai_answer, parent, false);
        // If attachToParent is true, parent must be non-null, because addView is called on it. The
        // root is added as the parent's last child before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches only below root, so having attached root to parent does not widen the
        // search to the parent's other children.
        return bind(root);
    }

    /**
     * Works on any view tree that has every required ID below rootView, such as a view inflated
     * elsewhere. Each lookup is typed by the local it is assigned to. The first absent ID ends the
     * labeled block and leads to a NullPointerException naming that ID, while a view that is
     * present but of the wrong class throws ClassCastException at its assignment. rootView must
     * itself be a ConstraintLayout, which the cast in the return checks last.
     */
    @NonNull
    public static FragmentAiAnswerBinding bind(@NonNull View rootView) {
        // id is written before every lookup, so after a break it still holds the ID that was not
        // found. It is the only value carried out of the labeled block.
        int id;
        // Each failed check breaks straight out to the error code after this block, and the
        // success path leaves by the return inside it. Falling out of the block therefore always
        // means a lookup returned null. The label shares its name with the String declared after
        // the block, which Java allows because labels are in their own namespace.
        missingId: {
            // Lookups run in a fixed order, the same as the field order. If both btn_close and
            // scroll were absent, the chain would stop at btn_close, which is checked earlier, and
            // only that name would be reported.
            id = R.id.additional_info;
            // ViewBindings.findChildViewById searches rootView's children and their subtrees, not
            // rootView itself, so an ID placed on the root element is not found here. If rootView
            // is not a ViewGroup, every lookup returns null and bind fails on this first ID.
            TextView additionalInfo = ViewBindings.findChildViewById(rootView, id);
            // A null result breaks out with id still set to R.id.additional_info, so the exception
            // message names this view.
            if (additionalInfo == null) {
                break missingId;
            }

            id = R.id.ai_answer_default;
            LinearLayout aiAnswerDefault = ViewBindings.findChildViewById(rootView, id);
            if (aiAnswerDefault == null) {
                break missingId;
            }

            id = R.id.ai_answer_delivery;
            ConstraintLayout aiAnswerDelivery = ViewBindings.findChildViewById(rootView, id);
            if (aiAnswerDelivery == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            // The generic return value is cast when assigned to this ConstraintLayout local. A
            // non-ConstraintLayout view throws ClassCastException before the null check runs,
            // while null passes the cast and reaches the check.
            id = R.id.btn_book;
            ConstraintLayout btnBook = ViewBindings.findChildViewById(rootView, id);
            if (btnBook == null) {
                break missingId;
            }

            id = R.id.btn_chapter;
            ConstraintLayout btnChapter = ViewBindings.findChildViewById(rootView, id);
            if (btnChapter == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_continue;
            ImageButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btn_pray_copy;
            LinearLayout btnPrayCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnPrayCopy == null) {
                break missingId;
            }

            // The plain and Delivery entries are looked up separately, so the layout must contain
            // both IDs for bind to succeed.
            id = R.id.btn_pray_copy_delivery;
            LinearLayout btnPrayCopyDelivery = ViewBindings.findChildViewById(rootView, id);
            if (btnPrayCopyDelivery == null) {
                break missingId;
            }

            id = R.id.btn_pray_download;
            LinearLayout btnPrayDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnPrayDownload == null) {
                break missingId;
            }

            id = R.id.btn_pray_download_delivery;
            LinearLayout btnPrayDownloadDelivery = ViewBindings.findChildViewById(rootView, id);
            if (btnPrayDownloadDelivery == null) {
                break missingId;
            }

            id = R.id.btn_pray_share;
            LinearLayout btnPrayShare = ViewBindings.findChildViewById(rootView, id);
            if (btnPrayShare == null) {
                break missingId;
            }

            id = R.id.btn_pray_share_delivery;
            LinearLayout btnPrayShareDelivery = ViewBindings.findChildViewById(rootView, id);
            if (btnPrayShareDelivery == null) {
                break missingId;
            }

            id = R.id.btn_refresh;
            ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }

            id = R.id.btn_relation1;
            ImageButton btnRelation1 = ViewBindings.findChildViewById(rootView, id);
            if (btnRelation1 == null) {
                break missingId;
            }

            id = R.id.btn_relation2;
            ImageButton btnRelation2 = ViewBindings.findChildViewById(rootView, id);
            if (btnRelation2 == null) {
                break missingId;
            }

            id = R.id.btn_relation3;
            ImageButton btnRelation3 = ViewBindings.findChildViewById(rootView, id);
            if (btnRelation3 == null) {
                break missingId;
            }

            id = R.id.btn_return_question;
            LinearLayout btnReturnQuestion = ViewBindings.findChildViewById(rootView, id);
            if (btnReturnQuestion == null) {
                break missingId;
            }

            id = R.id.btn_search;
            ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.btn_user_opinion;
            ImageButton btnUserOpinion = ViewBindings.findChildViewById(rootView, id);
            if (btnUserOpinion == null) {
                break missingId;
            }

            id = R.id.btn_verse;
            ConstraintLayout btnVerse = ViewBindings.findChildViewById(rootView, id);
            if (btnVerse == null) {
                break missingId;
            }

            // A view hidden with GONE or INVISIBLE is still found, because visibility does not
            // affect the ID search. Only a view absent from the tree fails the check.
            id = R.id.check_auto_question_setting;
            CheckBox checkAutoQuestionSetting = ViewBindings.findChildViewById(rootView, id);
            if (checkAutoQuestionSetting == null) {
                break missingId;
            }

            id = R.id.check_user_question_share;
            CheckBox checkUserQuestionShare = ViewBindings.findChildViewById(rootView, id);
            if (checkUserQuestionShare == null) {
                break missingId;
            }

            id = R.id.complete;
            TextView complete = ViewBindings.findChildViewById(rootView, id);
            if (complete == null) {
                break missingId;
            }

            id = R.id.edit;
            ImageView edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            // editOpinion's local is typed EditText, so a plain TextView under edit_opinion would
            // be rejected here by the cast.
            id = R.id.edit_opinion;
            EditText editOpinion = ViewBindings.findChildViewById(rootView, id);
            if (editOpinion == null) {
                break missingId;
            }

            // The CardView lookups return the card itself; anything inside a card is found by its
            // own lookup, through the same search from rootView.
            id = R.id.field_ai_delivery_history;
            CardView fieldAiDeliveryHistory = ViewBindings.findChildViewById(rootView, id);
            if (fieldAiDeliveryHistory == null) {
                break missingId;
            }

            id = R.id.field_all;
            LinearLayout fieldAll = ViewBindings.findChildViewById(rootView, id);
            if (fieldAll == null) {
                break missingId;
            }

            id = R.id.field_best;
            ConstraintLayout fieldBest = ViewBindings.findChildViewById(rootView, id);
            if (fieldBest == null) {
                break missingId;
            }

            id = R.id.field_btn_layout;
            ConstraintLayout fieldBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (fieldBtnLayout == null) {
                break missingId;
            }

            id = R.id.field_btn_layout_delivery;
            ConstraintLayout fieldBtnLayoutDelivery = ViewBindings.findChildViewById(rootView, id);
            if (fieldBtnLayoutDelivery == null) {
                break missingId;
            }

            id = R.id.field_continue;
            ConstraintLayout fieldContinue = ViewBindings.findChildViewById(rootView, id);
            if (fieldContinue == null) {
                break missingId;
            }

            id = R.id.field_continue_delivery;
            ConstraintLayout fieldContinueDelivery = ViewBindings.findChildViewById(rootView, id);
            if (fieldContinueDelivery == null) {
                break missingId;
            }

            id = R.id.field_continue_delivery_default;
            ConstraintLayout fieldContinueDeliveryDefault = ViewBindings.findChildViewById(rootView, id);
            if (fieldContinueDeliveryDefault == null) {
                break missingId;
            }

            id = R.id.field_continue_delivery_edit;
            ConstraintLayout fieldContinueDeliveryEdit = ViewBindings.findChildViewById(rootView, id);
            if (fieldContinueDeliveryEdit == null) {
                break missingId;
            }

            // The R.id constant is spelled exactly as the ID is in the layout; a different
            // spelling in the XML would not compile here, because the constant would not exist.
            id = R.id.field_delviery_question;
            LinearLayout fieldDelvieryQuestion = ViewBindings.findChildViewById(rootView, id);
            if (fieldDelvieryQuestion == null) {
                break missingId;
            }

            id = R.id.field_evaluate;
            ConstraintLayout fieldEvaluate = ViewBindings.findChildViewById(rootView, id);
            if (fieldEvaluate == null) {
                break missingId;
            }

            id = R.id.field_evalutate_btn;
            ConstraintLayout fieldEvalutateBtn = ViewBindings.findChildViewById(rootView, id);
            if (fieldEvalutateBtn == null) {
                break missingId;
            }

            id = R.id.field_evalutate_done;
            LinearLayout fieldEvalutateDone = ViewBindings.findChildViewById(rootView, id);
            if (fieldEvalutateDone == null) {
                break missingId;
            }

            id = R.id.field_evalutate_opinon;
            ConstraintLayout fieldEvalutateOpinon = ViewBindings.findChildViewById(rootView, id);
            if (fieldEvalutateOpinon == null) {
                break missingId;
            }

            id = R.id.field_good;
            ConstraintLayout fieldGood = ViewBindings.findChildViewById(rootView, id);
            if (fieldGood == null) {
                break missingId;
            }

            id = R.id.field_header;
            ConstraintLayout fieldHeader = ViewBindings.findChildViewById(rootView, id);
            if (fieldHeader == null) {
                break missingId;
            }

            id = R.id.field_history;
            CardView fieldHistory = ViewBindings.findChildViewById(rootView, id);
            if (fieldHistory == null) {
                break missingId;
            }

            id = R.id.field_interpretation;
            ConstraintLayout fieldInterpretation = ViewBindings.findChildViewById(rootView, id);
            if (fieldInterpretation == null) {
                break missingId;
            }

            id = R.id.field_loading_life;
            LinearLayout fieldLoadingLife = ViewBindings.findChildViewById(rootView, id);
            if (fieldLoadingLife == null) {
                break missingId;
            }

            id = R.id.field_loading_pray;
            LinearLayout fieldLoadingPray = ViewBindings.findChildViewById(rootView, id);
            if (fieldLoadingPray == null) {
                break missingId;
            }

            id = R.id.field_loading_talk;
            LinearLayout fieldLoadingTalk = ViewBindings.findChildViewById(rootView, id);
            if (fieldLoadingTalk == null) {
                break missingId;
            }

            id = R.id.field_pray_header;
            LinearLayout fieldPrayHeader = ViewBindings.findChildViewById(rootView, id);
            if (fieldPrayHeader == null) {
                break missingId;
            }

            id = R.id.field_relation1;
            ConstraintLayout fieldRelation1 = ViewBindings.findChildViewById(rootView, id);
            if (fieldRelation1 == null) {
                break missingId;
            }

            id = R.id.field_relation2;
            ConstraintLayout fieldRelation2 = ViewBindings.findChildViewById(rootView, id);
            if (fieldRelation2 == null) {
                break missingId;
            }

            id = R.id.field_relation3;
            ConstraintLayout fieldRelation3 = ViewBindings.findChildViewById(rootView, id);
            if (fieldRelation3 == null) {
                break missingId;
            }

            id = R.id.field_relation_all;
            ConstraintLayout fieldRelationAll = ViewBindings.findChildViewById(rootView, id);
            if (fieldRelationAll == null) {
                break missingId;
            }

            id = R.id.field_share_download_region;
            LinearLayout fieldShareDownloadRegion = ViewBindings.findChildViewById(rootView, id);
            if (fieldShareDownloadRegion == null) {
                break missingId;
            }

            id = R.id.field_soso;
            ConstraintLayout fieldSoso = ViewBindings.findChildViewById(rootView, id);
            if (fieldSoso == null) {
                break missingId;
            }

            id = R.id.field_talk_header;
            ConstraintLayout fieldTalkHeader = ViewBindings.findChildViewById(rootView, id);
            if (fieldTalkHeader == null) {
                break missingId;
            }

            id = R.id.header_evaluate;
            TextView headerEvaluate = ViewBindings.findChildViewById(rootView, id);
            if (headerEvaluate == null) {
                break missingId;
            }

            id = R.id.header_return;
            TextView headerReturn = ViewBindings.findChildViewById(rootView, id);
            if (headerReturn == null) {
                break missingId;
            }

            // The first how-to-apply group's six views are checked one by one; a single missing
            // view, such as the divider, fails the whole bind even if the rest of the group is
            // present.
            id = R.id.how_to_apply_1_content;
            ConstraintLayout howToApply1Content = ViewBindings.findChildViewById(rootView, id);
            if (howToApply1Content == null) {
                break missingId;
            }

            id = R.id.how_to_apply_1_divider;
            MaterialDivider howToApply1Divider = ViewBindings.findChildViewById(rootView, id);
            if (howToApply1Divider == null) {
                break missingId;
            }

            id = R.id.how_to_apply_1_loading;
            LottieAnimationView howToApply1Loading = ViewBindings.findChildViewById(rootView, id);
            if (howToApply1Loading == null) {
                break missingId;
            }

            id = R.id.how_to_apply_1_save;
            TextView howToApply1Save = ViewBindings.findChildViewById(rootView, id);
            if (howToApply1Save == null) {
                break missingId;
            }

            id = R.id.how_to_apply_1_success;
            TextView howToApply1Success = ViewBindings.findChildViewById(rootView, id);
            if (howToApply1Success == null) {
                break missingId;
            }

            id = R.id.how_to_apply_1_title;
            TextView howToApply1Title = ViewBindings.findChildViewById(rootView, id);
            if (howToApply1Title == null) {
                break missingId;
            }

            id = R.id.how_to_apply_2_content;
            ConstraintLayout howToApply2Content = ViewBindings.findChildViewById(rootView, id);
            if (howToApply2Content == null) {
                break missingId;
            }

            id = R.id.how_to_apply_2_divider;
            MaterialDivider howToApply2Divider = ViewBindings.findChildViewById(rootView, id);
            if (howToApply2Divider == null) {
                break missingId;
            }

            id = R.id.how_to_apply_2_loading;
            LottieAnimationView howToApply2Loading = ViewBindings.findChildViewById(rootView, id);
            if (howToApply2Loading == null) {
                break missingId;
            }

            id = R.id.how_to_apply_2_save;
            TextView howToApply2Save = ViewBindings.findChildViewById(rootView, id);
            if (howToApply2Save == null) {
                break missingId;
            }

            id = R.id.how_to_apply_2_success;
            TextView howToApply2Success = ViewBindings.findChildViewById(rootView, id);
            if (howToApply2Success == null) {
                break missingId;
            }

            id = R.id.how_to_apply_2_title;
            TextView howToApply2Title = ViewBindings.findChildViewById(rootView, id);
            if (howToApply2Title == null) {
                break missingId;
            }

            id = R.id.how_to_apply_3_content;
            ConstraintLayout howToApply3Content = ViewBindings.findChildViewById(rootView, id);
            if (howToApply3Content == null) {
                break missingId;
            }

            // Group 3's lookups go straight from content to loading, so the layout needs no
            // how_to_apply_3_divider for bind to succeed.
            id = R.id.how_to_apply_3_loading;
            LottieAnimationView howToApply3Loading = ViewBindings.findChildViewById(rootView, id);
            if (howToApply3Loading == null) {
                break missingId;
            }

            id = R.id.how_to_apply_3_save;
            TextView howToApply3Save = ViewBindings.findChildViewById(rootView, id);
            if (howToApply3Save == null) {
                break missingId;
            }

            id = R.id.how_to_apply_3_success;
            TextView howToApply3Success = ViewBindings.findChildViewById(rootView, id);
            if (howToApply3Success == null) {
                break missingId;
            }

            id = R.id.how_to_apply_3_title;
            TextView howToApply3Title = ViewBindings.findChildViewById(rootView, id);
            if (howToApply3Title == null) {
                break missingId;
            }

            id = R.id.how_to_apply_close;
            ImageView howToApplyClose = ViewBindings.findChildViewById(rootView, id);
            if (howToApplyClose == null) {
                break missingId;
            }

            id = R.id.image_pray_logo;
            ImageView imagePrayLogo = ViewBindings.findChildViewById(rootView, id);
            if (imagePrayLogo == null) {
                break missingId;
            }

            id = R.id.img_best;
            ImageView imgBest = ViewBindings.findChildViewById(rootView, id);
            if (imgBest == null) {
                break missingId;
            }

            id = R.id.img_bottom;
            ImageView imgBottom = ViewBindings.findChildViewById(rootView, id);
            if (imgBottom == null) {
                break missingId;
            }

            id = R.id.img_good;
            ImageView imgGood = ViewBindings.findChildViewById(rootView, id);
            if (imgGood == null) {
                break missingId;
            }

            id = R.id.img_icon_life;
            ImageView imgIconLife = ViewBindings.findChildViewById(rootView, id);
            if (imgIconLife == null) {
                break missingId;
            }

            id = R.id.img_soso;
            ImageView imgSoso = ViewBindings.findChildViewById(rootView, id);
            if (imgSoso == null) {
                break missingId;
            }

            id = R.id.img_talk_header;
            ImageView imgTalkHeader = ViewBindings.findChildViewById(rootView, id);
            if (imgTalkHeader == null) {
                break missingId;
            }

            // Assigned to a plain View local, so no cast can fail here; only a null result ends
            // the binding.
            id = R.id.line_life;
            View lineLife = ViewBindings.findChildViewById(rootView, id);
            if (lineLife == null) {
                break missingId;
            }

            id = R.id.line_relation1;
            View lineRelation1 = ViewBindings.findChildViewById(rootView, id);
            if (lineRelation1 == null) {
                break missingId;
            }

            id = R.id.line_relation2;
            View lineRelation2 = ViewBindings.findChildViewById(rootView, id);
            if (lineRelation2 == null) {
                break missingId;
            }

            id = R.id.line_return;
            View lineReturn = ViewBindings.findChildViewById(rootView, id);
            if (lineReturn == null) {
                break missingId;
            }

            id = R.id.line_talk;
            View lineTalk = ViewBindings.findChildViewById(rootView, id);
            if (lineTalk == null) {
                break missingId;
            }

            id = R.id.lottie_best;
            LottieAnimationView lottieBest = ViewBindings.findChildViewById(rootView, id);
            if (lottieBest == null) {
                break missingId;
            }

            id = R.id.lottie_good;
            LottieAnimationView lottieGood = ViewBindings.findChildViewById(rootView, id);
            if (lottieGood == null) {
                break missingId;
            }

            id = R.id.lottie_loading_life;
            LottieAnimationView lottieLoadingLife = ViewBindings.findChildViewById(rootView, id);
            if (lottieLoadingLife == null) {
                break missingId;
            }

            id = R.id.lottie_loading_pray;
            LottieAnimationView lottieLoadingPray = ViewBindings.findChildViewById(rootView, id);
            if (lottieLoadingPray == null) {
                break missingId;
            }

            // The ID lottie_loading_releation is used exactly as spelled; a different spelling of
            // it in the layout would leave this R.id constant undefined.
            id = R.id.lottie_loading_releation;
            LottieAnimationView lottieLoadingReleation = ViewBindings.findChildViewById(rootView, id);
            if (lottieLoadingReleation == null) {
                break missingId;
            }

            id = R.id.lottie_loading_talk;
            LottieAnimationView lottieLoadingTalk = ViewBindings.findChildViewById(rootView, id);
            if (lottieLoadingTalk == null) {
                break missingId;
            }

            id = R.id.lottie_soso;
            LottieAnimationView lottieSoso = ViewBindings.findChildViewById(rootView, id);
            if (lottieSoso == null) {
                break missingId;
            }

            id = R.id.new_additional_info;
            TextView newAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
            if (newAdditionalInfo == null) {
                break missingId;
            }

            id = R.id.original_delivery;
            TextView originalDelivery = ViewBindings.findChildViewById(rootView, id);
            if (originalDelivery == null) {
                break missingId;
            }

            // The RecyclerViews are found like any other view; their items are created later by an
            // adapter and are not looked up or bound here.
            id = R.id.recycler_interpertation;
            RecyclerView recyclerInterpertation = ViewBindings.findChildViewById(rootView, id);
            if (recyclerInterpertation == null) {
                break missingId;
            }

            id = R.id.recycler_recommend;
            RecyclerView recyclerRecommend = ViewBindings.findChildViewById(rootView, id);
            if (recyclerRecommend == null) {
                break missingId;
            }

            // The search continues into the scroll view's subtree, so views nested inside scroll
            // are found through rootView, like the ones outside it.
            id = R.id.scroll;
            NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.space4;
            Space space4 = ViewBindings.findChildViewById(rootView, id);
            if (space4 == null) {
                break missingId;
            }

            id = R.id.text_auto_question_setting;
            TextView textAutoQuestionSetting = ViewBindings.findChildViewById(rootView, id);
            if (textAutoQuestionSetting == null) {
                break missingId;
            }

            id = R.id.text_bonus;
            TextView textBonus = ViewBindings.findChildViewById(rootView, id);
            if (textBonus == null) {
                break missingId;
            }

            id = R.id.text_bonus_title;
            TextView textBonusTitle = ViewBindings.findChildViewById(rootView, id);
            if (textBonusTitle == null) {
                break missingId;
            }

            id = R.id.text_interpretation_des;
            TextView textInterpretationDes = ViewBindings.findChildViewById(rootView, id);
            if (textInterpretationDes == null) {
                break missingId;
            }

            id = R.id.text_life;
            TextView textLife = ViewBindings.findChildViewById(rootView, id);
            if (textLife == null) {
                break missingId;
            }

            id = R.id.text_pray;
            TextView textPray = ViewBindings.findChildViewById(rootView, id);
            if (textPray == null) {
                break missingId;
            }

            id = R.id.text_question;
            TextView textQuestion = ViewBindings.findChildViewById(rootView, id);
            if (textQuestion == null) {
                break missingId;
            }

            id = R.id.text_question_delivery;
            TextView textQuestionDelivery = ViewBindings.findChildViewById(rootView, id);
            if (textQuestionDelivery == null) {
                break missingId;
            }

            id = R.id.text_relation1;
            TextView textRelation1 = ViewBindings.findChildViewById(rootView, id);
            if (textRelation1 == null) {
                break missingId;
            }

            id = R.id.text_relation2;
            TextView textRelation2 = ViewBindings.findChildViewById(rootView, id);
            if (textRelation2 == null) {
                break missingId;
            }

            id = R.id.text_relation3;
            TextView textRelation3 = ViewBindings.findChildViewById(rootView, id);
            if (textRelation3 == null) {
                break missingId;
            }

            id = R.id.text_talk;
            TextView textTalk = ViewBindings.findChildViewById(rootView, id);
            if (textTalk == null) {
                break missingId;
            }

            id = R.id.text_title_interpretation;
            TextView textTitleInterpretation = ViewBindings.findChildViewById(rootView, id);
            if (textTitleInterpretation == null) {
                break missingId;
            }

            id = R.id.text_title_relation;
            TextView textTitleRelation = ViewBindings.findChildViewById(rootView, id);
            if (textTitleRelation == null) {
                break missingId;
            }

            id = R.id.text_user_question_share;
            TextView textUserQuestionShare = ViewBindings.findChildViewById(rootView, id);
            if (textUserQuestionShare == null) {
                break missingId;
            }

            // This ID is textView3 in R.id, camelCase unlike the others, and the field keeps that
            // name unchanged.
            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            // The last lookup. Getting past this check means every required view was found with
            // the expected type.
            id = R.id.top_field;
            ConstraintLayout topField = ViewBindings.findChildViewById(rootView, id);
            if (topField == null) {
                break missingId;
            }

            // The cast is the final check: a root that is not a ConstraintLayout throws
            // ClassCastException here, after all lookups have succeeded. Arguments are passed in
            // the constructor's parameter order, which is also the field order.
            return new FragmentAiAnswerBinding((ConstraintLayout) rootView, additionalInfo,
                    aiAnswerDefault, aiAnswerDelivery, btnBack, btnBook, btnChapter, btnClose,
                    btnContinue, btnPrayCopy, btnPrayCopyDelivery, btnPrayDownload,
                    btnPrayDownloadDelivery, btnPrayShare, btnPrayShareDelivery, btnRefresh,
                    btnRelation1, btnRelation2, btnRelation3, btnReturnQuestion, btnSearch,
                    btnUserOpinion, btnVerse, checkAutoQuestionSetting, checkUserQuestionShare,
                    complete, edit, editOpinion, fieldAiDeliveryHistory, fieldAll, fieldBest,
                    fieldBtnLayout, fieldBtnLayoutDelivery, fieldContinue, fieldContinueDelivery,
                    fieldContinueDeliveryDefault, fieldContinueDeliveryEdit, fieldDelvieryQuestion,
                    fieldEvaluate, fieldEvalutateBtn, fieldEvalutateDone, fieldEvalutateOpinon,
                    fieldGood, fieldHeader, fieldHistory, fieldInterpretation, fieldLoadingLife,
                    fieldLoadingPray, fieldLoadingTalk, fieldPrayHeader, fieldRelation1,
                    fieldRelation2, fieldRelation3, fieldRelationAll, fieldShareDownloadRegion,
                    fieldSoso, fieldTalkHeader, headerEvaluate, headerReturn, howToApply1Content,
                    howToApply1Divider, howToApply1Loading, howToApply1Save, howToApply1Success,
                    howToApply1Title, howToApply2Content, howToApply2Divider, howToApply2Loading,
                    howToApply2Save, howToApply2Success, howToApply2Title, howToApply3Content,
                    howToApply3Loading, howToApply3Save, howToApply3Success, howToApply3Title,
                    howToApplyClose, imagePrayLogo, imgBest, imgBottom, imgGood, imgIconLife,
                    imgSoso, imgTalkHeader, lineLife, lineRelation1, lineRelation2, lineReturn,
                    lineTalk, lottieBest, lottieGood, lottieLoadingLife, lottieLoadingPray,
                    lottieLoadingReleation, lottieLoadingTalk, lottieSoso, newAdditionalInfo,
                    originalDelivery, recyclerInterpertation, recyclerRecommend, scroll, space4,
                    textAutoQuestionSetting, textBonus, textBonusTitle, textInterpretationDes,
                    textLife, textPray, textQuestion, textQuestionDelivery, textRelation1,
                    textRelation2, textRelation3, textTalk, textTitleInterpretation,
                    textTitleRelation, textUserQuestionShare, textView3, topField);
        }
        // Reached only through a break, with id holding the ID of the failed lookup.
        // getResourceName turns it into a name of the form package:id/entry, e.g. one ending in
        // id/btn_close when btn_close is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so callers of bind and inflate need no throws clause.
        // The message names only the first missing ID, even if later ones are missing too.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
