/*
 * Builds a lookup table that maps positions of IntEnums.values(8) to the numbers 1 to 8.
 */
package app.ui.indices;

import app.runtime.IntEnums;

public abstract class IndexPermutation {
    public static final int[] mapping;

    static {
        // Needs at least eight values, or the writes below throw; any slot past 7 stays 0. For
        // example, index 6 maps to 3, while indexes 2 through 5 map to 4 through 7.
        int[] iArr = new int[IntEnums.values(8).length];
        iArr[0] = 1;
        iArr[1] = 2;
        iArr[6] = 3;
        iArr[2] = 4;
        iArr[3] = 5;
        iArr[4] = 6;
        iArr[5] = 7;
        iArr[7] = 8;
        mapping = iArr;
    }
}
