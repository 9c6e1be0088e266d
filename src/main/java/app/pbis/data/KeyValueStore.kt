package app.pbis.data

/** The behaviour feature's key-value store; KeyValueStoreImpl keeps it in a PrefStore. */
interface KeyValueStore
