package feed

/** A feed the combined feed can be narrowed to: its id and name, as the filter sheet returns it. */
typealias Feed = feeditems.IdName
