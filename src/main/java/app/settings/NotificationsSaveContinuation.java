/*
 * Copies each received string into the view model's notificationPreference. invoke casts the
 * argument to String, create puts it on a new instance, and invokeSuspend runs at once and calls
 * setValue.
 */
package app.settings;

import com.branelor.media.settings.ui.NotificationsViewModel;

import app.ui.util.ViewUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class NotificationsSaveContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final NotificationsViewModel this$0;

    public NotificationsSaveContinuation(NotificationsViewModel notificationsViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = notificationsViewModel;
    }

    /**
     * Each value gets its own instance, so a call never overwrites the string of another call.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NotificationsSaveContinuation notificationsSaveContinuation = new NotificationsSaveContinuation(this.this$0, continuation);
        notificationsSaveContinuation.value = obj;
        return notificationsSaveContinuation;
    }

    /**
     * A non-String argument throws ClassCastException. The result of invokeSuspend is ignored and
     * Unit is returned.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        NotificationsSaveContinuation notificationsSaveContinuation = (NotificationsSaveContinuation) create((String) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        notificationsSaveContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // setValue runs only if this check returns normally. A null string is passed to setValue
        // unchanged.
        ViewUtils.throwIfFailure(obj);
        String str = (String) this.value;
        this.this$0.notificationPreference.setValue(str);
        return Unit.INSTANCE;
    }
}
