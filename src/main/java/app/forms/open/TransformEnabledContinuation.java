package app.forms.open;

import app.ui.util.d1_2;

import app.login.session.g5_2;

import app.functions.Function3;

import eu.Continuation;

import gu.SuspendLambda;

import fu.CoroutineSingletons;

import au.Unit;

/**
 * Three-argument body: source, a flag and the continuation.
 */
public final class TransformEnabledContinuation extends SuspendLambda implements Function3 {
    public g5_2 source;
    public boolean transformEnabled;

    public TransformEnabledContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        TransformEnabledContinuation transformEnabledContinuation = new TransformEnabledContinuation(3, (Continuation) obj3);
        transformEnabledContinuation.source = (g5_2) obj;
        // Unboxing a null flag throws NullPointerException.
        transformEnabledContinuation.transformEnabled = ((Boolean) obj2).booleanValue();
        return transformEnabledContinuation.invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        d1_2.J(obj);
        g5_2 g5_2VarI = this.source;
        // With the flag off, source is returned unchanged. With it on, source goes to E together
        // with the FORMS_V2 predicate.
        return this.transformEnabled ? com.bumptech.glide.c_2.E(g5_2VarI, new FormsVersionCheckContinuation(2, null)) : g5_2VarI;
    }
}
