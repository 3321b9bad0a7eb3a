/*
 * Holds one public static array of thirteen integer attribute ids and nothing else.
 */
package app.attrs;

public abstract class StyleableAttrs {
  public static final int[] attributeIds = {
    16843071, 16843072, 2130968744, 2130968745, 2130968746, 2130968748, 2130968749, 2130968750, 2130968927, 2130968928, 2130968930, 2130968931, 2130968933
  };
}
