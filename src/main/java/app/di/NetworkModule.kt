/*
 * Holds static provider functions for a dependency graph. One returns the Application read from
 * the Hilt application context module. Each other function turns the Retrofit it is given into an
 * implementation of one API interface through retrofit.create. None of those functions reads its
 * module argument, so the Retrofit passed in alone decides the base URL, client and converters
 * behind each API.
 */
package app.di

import accounts.ActiveAccountsApi
import android.app.Application
import app.athletics.remote.AthleticsApi
import attachments.AttachmentsModule
import attachments.upload.AttachmentsApi
import calendar.api.CalendarApi
import checklist.ChecklistModule
import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import app.events.api.EventsApi
import dagger.internal.Preconditions
import onboarding.OnboardingChecklistApi
import retrofit2.Retrofit
import services.ServicesModule

abstract class NetworkModule : javax.inject.Provider<Any> {

    companion object {

        /**
         * Each provider builds its value, passes it to checkNotNullFromProvides, then returns that same instance.
         */
        @JvmStatic
        fun provideApplication(
            applicationContextModule: ApplicationContextModule
        ): Application {
            // The Application is read from the context module's application context.
            val application: Application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule))
            Preconditions.checkNotNullFromProvides(application)
            return application
        }

        /**
         * The module argument is typed Any? and never read, so null is accepted. The same holds
         * for the events, behavior and dining providers below.
         */
        @JvmStatic
        fun provideAthleticsApi(
            module: Any?,
            retrofit: Retrofit
        ): AthleticsApi {
            // retrofit.create returns a proxy that builds calls from the interface's annotations.
            // It throws right here if the class passed is not an interface.
            val api: AthleticsApi = retrofit.create(
                AthleticsApi::class.java
            )
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        /**
         * AttachmentsModule, like ServicesModule and ChecklistModule below, only fixes the
         * parameter type. The argument itself is not used.
         */
        @JvmStatic
        fun provideAttachmentsApi(
            module: AttachmentsModule,
            retrofit: Retrofit
        ): AttachmentsApi {
            val api: AttachmentsApi = retrofit.create(
                AttachmentsApi::class.java
            )
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        /**
         * The calendar and active-accounts providers both take ServicesModule, but each creates
         * its own API from whatever Retrofit it receives.
         */
        @JvmStatic
        fun provideCalendarApi(
            module: ServicesModule,
            retrofit: Retrofit
        ): CalendarApi {
            val api: CalendarApi = retrofit.create(
                CalendarApi::class.java
            )
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        @JvmStatic
        fun provideActiveAccountsApi(
            module: ServicesModule,
            retrofit: Retrofit
        ): ActiveAccountsApi {
            val api: ActiveAccountsApi = retrofit.create(
                ActiveAccountsApi::class.java
            )
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        @JvmStatic
        fun provideOnboardingChecklistApi(
            module: ChecklistModule,
            retrofit: Retrofit
        ): OnboardingChecklistApi {
            val api: OnboardingChecklistApi = retrofit.create(
                OnboardingChecklistApi::class.java
            )
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        @JvmStatic
        fun provideEventsApi(
            module: Any?,
            retrofit: Retrofit
        ): EventsApi {
            // Every call creates a new proxy. Whether the graph reuses one instance is decided
            // wherever this provider is scoped.
            val api: EventsApi = retrofit.create(EventsApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        @JvmStatic
        fun provideBehaviorApi(
            module: Any?,
            retrofit: Retrofit
        ): behaviorapi.BehaviorApi {
            val api: behaviorapi.BehaviorApi = retrofit.create(behaviorapi.BehaviorApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        /**
         * The dining menus service.
         */
        @JvmStatic
        fun provideDiningApi(
            module: Any?,
            retrofit: Retrofit
        ): app.dining.remote.DiningMenuApi {
            // The fully qualified name stands in for an import. The result is created and checked
            // exactly like the other APIs.
            val api: app.dining.remote.DiningMenuApi = retrofit.create(app.dining.remote.DiningMenuApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }
    }
}
