/*
 * Wraps a Timestamps protobuf builder with two writable properties, a plain seconds count and a
 * protobuf Timestamp. _build freezes them into the message. The two are separate fields, so
 * setting one does not change the other.
 */
package gateway.v1

import com.google.protobuf.Timestamp

/**
 * Kotlin DSL wrapper around the Timestamps builder.
 */
class TimestampsDsl private constructor(
  private val builder: TimestampsOuterClass.Timestamps.Builder
) {
  companion object {
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _create(builder: TimestampsOuterClass.Timestamps.Builder): gateway.v1.TimestampsDsl = gateway.v1.TimestampsDsl(builder)
  }

  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun _build(): gateway.v1.TimestampsOuterClass.Timestamps = builder.build()

  var seconds: kotlin.Long
    @JvmName("getSeconds")
    get() = builder.getSeconds()
    @JvmName("setSeconds")
    set(value) {
      builder.setSeconds(value)
    }

  /**
   * A message field, so an unset value reads back as the default Timestamp instance.
   */
  var timestamp: Timestamp
    @JvmName("getTimestamp")
    get() = builder.getTimestamp()
    @JvmName("setTimestamp")
    set(value) {
      builder.setTimestamp(value)
    }
}
