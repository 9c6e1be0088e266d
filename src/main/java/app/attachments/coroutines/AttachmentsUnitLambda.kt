package app.attachments.coroutines

// Does nothing with the given link.
object AttachmentsUnitLambda : (AssignmentLink) -> Unit {
    /**
     * A single shared instance that fits any (AssignmentLink) -> Unit parameter.
     */
    override fun invoke(link: AssignmentLink) {

    }
}

// Does nothing with the given text.
object AttachmentsStringUnitLambda : (String) -> Unit {
    override fun invoke(text: String) {

    }
}
