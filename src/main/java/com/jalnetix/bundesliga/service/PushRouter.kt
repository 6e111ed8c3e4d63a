/*
 * Maps which of two optional strings is present, with null and empty both counting as missing, to
 * a PushSource.
 */
package com.jalnetix.bundesliga.service

object PushRouter {

    fun resolveSource(
        message: String?,
        payload: String?
    ): PushSource {

        val isMessageMissing = message.isNullOrEmpty() //message null or empty

        val isPayloadMissing = payload.isNullOrEmpty() //payload null or empty

        return when {
            isMessageMissing && !isPayloadMissing -> PushSource.NONE
            !isMessageMissing && isPayloadMissing -> PushSource.MESSAGE
            // Reached only when message is present, so PAYLOAD needs both strings present.
            !isPayloadMissing -> PushSource.PAYLOAD
            else -> PushSource.NONE
        }
    }
}
