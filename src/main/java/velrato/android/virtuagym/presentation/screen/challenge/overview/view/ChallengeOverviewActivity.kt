/*
 * Shows challenges in a two-column grid, with ChallengeOverviewPresenter loading them from the
 * search field's text. The presenter hands the results back through setItems and the loader, empty
 * and content toggles. Every text change and every resume runs a search with the field's current
 * text. A query passed in the intent is put into the field before the watcher is attached. The
 * presenter is unsubscribed before the activity is destroyed.
 */
package velrato.android.virtuagym.presentation.screen.challenge.overview.view

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.challenge.overview.grid.ChallengeGridAdapter
import velrato.android.virtuagym.presentation.screen.challenge.overview.grid.ChallengeOverviewItemDecoration
import velrato.android.virtuagym.presentation.screen.challenge.overview.presenter.ChallengeOverviewPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * Challenges: a grid of the joined and available challenges, with a search field; a tap opens the challenge.
 */
class ChallengeOverviewActivity : BaseActivity(), ChallengeOverviewPresenter.View {

    @Inject lateinit var presenter: ChallengeOverviewPresenter

    /**
     * Created together with the activity and attached to the grid once; setItems refills this same
     * adapter.
     */
    private val adapter = ChallengeGridAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge_overview)
        Injector.activityComponent(this).inject(this)
        presenter.view = this

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.challenges)
        displayBackArrow(toolbar)

        findViewById<RecyclerView>(R.id.list)!!.apply {
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(ChallengeOverviewItemDecoration())
            adapter = this@ChallengeOverviewActivity.adapter
        }
        // Filled in before the watcher is added, so setting the text does not start a search by
        // itself; onResume runs that search.
        intent.getStringExtra("extra_prefilled_query")?.let { setSearchQuery(it) }
        findViewById<EditText>(R.id.search_field).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs after every edit, so each typed character starts a new search with the full
            // text. A null Editable passes null.
            override fun afterTextChanged(s: Editable?) = presenter.search(s?.toString())
        })
    }

    override fun onResume() {
        super.onResume()
        // search also subscribes the grid's clicks; an empty query loads the joined challenges.
        presenter.search(getSearchQuery())
    }

    override fun onDestroy() {
        // The grid's clicks come on a bus every overview shares: a left overview opens nothing.
        presenter.unsubscribe()
        super.onDestroy()
    }

    /**
     * toMutableList hands the adapter a new list rather than the presenter's own list.
     */
    override fun setItems(items: List<ListItem>) = adapter.setItems(items.toMutableList())

    override fun showLoader() {
        findViewById<View>(R.id.loader).visibility = View.VISIBLE
    }

    override fun hideLoader() {
        findViewById<View>(R.id.loader).visibility = View.GONE
    }

    override fun showErrorView() {
        findViewById<View>(R.id.no_content).visibility = View.VISIBLE
    }

    override fun hideEmptyView() {
        findViewById<View>(R.id.no_content).visibility = View.GONE
    }

    override fun hideContent() {
        findViewById<View>(R.id.list).visibility = View.GONE
    }

    override fun showContent() {
        findViewById<View>(R.id.list).visibility = View.VISIBLE
    }

    override fun setSearchQuery(searchQuery: String) = findViewById<EditText>(R.id.search_field).setText(searchQuery)

    /**
     * Null only when the field has no Editable; an empty field gives an empty string.
     */
    override fun getSearchQuery(): String? = findViewById<EditText>(R.id.search_field).text?.toString()
}
