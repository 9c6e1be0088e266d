/*
 * Names app.mapper.DataMapper as FrameworkMapper here; it is the same type.
 */
package frameworkmapping

typealias FrameworkMapper = app.mapper.DataMapper
