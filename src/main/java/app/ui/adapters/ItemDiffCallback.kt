/*
 * Supplies one RecyclerView DiffUtil item callback shared by many lists, where the integer kind
 * given at construction picks the item type both items are cast to and the fields that decide
 * identity and content equality. DiffUtil first calls areItemsTheSame to pair old and new items,
 * then calls areContentsTheSame only for pairs that matched, so each kind's choices in the two
 * methods work together. Attachment and recipient kinds go through helper methods that branch on
 * kind again. Kinds 0 to 28 are listed, and any other value falls back to live feed items.
 */
package app.ui.adapters

import app.chat.usecase.StringBuilderUtils
import com.branelor.auth.login.ui.adapters.CountryCode
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.forms.ui.models.FormItemUI
import com.branelor.materials.documents.ui.models.Document
import com.branelor.materials.documents.ui.models.id
import com.branelor.materials.documents.ui.models.name
import com.branelor.materials.documents.ui.models.parentFolder
import com.branelor.media.formsv2.details.models.FormV2UI
import androidx.recyclerview.widget.DiffUtil
import materials.MaterialUI
import schedule.ScheduleUI
import app.chat.ChatUI
import app.ui.attributes.FormRequest
import app.school.model.PageLoadState
import app.attachment.AttachmentUI
import app.calendar.ui.CalendarDay
import app.calendar.ui.CalendarMonth
import livefeed.model.LiveFeedUI
import todo.TodoUI
import questions.AnswerOption
import questions.FormQuestion
import model.RoomsMenuClass
import model.RoomsMenuFeature
import wards.WardItem
import app.assignment.AssignmentUI2
import app.events.model.EventUi
import participants.ParticipantEntity

/**
 * kind stays fixed for the callback's whole life. Every item passed in must be of the type its
 * kind casts to, or the cast throws ClassCastException before any comparison runs.
 */
class ItemDiffCallback<T : Any>(val kind: Int) :
    DiffUtil.ItemCallback<T>() {

    /**
     * Decides whether a matched pair can keep its bound view. Most kinds rely on the item type's
     * own equals, so which fields count depends on how that type defines equality.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = when (kind) {
        0 -> oldItem as PageLoadState == newItem as PageLoadState
        1 -> oldItem as FormRequest == newItem as FormRequest
        2 -> oldItem as CountryCode == newItem as CountryCode
        3 -> oldItem as CalendarDay == newItem as CalendarDay
        4 -> oldItem as CalendarMonth == newItem as CalendarMonth
        5 -> oldItem as RecipientUI == newItem as RecipientUI
        6 -> oldItem as ParticipantEntity == newItem as ParticipantEntity
        7 -> oldItem as MessageUI == newItem as MessageUI
        8 -> oldItem as RecipientUI == newItem as RecipientUI
        // Kinds 9, 11, 12, 13 and 25 all delegate to areSameObjects, which compares whole
        // attachments with equals.
        9 -> areSameObjects(oldItem as AttachmentUI, newItem as AttachmentUI)
        // Only id, content and status are compared, so a chat whose other fields change is still
        // reported unchanged and its row is not rebound.
        10 -> (oldItem as ChatUI).id == (newItem as ChatUI).id &&
            oldItem.content == newItem.content && oldItem.status == newItem.status
        11 -> areSameObjects(oldItem as AttachmentUI, newItem as AttachmentUI)
        12 -> areSameObjects(oldItem as AttachmentUI, newItem as AttachmentUI)
        13 -> areSameObjects(oldItem as AttachmentUI, newItem as AttachmentUI)
        14 -> oldItem as RoomsMenuFeature == newItem as RoomsMenuFeature
        15 -> oldItem as RoomsMenuClass == newItem as RoomsMenuClass
        16 -> oldItem as WardItem == newItem as WardItem
        17 -> oldItem as AssignmentUI2 == newItem as AssignmentUI2
        18 -> oldItem as FormItemUI == newItem as FormItemUI
        19 -> {
            // Comparing items of this kind always fails on a null item.
            StringBuilderUtils.checkItem(oldItem)
            StringBuilderUtils.checkItem(newItem)
            throw NullPointerException()
        }
        // Only name and parentFolder are compared. The matching branch in areItemsTheSame uses id instead.
        20 -> (oldItem as Document).name == (newItem as Document).name &&
            oldItem.parentFolder == newItem.parentFolder
        21 -> oldItem as MaterialUI == newItem as MaterialUI
        22 -> oldItem as ScheduleUI == newItem as ScheduleUI
        23 -> oldItem as TodoUI == newItem as TodoUI
        24 -> oldItem as EventUi == newItem as EventUi
        25 -> areSameObjects(oldItem as AttachmentUI, newItem as AttachmentUI)
        26-> oldItem as FormQuestion == newItem as FormQuestion
        27 -> oldItem as AnswerOption == newItem as AnswerOption
        28 -> oldItem as FormV2UI == newItem as FormV2UI
        else -> {
            // Reached for any kind not listed above, such as 29 or -1. Unless those items are
            // LiveFeedUI, the cast throws ClassCastException.
            oldItem as LiveFeedUI == newItem as LiveFeedUI
        }
    }

    /**
     * Decides whether two items stand for the same entity, which lets DiffUtil report moves and
     * in-place changes instead of a removal plus an insertion. Most kinds match by id.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = when (kind) {
        0 -> (oldItem as PageLoadState).id == (newItem as PageLoadState).id
        1 -> (oldItem as FormRequest).id == (newItem as FormRequest).id
        // Country codes are matched by their number rather than by an id, so two entries with the
        // same number count as one item.
        2 -> (oldItem as CountryCode).countryCodeNumber == (newItem as CountryCode).countryCodeNumber
        3 -> (oldItem as CalendarDay).id == (newItem as CalendarDay).id
        4 -> (oldItem as CalendarMonth).id == (newItem as CalendarMonth).id
        5 -> areSameRecipients(oldItem as RecipientUI, newItem as RecipientUI)
        6 -> (oldItem as ParticipantEntity).id == (newItem as ParticipantEntity).id
        7 -> (oldItem as MessageUI).id == (newItem as MessageUI).id
        8 -> areSameRecipients(oldItem as RecipientUI, newItem as RecipientUI)
        9 -> areSameByKey(oldItem as AttachmentUI, newItem as AttachmentUI)
        10 -> (oldItem as ChatUI).id == (newItem as ChatUI).id
        11 -> areSameByKey(oldItem as AttachmentUI, newItem as AttachmentUI)
        12 -> areSameByKey(oldItem as AttachmentUI, newItem as AttachmentUI)
        13 -> areSameByKey(oldItem as AttachmentUI, newItem as AttachmentUI)
        14 -> (oldItem as RoomsMenuFeature).id == (newItem as RoomsMenuFeature).id
        15 -> (oldItem as RoomsMenuClass).id == (newItem as RoomsMenuClass).id
        16 -> (oldItem as WardItem).id == (newItem as WardItem).id
        17 -> (oldItem as AssignmentUI2).id == (newItem as AssignmentUI2).id
        18 -> (oldItem as FormItemUI).id == (newItem as FormItemUI).id
        19 -> {
            // Comparing items of this kind always fails on a null item.
            StringBuilderUtils.checkItem(oldItem)
            StringBuilderUtils.checkItem(newItem)
            throw NullPointerException()
        }
        20 -> (oldItem as Document).id == (newItem as Document).id
        21 -> (oldItem as MaterialUI).id == (newItem as MaterialUI).id
        // ScheduleUI exposes its key through an id() call rather than a property.
        22 -> (oldItem as ScheduleUI).id() == (newItem as ScheduleUI).id()
        23 -> (oldItem as TodoUI).id == (newItem as TodoUI).id
        24 -> (oldItem as EventUi).id == (newItem as EventUi).id
        25 -> areSameByKey(oldItem as AttachmentUI, newItem as AttachmentUI)
        26 -> (oldItem as FormQuestion).id == (newItem as FormQuestion).id
        27 -> (oldItem as AnswerOption).id== (newItem as AnswerOption).id
        28 ->(oldItem as FormV2UI).id == (newItem as FormV2UI).id
        else -> {
            (oldItem as LiveFeedUI).id == (newItem as LiveFeedUI).id
        }
    }

    /**
     * Keys attachments by id for every kind except 13, which keys by url. For example, attachments
     * with ids 1 and 2 and the same url are one item under kind 13 but two items under kind 9.
     */
    fun areSameByKey(oldItem: AttachmentUI, newItem: AttachmentUI): Boolean {
        return when (kind) {
            9 -> oldItem.id == newItem.id
            11 -> oldItem.id == newItem.id
            12 -> oldItem.id == newItem.id
            13 -> oldItem.url == newItem.url
            else -> oldItem.id == newItem.id
        }
    }
    /**
     * Every kind, including 5 and 8, matches recipients by id.
     */
    fun areSameRecipients(oldItem: RecipientUI, newItem: RecipientUI): Boolean {
        return when (kind) {
            5 -> oldItem.id == newItem.id
            else -> oldItem.id == newItem.id
        }
    }

    /**
     * Every branch returns plain equals, so the result does not depend on kind.
     */
    fun areSameObjects(
        oldItem: AttachmentUI,
        newItem: AttachmentUI
    ): Boolean {
        return when (kind) {
            9 -> oldItem == newItem
            11 -> oldItem == newItem
            12 -> oldItem == newItem
            13 -> oldItem == newItem
            else -> oldItem == newItem
        }
    }
}
