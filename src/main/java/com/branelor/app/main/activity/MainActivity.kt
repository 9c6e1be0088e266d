package com.branelor.app.main.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDestination
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import app.badge.BadgeSubscriptionManager
import com.branelor.core.ui.SharedMenuViewModel
import com.branelor.bralario.R
import com.google.gson.Gson
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import dagger.hilt.android.AndroidEntryPoint
import appbinding.MainActivityBinding
import extensions.collectWithLifecycle
import snackbar.showAsSnackbar
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.click.ClassworkTarget
import app.click.ContentType
import app.click.HomeDestination
import app.click.MessageTarget
import app.click.navigationEventHandler
import app.click.StreamIdentity
import app.click.TabSwitchMap
import notifications.NotificationSettings
import app.rooms.classes.model.ClassTab

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<MainActivityBinding>() {

    companion object {

        fun restoreStartDestination(activity: MainActivity) {
            val bundle = Bundle()
            // The login flag opens only when no section is selected and the user is logged out.
            // The start destination is then the streams graph.
            if (activity.viewModel.selectedSection.value == null && !activity.viewModel.isAuthenticated.value.isLoggedIn.get()) {
                activity.viewModel.flag.open(null)
            }
            // On the rooms side the selected media section is passed over, so the switch back opens the streams graph.
            activity.navigateTo(activity.viewModel.selectedSection.value?.takeIf { activity.viewModel.isRoomsView.value != true }?.destinationId?.original ?: R.id.streams_nav_graph, bundle)
        }

        const val DEFAULT_FLAGS = 0
    }

    // Once the notification permission is answered, the start destination that ActivityCallback case 4 put off opens.
    val resultLauncher = registerForActivityResult(RequestPermission()) { restoreStartDestination(this) }

    /** The application's manager functions (the host's click on the manager entry logs that they are unavailable). */
    val managerFunctions: manager.ManagerFunctions
        get() = (application as com.branelor.app.application.BlackHatApplication).managerFunctions

    lateinit var navController: NavController
    private var lastDestinationId: Int? = null
    var isNavigating = false

    @Inject
    lateinit var badgesNotifier: BadgeSubscriptionManager

    @Inject
    lateinit var notificationSettings: NotificationSettings

    /** The badge counters' subscription while signed in (it runs until the socket closes). */
    private var badgeSubscription: kotlinx.coroutines.Job? = null

    override fun getLayoutResId(): Int = R.layout.main_activity

    private val mainViewModel: MainActivityViewModel by viewModels()
    val sharedMenuViewModel: SharedMenuViewModel by viewModels()

    private val topLevelDestinations = listOf(
        R.id.homeFragment,
        R.id.valsaLinFragment,
        R.id.liveFeedFragment,
        R.id.newsFragment,
        R.id.eventsFragment,
        R.id.athleticsFragment,
        R.id.staffFragment,
        R.id.diningFragment,
        R.id.formsV2Fragment,
        R.id.formsFragment,
        R.id.notificationsFragment,
        R.id.pagesFragment,
        R.id.documentsFragment,
    )

    val authDestinations = listOf(
        R.id.loginFragment,
        R.id.classworkListFragment,
        R.id.messagesFragment,
        R.id.streams_fragment,
        R.id.materialsFragment,
        R.id.classInfoFragment,
        R.id.behaviorFragment,
        R.id.roomsFormsFragment,
    )

    val allTopLevelDestinations = arrayListOf<Int>().apply {
        addAll(topLevelDestinations)
        addAll(authDestinations)
    }

    val secondaryDestinations = listOf(
        R.id.rooms_menu_fragment,
        R.id.termsOfUseFragment,
        R.id.submit_assignment_fragment,
    )

    // Back goes up the navigation stack; at its root it leaves the app.
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!navController.popBackStack()) finish()
            // The class tab whose place shows after Back is the selected tab: the class menu ticks it, and the
            // tab left opens again when chosen there (the tab state changes, which is what opens a tab's place).
            val place = navController.currentDestination
            val tab = ClassTab.entries.take(8).firstOrNull { it != ClassTab.LOGIN && HomeDestination.entries[it.ordinal].navigationId in listOf(place?.id, place?.parent?.id) }
            if (mainViewModel.isRoomsView.value == true && tab != null && tab != mainViewModel.classesRepository.selectedTab) mainViewModel.classesRepository.selectTab(tab)
        }
    }

    private val navGraphDestinations = listOf(
        R.id.media_menu_graph,
        R.id.rooms_menu_nav_graph,
        R.id.media_menu_fragment,
        R.id.rooms_menu_fragment,
    )

    /**
     * This checks the grandparent graph, so a destination nested inside a subgraph of the
     * materials graph also counts. The result is false whenever materials is disabled.
     */
    fun isMaterialsDestination(
        destination: NavDestination?,
    ): Boolean =
        destination?.parent?.parent?.id == R.id.materials_nav_graph &&
                mainViewModel.isMaterialsEnabled.value

    private val hiddenMenuDestinations = listOf(R.id.loginFragment, R.id.emptyFragment)

    val viewModel: MainActivityViewModel
        get() = mainViewModel

    override fun initViews() {
        setupNavHostGraph()
        setupSideMenu()
        setupBackgroundScroll()
        setupObservers()

        setupListeners()
    }

    override fun initialize() {
        // Missing extras become empty strings, so an empty org id parses to 0.
        processIntentData(
            viewModel = mainViewModel,
            orgId = intent.getStringExtra("secondary_organization_id") ?: "",
            content = intent.getStringExtra("content") ?: "",
            type = intent.getStringExtra("content_type") ?: "",
        )
    }

    // The activity is singleTop: a notification tapped while it runs hands its intent here.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        initialize()
    }

    override fun onBeforeBind() {
        binding.viewmodel = mainViewModel
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // 0 is stored when no destination has been navigated to yet.
        outState.putInt("currentDestination", lastDestinationId ?: 0)
        super.onSaveInstanceState(outState)
    }

    private fun setupNavHostGraph() {
        window.setBackgroundDrawable(null)
        // The graph is set only once per controller, because setting it again would reset the back
        // stack.
        if (!::navController.isInitialized) {
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
            navController = navHostFragment.navController
            navController.setGraph(navController.navInflater.inflate(R.navigation.main_navigation_graph), null)
        }
    }

    private fun setupSideMenu() {
        binding.sideMenu.setSwitchChangedListener(app.click.ActivityCallback(4, this))

        // The materials switch re-reads the current destination: a materials screen counts as the rooms side only while it is on.
        mainViewModel.isMaterialsEnabled.collectWithLifecycle(this) { navController.currentDestination?.let { d -> app.click.DestinationListener(this).onDestinationChanged(navController, d, null) } }

        // The class menu's drawer state: the menu's expanded state, the rooms badge and the rooms switch follow it.
        // Closed (its close button, the Menu entry again), the class menu leaves for the screen it was opened over.
        mainViewModel.drawerState.observe(this) { if (!it && navController.currentDestination?.id == R.id.rooms_menu_fragment) navController.popBackStack(); lifecycleScope.launch { app.click.RoomsBadgeUpdater(this@MainActivity).update(it) } }
    }

    /**
     * The badge counters: [on] subscribes them (SubscribeBadgeUpdatesContinuation, in the activity's
     * scope as SectionSelectionHandler runs it) unless they are; off disconnects them (the
     * disconnect command, then the socket closes). Signing in and out, and the side switch, call it.
     */
    fun followBadges(on: Boolean) {
        if (on) {
            if (badgeSubscription?.isActive != true) badgeSubscription = lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) { app.badge.SubscribeBadgeUpdatesContinuation(badgesNotifier)(this) }
        } else if (badgeSubscription != null) {
            badgesNotifier.disconnect()
            badgeSubscription?.cancel()
            badgeSubscription = null
        }
    }

    private fun setupBackgroundScroll() {
        // The bottom menu shows as the destinations ask (hidden on the login screen).
        lifecycleScope.launch { app.click.bottomMenuObserver(this@MainActivity) }

        // The shared menu's visibility updates the banner (LoadingStateJob).
        lifecycleScope.launch { app.click.sharedMenuObserver(this@MainActivity) }
        // The unread messages plus the badge counters show on the menu's badge view.
        lifecycleScope.launch { mainViewModel.totalBadgeCount.collect { (app.click.BadgeCountJob(this@MainActivity, null) as suspend (Int) -> Unit)(it) } }
        // Signed in, the classes are loaded (the post-login sequence): the badge counters subscribe;
        // signing out disconnects them.
        mainViewModel.roomsLoginState.collectWithLifecycle(this, Lifecycle.State.CREATED) { state ->
            followBadges(state.peekContent() is app.flags.LocalizedSuccess<*>)
        }
        // Signed in, the start-up data (the client's subscriptions and mobile settings) loads: its
        // flags reach the flag store the screens read, and the sides the client has show.
        mainViewModel.roomsLoginState.collectWithLifecycle(this, Lifecycle.State.CREATED) { state ->
            if (state.peekContent() is app.flags.LocalizedSuccess<*>) mainViewModel.loadStartupFlags()
        }
        // The side switch shows only when the client has the rooms side; without it the media side shows.
        mainViewModel.roomsVisible.observe(this) { rooms ->
            binding.sideMenu.visibility = if (rooms) View.VISIBLE else View.GONE
            if (!rooms && mainViewModel.isRoomsView.value != false) app.click.ActivityCallback(4, this)(false)
        }

        navController.addOnDestinationChangedListener(app.click.DestinationListener(this))

        // The current school's alias shows in the header (OrganizationAliasJob); a school without one shows school_app.
        lifecycleScope.launch { mainViewModel.currentSchoolUseCase().filterNotNull().collect { (app.click.OrganizationAliasJob(this@MainActivity, null) as suspend (app.school.model.PageLoadState) -> Unit)(app.school.model.PageLoadState(it.id, it.name, alias = it.alias.orEmpty())) } }

        // Each start-up section (the media section chosen) becomes the selected section and opens.
        lifecycleScope.launch { app.click.StartupCollector(this@MainActivity).start() }
        // The side switch shows the side on screen: on for the rooms side.
        mainViewModel.isRoomsView.observe(this) { binding.sideMenu.isChecked = it; binding.sideMenu.updateState() }

        // The menu entry opens the sections menu, or closes it when it is open (as the class menu's does).
        mainViewModel.mediaMenuEvents.collectWithLifecycle(this) { if (navController.currentDestination?.id == R.id.media_menu_fragment) navController.popBackStack() else navigateTo(R.id.media_menu_graph, null) }
        mainViewModel.velvoRioEvents.collectWithLifecycle(this) {
            if (navController.currentDestination?.id == R.id.rooms_menu_fragment) mainViewModel.setNavigationEvent(com.branelor.classsectionmenu.ActivityNavigationEvent.ToggleDrawer(false))
            else navigateTo(R.id.rooms_menu_nav_graph, null)
        }
        // The menu text hides for ObjectOne or while navigating.
        sharedMenuViewModel.menuState.collectWithLifecycle(this) { ((it as app.flags.OneShotValue<*>).peekContent() as? app.click.MoreMenuClickListener)?.let { item -> app.click.menuTextVisibilityUpdater(this, item) } }

        // An onboarding request shows the schools sheet.
        mainViewModel.onboardingRequired.observe(this) { if (it) app.click.ActivityCallback(2, this)(emptyArray<app.school.model.PageLoadState>()) }

        // Shows or hides the bottom navigation.
        mainViewModel.showMenuEvent.observe(this) { app.click.ActivityCallback(0, this)(it) }

        // The notification dialog (first time on the rooms side with notifications allowed) is the push-groups sheet.
        lifecycleScope.launch { mainViewModel.notificationDialogEvent.asFlow().collect { app.click.sectionBottomEntryHandler(this@MainActivity, it) } }
    }

    private fun setupObservers() {
        mainViewModel.mediaNavigationEvents.collectWithLifecycle(this) { navigateTo(it, null) }
        // A push opens its tab's place itself (homeDestination, with what it names): the tab it
        // selects (a place, or the graph that holds it) does not open that place again over it.
        mainViewModel.roomsNavigationEvents.collectWithLifecycle(this) { if (it != navController.currentDestination?.id && it != navController.currentDestination?.parent?.id) navigateTo(it, null) }

        // Opens the class menu.
        mainViewModel.openDrawerEvent.observe(this) { if (it) navigateTo(R.id.rooms_menu_nav_graph, null) }

        // A failed load of the start-up data (subscriptions, schools) shows its message.
        mainViewModel.errorEvent.observe(this) { binding.root.showAsSnackbar(it, true) }
        mainViewModel.errorMessage.observe(this) { binding.root.showAsSnackbar(it, true) }
        // A push tapped while signed in opens its screen, with the thread or announcement it names.
        mainViewModel.homeDestination.observe(this) { it?.navigationId?.let { id -> mainViewModel.homeDestination.value = null; navigateTo(id, mainViewModel.savedState) } }
    }

    private fun setupListeners() {
        // The menu entry opens the menu of the side on screen: the class menu or the sections menu.
        binding.horizontalBottomMenu.setOnClickListener { lifecycleScope.launch { (if (mainViewModel.isRoomsView.value == true) mainViewModel.velvoRioEvents else mainViewModel.mediaMenuEvents).emit(Unit) } }

        // Every authentication value, including the first one collected, re-runs
        // restoreStartDestination and navigates again.
        mainViewModel.isAuthenticated.collectWithLifecycle(this, Lifecycle.State.CREATED) {
            restoreStartDestination(this)
            // Once signed in, the screen a tapped notification points to opens over the start destination.
            if (it.isLoggedIn.get()) mainViewModel.flag.convert.value?.navigationId?.let { id -> mainViewModel.flag.convert.value = null; navigateTo(id, mainViewModel.savedState) }
        }

        // Pending terms of use after a sign-in open the terms screen (ActivityCallback case 3).
        mainViewModel.authRepository.termsState.collectWithLifecycle(this) { it?.let(app.click.ActivityCallback(3, this)) }

        // The login opens over the start destination that restoreStartDestination navigates to next,
        // unless the session is signed in by then (the first state collected is always signed out).
        mainViewModel.openLoginEvent.observe(this) { if (!it.consumed) { it.consume(); binding.root.post { if (mainViewModel.authRepository.authStateAlias.value.value !is app.flags.LocalizedSuccess<*>) navigateTo(R.id.login_nav_graph, null) } } }

        // Sharing starts eagerly in lifecycleScope with no replay, so values emitted while no
        // collector is active are dropped.
        // Each connection state updates the banner (LoadingStateJob).
        mainViewModel.statusRepository.observe()
            .shareIn(lifecycleScope, SharingStarted.Eagerly, 0)
            .collectWithLifecycle(this) { app.click.LoadingStateJob(this, null).invoke(it, null) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK closes the menu. Cancelled results leave it as it was.
        if (resultCode == RESULT_OK) {
            mainViewModel.isMenuOpened.value = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate with this activity as owner, so the callback is removed
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        badgesNotifier.release()
        super.onDestroy()
    }

    override fun onResume() {
        when {
            // Only the first matching case applies. Logged-out users with rooms available and
            // enabled get the switch hidden. Everyone else gets it shown unless they are on login
            // or terms, and otherwise it stays as it was.
            mainViewModel.isRoomsAvailable.value == true && mainViewModel.isRoomsEnabled.value && !mainViewModel.isAuthenticated.value.isLoggedIn.get() -> mainViewModel.setTabSwitch(
                MainActivityViewModel.TabSwitch.HIDDEN,
            )
            // A null current destination passes both checks, so the switch is shown.
            navController.currentDestination?.id != R.id.loginFragment && navController.currentDestination?.id != R.id.termsOfUseFragment -> mainViewModel.setTabSwitch(
                MainActivityViewModel.TabSwitch.VISIBLE,
            )
        }
        super.onResume()
    }

    private fun processIntentData(
        viewModel: MainActivityViewModel,
        orgId: String,
        content: String,
        type: String,
    ) {
        viewModel.run {
            // The bundle is created only once and reused by later intents, so keys written by
            // earlier ones stay in it.
            if (sessionSource == null) {
                sessionSource = Bundle()
            }

            // An empty or non-numeric org id parses to 0, and the launch runs only when the parsed
            // id changes.
            if (linkOrgId != (orgId.toLongOrNull() ?: 0L)) {
                linkOrgId = orgId.toLongOrNull() ?: 0L
                // Once signed in, the push's school becomes the current one, on its notifications section (SchoolSettingCollector).
                lastSyncTime = linkOrgId
                viewModelScope.launch { isAuthenticated.first { it.isLoggedIn.get() }; app.click.collectSchoolSetting(this@run) }
            }

            // Runs when the content or the type differs from the values the view model
            // already holds. Repeating the same intent therefore does not route to the same target
            // twice.
            if (this.content != content || this.type != type) {
                this.content = content
                this.type = type
                val contentObject = Gson().fromJson(content, PushNotificationMapper.Content::class.java)
                // A type that matches no ContentType gives a null destination, so the notification
                // is stored but nothing is navigated or flagged.
                val contentType = ContentType.values().firstOrNull { it.types.contains(type) }
                val destination = when (contentType) {
                    ContentType.MESSAGE -> MessageTarget(
                        contentObject.classId ?: "",
                        contentObject.threadId ?: contentObject.resourceId ?: "",
                        contentObject.wards?.firstOrNull(),
                    )

                    ContentType.CLASSWORK -> ClassworkTarget(
                        contentObject.classId ?: "",
                        contentObject.wards?.firstOrNull(),
                    )

                    ContentType.STREAM -> StreamIdentity(
                        contentObject.classId ?: "",
                        contentObject.streamId ?: "",
                        contentObject.wards?.firstOrNull(),
                    )

                    null -> null
                }

                if (destination != null) {
                    when {
                        isAuthenticated.value.isLoggedIn.get() -> {
                            viewModelScope.launch { navigationEventHandler(this@run, destination) }
                        }

                        else -> {
                            // While logged out, the ward and class are saved to the session before
                            // the login flag opens. The first ward in the payload is used, and a
                            // missing class id is saved as an empty string.
                            sessionManager.apply {
                                putString("last_selected_ward", destination.ward)
                                putString("last_selected_class", destination.classId)
                            }

                            when (destination) {
                                is MessageTarget -> flag.apply {
                                    sessionSource?.putString("chatThreadId", destination.threadId)
                                    pendingTab = ClassTab.MESSAGES
                                    convert.value = HomeDestination.MESSAGES
                                }

                                is ClassworkTarget -> flag.apply {
                                    pendingTab = ClassTab.CLASSWORK
                                    convert.value = HomeDestination.CLASSWORK
                                }

                                is StreamIdentity -> flag.apply {
                                    sessionSource?.putString("announcementId", destination.streamId)
                                    pendingTab = ClassTab.STREAMS
                                    convert.value = HomeDestination.STREAMS
                                }
                            }
                            // The sign-in's post-login sequence opens the class tab selected last.
                            classesRepository.selectedTab = flag.pendingTab

                            // This opens login only after the pending tab and home destination are
                            // set, so they are already in place when login opens.
                            flag.open(ClassTab.LOGIN)
                        }
                    }
                }
            }
        }

        // With the start-up data loaded, a school's push switches to that school's notifications at once.
        viewModel.viewModelScope.launch { app.click.notificationsObserver(viewModel) }
    }

    fun navigateTo(@IdRes destination: Int, param: Bundle?) {
        // With no current destination this is 0, which is not a hidden-menu destination, so the
        // animated branch is taken.
        val fragment = navController.currentDestination?.id ?: 0

        when {
            // Menu graphs leave lastDestinationId unchanged and ignore param. They receive the
            // last destination as "destination" so the previous screen is known.
            destination in navGraphDestinations -> navController.navigate(
                resId = destination,
                args = Bundle().apply {
                    lastDestinationId?.let {
                        putInt("destination", it)
                    }
                },
            )
            else -> {
                lastDestinationId = destination
                when {
                    // Leaving login or the empty screen pops everything up to and including
                    // login_fragment, so back cannot return to it. The badge and tab switch are
                    // hidden unless the target is the login graph itself.
                    fragment in hiddenMenuDestinations -> {
                        if (destination != R.id.login_nav_graph) {
                            binding.velvoRioBadgeView.visibility = View.GONE
                            mainViewModel.setTabSwitch(MainActivityViewModel.TabSwitch.HIDDEN)
                        }

                        navController.navigate(
                            resId = destination,
                            args = param,
                            navOptions = navOptions {
                                popUpTo(R.id.login_fragment) {
                                    inclusive = true
                                }
                            },
                        )
                    }
                    else -> {
                        lastDestinationId = destination
                        navController.navigate(
                            resId = destination,
                            args = param,
                            navOptions = navOptions {
                                // The login (signed out) and the first screen after the terms
                                // (signed in) pop everything too: Back leaves the app from either.
                                if (destination == R.id.login_nav_graph || fragment == R.id.termsOfUseFragment) popUpTo(R.id.login_fragment) { inclusive = true }
                                anim {
                                    enter = R.anim.fade_in
                                    exit = R.anim.fade_out
                                    popEnter = R.anim.fade_in
                                    popExit = R.anim.fade_out
                                }
                            },
                        )
                    }
                }
            }
        }
        // The menu is closed after every navigation, whichever branch ran.
        mainViewModel.isMenuOpened.value = (false)
    }
}
