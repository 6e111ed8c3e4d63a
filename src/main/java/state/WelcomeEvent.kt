/*
 * A single event value, asking to show the welcome module.
 */
package state

enum class WelcomeEvent { SHOW_WELCOME_MODULE }
