/*
 * Notes tab: lists the selected client's notes with an adapter that reports row taps back here,
 * and offers a button for a new note. ClientTabSync is registered at construction with a callback
 * that reloads the notes. The presenter that callback uses is built only in onViewCreated, from
 * the activity component's factories, so the callback must not run before the view exists.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.note.overview.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.fragment_note_overview.*
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model.NoteOverViewNoteItem
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model.NoteOverviewInteractor
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.presenter.NoteOverviewPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.tab.ClientTabSync
import velrato.virtuagym.client.android.R

/** Notes tab of the coach client detail screen: the selected client's notes, listed while shown and again after her sync. */
class NoteOverviewFragment : Fragment(R.layout.fragment_note_overview), NoteOverviewPresenter.View,
    NoteOverviewAdapter.OnNoteOverviewItemClickedListener {

    lateinit var presenter: NoteOverviewPresenter
    /**
     * Created with this fragment as click listener; rows call onNoteItemClicked, which the
     * presenter turns into the compose screen.
     */
    private val adapter = NoteOverviewAdapter(this)

    init {
        ClientTabSync(this) { presenter.loadNotes() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = (Injector.activityComponent(requireActivity()) as DaggerFitnessActivityComponent).let {
            NoteOverviewPresenter().apply {
                memberNoteRepository = it.newMemberNoteRepository()
                interactor = NoteOverviewInteractor().apply { mapper = it.newMemberNoteMapper() }
                navigator = it.newNavigator()
            }
        }
        // Set before the list is wired, so a load result can be shown.
        presenter.view = this
        note_list.layoutManager = LinearLayoutManager(requireContext())
        note_list.adapter = adapter
        compose_note_button.setOnClickListener { presenter.onComposeClicked() }
    }

    override fun onPause() {
        super.onPause()
        // Drops a load in flight, so showNotes is not called on a paused tab.
        presenter.subscriptions.clear()
    }

    override fun showNotes(notes: List<NoteOverViewNoteItem>) {
        adapter.submitList(notes)
        // The empty text shows only when the submitted list is empty, and hides again as soon as
        // any note arrives.
        empty_text.visibility = if (notes.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onNoteItemClicked(noteItem: NoteOverViewNoteItem) {
        presenter.onNoteClicked(noteItem)
    }
}
