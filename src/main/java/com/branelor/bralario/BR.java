package com.branelor.bralario;

/**
 * Ids of the data binding variables, as the data binding compiler numbers them (alphabetically,
 * _all first). viewModel is 39, the value the generated bindings notify.
 */
public final class BR {
    public static final int _all = 0;

    public static final int adapterHandler = 1;

    public static final int viewModel = 39;

    private BR() {
    }
}
