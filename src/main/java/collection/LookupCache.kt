package collection

/** A map of results already looked up, keyed by what was asked for; [kind] tags its use. */
class LookupCache(val kind: Int, initialCapacity: Int) : HashMap<Any?, Any?>(initialCapacity)
