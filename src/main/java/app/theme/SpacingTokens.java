package app.theme;

import app.ui.units.UnitDefaults;

import c0.w_2;

import y.e_2;
import y.f_2;

import y1.u_2;

public abstract class SpacingTokens {
    public static final w_2 defaultPadding;

    static {
        u_2 density = UnitDefaults.density;
        e_2 dp8 = f_2.b(8);
        e_2 dp24 = f_2.b(24);
        e_2 dp16 = f_2.b(16);
        // The constructor receives 8, 24 and 16 in that order, so keep that order when changing
        // the values.
        defaultPadding = new w_2(dp8, dp24, dp16);
    }
}
