/*
 * Fixed integer ids for binding variables, 0 through 6; a binding is handed one of these ids
 * together with a value to set that variable.
 */
package lib.bible;

/**
 * Binding variable ids of lib.bible, numbered as lib.bible.DataBinderMapperImpl.InnerBrLookup
 * names them ("_all" is 0).
 */
public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int isEdit = 2;

  public static final int pos = 3;

  public static final int requestManager = 4;

  public static final int viewModel = 5;

  public static final int vm = 6;
}
