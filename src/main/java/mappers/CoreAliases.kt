package mappers

// The view models of news and the combined feed take this mapper; DI passes them the app's merged
// mapper, app.mapper.DataMapper, so the name stands for that class.
typealias ClassInfoMapper = app.mapper.DataMapper
