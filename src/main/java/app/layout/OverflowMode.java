/*
 * Declares two constants, Wrap and Expand, with ordinals 0 and 1.
 */
package app.layout;

public enum OverflowMode {
    Wrap,
    Expand,
}
