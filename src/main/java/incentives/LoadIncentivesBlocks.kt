package incentives

/** The marker sent downstream for each incoming message, one per message. */
class LoadIncentivesBlock internal constructor()

object LoadIncentivesBlocks {
    fun create(): LoadIncentivesBlock = LoadIncentivesBlock()
}
