/*
 * Maps untyped lists into UI or domain lists, with the element kind set by the integer given at
 * construction: 3 for form DTOs, 11 for live feeds, and any other value for notification groups.
 * convertItem and the fallback branch share mapToDomain, so single-item and list conversion stay
 * identical. Elements are cast without checks, so a list that does not match type throws
 * ClassCastException at the first wrong item.
 */
package app.documents.continuations

import com.branelor.media.formsv2.details.models.FormV2UI
import extensions.toLongValue
import formsapi.FormV2Dto
import livefeed.LiveFeed
import livefeed.model.LiveFeedImageUI
import livefeed.model.LiveFeedUI
import notificationsapi.NotificationGroup
import notificationsdomain.NotificationGroupDomain

// [type] selects which kind of list convert() maps
class FormsMapper(private val type: Int) {
    /** The settings screen maps one group at a time under this name. */
    fun convertItem(model: NotificationGroup): NotificationGroupDomain = mapToDomain(model)

    /**
     * A field-for-field copy of id, name, selection state and organization id.
     */
    fun mapToDomain(model: NotificationGroup): NotificationGroupDomain {
        return NotificationGroupDomain(model.id, model.name, model.isSelected, model.organizationId)
    }

    /**
     * The result is star-projected, so callers must cast it back to the element type their type
     * code implies. An empty input gives an empty list.
     */
    fun convert(list: List<*>): java.util.ArrayList<*> {
        return when (type) {
            3 -> {
                val formsList = java.util.ArrayList<FormV2UI>(list.size)
                for (item in list) {
                    val form = item as FormV2Dto
                    formsList.add(
                        FormV2UI(
                            form.id,
                            form.title,
                            form.description,
                            form.link,
                            form.createdAt,
                            form.updatedAt
                        )
                    )
                }
                formsList
            }
            11 -> {
                val liveFeeds = java.util.ArrayList<LiveFeedUI>()
                // map is used only for its side effects; its returned list is discarded, and
                // liveFeeds is filled through add.
                list.map { item ->
                    val feed = item as LiveFeed
                    val images = java.util.ArrayList<LiveFeedImageUI>()
                    // Every image is copied in order into a fresh list, so each LiveFeedUI owns
                    // its own image list.
                    feed.liveFeedImages.map { image ->
                        images.add(
                            LiveFeedImageUI(
                                image.id,
                                image.url,
                                image.altText,
                                image.height,
                                image.width
                            )
                        )
                    }
                    liveFeeds.add(
                        LiveFeedUI(feed.id, feed.status, feed.author, feed.timeAgo, feed.avatar, images)
                    )
                }
                liveFeeds
            }
            else -> {
                // Every type code other than 3 and 11 ends up here.
                val groupsList = java.util.ArrayList<NotificationGroupDomain>(list.size)
                for (item in list) {
                    groupsList.add(mapToDomain(item as NotificationGroup))
                }
                groupsList
            }
        }
    }
}
