package app.di

import accounts.ActiveAccountsApi
import android.app.Application
import athletics.AthleticsApi
import attachments.AttachmentsModule
import attachments.upload.AttachmentsApi
import calendar.api.CalendarApi
import checklist.ChecklistModule
import com.launchdarkly.sdk.android.i0_2
import events.EventsApi
import app.ui.util.d1_2
import lv.h0_2
import onboarding.OnboardingChecklistApi
import retrofit2.Retrofit
import services.ServicesModule

abstract class NetworkModule : zt.a_2 {

    companion object {

        /**
         * Each provider builds its value, passes it to d1_2.e, then returns that same instance.
         */
        @JvmStatic
        fun provideApplication(
            applicationContextModule: ot.a_2
        ): Application {
            // The Application is read from the context module's a field.
            val application: Application = i0_2.v(applicationContextModule.a)
            d1_2.e(application)
            return application
        }

        @JvmStatic
        fun provideAthleticsApi(
            module: h0_2,
            retrofit: Retrofit
        ): AthleticsApi {
            // Retrofit generates the AthleticsApi implementation from the interface's annotations,
            // using this Retrofit's base URL and converters.
            val api: AthleticsApi = retrofit.create(
                AthleticsApi::class.java
            )
            d1_2.e(api)
            return api
        }

        @JvmStatic
        fun provideAttachmentsApi(
            module: AttachmentsModule,
            retrofit: Retrofit
        ): AttachmentsApi {
            val api: AttachmentsApi = retrofit.create(
                AttachmentsApi::class.java
            )
            d1_2.e(api)
            return api
        }

        /**
         * Calendar and accounts APIs are both provided under ServicesModule.
         */
        @JvmStatic
        fun provideCalendarApi(
            module: ServicesModule,
            retrofit: Retrofit
        ): CalendarApi {
            val api: CalendarApi = retrofit.create(
                CalendarApi::class.java
            )
            d1_2.e(api)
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
            d1_2.e(api)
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
            d1_2.e(api)
            return api
        }

        @JvmStatic
        fun provideEventsApi(
            module: h0_2,
            retrofit: Retrofit
        ): EventsApi {
            val api: EventsApi = retrofit.create(EventsApi::class.java)
            d1_2.e(api)
            return api
        }
    }
}
