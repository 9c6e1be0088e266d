/*
 * Draws a chat thread's header text so that, when the names overflow the view's lines, the text is
 * shortened further and ends with a suffix counting the hidden names. Each measure pass first
 * checks whether the current text fits in maxLines times the inner width. Only on overflow does it
 * rebuild the shared spannable builder, style the visible part and the suffix with two text
 * appearances, and set the result as the text. threadUI must be assigned beforehand for a count to
 * be shown.
 */
package com.branelor.chat.ui.header

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.bralario.R
import extensions.orZero

class ChatHeaderTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var threadUI: ThreadUI? = null

    /**
     * Suffix whose width is reserved when shortening. It starts as the single ellipsis character
     * and is replaced by each overflowing measure pass, so a pass measures with whatever suffix
     * the previous pass produced.
     */
    var ellipsisText = getDefaultEllipsis().toString()

    val spannableBuilder = SpannableStringBuilder()

    private val bodyTextSpan =
        TextAppearanceSpan(context, R.style.TextAppearance_Branelor_Body2)

    private val ellipsisSpan =
        TextAppearanceSpan(context, R.style.TextAppearance_Branelor_Chat_Ellipsis)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
            .toFloat() - compoundPaddingLeft - compoundPaddingRight

        // Total room across all allowed lines: a measured width of 300 minus 20 of compound
        // padding gives 280, and two lines give 560.
        val textAvailWidth = maxLines * width

        val lastLine =
            TextUtils.ellipsize(getText(), getPaint(), textAvailWidth, getEllipsize())
                .toString()

        // The text does not fit: shorten it further to leave room for the "+N" suffix
        if (!lastLine.contentEquals(getText().toString())) {
            val availWidth = (width - getPaint().measureText(ellipsisText)) * maxLines
            val withoutEllipsis = TextUtils.ellipsize(text, paint, availWidth, ellipsize)

            val displayedCount = withoutEllipsis.length
            val threadList = threadUI?.threadName()?.length
            // Number of comma-separated names cut off by the ellipsis
            val count = if (displayedCount < threadList.orZero()) {
                threadUI?.threadName()?.substring(withoutEllipsis.length, threadList.orZero())
                    ?.split(",")?.size
            } else {
                null
            }

            val ellipsisStringResource =
                context.getString(R.string.chat_header_ellipsis)

            ellipsisText = if (count != null) {
                String.format(ellipsisStringResource, count)
            } else {
                ""
            }

            // Index just past the ellipsis character, so the body style covers the visible text up
            // to and including the ellipsis, and the suffix style covers the appended count. With
            // no ellipsis present, indexOf gives -1 and the index is 0.
            val ellipsisStart = withoutEllipsis.indexOf(getDefaultEllipsis()) + 1
            with(spannableBuilder) {
                clear()
                append(withoutEllipsis).append(ellipsisText)
                setSpan(
                    bodyTextSpan,
                    0,
                    ellipsisStart,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    ellipsisSpan,
                    ellipsisStart,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                isFocusable = true
                setText(spannableBuilder)
            }
        }
    }

    private fun getDefaultEllipsis() = '\u2026'
}
