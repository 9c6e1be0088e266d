package com.branelor.app.main.activity

import androidx.annotation.Keep
import rs.b_2

class PushNotificationMapper {
    @Keep
    data class Content(
        @b_2("class_id")
        val classId: String?,
        @b_2("parent_type")
        val parentType: String?,
        @b_2("chat_thread_id")
        val threadId: String?,
        @b_2("resource_id")
        val resourceId: String?,
        @b_2("stream_id")
        val streamId: String?,
        @b_2("wards_ids")
        val wards: List<String>?
    )
}
