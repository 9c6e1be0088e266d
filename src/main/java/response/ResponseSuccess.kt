package response

import app.flags3.FeatureFlagHolder

/** A remote call that answered with content: [data] is the mapped body. */
data class ResponseSuccess<out T>(val data: T) : FeatureFlagHolder()
