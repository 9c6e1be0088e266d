package app.navigation

/** Finds the NavController of a fragment (NavHostFragment.findNavController). */
typealias NavigationHelper = androidx.navigation.fragment.NavHostFragment
