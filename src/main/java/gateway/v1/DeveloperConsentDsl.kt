/*
 * Gives a builder-style Kotlin API for a DeveloperConsent message by wrapping its protobuf
 * builder. _create wraps a builder, callers fill in the repeated options through the DslList, and
 * _build produces the immutable message. Every read and write goes straight to the wrapped
 * builder.
 */
package gateway.v1

import com.google.protobuf.kotlin.DslList

/**
 * Kotlin DSL wrapper around the DeveloperConsent builder.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
class DeveloperConsentDsl private constructor(
  private val builder: DeveloperConsentOuterClass.DeveloperConsent.Builder
) {
  companion object {
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _create(builder: DeveloperConsentOuterClass.DeveloperConsent.Builder): gateway.v1.DeveloperConsentDsl = gateway.v1.DeveloperConsentDsl(builder)
  }

  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun _build(): gateway.v1.DeveloperConsentOuterClass.DeveloperConsent = builder.build()

  /**
   * An uninstantiable, behaviorless type to represent the field in
   * generics.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  class OptionsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()

   /**
    * Each read wraps the builder's current options list anew. Changes are made through the addAll
    * extension, not through this list.
    */
   val options: DslList<gateway.v1.DeveloperConsentOuterClass.DeveloperConsentOption, OptionsProxy>
    @kotlin.jvm.JvmSynthetic
    get() = DslList(
      builder.getOptionsList()
    )

  /**
   * The OptionsProxy type parameter makes this extension apply only to the options list; the
   * values are appended after any existing entries.
   */
  @kotlin.jvm.JvmSynthetic
  @kotlin.jvm.JvmName("addAllOptions")
  fun DslList<gateway.v1.DeveloperConsentOuterClass.DeveloperConsentOption, OptionsProxy>.addAll(values: kotlin.collections.Iterable<gateway.v1.DeveloperConsentOuterClass.DeveloperConsentOption>) {
    builder.addAllOptions(values)
  }
}
