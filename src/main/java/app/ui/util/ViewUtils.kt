/*
 * Gathers stateless Android helpers in a companion object. They resolve theme colors, color state
 * lists and drawables, adjust Material shape elevation, tint TextInputLayout icons by the merged
 * drawable states of layout and icon, format question labels, read Gson elements, build Result
 * values and start intents for sharing text and opening a location. The only shared state is a
 * per-thread scratch array used by isColorLight, plus the mutable ioThread field. Subclasses
 * implement two typeface callbacks, one taking a typeface with a downloadable-font flag and one
 * taking a failure reason code.
 */
package app.ui.util

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.TintTypedArray
import androidx.customview.poolingcontainer.callPoolingContainerOnRelease
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.allViews
import com.branelor.bralario.R
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.resources.MaterialAttributes
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.JsonReader
import com.google.gson.stream.MalformedJsonException
import extensions.orFalse
import java.io.EOFException
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class ViewUtils {

    companion object {
        /**
         * A three-slot array for each thread. isColorLight reuses it, so a thread allocates only
         * on its first call, and threads never share a buffer.
         */
        private val TEMP_XYZ = ThreadLocal<DoubleArray>()

        /**
         * Returns self unchanged when context is the empty context and skips a plus that would
         * give an equal context.
         */
        fun plusContext(self: CoroutineContext, context: CoroutineContext): CoroutineContext =
            if (context === EmptyCoroutineContext) self
            else self.plus(context)
        /**
         * Throws an IllegalArgumentException with no message when the expression is false.
         */
        inline fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Throws a NullPointerException with a fixed message on null and returns normally
         * otherwise.
         */
        @JvmStatic
        fun requireNonNullProvided(value: Any?) {
            if (value == null) {
                throw NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method"
                )
            }
        }
        /**
         * Resolves against the view's own context and passes the view class's canonical name. That
         * name is null for anonymous and local classes, and resolveThemeColor turns null into an
         * empty string.
         */
        fun resolveViewColor(attrRes: Int, v: View): Int {
            val ctx = v.context
            return resolveThemeColor(attrRes, ctx, v.javaClass.canonicalName)
        }
        fun resolveColorOrDefault(
            context: Context,
            color: Int,
            defValue: Int
        ): Int {
            // A missing theme attribute gives defValue. A resource reference (nonzero resourceId)
            // is loaded as a color, while an inline color value comes straight from data.
            val value = MaterialAttributes.resolve(context, color) ?: return defValue
            return if (value.resourceId != 0) {
                ContextCompat.getColor(context, value.resourceId)
            } else {
                value.data
            }
        }


        /**
         * Loads a referenced resource through ContextCompat first. It falls back to the array's
         * own getColorStateList when the index has no value, holds no resource id, or the lookup
         * returns null.
         */
        fun TypedArray.getColorStateList(context: Context, index: Int): ColorStateList? {
            if (hasValue(index)) {
                val resourceId = getResourceId(index, 0)
                if (resourceId != 0) {
                    val value = ContextCompat.getColorStateList(context, resourceId)
                    if (value != null) {
                        return value
                    }
                }
            }
            return getColorStateList(index)
        }

        /**
         * Follows the same resolution order as the TypedArray version, for the AppCompat
         * TintTypedArray.
         */
        fun TintTypedArray.getColorStateList(context: Context, index: Int): ColorStateList? {
            if (hasValue(index)) {
                val resourceId = getResourceId(index, 0)
                if (resourceId != 0) {
                    val value = ContextCompat.getColorStateList(context, resourceId)
                    if (value != null) {
                        return value
                    }
                }
            }
            return getColorStateList(index)
        }
        /**
         * Family 1 gives a cut corner; 0 and every other value give a rounded corner.
         */
        fun createCornerTreatment(cornerFamily: Int): CornerTreatment = when (cornerFamily) {
            0 -> RoundedCornerTreatment()
            1 -> CutCornerTreatment()
            else -> RoundedCornerTreatment()
        }

        fun createEmptyEdgeTreatment(): EdgeTreatment = EdgeTreatment()

        // Relative luminance of the color, computed through its XYZ form.
        val Int.isColorLight: Boolean
            get() {
                // Only the exact value 0 is caught here. Any other color is judged by its RGB,
                // with its alpha ignored.
                if (this == Color.TRANSPARENT) {
                    return false
                }
                val cache = TEMP_XYZ
                // The first call on a thread creates and stores the array, and later calls reuse
                // it.
                var outXyz = cache.get() as DoubleArray?
                if (outXyz == null) {
                    outXyz = DoubleArray(3)
                    cache.set(outXyz)
                }
                val red = Color.red(this)
                val green = Color.green(this)
                val blue = Color.blue(this)
                if (outXyz.size != 3) {
                    throw IllegalArgumentException("outXyz must have a length of 3.")
                }
                // Each channel is scaled to 0..1 and linearized with the sRGB curve: below 0.04045
                // it is divided by 12.92, otherwise it becomes ((s + 0.055) / 1.055)^2.4. For
                // example, 255 gives 1.0 and 0 gives 0.0.
                val sr = red / 255.0
                val linearRed = if (sr < 0.04045) sr / 12.92 else Math.pow((sr + 0.055) / 1.055, 2.4)
                val sg = green / 255.0
                val linearGreen = if (sg < 0.04045) sg / 12.92 else Math.pow((sg + 0.055) / 1.055, 2.4)
                val sb = blue / 255.0
                val linearBlue = if (sb < 0.04045) sb / 12.92 else Math.pow((sb + 0.055) / 1.055, 2.4)
                // These are the linear-sRGB to XYZ rows, scaled by 100. Only Y, the middle row,
                // decides the result.
                outXyz[0] = (0.1805 * linearBlue + (0.3576 * linearGreen + 0.4124 * linearRed)) * 100.0
                outXyz[1] = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0
                outXyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0
                // A color is light when Y is above 50 on the 0..100 scale. Example: white gives
                // 100 and pure green gives 71.52, so both are light. Pure red gives 21.26, and mid
                // gray 128 gives about 21.6, so both count as dark.
                return outXyz[1] / 100.0 > 0.5
            }

        /**
         * Does nothing unless the drawable's elevation overlay is enabled. Otherwise it sums the
         * elevation of each ancestor that is a View, stops at the first parent that is not a View,
         * and stores the sum on the drawable. Example: parents at 4 and 2 give 6.
         */
        fun View.updateParentElevation(drawable: MaterialShapeDrawable) {
            val overlayEnabled = drawable.isElevationOverlayEnabled
            if (overlayEnabled) {
                var accumulatedAppBarElevation = 0F
                var viewParent = parent
                while (viewParent is View) {
                    accumulatedAppBarElevation += ViewCompat.getElevation(viewParent)
                    viewParent = viewParent.parent
                }
                val state = drawable
                // updateZ runs only when the summed elevation has changed.
                if (state.parentAbsoluteElevation != accumulatedAppBarElevation) {
                    state.parentAbsoluteElevation = accumulatedAppBarElevation
                }
            }
        }
        /**
         * Only a MaterialShapeDrawable background takes the elevation. Any other background, or
         * none, is left alone.
         */
        fun View.setShapeElevation(@Px shapeElevation: Float) {
            val background = background
            if (background is MaterialShapeDrawable) {
                background.setElevation(shapeElevation)
            }
        }

        /**
         * Recomputes the parent elevation only when the background is a MaterialShapeDrawable.
         */
        fun View.refreshElevationOverlay() {
            val background = background
            if (background is MaterialShapeDrawable) {
                updateParentElevation(background)
            }
        }
        /**
         * Mutates the icon before tinting, so the tint does not reach other drawables sharing its
         * state. With a stateful tint list, one color is picked for the layout's states followed
         * by the icon's states and set as a single-color list. Otherwise the list is set as given,
         * including null. The mode is set only when it is not null.
         */
        fun applyIconTint(
            layout: TextInputLayout,
            iconView: CheckableImageButton,
            iconTintList: ColorStateList?,
            iconTintMode: PorterDuff.Mode?
        ) {
            val icon = iconView.drawable
            var mutableIcon = icon
            if (icon != null) {
                mutableIcon = icon.mutate()
                if (iconTintList != null && iconTintList.isStateful) {
                    val layoutStates = layout.drawableState
                    val iconStates = iconView.drawableState
                    // copyOf pads with zeros to the combined length, and the icon's states then
                    // fill the tail. Example: layout [focused] and icon [pressed] give [focused,
                    // pressed].
                    val mergedStates = layoutStates.copyOf(layoutStates.size + iconStates.size)
                    System.arraycopy(iconStates, 0, mergedStates, layoutStates.size, iconStates.size)
                    @ColorInt val tintColor =
                        iconTintList.getColorForState(mergedStates, iconTintList.defaultColor)
                    DrawableCompat.setTintList(mutableIcon, ColorStateList.valueOf(tintColor))
                } else {
                    DrawableCompat.setTintList(mutableIcon, iconTintList)
                }
                if (iconTintMode != null) {
                    DrawableCompat.setTintMode(mutableIcon, iconTintMode)
                }
            }
            // mutate may return a new object, which must be put back on the view. With no icon,
            // both sides are null and nothing changes.
            if (iconView.drawable !== mutableIcon) {
                iconView.setImageDrawable(mutableIcon)
            }
        }
        /**
         * Re-picks the color for the current merged states and sets a mutated, tinted icon. This
         * is needed when states change, because applyIconTint stored only the single color picked
         * at the time it ran. It does nothing when there is no icon or the list is null or not
         * stateful.
         */
        fun refreshIconDrawableState(
            layout: TextInputLayout,
            iconView: CheckableImageButton,
            colorStateList: ColorStateList?
        ) {
            val icon = iconView.drawable
            if (iconView.drawable != null && colorStateList != null && colorStateList.isStateful) {
                val layoutStates = layout.drawableState
                val iconStates = iconView.drawableState
                val mergedStates = layoutStates.copyOf(layoutStates.size + iconStates.size)
                System.arraycopy(iconStates, 0, mergedStates, layoutStates.size, iconStates.size)
                @ColorInt val color =
                    colorStateList.getColorForState(mergedStates, colorStateList.defaultColor)
                val mutableIcon = icon.mutate()
                DrawableCompat.setTintList(mutableIcon, ColorStateList.valueOf(color))
                iconView.setImageDrawable(mutableIcon)
            }
        }
        /**
         * Focus follows either listener. Click and press follow only an attached click listener,
         * and long-click follows only a non-null long-click listener. Importance 1 is yes and 2 is
         * no, so an icon with neither listener is hidden from accessibility services.
         */
        fun updateIconAccessibility(view: CheckableImageButton, click: View.OnLongClickListener?) {
            val clickable = ViewCompat.hasOnClickListeners(view)
            val result = click != null
            val iconHasAccessibilityHelper = clickable || result
            view.setFocusable(iconHasAccessibilityHelper)
            view.setClickable(clickable)
            view.setPressable(clickable)
            view.setLongClickable(result)
            ViewCompat.setImportantForAccessibility(
                view,
                if (iconHasAccessibilityHelper) 1 else 2
            )
        }

        fun disposeComposeViews(root: View) {
            // Releases every pooled view (Compose views dispose their composition) under root.
            root.callPoolingContainerOnRelease()
        }

        /**
         * A null isRequired counts as optional, and null text as empty. For an optional question,
         * the optional label is appended and styled with Body2 from the label's first occurrence
         * in the combined string to the end. For a required question, the required label is
         * appended and only its last character gets the fixed foreground color.
         */
        @JvmStatic
        fun TextView.setQuestionLabel(isRequired: Boolean?, baseText: String?) {
            val text = baseText.orEmpty()
            val spannable: SpannableString
            if (!isRequired.orFalse()) {
                val label = context.getString(R.string.question_optional_label)
                val fullText = text + label
                spannable = SpannableString(fullText)
                spannable.setSpan(
                    TextAppearanceSpan(
                        context,
                        R.style.TextAppearance_Branelor_Body2
                    ),
                    fullText.indexOf(label),
                    fullText.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            } else {
                val label = context.getString(R.string.question_required_label)
                val fullText = text + label
                spannable = SpannableString(fullText)
                spannable.setSpan(
                    ForegroundColorSpan(-0x10000),
                    fullText.length - 1,
                    fullText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // SPANNABLE keeps the spans in the text the view holds.
            setText(spannable, TextView.BufferType.SPANNABLE)
        }

        /**
         * resolveTypedValueOrThrow throws when the theme lacks the attribute, and it gets resFqcn,
         * or an empty string when resFqcn is null. A resource reference is loaded as a color,
         * while an inline value comes from data.
         */
        fun resolveThemeColor(attrRes: Int, ctx: Context, resFqcn: String?): Int {
            val outValue = MaterialAttributes.resolveTypedValueOrThrow(ctx, attrRes, resFqcn.orEmpty())

            return if (outValue.resourceId != 0) {
                ContextCompat.getColor(ctx, outValue.resourceId)
            } else {
                outValue.data
            }
        }

        /**
         * Scales the existing alpha instead of replacing it, with integer division truncating.
         * Example: alpha 128 on an opaque color gives 128, and on a color whose alpha is 128 it
         * gives 64.
         */
        @ColorInt
        fun Int.withAlpha(alpha: Int): Int {
            return ColorUtils.setAlphaComponent(
                this,
                Color.alpha(this) * alpha / 255
            )
        }

        /**
         * The values 4, negatives and anything above 6 all fall through to CENTER.
         */
        fun parseScaleType(value: Int): ImageView.ScaleType = when (value) {
            0 -> ImageView.ScaleType.FIT_XY
            1 -> ImageView.ScaleType.FIT_START
            2 -> ImageView.ScaleType.FIT_CENTER
            3 -> ImageView.ScaleType.FIT_END
            5 -> ImageView.ScaleType.CENTER_CROP
            6 -> ImageView.ScaleType.CENTER_INSIDE
            else -> ImageView.ScaleType.CENTER
        }

        /**
         * When the array entry is a theme attribute reference, data holds that attribute's id. It
         * is resolved against the context's theme, read, and the temporary array is recycled. Any
         * other entry is read straight from the array. defaultValue covers a missing value on
         * either path.
         */
        fun getDimensionPixelSizeFromAttr(
            context: Context,
            array: TypedArray,
            attributeIndex: Int,
            defaultValue: Int
        ): Int {
            var value = TypedValue()
            return if (array.getValue(attributeIndex, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
                context.theme.obtainStyledAttributes(intArrayOf(value.data)).run {
                    getDimensionPixelSize(0, defaultValue).also { recycle() }
                }
            } else {
                array.getDimensionPixelSize(attributeIndex, defaultValue)
            }
        }

        /**
         * The bound is inclusive, so a font scale of exactly 1.3 counts as large.
         */
        fun isLargeFontScale(context: Context): Boolean =
            context.resources.configuration.fontScale >= 1.3f

        /**
         * Multiplies overlay's own alpha by alpha and rounds it, then composites the overlay over
         * background. Example: an opaque overlay at 0.5 gets alpha 128 and lands about halfway
         * between the two colors.
         */
        fun compositeColorWithAlpha(background: Int, alpha: Float, overlay: Int): Int {
            val compositeColor = ColorUtils.setAlphaComponent(
                overlay,
                Math.round(Color.alpha(overlay) * alpha)
            )
            return ColorUtils.compositeColors(
                compositeColor,
                background
            )
        }
        /**
         * Follows the same fallback order as getColorStateList, but loads through
         * AppCompatResources first.
         */
        fun TypedArray.getDrawableFromAttr(
            context: Context,
            attributeIndex: Int
        ): Drawable? {
            if (hasValue(attributeIndex)) {
                val resourceId = getResourceId(attributeIndex, 0)
                if (resourceId != 0) {
                    val drawable = AppCompatResources.getDrawable(
                        context,
                        resourceId
                    )
                    if (drawable != null) {
                        return drawable
                    }
                }
            }
            return getDrawable(attributeIndex)
        }

        /** A view's state as the fragment transitions see it. */
        enum class VisibilityState { VISIBLE, INVISIBLE, GONE }

        /**
         * A VISIBLE view with zero alpha reports INVISIBLE, so that check must come before the
         * plain VISIBLE case. A visibility outside the three constants throws.
         */
        fun View.getVisibilityState(): VisibilityState {
            return when {
                alpha == 0f && visibility == View.VISIBLE -> VisibilityState.INVISIBLE
                visibility == View.VISIBLE -> VisibilityState.VISIBLE
                visibility == View.INVISIBLE -> VisibilityState.INVISIBLE
                visibility == View.GONE -> VisibilityState.GONE
                else -> throw IllegalArgumentException("Unknown visibility $visibility")
            }
        }
        fun <K, V> pairToMap(pair: Pair<K, V>): Map<K, V> = mapOf(pair)

        /**
         * Copies the first entry in iteration order into a one-entry map. first() throws
         * NoSuchElementException on an empty map.
         */
        fun <K, V> Map<out K, V>.firstEntryAsMap(): Map<K, V> = mapOf(entries.first().let { (key, value) ->
            key to value
        })
        /**
         * Matches the failure class by name and reads its exception field through reflection, then
         * throws that exception. Null and every other value return normally.
         */
        @JvmStatic
        fun Any?.throwIfFailure() {
            // A coroutine frame's result is a kotlin.Result.Failure when the call threw.
            if (this != null && this.javaClass.name == "kotlin.Result\$Failure") {
                throw this.javaClass.getField("exception").get(this) as Throwable
            }
        }
        /**
         * A null throwable gives null, not a Result.
         */
        fun failureOrNull(e: Throwable?): Result<Nothing>? =
            if (e == null) null else Result.failure(e)
        /**
         * Gives a capacity that keeps size entries under a 0.75 load factor. Negatives pass
         * through, 0 to 2 get one added, and values below 2^30 become size / 0.75 + 1. Larger
         * values give Int.MAX_VALUE. Example: 12 gives 12 / 0.75 + 1 = 17.
         */
        fun roundUpSize(size: Int) =
            when {
                size < 0 -> size
                size < 3 -> size + 1
                size < 1 shl 30 -> (size / 0.75f + 1.0f).toInt()
                else -> Int.MAX_VALUE
            }
        var ioThread: Thread? = null

        /**
         * peek reads up to the first token, so an EOFException while isEmpty is still true means
         * the input held no value. Malformed JSON and bad numbers become JsonSyntaxException, and
         * other I/O errors become JsonIOException.
         */
        fun readJsonElement(reader: JsonReader): JsonElement {
            var isEmpty = true
            try {
                reader.peek()
                isEmpty = false
                return TypeAdapters.JSON_ELEMENT.read(reader)
            } catch (e: EOFException) {
                // An empty document reads as JsonNull; an end of input after that is a syntax error.
                if (isEmpty) {
                    return JsonNull.INSTANCE
                }
                throw JsonSyntaxException(e)
            } catch (e: MalformedJsonException) {
                throw JsonSyntaxException(e)
            } catch (e: IOException) {
                throw JsonIOException(e)
            } catch (e: NumberFormatException) {
                throw JsonSyntaxException(e)
            }
        }
        fun createFailure(exception: Throwable): Result<Nothing> = Result.failure(exception)


        /** A snackbar with the text on the view, in the error style when [isError]. */
        fun showSnackbar(view: View, message: String, isError: Boolean) =
            app.core.coroutines.DimensionUtils.showSnackbar(view, message, isError)

        fun dpToPx(value: Int): Int = app.core.coroutines.DimensionUtils.dpToPx(value)

        /** Offers the text to the apps that take plain text, through the system chooser. */
        fun share(context: Context, text: String) {
            // The chooser asks the user every time instead of using a default app. Its null title
            // leaves the title to the system.
            val send = android.content.Intent(android.content.Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(android.content.Intent.EXTRA_TEXT, text)
            }
            context.startActivity(android.content.Intent.createChooser(send, null))
        }

        /** Opens the event's place (its coordinates) in a maps app. */
        fun addToCalendar(context: Context, latitude: String, longitude: String) {
            // The same coordinates serve as both the map center and the query, inserted exactly as
            // given. FLAG_ACTIVITY_NEW_TASK lets the call start from a context that is not an
            // activity.
            val uri = android.net.Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude")
            val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, uri)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * A null loader selects the bootstrap class loader, and false skips initializing the
         * class. Any exception, such as ClassNotFoundException, gives false.
         */
        fun isRunningOnAndroid(): Boolean = try {
            Class.forName("android.app.Application", false, null)
            true
        } catch (e: Exception) {
            false
        }
    }


    abstract fun onTypefaceRetrieved(typeface: Typeface, fontWasLoadedFromDownloadableFont: Boolean)

    abstract fun onTypefaceRetrievalFailed(reason: Int)
}
