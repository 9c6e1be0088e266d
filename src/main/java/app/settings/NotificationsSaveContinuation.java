package app.settings;

import com.branelor.media.settings.ui.NotificationsViewModel;

import app.ui.util.ViewUtils;

import au.m_2;

import eu.e_2;

import fu.a_2;

import gu.j_2;

import app.functions.n_2;

/**
 * Passes each emitted String on to notificationPreference, with no check of its content.
 */
public final class NotificationsSaveContinuation extends j_2 implements n_2 {
    public Object value;
    public final NotificationsViewModel this$0;

    public NotificationsSaveContinuation(NotificationsViewModel notificationsViewModel, e_2 continuation) {
        super(2, continuation);
        this.this$0 = notificationsViewModel;
    }

    @Override
    public final e_2 c(Object obj, e_2 continuation) {
        NotificationsSaveContinuation notificationsSaveContinuation = new NotificationsSaveContinuation(this.this$0, continuation);
        notificationsSaveContinuation.value = obj;
        return notificationsSaveContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-String emission throws ClassCastException here; null passes the cast and is
        // forwarded as null.
        NotificationsSaveContinuation notificationsSaveContinuation = (NotificationsSaveContinuation) c((String) obj, (e_2) obj2);
        m_2 unit = m_2.a;
        notificationsSaveContinuation.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure(obj);
        String str = (String) this.value;
        this.this$0.notificationPreference.l(str);
        return m_2.a;
    }
}
