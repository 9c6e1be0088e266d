package app.dining.remote

import app.core.meta.MetaMapper
import app.dining.model.DiningMeta
import com.branelor.media.dining.provider.repository.remote.api.models.DiningMetaResponse

/** Maps the dining menus' meta block: paging (through [metaMapper]) and the nutrition disclaimer. */
class EventMapper(val metaMapper: MetaMapper = MetaMapper()) {

    fun toDiningMeta(meta: DiningMetaResponse?): DiningMeta = DiningMeta(
        disclaimerText = meta?.disclaimer?.fdaStatement.orEmpty(),
        disclaimerLinkText = meta?.disclaimer?.mobileLinkText.orEmpty()
    )
}
