/*
 * Carries no data; posting an instance on EventBus is itself the signal.
 */
package app.event

class ExitEvent
