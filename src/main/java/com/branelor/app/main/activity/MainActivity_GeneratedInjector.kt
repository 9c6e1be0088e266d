package com.branelor.app.main.activity

/**
 * Sets MainActivity's @Inject fields (badgesNotifier, notificationSettings); the activity
 * component implements it.
 */
interface MainActivity_GeneratedInjector {
    fun injectMainActivity(activity: MainActivity)
}
