package classinfo;

import bindings.BindingAdapters;

import classdata.SelectedClass;

import com.branelor.rooms.classinfo.ui.ClassInfoViewModel;

import continuations.Continuation;

import app.flags.OneShotValue;

import app.functions.Function2;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import lang.Unit;

import launcher.CoroutineLauncher;

import scopes.CoroutineScope;

import app.ui.util.ViewUtils;

/**
 * Suspend lambda reacting to a OneShotValue that holds the selected class. It starts a load only
 * when the class name is non-empty.
 */
public final class ClassInfoLoadAction extends SuspendLambda implements Function2 {
    public Object result;
    public final ClassInfoViewModel viewModel;

    public ClassInfoLoadAction(ClassInfoViewModel classInfoViewModel, Continuation continuation) {
        this.viewModel = classInfoViewModel;
        super(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure(obj);
        SelectedClass selectedClass = (SelectedClass) ((OneShotValue) this.result).value;
        // An empty name means nothing to load: no state changes and no launch happen.
        if ((selectedClass.name.length() > 0 ? selectedClass : null) != null) {
            ClassInfoViewModel model = this.viewModel;
            // Empty state is hidden and refresh is shown before the launch, so the UI is already
            // in loading mode while ClassInfoLoader runs.
            model.emptyState.postValue(Boolean.FALSE);
            model.refreshState.postValue(Boolean.TRUE);
            CoroutineScope scope = BindingAdapters.getViewModelScope(model);
            ClassInfoLoader loader = new ClassInfoLoader(model, null);
            // Launched in the view model scope on its dispatcher; this lambda returns without
            // waiting for the load.
            CoroutineLauncher.launch(scope, model.dispatcher, 0, loader, 2);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClassInfoLoadAction classInfoLoadAction = new ClassInfoLoadAction(this.viewModel, continuation);
        classInfoLoadAction.result = obj;
        return classInfoLoadAction;
    }

    @Override
    public final Object invoke(Object oneShotValue, Object continuation) {
        ClassInfoLoadAction classInfoLoadAction = (ClassInfoLoadAction) create((OneShotValue) oneShotValue, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        classInfoLoadAction.invokeSuspend(unit);
        return unit;
    }
}
