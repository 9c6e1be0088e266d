package app.login.session

/**
 * A callback of the shared MultiCaseLambda under the name its callers use; caseId picks the branch
 * (26 writes a picked date into a date question).
 */
class ActionCallback(caseId: Int, owner: Any?) : MultiCaseLambda(caseId, owner)
