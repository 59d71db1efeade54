/*
 * Event class with no fields, which BaseActivity handles by recreating itself.
 */
package app.messages

class ThemeChangedEvent
