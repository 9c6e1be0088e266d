package app.di2;

public final class ComponentBuilderProvider implements zt.a_2 {

    /**
     * Returns a new builder on every call; no instance is shared between calls.
     */
    @Override
    public final Object get() {
        return new nt.g_2();
    }
}
