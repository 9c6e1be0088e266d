package app.color;

/**
 * Builds a color from the given components directly in the connector's color space.
 */
public final class RgbColorSpace extends ColorConnector {
    public RgbColorSpace(ColorSpace primaries, ColorSpace whitePoint, int index) {
        super(primaries, whitePoint, index);
    }

    @Override
    public final long toColor(float r, float g, float b, float alpha) {
        // Delegates with the components in r, g, b, alpha order plus the inherited colorSpace
        // field.
        return androidx.compose.ui.graphics.ColorKt.Color(r, g, b, alpha, this.colorSpace);
    }
}
