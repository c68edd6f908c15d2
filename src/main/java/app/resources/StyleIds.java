/*
 * Holds one fixed integer style identifier as a static constant.
 */
package app.resources;

public abstract class StyleIds {
  public static final int styleDefault = 2131820544;
}
