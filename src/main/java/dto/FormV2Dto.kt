package dto

/** The sections menu's name for a forms v2 form. */
typealias FormV2Dto = formsapi.FormV2Dto
