package mainactivity

import navigation.BottomNavigationAction

/** What happened to a tab of the main bottom menu. */
object MainBottomNavigationActions {
    /** The tab that is already shown was tapped again. */
    val reselected: BottomNavigationAction = object : BottomNavigationAction {}

    /** Another tab was tapped. */
    val selected: BottomNavigationAction = object : BottomNavigationAction {}

    /** The tab lost the selection. */
    val unselected: BottomNavigationAction = object : BottomNavigationAction {}
}
