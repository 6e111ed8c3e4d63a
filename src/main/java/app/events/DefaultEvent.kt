/*
 * Declares a LiveEvent subtype that adds no fields of its own.
 */
package app.events

class DefaultEvent : LiveEvent()
