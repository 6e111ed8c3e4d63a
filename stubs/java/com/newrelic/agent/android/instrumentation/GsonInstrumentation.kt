// Stand-in for New Relic's agent (not served): the traced Gson calls, here plain Gson calls without tracing.
package com.newrelic.agent.android.instrumentation

import com.google.gson.Gson

object GsonInstrumentation {
    @JvmStatic
    fun <T> fromJson(gson: Gson, json: String?, type: Class<T>): T? = gson.fromJson(json, type)

    @JvmStatic
    fun toJson(gson: Gson, src: Any?): String = gson.toJson(src)
}
