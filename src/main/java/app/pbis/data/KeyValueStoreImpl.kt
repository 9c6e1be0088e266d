/*
 * Implements KeyValueStore over a PrefStore held as its data source.
 */
package app.pbis.data

import app.prefs.PrefStore

class KeyValueStoreImpl(
    private val keyValueDataSource: PrefStore,
) : KeyValueStore {

}
