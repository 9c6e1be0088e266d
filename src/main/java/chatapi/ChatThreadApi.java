package chatapi;

import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO;
import com.branelor.chat.provider.repository.remote.models.ChatThreadMessagesDTO;
import com.branelor.chat.provider.repository.remote.models.CreateChatThreadDTO;
import com.branelor.chat.provider.repository.remote.models.CreateChatThreadRequestBodyDTO;
import com.branelor.chat.provider.repository.remote.models.FindChatThreadRequestBodyDTO;
import com.branelor.chat.provider.repository.remote.models.FlagMessageApiDTO;
import com.branelor.chat.provider.repository.remote.models.MarkMessageAsReadRequestDTO;
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO;
import com.branelor.chat.provider.repository.remote.models.ParticipantListDTO;
import com.branelor.chat.provider.repository.remote.models.TranslateMessageRequestDTO;
import com.branelor.chat.provider.repository.remote.models.TranslateMessageResponseDTO;

import eu.Continuation;

import chatdto.ParticipantUpdateRequestDTO;

import mw.u0_2;

import ow.a_2;
import ow.f_2;
import ow.n_2;
import ow.o_2;
import ow.s_2;
import ow.t_2;

public interface ChatThreadApi {
    /**
     * Same bracketed [class_id] as the class API. No parameter binds it.
     */
    @f_2("v1/classes/[class_id]/attendees")
    Object getClassAttendees(
            Continuation<? super u0_2<ParticipantListDTO>> continuation
    );

    /**
     * The lookup is a POST, so the search criteria travel in the body, not the query.
     */
    @o_2("v1/chat_threads/find")
    Object findChatThread(@a_2 FindChatThreadRequestBodyDTO body,
                          Continuation<? super u0_2<ChatThreadDTO>> continuation);

    /**
     * This path is shared with getThreadMessagesLatest, which omits focusedEpoch and
     * languageToTranslate. focusedEpoch is a primitive long, so it can never be left out as null.
     * updateLastMessageReadAt is a String, not a boolean.
     */
    @f_2("v1/chat_threads/{chat_thread_id}/messages")
    Object getThreadMessages(
            @s_2("chat_thread_id") String chatThreadId,
            @t_2("page_token") String nextPageToken,
            @t_2("filter") String selectedFilter,
            @t_2("updateLastMessageReadAt") String updateLastMessageReadAt,
            @t_2("focusedEpoch") long focusedEpoch,
            @t_2("languageToTranslate") String languageCode,
            Continuation<? super u0_2<ChatThreadMessagesDTO>> continuation
    );

    @f_2("v1/chat_threads/{chat_thread_id}/messages")
    Object getThreadMessagesLatest(
            @s_2("chat_thread_id") String chatThreadId,
            @t_2("page_token") String nextPageToken,
            @t_2("filter") String selectedFilter,
            @t_2("updateLastMessageReadAt") String updateLastMessageReadAt,
            Continuation<? super u0_2<ChatThreadMessagesDTO>> continuation
    );

    /**
     * Creates a thread by POSTing to the collection path. The new thread comes back as a
     * ChatThreadDTO.
     */
    @o_2("v1/chat_threads")
    Object createChatThread(
            @a_2 CreateChatThreadRequestBodyDTO body,
            Continuation<? super u0_2<ChatThreadDTO>> continuation
    );

    /**
     * The placeholders mix snake_case and camelCase. Each must match its s_2 name exactly, or the
     * path stays unfilled.
     */
    @n_2("v1/chat_threads/{chat_thread_id}/participants/{participantId}")
    Object updateParticipant(
            @s_2("chat_thread_id") String threadId,
            @s_2("participantId") String participantId,
            @a_2 ParticipantUpdateRequestDTO body,
            Continuation<? super u0_2<ParticipantDTO>> continuation
    );

    @o_2("v1/messages/{message_id}/translate")
    Object translateMessage(
            @s_2("message_id") String messageId,
            @a_2 TranslateMessageRequestDTO body,
            Continuation<? super u0_2<TranslateMessageResponseDTO>> continuation
    );

    /**
     * This POST uses the same path the message getters read from. Its body type is
     * CreateChatThreadDTO.
     */
    @o_2("v1/chat_threads/{chat_thread_id}/messages")
    Object createMessage(
            @s_2("chat_thread_id") String chatThreadId,
            @a_2 CreateChatThreadDTO body,
            Continuation<? super u0_2<Object>> continuation
    );

    @o_2("v1/messages/{message_id}/flag")
    Object flagMessage(
            @s_2("message_id") String messageId,
            @a_2 FlagMessageApiDTO body,
            Continuation<? super u0_2<Object>> continuation
    );

    /**
     * The response type is Void, so success carries no body to read.
     */
    @o_2("v1/messages/mark_as_read")
    Object markMessagesAsRead(
            @a_2 MarkMessageAsReadRequestDTO requestBodyDTO,
            Continuation<? super u0_2<Void>> continuation
    );

    /**
     * Removal sends no body, unlike flagMessage. The id is that of the flag, not of the message.
     */
    @n_2("v1/message_flags/{message_flag_id}/remove")
    Object removeMessageFlag(
            @s_2("message_flag_id") String messageFlagId,
            Continuation<? super u0_2<Object>> continuation
    );
}
