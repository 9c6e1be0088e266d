package app.theme;

import androidx.compose.material.Shapes;


public abstract class SpacingTokens {
    public static final Shapes defaultPadding;

    static {
        // The theme's shapes: 8, 24 and 16 dp corners for small, medium and large (Shape.kt).
        defaultPadding = ShapeKt.getShapes();
    }
}
