package app.settings;

import com.branelor.media.settings.ui.NotificationsSettingsFragment;
import com.branelor.bralario.R;

import app.settings.binding.NotificationsSettingsBinding;
import app.ui.util.ViewUtils;

import au.m_2;

import eu.e_2;

import fu.a_2;

import gu.j_2;

import app.functions.o_2;

/**
 * Maps two booleans to on/off labels for the announcements and messages email status texts.
 */
public final class EmailStatusContinuation extends j_2 implements o_2 {
    public boolean Z$0;
    public boolean Z$1;
    public final NotificationsSettingsFragment this$0;

    public EmailStatusContinuation(NotificationsSettingsFragment notificationsSettingsFragment, e_2 continuation) {
        super(3, continuation);
        this.this$0 = notificationsSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        boolean zBooleanValue2 = ((Boolean) obj2).booleanValue();
        e_2 continuation = (e_2) obj3;
        EmailStatusContinuation emailStatusContinuation = new EmailStatusContinuation(this.this$0, continuation);
        emailStatusContinuation.Z$0 = zBooleanValue;
        emailStatusContinuation.Z$1 = zBooleanValue2;
        m_2 unit = m_2.a;
        emailStatusContinuation.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure(obj);
        // The first argument drives the announcements label and the second the messages label;
        // swapping arguments swaps them.
        boolean z = this.Z$0;
        boolean z2 = this.Z$1;
        int i = NotificationsSettingsFragment.DEFAULT_VALUE;
        ((NotificationsSettingsBinding) this.this$0.getBinding()).announcementsEmailStatus
                .setText(z ? this.this$0.x(R.string.email_on) : this.this$0.x(R.string.email_off));
        ((NotificationsSettingsBinding) this.this$0.getBinding()).messagesEmailStatus
                .setText(z2 ? this.this$0.x(R.string.email_on) : this.this$0.x(R.string.email_off));
        return m_2.a;
    }
}
