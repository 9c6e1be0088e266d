/*
 * Mutable holder for one two-argument callback, null until something assigns it.
 */
package app.core.coroutines;

import kotlin.jvm.functions.Function2;

public final class CallbackHolder {
    public Function2 callback;
}
