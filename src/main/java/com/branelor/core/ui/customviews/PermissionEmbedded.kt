package com.branelor.core.ui.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * The notification-permission prompt shown inside a screen (small) or in a dialog (large): an
 * image, a title, a subtitle and accept/deny buttons.
 */
class PermissionEmbedded @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val imageView = ImageView(context)
    private val titleView = MaterialTextView(context)
    private val subtitleView = MaterialTextView(context)
    private val acceptButton = MaterialButton(context)
    private val denyButton = MaterialButton(context, null, com.google.android.material.R.attr.borderlessButtonStyle)

    var subtitleText: CharSequence?
        get() = subtitleView.text
        set(value) {
            subtitleView.text = value
            subtitleView.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        titleView.gravity = Gravity.CENTER
        subtitleView.gravity = Gravity.CENTER
        subtitleView.visibility = View.GONE
        addView(imageView)
        addView(titleView)
        addView(subtitleView)
        addView(acceptButton)
        addView(denyButton)
        setSmallDialog(true)
    }

    /** The small variant hides the image; the large one shows it. */
    fun setSmallDialog(small: Boolean) {
        imageView.visibility = if (small || imageView.drawable == null) View.GONE else View.VISIBLE
        imageView.tag = small
    }

    /** Whether the small variant shows; readers set it as a property. */
    var isSmallDialog: Boolean
        get() = imageView.tag == true
        @JvmName("updateSmallDialog")
        set(small) = setSmallDialog(small)

    fun setTitleText(text: CharSequence?) {
        titleView.text = text
    }

    fun setAcceptButton(text: CharSequence?) {
        acceptButton.text = text
    }

    fun setDenyButton(text: CharSequence?) {
        denyButton.text = text
    }

    fun setLargeDrawable(drawable: Drawable?) {
        imageView.setImageDrawable(drawable)
        imageView.visibility = if (drawable == null || imageView.tag == true) View.GONE else View.VISIBLE
    }

    fun setOnAcceptClickListener(listener: (View) -> Unit) {
        acceptButton.setOnClickListener(listener)
    }

    fun setOnCancelClickListener(listener: (View) -> Unit) {
        denyButton.setOnClickListener(listener)
    }

    /** The title as shown. */
    val titleTextView: TextView get() = titleView
}
