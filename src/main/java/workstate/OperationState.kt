package workstate

/** A state of a work operation: in progress, succeeded or failed. */
abstract class OperationState
