/*
 * Suspend lambda run for each OneShotValue carrying a SelectedClass. When the class has a
 * non-empty name, it posts emptyState false and refreshState true on the ClassInfoViewModel and
 * starts a ClassInfoLoader in the view model's scope. invoke builds a fresh instance through
 * create, which stores the argument in result, then runs invokeSuspend once. There is no
 * suspension point, so the work finishes before invoke returns.
 */
package classinfo;

import androidx.lifecycle.ViewModelKt;

import app.rooms.classes.model.SelectedClass;

import com.branelor.rooms.classinfo.ui.ClassInfoViewModel;

import kotlin.coroutines.Continuation;

import app.flags.OneShotValue;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;


import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class ClassInfoLoadAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final ClassInfoViewModel viewModel;

    public ClassInfoLoadAction(ClassInfoViewModel classInfoViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = classInfoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SelectedClass selectedClass = (SelectedClass) ((OneShotValue) this.result).value;
        // An empty name does nothing: no state is posted and no loader starts.
        if ((selectedClass.getName().length() > 0 ? selectedClass : null) != null) {
            ClassInfoViewModel model = this.viewModel;
            // postValue queues each update for the main thread, so this can run off it; observers
            // see both values after this call, not during it.
            model.getEmptyState().postValue(Boolean.FALSE);
            model.getRefreshState().postValue(Boolean.TRUE);
            CoroutineScope scope = ViewModelKt.getViewModelScope(model);
            ClassInfoLoader loader = new ClassInfoLoader(model);
            // The loader gets the view model's scope and dispatcher, so its work is tied to the
            // view model's lifetime rather than to this lambda.
            loader.launchIn(scope, model.getDispatcher());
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
