/*
 * Keeps the state of MessagesThreadViewModel.loadMessages across suspensions: the public fields
 * hold its locals, and invokeSuspend stores the resume value, flags the state and re-enters
 * loadMessages with this same object.
 */
package app.chat.ui;

import com.branelor.chat.provider.domain.models.Message;
import com.branelor.chat.ui.MessagesThreadViewModel;

import androidx.paging.PagingConfig;

public final class MessagesThreadViewModelContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String threadId;
    public PagingConfig lastMessage;
    public long timestamp;
    public Message message;
    public MessagesThreadViewModel model;
    
    public Object savedResult;
    public int savedState;
    public final MessagesThreadViewModel viewModel;

    public MessagesThreadViewModelContinuation(MessagesThreadViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        // Sign bit marks a resumed call so the view model continues from its saved label
        this.savedState |= Integer.MIN_VALUE;
        // loadMessages gets no other argument, so whatever it needs after resuming must sit in
        // this object's fields.
        return viewModel.loadMessages(this);
    }
}
