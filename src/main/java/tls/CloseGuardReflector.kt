/*
 * Reaches dalvik.system.CloseGuard through reflection, so code can open a guard and later trigger
 * its warning without a compile-time dependency on the class. create looks up the three methods
 * once. open and warnIfOpen then invoke them and turn every failure into null or false instead of
 * throwing.
 */
package tls

import java.lang.reflect.Method

class CloseGuardReflector(

    private val getMethod: Method?,
    private val openMethod: Method?,
    private val warnIfOpenMethod: Method?
) {


    fun open(closer: String): Any? {
        val getMethod = getMethod ?: return null
        return try {
            val instance = getMethod.invoke(null)
            // When the lookup in create failed, getMethod is null and open has already returned,
            // so openMethod is set whenever this line runs. Any other reflection error gives null.
            openMethod!!.invoke(instance, closer)
            instance
        } catch (_: Exception) {
            null
        }
    }

    fun warnIfOpen(closeGuardInstance: Any?): Boolean {
        // Returns true only when the warning call itself succeeded. A null guard from a failed
        // open gives false.
        if (closeGuardInstance == null) return false
        return try {
            warnIfOpenMethod!!.invoke(closeGuardInstance)
            true
        } catch (_: Exception) {
            false
        }
    }

    companion object Factory {
        fun create(): CloseGuardReflector {
            var getMethod: Method? = null
            var openMethod: Method? = null
            var warnIfOpenMethod: Method? = null

            try {
                val closeGuardClass = Class.forName("dalvik.system.CloseGuard")
                getMethod = closeGuardClass.getMethod("get")
                openMethod = closeGuardClass.getMethod("open", String::class.java)
                warnIfOpenMethod = closeGuardClass.getMethod("warnIfOpen")
            } catch (_: Exception) {
                getMethod = null
                openMethod = null
                warnIfOpenMethod = null
            }

            return CloseGuardReflector(getMethod, openMethod, warnIfOpenMethod)
        }
    }
}
