/*
 * An image button that moves through initial, loading and success states for a download. Icon
 * resource ids come from styled attributes, and init resolves and tints each drawable once. Each
 * icon setter re-resolves its own drawable. A click in the initial state starts loading, which
 * shows a spinning background and calls initLoadingClick. A click while loading resets to initial
 * and calls cancelClick, and clicks in success are ignored. setError and setSuccess post a reset
 * to initial after 200 ms on the main looper; setSuccess does so only when asked.
 */
package com.branelor.core.ui.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.branelor.bralario.R

import app.core.coroutines.ThemeAttributes
import theming.tintDrawable

import widgets.DownloadState

class DownloadButtonProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = ZERO
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    /**
     * The tinted drawable for each state is built from its matching resource id and is null if
     * that id yields no drawable.
     */
    private var initialDrawable: Drawable?

    private var cancelDrawable: Drawable?

    private var successDrawable: Drawable?

    private var downloadState = DownloadState.INITIAL

    @DrawableRes
    private var cancelIconRes: Int = R.drawable.ic_close_or_remove

    @DrawableRes
    private var initialIconRes: Int = R.drawable.ic_download

    @DrawableRes
    private var successIconRes: Int = R.drawable.ic_approve

    /**
     * When true, the cancel icon is drawn over the spinner while loading; it is read from
     * attribute index 1.
     */
    private var showIconWhileLoading: Boolean = false

    init {
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, ThemeAttributes.downloadButtonProgressAttrs, ZERO, ZERO)
        scaleType = ImageView.ScaleType.CENTER
        with(typedArray) {
            // Each id falls back to its current default when the layout does not set that
            // attribute.
            cancelIconRes = getResourceId(ZERO, cancelIconRes)
            initialIconRes = getResourceId(2, initialIconRes)
            successIconRes = getResourceId(3, successIconRes)
            showIconWhileLoading = getBoolean(1, showIconWhileLoading)
            recycle()
        }

        // Drawables are resolved once here from the ids read above.
        // Each icon setter resolves its own again.
        initialDrawable = ContextCompat.getDrawable(context, initialIconRes)?.apply {
            context.tintDrawable(R.attr.colorOnSurface, this)
        }

        cancelDrawable = ContextCompat.getDrawable(context, cancelIconRes)?.apply {
            context.tintDrawable(R.attr.colorOnSurface, this)
        }

        successDrawable = ContextCompat.getDrawable(context, successIconRes)
            ?.apply { context.tintDrawable(R.attr.colorSuccess, this) }

        setOnClickListener {
            when (downloadState) {
                DownloadState.INITIAL ->
                    setLoading(showIconWhileLoading)

                DownloadState.LOADING -> {
                    // The visuals reset before the callback runs, so the callback already sees the
                    // initial state.
                    setInitial()
                    cancelClick.invoke()
                }

                DownloadState.SUCCESS -> {}
            }
        }

        setInitial()
    }

    fun setError() {
        background = null
        // The shared cancel drawable takes the error tint here; setLoading retints it to
        // colorOnSurface before reusing it.
        context.tintDrawable(R.attr.colorError, cancelDrawable)
        setImageDrawable(cancelDrawable)

        // The reset runs on the main thread after DELAY_MILLIS; downloadState is left unchanged
        // until then.
        val handler = Handler(Looper.getMainLooper())

        handler.postDelayed(
            {
                setInitial()
            },
            DELAY_MILLIS
        )
        contentDescription = context.getString(R.string.download_error)
    }

    fun setInitial() {
        background = null
        downloadState = DownloadState.INITIAL
        setImageDrawable(initialDrawable)
    }

    fun setLoading(showIcon: Boolean = showIconWhileLoading) {
        // A new spinner is created on every call and set as the background, so it draws behind the
        // icon.
        val spinnerDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.ic_progress_spinner)
        background = spinnerDrawable
        (background as Animatable2Compat?)?.start()
        downloadState = DownloadState.LOADING
        context.tintDrawable(R.attr.colorOnSurface, cancelDrawable)
        // With showIcon false, the image is cleared and only the spinner shows.
        setImageDrawable(cancelDrawable.takeIf { showIcon })
        contentDescription = context.getString(R.string.loading_progress)
        // Runs on every setLoading call, including calls that do not come from a click.
        initLoadingClick.invoke()
    }

    fun setSuccess(shouldAnimateReset: Boolean = true) {
        background = null
        downloadState = DownloadState.SUCCESS
        setImageDrawable(successDrawable)
        if (shouldAnimateReset) {
            // Example: setSuccess() shows the success icon for 200 ms and then returns to initial,
            // while setSuccess(false) keeps the icon.
            Handler(Looper.getMainLooper()).postDelayed({ setInitial() }, DELAY_MILLIS)
        }
        contentDescription = context.getString(R.string.download_success)
    }

    /**
     * Both callbacks default to no-ops until they are assigned.
     */
    var initLoadingClick: () -> Unit = {}
    var cancelClick: () -> Unit = {}

    /** Sets [initLoadingClick]; callers pass the callback as a trailing lambda. */
    @JvmName("setInitLoadingClickListener")
    fun setInitLoadingClick(click: () -> Unit) {
        initLoadingClick = click
    }

    /** The states of the button, under the name the click handlers read them by. */
    enum class State { INITIAL, LOADING, SUCCESS }

    /** The current state. */
    val state: State get() = State.valueOf(downloadState.name)

    /** Whether the button takes clicks. */
    val enabled: Boolean get() = isEnabled

    /** Run by a click handler when the button is clicked in the initial state. */
    var onClick: () -> Unit = {}

    @DrawableRes
    fun getCancelIconRes() = cancelIconRes

    @DrawableRes
    fun getInitialIconRes() = initialIconRes

    @DrawableRes
    fun getSuccessIconRes() = successIconRes

    fun setCancelIconRes(@DrawableRes value: Int) {
        cancelIconRes = value
        // Replaces both the id and the drawable; the new icon appears on the next state change,
        // not right away.
        cancelDrawable = ContextCompat.getDrawable(context, value)?.apply { context.tintDrawable(R.attr.colorOnSurface, this) }
    }

    fun setInitialIconRes(@DrawableRes value: Int) {
        initialIconRes = value
        initialDrawable = ContextCompat.getDrawable(context, value)?.apply { context.tintDrawable(R.attr.colorOnSurface, this) }
    }

    fun setSuccessIconRes(@DrawableRes value: Int) {
        successIconRes = value
        successDrawable = ContextCompat.getDrawable(context, value)?.apply { context.tintDrawable(R.attr.colorSuccess, this) }
    }

    private companion object {
        const val ZERO = 0
        /**
         * The delay before the automatic reset used by setError and setSuccess.
         */
        const val DELAY_MILLIS = 200L
    }
}
