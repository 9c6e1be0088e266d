package notifications

/**
 * The notification settings object that the activity component injects into MainActivity; the
 * activity holds it and reads none of its members.
 */
class NotificationSettings
