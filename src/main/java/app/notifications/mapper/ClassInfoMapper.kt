package app.notifications.mapper

import javax.inject.Inject

/**
 * The notification repository's mapper; the repository maps its responses inline and calls none of
 * its members yet.
 */
class ClassInfoMapper @Inject constructor()
