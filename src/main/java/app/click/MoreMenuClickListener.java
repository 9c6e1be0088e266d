package app.click;

/**
 * The state of the "more" menu entry that the main screen's menu text follows: {@link ObjectOne}
 * hides the text, {@link ObjectTwo} (or any other state) shows it.
 */
public abstract class MoreMenuClickListener {
}
