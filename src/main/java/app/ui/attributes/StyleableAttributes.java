/*
 * Five fixed arrays of attribute resource ids, of lengths 5, 7, 10, 12 and 2, with each array's
 * values in ascending order.
 */
package app.ui.attributes;

public abstract class StyleableAttributes {
    public static final int[] themeAttrs = {16843173, 16843551, 16844359, 2130968626, 2130969270};
    public static final int[] motionAttrs = {2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157};
    public static final int[] shapeAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969149, 2130969158, 2130969159,
            2130969160, 2130969927};
    public static final int[] textAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051};
    public static final int[] iconAttrs = {16843173, 16844052};
}
