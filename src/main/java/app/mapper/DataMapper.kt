/*
 * Converts data between shapes for a chat, home-feed and telemetry app, and also provides several
 * small platform helpers. Static parsers turn Gson JsonObjects into RUM event types. Each parser
 * rethrows low-level read errors as JsonParseException, and the parsers nest, so a whole event is
 * built from many sub-parsers. Chat mappers move messages and participants between network DTOs,
 * domain models and stored entities, and the instance-side participant mapper and the static
 * mapGuardian call each other for nested guardians. The companion's renderScript field is shared
 * state that must be set before blurBitmap runs, and setCornerRadius always finishes by calling
 * updatePadding.
 */
package app.mapper

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import androidx.cardview.widget.CardView
import app.attachment.AttachmentType
import app.attachment.AttachmentType2
import app.attachment.AttachmentUI
import app.actions.SwitchingLambda
import card.CardInsets
import card.RoundRectDrawable
import clock.ClockSource
import com.branelor.chat.provider.domain.models.FlagDetails
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.domain.models.MessageAttachment
import com.branelor.chat.provider.domain.models.Reporter
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import com.branelor.chat.provider.repository.remote.models.ChatThreadMessagesDTO
import com.branelor.chat.provider.repository.remote.models.MessageDTO
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO
import com.branelor.media.home.provider.api.models.HomeSectionResponse
import com.branelor.bralario.R
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import config.ConfigProvider
import com.datadog.android.api.SdkCore
import app.core.coroutines.DimensionUtils
import entity.FlagEntity
import entity.MessageAssociation
import entity.MessageAttachmentEntity
import entity.MessageEntity
import entity.MessageWithDetails
import entity.ParticipantRecord
import entity.ReporterEntity
import events.AnyFeatureUI
import extensions.isTrue
import extensions.orFalse
import com.branelor.media.home.ui.SharedDashboard
import feed.CombinedFeedItem
import app.feed.Meta
import app.generated.switchmap.ParticipantNameFormatter
import livefeed.LiveFeedImage
import app.core.TaggedHolder
import intl.LocaleConfig
import intl.LocaleHolder
import intl.LocaleItemHolder
import intl.LocaleProvider
import locale.LocaleItem
import listener.DatadogContextListener
import locales.FeatureBridge
import menus.MenuItem
import migration.MigrationApi
import migration.MigrationStep
import model.AssignmentResourceRequest
import model.ChatMessagesPage
import model.ChatThreadModel
import model.MessageType
import model.Participant
import model.ResourceType
import model.TranslationEntity
import androidx.navigation.NavController as NavController2
import plugin.SdkInitializer
import rum.ActionList
import rum.ActionSource
import rum.CellularDetails
import rum.CellularInfo
import rum.ConnectionType
import rum.Connectivity
import rum.ContextInfo
import rum.DdInfo
import rum.DdSession
import rum.DeviceInfo
import rum.DisplayInfo
import rum.DownloadInfo
import rum.LongTaskEvent
import rum.LongTaskSession
import rum.LongTaskUser
import rum.OsInfo
import rum.ProviderInfo
import rum.RedirectInfo
import rum.ResourceEvent
import rum.ResourceEventSession
import rum.ResourceOsInfo
import rum.ResourceUser
import rum.RumParsers
import rum.SslInfo
import rum.SyntheticsInfo
import rum.SyntheticsResult
import rum.ViewInfo
import rum.ViewResource
import rum.ViewSnapshot
import sdk.SdkCallbacks
import sources.LocaleSource
import state.ChatStateHolder
import storage.BatchId
import storage.BatchSink
import com.datadog.android.api.context.DatadogContext
import util.StringUtils
import java.util.Calendar
import java.util.Locale
import kotlin.math.ceil
import app.flags3.EmptyResult
import app.flow.callback.AppIdFetchContinuation
import app.flow.callback.TokenFetchContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

/**
 * The class implements many unrelated interfaces, so one object serves as clock, locale source,
 * batch sink, SDK hook and chat mapper. Instance state is held only in the companion's two static
 * fields.
 */
class DataMapper :
    ChatStateHolder,
    SdkCallbacks,
    BatchSink,
    ClockSource,
    LocaleSource,
    LocaleProvider,
    SdkInitializer,
    ConfigProvider,
    DatadogContextListener {

    companion object {
        /**
         * This is a plain mutable static with no synchronization. Readers get whatever reference
         * was last stored, or null.
         */
        @JvmField
        var instance: DataMapper? = null

        /**
         * blurBitmap passes this context to every Allocation and to the blur script. It must
         * therefore hold a live RenderScript before any blur is requested.
         */
        @JvmField
        var renderScript: RenderScript? = null

        /**
         * Turns a stored participant record into the domain model field by field. A null record
         * yields empty strings and translateMessages false. guardians is always empty because the
         * record keeps only the wards string.
         */
        @JvmStatic
        fun toParticipantModel(participant: ParticipantRecord?): Participant {
            return Participant(
                id = participant?.participantId.orEmpty(),
                userId = participant?.userId.orEmpty(),
                firstName = participant?.firstName.orEmpty(),
                lastName = participant?.lastName.orEmpty(),
                email = participant?.email.orEmpty(),
                avatarUrl = participant?.avatarUrl.orEmpty(),
                participantType = participant?.participantType.orEmpty(),
                guardians = emptyList(),
                wards = participant?.wards.orEmpty(),
                translateMessages = participant?.translateMessages.orFalse()
            )
        }

        /**
         * Returns the determinant of the 2x2 matrix with rows (a, b) and (c, d). For example, a=2,
         * b=1, c=3, d=4 gives 2*4 - 1*3 = 5. A zero result means the two rows are linearly
         * dependent.
         */
        @JvmStatic
        fun determinant(a: Float, b: Float, c: Float, d: Float) = a * d - b * c

        @JvmStatic
        fun parseViewSnapshot(jsonObject: JsonObject) = try {
            ViewSnapshot(
                jsonObject.get("id").asString,
                jsonObject.get("referrer")?.asString,
                jsonObject.get("url").asString,
                jsonObject.get("name")?.asString,
                jsonObject.get("in_foreground")?.asBoolean
            )
        } catch (e: IllegalStateException) {
            // The message names "View" because this snapshot shares its wording with parseView and
            // parseViewResource. The message alone does not tell which of the three parsers
            // failed.
            throw JsonParseException("Unable to parse json into type View", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type View", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type View", e)
        }

        @JvmStatic
        fun parseActionList(jsonObject: JsonObject) = try {
            ActionList(
                jsonObject.get("id").asJsonArray.let { it.map { jsonElement -> jsonElement.asString } }
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Action", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Action", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Action", e)
        }

        @JvmStatic
        fun parseCellularInfo(jsonObject: JsonObject) = try {
            CellularInfo(
                jsonObject.get("technology")?.asString,
                jsonObject.get("carrier_name")?.asString
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Cellular", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Cellular", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Cellular", e)
        }

        @JvmStatic
        fun parseContext(jsonObject: JsonObject) = try {
            ContextInfo(
                jsonObject.entrySet().associateTo(LinkedHashMap<String, Any?>()) { entry -> entry.key to entry.value }
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Context", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Context", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Context", e)
        }

        @JvmStatic
        fun parseDdSession(jsonObject: JsonObject) = try {
            DdSession(
                jsonObject.get("plan")?.asString?.let {
                    RumParsers.parsePlan(it)
                }
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type DdSession", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type DdSession", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type DdSession", e)
        }

        @JvmStatic
        fun parseLongTaskSession(jsonObject: JsonObject) = try {
            LongTaskSession(
                jsonObject.get("id").asString,
                jsonObject.get("type").asString.let {
                    RumParsers.parseLongTaskSessionType(it)
                },
                jsonObject.get("has_replay")?.asBoolean
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type LongTaskEventSession", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type LongTaskEventSession", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type LongTaskEventSession", e)
        }

        @JvmStatic
        fun parseOs(jsonObject: JsonObject) = try {
            OsInfo(
                jsonObject.get("name").asString,
                jsonObject.get("version").asString,
                jsonObject.get("version_major").asString
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Os", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Os", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Os", e)
        }

        @JvmStatic
        fun parseSynthetics(jsonObject: JsonObject) = try {
            SyntheticsInfo(
                jsonObject.get("test_id").asString,
                jsonObject.get("result_id").asString,
                jsonObject.get("injected")?.asBoolean
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Synthetics", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Synthetics", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Synthetics", e)
        }

        @JvmStatic
        fun parseView(jsonObject: JsonObject) = try {
            ViewInfo(
                jsonObject.get("id").asString,
                jsonObject.get("referrer")?.asString,
                jsonObject.get("url").asString,
                jsonObject.get("name")?.asString
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type View", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type View", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type View", e)
        }

        @JvmStatic
        fun parseLongTaskEvent(jsonObject: JsonObject) = try {
            LongTaskEvent(
                jsonObject.get("date").asLong,
                jsonObject.get("application").asJsonObject.let {
                    RumParsers.parseLongTaskApplication(it)
                },
                jsonObject.get("service")?.asString,
                jsonObject.get("version")?.asString,
                jsonObject.get("session").asJsonObject.let {
                    parseLongTaskSession(it)
                },
                jsonObject.get("source")?.asString?.let { read ->
                    enumValues<LongTaskEvent.Source>().first { source ->
                        source.jsonValue == read
                    }
                },
                jsonObject.get("view").asJsonObject.let {
                    parseView(it)
                },
                jsonObject.get("usr")?.asJsonObject?.let {
                    LongTaskUser.fromJson(it)
                },
                jsonObject.get("connectivity")?.asJsonObject?.let {
                    RumParsers.parseLongTaskConnectivity(it)
                },
                jsonObject.get("display")?.asJsonObject?.let {
                    RumParsers.parseLongTaskDisplay(it)
                },
                jsonObject.get("synthetics")?.asJsonObject?.let {
                    parseSynthetics(it)
                },
                jsonObject.get("ci_test")?.asJsonObject?.let {
                    RumParsers.parseLongTaskCiTest(it)
                },
                jsonObject.get("os")?.asJsonObject?.let {
                    parseOs(it)
                },
                jsonObject.get("device")?.asJsonObject?.let {
                    RumParsers.parseLongTaskDevice(it)
                },
                jsonObject.get("_dd").asJsonObject.let {
                    RumParsers.parseLongTaskDd(it)
                },
                jsonObject.get("context")?.asJsonObject?.let {
                    parseContext(it)
                },
                jsonObject.get("action")?.asJsonObject?.let {
                    parseActionList(it)
                },
                jsonObject.get("long_task").asJsonObject.let {
                    RumParsers.parseLongTask(it)
                }
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type LongTaskEvent", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type LongTaskEvent", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type LongTaskEvent", e)
        }

        @JvmStatic
        fun parseActionSource(jsonObject: JsonObject) = try {
            ActionSource(
                jsonObject.get("id").asJsonArray.let { it.map { jsonElement -> jsonElement.asString } }
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Action", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Action", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Action", e)
        }

        @JvmStatic
        fun parseCellularDetails(jsonObject: JsonObject) = try {
            CellularDetails(
                jsonObject.get("technology")?.asString,
                jsonObject.get("carrier_name")?.asString
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Cellular", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Cellular", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Cellular", e)
        }

        @JvmStatic
        fun parseConnectivity(jsonObject: JsonObject) = try {
            Connectivity(
                jsonObject.get("status").asString.let {
                    RumParsers.parseConnectivityStatus(it)
                },
                jsonObject.get("interfaces").asJsonArray.map { read ->
                    enumValues<ConnectionType>().first { cellular ->
                        cellular.jsonValue == read.asString
                    }
                },
                jsonObject.get("cellular")?.asJsonObject?.let { cellular ->
                    parseCellularDetails(cellular)
                }
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Connectivity", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Connectivity", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Connectivity", e)
        }

        @JvmStatic
        fun parseDd(jsonObject: JsonObject) = try {
            DdInfo(
                jsonObject.get("session")?.asJsonObject?.let {
                    RumParsers.parseDdSessionInfo(it)
                },
                jsonObject.get("browser_sdk_version")?.asString,
                jsonObject.get("span_id")?.asString,
                jsonObject.get("trace_id")?.asString,
                jsonObject.get("rule_psr")?.asNumber,
                jsonObject.get("discarded")?.asBoolean
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Dd", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Dd", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Dd", e)
        }

        @JvmStatic
        fun parseDevice(jsonObject: JsonObject) = try {
            DeviceInfo(
                jsonObject.get("type").asString.let {
                    RumParsers.parseDeviceType(it)
                },
                jsonObject.get("name")?.asString,
                jsonObject.get("model")?.asString,
                jsonObject.get("brand")?.asString,
                jsonObject.get("architecture")?.asString
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Device", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Device", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Device", e)
        }

        @JvmStatic
        fun parseDisplay(jsonObject: JsonObject) = try {
            DisplayInfo(
                jsonObject.get("viewport")?.asJsonObject?.let {
                    RumParsers.parseViewport(it)
                }
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Display", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Display", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Display", e)
        }

        @JvmStatic
        fun parseDownload(jsonObject: JsonObject) = try {
            DownloadInfo(
                jsonObject.get("duration").asLong,
                jsonObject.get("start").asLong
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Download", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Download", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Download", e)
        }

        @JvmStatic
        fun parseOsInfo(jsonObject: JsonObject) = try {
            ResourceOsInfo(
                jsonObject.get("name").asString,
                jsonObject.get("version").asString,
                jsonObject.get("version_major").asString
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Os", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Os", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Os", e)
        }

        @JvmStatic
        fun parseProvider(jsonObject: JsonObject) = try {
            ProviderInfo(
                jsonObject.get("domain")?.asString,
                jsonObject.get("name")?.asString,
                jsonObject.get("type")?.asString?.let {
                    RumParsers.parseProviderType(it)
                }
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Provider", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Provider", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Provider", e)
        }

        @JvmStatic
        fun parseRedirect(jsonObject: JsonObject) = try {
            RedirectInfo(
                jsonObject.get("duration").asLong,
                jsonObject.get("start").asLong
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Redirect", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Redirect", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Redirect", e)
        }

        @JvmStatic
        fun parseResourceEventSession(jsonObject: JsonObject) = try {
            ResourceEventSession(
                jsonObject.get("id").asString,
                jsonObject.get("type").asString.let {
                    RumParsers.parseResourceSessionType(it)
                },
                jsonObject.get("has_replay")?.asBoolean
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type ResourceEventSession", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type ResourceEventSession", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type ResourceEventSession", e)
        }

        @JvmStatic
        fun parseSsl(jsonObject: JsonObject) = try {
            SslInfo(
                jsonObject.get("duration").asLong,
                jsonObject.get("start").asLong
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Ssl", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Ssl", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Ssl", e)
        }

        @JvmStatic
        fun parseSyntheticsResult(jsonObject: JsonObject) = try {
            SyntheticsResult(
                jsonObject.get("test_id").asString,
                jsonObject.get("result_id").asString,
                jsonObject.get("injected")?.asBoolean
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Synthetics", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Synthetics", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Synthetics", e)
        }

        @JvmStatic
        fun parseViewResource(jsonObject: JsonObject) = try {
            ViewResource(
                jsonObject.get("id").asString,
                jsonObject.get("referrer")?.asString,
                jsonObject.get("url").asString,
                jsonObject.get("name")?.asString
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type View", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type View", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type View", e)
        }

        @JvmStatic
        fun parseResourceEvent(jsonObject: JsonObject) = try {
            ResourceEvent(
                jsonObject.get("date").asLong,
                jsonObject.get("application").asJsonObject.let {
                    RumParsers.parseResourceApplication(it)
                },
                jsonObject.get("service")?.asString,
                jsonObject.get("version")?.asString,
                jsonObject.get("session").asJsonObject.let {
                    parseResourceEventSession(it)
                },
                jsonObject.get("source")?.asString?.let {
                    RumParsers.parseResourceSource(it)
                },
                jsonObject.get("view").asJsonObject.let {
                    parseViewResource(it)
                },
                jsonObject.get("usr")?.asJsonObject?.let {
                    ResourceUser.fromJsonObject(it)
                },
                jsonObject.get("connectivity")?.asJsonObject?.let {
                    parseConnectivity(it)
                },
                jsonObject.get("display")?.asJsonObject?.let {
                    parseDisplay(it)
                },
                jsonObject.get("synthetics")?.asJsonObject?.let {
                    parseSyntheticsResult(it)
                },
                jsonObject.get("ci_test")?.asJsonObject?.let {
                    RumParsers.parseResourceCiTest(it)
                },
                jsonObject.get("os")?.asJsonObject?.let {
                    parseOsInfo(it)
                },
                jsonObject.get("device")?.asJsonObject?.let {
                    parseDevice(it)
                },
                jsonObject.get("_dd").asJsonObject.let {
                    parseDd(it)
                },
                jsonObject.get("context")?.asJsonObject?.let {
                    RumParsers.parseResourceContext(it)
                },
                jsonObject.get("action")?.asJsonObject?.let {
                    parseActionSource(it)
                },
                jsonObject.get("resource").asJsonObject.let {
                    RumParsers.parseResource(it)
                }
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type ResourceEvent", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type ResourceEvent", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type ResourceEvent", e)
        }

        @JvmStatic
        fun toAttachmentKind(fileType: AttachmentType2) = when (fileType) {
            AttachmentType2.IMAGE -> AttachmentType.IMAGE
            AttachmentType2.AUDIO -> AttachmentType.AUDIO
            AttachmentType2.LINK -> AttachmentType.LINK
            else -> AttachmentType.FILE
        }

        @JvmStatic
        fun findFileType(fileType: String): AttachmentType2 {
            AttachmentType2.values().forEach {
                if (it.extensions.contains(fileType)) {
                    return it
                }
            }
            return AttachmentType2.UNDEFINED
        }

        @JvmStatic
        fun isSupportedExtension(extension: String): Boolean {
            AttachmentType2.values().forEach {
                if (it.extensions
                        .filterNot { type ->
                            findFileType(type).let { fileType ->
                                fileType == AttachmentType2.LINK || fileType == AttachmentType2.UNDEFINED
                            }
                        }
                        .contains(extension)
                ) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun openAttachment(controller: NavController2, attachments: List<AttachmentUI>, position: Int) {
            val args = Bundle()
            args.putParcelableArray("attachments", attachments.toTypedArray())
            args.putInt("position", position)
            controller.navigate(R.id.attachment_graph, args, null, null)
        }

        // Runs the collected clean-up actions; the first failure is rethrown with later ones suppressed.
        @JvmStatic
        suspend inline fun invokeAll(mapper: DataMapper, method: List<*>, controller: MigrationApi) {
            // cleanUps starts empty and is passed inside the MigrationStep. Only actions that
            // update adds to the list run afterwards, in list order.
            val cleanUps = ArrayList<suspend () -> Unit>()
            controller.update(MigrationStep(method, cleanUps, null))

            // Holds the first failure seen. A failure does not stop the loop, so every collected
            // action is attempted.
            var proxy: Throwable? = null
            cleanUps.forEach {
                try {
                    it.invoke()
                } catch (e: Throwable) {
                    // Suppose three actions run and the second and third throw A and B. A becomes
                    // proxy, B is added as suppressed to A, and A is thrown after the loop.
                    proxy = if (proxy == null) {
                        e
                    } else {
                        proxy?.addSuppressed(e)
                        proxy
                    }
                }
            }

            proxy?.let {
                throw it
            }
        }

        // Triangle area from three (x, y) points via the shoelace formula.
        @JvmStatic
        fun triangleArea(xy: FloatArray): Float {
            // xy must hold at least six floats, ordered x0, y0, x1, y1, x2, y2. For (0,0), (4,0),
            // (0,3) this gives (4*3 + 0 + 0 - 0 - 0 - 0) * 0.5 = 6. Points listed in clockwise
            // order produce a negative value, which the next line flips.
            val area = (xy[2] * xy[5] + (xy[1] * xy[4] + xy[0] * xy[3]) -
                    xy[3] * xy[4] - xy[1] * xy[2] - xy[0] * xy[5]) * 0.5f
            return if (area < 0.0f) -area else area
        }

        @JvmStatic
        fun blurBitmap(src: Bitmap, radius: Int) {
            val inputAllocation = Allocation.createFromBitmap(renderScript, src)
            val outAllocation = Allocation.createTyped(renderScript, inputAllocation.type)
            val intrinsicBlur =
                ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript)).apply {
                    setRadius(radius.toFloat())
                    setInput(inputAllocation)
                }
            // Runs the blur from the input allocation into outAllocation. Only then does copyTo
            // write the result back into src.
            intrinsicBlur.forEach(outAllocation)
            outAllocation.copyTo(src)
            // All three native objects are released after the copy. Destroying one earlier would
            // leave nothing to read the result from.
            inputAllocation.destroy()
            outAllocation.destroy()
            intrinsicBlur.destroy()
        }

        @JvmStatic
        fun mapLocales(frameworkLocales: ArrayList<FeatureBridge>): ArrayList<LocaleItem> {
            return frameworkLocales.mapTo(ArrayList(frameworkLocales.size)) {
                val tag = it.tag
                val locale =
                    if (it.language == Locale("zh").language) {
                        // The country is lowercased with Locale.ROOT, so the comparison with "cn"
                        // and "tw" does not depend on the device locale.
                        val region = it.country.lowercase(Locale.ROOT)
                            .let { countryCode -> if (countryCode == "cn" || countryCode == "tw") countryCode else null }
                            ?: "cn"
                        "${it.language}-$region"
                    } else {
                        it.language
                    }
                LocaleItem(tag, locale)
            }
        }

        @JvmStatic
        fun mapHomeSection(response: HomeSectionResponse?): SharedDashboard {
            val events =
                response?.home?.events?.map {
                    // Becomes true when the letters of the formatted start and end dates are
                    // equal, meaning the month words match. Digits are ignored, so two days in the
                    // same month compare equal.
                    val eventDateEndMonth = if ((StringUtils.dateFormatConfig().dateFormat() == "MMM d yyyy")) {
                        DimensionUtils.formatDate(it.formatted_start)
                            .filter { letter -> letter.isLetter() } ==
                                DimensionUtils.formatDate(
                                    it.formatted_end
                                ).filter { letter -> letter.isLetter() }
                    } else {
                        DimensionUtils.formatDate(
                            it.formatted_start
                        )
                            .filter { letter -> letter.isLetter() } ==
                                DimensionUtils.formatDate(
                                    it.formatted_end
                                ).filter { letter -> letter.isLetter() }
                    }

                    AnyFeatureUI(
                        eventId = StringUtils.toLongOrZero(it.id),
                        title = it.title.orEmpty(),
                        location = it.venue.orEmpty(),
                        description = it.description.orEmpty(),
                        allDay = it.all_day.orFalse(),
                        formattedStart = it.formatted_start.orEmpty(),
                        formattedEnd = it.formatted_end.orEmpty(),
                        latitude = it.latitude.orEmpty(),
                        longitude = it.longitude.orEmpty(),
                        eventDateEnd = if (
                            StringUtils.dateFormatConfig().dateFormat() == "MMM d yyyy" &&
                            eventDateEndMonth &&
                            DimensionUtils.formatDate(it.formatted_start) !=
                            DimensionUtils.formatDate(it.formatted_end)
                        ) {
                            DimensionUtils.formatDate(it.formatted_end)
                                .filter { letter -> letter.isDigit() }
                        } else {
                            DimensionUtils.formatDate(it.formatted_end)
                        },
                        eventDateStart = if (
                            (StringUtils.dateFormatConfig().dateFormat() == "MMM d yyyy")
                        ) {
                            DimensionUtils.formatDate(it.formatted_start)
                        } else if (
                            eventDateEndMonth &&
                            DimensionUtils.formatDate(
                                it.formatted_start
                            ) !=
                            DimensionUtils.formatDate(
                                it.formatted_end
                            )
                        ) {
                            DimensionUtils.formatDate(it.formatted_start)
                                .filter { letter -> letter.isDigit() }
                        } else {
                            DimensionUtils.formatDate(it.formatted_start)
                        },
                        eventTime = it.formatted_start?.let { start ->
                            DimensionUtils.formatTime(
                                start,
                                "yyyy-MM-dd HH:mm:ss",
                                false
                            )
                        } +
                                " - " +
                                it.formatted_end?.let { end ->
                                    DimensionUtils.formatTime(
                                        end,
                                        "yyyy-MM-dd HH:mm:ss",
                                        false
                                    )
                                },
                        customSectionId = StringUtils.toLongOrZero(it.custom_section_id)
                    )
                }.orEmpty()

            // Each feed entry is built with apply on a fresh CombinedFeedItem. Numeric strings go
            // through toLongOrZero and toIntOrZero, so an unparseable id becomes 0.
            // liveFeedImages, unlike the other fields, stays null when the source list is absent.
            val valsaLin =
                response?.home?.valsaLin?.map {
                    CombinedFeedItem().apply {
                        feedId = StringUtils.toLongOrZero(it.id)
                        title = it.title.orEmpty()
                        content = it.content.orEmpty()
                        contentText = it.content_text.orEmpty()
                        status = it.status.orEmpty()
                        timeAgo = it.time_ago.orEmpty()
                        author = it.author.orEmpty()
                        authorAvatar = it.author_avatar.orEmpty()
                        coverImage = it.cover_image.orEmpty()
                        link = it.link.orEmpty()
                        source = it.source.orEmpty()
                        liveFeedImages = it.live_feed_images?.map { image ->
                            LiveFeedImage(
                                StringUtils.toLongOrZero(image.id),
                                image.url.orEmpty(),
                                image.altText.orEmpty(),
                                StringUtils.toIntOrZero(image.height),
                                StringUtils.toIntOrZero(image.width)
                            )
                        }
                        galleryImages = it.gallery_images.orEmpty()
                        imageLarge = it.image_large.orEmpty()
                    }
                }.orEmpty()

            val menu = response?.home?.menus?.map {
                // Parses the menu's name into a Calendar. When this returns null, the month and
                // weekday fields below fall back to empty strings.
                val calendar = StringUtils.toCalendar(it.name)
                // The month and weekday are short display names in the device's default locale at
                // mapping time, so they follow the user's language.
                MenuItem(
                    menuId = StringUtils.toLongOrZero(it.id),
                    name = it.name.orEmpty(),
                    breakfast = it.breakfast.orEmpty(),
                    lunch = it.lunch.orEmpty(),
                    dinner = it.dinner.orEmpty(),
                    date = it.date.orEmpty(),
                    monthForMenu = calendar?.getDisplayName(
                        Calendar.MONTH,
                        Calendar.SHORT,
                        Locale.getDefault()
                    ).orEmpty(),
                    dayOfWeekForMenu = calendar?.getDisplayName(
                        Calendar.DAY_OF_WEEK,
                        Calendar.SHORT,
                        Locale.getDefault()
                    ).orEmpty(),
                    dayOfMonthForMenu = calendar?.get(Calendar.DAY_OF_MONTH).toString()
                )
            }.orEmpty()

            // The school name and logo URL default to empty strings when either the meta block or
            // the field is missing.
            val meta = Meta(
                response?.meta?.schoolName.orEmpty(),
                response?.meta?.logoUrl.orEmpty()
            )

            // The arguments are positional and must stay in the order events, feed items, menus,
            // meta.
            return SharedDashboard(events, valsaLin, menu, meta)
        }

        @JvmStatic
        fun toMessageEntity(response: Message) =
            MessageEntity(
                localId = 0L,
                messageId = response.deliveryId.takeIf { it.isNotEmpty() } ?: response.id,
                remoteId = response.id,
                chatThreadId = response.chatThreadId,
                content = response.content,
                createdAt = response.createdAt,
                createdBy = response.createdBy.userId,
                attachments = response.messageAttachments.map {
                    MessageAttachmentEntity(
                        it.id,
                        it.altText,
                        it.fileName,
                        it.mimeType,
                        it.url,
                        it.isFlagged
                    )
                },
                messageAssociation = with(response.association) {
                    MessageAssociation(
                        id,
                        description,
                        type.name
                    )
                },
                status = response.status,
                flagged = response.isFlagged,
                flagId = response.flagDetails.messageFlagId,
                flagInformation = FlagEntity(
                    id = response.flagDetails.messageFlagId,
                    status = response.flagDetails.status,
                    reportedAt = response.flagDetails.resolvedAt,
                    resolutionType = response.flagDetails.resolutionType,
                    reportedBy = with(response.flagDetails.reportedBy) {
                        ReporterEntity(
                            id,
                            firstName,
                            lastName,
                            friendlyId,
                            userId,
                        )
                    }
                ),
                messageType = when (response.messageType) {
                    MessageType.MESSAGE_TYPE_BROADCAST -> "MESSAGE_TYPE_BROADCAST"
                    else -> "MESSAGE_TYPE_DEFAULT"
                },
                visibility = response.visibility,
                translationContent = response.translation.content,
                translationLanguage = response.translation.language
            )

        /**
         * Reverses toMessageEntity: remoteId becomes id and messageId becomes deliveryId. A
         * message first stored with an empty deliveryId therefore comes back with deliveryId equal
         * to its id. A null argument produces a message made of empty strings, zeros and false.
         */
        @JvmStatic
        fun toMessageModel(details: MessageWithDetails?) =
            Message(
                id = details?.message?.remoteId.orEmpty(),
                deliveryId = details?.message?.messageId.orEmpty(),
                chatThreadId = details?.message?.chatThreadId.orEmpty(),
                createdAt = details?.message?.createdAt.orEmpty(),
                createdBy = toParticipantModel(details?.participant),
                messageAttachments = details?.message?.attachments.orEmpty()
                    .map { att ->
                        MessageAttachment(
                            att.id,
                            att.altText,
                            att.fileName,
                            att.mimeType,
                            att.url,
                            att.flagged
                        )
                    },
                content = details?.message?.content.orEmpty(),
                association = AssignmentResourceRequest(
                    id = details?.message?.messageAssociation?.id.orEmpty(),
                    description = details?.message?.messageAssociation?.description.orEmpty(),
                    type = runCatching {
                        // valueOf throws for an empty or unknown name, and runCatching turns that
                        // failure into RESOURCE_TYPE_UNSPECIFIED.
                        ResourceType.valueOf(details?.message?.messageAssociation?.type.orEmpty())
                    }.getOrDefault(
                        ResourceType.RESOURCE_TYPE_UNSPECIFIED
                    )
                ),
                status = StringUtils.toIntOrZero(details?.message?.status),
                isFlagged = details?.message?.flagged.orFalse(),
                flagDetails = FlagDetails(
                    Reporter(
                        details?.message?.flagInformation?.reportedBy?.id.orEmpty(),
                        details?.message?.flagInformation?.reportedBy?.firstName.orEmpty(),
                        details?.message?.flagInformation?.reportedBy?.friendlyId.orEmpty(),
                        details?.message?.flagInformation?.reportedBy?.lastName.orEmpty(),
                        details?.message?.flagInformation?.reportedBy?.userId.orEmpty()
                    ),
                    details?.message?.flagInformation?.status.orEmpty(),
                    details?.message?.flagId.orEmpty(),
                    details?.message?.flagInformation?.reportedAt.orEmpty(),
                    details?.message?.flagInformation?.resolutionType.orEmpty()
                ),
                messageType = if (details?.message?.messageType.orEmpty() == "MESSAGE_TYPE_BROADCAST") {
                    MessageType.MESSAGE_TYPE_BROADCAST
                } else {
                    MessageType.MESSAGE_TYPE_DEFAULT
                },
                hasUnreadMessage = computeHasUnread(details),
                visibility = details?.message?.visibility.orEmpty(),
                translation = TranslationEntity(
                    details?.message?.translationContent.orEmpty(),
                    details?.message?.translationLanguage.orEmpty()
                )
            )

        /**
         * Returns false when there are no read receipts. Otherwise it returns true when every
         * receipt from a user other than the message's participant has a readAt later than the
         * message's creation time, converted to millis.
         */
        private fun computeHasUnread(details: MessageWithDetails?): Boolean {
            val reads = details?.readReceipts ?: return false
            if (reads.isEmpty()) return false

            // Receipts from the participant themselves are excluded. If only their receipts exist,
            // others is empty and the result is true.
            val others = reads.filter { it.userId != details.participant?.userId.orEmpty() }
            // Suppose createdAt converts to 1000 and others read at 1500 and 900. Then the second
            // receipt fails the check and the result is false. If both read after 1000, the result
            // is true.
            return others.isEmpty() || others.all {
                it.readAt > StringUtils.toLongOrZero(StringUtils.parseDateMillis(details.message?.createdAt))
            }
        }

        @JvmStatic
        fun toParticipantEntity(
            threadId: String,
            participant: Participant,
            participants: List<Participant>
        ): ParticipantRecord {
            return ParticipantRecord(
                participant.userId,
                threadId,
                participant.id,
                participant.firstName,
                participant.lastName,
                participant.email,
                participant.avatarUrl,
                participant.participantType,
                participant.wards.takeIf { it.isNotEmpty() }
                    ?: if (participant.participantType == "PARTICIPANT_TYPE_GUARDIAN") {
                        // This check accepts only "PARTICIPANT_TYPE_GUARDIAN". The DTO mapper
                        // toParticipant also accepts "guardian".
                        participants
                            .filter {
                                participant.id in it.guardians.map { guardian -> guardian.id }
                            }
                            .takeIf { it.isNotEmpty() }
                            ?.joinToString()
                            .orEmpty()
                    } else {
                        ""
                    },
                participant.translateMessages
            )
        }

        /**
         * Delegates to the instance mapper with an empty sibling list. A guardian's wards can then
         * come only from the guardian's own wards field, and nested guardians are mapped
         * recursively in the same way.
         */
        @JvmStatic
        fun mapGuardian(mapper: DataMapper, dto: ParticipantDTO?): Participant = mapper.toParticipant(dto, emptyList())
    }

    override fun onAttach(context: Context) {}

    /**
     * Builds a one-entry config from the device's default locale at call time. Later changes to
     * the default locale show up only in later calls.
     */
    override fun buildLocaleConfig(): LocaleConfig {
        return LocaleConfig(listOf(LocaleItemHolder(LocaleHolder(Locale.getDefault()))))
    }

    /**
     * Wall-clock time, which can jump when the user or the network changes the system clock.
     */
    override fun getWallTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Returns the same wall-clock source as getWallTimeMillis, so the two values can be compared
     * directly.
     */
    override fun getSystemTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    override fun handleBatch(batchId: BatchId, callback: (Any?) -> Unit) {
    }

    /**
     * holder.first must be a RoundRectDrawable and holder.second a CardView, otherwise the casts
     * throw ClassCastException. The drawable is touched only when the radius or either padding
     * flag differs from its current state. Padding is recomputed in every case.
     */
    fun setCornerRadius(holder: TaggedHolder, radius: Float) {
        val drawable = holder.first as RoundRectDrawable
        val useCompatPadding = (holder.second as CardView).useCompatPadding
        val preventCornerOverlap = (holder.second as CardView).preventCornerOverlap
        if (radius != drawable.cornerRadius || drawable.useCompatPadding != useCompatPadding ||
            drawable.preventCornerOverlap != preventCornerOverlap
        ) {
            drawable.cornerRadius = radius
            drawable.useCompatPadding = useCompatPadding
            drawable.preventCornerOverlap = preventCornerOverlap
            // Recomputes the drawable's bounds after the radius or flags change, then invalidates
            // it so the new shape is redrawn.
            drawable.refreshBounds(null)
            drawable.invalidateSelf()
        }
        updatePadding(holder)
    }

    /**
     * This is a third wall-clock reading, taken from the same source as the other two time
     * methods.
     */
    override fun getCurrentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Without compat padding, all four sides get 0. With it, the insets come from the drawable's
     * radius, its max elevation and the card's corner-overlap flag. Each inset is rounded up, so a
     * horizontal inset of 3.2 becomes 4 px. Left equals right and top equals bottom.
     */
    fun updatePadding(holder: TaggedHolder) {
        if (!(holder.second as CardView).useCompatPadding) {
            holder.setCardPaddingRect(0, 0, 0, 0)
            return
        }
        val drawable = holder.first as RoundRectDrawable
        val radius = drawable.cornerRadius
        val elevation = drawable.maxElevation
        val left = ceil(
            CardInsets.horizontalInset(radius, elevation, (holder.second as CardView).preventCornerOverlap).toDouble()
        ).toInt()
        val top = ceil(
            CardInsets.verticalInset(radius, elevation, (holder.second as CardView).preventCornerOverlap).toDouble()
        ).toInt()
        holder.setCardPaddingRect(left, top, left, top)
    }

    override fun onDatadogContext(datadogContext: DatadogContext, flag: Boolean, callback: SwitchingLambda) {
    }

    override fun initializeSdk(sdkCore: SdkCore, context: Context) {
    }

    override fun setUserId(value: String) {
    }

    /**
     * SystemClock.elapsedRealtime counts milliseconds since boot, including deep sleep, and is not
     * affected by wall-clock changes. This makes it suited to measuring durations.
     */
    override fun getElapsedMillis(): Long {
        return SystemClock.elapsedRealtime()
    }

    override fun setBatchCallbacks(noBatchCallback: () -> Unit, batchCallback: (Any?, Any?) -> Unit) {
    }

    override fun getEnvironment(): String {
        return ""
    }

    /**
     * Locale.forLanguageTag does not throw on a malformed tag. It drops the ill-formed parts, so
     * "en-US" gives en_US, while a bad tag yields a partly empty locale.
     */
    override fun parseLocale(languageTag: String): LocaleHolder {
        return LocaleHolder(Locale.forLanguageTag(languageTag))
    }

    /**
     * A null dto yields an empty model. userId picks the current user among the participants; the
     * first match supplies lastMessageReadAt and translateMessages, which default to 0 and false
     * when there is no match. Participants are mapped without a sibling list, so a guardian's
     * wards come only from its own wards field.
     */
    fun toChatThread(dto: ChatThreadDTO?, userId: String) = ChatThreadModel(
        id = dto?.id.orEmpty(),
        termId = dto?.termId.orEmpty(),
        classId = dto?.classId.orEmpty(),
        channel = dto?.channel.orEmpty(),
        title = dto?.title.orEmpty(),
        attachmentCount = dto?.attachmentCount.orEmpty(),
        lastMessage = toMessage(dto?.lastMessageSent),
        participants = dto?.participants?.map {
            toParticipant(it, emptyList())
        } ?: emptyList(),
        unreadMessages = dto?.unreadMessages.isTrue(),
        unreadMessagesCount = StringUtils.toIntOrZero(dto?.unreadMessagesCount),
        totalParticipantsCount = StringUtils.toIntOrZero(dto?.totalParticipantsCount),
        flaggedMessageCount = StringUtils.toIntOrZero(dto?.flaggedMessageCount),
        createdBy = dto?.createdBy.orEmpty(),
        lastMessageReadAt = StringUtils.toLongOrZero(
            dto?.participants?.find { it.userId == userId }?.lastMessageReadAt
        ),
        translateMessages = dto?.participants?.find { it.userId == userId }?.translateMessages.isTrue(),
        showTranslateBanner = dto?.showTranslateBanner.isTrue()
    )

    /**
     * A missing meta block gives 0 total items but 1 total page. Each message and participant is
     * mapped on its own through toMessage and toParticipant, with no sibling list.
     */
    fun toChatMessages(dto: ChatThreadMessagesDTO?) = ChatMessagesPage(
        messages = dto?.messages.orEmpty().map { toMessage(it) },
        nextPageToken = dto?.nextPageToken.orEmpty(),
        previousPageToken = dto?.previousPageToken.orEmpty(),
        totalItems = dto?.meta?.totalItems?.toInt() ?: 0,
        totalPages = dto?.meta?.totalPages?.toInt() ?: 1,
        participants = dto?.participants.orEmpty().map { toParticipant(it, emptyList()) }
    )

    /**
     * status is always 3, whatever the DTO holds. Each attachment takes the message-level
     * isFlagged value rather than a flag of its own. A missing association type defaults to the
     * UNSPECIFIED name, and an unknown name fails valueOf, which runCatching turns into
     * UNSPECIFIED.
     */
    fun toMessage(dto: MessageDTO?) = Message(
        id = dto?.id.orEmpty(),
        deliveryId = dto?.deliveryId.orEmpty(),
        chatThreadId = dto?.chatThreadId.orEmpty(),
        createdAt = dto?.createdAt.orEmpty(),
        createdBy = toParticipant(dto?.createdBy, emptyList()),
        association = AssignmentResourceRequest(
            id = dto?.association?.id.orEmpty(),
            description = dto?.association?.text.orEmpty(),
            type = runCatching {
                ResourceType.valueOf(dto?.association?.type ?: "RESOURCE_TYPE_UNSPECIFIED")
            }.getOrDefault(ResourceType.RESOURCE_TYPE_UNSPECIFIED)
        ),
        messageAttachments = dto?.attachments?.map { a ->
            MessageAttachment(
                id = a?.id.orEmpty(),
                altText = a?.altText.orEmpty(),
                fileName = a?.fileName.orEmpty(),
                mimeType = a?.mimeType.orEmpty(),
                url = a?.url.orEmpty(),
                isFlagged = (dto?.isFlagged).orFalse()
            )
        } ?: emptyList(),
        content = dto?.content.orEmpty(),
        status = 3,
        isFlagged = (dto?.isFlagged).orFalse(),
        flagDetails = FlagDetails(
            Reporter(
                id = dto?.flagDetails?.reportedBy?.id.orEmpty(),
                firstName = dto?.flagDetails?.reportedBy?.firstName.orEmpty(),
                friendlyId = dto?.flagDetails?.reportedBy?.friendlyId.orEmpty(),
                lastName = dto?.flagDetails?.reportedBy?.lastName.orEmpty(),
                userId = dto?.flagDetails?.reportedBy?.userId.orEmpty()
            ),
            status = dto?.flagDetails?.status.orEmpty(),
            messageFlagId = dto?.flagDetails?.messageFlagId.orEmpty(),
            resolvedAt = dto?.flagDetails?.resolvedAt.orEmpty(),
            resolutionType = dto?.flagDetails?.resolutionType.orEmpty()
        ),
        messageType =
        when (dto?.messageType.orEmpty()) {
            "MESSAGE_TYPE_BROADCAST" -> MessageType.MESSAGE_TYPE_BROADCAST
            else -> MessageType.MESSAGE_TYPE_DEFAULT
        },
        visibility = dto?.visibility.orEmpty(),
        translation = TranslationEntity(
            content = dto?.translated?.content.orEmpty(),
            language = dto?.translated?.language.orEmpty()
        )
    )

    /**
     * Guardians are mapped through mapGuardian, which calls back into this method with an empty
     * sibling list. Wards come from the DTO's own ward names when there are any. Otherwise, for
     * either guardian type string, they are derived from the participants that name this one as a
     * guardian.
     */
    fun toParticipant(from: ParticipantDTO?, participants: List<ParticipantDTO>?) = Participant(
        id = from?.id.orEmpty(),
        userId = from?.userId.orEmpty(),
        firstName = from?.firstName.orEmpty(),
        lastName = from?.lastName.orEmpty(),
        email = from?.email.orEmpty(),
        avatarUrl = from?.avatarUrl.orEmpty(),
        participantType = from?.participantType.orEmpty(),
        guardians = from?.guardians?.map { mapGuardian(this, it) } ?: emptyList(),
        wards = if (from?.wards
                ?.map { ward -> "${ward.firstName} ${ward.lastName}" }.orEmpty().isEmpty()) {
            val participantType = from?.participantType
            if (participantType == "PARTICIPANT_TYPE_GUARDIAN" || participantType == "guardian") {
                // Keeps participants whose guardian list contains this participant's id. Their
                // names are formatted by ParticipantNameFormatter.userNameFormatter and joined
                // with ", ", and no match gives an empty string.
                participants?.filter { participant -> participant.guardians.orEmpty().any { g -> g.id == from?.id } }
                    ?.takeIf { it.isNotEmpty() }
                    ?.joinToString(transform = ParticipantNameFormatter.userNameFormatter)
                    .orEmpty()
            } else {
                ""
            }
        } else {
            // Each ward is rendered as first name, a space, then last name, and the wards are
            // joined with ", ". For example, first name X and last name Y become "X Y".
            from?.wards
                ?.map { ward -> "${ward.firstName} ${ward.lastName}" }
                .orEmpty()
                .joinToString()
        },
        lastMessageReadAt = StringUtils.toLongOrZero(from?.lastMessageReadAt),
        translateMessages = from?.translateMessages.orFalse()
    )

    /** The Firebase messaging token as a Success, or EmptyResult when the task fails or is cancelled. */
    suspend fun fetchToken(): Any? = firstTaskResult { TokenFetchContinuation(this) }

    /** The Firebase installation id as a Success, or EmptyResult when the task fails or is cancelled. */
    suspend fun fetchAppId(): Any? = firstTaskResult { AppIdFetchContinuation(this) }

    /**
     * The producer runs inside a callbackFlow, and first() returns the first value it sends, then
     * cancels the flow. Callers such as fetchToken and fetchAppId therefore receive a single
     * result per call.
     */
    private suspend fun firstTaskResult(producer: suspend ProducerScope<Any?>.() -> Unit): Any? =
        try {
            callbackFlow(producer).first()
        } catch (e: CancellationException) {
            // A failed or cancelled task cancels its producer; a cancelled caller still stops here.
            currentCoroutineContext().ensureActive()
            EmptyResult()
        }
}
