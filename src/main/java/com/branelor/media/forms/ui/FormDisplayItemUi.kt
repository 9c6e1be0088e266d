package com.branelor.media.forms.ui

/**
 * What the forms screen's menu offers for the shown form: the form, and whether it can be signed.
 */
data class FormDisplayItemUi(
    val form: FormItemUi? = null,
    val isSignatureEnabled: Boolean = false
)
