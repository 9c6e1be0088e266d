package intext

/** True for a non-null value other than 0 (for example a string resource id that is set). */
fun Int?.isNotNullOrZero(): Boolean = this != null && this != 0
