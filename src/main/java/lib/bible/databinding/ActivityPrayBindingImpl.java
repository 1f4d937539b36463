/*
 * Fills the activity_pray binding from an inflated tree. mapBindings walks the root into a 34-slot
 * array: slot 8 is the bubble_today_record include inside the view at slot 2, and views with ids
 * are placed through the id table. The private constructor casts each slot into the parent's
 * fields. Shared state is one dirty-flag long guarded by synchronized(this). Bit 0x2, set by
 * invalidateAll, makes executeBindings set the writing-practice animation's max progress. Bit 0x1
 * records a change reported by the nested bubble binding. executeBindings takes a snapshot of the
 * flags, clears them, applies the work and then runs the nested binding.
 */
package lib.bible.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPrayBindingImpl extends ActivityPrayBinding {

    /**
     * Describes includes: the view at slot 2 holds the bubble_today_record layout, whose binding
     * is stored at slot 8.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots, for example ad_view to slot 4; slots 0 to 3 and 8 are absent because
     * they are found another way.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 34 here must match the slot count passed to mapBindings, or indices up to 33 would
        // overflow the array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(2, 
            new String[] {"bubble_today_record"},
            new int[] {8},
            new int[] {lib.bible.R.layout.bubble_today_record});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(lib.bible.R.id.ad_view, 4);
        sViewsWithIds.put(lib.bible.R.id.field_other_delivery_guide, 5);
        sViewsWithIds.put(lib.bible.R.id.btn_ai_delivery, 6);
        sViewsWithIds.put(lib.bible.R.id.field_restrict_mode, 7);
        sViewsWithIds.put(lib.bible.R.id.bg_field, 9);
        sViewsWithIds.put(lib.bible.R.id.image_pray_delivery, 10);
        sViewsWithIds.put(lib.bible.R.id.label_delivery, 11);
        sViewsWithIds.put(lib.bible.R.id.btn_pray_delivery, 12);
        sViewsWithIds.put(lib.bible.R.id.text_pray_delivery, 13);
        sViewsWithIds.put(lib.bible.R.id.icon_pray_delivery, 14);
        sViewsWithIds.put(lib.bible.R.id.container_pray, 15);
        sViewsWithIds.put(lib.bible.R.id.image_pray_guide, 16);
        sViewsWithIds.put(lib.bible.R.id.message_layout, 17);
        sViewsWithIds.put(lib.bible.R.id.layout_slider, 18);
        sViewsWithIds.put(lib.bible.R.id.slider_thumb, 19);
        sViewsWithIds.put(lib.bible.R.id.bg_slider_thumb, 20);
        sViewsWithIds.put(lib.bible.R.id.img_slider_thumb, 21);
        sViewsWithIds.put(lib.bible.R.id.btn_pray_skip, 22);
        sViewsWithIds.put(lib.bible.R.id.emotion_btn_check, 23);
        sViewsWithIds.put(lib.bible.R.id.emotion_text_check, 24);
        sViewsWithIds.put(lib.bible.R.id.btn_pray_check, 25);
        sViewsWithIds.put(lib.bible.R.id.txt_btn_check, 26);
        sViewsWithIds.put(lib.bible.R.id.img_btn_check, 27);
        sViewsWithIds.put(lib.bible.R.id.lottie_btn_check, 28);
        sViewsWithIds.put(lib.bible.R.id.button_AI, 29);
        sViewsWithIds.put(lib.bible.R.id.bottom_barrier, 30);
        sViewsWithIds.put(lib.bible.R.id.lottie_ai_blur, 31);
        sViewsWithIds.put(lib.bible.R.id.btn_writing_practice_container, 32);
        sViewsWithIds.put(lib.bible.R.id.btn_writing_practice_img, 33);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings fills the Object array in which each index is a slot; a view missing from the
     * tree leaves its slot null.
     */
    public ActivityPrayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count 1 matches the single observed field, bubbleTodayRecord, which is
     * handled as localFieldId 0 in onFieldChange.
     */
    private ActivityPrayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (bindings[4] != null) ? lib.page.core.databinding.ContainerBannerBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageButton) bindings[20]
            , (androidx.constraintlayout.widget.Barrier) bindings[30]
            , (bindings[6] != null) ? lib.bible.databinding.LayoutAiDeliveryBannerBinding.bind((android.view.View) bindings[6]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageButton) bindings[22]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (lib.bible.databinding.BubbleTodayRecordBinding) bindings[8]
            , (android.widget.ImageButton) bindings[29]
            , (androidx.fragment.app.FragmentContainerView) bindings[15]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (bindings[5] != null) ? lib.bible.databinding.LayoutOtherDeliveryGuideBinding.bind((android.view.View) bindings[5]) : null
            , (bindings[7] != null) ? lib.bible.databinding.LayoutRestrictBitbibleBannerBinding.bind((android.view.View) bindings[7]) : null
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (lib.page.core.ui.slidetounlock.SlideLayout) bindings[18]
            , (com.airbnb.lottie.LottieAnimationView) bindings[31]
            , (com.airbnb.lottie.LottieAnimationView) bindings[28]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[26]
            );
        // These views were found through tags rather than ids, so their tags are cleared once the
        // fields hold them.
        this.adLayout.setTag(null);
        this.btnWritingPractice.setTag(null);
        // Makes the bubble binding a child of this one, so its rebinds run from this binding's
        // executeBindings and are not scheduled separately.
        setContainedBinding(this.bubbleTodayRecord);
        this.fieldContent.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later bind or getBinding on the same root
        // returns it.
        setRootTag(root);
        // Runs last, after every field is assigned, because it touches bubbleTodayRecord and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2 alone, so any pending 0x1 is dropped; the child is
                // invalidated separately right after.
                mDirtyFlags = 0x2L;
        }
        bubbleTodayRecord.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bubbleTodayRecord.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the child so that both bindings observe against one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        bubbleTodayRecord.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBubbleTodayRecord((lib.bible.databinding.BubbleTodayRecordBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change to BR._all marks bit 0x1. Any other fieldId is ignored and reports false.
     */
    private boolean onChangeBubbleTodayRecord(lib.bible.databinding.BubbleTodayRecordBinding BubbleTodayRecord, int fieldId) {
        if (fieldId == lib.bible.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

                // The max progress is a fraction from 0 to 1, so playback stops at 99% of the
                // animation.
                this.btnWritingPractice.setMaxProgress(0.99f);
        }
        // Runs on every pass whatever the flags hold; the child checks its own pending state.
        executeBindingsOn(bubbleTodayRecord);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
