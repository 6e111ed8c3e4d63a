/*
 * Declares an overlay click event type that carries no data.
 */
package overview

class OverlayClickEvent
