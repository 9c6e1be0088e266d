/*
 * Carries a class id, a stream id and an optional label as an Id.
 */
package app.click

import ids.Id

class StreamIdentity(
    override val classId: String,
    @JvmField val streamId: String,
    override val label: String?
) : Id()
