package app.color;

/**
 * A collection of white points commonly used to tag [ColorSpace]s.
 */
public abstract class WhitePoints {

    /**
     * Standard Illuminant C.
     */
    public final static WhitePoint ILLUMINANT_C = new WhitePoint(0.31006f, 0.31616f);

    /**
     * Standard Illuminant D50.
     */
    public final static WhitePoint D50 = new WhitePoint(0.34567f, 0.35850f);

    /**
     * Standard Illuminant D60. Each constant holds a CIE xy chromaticity; toXyz() gives XYZ with Y
     * normalized to 1.
     */
    public final static WhitePoint D60 = new WhitePoint(0.32168f, 0.33767f);

    /**
     * Standard Illuminant D65.
     */
    public final static WhitePoint D65 = new WhitePoint(0.31271f, 0.32902f);

    /**
     * The D50 XYZ values as a 3D float array [X, Y, Z].
     */
    public static final float[] D50_XYZ = new float[]{0.964212f, 1.0f, 0.825188f};
}
