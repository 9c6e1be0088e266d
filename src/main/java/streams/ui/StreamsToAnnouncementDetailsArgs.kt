/*
 * Navigation directions to the announcement details screen, carrying one announcement ID. Two
 * instances are equal exactly when their IDs match.
 */
package streams.ui

import android.os.Bundle

import androidx.navigation.NavDirections

import com.branelor.bralario.R

public class StreamsToAnnouncementDetailsArgs(
    public val announcementId: String,
) : NavDirections {
    override val actionId: Int = R.id.action_streams_fragment_to_announcement_details_fragment

    /**
     * A fresh Bundle is built on each access. The destination must read the same "announcementId"
     * key.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("announcementId", this.announcementId)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing classes keeps instances of different classes unequal even when their IDs
        // match.
        if (other == null || this::class != other::class) return false

        other as StreamsToAnnouncementDetailsArgs

        if (announcementId != other.announcementId) return false

        return true
    }

    /**
     * Hashes only the ID, matching what equals compares.
     */
    override fun hashCode(): Int = announcementId.hashCode()

    override fun toString(): String =
        "ActionStreamsFragmentToAnnouncementDetailsFragment(announcementId=$announcementId)"
}
