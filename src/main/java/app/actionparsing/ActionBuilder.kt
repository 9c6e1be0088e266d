package app.actionparsing

/** The action part of a RUM action event; its companion parses it from JSON. */
typealias ActionBuilder = com.datadog.android.rum.model.ActionEvent.ActionEventAction
