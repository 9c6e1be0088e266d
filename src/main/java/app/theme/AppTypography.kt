/*
 * Builds the app's Material typography on one font family made of five weights loaded through a
 * font provider. The private text styles feed the public typography, which uses that family as its
 * default, so styles without a fontFamily of their own take it from there. The label styles
 * declared after typography are not part of the Typography object, so each one sets the family
 * itself.
 */
package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import fontloader.createFont
import fonts.AppFont
import fonts.AppFontProvider

object AppTypography {

    /**
     * This provider and this font are created once and shared by all five createFont calls.
     */
    private val provider = AppFontProvider()
    private val font = AppFont()

    /**
     * The family holds only weights 300, 400, 500, 700 and 900, and Compose matches a request for
     * any other weight to one of these.
     */
    private val notoSansFont = FontFamily(
        createFont(font, provider, FontWeight.W300),
        createFont(font, provider, FontWeight.W400),
        createFont(font, provider, FontWeight.W500),
        createFont(font, provider, FontWeight.W700),
        createFont(font, provider, FontWeight.W900)
    )

    /**
     * h1 and h2 share weight 900 and 0.25sp spacing and differ only in size and line height.
     */
    private val h1 = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.W900,
        letterSpacing = 0.25.sp,
        lineHeight = 40.sp
    )

    private val h2 = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.W900,
        letterSpacing = 0.25.sp,
        lineHeight = 32.sp
    )

    /**
     * h3 has the same size and line height as h2 but is light (300) with wider 0.8sp spacing.
     */
    private val h3 = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.W300,
        letterSpacing = 0.8.sp,
        lineHeight = 32.sp
    )

    private val h4 = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.W700,
        letterSpacing = 0.sp,
        lineHeight = 24.sp
    )

    /**
     * h5 and h6 leave letterSpacing and lineHeight unspecified and differ only in weight.
     */
    private val h5 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.W700
    )

    private val h6 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.W300
    )

    private val subtitle1 = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.W400,
        letterSpacing = 0.sp,
        lineHeight = 24.sp
    )

    private val subtitle2 = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.W500,
        letterSpacing = 0.sp,
        lineHeight = 24.sp
    )

    private val body1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.W400,
        letterSpacing = 0.25.sp,
        lineHeight = 20.sp
    )

    private val body2 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
        letterSpacing = 0.25.sp,
        lineHeight = 20.sp
    )

    /**
     * caption puts 11sp text on a 12sp line, the tightest line height here.
     */
    private val caption = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.W400,
        letterSpacing = 0.2.sp,
        lineHeight = 12.sp
    )

    private val button = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.W700,
        letterSpacing = 0.75.sp,
        lineHeight = 20.sp
    )

    /**
     * overline has the widest letter spacing of all the styles, 1.5sp.
     */
    private val overline = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        letterSpacing = 1.5.sp,
        lineHeight = 16.sp
    )

    /**
     * This must stay below notoSansFont and every style it uses, because object properties
     * initialize from top to bottom.
     */
    val typography = Typography(
        defaultFontFamily = notoSansFont,
        h1 = h1,
        h2 = h2,
        h3 = h3,
        h4 = h4,
        h5 = h5,
        h6 = h6,
        subtitle1 = subtitle1,
        subtitle2 = subtitle2,
        body1 = body1,
        body2 = body2,
        button = button,
        caption = caption,
        overline = overline
    )

    /**
     * These set fontFamily directly because defaultFontFamily only reaches the styles given to
     * typography.
     */
    private val labelMedium = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontFamily = notoSansFont,
        letterSpacing = 0.sp,
        lineHeight = 16.sp
    )

    private val labelSmall = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.W400,
        fontFamily = notoSansFont,
        letterSpacing = 0.sp,
        lineHeight = 16.sp
    )

    private val labelSmallMedium = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.W500,
        fontFamily = notoSansFont,
        letterSpacing = 0.sp,
        lineHeight = 16.sp
    )
}
