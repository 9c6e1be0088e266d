package callbacks

/**
 * Receives the date a MaterialDatePicker confirmed (UTC milliseconds at midnight).
 */
fun interface DateSelectionCallback : (Long) -> Unit
