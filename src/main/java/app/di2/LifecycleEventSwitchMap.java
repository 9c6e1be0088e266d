/*
 * Built once when the class loads: ON_START maps to case 1, ON_STOP to case 2, and every other
 * event keeps the array default of 0, which falls to a switch's default branch.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;

// Ordinal lookup table for switching over lifecycle events
public abstract class LifecycleEventSwitchMap {

    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] map = new int[Lifecycle.Event.values().length];
        try {
            // The catch keeps class loading working if the runtime Lifecycle.Event lacks this
            // constant; that slot then stays at 0.
            map[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
