/*
 * Holds three fixed integer view identifiers as static, instance-free constants.
 */
package app.resources;

public abstract class ViewIds {
  public static final int viewFirst = 2131361794;

  public static final int viewSecond = 2131361836;

  public static final int viewThird = 2131361848;
}
