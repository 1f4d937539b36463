/*
 * A merged mapper whose constructor adds the app package's mapper once, so every binding lookup
 * goes through that mapper and whatever it adds.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's mapper, which brings in the mappers of lib.bible,
 * lib.common.libbiblecommon and lib.page.core through its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.valroza.cck.DataBinderMapperImpl());
  }
}
