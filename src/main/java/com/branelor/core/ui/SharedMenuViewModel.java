package com.branelor.core.ui;

import app.flags.OneShotValue;

import stateflows.MutableStateFlow;
import stateflows.ChannelFactory;

import app.core.coroutines.MenuStateUpdate;
import app.core.coroutines.SubmitStateEvent;
import app.core.coroutines.BaseViewModel;

import scopes.BindingAdapters;

import launchers.CoroutineLauncher;

public final class SharedMenuViewModel extends BaseViewModel {
    public final MutableStateFlow mutableMenuState;
    public final MutableStateFlow menuState;
    public final MutableStateFlow mutableIsVisible;
    public final MutableStateFlow isVisible;
    public final MutableStateFlow mutableIsExpanded;
    public final MutableStateFlow isExpanded;

    public SharedMenuViewModel() {

        // The initial state is a OneShotValue wrapping null for the menu, visible set to true, and
        // expanded set to false.
        mutableMenuState = ChannelFactory.mutableStateFlow(new OneShotValue(null));
        // menuState is the same object as mutableMenuState, and the other two pairs alias the same
        // way.
        menuState = mutableMenuState;
        mutableIsVisible = ChannelFactory.mutableStateFlow(Boolean.TRUE);
        isVisible = mutableIsVisible;
        mutableIsExpanded = ChannelFactory.mutableStateFlow(Boolean.FALSE);
        isExpanded = mutableIsExpanded;

    }

    public final void resetMenu() {

        // The update runs in a launched coroutine, so the flows may not have changed yet when this
        // method returns. Callers should observe them instead of reading right after.
        CoroutineLauncher.launch(BindingAdapters.viewModelScope(this), null, 0, new SubmitStateEvent(this, null), 3);

    }

    public final void setVisible(boolean visible) {

        CoroutineLauncher.launch(BindingAdapters.viewModelScope(this), null, 0, new MenuStateUpdate(this, visible, null), 3);

    }
}
