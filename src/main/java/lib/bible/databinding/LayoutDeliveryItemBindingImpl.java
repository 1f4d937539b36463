/*
 * Connects the delivery item views to a DeliveryBoxItem, a view model and a Glide RequestManager.
 * The constructor pulls the fifteen views out of the inflated tree by slot index, creates four
 * click callbacks and invalidates everything. Each setter stores its value, marks a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears the mask, then updates
 * only the view groups whose bits are set, reading the item's delivery box and feeding it to
 * DeliveryDataBindingAdapter and TextViewBindingAdapter. Clicks come back through
 * _internalCallbackOnClick, which forwards them to the view model using the values current at
 * click time.
 */
package lib.bible.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;

import lib.bible.BR;
import lib.bible.MainFragmentViewModel;
import lib.bible.R;
import lib.bible.delivery.DeliveryBoxItem;
import lib.bible.generated.callback.OnClickListener;

public class LayoutDeliveryItemBindingImpl extends LayoutDeliveryItemBinding implements OnClickListener.Listener {

  /**
   * No included layouts, so mapBindings has no include indices to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // field_botom is found by its id and stored in slot 14; the other fourteen views are located
    // through their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.field_botom, 14);
  }

  /**
   * Four click listeners, each carrying the source id that _internalCallbackOnClick switches on: 1
   * imgBackground, 2 btnClose, 3 btnNext, 4 btnPrev.
   */
  @Nullable
  private final View.OnClickListener mCallback8;

  @Nullable
  private final View.OnClickListener mCallback6;

  @Nullable
  private final View.OnClickListener mCallback9;

  @Nullable
  private final View.OnClickListener mCallback7;

  /**
   * Dirty bit mask: 0x1 vm, 0x2 data, 0x4 requestManager, 0x8 full invalidation. Starting at -1
   * marks everything pending until invalidateAll in the constructor narrows it to 0x8. Every read
   * and write is done under synchronized(this), so setters and executeBindings see a consistent
   * value.
   */
  private long mDirtyFlags = -1L;

  public LayoutDeliveryItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 15 is the number of view slots, indices 0 to 14, that mapBindings fills from the inflated
    // tree.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private LayoutDeliveryItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0 means no observable fields are watched; slot 0 is the root
    // fieldDelivery, and slot 14 is fieldBotom found by id.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (com.airbnb.lottie.LottieAnimationView) bindings[10]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[6]
        );
    // Clears the binding tags used to locate the views so the tags are free again; fieldBotom is
    // skipped because it was found by id.
    this.btnClose.setTag(null);
    this.btnNext.setTag(null);
    this.btnPrev.setTag(null);
    this.fieldDelivery.setTag(null);
    this.imgBackground.setTag(null);
    this.imgDelivery.setTag(null);
    this.imgDeliveryType.setTag(null);
    this.imgView.setTag(null);
    this.textDeliveryTime.setTag(null);
    this.textDescription.setTag(null);
    this.textGo.setTag(null);
    this.textIndex.setTag(null);
    this.textTemperature.setTag(null);
    this.textTitle.setTag(null);
    // Links this binding to the root view so DataBindingUtil can find it from that view later.
    setRootTag(root);
    // listeners
    mCallback8 = new OnClickListener(this, 3);
    mCallback6 = new OnClickListener(this, 1);
    mCallback9 = new OnClickListener(this, 4);
    mCallback7 = new OnClickListener(this, 2);
    // Runs last, after the listeners exist, so the first executeBindings sees bit 0x8 and attaches
    // them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs the mask: 0x8 alone is enough because every test in
        // executeBindings (0xe, 0xa, 0x8) includes that bit.
        mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.vm == variableId) {
      setVm((MainFragmentViewModel) variable);
    }
    else if (BR.data == variableId) {
      setData((DeliveryBoxItem) variable);
    }
    else if (BR.requestManager == variableId) {
      setRequestManager((RequestManager) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setVm(@Nullable MainFragmentViewModel Vm) {
    // The field is written before the bit is set, so a pass that sees the bit also sees the new
    // value. No executeBindings branch tests 0x1; the view model is read only when a click
    // arrives.
    this.mVm = Vm;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  public void setData(@Nullable DeliveryBoxItem data) {
    this.mData = data;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  public void setRequestManager(@Nullable RequestManager requestManager) {
    this.mRequestManager = requestManager;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.requestManager);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock: a setter running during this pass sets fresh bits for the
    // next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int androidxDatabindingViewDataBindingSafeUnboxTextViewTextViewTextAndroidViewViewTvIndexIndString = 0;
    java.lang.String bDataDeliveryBoxIndexString = null;
    java.lang.String bDataDeliveryBoxTitle = null;
    java.lang.String bDataDeliveryBoxTime = null;
    boolean bDataDeliveryBoxIndexStringComAndroidxDatabindingViewDataBindingSafeUnboxTextViewTextViewTextAndroidViewViewTvIndexIndStringIsEmpty = false;
    lib.bible.delivery.DeliveryBoxItem bData = mData;
    java.lang.String bDataDeliveryBoxDesc = null;
    lib.bible.delivery.DeliveryBox bDataDeliveryBox = null;

    RequestManager bDataGlideAdapterBoxImageGlide = mRequestManager;

    if ((dirtyFlags & 0xeL) != 0) {

        // Box values are read only when data changed or everything is invalidated; a
        // requestManager-only change (0x4) skips them and leaves the locals null, but that path
        // reaches only bindBoxImage.
        if ((dirtyFlags & 0xaL) != 0) {
              // read bData.deliveryBox
              bDataDeliveryBox = bData != null ? bData.getDeliveryBox() : null;
              // A null item or box leaves every string null. The index view hides only for an
              // empty string: a null index gives isEmpty false and VISIBLE, "" gives GONE, and "3"
              // gives VISIBLE.
              if (bDataDeliveryBox != null) {
                    // read bData.deliveryBox.index.string
                    bDataDeliveryBoxIndexString = bDataDeliveryBox.getIndexString();
                    // read bData.deliveryBox.time
                    bDataDeliveryBoxTime = bDataDeliveryBox.getDeliveryTime();
                    // read bData.deliveryBox.title
                    bDataDeliveryBoxTitle = bDataDeliveryBox.getTitle();
                    // read bData.deliveryBox.desc
                    bDataDeliveryBoxDesc = bDataDeliveryBox.getContent();
              }


                // read bData.deliveryBox.index.string.isEmpty()
                bDataDeliveryBoxIndexStringComAndroidxDatabindingViewDataBindingSafeUnboxTextViewTextViewTextAndroidViewViewTvIndexIndStringIsEmpty = (bDataDeliveryBoxIndexString) != null ? (bDataDeliveryBoxIndexString).isEmpty() : false;
            if((dirtyFlags & 0xaL) != 0) {
                if(bDataDeliveryBoxIndexStringComAndroidxDatabindingViewDataBindingSafeUnboxTextViewTextViewTextAndroidViewViewTvIndexIndStringIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read bData.deliveryBox.index.string.isEmpty() ? GONE : VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxTextViewTextViewTextAndroidViewViewTvIndexIndString = ((bDataDeliveryBoxIndexStringComAndroidxDatabindingViewDataBindingSafeUnboxTextViewTextViewTextAndroidViewViewTvIndexIndStringIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
    }
    // Listeners are attached only on full invalidation; each callback reads mVm and mData when
    // clicked, so later setter calls need no reattachment.
    if ((dirtyFlags & 0x8L) != 0) {

        this.btnClose.setOnClickListener(mCallback7);
        this.btnNext.setOnClickListener(mCallback8);
        this.btnPrev.setOnClickListener(mCallback9);
        this.imgBackground.setOnClickListener(mCallback6);
    }
    if ((dirtyFlags & 0xaL) != 0) {

        // These adapters receive bDataDeliveryBox as read above, which is null whenever the item
        // or its box is null.
        lib.bible.delivery.DeliveryDataBindingAdapter.bindBoxHideSame(this.btnNext, bDataDeliveryBox);
        lib.bible.delivery.DeliveryDataBindingAdapter.bindBoxHideFirst(this.btnPrev, bDataDeliveryBox);
        lib.bible.delivery.DeliveryDataBindingAdapter.bindBoxIcon(this.imgDelivery, bDataDeliveryBox);
        lib.bible.delivery.DeliveryDataBindingAdapter.bindBoxAnimation(this.imgDeliveryType, bDataDeliveryBox);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDeliveryTime, bDataDeliveryBoxTime);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDescription, bDataDeliveryBoxDesc);
        lib.bible.delivery.DeliveryDataBindingAdapter.bindBoxContinue(this.textGo, bDataDeliveryBox);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textIndex, bDataDeliveryBoxIndexString);
        // Visibility is applied after the text, using the GONE or VISIBLE value computed from the
        // same string.
        this.textIndex.setVisibility(androidxDatabindingViewDataBindingSafeUnboxTextViewTextViewTextAndroidViewViewTvIndexIndString);
        lib.bible.delivery.DeliveryDataBindingAdapter.bindWeatherText(this.textTemperature, bDataDeliveryBox);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, bDataDeliveryBoxTitle);
        // textTitle gets both its text and the alpha animation adapter, in that order.
        lib.bible.delivery.DeliveryDataBindingAdapter.bindTextAlphaAnim(this.textTitle, bDataDeliveryBox);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // Runs for a change to data or requestManager or on full invalidation, passing the whole
        // item and the locally read manager, either of which may be null.
        lib.bible.delivery.DeliveryDataBindingAdapter.bindBoxImage(this.imgView, bData, bDataGlideAdapterBoxImageGlide);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
            // vm
            lib.bible.MainFragmentViewModel vm = mVm;
            // data.deliveryBox
            lib.bible.delivery.DeliveryBox dataDeliveryBox = null;
            // vm != null, then data != null
            boolean dataDeliveryBoxJavaLangObjectNull = false;
            // data
            lib.bible.delivery.DeliveryBoxItem data = mData;


            // Background tap: an item click on the current box.
            dataDeliveryBoxJavaLangObjectNull = (vm) != (null);
            if (dataDeliveryBoxJavaLangObjectNull) {


                dataDeliveryBoxJavaLangObjectNull = (data) != (null);
                if (dataDeliveryBoxJavaLangObjectNull) {


                    dataDeliveryBox = data.getDeliveryBox();

                    vm.itemClick(dataDeliveryBox);
                }
            }
        break;
      }
      case 2: {
            // vm
            lib.bible.MainFragmentViewModel vm = mVm;
            // data
            lib.bible.delivery.DeliveryBoxItem data = mData;
            // vm != null
            boolean vmJavaLangObjectNull = false;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                vm.clickClose(data);
            }
        break;
      }
      case 3: {
            // vm
            lib.bible.MainFragmentViewModel vm = mVm;
            // data.deliveryBox
            lib.bible.delivery.DeliveryBox dataDeliveryBox = null;
            // vm != null, then data != null
            boolean dataDeliveryBoxJavaLangObjectNull = false;
            // data
            lib.bible.delivery.DeliveryBoxItem data = mData;


            dataDeliveryBoxJavaLangObjectNull = (vm) != (null);
            if (dataDeliveryBoxJavaLangObjectNull) {


                dataDeliveryBoxJavaLangObjectNull = (data) != (null);
                if (dataDeliveryBoxJavaLangObjectNull) {


                    dataDeliveryBox = data.getDeliveryBox();

                    vm.clickNext(dataDeliveryBox);
                }
            }
        break;
      }
      case 4: {
            // vm
            lib.bible.MainFragmentViewModel vm = mVm;
            // data.deliveryBox
            lib.bible.delivery.DeliveryBox dataDeliveryBox = null;
            // vm != null, then data != null
            boolean dataDeliveryBoxJavaLangObjectNull = false;
            // data
            lib.bible.delivery.DeliveryBoxItem data = mData;


            dataDeliveryBoxJavaLangObjectNull = (vm) != (null);
            if (dataDeliveryBoxJavaLangObjectNull) {


                dataDeliveryBoxJavaLangObjectNull = (data) != (null);
                if (dataDeliveryBoxJavaLangObjectNull) {


                    dataDeliveryBox = data.getDeliveryBox();

                    vm.clickPrev(dataDeliveryBox);
                }
            }
        break;
      }
    }
  }

}
