package classsource

/** The class data source: the class info repository. */
typealias ClassDataSource = classinfo.data.ClassInfoRepository
