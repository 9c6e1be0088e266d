package app.di

/** The host the app component is built for: the application, which also gives its context. */
typealias AppHost = android.app.Application
