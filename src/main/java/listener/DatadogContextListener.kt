package listener

import app.actions.SwitchingLambda
import com.datadog.android.api.context.DatadogContext

/**
 * Is told each time the telemetry SDK's context changes.
 */
interface DatadogContextListener {
    fun onDatadogContext(datadogContext: DatadogContext, flag: Boolean, callback: SwitchingLambda)
}
