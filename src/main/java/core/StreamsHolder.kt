package core

import app.continuations.measurement.ServiceAdapter
import app.rooms.classes.RoomsClassesViewModel

/** The streams service and the classes it reads, set right after the holder is built. */
class StreamsHolder {
    var streams: ServiceAdapter? = null
    var classes: RoomsClassesViewModel? = null
}
