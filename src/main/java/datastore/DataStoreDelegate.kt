package datastore

/**
 * The property delegate of one preferences data store: its file is named after [name].
 */
class DataStoreDelegate(val name: String)
