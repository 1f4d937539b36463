/*
 * Maps layout ids and view tags to binding classes for this module. Only a view under
 * R.layout.layout_paging_item whose tag is "layout/layout_paging_item_0" gets a
 * LayoutPagingItemBindingImpl; every other request answers null or 0. Binding variable ids are
 * turned back into names through a sparse array that is filled on first use. The base adapters'
 * mapper is listed as this mapper's one dependency.
 */
package lib.page.core;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper of lib.page.core: of its layouts only layout_paging_item is a data binding; the others bind
 * through view binding. It names the binding variable ids of lib.page.core.BR.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Both the layout id and the root's tag must match, so a view inflated without that tag gets
    // null here rather than an exception.
    if (layoutId == R.layout.layout_paging_item && "layout/layout_paging_item_0".equals(view.getTag())) {
      return new lib.page.core.databinding.LayoutPagingItemBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here binds from several root views, so the array form always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Any other tag, null included, maps to 0.
    return "layout/layout_paging_item_0".equals(tag) ? R.layout.layout_paging_item : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids that were never put below give null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * As a nested holder, it is initialized only when convertBrIdToString first touches it. The
     * capacity of 4 matches the four entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(BR.state, "state");
      sKeys.put(BR.view_model, "view_model");
      sKeys.put(BR.view_presenter, "view_presenter");
    }
  }
}
