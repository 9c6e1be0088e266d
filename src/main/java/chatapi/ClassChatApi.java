/*
 * Retrofit suspend endpoints for class-level chat. One pages through a class's threads, and the
 * other fetches a single thread by id.
 */
package chatapi;

import com.branelor.chat.provider.repository.remote.models.ChatListDTO;
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * page_size is an int, so it is always sent, while a null page_token is dropped from the URL.
 * getChatThread resolves to the same v1/chat_threads/<id> path as ChatThreadApi.getChatThread.
 */
public interface ClassChatApi {
    /**
     * The class id fills the {class_id} placeholder.
     */
    @GET("v1/classes/{class_id}/chat_threads")
    Object getClassChatThreads(
            @Path("class_id") String classId,
            @Query("page_token") String nextPageToken,
            @Query("page_size") int pageSize,
            Continuation<? super Response<ChatListDTO>> continuation
    );

    /**
     * {id} is bound to chatThreadId by the matching Path name.
     */
    @GET("v1/chat_threads/{id}")
    Object getChatThread(
            @Path("id") String chatThreadId,
            Continuation<? super Response<ChatThreadDTO>> continuation
    );

}
