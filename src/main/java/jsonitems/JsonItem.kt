package jsonitems

import org.json.JSONObject

/** An item that writes itself as one JSON object of an array. */
interface JsonItem {
    fun toJson(): JSONObject
}
