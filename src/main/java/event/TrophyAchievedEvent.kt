/*
 * Carries no data, so an instance signals only through its type.
 */
package event

class TrophyAchievedEvent
