/*
 * Bottom sheet that shows one staff member and their contact actions. onCreate passes the
 * navigation arguments to the view model and builds a map of the available contact values, keyed
 * by string resource. onCreateView creates the adapter and binding, which onViewCreated then
 * needs. onViewCreated wires the list and starts any Intent emitted by primaryDataView. A
 * permission result retries that pending Intent.
 */
package com.branelor.media.staff.ui.details

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import staff.binding.StaffMemberItemBinding
import com.branelor.bralario.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.regex.Pattern
import javax.inject.Inject
import app.download.PermissionHandler
import app.ui.layout.GridSpacingDecoration
import app.ui.layout.StaffButtonAdapter
import app.ui.layout.StaffDetailBottomSheetArgs
import app.ui.layout.StaffDetailsViewModel
import app.core.coroutines.DimensionUtils
import validation.EmailPatterns

@AndroidEntryPoint
class StaffDetailBottomSheet : BaseBottomSheet() {

    private val navArgs by navArgs<StaffDetailBottomSheetArgs>()

    val viewModel: StaffDetailsViewModel by viewModels()

    private lateinit var adapter: StaffButtonAdapter

    private lateinit var binding: StaffMemberItemBinding

    @Inject
    lateinit var permissionHandler: PermissionHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.errorLiveData.postValue(navArgs.position)

        viewModel.secondaryLiveData.postValue(navArgs.staffMember)

        navArgs.staffMember?.let {
            // Resource ids as keys allow at most one entry per contact kind, and a HashMap keeps
            // no order.
            val staffOutInMap = HashMap<Int, String>()

            DimensionUtils.normalizeLink(it.link).takeIf { it.isNotEmpty() }?.let { url -> staffOutInMap[R.string.website] = url }
            it.phoneNumber.takeIf { it.isNotEmpty() }?.let { number -> staffOutInMap[R.string.call] = number }
            // Drop anything in angle brackets and keep the address only if it is a valid e-mail
            val filteredEmail = Pattern.compile("<.+?>").matcher(it.email).replaceAll("")
                .takeIf { email -> !email.isNullOrEmpty() && EmailPatterns.EMAIL_ADDRESS.matcher(email).matches() } ?: ""
            filteredEmail.takeIf { it.isNotEmpty() }?.let { email -> staffOutInMap[R.string.email] = email }

            viewModel.eventLiveData.value = staffOutInMap
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        adapter = StaffButtonAdapter(viewModel)

        binding = StaffMemberItemBinding.inflate(inflater)

        return binding.apply {
            lifecycleOwner = viewLifecycleOwner
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            viewModel = this@StaffDetailBottomSheet.viewModel

            recyclerView.adapter = adapter
            // The spacing count is read once from elementsByKey here and is not updated later.
            recyclerView.addItemDecoration(
                GridSpacingDecoration(adapter.elementsByKey.size))

            this@StaffDetailBottomSheet.viewModel.primaryDataView.observe(viewLifecycleOwner) {
                it?.let {
                    // Values emitted here must be Intents for the cast to succeed.
                    startActivity(it as Intent)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the first grant result is checked, and the pending Intent must still be present.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED && viewModel.primaryDataView.value != null) {
            startActivity(viewModel.primaryDataView.value as Intent)
            viewModel.primaryLiveData.postValue(null)
        }
    }

}
