package state

/**
 * A holder of the chat screens' shared mapping state (DataMapper is one).
 */
interface ChatStateHolder
