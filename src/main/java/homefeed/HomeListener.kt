package homefeed

/**
 * Marks the home screen, whose handlers (HomeFragmentHandler) are given the fragment itself.
 */
interface HomeListener
