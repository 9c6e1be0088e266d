package datasources

import keys.ServiceKeyHolder
import keys.ServiceKeyProvider

/** The streams' remote source: the rooms service's API and the keys of its requests. */
class ServiceDataSource(val api: ServiceKeyProvider, val keys: ServiceKeyHolder)
