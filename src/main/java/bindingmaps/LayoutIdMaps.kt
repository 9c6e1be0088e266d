package bindingmaps

/** Helpers for the per-module maps from "layout/<name>_0" tags to layout ids. */
object LayoutIdMaps {

    /** Registers two layouts at once: each tag key maps to its layout id. */
    @JvmStatic
    fun putPair(
        firstId: Int,
        map: HashMap<String, Int>,
        firstKey: String,
        secondId: Int,
        secondKey: String
    ) {
        map[firstKey] = firstId
        map[secondKey] = secondId
    }
}
