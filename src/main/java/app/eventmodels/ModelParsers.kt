/*
 * Gives static entry points that turn Gson JSON trees or JSON strings into the nested Datadog RUM
 * types of action events and error events. Each function only hands its input to the model class's
 * own fromJsonObject or fromJson. Object-shaped parts take a JsonObject and enum-shaped parts take
 * a string. Nothing is cached or shared, so the calls can come in any order, and any exception a
 * model parser throws reaches the caller, because nothing here catches it.
 */
package app.eventmodels

import com.datadog.android.rum.model.ActionEvent as DdActionEvent
import com.datadog.android.rum.model.ErrorEvent as DdErrorEvent
import com.google.gson.JsonObject

/** The nested RUM model parsers, each one Datadog's own `fromJson`/`fromJsonObject`. */
object ModelParsers {
    @JvmStatic
    fun parseActionDdSession(jsonObject: JsonObject): DdActionEvent.DdSession =
        DdActionEvent.DdSession.fromJsonObject(jsonObject)

    @JvmStatic
    fun parseDdAction(jsonObject: JsonObject): DdActionEvent.DdAction =
        DdActionEvent.DdAction.fromJsonObject(jsonObject)

    /**
     * Enum types such as DeviceType are read from their JSON string value, not from a JsonObject.
     */
    @JvmStatic
    fun parseDeviceType(jsonString: String): DdActionEvent.DeviceType =
        DdActionEvent.DeviceType.fromJson(jsonString)

    @JvmStatic
    fun parseViewport(jsonObject: JsonObject): DdActionEvent.Viewport =
        DdActionEvent.Viewport.fromJsonObject(jsonObject)

    @JvmStatic
    fun parseApplication(jsonObject: JsonObject): DdActionEvent.Application =
        DdActionEvent.Application.fromJsonObject(jsonObject)

    @JvmStatic
    fun parseActionEventSource(jsonString: String): DdActionEvent.ActionEventSource =
        DdActionEvent.ActionEventSource.fromJson(jsonString)

    @JvmStatic
    fun parseConnectivity(jsonObject: JsonObject): DdActionEvent.Connectivity =
        DdActionEvent.Connectivity.fromJsonObject(jsonObject)

    @JvmStatic
    fun parseSynthetics(jsonObject: JsonObject): DdActionEvent.Synthetics =
        DdActionEvent.Synthetics.fromJsonObject(jsonObject)

    @JvmStatic
    fun parseCiTest(jsonObject: JsonObject): DdActionEvent.CiTest =
        DdActionEvent.CiTest.fromJsonObject(jsonObject)

    @JvmStatic
    fun parseOs(jsonObject: JsonObject): DdActionEvent.Os =
        DdActionEvent.Os.fromJsonObject(jsonObject)

    @JvmStatic
    fun parseConnectivityStatus(jsonString: String): DdActionEvent.Status =
        DdActionEvent.Status.fromJson(jsonString)

    @JvmStatic
    fun parseConnectivityInterface(jsonString: String): DdActionEvent.Interface =
        DdActionEvent.Interface.fromJson(jsonString)

    @JvmStatic
    fun parseCellular(jsonObject: JsonObject): DdActionEvent.Cellular =
        DdActionEvent.Cellular.fromJsonObject(jsonObject)

    /**
     * The functions from here on target ErrorEvent's nested types. Their ActionEvent namesakes
     * above, such as DdSession and DeviceType, are different classes, so results from the two sets
     * cannot be swapped.
     */
    @JvmStatic
    fun parseCauseSource(jsonString: String): DdErrorEvent.ErrorSource =
        DdErrorEvent.ErrorSource.fromJson(jsonString)

    @JvmStatic
    fun parseErrorDdSession(jsonObject: JsonObject): DdErrorEvent.DdSession =
        DdErrorEvent.DdSession.fromJsonObject(jsonObject)

    @JvmStatic
    fun parseDeviceInfoType(jsonString: String): DdErrorEvent.DeviceType =
        DdErrorEvent.DeviceType.fromJson(jsonString)

    @JvmStatic
    fun parseErrorEventSessionType(jsonString: String): DdErrorEvent.ErrorEventSessionType =
        DdErrorEvent.ErrorEventSessionType.fromJson(jsonString)
}
