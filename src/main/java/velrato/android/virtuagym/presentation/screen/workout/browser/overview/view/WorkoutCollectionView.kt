/*
 * Shows a collection's workout previews as a horizontally scrolling list. onContentShown inflates
 * the layout, gives the list a horizontal layout manager and a keyline spacing decoration, and
 * attaches a new CompactWorkoutAdapter. setWorkoutListItems uses the lateinit adapter, so it must
 * be called only after onContentShown. Calling it earlier throws
 * UninitializedPropertyAccessException. findCachedView memoises view lookups by id in a map that
 * is created lazily.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.overview.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget
import velrato.android.common.presentation.widget.recyclerviewdecoration.HorizontalSpaceItemDecoration
import velrato.android.virtuagym.presentation.adapter.workoutcompact.CompactWorkoutAdapter
import velrato.virtuagym.client.android.R

/**
 * Base class for view widgets which will display a list of workout previews belonging to
 * a common collection.
 */
open class WorkoutCollectionView : ContentBaseWidget {

    private var viewsById: HashMap<Int, View?>? = null
    lateinit var titleClickListener: View.OnClickListener

    lateinit var adapterCompact: CompactWorkoutAdapter

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun setupViews() {
    }

    override fun refreshContent() {
    }

    override fun onContentShown() {
        val contentView = View.inflate(context, R.layout.widget_collection_view, null)
        setContentView(contentView)

        resetContentPadding()

        (findCachedView(R.id.list) as RecyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // The keyline dimension is truncated to whole pixels for the spacing between items.
        val spacing = resources.getDimension(velrato.android.coaching.R.dimen.keyline1).toInt()
        (findCachedView(R.id.list) as RecyclerView).addItemDecoration(HorizontalSpaceItemDecoration(spacing))

        // A fresh adapter is created on every call, so items set before this point are not carried
        // over.
        adapterCompact = CompactWorkoutAdapter()
        (findCachedView(R.id.list) as RecyclerView).adapter = adapterCompact
    }

    override fun hasContent(): Boolean {
        return true
    }

    fun setWorkoutListItems(workoutListItems: List<ListItem>) {
        adapterCompact.setItems(workoutListItems)
        // Rebinds every row, because the adapter gets no finer-grained change notice.
        adapterCompact.notifyDataSetChanged()
    }

    fun setCollectionTitle(title: String) {
        setTitle(title)
    }

    // Looks up a view by id once and keeps it for later calls.
    fun findCachedView(id: Int): View? {
        if (viewsById == null) {
            viewsById = HashMap()
        }

        // A null lookup result is stored as well, but it reads back as a miss, so ids that are not
        // found are searched again on each call.
        var view: View? = viewsById!![id]
        if (view == null) {
            view = findViewById(id)

            viewsById!![id] = view
        }

        return view
    }
}
