/*
 * Wraps a TransactionData protobuf builder in Kotlin properties for the event id, user, event
 * time, currency and amount. Reads and writes pass straight to the builder, and _build creates the
 * message. eventId and eventIdBytes are two views of one field. currency and currencyCode are
 * distinct fields that are set independently.
 */
package gateway.v1

import com.google.protobuf.Timestamp

/**
 * Kotlin DSL wrapper around the TransactionData builder.
 */
class TransactionEventRequestDsl private constructor(
  private val builder: TransactionEventRequestOuterClass.TransactionData.Builder
) {
  companion object {
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _create(builder: TransactionEventRequestOuterClass.TransactionData.Builder): gateway.v1.TransactionEventRequestDsl = gateway.v1.TransactionEventRequestDsl(builder)
  }

  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun _build(): gateway.v1.TransactionEventRequestOuterClass.TransactionData = builder.build()

  /**
   * Shares its field with eventId, so the last write of either one is kept.
   */
  var eventIdBytes: com.google.protobuf.ByteString
    @JvmName("getEventIdBytes")
    get() = builder.getEventIdBytes()
    @JvmName("setEventIdBytes")
    set(value) {
      builder.setEventIdBytes(value)
    }

  var eventId: kotlin.String
    @JvmName("getEventId")
    get() = builder.getEventId()
    @JvmName("setEventId")
    set(value) {
      builder.setEventId(value)
    }

  var userId: kotlin.String
    @JvmName("getUserId")
    get() = builder.getUserId()
    @JvmName("setUserId")
    set(value) {
      builder.setUserId(value)
    }

  /**
   * A protobuf Timestamp message; when unset it reads back as the default instance.
   */
  var eventTime: Timestamp
    @JvmName("getEventTime")
    get() = builder.getEventTime()
    @JvmName("setEventTime")
    set(value) {
      builder.setEventTime(value)
    }

  var currency: kotlin.String
    @JvmName("getCurrency")
    get() = builder.getCurrency()
    @JvmName("setCurrency")
    set(value) {
      builder.setCurrency(value)
    }

  var currencyCode: kotlin.String
    @JvmName("getCurrencyCode")
    get() = builder.getCurrencyCode()
    @JvmName("setCurrencyCode")
    set(value) {
      builder.setCurrencyCode(value)
    }

  /**
   * Replaces the whole nested TransactionAmount message.
   */
  var amount: gateway.v1.TransactionAmountOuterClass.TransactionAmount
    @JvmName("getAmount")
    get() = builder.getAmount()
    @JvmName("setAmount")
    set(value) {
      builder.setAmount(value)
    }
}
