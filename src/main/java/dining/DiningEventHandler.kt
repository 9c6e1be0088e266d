/*
 * Applies one kind of observed dining-screen value to the fragment, chosen by the eventType fixed
 * at construction. Branch 0 takes form requests, and only DINING ones store their items and
 * refetch menus with no location. Branch 1 stores the selected listing's id and restyles the
 * toolbar filter action. Branch 2 puts disclaimer text on the USDA button, and any other eventType
 * treats the value as a location id to fetch menus for. Each branch casts the value to the type it
 * expects, so a value of another type throws ClassCastException.
 */
package dining

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import app.ui.adapters.ClickDispatcher
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.bralario.R
import diningbinding.DiningFragmentBinding
import diningmodels.NutritionDisclaimer
import filters.DiningListing
import filters.FormRequest
import filters.FormType
import themes.resolveColorAttribute

// Observer for the dining screen; eventType selects which observed value is handled
class DiningEventHandler(
    val diningFragment: DiningFragment,
    val eventType: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val fragment = diningFragment
        when (eventType) {
            0 -> {
                // Requests of any other FormType are ignored, so neither the items nor the menus
                // change.
                val request = value as FormRequest
                if (request.type == FormType.DINING) {
                    val model = fragment.viewModel
                    val items = request.items
                    model.diningItems.value = items
                    // Passing null here differs from the default branch, which passes a concrete
                    // location id.
                    fragment.viewModel.fetchMenus(null)
                }
            }
            1 -> {
                val listing = value as DiningListing?
                val model = fragment.viewModel
                // A null listing clears the selected location, which also drives the faded styling
                // below.
                val locationId = if (listing != null) listing.id else null
                model.selectedLocationId.value = locationId
                // Highlight the filter action while a filter is applied
                val view = (fragment.binding as DiningFragmentBinding).toolbar.getChildAt(0)
                    .findViewById<View>(R.id.menu_filter)
                // If the toolbar's first child has no filter view, the background step is skipped
                // but the icon is still tinted.
                if (view != null) {
                    view.setBackgroundResource(R.drawable.circle_menu_item_primary)
                    // 255 is fully opaque while a listing is set; 25 of 255 leaves the circle
                    // about 10% visible once it is cleared.
                    view.background.alpha = if (listing != null) 255 else 25
                }
                val icon = (fragment.binding as DiningFragmentBinding).toolbar.menu
                    .findItem(R.id.menu_filter).icon
                if (icon != null) {
                    val context = fragment.requireContext()
                    // The tint swaps with the background: colorOnPrimary over the opaque primary
                    // circle, and colorPrimary over the faded one.
                    icon.setTint(
                        resolveColorAttribute(
                            context,
                            if (listing != null) R.attr.colorOnPrimary else R.attr.colorPrimary
                        )
                    )
                }
            }
            2 -> {
                val disclaimer = value as NutritionDisclaimer
                (fragment.binding as DiningFragmentBinding).btnUsdaDisclaimer.isEnabled = true
                val string = fragment.resources.getString(R.string.usda_disclaimer)
                // Fall back to the bundled USDA text when none is provided
                var defaultText: String? = null
                // For example, an empty disclaimer text "" shows the usda_disclaimer resource
                // instead; any non-empty text is used as given.
                if (disclaimer.text.length == 0) {
                    defaultText = string
                }
                val text = defaultText ?: disclaimer.text
                val underlinedText = SpannableString(text)
                // The span covers the whole text, from 0 to its length.
                underlinedText.setSpan(UnderlineSpan(), 0, underlinedText.length, 0)
                val usdaDisclaimerButton = (fragment.binding as DiningFragmentBinding).btnUsdaDisclaimer
                usdaDisclaimerButton.text = underlinedText
                // The listener is replaced on each emission, so a click always refers to the
                // latest disclaimer.
                usdaDisclaimerButton.setOnClickListener(ClickDispatcher(13, fragment, disclaimer))
            }
            else -> {
                // Any Number is accepted, so Int or Long ids both become Long; a null value throws
                // here.
                val locationId = (value as Number).toLong()
                fragment.viewModel.fetchMenus(locationId)
            }
        }
    }
}
