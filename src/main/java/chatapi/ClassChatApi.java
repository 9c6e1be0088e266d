package chatapi;

import com.branelor.chat.provider.repository.remote.models.ChatListDTO;
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO;

import eu.Continuation;

import mw.u0_2;

import ow.f_2;
import ow.s_2;
import ow.t_2;

public interface ClassChatApi {
    /**
     * The bracketed [class_id] is not a brace placeholder and no parameter binds it.
     */
    @f_2("v1/classes/[class_id]/chat_threads")
    Object getClassChatThreads(
            @t_2("page_token") String nextPageToken,
            @t_2("page_size") int pageSize,
            Continuation<? super u0_2<ChatListDTO>> continuation
    );

    /**
     * {id} is bound to chatThreadId by the matching s_2 name.
     */
    @f_2("v1/chat_threads/{id}")
    Object getChatThread(
            @s_2("id") String chatThreadId,
            Continuation<? super u0_2<ChatThreadDTO>> continuation
    );

}
