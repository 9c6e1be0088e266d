package app.forms.model

/** The forms v2 repository's names for the submission, the code check and the e-mail check answers. */
typealias ApiFormSubmission = submission.ApiFormSubmission
typealias SignatureValidationResponse = api.SignatureValidationResponse

/** The e-mail verification call's answer, kept as received. */
typealias EmailVerificationResponseDTO = Any
