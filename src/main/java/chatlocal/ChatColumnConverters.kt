package chatlocal

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Stores the list columns of the chat store as JSON arrays. */
object ChatColumnConverters {
    private val gson = Gson()

    @TypeConverter
    fun toList(value: String?): List<String>? =
        value?.let { gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) }

    @TypeConverter
    fun fromList(list: List<String>?): String? = list?.let { gson.toJson(it) }
}
