/*
 * Retrofit declarations for chat-thread endpoints. They cover finding, creating and fetching
 * threads, paging messages, posting, translating, flagging and unflagging messages, marking
 * messages read, and updating participants. Each method is a Kotlin suspend function as seen from
 * Java, with the Continuation as its last parameter and Object as its return type. Results come
 * wrapped in Response, so an HTTP error status reaches the caller as a Response to inspect rather
 * than as an exception.
 */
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

import kotlin.coroutines.Continuation;

import chatdto.ParticipantUpdateRequestDTO;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChatThreadApi {
    @GET("v1/classes/[class_id]/attendees")
    Object getClassAttendees(
            Continuation<? super Response<ParticipantListDTO>> continuation
    );

    /**
     * The request body is serialized by whatever converter the Retrofit instance was built with,
     * and the matching thread comes back as ChatThreadDTO.
     */
    @POST("v1/chat_threads/find")
    Object findChatThread(@Body FindChatThreadRequestBodyDTO body,
                          Continuation<? super Response<ChatThreadDTO>> continuation);

    /**
     * Null String query values are left out of the URL. focusedEpoch is a primitive long, so it is
     * always sent; for example, passing zero adds focusedEpoch=0.
     */
    @GET("v1/chat_threads/{chat_thread_id}/messages")
    Object getThreadMessages(
            @Path("chat_thread_id") String chatThreadId,
            @Query("page_token") String nextPageToken,
            @Query("filter") String selectedFilter,
            @Query("updateLastMessageReadAt") String updateLastMessageReadAt,
            @Query("focusedEpoch") long focusedEpoch,
            @Query("languageToTranslate") String languageCode,
            Continuation<? super Response<ChatThreadMessagesDTO>> continuation
    );

    /**
     * Uses the same path as getThreadMessages but has no focusedEpoch or languageToTranslate
     * query, so neither of them appears in the request.
     */
    @GET("v1/chat_threads/{chat_thread_id}/messages")
    Object getThreadMessagesLatest(
            @Path("chat_thread_id") String chatThreadId,
            @Query("page_token") String nextPageToken,
            @Query("filter") String selectedFilter,
            @Query("updateLastMessageReadAt") String updateLastMessageReadAt,
            Continuation<? super Response<ChatThreadMessagesDTO>> continuation
    );

    /**
     * Posting to the collection path creates a thread, and the server's ChatThreadDTO is returned
     * inside the Response.
     */
    @POST("v1/chat_threads")
    Object createChatThread(
            @Body CreateChatThreadRequestBodyDTO body,
            Continuation<? super Response<ChatThreadDTO>> continuation
    );

    /**
     * The placeholders mix snake_case and camelCase. Each must match its Path name exactly, or the
     * path stays unfilled.
     */
    @PATCH("v1/chat_threads/{chat_thread_id}/participants/{participantId}")
    Object updateParticipant(
            @Path("chat_thread_id") String threadId,
            @Path("participantId") String participantId,
            @Body ParticipantUpdateRequestDTO body,
            Continuation<? super Response<ParticipantDTO>> continuation
    );

    /**
     * The message id fills the path and TranslateMessageRequestDTO is sent as the body. The reply
     * is parsed as TranslateMessageResponseDTO.
     */
    @POST("v1/messages/{message_id}/translate")
    Object translateMessage(
            @Path("message_id") String messageId,
            @Body TranslateMessageRequestDTO body,
            Continuation<? super Response<TranslateMessageResponseDTO>> continuation
    );

    /**
     * The reply body is typed as Object, so callers get whatever the converter produces rather
     * than a message DTO.
     */
    @POST("v1/chat_threads/{chat_thread_id}/messages")
    Object createMessage(
            @Path("chat_thread_id") String chatThreadId,
            @Body CreateChatThreadDTO body,
            Continuation<? super Response<Object>> continuation
    );

    /**
     * Flags one message by id. As with createMessage, the reply body is untyped.
     */
    @POST("v1/messages/{message_id}/flag")
    Object flagMessage(
            @Path("message_id") String messageId,
            @Body FlagMessageApiDTO body,
            Continuation<? super Response<Object>> continuation
    );

    /**
     * With Response<Void>, no reply body is parsed, so success can only be judged from the status
     * code.
     */
    @POST("v1/messages/mark_as_read")
    Object markMessagesAsRead(
            @Body MarkMessageAsReadRequestDTO requestBodyDTO,
            Continuation<? super Response<Void>> continuation
    );

    /**
     * Takes no body parameter, so the flag id in the path is the only input the request carries.
     */
    @PATCH("v1/message_flags/{message_flag_id}/remove")
    Object removeMessageFlag(
            @Path("message_flag_id") String messageFlagId,
            Continuation<? super Response<Object>> continuation
    );

    /**
     * The thread with its participants, as the thread details read it.
     */
    @GET("v1/chat_threads/{chat_thread_id}")
    Object getChatThread(
            @Path("chat_thread_id") String chatThreadId,
            Continuation<? super Response<ChatThreadDTO>> continuation
    );
}
