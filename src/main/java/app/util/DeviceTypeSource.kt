/*
 * Abstracts the device-type lookup. DeviceTypeProvider implements it.
 */
package app.util

interface DeviceTypeSource {

    fun getDeviceType(): DeviceTypeProvider.DeviceType
}
