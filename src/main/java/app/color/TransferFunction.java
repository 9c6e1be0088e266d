package app.color;

/**
 * A function applied to a single color component value.
 */

public interface TransferFunction {
    /**
     * Takes and returns one component value; GammaCurve is one implementation.
     */
    double apply(double x);
}
