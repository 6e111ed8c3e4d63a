/*
 * Wraps an InitializationRequest protobuf builder, exposing each field as a Kotlin property that
 * reads from and writes to the builder directly. _create wraps an existing builder and _build
 * produces the message from whatever has been set so far. Text fields come in pairs, a String form
 * and a ByteString form. Both members of a pair address the same underlying field, so the later
 * assignment wins. Nested parts such as client and device info are set as whole messages.
 */
package gateway.v1

/**
 * Kotlin DSL wrapper around the InitializationRequest builder.
 */
class InitializationRequestDsl private constructor(
  private val builder: InitializationRequestOuterClass.InitializationRequest.Builder
) {
  companion object {
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _create(builder: InitializationRequestOuterClass.InitializationRequest.Builder): gateway.v1.InitializationRequestDsl = gateway.v1.InitializationRequestDsl(builder)
  }

  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun _build(): gateway.v1.InitializationRequestOuterClass.InitializationRequest = builder.build()

  /**
   * Setting accessTokenBytes afterwards replaces this value, because both work on one field.
   */
  var accessToken: kotlin.String
    @JvmName("getAccessToken")
    get() = builder.getAccessToken()
    @JvmName("setAccessToken")
    set(value) {
      builder.setAccessToken(value)
    }

  /**
   * The UTF-8 byte view of the accessToken field.
   */
  var accessTokenBytes: com.google.protobuf.ByteString
    @JvmName("getAccessTokenBytes")
    get() = builder.getAccessTokenBytes()
    @JvmName("setAccessTokenBytes")
    set(value) {
      builder.setAccessTokenBytes(value)
    }

  var deviceId: kotlin.String
    @JvmName("getDeviceId")
    get() = builder.getDeviceId()
    @JvmName("setDeviceId")
    set(value) {
      builder.setDeviceId(value)
    }

  /**
   * The byte form of deviceId; writing either member replaces the other's value.
   */
  var deviceIdBytes: com.google.protobuf.ByteString
    @JvmName("getDeviceIdBytes")
    get() = builder.getDeviceIdBytes()
    @JvmName("setDeviceIdBytes")
    set(value) {
      builder.setDeviceIdBytes(value)
    }

  /**
   * Replaces the whole nested ClientInfo message; the builder returns the default instance when it
   * is unset.
   */
  var clientInfo: gateway.v1.ClientInfoOuterClass.ClientInfo
    @JvmName("getClientInfo")
    get() = builder.getClientInfo()
    @JvmName("setClientInfo")
    set(value) {
      builder.setClientInfo(value)
    }

  /**
   * Replaces the whole nested device info message defined with this request.
   */
  var deviceInfo: gateway.v1.InitializationRequestOuterClass.InitializationDeviceInfo
    @JvmName("getDeviceInfo")
    get() = builder.getDeviceInfo()
    @JvmName("setDeviceInfo")
    set(value) {
      builder.setDeviceInfo(value)
    }

  var sessionId: kotlin.String
    @JvmName("getSessionId")
    get() = builder.getSessionId()
    @JvmName("setSessionId")
    set(value) {
      builder.setSessionId(value)
    }

  var testMode: kotlin.Boolean
    @JvmName("getTestMode")
    get() = builder.getTestMode()
    @JvmName("setTestMode")
    set(value) {
      builder.setTestMode(value)
    }

  var language: kotlin.String
    @JvmName("getLanguage")
    get() = builder.getLanguage()
    @JvmName("setLanguage")
    set(value) {
      builder.setLanguage(value)
    }

  /**
   * The byte form of language, sharing its field.
   */
  var languageBytes: com.google.protobuf.ByteString
    @JvmName("getLanguageBytes")
    get() = builder.getLanguageBytes()
    @JvmName("setLanguageBytes")
    set(value) {
      builder.setLanguageBytes(value)
    }

  /**
   * A bytes field with no String counterpart, so it is read and written only as a ByteString.
   */
  var packageName: com.google.protobuf.ByteString
    @JvmName("getPackageName")
    get() = builder.getPackageName()
    @JvmName("setPackageName")
    set(value) {
      builder.setPackageName(value)
    }
}
