package keys

/** The keys of the rooms service's requests (the streams data source builds one per source). */
class ServiceKeyHolder
