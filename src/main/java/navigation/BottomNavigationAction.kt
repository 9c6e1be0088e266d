package navigation

/**
 * What happened to a bottom navigation item: selected, reselected or unselected.
 */
interface BottomNavigationAction
