/*
 * Shows a horizontally scrolling, paged row of videos inside a content widget that has content
 * only for logged-out users or clubs with fitness on demand enabled. Dependencies are injected in
 * setupViews, then onContentShown inflates the layout, builds the adapter and pagination handler,
 * and only then hands the view to the presenter. Items and title may arrive earlier; they are
 * cached in fields and applied once the adapter exists, since an initialized adapter marks that
 * the content is shown. Further pages are requested from the Listener with the stored collection
 * and a page size of 10.
 */
package velrato.android.features.vod.presentation.widget.videocollection.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.video_on_demand.R
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.common.presentation.widget.recyclerviewdecoration.HorizontalSpaceItemDecoration
import velrato.android.features.vod.injection.InjectorVideoOnDemand
import velrato.android.features.vod.presentation.screen.overview.model.VideoOnDemandVideoListItem
import velrato.android.features.vod.presentation.screen.overview.view.VideoOnDemandVideoAdapter
import velrato.android.features.vod.presentation.screen.overview.view.VideoOnDemandVideoViewHolder
import velrato.android.features.vod.presentation.widget.videocollection.model.VideoOnDemandCollectionItem
import velrato.android.features.vod.presentation.widget.videocollection.presenter.VideoOnDemandCollectionPresenter
import javax.inject.Inject

open class VideoOnDemandCollectionWidget : ContentBaseWidget, VideoOnDemandCollectionPresenter.View {

    lateinit var adapter: VideoOnDemandVideoAdapter
    /**
     * Renames the property setter on the JVM so it does not clash with setListener(Listener),
     * which has the same JVM signature.
     */
    @set:JvmName("assignListener")
    protected var listener: Listener? = null
    /**
     * Stays null until setVideos is called; until then, next-page events are dropped.
     */
    private var collectionItem: VideoOnDemandCollectionItem? = null

    private var paginationHandler: RecyclerViewPaginationHandler? = null

    @Inject
    lateinit var presenter: VideoOnDemandCollectionPresenter

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var clubFeatures: ClubFeatures

    /**
     * Last list submitted, kept so onContentShown can show items delivered before it ran and so
     * appendItems can build on it.
     */
    private var items: List<VideoOnDemandVideoListItem> = emptyList()

    private var widgetTitle = ""

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun setupViews() {
        // hasContent reads userDetails and clubFeatures, so it depends on this injection having
        // run first.
        InjectorVideoOnDemand.viewComponent(this).inject(this)
    }

    override fun refreshContent() {
    }

    override fun onContentShown() {
        val view = View.inflate(context, R.layout.widget_video_collection_view, null)
        setContentView(view)
        resetContentPadding()
        val videoList = findViewById<RecyclerView>(R.id.list)
        videoList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val videoSpacing = resources.getDimensionPixelSize(R.dimen.content_spacing)
        videoList.addItemDecoration(HorizontalSpaceItemDecoration(videoSpacing))

        adapter = VideoOnDemandVideoAdapter(VideoOnDemandVideoAdapter.Size.COMPACT, object :
            VideoOnDemandVideoViewHolder.Listener {
            override fun onItemClicked(item: VideoOnDemandVideoListItem) {
                this@VideoOnDemandCollectionWidget.onItemClicked(item)
            }
        })

        // Each page number the handler reports is forwarded to the listener with the current
        // collection and the same page size.
        paginationHandler = RecyclerViewPaginationHandler(videoList, videoList.layoutManager as LinearLayoutManager, PAGE_SIZE)
        paginationHandler!!.pageListener = object : RecyclerViewPaginationHandler.NextPageListener {
            override fun onNextPage(page: Int) {
                collectionItem?.let { listener?.loadPage(it, page, PAGE_SIZE) }
            }
        }

        paginationHandler!!.handlePagination()
        videoList.adapter = adapter
        // Shows any items that updateItems cached before the adapter existed.
        adapter.submitList(items)

        showTopActionRes(R.string.show_all, View.OnClickListener { onShowAllClicked() })
        setTitle(widgetTitle)

        // Runs last so that anything the presenter pushes back finds the adapter, title and
        // listeners already in place.
        presenter.onViewCreated(this)
    }

    override fun hasContent(): Boolean {
        // Logged-out users always get content; logged-in users only when the club has the feature
        // enabled.
        return !userDetails.isLoggedIn || clubFeatures.isFitnessOnDemandEnabled
    }

    open fun onShowAllClicked() {
        listener?.onShowAll()
    }

    open fun onItemClicked(item: VideoOnDemandVideoListItem) {
        presenter.onItemClicked(item)
    }

    fun updateItems(items: List<VideoOnDemandVideoListItem>) {
        this.items = items

        // Before onContentShown the adapter is uninitialized and reading it would throw
        // UninitializedPropertyAccessException, so the list is only stored.
        if (this::adapter.isInitialized) {
            adapter.submitList(items)
        }
    }

    /**
     * The collection whose further pages the widget asks its listener for.
     */
    fun setVideos(collectionItem: VideoOnDemandCollectionItem) {
        this.collectionItem = collectionItem
    }

    /**
     * Replaces the shown list with videos; for example, passing three videos after ten were shown
     * leaves three.
     */
    fun addItems(videos: List<VideoOnDemandVideoListItem>) = updateItems(videos)

    /**
     * Adds a further page after the videos already shown.
     */
    fun appendItems(videos: List<VideoOnDemandVideoListItem>) = updateItems(items + videos)

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setWidgetTitle(title: String) {
        widgetTitle = title

        // The title view only exists once the content has been shown
        if (this::adapter.isInitialized) {
            setTitle(title)
        }
    }

    interface Listener {
        fun loadPage(collectionItem: VideoOnDemandCollectionItem, page: Int, pageSize: Int)
        fun onShowAll()
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
