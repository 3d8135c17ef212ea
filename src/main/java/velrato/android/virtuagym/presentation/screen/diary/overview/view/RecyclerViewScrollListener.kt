package velrato.android.virtuagym.presentation.screen.diary.overview.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Extends the diary when its list is scrolled to the first or the last day. */
class RecyclerViewScrollListener(private val activity: DiaryActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        when {
            dy < 0 && layoutManager.findFirstVisibleItemPosition() == 0 -> activity.presenter.loadEarlier()
            dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1 -> activity.presenter.loadLater()
        }
    }
}
