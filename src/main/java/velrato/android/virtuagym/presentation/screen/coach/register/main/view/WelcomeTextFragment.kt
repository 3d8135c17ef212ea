/*
 * Shows a title and a subtitle in a fixed layout. Callers set the two public properties before the
 * view is created. onSaveInstanceState stores them and onCreate restores them, so the text
 * survives recreation. onViewCreated copies the values into the TextViews once, so later changes
 * to the properties do not reach the screen.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.main.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import velrato.virtuagym.client.android.R

class WelcomeTextFragment : Fragment() {
    var title = ""
    var subtitle = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // The default argument keeps the current value if a key is absent from the bundle.
            title = it.getString("title", title)
            subtitle = it.getString("subtitle", subtitle)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", title)
        outState.putString("subtitle", subtitle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with a null parent, so the layout's root layout params are not resolved against
        // the container.
        return inflater.inflate(R.layout.fragment_welcome_text, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleView = requireView().findViewById<TextView>(R.id.title_view)
        titleView.text = title

        val titleTextView = requireView().findViewById<TextView>(R.id.subtitle_view)
        titleTextView.text = subtitle
    }

}
