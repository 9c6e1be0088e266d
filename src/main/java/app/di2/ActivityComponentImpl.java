/*
 * Fragment-level component that ViewModelComponentImpl creates fresh each time its fragment
 * builder is built. It stores the app-wide ComponentImpl and the activity component that made it.
 * View-model factory requests pass through to that activity component, and every inject method
 * here has an empty body, so injecting a fragment assigns nothing on it. Fragment code reaches
 * this object through the many injector and entry-point interfaces it implements.
 */
package app.di2;

/**
 * Each implemented interface is an injector or entry point that fragment-side code can cast this
 * component to, so removing one breaks any fragment that relies on that cast.
 */
public final class ActivityComponentImpl
        implements g7.j_2,
        app.attachments.coroutines.b_2,
        app.attachments.coroutines.o_2,
        app.attachments.coroutines.g0_2,
        app.attachments.coroutines.h0_2,
        u7.s_2,
        u7.y0_2,
        app.login.i_2,
        app.login.l_2,
        app.chat.ui.o_2,
        app.chat.ui.n0_2,
        app.chat.ui.ChatScreenInjector,
        app.chat.ui.ThreadEventListener,
        app.chat.ui.MessageEventListener,
        com.branelor.chat.ui.Hilt_MessagesListFragment.Injector,
        com.branelor.chat.ui.Hilt_MessagesThreadFragment.Injector,
        com.branelor.chat.ui.Hilt_MessagesThreadMembersFragment.Injector,
        attachments.MessagesThreadAttachmentsEventListener,
        messageinfo.MessageInfoEventListener,
        threadinfo.ThreadInfoEventListener,
        app.chat.ui2.r_2,
        o9.c_2,
        s9.g_2,
        v9.e0_2,
        y9.h_2,
        app.forms.i_2,
        app.forms.u_2,
        app.forms.FormsCallback,
        eb.d_2,
        zb.d_2,
        zb.m_2,
        zb.q_2,
        zb.g0_2,
        jc.h_2,
        tc.n_2,
        bd.g_2,
        jd.i_2,
        rd.p_2,
        forms.ui.ESignatureEmailComponentBuilder,
        forms.ui.FormV2DetailsComponentBuilder,
        forms.RoomsFormsInjector,
        forms.CompleteFormsInjector,
        formdetails.DetailsInjector,
        de.k_2,
        le.k_2,
        se.i_2,
        af.m_2,
        jf.h_2,
        mf.g_2,
        uf.o_2,
        dg.a_2,
        dg.e_2,
        dg.s_2,
        dg.l0_2,
        dg.h1_2,
        lg.n_2,
        ng.g_2,
        ah.d_2,
        ah.g_2,
        ah.a0_2,
        ah.c0_2,
        app.notes.b_2,
        settings.SettingsFragmentGeneratedInjector,
        settings.NotificationsSettingsFragmentGeneratedInjector,
        settings.MessagesNotificationsFragmentGeneratedInjector,
        settings.AnnouncementsNotificationsFragmentGeneratedInjector,
        settings.TimezoneListFragmentGeneratedInjector,
        pbis.BehaviorFragmentInjector,
        pbis.StudentOverviewFragmentInjector,
        pbis.AttachmentSenderController,
        pbis.BehaviorActivityLogFragmentInjector,
        ci.q_2,
        ei.c_2,
        app.assignment.ui.g_2,
        app.assignment.ui.m_2,
        app.assignment.ui.ViewStateMarker,
        app.assignment.ui.ResultMarker,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.android.components.FragmentComponent,
        app.velvorio.VelvoRioFragment_GeneratedInjector,
        app.classwork.ui.ClassworkListFragment_GeneratedInjector,
        pages.PagesFragmentGeneratedInjector,
        dagger.hilt.internal.GeneratedComponent {

    // The application-wide component, shared with the activity component rather than owned by this
    // one.
    public final ComponentImpl singletonComponent;

    // The activity-level component that built this one; its factory serves this fragment's view
    // models.
    public final ViewModelComponentImpl viewModelComponent;

    // Both references are stored as given, without null checks; ViewModelComponentImpl passes
    // itself as the second argument.
    public ActivityComponentImpl(final ComponentImpl singletonComponent, final ViewModelComponentImpl viewModelComponent) {
        this.singletonComponent = singletonComponent;
        this.viewModelComponent = viewModelComponent;
    }

    /** The fragments' view models come from the activity's view-model factories. */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call reaches ViewModelComponentImpl.buildViewModelFactory, which builds a new
        // factory from its 47 view-model keys, so nothing is cached at this level.
        return viewModelComponent.getHiltInternalFactoryFactory();
    }

    /** VelvoRioFragment has no @Inject fields. */
    @Override
    public void injectVelvoRioFragment(com.branelor.classsectionmenu.VelvoRioFragment fragment) {
    }

    /** ClassworkListFragment has no @Inject fields. */
    @Override
    public void injectClassworkListFragment(com.branelor.classwork.ui.ClassworkListFragment fragment) {
    }

    /** PagesFragment has no @Inject fields. */
    @Override
    public void injectPagesFragment(com.branelor.media.pages.ui.PagesFragment fragment) {
    }

    /** The settings screens take their values in their Hilt_ bases and view models from the factory. */
    @Override
    public void injectSettingsFragment(com.branelor.media.settings.ui.SettingsFragment fragment) {
    }

    // Empty like the settings fragment above, so injection assigns no field on this screen.
    @Override
    public void injectNotificationsSettingsFragment(com.branelor.media.settings.ui.NotificationsSettingsFragment fragment) {
    }

    @Override
    public void injectMessagesNotificationsFragment(com.branelor.media.settings.ui.MessagesNotificationsFragment fragment) {
    }

    @Override
    public void injectAnnouncementsNotificationsFragment(com.branelor.media.settings.ui.AnnouncementsNotificationsFragment fragment) {
    }

    @Override
    public void injectTimezoneListFragment(com.branelor.media.settings.ui.TimezoneListFragment fragment) {
    }
}
