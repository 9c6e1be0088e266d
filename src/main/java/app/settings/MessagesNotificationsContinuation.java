/*
 * Applies one notification-preference result to the repository. invoke casts the first argument to
 * ValueSource and hands it to a new instance through create, then runs invokeSuspend at once. For
 * a LocalizedSuccess, invokeSuspend turns the NotificationPreferenceResponseDTO into a
 * NotificationPreference and passes it to model.authRepository.updateService, and nothing else
 * touches the repository.
 */
package app.settings;

import com.branelor.auth.provider.repository.models.NotificationPreferenceResponseDTO;
import com.branelor.media.settings.ui.MessagesNotificationsViewModel;

import app.binding.BindingAdapters;
import app.flags.ErrorWithStringRes;
import app.flags.LocalizedSuccess;
import app.flags.ValueSource;
import app.preferences.NotificationPreference;
import app.ui.util.ViewUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class MessagesNotificationsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The ValueSource set by create and read once in invokeSuspend.
     */
    public Object data;
    public final MessagesNotificationsViewModel model;

    public MessagesNotificationsContinuation(MessagesNotificationsViewModel messagesNotificationsViewModel, Continuation continuation) {
        super(2, continuation);
        this.model = messagesNotificationsViewModel;
    }

    /**
     * Puts the argument on a new instance and leaves this one unchanged, so each result is handled
     * by its own object.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MessagesNotificationsContinuation messagesNotificationsContinuation = new MessagesNotificationsContinuation(this.model, continuation);
        messagesNotificationsContinuation.data = obj;
        return messagesNotificationsContinuation;
    }

    /**
     * A non-ValueSource argument throws ClassCastException, but null passes the cast. The new
     * instance runs at once and Unit is returned.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        MessagesNotificationsContinuation messagesNotificationsContinuation = (MessagesNotificationsContinuation) create((ValueSource) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        messagesNotificationsContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure(obj);
        ValueSource valueSource = (ValueSource) this.data;
        boolean z = valueSource instanceof LocalizedSuccess;
        // Null service or channel becomes an empty string, and BindingAdapters.orFalse settles a
        // null enabled. Example: a DTO with service "push" and a null channel yields
        // NotificationPreference("push", "", orFalse(enabled)).
        if (z) {
            // The DTO itself may be null, and every read below checks for that, so a null value
            // still produces a preference with empty service and channel.
            NotificationPreferenceResponseDTO notificationPreferenceResponseDTO = (NotificationPreferenceResponseDTO) valueSource.getValue();
            String service = notificationPreferenceResponseDTO != null ? notificationPreferenceResponseDTO.getService() : null;
            String channel = notificationPreferenceResponseDTO != null ? notificationPreferenceResponseDTO.getChannel() : null;
            this.model.authRepository.updateService(new NotificationPreference(service == null ? "" : service, channel == null ? "" : channel, BindingAdapters.orFalse(notificationPreferenceResponseDTO != null ? notificationPreferenceResponseDTO.getEnabled() : null)));
        }
        boolean z2 = valueSource instanceof ErrorWithStringRes;
        if (z2) {
            Object value = valueSource.getValue();
            ErrorWithStringRes errorWithStringRes = (ErrorWithStringRes) valueSource;
            NotificationPreferenceResponseDTO notificationPreferenceResponseDTO2 = (NotificationPreferenceResponseDTO) value;
        }
        // Reached when the result is neither a LocalizedSuccess nor an ErrorWithStringRes,
        // including a null data, which throws NullPointerException at getValue.
        if (!z2 && !z) {
            NotificationPreferenceResponseDTO notificationPreferenceResponseDTO3 = (NotificationPreferenceResponseDTO) valueSource.getValue();
        }
        return Unit.INSTANCE;
    }
}
