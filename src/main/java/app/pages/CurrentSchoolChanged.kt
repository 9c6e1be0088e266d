/*
 * A PagesEvent that carries one School value.
 */
package app.pages

import app.model.School

data class CurrentSchoolChanged(val school: School) : PagesEvent
