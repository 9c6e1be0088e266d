package app.events

/** The remote side of the events: the events repository over the events API. */
typealias EventsRemote = app.events.repository.EventRepository
