/*
 * Lets this package's code name the rooms SelectedClass model as ClassInfo.
 */
package app.classmodel

typealias ClassInfo = app.rooms.classes.model.SelectedClass
