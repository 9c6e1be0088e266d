/*
 * A PagesEvent that carries one Section value.
 */
package app.pages

import app.model.Section

data class CurrentSectionChanged(val section: Section) : PagesEvent
