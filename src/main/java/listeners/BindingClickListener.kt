package listeners

/** The same click forwarder, under the name the calendar bindings use. */
typealias BindingClickListener = ClickDispatcher
