package app.layout;

/**
 * The horizontal or vertical layout axis.
 */
public enum Orientation {
    /**
     * Declaration order fixes each constant's ordinal; reordering changes them.
     */
    Horizontal,
    Vertical,
}
