/*
 * Exposes one static composition local whose fallback, when nothing is provided, comes from
 * DefaultValueFactory.INSTANCE.
 */
package app.defaults;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class DefaultValues {
    public static final ProvidableCompositionLocal defaultValue = CompositionLocalKt.staticCompositionLocalOf(DefaultValueFactory.INSTANCE);
}
