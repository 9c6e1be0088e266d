package app.formbinding

/**
 * The typed answer of a two-part form question (e.g. first and last name).
 */
class DualTextAnswer {
    var firstText: String = ""
    var secondText: String = ""
}
