/*
 * Fills the menu header from a ProfileState. Glide loads the profile image center-cropped with 8dp
 * rounded corners. If the load fails, an initials drawable is shown instead, with white text on a
 * rounded primary-purple rectangle. The binder then sets the name and subtitle texts, and shows or
 * hides the student title, both dividers and the wards selector together according to
 * showStudentDetails.
 */
package app.velvorio

import android.graphics.Color
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import androidx.core.content.ContextCompat
import app.initials.InitialsDrawable
import app.profile.ProfileState
import app.core.coroutines.DimensionUtils
import com.branelor.classsectionmenu.VelvoRioFragment
import com.branelor.bralario.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class VelvoRioProfileBinder(
    private val fragment: VelvoRioFragment
) {
    fun bind(profile: ProfileState) {
        val b = fragment.binding
        b.ivVelvoRioUserProfilePicture.apply {
            val cornerRadius = DimensionUtils.dpToPx(8)
            val initialsSize = DimensionUtils.dpToPx(18)
            val initialsRadius = DimensionUtils.dpToPx(6).toFloat()
            val request = Glide.with(context).load(profile.imageUrl).transform(
                CenterCrop(),
                RoundedCorners(cornerRadius)
            )
            // Initials drawn on a rounded purple background
            val builder = InitialsDrawable.builder()
            builder.fontSize = initialsSize
            builder.color = ContextCompat.getColor(context, R.color.primaryPurple)
            builder.radius = initialsRadius
            // The 6dp radius also rounds the initials background. RoundRectShape takes an x and a
            // y radius for each of the four corners, which is why it gets eight values.
            builder.shape = RoundRectShape(
                floatArrayOf(
                    initialsRadius, initialsRadius, initialsRadius, initialsRadius,
                    initialsRadius, initialsRadius, initialsRadius, initialsRadius
                ),
                null,
                null
            )
            builder.textColor = Color.WHITE
            builder.text = profile.nameInitials
            // The initials drawable is attached through error(), so it appears only when the image
            // request fails.
            request.error(InitialsDrawable(builder)).into(this)
        }
        b.tvVelvoRioStudentName.text = profile.name
        b.tvVelvoRioStudentId.text = profile.subtitle
        // All four views follow this one flag, so the details block appears or disappears as a
        // whole.
        val hasDetails = profile.showStudentDetails
        b.tvVelvoRioStudentTitle.visibility = if (hasDetails) View.VISIBLE else View.GONE
        b.vDivider.visibility = if (hasDetails) View.VISIBLE else View.GONE
        b.rvVelvoRioWardsSelector.visibility = if (hasDetails) View.VISIBLE else View.GONE
        b.vDivider2.visibility = if (hasDetails) View.VISIBLE else View.GONE
    }
}
