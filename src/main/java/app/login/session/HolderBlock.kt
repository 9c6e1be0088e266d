package app.login.session

/**
 * A block of the shared MultiCaseLambda under the name its callers use; caseId picks the branch
 * (15 pins an image attachment row's views to the end of its container).
 */
class HolderBlock(caseId: Int, owner: Any?) : MultiCaseLambda(caseId, owner)
