/*
 * Lets Android data binding turn an inflated chat layout into its generated binding. layoutIds
 * maps each layout resource to a local index from 1 to 23 and layoutTags maps each root-view tag
 * back to its resource; getDataBinder looks up the index, checks that the view's tag is the
 * expected layout/<name>_0 and constructs the matching binding class. Layouts this module does not
 * list give null, and the mappers from collectDependencies are asked instead.
 */
package com.branelor.chat.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binds the messages list, the thread, its details, members, attachments and the message sheets.
 * The other layouts of app.chat.ui.LayoutIdMap (fragment_thread_info, the flag and option sheets, sent_message_flagged_hidden_item, message_image_attachment_list_item) have no concrete binding class with a view constructor in the tree yet.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Resource id to local index; a SparseIntArray returns 0 for an absent key, which is why
     * lookups test for <= 0. Sized for its 23 entries.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(23);
    /**
     * Tag string to resource id, read only by getLayoutId.
     */
    public static final HashMap<String, Integer> layoutTags = new HashMap<>();

    static {
        // Each layout goes into both maps as a pair; a new layout needs the next index here, its
        // tag entry and a case in getDataBinder, or lookups return null for it.
        layoutIds.put(R.layout.attachment_options_bottom_sheet_dialog, 1);
        layoutTags.put("layout/attachment_options_bottom_sheet_dialog_0", R.layout.attachment_options_bottom_sheet_dialog);
        layoutIds.put(R.layout.attachments_list_item, 2);
        layoutTags.put("layout/attachments_list_item_0", R.layout.attachments_list_item);
        layoutIds.put(R.layout.document_attachment_list_item, 3);
        layoutTags.put("layout/document_attachment_list_item_0", R.layout.document_attachment_list_item);
        layoutIds.put(R.layout.fragment_message_details, 4);
        layoutTags.put("layout/fragment_message_details_0", R.layout.fragment_message_details);
        layoutIds.put(R.layout.fragment_report_message, 5);
        layoutTags.put("layout/fragment_report_message_0", R.layout.fragment_report_message);
        layoutIds.put(R.layout.image_attachment_list_item, 6);
        layoutTags.put("layout/image_attachment_list_item_0", R.layout.image_attachment_list_item);
        layoutIds.put(R.layout.message_audio_attachment_list_item, 7);
        layoutTags.put("layout/message_audio_attachment_list_item_0", R.layout.message_audio_attachment_list_item);
        layoutIds.put(R.layout.message_document_attachment_list_item, 8);
        layoutTags.put("layout/message_document_attachment_list_item_0", R.layout.message_document_attachment_list_item);
        layoutIds.put(R.layout.message_thread_fragment, 9);
        layoutTags.put("layout/message_thread_fragment_0", R.layout.message_thread_fragment);
        layoutIds.put(R.layout.messages_list_group_item, 10);
        layoutTags.put("layout/messages_list_group_item_0", R.layout.messages_list_group_item);
        layoutIds.put(R.layout.messages_list_item, 11);
        layoutTags.put("layout/messages_list_item_0", R.layout.messages_list_item);
        layoutIds.put(R.layout.messages_thread_attachments_fragment, 12);
        layoutTags.put("layout/messages_thread_attachments_fragment_0", R.layout.messages_thread_attachments_fragment);
        layoutIds.put(R.layout.messages_thread_members_fragment, 13);
        layoutTags.put("layout/messages_thread_members_fragment_0", R.layout.messages_thread_members_fragment);
        layoutIds.put(R.layout.received_message_flagged_hidden_item, 14);
        layoutTags.put("layout/received_message_flagged_hidden_item_0", R.layout.received_message_flagged_hidden_item);
        layoutIds.put(R.layout.received_message_list_item, 15);
        layoutTags.put("layout/received_message_list_item_0", R.layout.received_message_list_item);
        layoutIds.put(R.layout.recipient_list_item, 16);
        layoutTags.put("layout/recipient_list_item_0", R.layout.recipient_list_item);
        layoutIds.put(R.layout.sent_message_list_item, 17);
        layoutTags.put("layout/sent_message_list_item_0", R.layout.sent_message_list_item);
        layoutIds.put(R.layout.unread_separator_list_item, 18);
        layoutTags.put("layout/unread_separator_list_item_0", R.layout.unread_separator_list_item);
        layoutIds.put(R.layout.messages_list_fragment, 19);
        layoutTags.put("layout/messages_list_fragment_0", R.layout.messages_list_fragment);
        layoutIds.put(R.layout.record_audio_message_fragment, 20);
        layoutTags.put("layout/record_audio_message_fragment_0", R.layout.record_audio_message_fragment);
        layoutIds.put(R.layout.message_failed_bottom_sheet_dialog, 21);
        layoutTags.put("layout/message_failed_bottom_sheet_dialog_0", R.layout.message_failed_bottom_sheet_dialog);
        layoutIds.put(R.layout.members_list_item, 22);
        layoutTags.put("layout/members_list_item_0", R.layout.members_list_item);
        layoutIds.put(R.layout.seen_sent_message_item, 23);
        layoutTags.put("layout/seen_sent_message_item_0", R.layout.seen_sent_message_item);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The base adapters mapper and the core UI module's mapper; the merged mapper of data
        // binding consults them for layouts this one does not know.
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example R.layout.messages_list_item gives index 11, which selects
        // MessagesListItemBinding below.
        int localizedLayoutId = layoutIds.get(layoutId);
        // A layout of another module gives 0, and returning null passes it on to the dependency
        // mappers.
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // Generated layouts tag their root view; an untagged view cannot be matched, so this
        // throws instead of guessing.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Every case accepts only the default-folder tag ending in _0 and throws
        // IllegalArgumentException for any other, so a qualified variant of one of these layouts
        // would not bind. The component argument is never passed to a binding.
        switch (localizedLayoutId) {
            case 1:
                if ("layout/attachment_options_bottom_sheet_dialog_0".equals(tag)) {
                    // Index 1 gets its binding from the databinding package, as do indices 4, 5,
                    // 9, 12 and 13; the list-item layouts use classes from other packages.
                    return new databinding.AttachmentOptionsBottomSheetDialogBinding(view);
                }
                throw new IllegalArgumentException("The tag for attachment_options_bottom_sheet_dialog is invalid. Received: " + tag);
            case 2:
                if ("layout/attachments_list_item_0".equals(tag)) {
                    // attachments_list_item is the only layout here bound by a class of
                    // app.chat.binding.
                    return new app.chat.binding.AttachmentsListItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for attachments_list_item is invalid. Received: " + tag);
            case 3:
                if ("layout/document_attachment_list_item_0".equals(tag)) {
                    // document_attachment_list_item and message_document_attachment_list_item at
                    // index 8 are separate layouts with separate bindings.
                    return new app.bralario.binding.DocumentAttachmentItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for document_attachment_list_item is invalid. Received: " + tag);
            case 4:
                if ("layout/fragment_message_details_0".equals(tag)) {
                    return new databinding.FragmentMessageDetailsBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_message_details is invalid. Received: " + tag);
            case 5:
                if ("layout/fragment_report_message_0".equals(tag)) {
                    return new databinding.FragmentReportMessageBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_report_message is invalid. Received: " + tag);
            case 6:
                if ("layout/image_attachment_list_item_0".equals(tag)) {
                    // Index 6 covers image_attachment_list_item only.
                    return new app.bralario.binding.ImageAttachmentItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for image_attachment_list_item is invalid. Received: " + tag);
            case 7:
                if ("layout/message_audio_attachment_list_item_0".equals(tag)) {
                    // The audio attachment row binds as AudioAttachmentBinding, a name that does
                    // not follow the layout's.
                    return new app.bralario.binding.AudioAttachmentBinding(view);
                }
                throw new IllegalArgumentException("The tag for message_audio_attachment_list_item is invalid. Received: " + tag);
            case 8:
                if ("layout/message_document_attachment_list_item_0".equals(tag)) {
                    // MessageItemBinding is the binding of message_document_attachment_list_item;
                    // binding names here often differ from layout names, so find a layout's class
                    // by this switch.
                    return new app.bralario.binding.MessageItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for message_document_attachment_list_item is invalid. Received: " + tag);
            case 9:
                if ("layout/message_thread_fragment_0".equals(tag)) {
                    return new databinding.MessageThreadFragmentBinding(view);
                }
                throw new IllegalArgumentException("The tag for message_thread_fragment is invalid. Received: " + tag);
            case 10:
                if ("layout/messages_list_group_item_0".equals(tag)) {
                    // Group headers and plain rows of the messages list are indices 10 and 11,
                    // each with its own binding.
                    return new app.bralario.binding.MessagesListGroupItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for messages_list_group_item is invalid. Received: " + tag);
            case 11:
                if ("layout/messages_list_item_0".equals(tag)) {
                    return new app.bralario.binding.MessagesListItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for messages_list_item is invalid. Received: " + tag);
            case 12:
                if ("layout/messages_thread_attachments_fragment_0".equals(tag)) {
                    // The thread's attachments and members fragments, indices 12 and 13, both bind
                    // through classes of the databinding package.
                    return new databinding.MessagesThreadAttachmentsFragmentBinding(view);
                }
                throw new IllegalArgumentException("The tag for messages_thread_attachments_fragment is invalid. Received: " + tag);
            case 13:
                if ("layout/messages_thread_members_fragment_0".equals(tag)) {
                    return new databinding.MessagesThreadMembersFragmentBinding(view);
                }
                throw new IllegalArgumentException("The tag for messages_thread_members_fragment is invalid. Received: " + tag);
            case 14:
                if ("layout/received_message_flagged_hidden_item_0".equals(tag)) {
                    // A received message that is flagged and hidden uses index 14, a separate
                    // binding from the ordinary received row at 15.
                    return new app.bralario.binding.ReceivedFlaggedItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for received_message_flagged_hidden_item is invalid. Received: " + tag);
            case 15:
                if ("layout/received_message_list_item_0".equals(tag)) {
                    return new app.bralario.binding.ReceivedMessageItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for received_message_list_item is invalid. Received: " + tag);
            case 16:
                if ("layout/recipient_list_item_0".equals(tag)) {
                    // recipient_list_item at index 16 binds as RecipientListItemBinding.
                    return new app.bralario.binding.RecipientListItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for recipient_list_item is invalid. Received: " + tag);
            case 17:
                if ("layout/sent_message_list_item_0".equals(tag)) {
                    return new app.bralario.binding.SentMessageItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for sent_message_list_item is invalid. Received: " + tag);
            case 18:
                if ("layout/unread_separator_list_item_0".equals(tag)) {
                    return new app.bralario.binding.UnreadSeparatorItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for unread_separator_list_item is invalid. Received: " + tag);
            case 19:
                if ("layout/messages_list_fragment_0".equals(tag)) {
                    // Indices 19 to 23 break the alphabetical order of 1 to 18; an index only has
                    // to agree between the static block and this switch.
                    return new app.databinding.MessagesListBinding(view);
                }
                throw new IllegalArgumentException("The tag for messages_list_fragment is invalid. Received: " + tag);
            case 20:
                if ("layout/record_audio_message_fragment_0".equals(tag)) {
                    // record_audio_message_fragment binds as RecorderModalBinding, another name
                    // that differs from its layout.
                    return new app.bralario.binding.RecorderModalBinding(view);
                }
                throw new IllegalArgumentException("The tag for record_audio_message_fragment is invalid. Received: " + tag);
            case 21:
                if ("layout/message_failed_bottom_sheet_dialog_0".equals(tag)) {
                    // The failed-message sheet binds as MessageResendBinding.
                    return new app.bralario.binding.MessageResendBinding(view);
                }
                throw new IllegalArgumentException("The tag for message_failed_bottom_sheet_dialog is invalid. Received: " + tag);
            case 22:
                if ("layout/members_list_item_0".equals(tag)) {
                    // members_list_item and seen_sent_message_item bind through app.binding
                    // classes, MembersListItemBinding and ParticipantItemBinding.
                    return new app.binding.MembersListItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for members_list_item is invalid. Received: " + tag);
            case 23:
                if ("layout/seen_sent_message_item_0".equals(tag)) {
                    return new app.binding.ParticipantItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for seen_sent_message_item is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // For multi-view inflation only the first view is bound, and an empty array or an unknown
        // layout gives null before any tag is read.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0) {
            return null;
        }
        return getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // Reverse lookup by tag: a null or unknown tag gives 0, meaning no layout of this module.
        if (tag == null) {
            return 0;
        }
        Integer id = layoutTags.get(tag);
        return id != null ? id : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // This module declares no binding variables of its own.
        return null;
    }
}
