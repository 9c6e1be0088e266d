/*
 * Holds shared menu state as three StateFlows: the menu state, which starts as a OneShotValue
 * wrapping null, visibility, which starts true, and expansion, which starts false. Each public
 * field names the same MutableStateFlow as its mutable partner. resetMenu and setVisible start
 * coroutines in viewModelScope, passing SubmitStateEvent and MenuStateUpdate as the coroutine
 * bodies, so those jobs are cancelled when the view model is cleared.
 */
package com.branelor.core.ui;

import app.flags.OneShotValue;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.core.coroutines.MenuStateUpdate;
import app.core.coroutines.SubmitStateEvent;
import app.core.coroutines.BaseViewModel;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SharedMenuViewModel extends BaseViewModel {
    public final MutableStateFlow mutableMenuState;
    /**
     * This is the same instance as mutableMenuState, not a read-only view, so anyone holding it
     * can also set its value.
     */
    public final MutableStateFlow menuState;
    public final MutableStateFlow mutableIsVisible;
    public final MutableStateFlow isVisible;
    public final MutableStateFlow mutableIsExpanded;
    public final MutableStateFlow isExpanded;

    public SharedMenuViewModel() {

        mutableMenuState = StateFlowKt.MutableStateFlow(new OneShotValue(null));
        menuState = mutableMenuState;
        mutableIsVisible = StateFlowKt.MutableStateFlow(Boolean.TRUE);
        isVisible = mutableIsVisible;
        mutableIsExpanded = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        isExpanded = mutableIsExpanded;

    }

    public final void resetMenu() {

        // This only schedules the job and returns; callers cannot assume the menu is already reset
        // when the call returns.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitStateEvent(this, null));

    }

    public final void setVisible(boolean visible) {

        // The visible flag is captured by MenuStateUpdate when it is built; the coroutine is
        // started asynchronously, and the view model's scope cancels it if the view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MenuStateUpdate(this, visible, null));

    }
}
