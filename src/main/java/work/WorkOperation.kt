package work

import workstate.OperationState

/** A queued piece of work whose state is watched until it succeeds or fails. */
interface WorkOperation {
    companion object {
        /** The state an operation starts in. */
        @JvmField
        val INITIAL_STATE: OperationState = InProgressState()
    }
}

class InProgressState : OperationState()

class SuccessState : OperationState()

class FailureState(val error: Throwable) : OperationState()
