package app.theme;

import app.ui.units.UnitDefaults;

import androidx.compose.material.Shapes;

import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import y1.u_2;

public abstract class SpacingTokens {
    public static final Shapes defaultPadding;

    static {
        u_2 density = UnitDefaults.density;
        CornerBasedShape dp8 = RoundedCornerShapeKt.RoundedCornerShape(8);
        CornerBasedShape dp24 = RoundedCornerShapeKt.RoundedCornerShape(24);
        CornerBasedShape dp16 = RoundedCornerShapeKt.RoundedCornerShape(16);
        // The constructor receives 8, 24 and 16 in that order, so keep that order when changing
        // the values.
        defaultPadding = new Shapes(dp8, dp24, dp16);
    }
}
