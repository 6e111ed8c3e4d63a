package app.annotations

import com.google.gson.annotations.SerializedName

/**
 * The JSON name of a field. The app's models write `@field:JsonKey("x")` (and, in some files, `@c_2("x")`);
 * both stand for Gson's own [SerializedName], so that every Gson the program builds, including a plain
 * `Gson()`, reads and writes the backend's short field names.
 */
typealias JsonKey = SerializedName

typealias c_2 = SerializedName
