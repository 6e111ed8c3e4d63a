/*
 * Request body holding one price; with no @SerializedName, the JSON key is the property name.
 */
package api.request

data class PlaceAnOfferRequest(var price: Double)
