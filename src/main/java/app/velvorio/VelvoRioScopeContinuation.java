/*
 * Coroutine block run with a CoroutineScope as its argument. create stores the scope and invoke
 * runs the new instance at once. The body then launches nine child blocks in that scope, each a
 * separate collector or observer for the same fragment. The body itself calls nothing that
 * suspends and returns Unit after the last launch call.
 */
package app.velvorio;

import com.branelor.classsectionmenu.VelvoRioFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import app.ui.util.ViewUtils;

import app.launch.CoroutineLauncher;

/**
 * Starts the rooms menu collectors in the given scope.
 */
public final class VelvoRioScopeContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Holds the scope passed to invoke; it is cast to CoroutineScope when run, so another type
     * throws.
     */
    public Object scope;

    /**
     * Every launched block receives this same fragment.
     */
    public final VelvoRioFragment fragment;

    public VelvoRioScopeContinuation(VelvoRioFragment fragment, Continuation completion) {

        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        VelvoRioFragment menuFragment = this.fragment;
        VelvoRioScopeContinuation continuation = new VelvoRioScopeContinuation(menuFragment, completion);
        continuation.scope = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {

        VelvoRioScopeContinuation subjectScope = (VelvoRioScopeContinuation) this.create(coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        subjectScope.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons $decoy = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure($result);
        // The scope comes from the field that create set; $result is only passed to
        // throwIfFailure.
        CoroutineScope $this$launch = (CoroutineScope) this.scope;
        // Each launch passes the same null, 0 and 3 with a new block whose completion is null, so
        // each child has its own block instance tied to this fragment.
        CoroutineLauncher.launch($this$launch, null, 0, new FragmentStateCollector(this.fragment, (Continuation) null), 3);
        CoroutineLauncher.launch($this$launch, null, 0, new ClassListObserver(this.fragment, (Continuation) null), 3);
        CoroutineLauncher.launch($this$launch, null, 0, new SelectionFlowObserver(this.fragment, (Continuation) null), 3);
        CoroutineLauncher.launch($this$launch, null, 0, new BadgeCountObserver(this.fragment, (Continuation) null), 3);
        CoroutineLauncher.launch($this$launch, null, 0, new BadgeVisibilityObserver(this.fragment, (Continuation) null), 3);
        CoroutineLauncher.launch($this$launch, null, 0, new VelvoRioFirstCollector(this.fragment, (Continuation) null), 3);
        CoroutineLauncher.launch($this$launch, null, 0, new VelvoRioSecondCollector(this.fragment, (Continuation) null), 3);
        CoroutineLauncher.launch($this$launch, null, 0, new VelvoRioThirdCollector(this.fragment, (Continuation) null), 3);
        CoroutineLauncher.launch($this$launch, null, 0, new ClassesFlowCollector(this.fragment, (Continuation) null), 3);
        Unit unit = Unit.INSTANCE;
        return unit;
    }

}
