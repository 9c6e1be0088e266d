package motion

import androidx.compose.animation.core.FloatDecayAnimationSpec
import androidx.compose.ui.unit.Density

public class FlingProvider(density: Density) : FloatDecayAnimationSpec {
    /**
     * Built once per provider from FlingDefaults.friction and the given density.
     */
    public val calculator: FlingCalculator = FlingCalculator(FlingDefaults.friction, density)
}
