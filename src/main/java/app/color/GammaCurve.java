package app.color;

/**
 * Mode 0 applies the inverse of the gamma, any other mode applies the gamma.
 * Negative inputs are clamped to 0.
 */
public final class GammaCurve implements TransferFunction {
    public final double gamma;
    public final int mode;

    public GammaCurve(double gamma, int mode) {
        this.mode = mode;
        this.gamma = gamma;
    }

    @Override
    public final double apply(double x) {
        switch (this.mode) {
            case (0):
                // With gamma 2.2, an input of 0.5 maps to about 0.73.
                return Math.pow((x < 0.0) ? 0.0 : x, 1.0 / this.gamma);
            default:
                // With gamma 2.2, an input of 0.5 maps to about 0.22.
                return Math.pow((x < 0.0) ? 0.0 : x, this.gamma);
        }
    }
}
