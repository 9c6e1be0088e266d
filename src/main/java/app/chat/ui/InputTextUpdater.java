/*
 * Suspend lambda that receives a String and writes it into the messageInput view of the fragment's
 * MessagesListBinding; each invoke copies the lambda with the new text and runs the body
 * immediately, without suspending.
 */
package app.chat.ui;

import app.databinding.MessagesListBinding;
import com.branelor.chat.ui.MessagesListFragment;

public final class InputTextUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MessagesListFragment fragment;
    /**
     * Set by create to the incoming argument and read once by invokeSuspend.
     */
    public Object text;

    public InputTextUpdater(MessagesListFragment messagesListFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = messagesListFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The copy shares the same fragment, so every update targets the binding that fragment
        // holds when the body runs.
        InputTextUpdater updater = new InputTextUpdater(this.fragment, continuation);
        updater.text = obj;
        return updater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-String argument fails here with ClassCastException.
        InputTextUpdater updater = (InputTextUpdater) create((String) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before the view is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        String str = (String) this.text;
        MessagesListFragment messagesListFragment = this.fragment;
        int i = MessagesListFragment.INITIAL_VALUE;
        ((MessagesListBinding) messagesListFragment.getBinding()).messageInput.setText(str);
        return kotlin.Unit.INSTANCE;
    }
}
