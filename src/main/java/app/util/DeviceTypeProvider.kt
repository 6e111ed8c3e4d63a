/*
 * Reports TV when DeviceUtils.isTv() is true and mobile otherwise. This method never returns
 * UNKNOWN.
 */
package app.util

import util.DeviceUtils

object DeviceTypeProvider : DeviceTypeSource {

    override fun getDeviceType(): DeviceType =
        if (DeviceUtils.isTv()) DeviceType.DEVICE_TYPE_TV else DeviceType.DEVICE_TYPE_MOBILE

    /**
     * Each constant carries an integer code, from -1 to 1.
     */
    enum class DeviceType(val value: Int) {
        DEVICE_TYPE_UNKNOWN(-1),
        DEVICE_TYPE_MOBILE(0),
        DEVICE_TYPE_TV(1)
    }
}
