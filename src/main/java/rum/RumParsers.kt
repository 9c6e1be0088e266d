/*
 * Turns JSON strings and Gson objects into the RUM model's enums and nested records. Enum parsers
 * scan values() for the constant whose jsonValue equals the input. Object parsers read fixed keys,
 * and keys read with ?. are optional. The private parse wrapper turns the exceptions these reads
 * raise into JsonParseException named after the type. Several resource parsers forward to their
 * long-task twins or to DataMapper, so both event kinds share one path for their common parts.
 */
package rum

import app.mapper.DataMapper
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

/**
 * Parsers of the nested parts of the RUM events that DataMapper's own parsers hand over. Unknown
 * enum values and missing required keys throw JsonParseException, as the event parsers do.
 */
object RumParsers {
    /**
     * Being inline, it runs the block in the caller's frame. NoSuchElementException comes from
     * first() when no constant matches; NullPointerException comes from calling an accessor on a
     * missing key.
     */
    private inline fun <T> parse(type: String, block: () -> T): T = try {
        block()
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type $type", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type $type", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type $type", e)
    } catch (e: NoSuchElementException) {
        throw JsonParseException("Unable to parse json into type $type", e)
    }

    @JvmStatic
    fun parsePlan(value: String): DdSession.Plan = parse("Plan") {
        // jsonValue is a Number, so it is compared as text: "1" gives PLAN_1, while "1.0" matches
        // nothing and throws.
        DdSession.Plan.values().first { it.jsonValue.toString() == value }
    }

    /**
     * Matching is case-sensitive: "USER" finds no constant, first() throws NoSuchElementException,
     * and the caller gets JsonParseException.
     */
    @JvmStatic
    fun parseLongTaskSessionType(value: String): LongTaskSession.Type = parse("LongTaskEventSessionType") {
        LongTaskSession.Type.values().first { it.jsonValue == value }
    }

    /**
     * Resource sessions use the long-task session Type; only the type name in the error message
     * differs.
     */
    @JvmStatic
    fun parseResourceSessionType(value: String): LongTaskSession.Type = parse("ResourceEventSessionType") {
        LongTaskSession.Type.values().first { it.jsonValue == value }
    }

    @JvmStatic
    fun parseConnectivityStatus(value: String): Connectivity.Status = parse("Status") {
        Connectivity.Status.values().first { it.jsonValue == value }
    }

    @JvmStatic
    fun parseDeviceType(value: String): DeviceInfo.Type = parse("DeviceType") {
        DeviceInfo.Type.values().first { it.jsonValue == value }
    }

    @JvmStatic
    fun parseProviderType(value: String): ProviderInfo.Type = parse("ProviderType") {
        ProviderInfo.Type.values().first { it.jsonValue == value }
    }

    @JvmStatic
    fun parseResourceSource(value: String): LongTaskEvent.Source = parse("Source") {
        LongTaskEvent.Source.values().first { it.jsonValue == value }
    }

    @JvmStatic
    fun parseLongTaskApplication(jsonObject: JsonObject): LongTaskEvent.Application = parse("Application") {
        // id is required: for a missing key, get returns null and asString throws
        // NullPointerException, which is reported as JsonParseException.
        LongTaskEvent.Application(jsonObject.get("id").asString)
    }

    /**
     * Forwards to the long-task parser, so its errors still name the type Application.
     */
    @JvmStatic
    fun parseResourceApplication(jsonObject: JsonObject): LongTaskEvent.Application = parseLongTaskApplication(jsonObject)

    @JvmStatic
    fun parseLongTaskCiTest(jsonObject: JsonObject): LongTaskEvent.CiTest = parse("CiTest") {
        LongTaskEvent.CiTest(jsonObject.get("test_execution_id").asString)
    }

    @JvmStatic
    fun parseResourceCiTest(jsonObject: JsonObject): LongTaskEvent.CiTest = parseLongTaskCiTest(jsonObject)

    /**
     * This parser and the ones after it hand the object straight to DataMapper without the parse
     * wrapper, so DataMapper's own error handling applies.
     */
    @JvmStatic
    fun parseLongTaskConnectivity(jsonObject: JsonObject): Connectivity = DataMapper.parseConnectivity(jsonObject)

    @JvmStatic
    fun parseLongTaskDisplay(jsonObject: JsonObject): DisplayInfo = DataMapper.parseDisplay(jsonObject)

    @JvmStatic
    fun parseLongTaskDevice(jsonObject: JsonObject): DeviceInfo = DataMapper.parseDevice(jsonObject)

    @JvmStatic
    fun parseLongTaskDd(jsonObject: JsonObject): DdInfo = DataMapper.parseDd(jsonObject)

    @JvmStatic
    fun parseDdSessionInfo(jsonObject: JsonObject): DdSession = DataMapper.parseDdSession(jsonObject)

    @JvmStatic
    fun parseResourceContext(jsonObject: JsonObject): ContextInfo = DataMapper.parseContext(jsonObject)

    @JvmStatic
    fun parseViewport(jsonObject: JsonObject): DisplayInfo.Viewport = parse("Viewport") {
        // Both keys are required; asNumber keeps the Number Gson holds instead of converting it to
        // Int or Long.
        DisplayInfo.Viewport(jsonObject.get("width").asNumber, jsonObject.get("height").asNumber)
    }

    @JvmStatic
    fun parseLongTask(jsonObject: JsonObject): LongTaskEvent.LongTask = parse("LongTask") {
        // duration must be present and numeric: "duration": "12ms" makes asLong throw
        // NumberFormatException, which ends as JsonParseException.
        LongTaskEvent.LongTask(
            jsonObject.get("id")?.asString,
            jsonObject.get("duration").asLong,
            jsonObject.get("is_frozen_frame")?.asBoolean
        )
    }

    @JvmStatic
    fun parseResource(jsonObject: JsonObject): ResourceEvent.Resource = parse("Resource") {
        // A timing key that is present but not an object makes asJsonObject throw
        // IllegalStateException, so the whole Resource fails instead of skipping that phase.
        ResourceEvent.Resource(
            jsonObject.get("id")?.asString,
            jsonObject.get("type").asString,
            jsonObject.get("method")?.asString,
            jsonObject.get("url").asString,
            jsonObject.get("status_code")?.asLong,
            jsonObject.get("duration").asLong,
            jsonObject.get("size")?.asLong,
            jsonObject.get("redirect")?.asJsonObject?.let { DataMapper.parseRedirect(it) },
            jsonObject.get("dns")?.asJsonObject?.let { DataMapper.parseRedirect(it) },
            jsonObject.get("connect")?.asJsonObject?.let { DataMapper.parseRedirect(it) },
            jsonObject.get("ssl")?.asJsonObject?.let { DataMapper.parseSsl(it) },
            jsonObject.get("first_byte")?.asJsonObject?.let { DataMapper.parseRedirect(it) },
            jsonObject.get("download")?.asJsonObject?.let { DataMapper.parseDownload(it) },
            jsonObject.get("provider")?.asJsonObject?.let { DataMapper.parseProvider(it) }
        )
    }
}
