package common

/** The chat screens' analytics holder (an EventTracker). */
typealias UseCaseAdapter = app.support.TaggedHolder
