package com.branelor.auth.login.ui

/** The steps of signing in that the login screen goes through. */
enum class LoginStep {
    USER_PASSWORD,
    PHONE,
    AUTH_CODE,
    FORGOT_PASSWORD,
    TERMS,
}
