/*
 * A single carousel page that shows a title and a subtitle in one of two layouts from
 * fragment_access_text. onCreate takes the layout choice and both texts from the arguments bundle
 * when there is one, overriding the public fields. onViewCreated then writes them either into the
 * big views, together with frontPageSubtitleText, or into the plain title and text views.
 */
package velrato.android.common.presentation.widget.fragment.carousel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.belvevia.certificatetransparency.inflate

import velrato.android.features.common.R

class AccessTextFragment : Fragment() {

    var useBigLayout = false
    var titleText = ""
    var subtitleText = ""
    /**
     * Not taken from the arguments, so only a value set on this field appears; it is shown only in
     * the big layout.
     */
    var frontPageSubtitleText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A page given arguments (as the carousel's pages are) takes its layout and texts from
        // them, so it keeps them when the system recreates it.
        arguments?.let {
            // Missing keys give false here and empty strings below.
            useBigLayout = it.getBoolean("use_big_layout")
            titleText = it.getString("title_text", "")
            subtitleText = it.getString("subtitle_text", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no container this returns null, so the fragment has no view and onViewCreated does
        // not run.
        return container?.inflate(R.layout.fragment_access_text, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The big layout fills big_title, big_subtitle and front_page_subtitle; the plain layout
        // fills only title_view and text_view.
        if (useBigLayout) {
            requireView().findViewById<TextView>(R.id.big_title).text = titleText
            requireView().findViewById<TextView>(R.id.big_subtitle).text = subtitleText
            requireView().findViewById<TextView>(R.id.front_page_subtitle).text = frontPageSubtitleText
        } else {
            requireView().findViewById<TextView>(R.id.title_view).text = titleText
            requireView().findViewById<TextView>(R.id.text_view).text = subtitleText
        }
    }

}
