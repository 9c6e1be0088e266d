package app.flags

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LaunchDarklyException
import com.launchdarkly.sdk.android.a0_2
import com.launchdarkly.sdk.android.b0_2
import com.launchdarkly.sdk.android.d_2
import com.launchdarkly.sdk.android.f0_2
import com.launchdarkly.sdk.android.f_2
import com.launchdarkly.sdk.android.h0_2
import com.launchdarkly.sdk.android.k_2
import com.launchdarkly.sdk.android.l_2
import com.launchdarkly.sdk.android.m_2
import com.launchdarkly.sdk.android.p_2
import com.launchdarkly.sdk.android.q_2
import com.launchdarkly.sdk.android.x_2
import com.launchdarkly.sdk.android.y_2
import com.launchdarkly.sdk.android.z_2
import com.launchdarkly.sdk.i_2
import sdkconfig.AppIdentity
import sdkcontext.ContextModifier
import sdkcore.SdkComponent
import sdkevents.EventMessage
import sdkevents.IdentifyEvent
import sdkevents.MessageType
import sdkformat.ExceptionText
import sdkkeys.ContextKey
import sdklog.LogChannel
import sdklog.LogLevel
import sdkoptions.SdkOptions
import util.PersistenceMigration
import util.orFalse
import java.net.URI
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger

/**
 * Feature flags: the remote flags are read from LaunchDarkly, all others from local preferences.
 */
class FeatureFlags(application: Application) {

  /**
   * Names listed here are read from the remote client in isEnabled. Every other name is read from
   * prefs, so local values under a listed name are never used.
   */
  val remoteFlagNames = listOf(
    "enabled_behavior",
    "rooms-materials-vue",
    "rooms-messages-voice-memos",
    "rooms-messages-seen-receipts",
    "rooms-messages-translations",
    "rooms-behavior-notes-as-messages"
  )
  /**
   * Locally stored flag values.
   */
  private val prefs: SharedPreferences = application
    .getSharedPreferences("feature_flags_prefs", Context.MODE_PRIVATE)

  /**
   * LaunchDarkly SDK client
   */
   private val client: z_2?

  init {
    val sdkOptions = SdkOptions()

    val map = HashMap<String, String>()
    // The "default" key is looked up again below to pick the kept client and the fallback on
    // failure. Renaming it here breaks those lookups.
    map["default"] = "<launchdarkly-mobile-key>"

    val triple = q_2()
    val uri = triple.a as URI?
    val baseUri = triple.b as URI?
    val eventsUri = triple.c as URI?

    // Custom endpoints if any is set, otherwise the default ones
    val env = if (uri != null || baseUri != null || eventsUri != null) {
      // If even one URI is set, all three are passed as they are, so any unset ones stay null.
      SdkComponent(29, uri, baseUri, eventsUri)
    } else {
      SdkComponent(29, h0_2.a, h0_2.b, h0_2.c)
    }

    val appIdentity = AppIdentity(null, null)

    val mobileConfig = m_2()
    // 60 * 60_000 = 3,600,000, which is one hour counted in milliseconds.
    mobileConfig.a = 60 * 60_000
    mobileConfig.b = 1000

    val eventsConfig = k_2()
    eventsConfig.a = 100
    // 15 * 60000 = 900,000, which is fifteen minutes counted in milliseconds.
    eventsConfig.b = 15 * 60000
    eventsConfig.c = 30000

    val pollingConfig = l_2()
    pollingConfig.a = 10000

    val clientConfig = a0_2(
      map,
      env,
      appIdentity,
      mobileConfig,
      eventsConfig,
      pollingConfig,
      sdkOptions
    )

    val source = ContextKey("")
    val context = LDContext.b(i_2(source))

    // With 0, the get() below does not wait. Unless the future is already complete, it throws
    // TimeoutException at once and the "default" entry of z_2.E is used.
    val INIT_TIMEOUT_SECONDS = 0
    z_2.E(clientConfig)
    var ldClient: z_2? = null

    (z_2.o().channel as LogChannel).log(
      LogLevel.INFO,
      "Initializing Client and waiting up to {} for initialization to complete",
      INIT_TIMEOUT_SECONDS
    )

    // Starts one client per mobile key; the future completes once they are initialized
    val callbackFuture: Future<*> = run l1@{

      // An invalid context ends setup here, before any of the shared fields on z_2 are assigned.
      if (!context.p()) {
        return@l1 b0_2(
          0,
          LaunchDarklyException("Client initialization requires a valid evaluation context (" + context.d() + ")")
        )
      }

      val logger = z_2.E(clientConfig)
      val startFuture = x_2()
      // Setup runs under this lock. A later call finds z_2.E already set and returns the existing
      // "default" instance without building new clients.
      val deferredContext = synchronized(z_2.I) {
        if (z_2.E != null) {
          logger.warn("LDClient.init() was called more than once! returning primary instance.")
          return@l1 b0_2(1, z_2.E["default"])
        }

        z_2.G = f_2(logger)

        z_2.F = d_2(application, z_2.G, logger)

        val contextRepository = f0_2(application, logger)
        val persistence = p_2(contextRepository, logger)
        z_2.H = ContextModifier(persistence)
        PersistenceMigration.migrate(contextRepository, logger)
        val initialContext = z_2.H.modifyContext(context, logger)

        val newClientMap = HashMap<String, z_2>()
        for (entry in map.entries) {
          val name = entry.key
          val credential = entry.value
          try {
            val flagManager = f0_2(persistence, credential)
            val instance = z_2(z_2.F, z_2.G, flagManager, initialContext, clientConfig, credential, name)

            newClientMap.put(name, instance)
            // Only the client whose credential matches the "default" entry becomes ldClient. Other
            // clients are kept only in the map.
            if (credential == clientConfig.a["default"]) {
              ldClient = instance
            }
          } catch (e: LaunchDarklyException) {
            // A failure for any credential abandons newClientMap, so z_2.E is not assigned.
            // Leaving the lambda also releases the lock.
            startFuture.c(e)
            return@l1 startFuture
          }
        }

        z_2.E = newClientMap
        initialContext
      }

      // Starts at the number of credentials, which is one with the single "default" entry.
      val count = AtomicInteger(clientConfig.a.size)

      val initListener = y_2(count, startFuture, ldClient)

      // An identify event is queued only for clients whose d(initListener) call returns true.
      for (clientInstance in z_2.E.values) {
        if (clientInstance.C.d(initListener)) {
          val timestamp = System.currentTimeMillis()
          val createdEvent = IdentifyEvent(timestamp, deferredContext)
          val eventProcessor = clientInstance.B.A
          // A closed processor gets no event. A full queue drops the event, and overflowReported
          // limits the warning to once per processor.
          if (!eventProcessor.closed.get()) {
            val identifyEvent = EventMessage(MessageType.EVENT, createdEvent, false)
            if (!eventProcessor.queue.offer(identifyEvent)) {
              if (!eventProcessor.overflowReported) {
                eventProcessor.overflowReported = true
                eventProcessor.logger.warn(
                  "Events are being produced faster than they can be processed; some events will be dropped"
                )
              }
            }
          }
        }
      }

      return@l1 startFuture
    }

    ldClient = try {
      callbackFuture.get(INIT_TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS) as z_2?
    } catch (e: InterruptedException) {
      z_2.o().error(e, "Exception during Client initialization: {}")
      z_2.o().debug(ExceptionText.traceOf(e))
      // Every failure path falls back to the "default" entry of z_2.E, or null if there is none.
      z_2.E["default"]
    } catch (e: ExecutionException) {
      z_2.o().error(e, "Exception during Client initialization: {}")
      z_2.o().debug(ExceptionText.traceOf(e))
      z_2.E["default"]
    } catch (e: TimeoutException) {
      val msg ="Client did not successfully initialize within {} seconds. " +
              "It could be taking longer than expected to start up"
      (z_2.o().channel as LogChannel).log(LogLevel.WARN, msg, INIT_TIMEOUT_SECONDS)
      z_2.E["default"]
    }

    // If client is null, isEnabled gets null for every remote flag before orFalse.
    client = ldClient

  }


  /**
   * Returns true if the flag is enabled, otherwise false. Returns false if the flag doesn't exist.
   * @param flagName the flag
   */
  fun isEnabled(flagName: String): Boolean {
    return if (flagName in remoteFlagNames) {
      client?.a(flagName).orFalse()
    }  else {
      // getBoolean throws ClassCastException if putValue stored a non-Boolean value under this
      // name.
      prefs.getBoolean(flagName, false)
    }
  }

  /**
   * Int, Boolean, Long and String keep their type, and anything else is stored as its toString()
   * text. apply() updates memory at once and writes to disk later.
   */
  fun putValue(value: Any, flagName: String) {
    when (value) {
      is Int -> prefs.edit().putInt(flagName, value).apply()
      is Boolean -> prefs.edit().putBoolean(flagName, value).apply()
      is Long -> prefs.edit().putLong(flagName, value).apply()
      is String -> prefs.edit().putString(flagName, value).apply()
      else -> prefs.edit().putString(flagName, value.toString()).apply()
    }
  }

  fun putBoolean(flagName: String, enabled: Boolean) {
    prefs.edit().putBoolean(flagName, enabled).apply()
  }
}
