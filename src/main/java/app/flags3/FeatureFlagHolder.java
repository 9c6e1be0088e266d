/*
 * lazyFlag builds its value on first access, once for each holder instance.
 */
package app.flags3;

import kotlin.Lazy;

import kotlin.LazyKt;

import session.LazyFlagInitializer;

public abstract class FeatureFlagHolder {
    public final Lazy lazyFlag = LazyKt.lazy(new LazyFlagInitializer(19, this));
}
