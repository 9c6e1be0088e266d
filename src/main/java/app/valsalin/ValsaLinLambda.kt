/*
 * One callback class serves three jobs chosen by type, and p1 is cast unchecked, so a mismatched
 * argument throws ClassCastException. Type 0 sets up the notification permission view and its
 * buttons. Type 1 loads the combined feed's filter options. Any other type passes the item to
 * feedViewModel.selectFeedItem.
 */
package app.valsalin

import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import feeditems.IdName
import filters.FilterOption
import kotlinx.coroutines.launch
import listeners.DispatchingListener
import notifications.hasNotificationPermission
import settings.FormType
import settings.PageLoadState

// Types 0 and 1 receive a PageLoadState, any other type an IdName.
class ValsaLinLambda(
    private val fragment: ValsaLinFragment,
    private val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val pageState = p1 as PageLoadState
                with(fragment) {
                    // The view is hidden first so that it stays hidden when push settings are
                    // disabled, since none of the steps below run in that case.
                    binding.notificationPermission.visibility = View.GONE
                    if (pageState.pushSettings.isDisabled.not()) {
                        val embedded = binding.notificationPermission
                        val notificationsEnabled =
                            NotificationManagerCompat.from(requireActivity()).hasNotificationPermission()
                        embedded.visibility = if (notificationsEnabled) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                        // isSmallDialog is set only while the view is visible. Its value comes
                        // from whether POST_NOTIFICATIONS was already requested through
                        // permissionManager.
                        if (embedded.visibility == View.VISIBLE) {
                            embedded.isSmallDialog =
                                feedViewModel.permissionManager.isRequested("android.permission.POST_NOTIFICATIONS")
                        }
                        // With permission granted, PermissionEmbeddedCoroutine is launched instead
                        // of wiring the buttons. Otherwise accept goes to ValsaLinClickListener
                        // with 2, and cancel goes to DispatchingListener with 14.
                        if (notificationsEnabled) {
                            lifecycleScope.launch(block =
                                PermissionEmbeddedCoroutine(
                                    fragment,
                                    embedded
                                )
                            )
                        } else {
                            embedded.setOnAcceptClickListener(
                                ValsaLinClickListener(
                                    fragment,
                                    2
                                )
                            )
                            embedded.setOnCancelClickListener(
                                DispatchingListener(
                                    14,
                                    fragment,
                                    embedded
                                )
                            )
                        }
                        // This is started on the fragment's lifecycleScope for each type-0 call
                        // with push enabled. From then on, each permissionPromptDismissed value
                        // recomputes the view's visibility.
                        lifecycleScope.launch(block =
                            PermissionStateCollector(
                                fragment = fragment
                            )
                        )
                    }
                }
            }

            1 -> {
                val formModels = (p1 as PageLoadState).sections
                // Only the first section of type COMBINED_FEED is used. With none, nothing is
                // posted or launched.
                formModels.firstOrNull { it.type == FormType.COMBINED_FEED }?.let { formModel ->
                    val model = fragment.feedViewModel
                    // Each filter becomes a FilterOption built from its name and id. The selection
                    // is then cleared so no earlier filter stays chosen.
                    model.filterItems.postValue(formModel.filters.map { FilterOption.create(it.name, it.id) })
                    model.selectedFilter.postValue(null)
                    // Unlike type 0, this launches on viewLifecycleOwner's scope, so
                    // SendCodeCoroutine is cancelled when the fragment's view is destroyed.
                    fragment.viewLifecycleOwner.lifecycleScope.launch(block =
                        SendCodeCoroutine(
                            fragment = fragment,
                        )
                    )
                }
            }

            else -> {
                fragment.feedViewModel.selectFeedItem(p1 as IdName)
            }
        }
    }
}
