/*
 * Maps a finger lift on a text view to the link under it: the touch point becomes a character
 * offset in the text's layout, and a URLSpan at that offset has its URL passed to onLinkClick.
 */
package links

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Link movement that hands a tapped link's URL to [onLinkClick] instead of opening it.
 */
class ClickableLinkMovementMethod : LinkMovementMethod() {
    var onLinkClick: (String) -> Unit = {}

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Touch points are view-relative, so padding is removed and scroll added; x 120, left
            // padding 16, no scroll gives 104.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
            val link = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
            if (link != null) {
                Selection.removeSelection(buffer)
                onLinkClick(link.url)
                return true
            }
        }
        // Touches off a link, and every other action, keep LinkMovementMethod's own handling.
        return super.onTouchEvent(widget, buffer, event)
    }
}
