package wrappers

/** Holds one built dependency for a consumer that takes it wrapped; the value is fixed at construction. */
class ValueWrapper(val value: Any?)
