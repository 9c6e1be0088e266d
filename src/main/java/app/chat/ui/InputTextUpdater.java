package app.chat.ui;

import app.databinding.MessagesListBinding;
import com.branelor.chat.ui.MessagesListFragment;

/**
 * Copies each emitted string into the message input of the fragment's binding.
 */
public final class InputTextUpdater extends gu.j_2 implements nu.n_2 {
    public final MessagesListFragment fragment;
    public Object text;

    public InputTextUpdater(MessagesListFragment messagesListFragment, eu.e_2 continuation) {
        super(2, continuation);
        this.fragment = messagesListFragment;
    }

    @Override
    public final eu.e_2 c(Object obj, eu.e_2 continuation) {
        // A new instance per call keeps each emission's text separate.
        InputTextUpdater updater = new InputTextUpdater(this.fragment, continuation);
        updater.text = obj;
        return updater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InputTextUpdater updater = (InputTextUpdater) c((String) obj, (eu.e_2) obj2);
        au.m_2 unit = au.m_2.a;
        updater.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object obj) {
        fu.a_2 coroutineSingletons = fu.a_2.COROUTINE_SUSPENDED;
        fn.d1_2.J(obj);
        String str = (String) this.text;
        MessagesListFragment messagesListFragment = this.fragment;
        int i = MessagesListFragment.INITIAL_VALUE;
        ((MessagesListBinding) messagesListFragment.getBinding()).messageInput.setText(str);
        return au.m_2.a;
    }
}
