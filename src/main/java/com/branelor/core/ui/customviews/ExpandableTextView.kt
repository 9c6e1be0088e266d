package com.branelor.core.ui.customviews

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat

/**
 * A text that shows its first lines (the layout's maxLines, else [COLLAPSED_LINES]) until it is
 * expanded, and back.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var isCollapsed: Boolean = true
        private set

    private var onToggle: ((Int) -> Any?)? = null

    private val collapsedLines = maxLines.takeIf { it in 1 until Int.MAX_VALUE } ?: COLLAPSED_LINES

    /** Whether the text shows only its first lines. */
    val collapsed: Boolean get() = isCollapsed

    init {
        maxLines = collapsedLines
    }

    /**
     * Shows [text] (read as HTML when [isHtml], with links made clickable when [linkify]),
     * expanded when [expanded], else in the state the view holds (a list row bound again, as on a
     * translation or refresh, keeps it and its label); [onToggle] gets the line count once the text
     * is laid out and after each expandOrCollapse.
     */
    @JvmOverloads
    fun setExpandableText(
        text: CharSequence?,
        isHtml: Boolean = false,
        linkify: Boolean = false,
        expanded: Boolean = false,
        onToggle: ((Int) -> Any?)? = null,
    ) {
        this.onToggle = onToggle
        val shown = if (isHtml && text != null) {
            HtmlCompat.fromHtml(text.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT).trim()
        } else {
            text
        }
        setText(shown)
        if (linkify) {
            Linkify.addLinks(this, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
            movementMethod = LinkMovementMethod.getInstance()
        }
        applyState(!expanded && isCollapsed)
        post { onToggle?.invoke(lineCount) }
    }

    fun expandOrCollapse() {
        applyState(!isCollapsed)
        onToggle?.invoke(lineCount)
    }

    /** Whether the whole text shows. */
    val expanded: Boolean get() = !isCollapsed

    /** Switches between the collapsed and the expanded state. */
    fun toggleExpanded() = expandOrCollapse()

    /** Lays the current text out again in its current state. */
    fun reload() {
        applyState(isCollapsed)
        text = text
        requestLayout()
    }

    private fun applyState(collapsed: Boolean) {
        isCollapsed = collapsed
        maxLines = if (collapsed) collapsedLines else Int.MAX_VALUE
    }

    private companion object {
        const val COLLAPSED_LINES = 4
    }
}
