package json

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.FieldNamingStrategy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Field
import java.lang.reflect.Type

/**
 * The app's JSON reader/writer (Gson). A field's JSON name is its @FieldName (or @JsonName) name
 * when given, otherwise the field name.
 */
object JsonParser {

    @JvmStatic
    val gson: Gson = GsonBuilder()
        .setFieldNamingStrategy(FieldNamingStrategy { f: Field ->
            val name = f.getAnnotation(FieldName::class.java)?.name
                ?: f.getAnnotation(JsonName::class.java)?.name
            if (name.isNullOrEmpty()) f.name else name
        })
        .addSerializationExclusionStrategy(object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes): Boolean =
                f.getAnnotation(FieldName::class.java)?.serialize == false

            override fun shouldSkipClass(clazz: Class<*>): Boolean = false
        })
        .disableHtmlEscaping()
        .create()

    /** Parses [json] into [clazz]; null or empty text gives null, malformed text throws. */
    @JvmStatic
    fun <T> fromJson(clazz: Class<T>, json: String?): T? {
        if (json.isNullOrEmpty()) return null
        return gson.fromJson(json, clazz)
    }

    /** Parses [json] into the generic [type] (e.g. a list of beans). */
    @JvmStatic
    fun <T> fromJson(type: Type, json: String?): T? {
        if (json.isNullOrEmpty()) return null
        return gson.fromJson<T>(json, type)
    }

    /** Parses a JSON array of [clazz] items; null or empty text gives an empty list. */
    @JvmStatic
    fun <T> parseList(clazz: Class<T>, json: String?): MutableList<T> {
        if (json.isNullOrEmpty()) return ArrayList()
        val type = TypeToken.getParameterized(MutableList::class.java, clazz).type
        return gson.fromJson<MutableList<T>>(json, type) ?: ArrayList()
    }

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    /** Same as [parseList]. */
    @JvmStatic
    fun <T> parseArray(clazz: Class<T>, json: String?): MutableList<T> = parseList(clazz, json)
}
