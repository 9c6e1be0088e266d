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
import channels.ChannelFactory
import com.branelor.app.main.activity.MainActivity
import com.branelor.bralario.R
import coroutines.TaskScope
import devices.DeviceRegistry
import helpers.NotificationHelper
import javax.inject.Inject
import launchers.CoroutineLauncher
import logging.Logger2
import messages.PushMessage
import notifications.AudioAttributesHelper
import notifications.BigTextStyle
import notifications.NotificationBuilder
import notifications.NotificationDispatcher
import notifications.SideChannelTask
import params.PayloadParams
import payloads.NotificationPayload
import permissions.PermissionUtils
import app.notifications2.FcmSubscriptionSync
import push.FirebaseMessagingServiceBase
import store.MessageStore
import java.util.UUID

class BlackHatFirebaseMessagingService :
    FirebaseMessagingServiceBase() {

    @Inject
    lateinit var notificationHelper: NotificationHelper

    @Inject
    lateinit var messageStore: MessageStore

    @Inject
    lateinit var deviceRegistry: DeviceRegistry

    @Inject
    lateinit var applicationScope: TaskScope

    override fun onMessageReceived(remoteMessage: PushMessage) {
        val logger = Logger2.tree
        logger.setTag("TEST")
        logger.info(remoteMessage.toString())

        // Messages with an empty data map are dropped, and no notification is shown even if a
        // notification payload exists.
        if (remoteMessage.data.isNotEmpty()) {
            // Title order is the data "title", then the notification payload title, then the app
            // name, so the title is never null.
            var title = remoteMessage.data["title"]
            if (title == null) {
                // Lazily build the notification payload from the message bundle.
                if (remoteMessage.notification == null) {
                    val bundle = remoteMessage.bundle
                    // A payload is attached only when the bundle is recognised as a notification.
                    // Otherwise the fallbacks below apply.
                    if (PayloadParams.isNotification(bundle)) {
                        remoteMessage.notification = NotificationPayload(PayloadParams(bundle))
                    }
                }
                title = remoteMessage.notification?.title ?: getString(R.string.app_name)
            }
            // "message" wins over "body". If neither is present and there is no notification
            // payload, the body stays null.
            var messageBody = remoteMessage.data["message"] ?: remoteMessage.data["body"]
            if (messageBody == null) {
                if (remoteMessage.notification == null) {
                    val bundle = remoteMessage.bundle
                    if (PayloadParams.isNotification(bundle)) {
                        remoteMessage.notification = NotificationPayload(PayloadParams(bundle))
                    }
                }
                messageBody = remoteMessage.notification?.body
            }

            val organizationId = remoteMessage.data["secondary_organization_id"]
            val content = remoteMessage.data["content"]
            val contentType = remoteMessage.data["content_type"]

            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // An absent organization id becomes an empty string, while absent content extras stay
            // null.
            intent.putExtra("secondary_organization_id", organizationId?:"")
            intent.putExtra("content", content)
            intent.putExtra("content_type", contentType)

            // The UUID's most significant bits are the elapsed time itself, and toInt keeps the
            // low 32 bits. For example, 5000000000 becomes 705032704. A new code per message keeps
            // one-shot pending intents from replacing each other, although two messages in the
            // same millisecond share a code.
            val requestCode = UUID(SystemClock.elapsedRealtime(), 0).mostSignificantBits.toInt()
            val flags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            val pendingIntent = PendingIntent.getActivity(this, requestCode, intent, flags)

            val systemNotificationManager = getSystemService("notification") as NotificationManager
            // Notification channels exist only from API 26. Creating an existing channel again
            // does not duplicate it.
            if (Build.VERSION.SDK_INT >= 26) {
                ChannelFactory.prepare()
                systemNotificationManager.createNotificationChannel(ChannelFactory.createDefaultChannel())
            }

            val channelId = "Default"
            val builder = NotificationBuilder(this, channelId)
            builder.priority = 0
            builder.notification.icon = R.drawable.ic_push_notification
            val largeIconBitmap = BitmapFactory.decodeResource(this.resources, R.drawable.ic_push_notification)
            builder.setLargeIcon(largeIconBitmap)
            builder.contentTitle = NotificationBuilder.limitCharSequenceLength(title)
            builder.contentText = NotificationBuilder.limitCharSequenceLength(messageBody)
            builder.setAutoCancel(true)
            val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notif = builder.notification
            notif.sound = soundUri
            notif.audioStreamType = -1
            val audioAttributes = AudioAttributesHelper.build(
                AudioAttributesHelper.setUsage(
                    AudioAttributesHelper.setContentType(AudioAttributesHelper.newBuilder(), 4),
                    5
                )
            )
            notif.audioAttributes = audioAttributes
            builder.contentIntent = pendingIntent
            val style = BigTextStyle()
            style.bigText = NotificationBuilder.limitCharSequenceLength(messageBody)
            builder.setStyle(style)

            val notificationManager = NotificationDispatcher(this)
            // Without POST_NOTIFICATIONS granted, the built notification is discarded and nothing
            // is shown.
            if (PermissionUtils.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // A fresh id per message makes notifications stack instead of replacing one
                // another.
                val userNotificationIdAsInt  = UUID(SystemClock.elapsedRealtime(), 0).mostSignificantBits.toInt()
                val builtNotification = builder.build()
                val extras = builtNotification.extras
                // When the side-channel extra is set, delivery goes through the dispatcher queue,
                // and any notification already posted under this id is cancelled.
                if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                    notificationManager.enqueue(SideChannelTask(packageName, userNotificationIdAsInt, builtNotification))
                    notificationManager.manager.cancel(null, userNotificationIdAsInt)
                } else {
                    notificationManager.manager.notify(null, userNotificationIdAsInt, builtNotification)
                }
            }
        }
    }

    override fun onNewToken(newFCMToken: String) {
        // The sync runs in the application scope, so it can outlive this callback.
        CoroutineLauncher.launch(
            applicationScope,
            null,
            0,
            FcmSubscriptionSync(
                this,
                newFCMToken,
                null
            ),
            3
        )
    }
}
