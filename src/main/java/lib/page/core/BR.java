/*
 * Integer ids that data binding uses for the core module's variables.
 */
package lib.page.core;

public class BR {
  public static final int state = 1;

  public static final int view_model = 5;

  public static final int view_presenter = 6;
}
