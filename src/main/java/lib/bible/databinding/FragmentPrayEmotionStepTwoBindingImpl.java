/*
 * Connects the inflated fragment_pray_emotion_step_two view tree to the typed view fields declared
 * by its superclass. The static sViewsWithIds table gives each view id a slot number. The public
 * constructor has mapBindings fill a 53-slot array from the root, and the private constructor
 * casts slots 1 to 52 into the superclass constructor arguments in that same order. No variables
 * or observable fields are bound, so the rebind cycle tracks one dirty bit: invalidateAll sets it
 * and schedules a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package lib.bible.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Maps the views of fragment_pray_emotion_step_two by id; the layout binds no variables. */
public class FragmentPrayEmotionStepTwoBindingImpl extends FragmentPrayEmotionStepTwoBinding {

    /**
     * Lookup from a view's resource id to its slot in the array that mapBindings fills; slot 0 is
     * kept for the root, so numbering starts at 1. For example text_date maps to 3, so the view
     * with that id lands in bindings[3] and the private constructor passes it on as the TextView
     * argument for the date field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The scroll container takes slot 1 here, not slot 0, so its field is filled from a mapped
        // child slot while slot 0 holds the root.
        sViewsWithIds.put(lib.bible.R.id.layout_pray_scroll, 1);
        sViewsWithIds.put(lib.bible.R.id.layout_pray_export, 2);
        sViewsWithIds.put(lib.bible.R.id.text_date, 3);
        sViewsWithIds.put(lib.bible.R.id.btn_info, 4);
        sViewsWithIds.put(lib.bible.R.id.text_pray_title, 5);
        sViewsWithIds.put(lib.bible.R.id.pray_category_name, 6);
        sViewsWithIds.put(lib.bible.R.id.image_pray_logo, 7);
        sViewsWithIds.put(lib.bible.R.id.progressbar_quiz, 8);
        sViewsWithIds.put(lib.bible.R.id.text_quiz_step, 9);
        sViewsWithIds.put(lib.bible.R.id.text_pray_verse1_top_title, 10);
        sViewsWithIds.put(lib.bible.R.id.recycler_pray_verse1_top, 11);
        sViewsWithIds.put(lib.bible.R.id.text_pray_content1_title, 12);
        sViewsWithIds.put(lib.bible.R.id.text_pray_content1, 13);
        sViewsWithIds.put(lib.bible.R.id.content1_image_field, 14);
        sViewsWithIds.put(lib.bible.R.id.text_pray_verse1_content_bottom_title, 15);
        sViewsWithIds.put(lib.bible.R.id.recycler_pray_verse1_content_bottom, 16);
        sViewsWithIds.put(lib.bible.R.id.text_pray_verse2_content_bottom_title, 17);
        sViewsWithIds.put(lib.bible.R.id.recycler_pray_verse2_content_bottom, 18);
        sViewsWithIds.put(lib.bible.R.id.field_rect, 19);
        sViewsWithIds.put(lib.bible.R.id.text_pray_content2_title, 20);
        sViewsWithIds.put(lib.bible.R.id.text_pray_content2, 21);
        sViewsWithIds.put(lib.bible.R.id.rect_native_ad_view, 22);
        sViewsWithIds.put(lib.bible.R.id.text_pray_content3_title, 23);
        sViewsWithIds.put(lib.bible.R.id.text_pray_content3, 24);
        sViewsWithIds.put(lib.bible.R.id.text_pray_content4_title, 25);
        sViewsWithIds.put(lib.bible.R.id.text_pray_content4, 26);
        sViewsWithIds.put(lib.bible.R.id.text_pray_content5_title, 27);
        sViewsWithIds.put(lib.bible.R.id.text_pray_content5, 28);
        sViewsWithIds.put(lib.bible.R.id.text_pray_verse3_bottom_title, 29);
        sViewsWithIds.put(lib.bible.R.id.recycler_pray_verse3_bottom, 30);
        sViewsWithIds.put(lib.bible.R.id.text_pray_verse4_bottom_title, 31);
        sViewsWithIds.put(lib.bible.R.id.recycler_pray_verse4_bottom, 32);
        sViewsWithIds.put(lib.bible.R.id.text_pray_verse5_bottom_title, 33);
        sViewsWithIds.put(lib.bible.R.id.recycler_pray_verse5_bottom, 34);
        sViewsWithIds.put(lib.bible.R.id.text_pray_verse6_bottom_title, 35);
        sViewsWithIds.put(lib.bible.R.id.recycler_pray_verse6_bottom, 36);
        sViewsWithIds.put(lib.bible.R.id.text_pray_verse7_bottom_title, 37);
        sViewsWithIds.put(lib.bible.R.id.recycler_pray_verse7_bottom, 38);
        sViewsWithIds.put(lib.bible.R.id.text_pray_verse8_bottom_title, 39);
        sViewsWithIds.put(lib.bible.R.id.recycler_pray_verse8_bottom, 40);
        sViewsWithIds.put(lib.bible.R.id.layout_pray_verse9_bottom_title, 41);
        sViewsWithIds.put(lib.bible.R.id.text_pray_verse9_bottom_title, 42);
        sViewsWithIds.put(lib.bible.R.id.recycler_pray_verse9_bottom, 43);
        sViewsWithIds.put(lib.bible.R.id.layout_pray_verse10_bottom_title, 44);
        sViewsWithIds.put(lib.bible.R.id.text_pray_verse10_bottom_title, 45);
        sViewsWithIds.put(lib.bible.R.id.recycler_pray_verse10_bottom, 46);
        sViewsWithIds.put(lib.bible.R.id.popup_btn, 47);
        sViewsWithIds.put(lib.bible.R.id.layout_pray_btnlayout, 48);
        sViewsWithIds.put(lib.bible.R.id.btn_pray_copy, 49);
        sViewsWithIds.put(lib.bible.R.id.btn_pray_share, 50);
        sViewsWithIds.put(lib.bible.R.id.btn_pray_download, 51);
        // The highest slot is 52, which is why the public constructor asks mapBindings for 53
        // slots; adding a view means changing the table, that count and the private constructor's
        // argument list together.
        sViewsWithIds.put(lib.bible.R.id.btn_top, 52);
    }

    /**
     * Wraps an already inflated root: it maps the tree first, then delegates to the private
     * constructor with the filled array.
     */
    public FragmentPrayEmotionStepTwoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 53 is the slot count (0 for the root plus 1 to 52); null means the layout has no
        // included sub-layouts to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, null, sViewsWithIds));
    }

    /**
     * Each slot is cast to the view type the layout declares for it, so a view whose class no
     * longer matches makes this constructor throw ClassCastException.
     */
    private FragmentPrayEmotionStepTwoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow the superclass constructor's parameter order exactly; the 0
        // tells the base class there are no observable local fields to watch.
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (lib.page.core.ad.nativead.rect.NativeAdmobView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.ImageButton) bindings[49]
            , (android.widget.ImageButton) bindings[50]
            , (android.widget.ImageButton) bindings[51]
            , (android.widget.ImageView) bindings[52]);
        ((View) bindings[0]).setTag(null);
        // Runs after the root's tag was cleared on the line above, so the root's tag now refers to
        // this binding and the binding can be found again from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, which for this layout only
        // resets the flag.
        invalidateAll();
    }

    /**
     * Forces a full rebind; because nothing is bound, the only effect is a scheduled
     * executeBindings that clears the flag.
     */
    @Override
    public void invalidateAll() {
        // The flag is read and written under the instance monitor; a plain long write is not
        // guaranteed atomic in Java, so this also keeps hasPendingBindings from seeing half a
        // write.
        synchronized (this) {
            // Bit 0 is the only bit this class ever sets; there are no variable bits to combine
            // with it.
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so the scheduling work in the base class never runs while this
        // binding's monitor is held.
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings run, and again after each
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false: the layout declares no variables, so every id is rejected and the value is
        // ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a change callback never
        // has anything to rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is pushed into views; clearing the flag under the lock is the whole rebind, and
        // hasPendingBindings stays false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; Java runs this initializer after the superclass constructor
     * returns and before invalidateAll narrows it to 0x1, so only zero versus non-zero is ever
     * tested.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
