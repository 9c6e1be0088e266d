package app.result

/** The sections menu's name for a loaded forms menu. */
typealias SuccessResult = formsresult.GetFormsNetworkResult.Success
