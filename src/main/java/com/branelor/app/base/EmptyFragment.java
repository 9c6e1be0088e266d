/*
 * A fragment that shows only the empty_fragment layout, because its setupViews does nothing.
 */
package com.branelor.app.base;

import com.branelor.core.ui.BaseFragment;

import appbinding.EmptyFragmentBinding;

public final class EmptyFragment extends BaseFragment<EmptyFragmentBinding> {
    @Override
    public final int getLayoutId() {
        return com.branelor.bralario.R.layout.empty_fragment;
    }

    @Override
    public final void setupViews() {
    }
}
