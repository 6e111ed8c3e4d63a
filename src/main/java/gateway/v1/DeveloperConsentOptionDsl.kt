/*
 * Wraps a DeveloperConsentOption protobuf builder so that id, type and status can be set as Kotlin
 * properties, and _build turns the result into the message. Each getter reads the builder's
 * current value, and each setter writes through to it at once.
 */
package gateway.v1

/**
 * Kotlin DSL wrapper around the DeveloperConsentOption builder.
 */
class DeveloperConsentOptionDsl private constructor(
  private val builder: DeveloperConsentOuterClass.DeveloperConsentOption.Builder
) {
  companion object {
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _create(builder: DeveloperConsentOuterClass.DeveloperConsentOption.Builder): gateway.v1.DeveloperConsentOptionDsl = gateway.v1.DeveloperConsentOptionDsl(builder)
  }

  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun _build(): gateway.v1.DeveloperConsentOuterClass.DeveloperConsentOption = builder.build()

  var id: kotlin.String
    @JvmName("getId")
    get() = builder.getId()
    @JvmName("setId")
    set(value) {
      builder.setId(value)
    }

  /**
   * Holds a ConsentType enum value from its own message definition.
   */
  var type: gateway.v1.ConsentTypeOuterClass.ConsentType
    @JvmName("getType")
    get() = builder.getType()
    @JvmName("setType")
    set(value) {
      builder.setType(value)
    }

  /**
   * Holds a ConsentStatus enum value from its own message definition.
   */
  var status: gateway.v1.ConsentStatusOuterClass.ConsentStatus
    @JvmName("getStatus")
    get() = builder.getStatus()
    @JvmName("setStatus")
    set(value) {
      builder.setStatus(value)
    }
}
