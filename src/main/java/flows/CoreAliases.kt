package flows

// The app's one class of each name below; this package's callers name it here.
typealias MappedFlow = flowmapping.MappedFlow
