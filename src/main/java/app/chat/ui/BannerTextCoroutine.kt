/*
 * Builds the banner text and a hint string resource id from thread data and the selected class.
 * Both functions read selectedClass.value directly.
 */
package app.chat.ui

import classes.SelectedClass
import com.branelor.bralario.R
import app.flags.OneShotValue
import app.chat.usecase.StringBuilderUtils
import profile.ThreadDetails
import profile.ThreadHeader

internal suspend fun bannerText(
    chatHeader: ThreadHeader,
    chatDetails: ThreadDetails,
    selectedClass: OneShotValue<SelectedClass>
): String {
    // When the header is enabled, the title comes from chatDetails; otherwise it comes from
    // chatHeader.
    return when (chatHeader.isEnabled()) {
        true -> StringBuilderUtils.join(
            chatDetails.title,
            " | ",
            selectedClass.value.name
        )
        false -> "${chatHeader.title} | ${selectedClass.value.name}"
    }
}

internal suspend fun featuresLabel(
    selectedClass: OneShotValue<SelectedClass>,
    classes: List<*>,
    features: List<*>
): Int {
    return when {
        classes.isNotEmpty() && selectedClass.value.classId.isEmpty() -> R.string.text_select_a_class_to_view_features
        // Returns 0 when no hint applies: either there are no classes, or a class id is set and
        // features are present.
        classes.isNotEmpty() && features.isEmpty() -> R.string.text_loading_features
        else -> 0
    }
}
