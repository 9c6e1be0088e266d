package validation

import java.util.regex.Pattern

/** The e-mail address pattern that contact buttons are checked against. */
object EmailPatterns {
    @JvmField
    val EMAIL_ADDRESS: Pattern = Pattern.compile(
        "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
    )
}
