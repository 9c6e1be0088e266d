/*
 * Coroutine block that applies a tab choice to the view model's classes repository. create copies
 * the view model and tab into a new instance and ignores its scope argument, and invoke runs that
 * instance straight through. A tab that matches the current one is selected again and also starts
 * a separate emitter block; a different tab is only selected.
 */
package app.velvorio;

import com.branelor.classsectionmenu.VelvoRioViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import app.rooms.classes.model.ClassTab;
import app.rooms.classes.RoomsClassesViewModel;

import kotlin.jvm.functions.Function2;

import app.ui.util.ViewUtils;

import adapters.BindingAdapters;

import app.launch.CoroutineLauncher;

/**
 * Selects the given tab; when it is already selected, selects it again and starts a refresh.
 */
public final class VelvoRioSelectionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final VelvoRioViewModel model;

    public final ClassTab selectedItem;

    public VelvoRioSelectionContinuation(VelvoRioViewModel model, ClassTab selectedItem, Continuation completion) {

        super(2, completion);

        this.model = model;
        this.selectedItem = selectedItem;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation completion) {
        return new VelvoRioSelectionContinuation(this.model, this.selectedItem, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        VelvoRioSelectionContinuation subjectScope = (VelvoRioSelectionContinuation) create(coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        subjectScope.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons $decoy = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure($result);
        VelvoRioViewModel viewModel = this.model;
        RoomsClassesViewModel repository = viewModel.getClassesRepository();
        ClassTab current = repository.getSelectedTab();
        ClassTab item = this.selectedItem;
        // Compares by reference, so an equal but distinct ClassTab takes the else branch and is
        // only selected. For example, when current and item are both null they count as the same
        // tab: selectTab is skipped but the launch still happens.
        if (current == item) {
            if (current != null) {
                repository.selectTab(current);
            }
            // Launched in the view model's scope, not this block's, with a new emitter block for
            // the same view model.
            CoroutineLauncher.launch(BindingAdapters.viewModelScope(viewModel), null, 0, new VelvoRioUnitEmitter(viewModel, (Continuation) null), 3);
        } else {
            repository.selectTab(item);
        }

        return Unit.INSTANCE;
    }

}
