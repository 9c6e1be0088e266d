package materials

/** A material row of a class's materials list, keyed by [id]. */
data class MaterialUI(val id: String)
