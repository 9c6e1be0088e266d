package api

/**
 * Retrofit interface of the assignments repository; the repository makes no call through it yet.
 */
interface RemoteApi
