/*
 * Defines the app's light Material colors and a composable that applies them, with AppTypography
 * and the shared shapes, around its content.
 */
package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The arguments follow lightColors' positional order, so the four PrimaryColor values fill primary
 * through secondaryVariant.
 */
val colors = lightColors(
    PrimaryColor,
    PrimaryColor,
    PrimaryColor,
    PrimaryColor,
    Color.White,
    Color.White,
    ErrorColor,
    Color.White,
    Color.White,
    TextColor,
    TextColor,
    Color.White
)

@Composable
fun AppTheme(
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = colors,
        typography = AppTypography.typography,
        shapes = Shapes,
        content = { content() }
    )
}
