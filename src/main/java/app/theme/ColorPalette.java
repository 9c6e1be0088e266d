package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Compose colours, each packed into a long. ColorKt.Color reads the hex value as 0xAARRGGBB.
 */
public abstract class ColorPalette {

    /**
     * Alpha FF makes each of these fully opaque.
     */
    public static final long shadePrimary = ColorKt.Color(0xFF5525FFL);
    public static final long shadeSecondary = ColorKt.Color(0xFF333333L);
    public static final long shadeTertiary = ColorKt.Color(0xFF212121L);
    public static final long shadeAccent;
    public static final long shadeMuted;

    static {
        // These calls build colours that no field stores.
        ColorKt.Color(0xFF212121L);
        ColorKt.Color(0xFFF3F3F3L);
        shadeAccent = ColorKt.Color(0xFFCC314BL);
        shadeMuted = ColorKt.Color(0xFF515151L);
        ColorKt.Color(0xFF388181L);
    }
}
