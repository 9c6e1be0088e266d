/*
 * Activity-level component, made by ActivityRetainedComponentImpl, that injects MainActivity,
 * builds the view-model factory from a fixed list of view-model class names, and creates fragment
 * components. It holds the app-wide ComponentImpl and the retained component it came from, and
 * passes both to the view-model builder and the same singleton component to fragment components,
 * so lower scopes reach the same singleton component. The factory is rebuilt on every request
 * rather than stored.
 */
package app.di2;

import com.branelor.app.main.activity.MainActivity_GeneratedInjector;

import app.imageeditor.s_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ViewModelComponentImpl
        implements MainActivity_GeneratedInjector,
        dagger.hilt.android.components.ActivityComponent,
        s_2,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

    public final ComponentImpl singletonComponent;

    /**
     * Passed to ViewModelCBuilder as B, which links view-model components to the activity's
     * retained scope.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ViewModelComponentImpl viewModelComponentImpl = this;

    /**
     * Wrapped in DoubleCheck, so the provider's value is created on the first get and reused for
     * the rest of this component's life.
     */
    public final javax.inject.Provider viewModelFactoryProvider;

    public ViewModelComponentImpl(final ComponentImpl singletonComponent, final ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelFactoryProvider = dagger.internal.DoubleCheck.provider(new ViewModelFactoryProvider(singletonComponent, this, 0, 0));
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory buildViewModelFactory() {
        ViewModelKeyListBuilder setBuilder = new ViewModelKeyListBuilder();
        // A capacity of 47 equals the number of keys added below; if the list changes, the list
        // still works, but the capacity no longer matches.
        setBuilder.a = new ArrayList<>(47);
        // Keys are fully qualified class names, and a view model must appear here to be among the
        // keys handed to the factory.
        setBuilder.b("com.branelor.rooms.streams.ui.announcements.AnnouncementDetailViewModel");
        setBuilder.b("com.branelor.media.settings.ui.AnnouncementsNotificationsViewModel");
        setBuilder.b("com.branelor.media.athletics.ui.AthleticsViewModel");
        setBuilder.b("com.branelor.attachments.AttachmentViewViewModel");
        setBuilder.b("com.branelor.attachments.AttachmentsDialogViewModel");
        setBuilder.b("com.branelor.pbis.behavior.BehaviorViewModel");
        setBuilder.b("com.branelor.rooms.classinfo.ui.ClassInfoViewModel");
        setBuilder.b("com.branelor.classwork.ui.ClassworkListViewModel");
        setBuilder.b("com.branelor.media.combined.feed.ui.ValsaLinViewModel");
        setBuilder.b("com.branelor.media.dining.ui.DiningViewModel");
        setBuilder.b("com.branelor.materials.documents.ui.DocumentDetailsViewModel");
        setBuilder.b("com.branelor.materials.documents.ui.DocumentPreviewViewModel");
        setBuilder.b("com.branelor.materials.documents.ui.DocumentsListViewModel");
        setBuilder.b("com.branelor.media.formsv2.details.ESignatureEmailValidationViewModel");
        setBuilder.b("com.branelor.media.events.ui.EventsViewModel");
        setBuilder.b("com.branelor.media.formsv2.details.FormV2DetailsViewModel");
        setBuilder.b("com.branelor.media.formsv2.ui.FormsV2ListViewModel");
        setBuilder.b("com.branelor.media.forms.ui.FormsViewModel");
        setBuilder.b("com.branelor.media.home.ui.HomeViewModel");
        setBuilder.b("com.branelor.imageeditor.ImageEditorViewModel");
        setBuilder.b("com.branelor.media.livefeed.ui.LiveFeedViewModel");
        setBuilder.b("com.branelor.auth.login.ui.LoginViewModel");
        setBuilder.b("com.branelor.app.main.activity.MainActivityViewModel");
        setBuilder.b("com.branelor.chat.ui.MessagesListViewModel");
        setBuilder.b("com.branelor.media.settings.ui.MessagesNotificationsViewModel");
        setBuilder.b("com.branelor.chat.ui.attachments.MessagesThreadAttachmentsViewModel");
        setBuilder.b("com.branelor.chat.ui.messageinfo.MessagesThreadDetailsViewModel");
        setBuilder.b("com.branelor.chat.ui.MessagesThreadMembersViewModel");
        setBuilder.b("com.branelor.chat.ui.MessagesThreadViewModel");
        setBuilder.b("com.branelor.media.news.ui.NewsViewModel");
        setBuilder.b("com.branelor.media.notifications.ui.NotificationsViewModel");
        setBuilder.b("com.branelor.media.settings.ui.NotificationsViewModel");
        setBuilder.b("com.branelor.media.pages.ui.PagesViewModel");
        setBuilder.b("com.branelor.forms.ui.details.RoomsFormsDetailsViewModel");
        setBuilder.b("com.branelor.forms.ui.RoomsFormsViewModel");
        setBuilder.b("com.branelor.classsectionmenu.VelvoRioViewModel");
        setBuilder.b("com.branelor.media.organization.ui.SchoolsMenuViewModel");
        setBuilder.b("com.branelor.app.main.menu.sections.SectionsMenuViewModel");
        setBuilder.b("com.branelor.media.settings.ui.SettingsViewModel");
        setBuilder.b("com.branelor.core.ui.SharedMenuViewModel");
        setBuilder.b("com.branelor.media.staff.ui.StaffViewModel");
        setBuilder.b("com.branelor.rooms.streams.ui.StreamsViewModel");
        setBuilder.b("com.branelor.submit.assignment.SubmissionHistoryViewModel");
        setBuilder.b("com.branelor.submit.assignment.SubmitAssignmentViewModel");
        setBuilder.b("com.branelor.auth.login.ui.TermsOfUseViewModel");
        setBuilder.b("com.branelor.chat.ui.threadinfo.ThreadInfoViewModel");
        setBuilder.b("com.branelor.media.settings.ui.TimezoneListViewModel");
        // Immutable view of the collected keys: empty, single or copied set
        Set set = setBuilder.a.isEmpty() ? Collections.emptySet()
                : setBuilder.a.size() == 1 ? Collections.singleton(setBuilder.a.get(0))
                : Collections.unmodifiableSet(new HashSet<>(setBuilder.a));
        // The view-model component builder receives the same app-wide and retained components that
        // this activity holds.
        ViewModelCBuilder componentBuilder = new ViewModelCBuilder();
        componentBuilder.A = singletonComponent;
        componentBuilder.B = activityRetainedComponent;
        return ViewModelCBuilder.factoryFactory(set, componentBuilder);
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Builds a new key set and factory on every call, so a caller that needs one stable
        // factory should keep the returned value.
        return buildViewModelFactory();
    }

    /** Hilt asks for a fragment component per fragment of this activity. */
    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        return new dagger.hilt.android.internal.builders.FragmentComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
                // The fragment argument is ignored, so every fragment of this activity gets an
                // equivalent component.
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                // Each build makes a new ActivityComponentImpl that uses this component as its
                // view-model source.
                return new ActivityComponentImpl(singletonComponent, ViewModelComponentImpl.this);
            }
        };
    }

    /** MainActivity's @Inject fields: the rooms badges and the notification settings. */
    @Override
    public void injectMainActivity(com.branelor.app.main.activity.MainActivity activity) {
        // The badge manager comes from the app-wide component's provider, and the cast must match
        // the type that provider returns.
        activity.setBadgesNotifier((app.badge.BadgeSubscriptionManager) singletonComponent.getSwitchProvider44().get());
        // NotificationSettings is constructed directly for each injection and is not taken from
        // any component.
        activity.setNotificationSettings(new notifications.NotificationSettings());
    }
}
