package app.coroutines

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec

/** Hover and the default fades of the state layer: 15 ms, linear. */
val DefaultTweenSpec: TweenSpec<Float> = TweenSpec(durationMillis = 15, easing = LinearEasing)
