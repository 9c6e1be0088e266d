/*
 * Plain mutable holder pairing a page position with a width factor.
 */
package app.pager;

public final class PageItemInfo {
    public float widthFactor;
    public int position;
}
