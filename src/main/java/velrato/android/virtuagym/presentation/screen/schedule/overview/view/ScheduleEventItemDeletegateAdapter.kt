/*
 * Binds one schedule event row. It wires the click to the holder's listener, loads the activity
 * and instructor images, and formats the start time with duration, the instructor label, a status
 * or participants line, and the row's opacity. The status text and its color are chosen in a fixed
 * priority, so an in-progress event never shows joined or full. Views are looked up by id on each
 * bind, and every branch sets both the shown and hidden states, because a recycled holder keeps
 * whatever the previous item left.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.view

import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.setOnClick
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.inflate

import velrato.android.common.data.Language
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.image.RoundedCornersImageView
import velrato.android.common.presentation.widget.image.RoundedImageView
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.item.ScheduleEventItem
import velrato.virtuagym.client.android.R

/**
 * The listener is given to each holder this delegate creates, and bindViewHolder reads it back
 * from the holder.
 */
class ScheduleEventItemDeletegateAdapter(private val listener: ScheduleEventItemViewHolder.EventItemListener) : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflatedView = parent.inflate(R.layout.view_holder_schedule_event_item)
        return ScheduleEventItemViewHolder(inflatedView, listener)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // Both casts require a view type 1 item and a holder made by createViewHolder, or they
        // throw ClassCastException.
        val eventViewHolder = holder as ScheduleEventItemViewHolder
        val eventItem = item as ScheduleEventItem
        val event = eventItem.event

        with(eventViewHolder.itemView.findViewById<View>(R.id.root_view)) {
            // The click handler is replaced on each bind so a tap reports the item shown now, not
            // one bound earlier to this recycled row.
            setOnClick {
                eventViewHolder.listener.onEventItemClick(eventItem)
            }
        }

        // Events with no activity image show the fallback image directly instead of starting
        // a load.
        if (event.activityImage.isNullOrEmpty().not()) {
            eventViewHolder.imageLoader.load(event.activityImage, ImageQualityPath.SCHEDULE_STILL_600_600)
                .placeholder(R.drawable.event_fallback_image)
                .into(eventViewHolder.itemView.findViewById<RoundedCornersImageView>(R.id.event_image))
        } else {
            eventViewHolder.itemView.findViewById<RoundedCornersImageView>(R.id.event_image).setImageResource(R.drawable.event_fallback_image)
        }

        eventViewHolder.itemView.findViewById<TextView>(R.id.event_title).text = event.activityName

        // The start time follows the device's 12 or 24 hour setting; for example, an 18:30 start
        // lasting 45 minutes renders as 18:30, a bullet, and the duration string formatted with
        // 45.
        val timeInShortFormat = DateFormat.getTimeFormat(eventViewHolder.itemView.context).format(event.eventStart.toDate())
        val durationInMinutes = eventViewHolder.itemView.context.getString(R.string.duration_minute_short, event.duration.inMinutes)
        eventViewHolder.itemView.findViewById<TextView>(R.id.event_duration).text = "$timeInShortFormat • $durationInMinutes"

        // Two or more instructors show a generic label and exactly one shows that instructor's
        // name; none leaves the text empty, so the view is hidden below.
        val instructorName = when {
            event.instructors.count() > 1 -> {
                eventViewHolder.itemView.resources.getString(R.string.multiple_instructors)
            }
            event.instructors.count() == 1 -> {
                event.instructors.first().name
            }
            else -> ""
        }
        eventViewHolder.itemView.findViewById<TextView>(R.id.event_instructor).text = instructorName
        if (instructorName.isNotEmpty()) {
            eventViewHolder.itemView.findViewById<TextView>(R.id.event_instructor).visible()
        } else {
            eventViewHolder.itemView.findViewById<TextView>(R.id.event_instructor).gone()
        }

        // The overlay needs both the flag and at least one instructor, because the first
        // instructor's picture is the one loaded.
        if (event.hasInstructorImage && event.instructors.isNotEmpty()) {
            eventViewHolder.imageLoader.load(event.instructors.first().picture, ImageQualityPath.PROFILE_PICTURE_THUMB_220_220)
                .placeholder(R.drawable.ic_gender_neutral)
                .into(eventViewHolder.itemView.findViewById<RoundedImageView>(R.id.instructor_image))

            eventViewHolder.itemView.findViewById<ConstraintLayout>(R.id.instructor_overlay).visible()
        } else {
            eventViewHolder.itemView.findViewById<ConstraintLayout>(R.id.instructor_overlay).gone()
        }

        val isBooked = event.joined
        var isEventFull = false
        val maxAttendees = event.maxAttendees
        val attendees = event.attendees

        val participantsInfo: String
        // Secondary text color stays for the completed, participant count and empty cases, which
        // set no color of their own.
        var participantsColor = velrato.android.coaching.R.color.fg_text_secondary

        // An event counts as full only when a positive capacity is set and attendance equals it
        // exactly: 20 of 20 is full, while 21 of 20 or 0 of 0 is not.
        if (maxAttendees != null && maxAttendees == attendees && maxAttendees > 0) {
            isEventFull = true
        }

        // All comparisons are strict, in whole seconds. When now equals the start second or the
        // end second, the event is neither in progress nor completed, and it falls through to the
        // joined, full or count branches.
        val now = Timestamp.FACTORY.now().toSeconds()
        val isNotActiveEvent = (now > event.eventEnd.toSeconds())
        val isInProgress = (now > event.eventStart.toSeconds() &&
            now < event.eventEnd.toSeconds())

        // The first matching branch wins: in progress, then completed, then joined, then full
        // without waiting list, then full, then the participant count, else empty.
        participantsInfo =
            when {
                isInProgress -> {
                    participantsColor = velrato.android.coaching.R.color.info
                    eventViewHolder.itemView.resources.getString(R.string.in_progress)
                }

                isNotActiveEvent -> {
                    eventViewHolder.itemView.resources.getString(R.string.completed)
                }

                isBooked -> {
                    participantsColor = velrato.android.coaching.R.color.positive
                    eventViewHolder.itemView.resources.getString(R.string.joined)
                }

                // canJoinWaitingList must be non-null for a full event that is not booked, or the
                // !! throws. When it is false, the label gets the warning color; when true, the
                // row falls through to the error-colored full label.
                isEventFull && !event.canJoinWaitingList!! -> {
                    participantsColor = velrato.android.coaching.R.color.warning
                    eventViewHolder.itemView.resources.getString(R.string.on_waiting_list)
                }

                isEventFull -> {
                    participantsColor = velrato.android.coaching.R.color.error
                    eventViewHolder.itemView.resources.getString(R.string.full)
                }

                // For example, 12 attendees of 20 yields 12/20 followed by the participants
                // string, lowercased in the default supported locale.
                event.isParticipantCountVisible() -> {
                    val itemView = eventViewHolder.itemView
                    "${event.attendees}/${event.maxAttendees} ${itemView.resources.getString(R.string.participants).lowercase(Language.getDefaultSupportedLocale())}"
                }

                else -> ""
            }

        eventViewHolder.itemView.findViewById<TextView>(R.id.event_participants).text = participantsInfo
        // The color resource is resolved against the item view's context, so it follows that
        // context's theme.
        eventViewHolder.itemView.findViewById<TextView>(R.id.event_participants).setTextColor(ContextCompat.getColor(eventViewHolder.itemView.context, participantsColor))

        if (participantsInfo.isNotEmpty()) {
            eventViewHolder.itemView.findViewById<TextView>(R.id.event_participants).visible()
        } else {
            eventViewHolder.itemView.findViewById<TextView>(R.id.event_participants).gone()
        }

        // Ended events fade each direct child of the root to 30% opacity. The else branch restores
        // full opacity, because a recycled row may still carry the faded state.
        if (isNotActiveEvent) {
            eventViewHolder.itemView.findViewById<ConstraintLayout>(R.id.root_view).children.forEach {
                it.alpha = 0.3F
            }
        } else {
            eventViewHolder.itemView.findViewById<ConstraintLayout>(R.id.root_view).children.forEach {
                it.alpha = 1F
            }
        }
    }
}
