/*
 * Holds nothing, so an instance signals only through its type.
 */
package events

class PremiumStatusChangedEvent
