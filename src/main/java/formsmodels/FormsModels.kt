package formsmodels

/**
 * A form as FormsV2DataSource.getFormById gives it: the cached FormV2Dto (cache source) or the
 * form's elements, List<app.forms.model.FormElement> (remote source).
 */
typealias ApiFormElem = Any

/** The answers of a form as they are sent (multipart POST api/v1/forms/{formId}/responses). */
typealias ApiFormSubmission = app.forms.model.ApiFormSubmission
