/*
 * Shows country dialling codes in a RecyclerView with DiffUtil updates, and marks the row equal to
 * the view model's selectedCountry. A tap emits the country into selectedCountry from scope and
 * then calls onCountrySelected in the same coroutine, so the selection is published before the
 * callback runs. The selected mark is read from the view model only when a row binds.
 */
package app.login

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.login.ui.CountryCodeViewModel
import com.branelor.auth.login.ui.adapters.CountryCode
import com.branelor.bralario.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Rows of the country code picker: flag, name and dialling code. A tap makes the country the
 * selected one in the view model and hands it to onCountrySelected.
 */
class CountryCodeAdapter(
    private val viewModel: CountryCodeViewModel,
    private val scope: CoroutineScope,
    val onCountrySelected: (CountryCode?) -> Any?,
) : ListAdapter<CountryCode, CountryCodeAdapter.CountryCodeViewHolder>(DIFF_CALLBACK) {

    /**
     * Finds the row's three views once per holder, so each bind only sets their content.
     */
    class CountryCodeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val flag: ImageView = view.findViewById(R.id.country_flag)
        val name: TextView = view.findViewById(R.id.country_name)
        val code: TextView = view.findViewById(R.id.country_code_number)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryCodeViewHolder =
        CountryCodeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.country_code_item, parent, false))

    override fun onBindViewHolder(holder: CountryCodeViewHolder, position: Int) {
        val country = getItem(position)
        // A flagDrawable of 0 skips setImageResource.
        if (country.flagDrawable != 0) holder.flag.setImageResource(country.flagDrawable)
        holder.name.text = country.name
        holder.code.text = country.countryCodeNumber
        // Compared with equals; a null selection marks no row, since getItem is never null here.
        holder.itemView.isSelected = country == viewModel.selectedCountry.value
        // The listener is set again on every bind and captures this row's country, so a recycled
        // view reports its current item.
        holder.itemView.setOnClickListener {
            scope.launch {
                viewModel.selectedCountry.emit(country)
                onCountrySelected(country)
            }
        }
    }

    companion object {
        /**
         * Same value that binding treats as having no flag.
         */
        const val DEFAULT_FLAG = 0

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CountryCode>() {
            // Rows stand for the same country when countryCode matches; CountryCode's equals then
            // decides whether the row is rebound.
            override fun areItemsTheSame(oldItem: CountryCode, newItem: CountryCode) = oldItem.countryCode == newItem.countryCode
            override fun areContentsTheSame(oldItem: CountryCode, newItem: CountryCode) = oldItem == newItem
        }
    }
}
