package app.login.session

/** The ids a change touched, checked against a range of ids that an observer follows. */
class IdStash(val ids: List<Int>)
