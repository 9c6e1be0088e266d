package outcome

/** What a load gave: a value (app.flags3 Success), or nothing (EmptyResult). */
typealias ValueOutcome = app.flags3.Success<Any?>

typealias EmptyOutcome = app.flags3.EmptyResult
