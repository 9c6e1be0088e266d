package com.branelor.core.ui.customviews.blurkit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The frosted backdrop of the schools menu: a frame its content is laid out in. */
class BlurLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
