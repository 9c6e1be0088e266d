package app.velvorio

import com.branelor.bralario.R

/** The icon of each rooms section, looked up by the section's key; unknown keys get the forms icon. */
enum class VelvoRioFeature(val key: String, val iconRes: Int) {
    STREAMS("streams", R.drawable.ic_stream_selector),
    CLASSWORK("classwork", R.drawable.ic_classwork_selector),
    MESSAGES("messages", R.drawable.ic_messages_selector),
    BEHAVIOR("behavior", R.drawable.ic_behavior_selector),
    MATERIALS("materials", R.drawable.ic_materials_selector),
    CLASS_INFO("class_info", R.drawable.ic_class_info_selector),
    FORMS("forms", R.drawable.ic_forms_selector),
    FORMS_V2("forms_v2", R.drawable.ic_forms_selector);

    companion object {
        @JvmStatic
        fun fromKey(key: String?): VelvoRioFeature = values().firstOrNull { it.key == key } ?: FORMS_V2
    }
}
