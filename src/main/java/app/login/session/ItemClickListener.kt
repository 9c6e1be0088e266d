package app.login.session

/**
 * A callback of the shared MultiCaseLambda under the name its callers use; caseId picks the branch
 * (9 sends a new FCM token).
 */
class ItemClickListener(caseId: Int, owner: Any?) : MultiCaseLambda(caseId, owner)
