package app.ui.layout;

import com.branelor.media.staff.ui.details.ButtonsLayoutManager;

import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup;

/**
 * Span sizes for the staff detail buttons.
 */
public final class ButtonsSpanSizeLookup extends SpanSizeLookup {
    public final ButtonsLayoutManager layoutManager;

    public ButtonsSpanSizeLookup(final ButtonsLayoutManager layoutManager) {
        super();
        this.layoutManager = layoutManager;
    }


    // With an odd count from the layout manager, position 0 takes two spans.
    @Override // GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        // With getItemCount() at 3, position 0 returns 2 and positions 1 and 2 return 1. At 4, every position
        // returns 1.
        return (this.layoutManager.getItemCount() % 2 == 0 || position != 0) ? 1 : 2;
    }
}
