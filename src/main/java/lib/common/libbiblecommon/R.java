package lib.common.libbiblecommon;

public final class R {
  private R() {}

  public static final class color {
    public static int black = 2131099709;

    public static int purple_200 = 2131100542;

    public static int purple_500 = 2131100543;

    public static int purple_700 = 2131100544;

    public static int teal_200 = 2131100731;

    public static int teal_700 = 2131100732;

    public static int white = 2131100873;
  }

  public static final class drawable {
    public static int ic_launcher_background = 2131231776;

    public static int ic_launcher_foreground = 2131231777;
  }

  public static final class mipmap {
    public static int ic_launcher = 2131755010;

    public static int ic_launcher_round = 2131755011;
  }

  public static final class string {
    public static int app_name = 2131951742;
  }

  public static final class style {
    public static int Theme_BitBibleapps = 2132017879;
  }
}
