package constraints

import work.Logger2

abstract class BroadcastReceiverTrackerTag {
    companion object {
        /**
         * Abbreviated name keeps the prefixed log tag short in log output.
         */
        val TAG = Logger2.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
    }
}
