/*
 * Shows teachers in a recycler list. createHolder inflates a teacher item binding into a
 * TeacherViewHolder, and onBindHolder fills that binding from the item at the bound position.
 */
package classinfo

import android.view.LayoutInflater

import androidx.recyclerview.widget.RecyclerView

import app.classinfo.TeacherListItemBinding
import app.news.ui.DiffCallback

import classmodel.Teacher

import com.branelor.rooms.classinfo.ui.ClassInfoViewModel

import recyclerbase.LifecycleViewHolder
import recyclerbase.ListAdapterBase

class TeacherListAdapter(
    viewModel: ClassInfoViewModel
) : ListAdapterBase<Teacher, LifecycleViewHolder>(diffCallback) {

    override fun onBindHolder(holder: LifecycleViewHolder, position: Int) {
        // The cast holds because createHolder returns a TeacherViewHolder for every view type.
        val uncastedHolder = holder as TeacherViewHolder
        // A null item leaves the holder showing whatever it held before.
        getItem(position)?.let {
            with (uncastedHolder.binding) {
                teacher = it
            }

            // Only non-empty name parts are joined. For example, first name "Ana" with an empty
            // last name gives "Ana" with no trailing space.
            val name = arrayOf(it.firstName, it.lastName)
                .filter { value -> value.isNotEmpty() }
                .joinToString(" ")

            uncastedHolder.binding.teacherName.text = name
        }
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = TeacherListItemBinding.inflate(
            layoutInflater,
            parent,
            false
        )
        return TeacherViewHolder(binding)
    }

    companion object {
        /**
         * Two teachers count as the same entry when their ids match.
         */
        private val diffCallback = DiffCallback<Teacher> { oldItem, newItem ->
            oldItem.id == newItem.id
        }
    }
}
