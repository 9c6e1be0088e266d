package app.util

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.StringRes

/** Helpers of the generated data-binding layout tables and navigation arguments. */
object ArgUtils {

    /** Registers two layouts in a data-binding table: each tag ("layout/<name>_0") maps to its id. */
    @JvmStatic
    fun putLayoutIds(firstId: Int, map: MutableMap<Any?, Any?>, firstTag: String, secondId: Int, secondTag: String) {
        map[firstTag] = firstId
        map[secondTag] = secondId
    }

    /** As [putLayoutIds], into a table typed by tag and id (Java's `HashMap<String, Integer>`). */
    @JvmStatic
    fun putPair(firstId: Int, map: MutableMap<in String, in Int>, firstTag: String, secondId: Int, secondTag: String) {
        map[firstTag] = firstId
        map[secondTag] = secondId
    }

    @JvmStatic
    fun putLayoutNames(firstId: Int, map: MutableMap<Any?, Any?>, firstTag: String, secondId: Int, secondTag: String) =
        putLayoutIds(firstId, map, firstTag, secondId, secondTag)

    @JvmStatic
    fun addLayoutIds(firstId: Int, map: MutableMap<Any?, Any?>, firstTag: String, secondId: Int, secondTag: String) =
        putLayoutIds(firstId, map, firstTag, secondId, secondTag)

    /** As [putLayoutIds], into a table typed by tag and id (Java's `HashMap<String, Integer>`). */
    @JvmStatic
    fun putLayouts(firstId: Int, map: MutableMap<in String, in Int>, firstTag: String, secondId: Int, secondTag: String) {
        map[firstTag] = firstId
        map[secondTag] = secondId
    }

    @JvmStatic
    fun putPaths(firstId: Int, map: MutableMap<Any?, Any?>, firstTag: String, secondId: Int, secondTag: String) =
        putLayoutIds(firstId, map, firstTag, secondId, secondTag)

    /**
     * Whether the navigation arguments hold [key]; the bundle's class loader is set to the args
     * class's first, so Parcelable arguments can be read. [bundleName] names the bundle.
     */
    @JvmStatic
    fun hasArgument(bundle: Bundle, bundleName: String, argsClass: Class<*>, key: String): Boolean {
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }

    @JvmStatic
    fun containsArgument(bundle: Bundle, bundleName: String, argsClass: Class<*>, key: String): Boolean =
        hasArgument(bundle, bundleName, argsClass, key)

    @JvmStatic
    fun join(first: String?, second: String?): String = first.orEmpty() + second.orEmpty()

    /** Describes a status icon with [label] for accessibility. */
    @JvmStatic
    fun setStatusLabel(root: View, @StringRes label: Int, icon: ImageView) {
        icon.contentDescription = root.context.getString(label)
    }
}
