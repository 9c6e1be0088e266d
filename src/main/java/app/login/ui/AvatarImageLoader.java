package app.login.ui;

import com.branelor.auth.login.ui.TermsOfUseFragment;

import app.navigation.UiEvent;
import au.m_2;
import eu.e_2;
import app.ui.util.d1_2;
import fu.a_2;
import gu.j_2;
import app.functions.n_2;

public final class AvatarImageLoader extends j_2 implements n_2 {
    public Object value;
    public final TermsOfUseFragment fragment;

    public AvatarImageLoader(TermsOfUseFragment fragment, e_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AvatarImageLoader) c((UiEvent) obj, (e_2) obj2)).k(m_2.a);
    }

    @Override
    public final e_2 c(Object obj, e_2 continuation) {
        // A new loader per emission keeps each event apart from this instance.
        AvatarImageLoader loader = new AvatarImageLoader(fragment, continuation);
        loader.value = obj;
        return loader;
    }

    @Override
    public final Object k(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        d1_2.J(obj);
        UiEvent event = (UiEvent) this.value;
        // Every emitted event is forwarded with the fragment; this class does no null check or
        // filtering, so a null event reaches the call unchanged.
        com.bumptech.glide.c_2.W(this.fragment, event);
        return m_2.a;
    }
}
