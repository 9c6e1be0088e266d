package app.click

/** A state event of the main screen: its start-up work is loading, or it has finished. */
sealed class ErrorList {
    sealed class Visitor : ErrorList() {
        object Loading : Visitor()
        object Success : Visitor()
    }
}
