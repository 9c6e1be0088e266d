package app.viewindex

import app.sdkcontext.UserInfo

/** Holds the current user's info for the SDK. */
interface ViewIndexProvider {
    fun getUserInfo(): UserInfo

    fun setUserInfo(userInfo: UserInfo)
}
