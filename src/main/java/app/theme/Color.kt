/*
 * Compose theme colours; the selected tab content reuses the primary colour.
 */
package app.theme

import androidx.compose.ui.graphics.Color

val PrimaryColor = Color(0xFF5525FF)
val TextColor = Color(0xFF333333)
val ErrorColor = Color(0xFFCC314B)

val TabSelectedContentColor = PrimaryColor
val TabUnselectedContentColor = Color(0xFF515151)
