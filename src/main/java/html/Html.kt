package html

/** A whole HTML page with [head] in its head and [body] as its body. */
fun wrapHtml(head: String, body: String): String =
    "<!DOCTYPE html><html><head>$head</head><body>$body</body></html>"
