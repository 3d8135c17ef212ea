/*
 * Names the states a schedule event can be in, covering booking, waiting list, timing limits,
 * completion and progress.
 */
package velrato.android.virtuagym.domain.model.schedule

/**
 * The state of a schedule event
 */
enum class ScheduleEventState {
    BOOKABLE,
    BOOKED,
    BOOKED_LIMITED_CANCEL_TIME,
    FULL,
    NOT_BOOKABLE,
    NOT_CANCELABLE,
    NOT_ENOUGH_CREDITS,
    ON_WAITING_LIST,
    TOO_EARLY_TO_BOOK,
    TOO_LATE_TO_BOOK,
    TOO_LATE_TO_CANCEL,
    COMPLETED,
    IN_PROGRESS
}
