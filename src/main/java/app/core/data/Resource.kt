package app.core.data

/**
 * A value being loaded for a screen: loading, loaded with [data], or failed with a message.
 */
sealed class Resource<out T>(val data: T?) {
    class Loading<out T>(data: T? = null) : Resource<T>(data)

    class Success<out T>(data: T) : Resource<T>(data)

    class Error<out T>(val message: String?, data: T? = null) : Resource<T>(data)
}
