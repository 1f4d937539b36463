/*
 * Connects an inflated fragment_pray_quiz tree to the fields declared by FragmentPrayQuizBinding.
 * sViewsWithIds numbers 40 child ids from 1 to 40 in the same order as the superclass constructor
 * parameters. The public constructor has mapBindings fill a 41-slot array, and the private
 * constructor casts slots 1 to 40 into those parameters. The root in slot 0 gets no field; it is
 * only untagged and then tagged with this binding. Binding state is a single dirty bit, since the
 * layout has no variables or observable fields.
 */
package lib.bible.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Maps the views of fragment_pray_quiz by id; the layout binds no variables. */
public class FragmentPrayQuizBindingImpl extends FragmentPrayQuizBinding {

    /**
     * Slot numbers run from 1 to 40 with no gaps, matching the superclass constructor order. For
     * example text_quiz_step maps to 2, so its view arrives in bindings[2] and becomes
     * textQuizStep.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(lib.bible.R.id.progressbar_quiz, 1);
        sViewsWithIds.put(lib.bible.R.id.text_quiz_step, 2);
        sViewsWithIds.put(lib.bible.R.id.layout_pray_scroll, 3);
        sViewsWithIds.put(lib.bible.R.id.layout_quiz_const, 4);
        sViewsWithIds.put(lib.bible.R.id.leaf_quiz, 5);
        sViewsWithIds.put(lib.bible.R.id.text_pray_level, 6);
        sViewsWithIds.put(lib.bible.R.id.text_quiz_question, 7);
        sViewsWithIds.put(lib.bible.R.id.layout_quiz_ex, 8);
        // layout_quiz_line_4 takes slot 9, before btn_quiz_line_1 at 10, because the superclass
        // constructor lists that layout before the buttons.
        sViewsWithIds.put(lib.bible.R.id.layout_quiz_line_4, 9);
        sViewsWithIds.put(lib.bible.R.id.btn_quiz_line_1, 10);
        sViewsWithIds.put(lib.bible.R.id.btn_quiz_line_2, 11);
        sViewsWithIds.put(lib.bible.R.id.btn_quiz_line_3, 12);
        sViewsWithIds.put(lib.bible.R.id.btn_quiz_line_4, 13);
        sViewsWithIds.put(lib.bible.R.id.layout_quiz_line_2, 14);
        sViewsWithIds.put(lib.bible.R.id.btn_quiz_row_1, 15);
        sViewsWithIds.put(lib.bible.R.id.image_quiz_row_1, 16);
        sViewsWithIds.put(lib.bible.R.id.btn_quiz_row_2, 17);
        sViewsWithIds.put(lib.bible.R.id.image_quiz_row_2, 18);
        sViewsWithIds.put(lib.bible.R.id.layout_quiz_line_3, 19);
        sViewsWithIds.put(lib.bible.R.id.btn_quiz_row_3, 20);
        sViewsWithIds.put(lib.bible.R.id.image_quiz_row_3, 21);
        sViewsWithIds.put(lib.bible.R.id.btn_quiz_row_4, 22);
        sViewsWithIds.put(lib.bible.R.id.image_quiz_row_4, 23);
        sViewsWithIds.put(lib.bible.R.id.btn_quiz_hint, 24);
        sViewsWithIds.put(lib.bible.R.id.button_quiz_bible, 25);
        sViewsWithIds.put(lib.bible.R.id.text_quiz_bible, 26);
        sViewsWithIds.put(lib.bible.R.id.layout_quiz_phrase, 27);
        sViewsWithIds.put(lib.bible.R.id.layout_pray_verse1_bottom_title, 28);
        sViewsWithIds.put(lib.bible.R.id.text_pray_verse1_bottom_title, 29);
        sViewsWithIds.put(lib.bible.R.id.recycler_pray_verse1_bottom, 30);
        sViewsWithIds.put(lib.bible.R.id.layout_pray_verse2_bottom_title, 31);
        sViewsWithIds.put(lib.bible.R.id.text_pray_verse2_bottom_title, 32);
        sViewsWithIds.put(lib.bible.R.id.recycler_pray_verse2_bottom, 33);
        sViewsWithIds.put(lib.bible.R.id.rect_native_ad_view, 34);
        sViewsWithIds.put(lib.bible.R.id.popup_btn, 35);
        sViewsWithIds.put(lib.bible.R.id.layout_quiz_lottie, 36);
        sViewsWithIds.put(lib.bible.R.id.lottie_quiz, 37);
        sViewsWithIds.put(lib.bible.R.id.text_quiz_lottie, 38);
        sViewsWithIds.put(lib.bible.R.id.bg_field, 39);
        // The highest slot is 40, so the array needs 41 entries.
        sViewsWithIds.put(lib.bible.R.id.text_field, 40);
    }

    public FragmentPrayQuizBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 slots (the root plus 40 children); null because there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, null, sViewsWithIds));
    }

    private FragmentPrayQuizBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's class in the layout; a mismatch throws
        // ClassCastException while the binding is being built.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatButton) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (lib.page.core.ad.nativead.rect.NativeAdmobView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.FrameLayout) bindings[36]
            , (com.airbnb.lottie.LottieAnimationView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[40]);
        ((View) bindings[0]).setTag(null);
        // Once the root's tag is cleared, the root's tag points at this binding so it can be
        // recovered from the view.
        setRootTag(root);
        // Schedules the first rebind; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag value used; it is set under the lock because a long write is
            // not atomic in Java.
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so scheduling never runs while this binding's monitor is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means a rebind is scheduled or due.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields nothing is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The rebind consists only of clearing the flag.
            mDirtyFlags = 0;
        }
    }

    /**
     * All ones until the constructor body runs invalidateAll, which replaces the value with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
