/*
 * Gathers stateless helpers on a single object that also stands in for several storage, device,
 * user and logging interfaces by returning empty or fixed values. The largest group turns Gson
 * JsonObject trees into event model types: parseActionEvent reads the top-level fields and hands
 * nested objects to the smaller parsers here or to ModelParsers, and each wrapped parser rethrows
 * Gson access failures as JsonParseException. Chat data flows from remote DTOs through
 * toChatListData and toThreadData into ChatStatusData, which toThreadItem and toThreadUI then map
 * to UI models, with toParticipantItem shared by both. The remaining helpers cover SQL query reuse
 * through the shared, lock-guarded SqlQuery.queryPool, database holder caching on a TaggedHolder,
 * JSON string escaping into a sink, SHA-256 hashing and showing one instruction dialog per tag on
 * a FragmentManager.
 */
package app.velvorio

import android.database.sqlite.SQLiteDatabase
import android.graphics.Path
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.actionparsing.ActionBuilder
import forms.ui.ActionLambda
import app.chat.ChatUI
import app.chat.ParticipantUI
import app.generated.switchmap.ParticipantNameFormatter
import app.chat.threadinfo.ChatListDataUI
import app.chat.threadinfo.ChatStatusData
import app.chat.threadinfo.ParticipantEntity
import app.chat.usecase.StringBuilderUtils
import app.database.SqlDatabaseHolder
import app.dialogs.DialogActions
import app.eventmodels.Action
import app.eventmodels.ActionEvent
import app.eventmodels.ActionEventKind
import app.eventmodels.ActionEventSession
import app.eventmodels.ActionEventSessionType
import app.eventmodels.ActionEventTarget
import app.eventmodels.Cause
import app.eventmodels.Cellular
import app.eventmodels.CiTest
import app.eventmodels.Connectivity
import app.eventmodels.Context
import app.eventmodels.DdActionTarget
import app.eventmodels.DdSession
import app.eventmodels.DdSessionInfo
import app.eventmodels.Device
import app.eventmodels.DeviceInfo
import app.eventmodels.DeviceKind
import app.eventmodels.Display
import app.eventmodels.DisplayViewport
import app.eventmodels.DisplayViewportInfo
import app.eventmodels.ErrorEventSession
import app.eventmodels.Frustration
import app.eventmodels.FrustrationType
import app.eventmodels.LongTask
import app.eventmodels.ModelParsers
import app.eventmodels.Resource
import app.eventmodels.Synthetics
import app.eventmodels.UsrInfo
import app.eventmodels.View
import app.eventmodels.jsonValue
import app.features.FeatureFlag
import app.hashing.ByteFormatters
import app.hashing.HashLogMessages
import app.io.JsonSink
import app.json.JsonEscapeTable
import app.logcategories.LogCategory
import app.logcategories.LogLevel
import app.logchannels.LogChannel
import app.logchannels.SdkStorageProvider
import app.logging.LoggedInAccountComponentsContainer
import app.owner.ContainerOwner
import app.owner.ContainerOwnerWrapper
import database.SqlQuery
import app.reporting.ReporterSink
import app.sdkcontext.DatadogContext
import app.sdkcontext.DeviceType
import app.sdkcontext.UserInfo
import app.sdklogging.LoggerHolder
import app.signals.ErrorSignal
import app.status.StatusProvider
import app.storage.StorageSink
import app.support.TaggedHolder
import app.tracking.TrackerSink
import app.ui.lifecycle.LifecycleVerifier
import app.ui.lifecycle.LifecycleVerifierLogger
import app.ui.lifecycle.LifecycleVerifierMode
import app.viewindex.ViewIndexProvider
import com.branelor.auth.provider.z.migration.repository.remote.retrofit.models.SubscriptionFlagDTO
import com.branelor.chat.provider.repository.remote.models.ChatListDTO
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.core.ui.InstructionDialog
import com.branelor.bralario.R
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import util.StringUtils

/**
 * As a Kotlin object there is exactly one instance; the JvmStatic helpers can be called from Java
 * as static methods, while the overrides at the end serve the implemented interfaces.
 */
object SqlQueryFactory :
    SdkStorageProvider,
    ViewIndexProvider,
    StatusProvider,
    StorageSink,
    TrackerSink,
    ReporterSink {
    /** DI asks for `SqlQueryFactory()`: the one instance. */
    operator fun invoke(): SqlQueryFactory = this

    /**
     * Compares each constant's jsonValue, as a string, with jsonString in declaration order and
     * returns the first match. The comparison is exact and case-sensitive, and an unmatched string
     * makes first throw NoSuchElementException, which nothing here catches.
     */
    @JvmStatic
    fun parseActionEventTypeEnum(jsonString: String) =
        ActionEventKind.values().first { it.jsonValue.toString() == jsonString }

    /**
     * Same lookup over DeviceKind: the first constant whose jsonValue string equals jsonString
     * wins, and no match throws NoSuchElementException.
     */
    @JvmStatic
    fun parseDeviceTypeEnum(jsonString: String) =
        DeviceKind.values().first { it.jsonValue.toString() == jsonString }

    /**
     * Unlike the other parsers here this one has no try block, so malformed JSON, a missing key or
     * a non-object root surfaces as the raw Gson or Kotlin exception rather than as
     * JsonParseException.
     */
    @JvmStatic
    fun parseSignalJson(jsonString: String): ErrorSignal {
        // parseString parses the whole text, and asJsonObject throws IllegalStateException when
        // the root is an array or a primitive.
        val deserializedObject = com.google.gson.JsonParser.parseString(jsonString).asJsonObject
        // All five keys are required: a missing key makes the indexer return null, and the
        // following asInt, asLong or asString call then throws NullPointerException.
        return ErrorSignal(
            signal = deserializedObject["signal"].asInt,
            timestamp = deserializedObject["timestamp"].asLong,
            signalName = deserializedObject["signal_name"].asString,
            message = deserializedObject["message"].asString,
            stacktrace = deserializedObject["stacktrace"].asString
        )
    }

    /**
     * Shared parser pattern: a required field is read with a plain dot call, so an absent key
     * throws NullPointerException; an optional field uses ?. and stays null when absent. The three
     * caught exception types are rethrown as JsonParseException with the original as cause. Here
     * name is the only field and it is required.
     */
    @JvmStatic
    fun parseActionEventTarget(jsonObject: JsonObject): ActionEventTarget {
        // Gson throws IllegalStateException when asJsonObject or asJsonArray meets a different
        // element type, numeric accessors throw NumberFormatException on non-numeric text, and an
        // absent required key gives NullPointerException.
        try {
            return ActionEventTarget(
                name = jsonObject["name"].asString
            )
        } catch (err: java.lang.IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type ActionEventActionTarget",
                err
            )
        } catch (err: java.lang.NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type ActionEventActionTarget",
                err
            )
        } catch (err: java.lang.NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type ActionEventActionTarget",
                err
            )
        }
    }

    /**
     * id and type are required; has_replay is optional and stays null when the key is absent.
     */
    @JvmStatic
    fun parseActionEventSession(jsonObject: JsonObject): ActionEventSession {
        try {
            return ActionEventSession(
                id = jsonObject["id"].asString,
                type = jsonObject["type"].asString.let { typeValue ->
                    ActionEventSessionType.values().first {
                        // Compared with == against the raw string, so spelling and case must match
                        // exactly; no match throws NoSuchElementException from first, which the
                        // catch blocks below do not wrap.
                        it.jsonValue == typeValue
                    }
                },
                hasReplay = jsonObject["has_replay"]?.asBoolean
            )
        } catch (err: java.lang.IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type ActionEventSession",
                err
            )
        } catch (err: java.lang.NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type ActionEventSession",
                err
            )
        } catch (err: java.lang.NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type ActionEventSession",
                err
            )
        }
    }

    /**
     * Both fields are optional, so an empty object gives a Cellular with two nulls; only a value
     * that is present but of the wrong shape can fail.
     */
    @JvmStatic
    fun parseCellular(jsonObject: JsonObject): Cellular {
        try {
            return Cellular(
                technology = jsonObject["technology"]?.asString,
                carrierName = jsonObject["carrier_name"]?.asString
            )
        } catch (err: java.lang.IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type Cellular",
                err
            )
        } catch (err: java.lang.NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type Cellular",
                err
            )
        } catch (err: java.lang.NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type Cellular",
                err
            )
        }
    }

    /**
     * Copies every top-level entry into a new mutable map keyed by the JSON name. The values stay
     * as Gson JsonElement instances rather than being converted to Kotlin strings or numbers, and
     * an empty object gives an empty map.
     */
    @JvmStatic
    fun parseContext(jsonObject: JsonObject): Context {
        try {
            return Context(
                jsonObject
                    .entrySet()
                    .associateTo(mutableMapOf<String, Any?>()) { (k, v) -> k to v }
            )
        } catch (err: java.lang.IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type Context",
                err
            )
        } catch (err: java.lang.NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type Context",
                err
            )
        } catch (err: java.lang.NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type Context",
                err
            )
        }
    }

    /**
     * All three fields are optional; session and action are passed to ModelParsers as objects, so
     * a present value that is not an object fails in asJsonObject and is wrapped. A
     * JsonParseException thrown inside those nested parsers is not one of the caught types and
     * passes through with its own message.
     */
    @JvmStatic
    fun parseDdSession(jsonObject: JsonObject): DdSession {
        try {
            return DdSession(
                session = jsonObject["session"]?.let {
                    ModelParsers.parseActionDdSession(it.asJsonObject)
                },
                browserSdkVersion = jsonObject["browser_sdk_version"]?.asString,
                action = jsonObject["action"]?.let {
                    ModelParsers.parseDdAction(it.asJsonObject)
                }
            )
        } catch (err: java.lang.IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type Dd",
                err
            )
        } catch (err: java.lang.NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type Dd",
                err
            )
        } catch (err: java.lang.NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type Dd",
                err
            )
        }
    }

    /**
     * selector, width and height are all optional; width and height are read with asLong, so
     * non-numeric text there throws NumberFormatException and is wrapped.
     */
    @JvmStatic
    fun parseDdActionTarget(jsonObject: JsonObject): DdActionTarget {
        try {
            return DdActionTarget(
                selector = jsonObject["selector"]?.asString,
                width = jsonObject["width"]?.asLong,
                height = jsonObject["height"]?.asLong
            )
        } catch (err: java.lang.IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type DdActionTarget",
                err
            )
        } catch (err: java.lang.NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type DdActionTarget",
                err
            )
        } catch (err: java.lang.NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type DdActionTarget",
                err
            )
        }
    }

    /**
     * type is the only required field, and its string is converted by
     * ModelParsers.parseDeviceType; name, model, brand and architecture stay null when absent.
     */
    @JvmStatic
    fun parseDevice(jsonObject: JsonObject): Device {
        try {
            return Device(
                type = ModelParsers.parseDeviceType(jsonObject["type"].asString),
                name = jsonObject["name"]?.asString,
                model = jsonObject["model"]?.asString,
                brand = jsonObject["brand"]?.asString,
                architecture = jsonObject["architecture"]?.asString
            )
        } catch (err: java.lang.IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type Device",
                err
            )
        } catch (err: java.lang.NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type Device",
                err
            )
        } catch (err: java.lang.NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type Device",
                err
            )
        }
    }

    /**
     * viewport is optional; when present it must be an object and is converted by
     * ModelParsers.parseViewport, otherwise the Display holds null.
     */
    @JvmStatic
    fun parseDisplay(jsonObject: JsonObject): Display {
        try {
            return Display(
                viewport = jsonObject["viewport"]?.let {
                    ModelParsers.parseViewport(
                        it.asJsonObject
                    )
                }
            )
        } catch (err: java.lang.IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type Display",
                err
            )
        } catch (err: java.lang.NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type Display",
                err
            )
        } catch (err: java.lang.NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type Display",
                err
            )
        }
    }

    /**
     * type must be an array; each element is read as a string and matched against FrustrationType
     * jsonValue in declaration order. An empty array gives an empty list, the result keeps input
     * order and repeats, and an unknown value throws NoSuchElementException unwrapped.
     */
    @JvmStatic
    fun parseFrustration(jsonObject: JsonObject): Frustration {
        try {
            return Frustration(
                type = jsonObject["type"].asJsonArray.map {
                    val typeValue = it.asString
                    FrustrationType.values().first { e ->
                        e.jsonValue == typeValue
                    }
                }
            )
        } catch (err: java.lang.IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type Frustration",
                err
            )
        } catch (err: java.lang.NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type Frustration",
                err
            )
        } catch (err: java.lang.NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type Frustration",
                err
            )
        }
    }

    /**
     * count is required and read as a long; a missing key or non-numeric text ends in
     * JsonParseException.
     */
    @JvmStatic
    fun parseLongTask(jsonObject: JsonObject): LongTask {
        try {
            return LongTask(
                count = jsonObject["count"].asLong
            )
        } catch (err: java.lang.IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type LongTask",
                err
            )
        } catch (err: java.lang.NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type LongTask",
                err
            )
        } catch (err: java.lang.NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type LongTask",
                err
            )
        }
    }

    /**
     * Same shape as parseLongTask: a single required numeric count.
     */
    @JvmStatic
    fun parseResource(jsonObject: JsonObject): Resource {
        try {
            return Resource(
                count = jsonObject["count"].asLong
            )
        } catch (err: java.lang.IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type Resource",
                err
            )
        } catch (err: java.lang.NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type Resource",
                err
            )
        } catch (err: java.lang.NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type Resource",
                err
            )
        }
    }

    /**
     * id and url are required strings; referrer, name and in_foreground may be absent and then
     * stay null.
     */
    @JvmStatic
    fun parseView(jsonObject: JsonObject): View {
        try {
            return View(
                id = jsonObject["id"].asString,
                referrer = jsonObject["referrer"]?.asString,
                url = jsonObject["url"].asString,
                name = jsonObject["name"]?.asString,
                inForeground = jsonObject["in_foreground"]?.asBoolean
            )
        } catch (err: java.lang.IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type View",
                err
            )
        } catch (err: java.lang.NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type View",
                err
            )
        } catch (err: java.lang.NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type View",
                err
            )
        }
    }

    /**
     * Builds the full action event from one JSON object. date, application, session, view, _dd and
     * action are required; every other field is null when its key is missing. Nested parts go
     * either to parsers in this object (session, view, display, device, _dd, context) or to
     * ModelParsers, UsrInfo and ActionBuilder.
     */
    @JvmStatic
    fun parseActionEvent(jsonObject: JsonObject): ActionEvent {
        // A nested parser that already threw JsonParseException is not caught here, so its own,
        // more specific message reaches the caller; only raw failures in this body are rewrapped
        // with the ActionEvent message.
        try {
            return ActionEvent(
                date = jsonObject["date"].asLong,
                application = ModelParsers.parseApplication(
                    jsonObject["application"].asJsonObject
                ),
                service = jsonObject["service"]?.asString,
                version = jsonObject["version"]?.asString,
                session = parseActionEventSession(jsonObject["session"].asJsonObject),
                source = jsonObject["source"]?.asString?.let {
                    ModelParsers.parseActionEventSource(it)
                },
                view = parseView(jsonObject["view"].asJsonObject),
                usr = jsonObject["usr"]?.let { UsrInfo.fromJsonObject(it.asJsonObject) },
                connectivity = jsonObject["connectivity"]?.let {
                    ModelParsers.parseConnectivity(
                        it.asJsonObject
                    )
                },
                display = jsonObject["display"]?.let { parseDisplay(it.asJsonObject) },
                synthetics = jsonObject["synthetics"]?.let {
                    ModelParsers.parseSynthetics(
                        it.asJsonObject
                    )
                },
                ciTest = jsonObject["ci_test"]?.let { ModelParsers.parseCiTest(it.asJsonObject) },
                os = jsonObject["os"]?.let { ModelParsers.parseOs(it.asJsonObject) },
                device = jsonObject["device"]?.let { parseDevice(it.asJsonObject) },
                dd = parseDdSession(jsonObject["_dd"].asJsonObject),
                context = jsonObject["context"]?.let { parseContext(it.asJsonObject) },
                action = ActionBuilder.fromJsonObject(jsonObject["action"].asJsonObject)
            )
        } catch (err: java.lang.IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type ActionEvent",
                err
            )
        } catch (err: java.lang.NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type ActionEvent",
                err
            )
        } catch (err: java.lang.NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type ActionEvent",
                err
            )
        }
    }

    /**
     * id must be an array; each element is read with asString, and an empty array gives an empty
     * list.
     */
    @JvmStatic
    fun parseAction(jsonObject: JsonObject): Action {
        try {
            return Action(
                id = jsonObject["id"].asJsonArray.map { it.asString }
            )
        } catch (err: java.lang.IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type Action",
                err
            )
        } catch (err: java.lang.NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type Action",
                err
            )
        } catch (err: java.lang.NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type Action",
                err
            )
        }
    }

    /**
     * message and source are required, and source is converted by ModelParsers.parseCauseSource;
     * type and stack are optional.
     */
    @JvmStatic
    fun parseCause(jsonObject: JsonObject): Cause {
        try {
            return Cause(
                message = jsonObject["message"].asString,
                type = jsonObject["type"]?.asString,
                stack = jsonObject["stack"]?.asString,
                source = ModelParsers.parseCauseSource(jsonObject["source"].asString)
            )
        } catch (err: java.lang.IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type Cause",
                err
            )
        } catch (err: java.lang.NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type Cause",
                err
            )
        } catch (err: java.lang.NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type Cause",
                err
            )
        }
    }

    /**
     * test_execution_id is the only field and it is required.
     */
    @JvmStatic
    fun parseCiTest(jsonObject: JsonObject): CiTest {
        try {
            return CiTest(
                testExecutionId = jsonObject["test_execution_id"].asString
            )
        } catch (err: java.lang.IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type CiTest",
                err
            )
        } catch (err: java.lang.NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type CiTest",
                err
            )
        } catch (err: java.lang.NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type CiTest",
                err
            )
        }
    }

    /**
     * status and interfaces are required; each interfaces element is converted one by one by
     * ModelParsers.parseConnectivityInterface, keeping order, and cellular is optional.
     */
    @JvmStatic
    fun parseConnectivity(jsonObject: JsonObject): Connectivity {
        try {
            return Connectivity(
                status = ModelParsers.parseConnectivityStatus(
                    jsonObject["status"].asString
                ),
                interfaces = jsonObject["interfaces"].asJsonArray.map {
                    ModelParsers.parseConnectivityInterface(it.asString)
                },
                cellular = jsonObject["cellular"]?.let { ModelParsers.parseCellular(it.asJsonObject) }
            )
        } catch (err: java.lang.IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type Connectivity",
                err
            )
        } catch (err: java.lang.NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type Connectivity",
                err
            )
        } catch (err: java.lang.NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type Connectivity",
                err
            )
        }
    }

    /**
     * Both fields are optional; a present session object goes to ModelParsers.parseErrorDdSession.
     */
    @JvmStatic
    fun parseDdSessionInfo(jsonObject: JsonObject): DdSessionInfo {
        try {
            return DdSessionInfo(
                session = jsonObject["session"]?.let {
                    ModelParsers.parseErrorDdSession(it.asJsonObject)
                },
                browserSdkVersion = jsonObject["browser_sdk_version"]?.asString
            )
        } catch (err: java.lang.IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type Dd",
                err
            )
        } catch (err: java.lang.NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type Dd",
                err
            )
        } catch (err: java.lang.NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type Dd",
                err
            )
        }
    }

    /**
     * Mirrors parseDevice but yields DeviceInfo, with type converted by
     * ModelParsers.parseDeviceInfoType.
     */
    @JvmStatic
    fun parseDeviceInfo(jsonObject: JsonObject): DeviceInfo {
        try {
            return DeviceInfo(
                type = ModelParsers.parseDeviceInfoType(jsonObject["type"].asString),
                name = jsonObject["name"]?.asString,
                model = jsonObject["model"]?.asString,
                brand = jsonObject["brand"]?.asString,
                architecture = jsonObject["architecture"]?.asString
            )
        } catch (err: java.lang.IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type Device",
                err
            )
        } catch (err: java.lang.NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type Device",
                err
            )
        } catch (err: java.lang.NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type Device",
                err
            )
        }
    }

    /**
     * Mirrors parseDisplay, but the optional viewport object goes to
     * DisplayViewportInfo.fromJsonObject.
     */
    @JvmStatic
    fun parseDisplayViewport(jsonObject: JsonObject): DisplayViewport {
        try {
            return DisplayViewport(
                viewport = jsonObject["viewport"]?.let {
                    DisplayViewportInfo.fromJsonObject(
                        it.asJsonObject
                    )
                }
            )
        } catch (err: java.lang.IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type Display",
                err
            )
        } catch (err: java.lang.NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type Display",
                err
            )
        } catch (err: java.lang.NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type Display",
                err
            )
        }
    }

    /**
     * id and type are required, and type is converted by ModelParsers.parseErrorEventSessionType;
     * has_replay is optional.
     */
    @JvmStatic
    fun parseErrorEventSession(jsonObject: JsonObject): ErrorEventSession {
        try {
            return ErrorEventSession(
                id = jsonObject["id"].asString,
                type = ModelParsers.parseErrorEventSessionType(jsonObject["type"].asString),
                hasReplay = jsonObject["has_replay"]?.asBoolean
            )
        } catch (err: java.lang.IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type ErrorEventSession",
                err
            )
        } catch (err: java.lang.NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type ErrorEventSession",
                err
            )
        } catch (err: java.lang.NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type ErrorEventSession",
                err
            )
        }
    }

    /**
     * test_id and result_id are required strings; injected is optional and stays null when absent.
     */
    @JvmStatic
    fun parseSynthetics(jsonObject: JsonObject): Synthetics {
        try {
            return Synthetics(
                testId = jsonObject["test_id"].asString,
                resultId = jsonObject["result_id"].asString,
                injected = jsonObject["injected"]?.asBoolean
            )
        } catch (err: java.lang.IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type Synthetics",
                err
            )
        } catch (err: java.lang.NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type Synthetics",
                err
            )
        } catch (err: java.lang.NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type Synthetics",
                err
            )
        }
    }

    /**
     * Scans FeatureFlag constants in declaration order and returns the first whose features
     * collection contains the given string, so if two flags list the same string the earlier
     * constant wins; when nothing matches it returns FeatureFlag.DEFAULT.
     */
    @JvmStatic
    fun findFeatureByName(icon: String): FeatureFlag {
        for (flag in FeatureFlag.values()) {
            if (icon in flag.features) {
                return flag
            }
        }
        return FeatureFlag.DEFAULT
    }

    /**
     * Each call returns a new Path holding one straight segment from the start point to the end
     * point; no close call is made, so the path stays open.
     */
    @JvmStatic
    fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): Path =
        Path().apply {
            moveTo(startX, startY)
            lineTo(endX, endY)
        }

    /**
     * Wraps the name in backticks so SQLite reads it as one quoted identifier. Example: tableName
     * "users" and triggerType "INSERT" give `room_table_modification_trigger_users_INSERT`,
     * including both backticks.
     */
    @JvmStatic
    fun buildTriggerName(tableName: String, triggerType: String) =
        "`room_table_modification_trigger_" + tableName + "_" + triggerType + "`"

    /**
     * Caches one SqlDatabaseHolder in the TaggedHolder payload and reuses it while it wraps the
     * same SQLiteDatabase. The as cast throws ClassCastException if the payload holds some other
     * non-null type.
     */
    @JvmStatic
    fun getOrCreateDatabase(refHolder: TaggedHolder, sqLiteDatabase: SQLiteDatabase): SqlDatabaseHolder {
        val maybeWeakRef = refHolder.payload as SqlDatabaseHolder?
        if (maybeWeakRef != null && maybeWeakRef.database == sqLiteDatabase)
            return maybeWeakRef
        val sqLiteRef = SqlDatabaseHolder(sqLiteDatabase)
        // Storing the new holder means the next call with this database returns it instead of
        // allocating again.
        refHolder.payload = sqLiteRef
        return sqLiteRef
    }

    /**
     * Reads featuresContext["session-replay"] as a map keyed by view id, then that view's map, and
     * returns true only when its has_replay entry is the Boolean true. A missing feature entry,
     * missing view, non-map view entry, missing key or non-Boolean value all give false.
     */
    @JvmStatic
    fun hasSessionReplay(datadogContext: DatadogContext, viewId: String): Boolean {
        // Only a null entry reaches the elvis return; this as cast is not a safe cast, unlike the
        // two as? casts below.
        val sessionReplayFeature = datadogContext.featuresContext["session-replay"] as Map<*, *>?
            ?: return false
        val viewData = sessionReplayFeature[viewId] as? Map<*, *>
        return viewData?.get("has_replay") as? Boolean
            ?: false
    }

    /**
     * Shows a non-cancelable InstructionDialog whose primary button runs extra and whose secondary
     * action is DialogActions.defaultActionPressed, read at the moment of the call.
     */
    @JvmStatic
    fun showInstructionDialog(fragmentManager: FragmentManager, message: String, htmlDescription: String, extra: ActionLambda) {
        val currentThreadPool = DialogActions.defaultActionPressed
        // The tag is this class's simple name, so every call shares one tag and the guard below
        // can find a dialog shown earlier.
        val dialogTag = SqlQueryFactory::class.java.simpleName

        // Show the dialog only when no added dialog with this tag exists yet
        if (fragmentManager.findFragmentByTag(dialogTag)?.isAdded() == true) {
            return
        }

        // A new dialog is built only after the guard passes, so a dialog already showing keeps its
        // own message and actions.
        val dialogFragment = InstructionDialog()
        // STYLE_NO_FRAME removes the default dialog frame, leaving the look to
        // R.style.DialogTheme.
        dialogFragment.setStyle(
            DialogFragment.STYLE_NO_FRAME,
            R.style.DialogTheme
        )

        // Wrapping extra in a new lambda invokes it each time the primary action fires.
        dialogFragment.primaryAction = { extra() }
        dialogFragment.secondaryAction = currentThreadPool
        dialogFragment.message = message
        dialogFragment.detailsHtml = htmlDescription
        dialogFragment.primaryButtonTextRes = R.string.got_it
        dialogFragment.secondaryButtonText = null
        // With isCancelable false, back presses and outside touches do not dismiss the dialog, so
        // the user must leave through one of its actions.
        dialogFragment.isCancelable = false
        // show adds the fragment under dialogTag, which is what the findFragmentByTag check looks
        // for on later calls.
        dialogFragment.show(fragmentManager, dialogTag)
    }

    /**
     * Builds a new LifecycleVerifier on every call, for target in the given mode, with the shared
     * LifecycleVerifierLogger object as its logger.
     */
    @JvmStatic
    fun createVerifier(target: Any, verificationMode: LifecycleVerifierMode): LifecycleVerifier {
        return LifecycleVerifier(
            target,
            verificationMode,
            LifecycleVerifierLogger
        )
    }

    /**
     * Writes value as a quoted JSON string, copying unescaped runs in bulk and writing an escape
     * sequence only where needed. Characters below 128 are looked up in JsonEscapeTable.ESCAPES,
     * where a null entry means copy as is; above 127 only U+2028 and U+2029 are escaped, as
     * JavaScript engines before ES2019 treat them as line terminators inside string literals.
     */
    @JvmStatic
    fun writeJsonString(sink: JsonSink, value: String) {
        val jsonEscapeChars = JsonEscapeTable.ESCAPES
        // beginIndex marks the start of the pending run not yet written; runs are flushed only
        // when an escape is needed or at the end.
        var beginIndex = 0
        sink.writeByte('"'.code)
        for (i in value.indices) {
            val currentChar = value[i]
            // Only ASCII codes are used to index the table; every other character takes the when
            // branch.
            val escape = if (currentChar.code < 128) {
                // continue moves to the next character without writing, leaving this one inside
                // the pending run.
                jsonEscapeChars[currentChar.code] ?: continue
            } else {
                when (currentChar) {
                    '\u2028' -> "\\u2028"
                    '\u2029' -> "\\u2029"
                    else -> continue
                }
            }
            // Flushes the run before the escaped character. Example: for a value of length 4 where
            // only index 2 needs escaping, this writes range 0 to 2, then the escape, sets
            // beginIndex to 3, and the tail check writes 3 to 4.
            if (beginIndex < i) {
                sink.writeRange(beginIndex, i, value)
            }
            sink.writeUtf8(escape)
            // Moving beginIndex past the escaped character keeps the raw character out of the next
            // flushed run.
            beginIndex = i + 1
        }
        // Writes whatever follows the last escape; when nothing needed escaping this is the whole
        // string in one range, and an empty value writes only the two quotes.
        if (beginIndex < value.length) {
            sink.writeRange(beginIndex, value.length, value)
        }
        sink.writeByte('"'.code)
    }

    /**
     * Keeps only entries with a non-null, non-blank name and maps each name to isEnabled, treating
     * a null isEnabled as false. With duplicate names the later entry wins, because associateBy
     * overwrites earlier keys. Example: entries a=true, a=null and a blank name give {a=false}.
     */
    @JvmStatic
    fun toSubscriptionFlagMap(featureFlags: List<SubscriptionFlagDTO>): Map<String, Boolean> {
        val mainFeaturesData = featureFlags.filter {
            // Filtering out null names here is what lets the !! below succeed.
            !it.name.isNullOrBlank()
        }.associateBy({ it.name!! }) {
            it.isEnabled ?: false
        }
        return mainFeaturesData
    }

    /**
     * Reuses a pooled SqlQuery whose key is at least expectedArgCount when one exists, otherwise
     * gets one from SqlQuery.acquire.
     */
    @JvmStatic
    fun obtainQuery(expectedArgCount: Int, query: String): SqlQuery {
        val queryPool = SqlQuery.queryPool
        // Locking on the shared pool keeps two threads from taking the same entry between
        // ceilingEntry and remove.
        synchronized(queryPool) {
            // ceilingEntry returns the entry with the smallest key not below expectedArgCount.
            // Example: with keys 2, 5 and 10, a request for 3 takes the entry at 5 and leaves 2
            // and 10; a request for 11 finds none.
            val entry = queryPool.ceilingEntry(expectedArgCount)
            if (entry != null) {
                // Removing the entry before returning gives the caller sole use of that query
                // object.
                queryPool.remove(entry.key)
                val sqliteQuery = entry.value
                // init rebinds the recycled object to the new SQL text and argument count before
                // it leaves the lock.
                sqliteQuery.init(query, expectedArgCount)
                return sqliteQuery
            }
        }
        // Runs outside the synchronized block, and only when no pooled entry fits.
        return SqlQuery.acquire(query, expectedArgCount)
    }

    /**
     * Arguments are positional, so their order must follow ChatUI's constructor parameters;
     * participants are converted one by one through toParticipantItem.
     */
    @JvmStatic
    fun toThreadItem(data: ChatStatusData): ChatUI =
        ChatUI(
            data.id,
            data.title,
            data.attachmentVisibility,
            data.timestamp,
            data.isUnread,
            data.unreadCount,
            data.participants.map {
                toParticipantItem(it)
            },
            data.messageBody,
            data.participantCount,
            data.isFlagged,
            data.isRead,
            data.cardVisibility,
            data.senderName,
            data.threadType,
            data.lastAccessTime,
            data.isTranslationEnabled,
            data.showTranslateBanner
        )

    /**
     * Maps the participant type string to a label resource: the staff and student types get their
     * own strings, and every other value, including unknown ones, gets the guardian label. The
     * last argument is always 0L.
     */
    @JvmStatic
    fun toParticipantItem(participant: ParticipantEntity): ParticipantUI =
        ParticipantUI(
            participant.id,
            participant.firstName,
            participant.lastName,
            participant.avatarUrl,
            when (participant.type) {
                "PARTICIPANT_TYPE_STAFF" -> R.string.staff_participant
                "PARTICIPANT_TYPE_STUDENT" -> R.string.student_participant
                else -> R.string.guardian_participant
            },
            0L
        )

    /**
     * Builds ChatStatusData from a possibly null DTO; missing values fall back to an empty string,
     * empty list, zero or false, except isUnread, which defaults to true. userId picks the current
     * user out of the participants, and cardVisibility collects "firstName lastName" for every
     * ward of every participant, in order.
     */
    @JvmStatic
    fun toThreadData(
        threadDTO: ChatThreadDTO?,
        userId: String,
    ): ChatStatusData =
        ChatStatusData(
            id = threadDTO?.id.orEmpty(),
            stickyId = threadDTO?.termId.orEmpty(),
            classId = threadDTO?.classId.orEmpty(),
            channel = threadDTO?.channel.orEmpty(),
            title = chooseThreadTitle(
                title = threadDTO?.title.orEmpty(),
                nonWardsParticipants = threadDTO?.participants.orEmpty().filter {
                    // Leaves out the current user, so the fallback title lists only the other
                    // participants, joined with commas and no spaces.
                    it.userId != userId
                }.joinToString(
                    separator = ",",
                    transform = ParticipantNameFormatter.DEFAULT
                )
            ),
            attachmentVisibility = threadDTO?.attachmentCount.orEmpty(),
            messageBody = threadDTO?.lastMessageSent?.content.orEmpty(),
            participants = threadDTO?.participants.orEmpty().map {
                // Each DTO participant becomes an entity with empty strings for missing fields,
                // and translation off when translateMessages is null.
                ParticipantEntity(
                    id = it.id.orEmpty(),
                    userId = it.userId.orEmpty(),
                    firstName = it.firstName.orEmpty(),
                    lastName = it.lastName.orEmpty(),
                    avatarUrl = it.avatarUrl.orEmpty(),
                    email = it.email.orEmpty(),
                    type = it.participantType.orEmpty(),
                    isTranslationEnabled = it.translateMessages ?: false
                )
            },
            timestamp = threadDTO?.lastMessageSent?.createdAt.orEmpty(),
            participantCount = threadDTO?.participants?.size ?: 0,
            isUnread = threadDTO?.unreadMessages ?: true,
            isFlagged = threadDTO?.flaggedMessageCount ?: 0,
            isRead = threadDTO?.lastMessageSent?.isFlagged ?: false,
            cardVisibility = threadDTO?.participants.orEmpty().flatMap { participant ->
                participant.wards
                    .orEmpty()
                    .map { ward ->
                        "${ward.firstName} ${ward.lastName}"
                    }
            },
            senderName = StringBuilderUtils.concat(
                threadDTO?.lastMessageSent?.createdBy?.firstName.orEmpty(),
                " ", threadDTO?.lastMessageSent?.createdBy?.lastName.orEmpty()
            ),
            lastAccessTime = threadDTO?.participants?.first {
                //participant details of current user, to fetch lastMessageReadAt for that user
                it.userId == userId
            }?.lastMessageReadAt.let(StringUtils::toLongOrZero),
            threadType = threadDTO?.threadType.orEmpty(),
            isTranslationEnabled = threadDTO?.participants.orEmpty().firstOrNull {
                // The current user's translateMessages setting decides the thread flag;
                // firstOrNull gives false when that user is not among the participants.
                it.userId == userId
            }?.translateMessages ?: false,
            showTranslateBanner = threadDTO?.showTranslateBanner ?: false
        )

    /**
     * A null DTO or null chatThreads gives an empty thread list; missing page info yields
     * totalItems 0 and totalPages 1, so this fallback never reports zero pages.
     */
    @JvmStatic
    fun toChatListData(
        chatlistDTO: ChatListDTO?,
        userId: String,
    ): ChatListDataUI =
        ChatListDataUI(
            chatThreads = chatlistDTO?.chatThreads?.map {
                // Every thread is mapped with the same userId, so each title and read time is
                // relative to that user.
                toThreadData(it, userId = userId)
            }.orEmpty(),
            nextPageToken = chatlistDTO?.nextPageToken.orEmpty(),
            previousPageToken = chatlistDTO?.previousPageToken.orEmpty(),
            totalItems = chatlistDTO?.pageInfo?.totalItems?.toInt() ?: 0,
            totalPages = chatlistDTO?.pageInfo?.totalPages?.toInt() ?: 1
        )

    /**
     * Joins cardVisibility with joinToString's default ", " separator, for example ["A B", "C D"]
     * becomes "A B, C D"; an empty list becomes an empty string.
     */
    @JvmStatic
    fun toThreadUI(item: ChatStatusData) =
        ThreadUI(
            item.id,
            item.participants.map {
                toParticipantItem(it)
            },
            item.cardVisibility.joinToString(),
            item.threadType,
            item.lastAccessTime,
            item.title,
            item.isTranslationEnabled,
            item.showTranslateBanner
        )

    /**
     * Each call wraps owner in a new ContainerOwnerWrapper; no instance is cached.
     */
    @JvmStatic
    fun createViewModelFactory(owner: ContainerOwner) = ContainerOwnerWrapper(owner)

    /**
     * Returns [title] when it is not empty, otherwise [nonWardsParticipants].
     */
    @JvmStatic
    fun chooseThreadTitle(title: String, nonWardsParticipants: String): String {
        // Logs both candidate titles on every call, before the choice is made.
        LoggedInAccountComponentsContainer.log("Chat title = ${"Title: $title, participantsTitle = $nonWardsParticipants"}")
        return when {
            // isNotEmpty counts whitespace, so a title made only of spaces is kept rather than
            // replaced by the participant list.
            title.isNotEmpty() -> title
            else -> nonWardsParticipants
        }
    }

    /**
     * Returns the SHA-256 hash of the given string
     * @param input String to be hashed
     * @return SHA-256 hashed string, or null when the algorithm is not available
     */
    fun hashSha256(input: String): String? {
        try {
            // getInstance returns a new MessageDigest each call, so concurrent calls do not share
            // digest state.
            val messageDigest = MessageDigest.getInstance("SHA-256")
            messageDigest.update(input.toByteArray(Charsets.UTF_8))
            val hashBytes = messageDigest.digest()
            // The 32 digest bytes are formatted one by one by ByteFormatters.DEFAULT and joined
            // without a separator.
            return hashBytes.joinToString(separator = "", transform = ByteFormatters.DEFAULT)
        } catch (error: NoSuchAlgorithmException) {
            // Logs at ERROR under the USER category, with the message supplied through a lambda;
            // the trailing false is passed through to the logger as given.
            LoggerHolder.logger.log(
                LogLevel.ERROR,
                LogCategory.USER,
                { HashLogMessages.NO_SUCH_ALGORITHM },
                error,
                false,
            )
            // Returning null lets callers tell a missing algorithm apart from a real hash value.
            return null
        }
    }

    // Empty implementations: no files, no user or device data, nothing recorded.
    override fun fileFor(file: File): File? {
        return null
    }

    override fun deviceName(): String {
        return ""
    }

    override fun deviceBrand(): String {
        return ""
    }

    override fun writableFile(forceNew: Boolean): File? {
        return null
    }

    override fun deviceModel(): String {
        return ""
    }

    /**
     * Returns a new default UserInfo on each call, and setUserInfo below stores nothing, so a
     * value passed there is never read back.
     */
    override fun getUserInfo(): UserInfo {
        return UserInfo()
    }

    override fun deviceBuildId(): String {
        return ""
    }

    override fun setUserInfo(userInfo: UserInfo) {
    }

    override fun osName(): String {
        return ""
    }

    override fun readableFile(excludeFiles: Set<File>): File? {
        return null
    }

    override fun rootDir(): File? {
        return null
    }

    /**
     * Unlike the other overrides this one has an effect: it creates a channel for name and sets
     * the shared LogChannel.anyCreated flag to true, discarding the previous value.
     */
    override fun newChannel(name: String?): LogChannel {
        val channel = LogChannel(name)
        LogChannel.anyCreated.getAndSet(true)
        return channel
    }

    override fun reset() {
    }

    /**
     * Returns a fixed MOBILE type rather than an empty value.
     */
    override fun deviceType(): DeviceType {
        return DeviceType.MOBILE
    }

    override fun osVersion(): String {
        return ""
    }

    override fun onEvent(type: Int, payload: Any?) {
    }

    override fun osMajorVersion(): String {
        return ""
    }

    override fun architecture(): String {
        return ""
    }
}
