/*
 * The two outcomes a browser flow can report: the event was cancelled or the event was booked.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser;

public enum Flow {
    EVENT_CANCELLED, EVENT_BOOKED
}
