package app.formbinding

/**
 * The typed answer of a single-text form question.
 */
class TextAnswer {
    var text: String = ""
}
