package com.branelor.media.forms.ui

/**
 * What the forms screen shows about the school's form (status title and colour, message, button
 * text, whether signing is on): one type with the screen's binding, which reads these fields.
 */
typealias FormDisplayItemUi = forms.model.FormsDisplayState
