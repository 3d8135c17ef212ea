/*
 * Shows the user's club as a self-built row: a fixed-size logo, a column with name and opening
 * hours, and a progress bar. Outside the layout editor it injects itself, becomes the presenter's
 * view and forwards taps to it. Loading starts each time the view is attached to a window, and the
 * presenter's subscriptions are cleared on detach. In between, the presenter fills the row through
 * the setters and switches visibility with show, hide, showLoading and hideLoading.
 */
package velrato.android.virtuagym.presentation.screen.home.me.view.club

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import javax.inject.Inject

/**
 * The user's club on the account tab: logo, name and today's opening hours; a tap opens the club.
 */
class AccountClubView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), AccountClubViewPresenter.AccountClubView {

    @Inject lateinit var presenter: AccountClubViewPresenter
    @Inject lateinit var imageLoader: ImageLoader

    private val icon = ImageView(context)
    private val name = TextView(context)
    private val openingHours = TextView(context)
    private val loader = ProgressBar(context)

    init {
        orientation = HORIZONTAL
        // The icon is a 120 by 120 square in raw pixels, since LayoutParams takes pixel sizes.
        addView(icon, LayoutParams(120, 120))
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            addView(name)
            addView(openingHours)
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(loader)
        // In the layout editor preview nothing is injected, so presenter stays uninitialized
        // there.
        if (!isInEditMode) {
            (Injector.viewComponent(this) as DaggerFitnessViewComponent).inject(this)
            presenter.view = this
            setOnClickListener { presenter.onClubClicked() }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Every attach starts a new load, so a view that is detached and attached again fetches
        // its data again.
        if (!isInEditMode) presenter.loadData()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear() unsubscribes everything but leaves the composite usable, so the next attach can
        // add new subscriptions.
        presenter.subscriptions.clear()
    }

    override fun setIcon(url: String) = imageLoader.load(url).centerInside().into(icon)

    override fun setIconBackgroundColor(color: Int) = icon.setBackgroundColor(color)

    override fun setName(name: String) {
        this.name.text = name
    }

    override fun setOpeningHours(openingHours: String) {
        this.openingHours.text = openingHours
    }

    override fun hide() {
        visibility = View.GONE
    }

    override fun show() {
        visibility = View.VISIBLE
    }

    /**
     * Showing data only makes the row visible; the setters have already filled in the icon and the
     * text.
     */
    override fun showData() = show()

    override fun showLoading() {
        loader.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loader.visibility = View.GONE
    }
}
