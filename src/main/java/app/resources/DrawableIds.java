/*
 * Holds four fixed integer drawable identifiers as static constants, needing no instance.
 */
package app.resources;

public abstract class DrawableIds {
  public static final int iconFirst = 2130837534;

  public static final int iconSecond = 2130837535;

  public static final int iconThird = 2130837536;

  public static final int iconFourth = 2130837537;
}
