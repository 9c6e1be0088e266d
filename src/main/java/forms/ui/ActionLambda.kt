/*
 * Dispatches many zero-argument callbacks through one class: the integer kind picks the branch,
 * and target holds the receiver object, which each branch casts to the type it expects. invoke
 * sends each kind either to one of four helpers or handles it inline. Each helper then switches on
 * kind again, so a kind must be handled consistently in invoke and in the helper it is routed to.
 * The result comes back as Any: Unit from UI actions, a PageSource from paging-source creation, a
 * Boolean from file tasks, a String from log messages, and a few inline values.
 */
package forms.ui

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.telephony.TelephonyManager
import app.coreinternal.CoreInstance
import app.coreinternal.FileLogMessage
import app.device.DeviceCategory
import app.features.RegisteredFeature
import app.filemover.FileCheck
import app.filetasks.DeleteDataTask
import app.filetasks.MoveDataTask
import app.fileutils.FileExt
import app.formsdata.ClassRepository
import app.formsdata.FormsRepository
import app.formspaging.FormsPagingSource
import app.livefeeddata.LiveFeedRepository
import app.livefeedpaging.LiveFeedPagingSource
import app.navigation.NavigationHelper
import app.ndk.CrashReportCleaner
import app.newsdata.NewsRepository
import app.newspaging.NewsPagingSource
import app.notificationsdata.NotificationsRepository
import app.media.notifications.NotificationsPagingSource
import mappers.ClassInfoMapper
import app.organization.OrganizationRepository
import app.paging.PageSource
import app.persistence.BatchWriter
import app.rum.ActionScope
import app.rum.ResourceScope
import app.rum.ViewScope
import app.sdkapi.LogLevel
import app.sdkapi.LogTarget
import app.sdkapi.SdkInstance
import app.staff.StaffPagingSource
import app.startup.StartupInfo
import app.storage.FileOperation
import app.streamspaging.StreamsPagingSource
import app.useragent.UserAgentProvider
import com.branelor.media.formsv2.details.FormV2DetailsFragment
import com.branelor.media.formsv2.ui.FormsV2ListViewModel
import com.branelor.media.livefeed.ui.LiveFeedFragment
import com.branelor.media.livefeed.ui.LiveFeedViewModel
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.news.ui.NewsViewModel
import com.branelor.media.notifications.ui.NotificationsViewModel
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.media.staff.ui.StaffViewModel
import com.branelor.pbis.behavior.BehaviorActivityLogFragment
import com.branelor.pbis.behavior.StudentOverviewFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.rooms.streams.ui.StreamsViewModel
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import java.io.File
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda

/**
 * target must have the runtime type that its kind's branch casts to, or invoke throws
 * ClassCastException. kind is never checked against a range: unlisted values fall to a helper's
 * else branch.
 */
class ActionLambda(
    val kind: Int,
    val target: Any?,
) : Lambda<Any>(0),
    Function0<Any> {
    /**
     * Some kinds reach a helper's else branch rather than a case of their own. Kind 20 counts down
     * a CountDownLatch, kind 15 builds the streams paging source, and kind 22 runs the delete
     * task. Any kind below 0 or above 28 gets the ActionScope message.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> performAction()
            1 -> createDependency()
            2 -> performAction()
            3 -> createDependency()
            4 -> performAction()
            5 -> createDependency()
            6 -> createDependency()
            7 -> performAction()
            8 -> performAction()
            9 -> performAction()
            10 -> performAction()
            11 -> createDependency()
            // Returns the parent fragment itself; requireParentFragment throws
            // IllegalStateException when the fragment has no parent.
            12 -> (target as BehaviorActivityLogFragment).requireParentFragment()
            13 -> (target as StudentOverviewFragment).requireParentFragment()
            14 -> performAction()
            15 -> createDependency()
            16 -> performAction()
            17 -> {
                val core = target as CoreInstance
                val internalLogger = core.internalLogger
                // The result of this call is discarded; only the internal logger read above goes
                // into the BatchWriter.
                core.coreFeature()
                BatchWriter(internalLogger)
            }
            18 -> buildMessage()
            19 -> buildMessage()
            20 -> performAction()
            21 -> copyDirectory()
            22 -> copyDirectory()
            23 -> with(target as Context) {
                val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
                val isTv = uiModeManager != null && uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
                val hasTvPackageFeature =
                    packageManager.hasSystemFeature("android.software.leanback") ||
                        packageManager.hasSystemFeature("com.google.android.tv")

                // TV is checked first, so a leanback-capable device is reported as TV even if its
                // model name also matches a tablet.
                if (isTv || hasTvPackageFeature) {
                    DeviceCategory.TV
                } else {
                    val isTabletFromModel =
                        Build.MODEL
                            .lowercase(Locale.US)
                            .run {
                                // The model name is lowercased with Locale.US, so a model such as
                                // "SM-T500" matches "sm-t" whatever the device locale is.
                                contains("tablet") || contains("sm-t")
                            }
                    val isSmallScreenTablet =
                        resources.configuration.smallestScreenWidthDp >= 800
                    if (isTabletFromModel || isSmallScreenTablet) {
                        DeviceCategory.TABLET
                    } else {
                        val isPhoneFromModel =
                            Build.MODEL
                                .lowercase(Locale.US)
                                .contains("phone")
                        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                        // Only a present telephony service without a phone radio rules out a mobile device
                        val hasPhoneFeature =
                            telephonyManager == null || telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_NONE

                        // A model name containing "phone" is enough for MOBILE on its own; OTHER
                        // is returned only when both this and the telephony check fail.
                        if (isPhoneFromModel || hasPhoneFeature) {
                            DeviceCategory.MOBILE
                        } else {
                            DeviceCategory.OTHER
                        }
                    }
                }
            }
            24 -> buildMessage()
            25 -> buildMessage()
            // Yields a process start timestamp on the System.nanoTime clock. From API 24 (N) it is
            // derived from the process age; on older versions StartupInfo.startTimeNs is returned
            // as it is, through return@let.
            26 -> Build.VERSION.SDK_INT
                .run { this >= Build.VERSION_CODES.N }
                .let {
                    val durationNs =
                        if (it) {
                            // Both values are milliseconds since boot, so the difference is the
                            // process age in ms; for example, 5,000 - 3,800 gives 1,200 ms.
                            SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()
                        } else {
                            return@let StartupInfo.startTimeNs
                        }
                    // The age is converted to ns before the subtraction: an age of 1,200 ms gives
                    // nanoTime minus 1,200,000,000.
                    return@let System.nanoTime() - TimeUnit.MILLISECONDS.toNanos(durationNs)
                }
            27 -> buildMessage()
            28 -> buildMessage()
            else -> buildMessage()
        }

    /**
     * Runs the side-effect-only kinds and returns Unit, which invoke hands back as its Any result.
     * Every kind not listed here, including 20, is treated as a CountDownLatch.
     */
    fun performAction() {
        when (kind) {
            0 -> with(target as FormV2DetailsFragment) {
                viewModel.clearState()
                NavigationHelper.findNavController(this).navigateUp()
            }
            2 -> with(target as LiveFeedFragment) { viewModel.refresh(null) }
            4 -> with(target as NewsFragment) { viewModel.refresh(null) }
            7 -> with(target as SchoolsMenuBottomSheetDialog) {
                val editor = viewModel.preferences.sharedPreferences.edit()
                // apply() updates the in-memory preferences at once and writes to disk
                // asynchronously, so the write is not guaranteed on disk when this returns.
                editor.putBoolean("select_your_schools_seen", true)
                editor.apply()
            }
            8 -> with(target as NotificationsSettingsFragment) {
                val editor = viewModel.preferences.sharedPreferences.edit()
                // Kinds 8 and 9 set the same "configure_settings_seen" key, so marking it on
                // either settings screen marks it for both.
                editor.putBoolean("configure_settings_seen", true)
                editor.apply()
            }
            9 -> with(target as SettingsFragment) {
                val editor = viewModel.preferences.sharedPreferences.edit()
                editor.putBoolean("configure_settings_seen", true)
                editor.apply()
            }
            10 -> with(target as StaffFragment) { viewModel.refresh(null) }
            14 -> with(target as StreamsFragment) {
                // From API 33 the runtime POST_NOTIFICATIONS permission is requested. Older
                // versions instead open the app's notification settings screen through a separate
                // launcher.
                if (Build.VERSION.SDK_INT >= 33) {
                    notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                } else {
                    val intent = Intent()
                    // From API 26 the package goes in the platform extra key. Below that, the
                    // "app_package" and "app_uid" extras carry the package and uid.
                    if (Build.VERSION.SDK_INT >= 26) {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                        intent.putExtra("android.provider.extra.APP_PACKAGE", requireContext().packageName)
                    } else {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                        intent.putExtra("app_package", requireContext().packageName)
                        intent.putExtra("app_uid", requireContext().applicationInfo.uid)
                    }
                    notificationSettingsLauncher.launch(intent)
                }
            }
            16 -> with(target as SelectionBottomSheetDialog<*>) {
                val selectionViewModel = viewModel
                // selectedItems.value can be null; in that case an empty list is passed on as the
                // selection.
                val items = viewModel.selectedItems.value
                selectionViewModel.updateSelection(items ?: emptyList())
            }
            else -> (target as CountDownLatch).countDown()
        }
    }

    /**
     * Builds a fresh paging source from the dependencies held by the view model's factory. Every
     * kind except 6 stores the new source back into factory.pagingSource. Unlisted kinds, such as
     * 15 as routed by invoke, build the streams source.
     */
    fun createDependency(): PageSource =
        when (kind) {
            1 -> {
                val factory = (target as FormsV2ListViewModel).pagingSourceFactory
                // The factory's fields are cast to concrete types here, so a factory holding other
                // types throws ClassCastException.
                val repository = factory.repository as FormsRepository
                val classRepository = factory.classRepository as ClassRepository
                // query is nullable and is passed to FormsPagingSource as it is.
                val query = factory.query as String?
                val source = FormsPagingSource(repository, classRepository, query)
                factory.pagingSource = source
                source
            }
            3 -> {
                val factory = (target as LiveFeedViewModel).pagingSourceFactory
                val repository = factory.repository as LiveFeedRepository
                val classRepository = factory.classRepository as ClassRepository
                // classId is nullable and is passed through unchanged.
                val classId = factory.classId as Long?
                val source = LiveFeedPagingSource(repository, classRepository, classId)
                factory.pagingSource = source
                source
            }
            5 -> {
                val factory = (target as NewsViewModel).newsDataSourceFactory
                // The news factory keeps its own use case and mapper; the mapper passed is not read.
                val source = factory.create(ClassInfoMapper())
                factory.pagingSource = source
                source
            }
            6 -> {
                // Unlike the other kinds, this source is not written back to its factory.
                val source: NotificationsPagingSource = (target as NotificationsViewModel).dataSourceFactory.create()
                source
            }
            11 -> {
                val factory = (target as StaffViewModel).staffDataSourceFactory
                val organizationRepository = factory.staffUIDataMapper
                val staffRepository = factory.searchStaffMembersUseCase
                val departmentsRepository = factory.getStaffMembersUseCase
                val classId = factory.groupId
                val query = factory.query
                // The arguments are passed positionally, in the order the StaffPagingSource
                // constructor takes them.
                StaffPagingSource(organizationRepository, staffRepository, departmentsRepository, classId, query)
                    .also { factory.pagingSource = it }
            }
            else -> {
                val viewModel = target as StreamsViewModel
                // The view model's refresh use case is run before the new source is built from the
                // factory.
                viewModel.refreshStreamsUseCase()
                val factory = viewModel.pagingSourceFactory
                val accountRepository = factory.accountRepository
                val streamsRepository = factory.streamsRepository
                val tracker = factory.tracker
                val filterState = factory.filterState
                // The constructor order differs from the order the fields are read above: tracker
                // and filter state come first.
                StreamsPagingSource(tracker, filterState, accountRepository, streamsRepository)
                    .also { factory.pagingSource = it }
            }
        }

    /**
     * Kind 21 moves the contents of a MoveDataTask's source directory into its destination and
     * reports success as a Boolean. Every other kind deletes a DeleteDataTask's target directory
     * and returns the result of mover.delete.
     */
    fun copyDirectory(): Boolean =
        when (kind) {
            21 -> run {
                val task = target as MoveDataTask
                val mover = task.mover
                val sourceDir = task.sourceDir
                val destinationDir = task.destinationDir
                val internalLogger = mover.internalLogger
                val maintainer = LogTarget.MAINTAINER
                // A missing source directory is not an error: it is logged at INFO and the move
                // counts as done.
                if (!FileExt.existsSafe(sourceDir, internalLogger)) {
                    // Nothing to move
                    mover.internalLogger.log(LogLevel.INFO, maintainer, FileLogMessage(sourceDir, 8), null, false)
                    return@run true
                }
                val telemetry = LogTarget.TELEMETRY
                val error = LogLevel.ERROR
                // A source that exists but is not a directory fails the move, and the error goes
                // to both maintainer and telemetry targets.
                if (!(FileExt.safeCall(sourceDir, false, internalLogger, FileCheck.IS_DIRECTORY) as Boolean)) {
                    mover.internalLogger.log(
                        error,
                        listOf(maintainer, telemetry),
                        FileLogMessage(sourceDir, 9),
                        null,
                    )
                    return@run false
                }
                // A missing destination is created along with its parents; an existing destination
                // must be a directory.
                if (!FileExt.existsSafe(destinationDir, internalLogger)) {
                    if (!FileExt.mkdirsSafe(destinationDir, internalLogger)) {
                        // This failure is logged with the source directory, whereas the
                        // not-a-directory case below logs the destination.
                        mover.internalLogger.log(
                            error,
                            listOf(maintainer, telemetry),
                            FileLogMessage(sourceDir, 10),
                            null,
                        )
                        return@run false
                    }
                } else if (!(FileExt.safeCall(destinationDir, false, internalLogger, FileCheck.IS_DIRECTORY) as Boolean)) {
                    mover.internalLogger.log(
                        error,
                        listOf(maintainer, telemetry),
                        FileLogMessage(destinationDir, 11),
                        null,
                    )
                    return@run false
                }
                // A null listing is treated as an empty directory, so the move then succeeds with
                // nothing done.
                val files = FileExt.listFilesSafe(sourceDir, internalLogger) ?: emptyArray<File>()
                for (file in files) {
                    // Each file keeps its own name under the destination; for example,
                    // source/a.txt maps to destination/a.txt.
                    val destination = File(destinationDir, file.name)
                    // The loop stops at the first file that fails and returns false, without
                    // undoing the files already handled.
                    if (!(FileExt.safeCall(file, false, internalLogger, FileOperation(12, destination)) as Boolean)) {
                        return@run false
                    }
                }
                true
            }
            else -> {
                val task = target as DeleteDataTask
                task.mover.delete(task.targetDir)
            }
        }

    /**
     * Formats log texts with Locale.US, so the output is the same under any device locale. Kind 19
     * instead builds a user agent string, and unlisted kinds fall to the ActionScope message.
     */
    fun buildMessage(): String =
        when (kind) {
            18 -> "Feature \"%s\" has no event receiver registered, ignoring event.".format(
                Locale.US,
                (target as RegisteredFeature).feature.name,
            )
            19 -> {
                val provider = target as UserAgentProvider
                // Keep only tabs and printable ASCII characters
                var userAgent =
                    System.getProperty("http.agent")
                        ?.filter { it == '\t' || (' ' <= it && it < '\u007f') }
                        .orEmpty()
                // The fallback string is used when the property is missing, empty, or left with
                // only spaces and tabs after filtering.
                if (userAgent.isBlank()) {
                    val deviceInfo = provider.deviceInfo
                    userAgent =
                        "Datadog/${provider.sdkVersion} (Linux; U; Android ${deviceInfo.osVersion()}; " +
                        "${deviceInfo.deviceModel()} Build/${deviceInfo.deviceBuildId()})"
                }
                userAgent
            }
            24 -> "Unable to clear the NDK crash report file: ${(target as CrashReportCleaner).file.absolutePath}"
            25 -> "No RumMonitor for the SDK instance with name %s found, returning no-op implementation.".format(
                Locale.US,
                (target as SdkInstance).name,
            )
            27 -> (
                "Attempting to start a new session on the last known view (%s) " +
                    "failed because that view has been disposed. "
                ).format(
                    Locale.US,
                    (target as ViewScope).viewName,
                )
            // The two literal parts are joined before formatting, so the single %s receives the
            // resource URL.
            28 -> (
                "The computed duration for your resource: %s was 0 or negative. " +
                    "In order to keep the resource event we forced it to 1ns."
                ).format(
                    Locale.US,
                    (target as ResourceScope).url,
                )
            else -> {
                // The first %s takes actionType and the second takes targetName.
                val action = target as ActionScope
                "RUM Action (%s on %s) was dropped, because another action is still active for the same view".format(
                    Locale.US,
                    action.actionType,
                    action.targetName,
                )
            }
        }
}
