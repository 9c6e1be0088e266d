package navigation

/**
 * An event a view model emits for its fragment to navigate by.
 */
interface NavEvent
