/*
 * Shows incoming data pushes as notifications that open MainActivity, and launches a subscription
 * sync when a new push token arrives. onCreate fills the injected fields by hand from the
 * application's generated component, so they are set before any message or token callback reads
 * them. onMessageReceived picks a title and a body from the data map, with fallbacks. It puts the
 * routing keys into an activity intent and wraps that in a one-shot pending intent. It posts the
 * notification on the Default channel only when POST_NOTIFICATIONS is granted.
 */
package com.branelor.app.application.fcm

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat as PermissionUtils
import app.auth.session.AuthRepository
import channels.ChannelFactory
import com.branelor.app.main.activity.MainActivity
import com.branelor.bralario.R
import kotlinx.coroutines.CoroutineScope as TaskScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger2
import com.google.firebase.messaging.RemoteMessage as PushMessage
import notifications.NotificationGroupSyncUseCase
import subscriptions.GetSubscriptions
import app.notifications2.FcmSubscriptionSync
import com.google.firebase.messaging.FirebaseMessagingService as FirebaseMessagingServiceBase
import java.util.UUID
import app.di2.ComponentImpl
import app.di2.createPushTokenUseCase
import app.di2.getSubscriptionsUseCase
import app.di2.localOrganizationRepository
import app.di2.notificationGroupsSchoolsUseCase
import app.di2.updateSubscriptionsUseCase
import dagger.hilt.internal.GeneratedComponentManager
import flow.FeatureContextStoreContract
import notifications.GetNotificationGroupsByOrganizationsUseCase
import school.SchoolsUseCase

class BlackHatFirebaseMessagingService :
    FirebaseMessagingServiceBase() {

    @Inject
    lateinit var getSubscriptionsUseCase: GetSubscriptions

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var createDeviceAndResubscribeToGroupsUseCase: NotificationGroupSyncUseCase

    @Inject
    lateinit var applicationScope: TaskScope

    /** Takes the members Hilt's generated base would inject from the application's component. */
    override fun onCreate() {
        super.onCreate()
        // Both casts throw unless the application exposes a generated component of type
        // ComponentImpl.
        val component = (application as GeneratedComponentManager<*>).generatedComponent() as ComponentImpl
        // The field named getSubscriptionsUseCase is filled from
        // ComponentImpl.createPushTokenUseCase; the lazy providers below are resolved at once with
        // get().
        getSubscriptionsUseCase = ComponentImpl.createPushTokenUseCase(component)
        authRepository = component.lazyAuthRepository.get() as AuthRepository
        applicationScope = component.lazyApplicationScope.get() as TaskScope
        // Each service creation builds a new sync use case from component parts.
        createDeviceAndResubscribeToGroupsUseCase = NotificationGroupSyncUseCase(
            component.flowScopeProvider.get() as FeatureContextStoreContract,
            component.getSubscriptionsUseCase(),
            component.updateSubscriptionsUseCase(),
            GetNotificationGroupsByOrganizationsUseCase(
                SchoolsUseCase(component.localOrganizationRepository()),
                component.notificationGroupsSchoolsUseCase(),
            ),
        )
    }

    override fun onMessageReceived(remoteMessage: PushMessage) {
        val logger = Logger2.tree
        logger.setTag("TEST")
        logger.info(remoteMessage.toString())

        // A message with an empty data map is only logged, and nothing is posted.
        if (remoteMessage.data.isNotEmpty()) {
            // Title order is data title, then notification payload title, then app name; data
            // {message: Hi} with no payload shows the app name over Hi.
            var title = remoteMessage.data["title"]
            if (title == null) {
                // RemoteMessage builds the notification payload from the message bundle on first
                // read, only when the bundle is recognised as a notification.
                title = remoteMessage.notification?.title ?: getString(R.string.app_name)
            }
            // Body order is data message, then data body, then notification payload body; it can
            // stay null, which leaves the text empty.
            var messageBody = remoteMessage.data["message"] ?: remoteMessage.data["body"]
            if (messageBody == null) {
                messageBody = remoteMessage.notification?.body
            }

            val organizationId = remoteMessage.data["secondary_organization_id"]
            val content = remoteMessage.data["content"]
            val contentType = remoteMessage.data["content_type"]

            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // A missing organization id is sent as an empty string, while content and content_type
            // may be null extras.
            intent.putExtra("secondary_organization_id", organizationId?:"")
            intent.putExtra("content", content)
            intent.putExtra("content_type", contentType)

            // UUID(msb, 0).mostSignificantBits returns msb unchanged, and toInt keeps its low 32
            // bits, so 5_000_000_123 ms gives 705_032_827. A different request code for each push
            // stops getActivity from returning an earlier pending intent that carries older
            // extras.
            val requestCode = UUID(SystemClock.elapsedRealtime(), 0).mostSignificantBits.toInt()
            // FLAG_IMMUTABLE fixes the intent's extras, and FLAG_ONE_SHOT lets the pending intent
            // be sent only once.
            val flags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            val pendingIntent = PendingIntent.getActivity(this, requestCode, intent, flags)

            val systemNotificationManager = getSystemService("notification") as NotificationManager
            // Notification channels exist only from API 26, and re-creating an existing channel
            // does not reset its importance.
            if (Build.VERSION.SDK_INT >= 26) {
                systemNotificationManager.createNotificationChannel(ChannelFactory.createDefaultChannel())
            }

            val channelId = "Default"
            val builder = NotificationCompat.Builder(this, channelId)
            // Priority 0 is the default priority; from API 26 the channel's importance decides
            // instead.
            builder.priority = 0
            builder.setSmallIcon(R.drawable.ic_push_notification)
            val largeIconBitmap = BitmapFactory.decodeResource(this.resources, R.drawable.ic_push_notification)
            builder.setLargeIcon(largeIconBitmap)
            builder.setContentTitle(title)
            builder.setContentText(messageBody)
            builder.setAutoCancel(true)
            val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // Sound with sonification content and notification usage audio attributes.
            builder.setSound(soundUri)
            builder.setContentIntent(pendingIntent)
            val style = NotificationCompat.BigTextStyle()
            style.bigText(messageBody)
            builder.setStyle(style)

            val notificationManager = NotificationManagerCompat.from(this)
            // Without the grant the notification is built but dropped, and nothing is posted.
            if (PermissionUtils.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Uses the same elapsed-time derivation as the request code, so pushes in
                // different milliseconds get separate notifications instead of replacing one
                // another.
                val userNotificationIdAsInt  = UUID(SystemClock.elapsedRealtime(), 0).mostSignificantBits.toInt()
                val builtNotification = builder.build()
                // NotificationManagerCompat goes through its side channel when the notification
                // asks for it, otherwise it posts directly.
                notificationManager.notify(null, userNotificationIdAsInt, builtNotification)
            }
        }
    }

    override fun onNewToken(newFCMToken: String) {
        // launch returns at once, so the sync for the new token runs in applicationScope rather
        // than on the callback's thread; the sync object is invoked as a function.
        applicationScope.launch {
            FcmSubscriptionSync(
                this@BlackHatFirebaseMessagingService,
                newFCMToken,
            )()
        }
    }
}
