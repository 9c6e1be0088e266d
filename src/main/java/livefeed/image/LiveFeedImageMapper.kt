/*
 * Converts a LiveFeedImageResponseDTO into a LiveFeedImage through a companion function, so no
 * mapper instance is needed. Missing values become defaults: orZero for the id, empty strings for
 * url and alt text, and toIntOr0 for the sizes.
 */
package livefeed.image

import com.branelor.media.combined.feed.provider.repository.remote.api.models.LiveFeedImageResponseDTO
import livefeed.LiveFeedImage
import app.core.meta.MetaMapper
import utils.orZero
import utils.toIntOr0

class LiveFeedImageMapper(
    private val basePaginationDataMapper: MetaMapper
) {
    companion object {
        fun toImage(liveFeedImageResponseDTO: LiveFeedImageResponseDTO):
                LiveFeedImage = liveFeedImageResponseDTO.run {
            LiveFeedImage(
                id.orZero(),
                url.orEmpty(),
                altText.orEmpty(),
                height.toIntOr0(),
                width.toIntOr0()
            )
        }
    }
}
