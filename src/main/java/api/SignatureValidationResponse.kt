package api

/** The answer to an e-mail code check (POST api/v1/otp_verification): whether the code is right. */
data class SignatureValidationResponse(val isValid: Boolean)
