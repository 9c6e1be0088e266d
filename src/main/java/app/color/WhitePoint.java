package app.color;

/**
 * A white point used to define a [ColorSpace], as a CIE xyY chromaticity
 * coordinate.
 */
public final class WhitePoint {
    public final float x;
    public final float y;

    public WhitePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Converts a white point from the xyY color model to the XYZ color model.
     *
     * @return An array of 3 floats containing the XYZ coordinates of this white point
     */
    public final float[] toXyz() {
        float[] xyz = new float[3];
        float x = this.x;
        float y = this.y;
        // Y is normalized to 1. For D65 (0.31271, 0.32902), X is about 0.9504 and Z about 1.0889.
        // A y of 0 yields infinity or NaN.
        xyz[0] = x / y;
        xyz[1] = 1;
        xyz[2] = (1 - x - y) / y;
        return xyz;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof WhitePoint))
            return false;
        WhitePoint other = (WhitePoint) o;
        // Float.compare treats NaN as equal to itself and 0.0f as distinct from -0.0f, which keeps
        // it consistent with floatToIntBits in hashCode.
        return Float.compare(x, other.x) == 0 && Float.compare(y, other.y) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Float.floatToIntBits(x) * 31;
        return Float.floatToIntBits(y) + result;
    }

    @Override
    public final String toString() {
        return "WhitePoint(x=" + x + ", y=" + y + ")";
    }
}
