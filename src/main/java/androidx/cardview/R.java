package androidx.cardview;

/*
  A class to reference all the resources bundled in this project.
 */
public final class R {
  private R() {
    // Hidden constructor, this class will never be instantiated
  }

  /**
   * Attributes that can be used with a CardView.
   */
  public static final class attr {
    public static final int cardBackgroundColor = 2130903203;

    public static final int cardCornerRadius = 2130903204;

    public static final int cardElevation = 2130903205;

    public static final int cardMaxElevation = 2130903207;

    public static final int cardPreventCornerOverlap = 2130903208;

    public static final int cardUseCompatPadding = 2130903209;

    public static final int cardViewStyle = 2130903210;

    public static final int contentPadding = 2130903299;

    public static final int contentPaddingBottom = 2130903300;

    public static final int contentPaddingLeft = 2130903301;

    public static final int contentPaddingRight = 2130903302;

    public static final int contentPaddingTop = 2130903303;

    private attr() {}
  }

  public static final class color {
    public static final int cardview_dark_background = 2131034196;

    public static final int cardview_light_background = 2131034197;

    public static final int cardview_shadow_end_color = 2131034198;

    public static final int cardview_shadow_start_color = 2131034199;

    private color() {}
  }

  public static final class dimen {
    public static final int cardview_compat_inset_shadow = 2131099739;

    /**
     * Default CardView elevation
     */
    public static final int cardview_default_elevation = 2131099740;

    /**
     * Default CardView corner radius
     */
    public static final int cardview_default_radius = 2131099741;

    private dimen() {}
  }

  public static final class style {
    public static final int Base_CardView = 2131820576;

    public static final int CardView = 2131820794;

    public static final int CardView_Dark = 2131820795;

    public static final int CardView_Light = 2131820796;

    private style() {}
  }

  /**
   * Attributes that can be used with a CardView.
   */
  public static final class styleable {
    /**
     * This symbol is the offset where the {@link android.R.attr#minHeight}
     * attribute's value can be found in the {@link #CardView} array.
     */
    public static final int CardView_android_minHeight = 1;

    /**
     * This symbol is the offset where the {@link android.R.attr#minWidth}
     * attribute's value can be found in the {@link #CardView} array.
     */
    public static final int CardView_android_minWidth = 0;

    public static final int CardView_cardBackgroundColor = 2;

    public static final int CardView_cardCornerRadius = 3;

    public static final int CardView_cardElevation = 4;

    public static final int CardView_cardMaxElevation = 5;

    public static final int CardView_cardPreventCornerOverlap = 6;

    public static final int CardView_cardUseCompatPadding = 7;

    public static final int CardView_contentPadding = 8;

    public static final int CardView_contentPaddingBottom = 9;

    public static final int CardView_contentPaddingLeft = 10;

    public static final int CardView_contentPaddingRight = 11;

    public static final int CardView_contentPaddingTop = 12;

    public static final int[] CardView = {
      16843071, 16843072, 2130903203, 2130903204, 2130903205,
      2130903207, 2130903208, 2130903209, 2130903299, 2130903300,
      2130903301, 2130903302, 2130903303
    };

    private styleable() {}
  }
}
