/*
 * Pairs a BaseFragmentVM with an integer position in an immutable holder that implements
 * ThreadRefreshCoroutine; the constructor sets both fields once.
 */
package app.assignment.ui;

import app.core.coroutines.ThreadRefreshCoroutine;

import com.branelor.core.ui.BaseFragmentVM;

public final class BindingHolder implements ThreadRefreshCoroutine {
    public final int position;
    public final BaseFragmentVM viewModel;

    public BindingHolder(final BaseFragmentVM viewModel, final int position) {
        this.position = position;
        this.viewModel = viewModel;
    }
}
