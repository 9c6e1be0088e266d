/*
 * Copies the given map into a new LinkedHashMap, so later changes to the caller's map never reach
 * elements.
 */
package app.support

import java.util.LinkedHashMap

class SharedElementMap(sharedElements: LinkedHashMap<String?, String>) {
    @JvmField
    val elements: LinkedHashMap<String?, String>

    init {
        val map: LinkedHashMap<String?, String> = LinkedHashMap()
        map.putAll(sharedElements)
        this.elements = map
    }
}
