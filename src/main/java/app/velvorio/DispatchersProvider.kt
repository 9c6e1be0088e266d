package app.velvorio

// The app's coroutine dispatchers provider; the chat thread handler names it here.
typealias DispatchersProvider = dispatchers.DispatchersProvider
