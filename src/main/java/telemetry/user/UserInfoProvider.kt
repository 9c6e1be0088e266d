package telemetry.user

import telemetry.context.UserInfo

/** The user the events are attributed to. */
interface UserInfoProvider {
    fun getUploadPolicy(): UserInfo

    companion object {
        /** No user set. */
        val NONE: UserInfoProvider = object : UserInfoProvider {
            override fun getUploadPolicy() = UserInfo()
        }
    }
}
