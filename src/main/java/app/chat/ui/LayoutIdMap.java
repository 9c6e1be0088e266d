/*
 * Fills a static map at class load by passing pairs of layout resource ids and their
 * "layout/<name>_0" keys to ArgUtils.putLayoutNames; fourteen calls carry twenty-eight layouts in
 * alphabetical order by resource name. The static block runs once, when LayoutIdMap is first
 * initialized, so every call has been made before any other code can read the map.
 */
package app.chat.ui;

import com.branelor.bralario.R;

import java.util.HashMap;

import app.util.ArgUtils;

/**
 * Abstract with only static members, so it is used through the class and never instantiated.
 */
public abstract class LayoutIdMap {
    /**
     * Public, raw-typed and mutable, so any caller can read or change it. The initial capacity of
     * 28 equals the number of layouts passed below; HashMap rounds it up to a 32-slot table with a
     * resize threshold of 24 at the default load factor of 0.75.
     */
    public static final HashMap layoutNames = new HashMap<>(28);

    static {
        // Argument order is first id, target map, first key, second id, second key; each key is
        // "layout/" plus the resource name plus "_0".
        ArgUtils.putLayoutNames(
                R.layout.attachment_options_bottom_sheet_dialog,
                layoutNames,
                "layout/attachment_options_bottom_sheet_dialog_0",
                R.layout.attachments_list_item,
                "layout/attachments_list_item_0"
        );
        ArgUtils.putLayoutNames(
                R.layout.document_attachment_list_item,
                layoutNames,
                "layout/document_attachment_list_item_0",
                R.layout.fragment_message_details,
                "layout/fragment_message_details_0"
        );
        ArgUtils.putLayoutNames(
                R.layout.fragment_remove_message_flag_bottom_sheet_dialog,
                layoutNames,
                "layout/fragment_remove_message_flag_bottom_sheet_dialog_0",
                R.layout.fragment_report_message,
                "layout/fragment_report_message_0"
        );
        ArgUtils.putLayoutNames(
                R.layout.fragment_thread_info,
                layoutNames,
                "layout/fragment_thread_info_0",
                R.layout.image_attachment_list_item,
                "layout/image_attachment_list_item_0"
        );
        ArgUtils.putLayoutNames(
                R.layout.members_list_item,
                layoutNames,
                "layout/members_list_item_0",
                R.layout.message_audio_attachment_list_item,
                "layout/message_audio_attachment_list_item_0"
        );
        ArgUtils.putLayoutNames(
                R.layout.message_document_attachment_list_item,
                layoutNames,
                "layout/message_document_attachment_list_item_0",
                R.layout.message_failed_bottom_sheet_dialog,
                "layout/message_failed_bottom_sheet_dialog_0"
        );
        ArgUtils.putLayoutNames(
                R.layout.message_image_attachment_list_item,
                layoutNames,
                "layout/message_image_attachment_list_item_0",
                R.layout.message_options_bottom_sheet_dialog,
                "layout/message_options_bottom_sheet_dialog_0"
        );
        // Pairs follow the alphabetical order of the resource names, e.g. message_thread_fragment
        // comes before messages_list_fragment because '_' sorts before 's'.
        ArgUtils.putLayoutNames(
                R.layout.message_thread_fragment,
                layoutNames,
                "layout/message_thread_fragment_0",
                R.layout.messages_list_fragment,
                "layout/messages_list_fragment_0"
        );
        ArgUtils.putLayoutNames(
                R.layout.messages_list_group_item,
                layoutNames,
                "layout/messages_list_group_item_0",
                R.layout.messages_list_item,
                "layout/messages_list_item_0"
        );
        ArgUtils.putLayoutNames(
                R.layout.messages_thread_attachments_fragment,
                layoutNames,
                "layout/messages_thread_attachments_fragment_0",
                R.layout.messages_thread_members_fragment,
                "layout/messages_thread_members_fragment_0"
        );
        ArgUtils.putLayoutNames(
                R.layout.received_message_flagged_hidden_item,
                layoutNames,
                "layout/received_message_flagged_hidden_item_0",
                R.layout.received_message_list_item,
                "layout/received_message_list_item_0"
        );
        ArgUtils.putLayoutNames(
                R.layout.recipient_list_item,
                layoutNames,
                "layout/recipient_list_item_0",
                R.layout.record_audio_message_fragment,
                "layout/record_audio_message_fragment_0"
        );
        ArgUtils.putLayoutNames(
                R.layout.seen_sent_message_item,
                layoutNames,
                "layout/seen_sent_message_item_0",
                R.layout.sent_message_flagged_hidden_item,
                "layout/sent_message_flagged_hidden_item_0"
        );
        // The final pair ends the alphabetical run at unread_separator_list_item; a layout added
        // here changes the count that the capacity of 28 matches.
        ArgUtils.putLayoutNames(
                R.layout.sent_message_list_item,
                layoutNames,
                "layout/sent_message_list_item_0",
                R.layout.unread_separator_list_item,
                "layout/unread_separator_list_item_0"
        );
    }
}
