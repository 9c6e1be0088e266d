package motion

import r.b0_2

public class FlingProvider(density: z1.b_2) : b0_2 {
    /**
     * Built once per provider from FlingDefaults.friction and the given density.
     */
    public val calculator: FlingCalculator = FlingCalculator(FlingDefaults.friction, density)
}
