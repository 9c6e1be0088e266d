/*
 * Builds an Intent for a contact button according to its type and posts it to the view model's
 * primaryLiveData rather than starting it here.
 */
package app.ui.layout

import android.content.Intent
import android.net.Uri
import android.view.View
import com.branelor.bralario.R

class StaffContactClickListener(
    val viewModel: StaffDetailsViewModel,
    val elementType: Int,
    val element: String,
    val holder: StaffButtonViewHolder,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Website opens the text as a URI, email goes through a chooser for a mailto URI, and
        // every other type becomes a tel: call intent.
        val intent: Intent = when (elementType) {
            R.string.website -> Intent(Intent.ACTION_VIEW, Uri.parse(element)).putExtra(
                "url",
                element
            )
            R.string.email -> Intent.createChooser(
                Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$element")),
                holder.binding.root.context.getString(R.string.send_staff_member_email)
            )
            else -> {
                Intent(Intent.ACTION_CALL).apply {
                    data = Uri.parse("tel:$element")
                }
            }
        }

        viewModel.primaryLiveData.postValue(intent)
    }
}
