/*
 * Fills a challenge detail tab from a `Challenge` passed in the fragment arguments under
 * "extra_challenge". `onCreateView` injects dependencies and inflates the layout. `onViewCreated`
 * then sets or hides the participants, end date and goal fields one after another. After that it
 * counts which header fields stayed visible and sizes or hides the header row to match. Last, it
 * shows or hides the description.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belvevia.certificatetransparency.inflate
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.presentation.widget.labeledimage.LabeledImageView
import velrato.virtuagym.client.android.R
import javax.inject.Inject

class ChallengeInformationFragment : Fragment() {

    @Inject
    lateinit var dateFormatter: DateFormatter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Injector.get().inject(this)
        // This overwrites the injected formatter, so all date formatting later in the fragment
        // uses this new instance.
        dateFormatter = DateFormatter()

        // Create the root view
        val root: View? = container?.inflate(R.layout.fragment_challenge_info)
        // With a null container, no view is inflated and null is returned.
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments

        // Arguments must exist and hold a `Challenge` under this key; otherwise `!!` or the cast
        // throws.
        val challenge = args!!.getSerializable("extra_challenge") as Challenge

        //Let's fill all the views with the right content
        //1) Set number of participants
        if (challenge.isPersonal) {
            // Personal challenges always show a count of "1" with the personal label and person
            // icon, whatever `numberOfParticipants` holds.
            requireView().findViewById<LabeledImageView>(R.id.participants).setValue("1")
            requireView().findViewById<LabeledImageView>(R.id.participants).setLabel(getResources().getString(R.string.personal))
            requireView().findViewById<LabeledImageView>(R.id.participants).setIcon(R.drawable.ic_person)
        } else if (challenge.numberOfParticipants != null && challenge.numberOfParticipants!! > 0) {
            // Null or non-positive counts leave the participants view as the layout defined it,
            // and it stays visible for the header count below.
            requireView().findViewById<LabeledImageView>(R.id.participants).setValue(challenge.numberOfParticipants.toString())
        }

        //2) Set end date if we have data
        if (challenge.hasEndTime) {
            val challengeEndDate: Timestamp = Timestamp.FACTORY.create(challenge.endTimestamp.toLong())
            val date: String
            // The end date shows today or tomorrow as words; any other date goes through the
            // localized `_1_JAN` pattern.
            date = if (challengeEndDate.isToday()) getResources().getString(velrato.android.coaching.R.string.today) else if (challengeEndDate.isTomorrow()) getResources().getString(velrato.android.coaching.R.string.tomorrow) else dateFormatter.formatLocalized(DateFormatter.DateFormat._1_JAN, challengeEndDate)
            requireView().findViewById<LabeledImageView>(R.id.end_date).setValue(date)
        } else {
            requireView().findViewById<View>(R.id.end_date).gone()
        }

        //3) Set goal if we have data
        val unit: String? = challenge.unit
        // A goal is shown only when `hasGoal` is set and the unit string is non-empty; otherwise
        // the goal view is hidden.
        if (challenge.hasGoal && unit!!.length > 0) {
            val goalInt: Int = challenge.goalValue.toInt()
            // A "%" unit puts the number into the `percentage` string resource and uses the
            // percent label text. Any other unit string becomes the label itself.
            if (unit == "%") {
                requireView().findViewById<LabeledImageView>(R.id.goal).setValue(getResources().getString(R.string.percentage, goalInt))
                requireView().findViewById<LabeledImageView>(R.id.goal).setLabel(getResources().getString(R.string.percent_text))
            } else {
                requireView().findViewById<LabeledImageView>(R.id.goal).setValue(goalInt.toString())
                requireView().findViewById<LabeledImageView>(R.id.goal).setLabel(unit)
            }
        } else {
            requireView().findViewById<View>(R.id.goal).gone()
        }

        //Count the visible header elements, use that count as the weight sum of the header
        //container and hide the container when none of them is visible
        var visibleElements: Int = 0
        val container: LinearLayout? = requireView().findViewById<LinearLayout?>(R.id.header_container)
        // This must come after the three sections above, because it reads the visibility they just
        // set on each header child.
        for (i in 0 until container!!.getChildCount()) {
            val child: View? = container.getChildAt(i)
            if (child!!.getVisibility() == View.VISIBLE) {
                visibleElements = visibleElements + 1
            }
        }
        if (visibleElements == 0) {
            requireView().findViewById<View>(R.id.header_container).gone()
        } else {
            // Example: participants and goal visible with the end date gone gives a weight sum of
            // 2.0, so the two remaining children share the row.
            requireView().findViewById<LinearLayout>(R.id.header_container).setWeightSum(visibleElements.toFloat())
            requireView().findViewById<View>(R.id.header_container).visible()
        }

        // An empty description hides both the label and the text view. A non-empty one shows both.
        if (challenge.description.length > 0) {
            requireView().findViewById<TextView>(R.id.description_label).visible()
            requireView().findViewById<TextView>(R.id.description).setText(challenge.description)
            requireView().findViewById<View>(R.id.description).visible()
        } else {
            requireView().findViewById<View>(R.id.description_label).gone()
            requireView().findViewById<View>(R.id.description).gone()
        }
    }

    companion object
}
