/*
 * Gives util.CommonUtils the name DbUtils in the app.db package.
 */
package app.db

typealias DbUtils = util.CommonUtils
