package app.logchannels

/** Hands out a log channel for a name. */
interface SdkStorageProvider {
    fun newChannel(name: String?): LogChannel
}
