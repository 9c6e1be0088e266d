package app.checks

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** True for a stored id (a school, an organization): set and above zero. */
@OptIn(ExperimentalContracts::class)
fun Long?.isValidId(): Boolean {
    contract { returns(true) implies (this@isValidId != null) }
    return this != null && this > 0L
}

/** True for a resource id that names something (0 and -1 stand for "none"). */
@OptIn(ExperimentalContracts::class)
fun Int?.isValid(): Boolean {
    contract { returns(true) implies (this@isValid != null) }
    return this != null && this > 0
}
