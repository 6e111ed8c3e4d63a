/*
 * Reports the device's network state through ConnectivityManager and TelephonyManager.
 * getConnectionType first asks isWifiConnected and returns WIFI for any active Wi-Fi transport.
 * Otherwise it reads the telephony data network type and maps it onto the ConnectionType buckets.
 * isAnyTransportActive and isWifiConnected both query the capabilities of the active network, but
 * they differ on failure: the first answers true when the query throws, and the second answers
 * false. @JvmStatic makes all three methods callable as static methods from Java.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import core.ContextProvider

object NetworkUtils {

    /**
     * Enum for specifying the represented type of connection to the Internet.
     *
     */
    enum class ConnectionType(val value: Int) {
        NETWORK_CONNECTION_TYPE_UNKNOWN(value = 0),
        NETWORK_CONNECTION_TYPE_2G(value = 1),
        NETWORK_CONNECTION_TYPE_3G(value = 2),
        NETWORK_CONNECTION_TYPE_3G_PLUS(value = 3),
        NETWORK_CONNECTION_TYPE_H_PLUS(value = 4),
        NETWORK_CONNECTION_TYPE_4G(value = 5),
        NETWORK_CONNECTION_TYPE_WIFI(value = 6),
    }

    /**
     * Determines the device's connection type.
     *
     * @return Returns the device's connection type.
     */
    @JvmStatic
    fun getConnectionType(): ConnectionType {
        var connectionType = ConnectionType.NETWORK_CONNECTION_TYPE_UNKNOWN
        // Without a context from ContextProvider the result stays UNKNOWN.
        val context = ContextProvider.getContext() ?: return connectionType
        if (isWifiConnected(context)) {
            return ConnectionType.NETWORK_CONNECTION_TYPE_WIFI
        }
        // This stays 0 if reading the data network type throws, and 0 then falls into the 2G
        // branch below.
        var connectionSubType = 0
        try {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            connectionSubType = telephonyManager.dataNetworkType
        } catch (unused: Throwable) {
        }

        // connectionType is still UNKNOWN on every path that reaches this point, so each check
        // below in effect tests only the subtype: HSPAP gives H_PLUS and LTE gives 4G.
        if (connectionType == ConnectionType.NETWORK_CONNECTION_TYPE_UNKNOWN &&
            connectionSubType == TelephonyManager.NETWORK_TYPE_HSPAP
        ) {
            connectionType = ConnectionType.NETWORK_CONNECTION_TYPE_H_PLUS
        }
        if (connectionType == ConnectionType.NETWORK_CONNECTION_TYPE_UNKNOWN &&
            connectionSubType == TelephonyManager.NETWORK_TYPE_LTE // 4G
        ) {
            connectionType = ConnectionType.NETWORK_CONNECTION_TYPE_4G
        }
        if (connectionType == ConnectionType.NETWORK_CONNECTION_TYPE_UNKNOWN) {
            // Example: HSDPA gives 3G_PLUS and UMTS gives 3G, while a subtype of 0 and any
            // unlisted type, such as EDGE or NR, give 2G.
            connectionType = when (connectionSubType) {
                0 -> ConnectionType.NETWORK_CONNECTION_TYPE_2G
                TelephonyManager.NETWORK_TYPE_UMTS -> ConnectionType.NETWORK_CONNECTION_TYPE_3G
                TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA -> ConnectionType.NETWORK_CONNECTION_TYPE_3G_PLUS
                else -> ConnectionType.NETWORK_CONNECTION_TYPE_2G
            }
        }
        return connectionType
    }

    /**
     * Checks for active network transports.
     *
     * @param context the application [android.content.Context].
     * @return `true` if one of [android.net.NetworkCapabilities.TRANSPORT_WIFI],
     * [android.net.NetworkCapabilities.TRANSPORT_CELLULAR], or
     * [android.net.NetworkCapabilities.TRANSPORT_ETHERNET] is active, or `false` if not.
     * If the check itself fails, `true` is returned.
     */
    @JvmStatic
    fun isAnyTransportActive(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // This stays null when there is no active network or no capabilities object, and the final
        // line turns null into false.
        var hasTransport: Boolean? = null
        try {
            val network: Network? = connectivityManager.activeNetwork
            if (network != null) {
                val networkCapabilities: NetworkCapabilities? =
                    connectivityManager.getNetworkCapabilities(network)
                if (networkCapabilities != null) {
                    // Transports other than these three give false.
                    hasTransport =
                        (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                }
            }
        } catch (unused: Throwable) {
            return true
        }
        return hasTransport ?: false
    }

    /**
     * Checks whether [android.net.NetworkCapabilities.TRANSPORT_WIFI] is active.
     *
     * @param context the application [android.content.Context].
     * @return `true` if [android.net.NetworkCapabilities.TRANSPORT_WIFI] is active, or
     * `false` if not.
     */
    @JvmStatic
    fun isWifiConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No network, no capabilities or a thrown exception all leave this null, which the method
        // returns as false.
        var hasTransport: Boolean? = null
        try {
            val network = connectivityManager.activeNetwork
            if (network != null) {
                val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                if (networkCapabilities != null) {
                    hasTransport =
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                }
            }
        } catch (unused: Throwable) {
        }
        return hasTransport ?: false
    }
}
