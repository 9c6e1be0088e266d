/*
 * Holds a zero width constant and a composable that settles the final modifier, width and color
 * for a tab indicator and passes them to TabRowDefaults.Indicator. Change bits are gathered per
 * argument in three-bit slots (0xe, 0x70, 0x380). The call is skipped when none report a change,
 * and the restart scope reruns it with the settled values.
 */
package app.tabs

import androidx.compose.material.LocalContentColor
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal object TabDefaults {

    /**
     * A plain float equal to 0f, not a Dp.
     */
    val ZeroDp: Float = 0f

    // Draws the line through TabRowDefaults.Indicator; width and color take their defaults when bits 2 and 4 of defaults are set
    fun tabIndicator(
        modifier: Modifier?,
        indicatorWidth: Float,
        color: Long,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        var width = indicatorWidth
        var lineColor = color
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(-1635594218)
        // When bit 1 of defaults is set, the modifier slot is set to 6 without asking the
        // composer.
        val modifierDefault = defaults and 1
        var dirty: Int
        var actualModifier: Modifier?
        if (modifierDefault != 0) {
            dirty = changed or 6
            actualModifier = modifier
        } else if ((changed and 0xe) == 0) {
            actualModifier = modifier
            dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
        } else {
            actualModifier = modifier
            dirty = changed
        }
        if ((changed and 0x70) == 0) {
            // A defaulted width always counts as 16, whatever was passed, because it is replaced
            // below. With defaults 2 and a changed width, the slot still gets 16.
            dirty = dirty or (if ((defaults and 2) == 0 && composerImpl.changed(width)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if ((defaults and 4) == 0 && composerImpl.changed(lineColor)) 256 else 128)
        }
        // Skipping needs all three argument slots to match 146 under 0x2db and skipping to hold.
        if ((dirty and 0x2db) == 146 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            composerImpl.startDefaults()
            // With bit 0 of changed set and defaultsInvalid false, defaults are not recomputed; only their
            // change bits are cleared.
            if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                composerImpl.skipToGroupEnd()
                if ((defaults and 2) != 0) {
                    dirty = dirty and 0x70.inv()
                }
                if ((defaults and 4) != 0) {
                    dirty = dirty and 0x380.inv()
                }
            } else {
                // Defaults are worked out only here. Width takes the value of
                // TabRowDefaults.IndicatorHeight, and color is read from LocalContentColor and
                // packed into a Long.
                if (modifierDefault != 0) {
                    actualModifier = Modifier
                }
                if ((defaults and 2) != 0) {
                    width = TabRowDefaults.IndicatorHeight.value
                    dirty = dirty and 0x70.inv()
                }
                if ((defaults and 4) != 0) {
                    lineColor = @OptIn(InternalComposeApi::class) (composerImpl.consume(LocalContentColor) as Color).value.toLong()
                    dirty = dirty and 0x380.inv()
                }
            }
            composerImpl.endDefaults()
            // Only the three argument slots reach Indicator, so bit 0 and higher bits are dropped.
            // A dirty of 0x3ff passes 0x3fe.
            TabRowDefaults.Indicator(
                actualModifier,
                width,
                lineColor,
                composerImpl,
                (dirty and 0xe) or (dirty and 0x70) or (dirty and 0x380),
                0
            )
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // The rerun passes the settled values with bit 0 of changed set, so the defaults
            // branch skips recomputing them unless defaultsInvalid is true.
            scope.updateScope { c, _ -> tabIndicator(actualModifier, width, lineColor, c, changed or 1, defaults) }
        }
    }
}
