/*
 * Shows one club banner as a pager page: the banner arrives as JSON in the fragment arguments, is
 * parsed into a ClubBannerItem, and drives the title and image of the inflated layout. onCreate
 * builds the presenter by hand from the fragment's injection component. onViewCreated then wires
 * the presenter to this fragment, sets the title, loads the image, and enables the image only when
 * the banner has a link. A tap on the image logs the click and opens the link through the
 * presenter.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessFragmentComponent
import velrato.android.virtuagym.presentation.screen.home.custom.model.ClubBannerItem
import velrato.android.virtuagym.presentation.screen.home.custom.presenter.ClubBannerItemPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * Custom Homescreen tile for a singular banner from club page
 */
class ClubBannerItemFragment : Fragment(), ClubBannerItemPresenter.View {

    companion object {
        const val EXTRA_ITEM_JSON = "extra_item_json"
    }

    @Inject lateinit var presenter: ClubBannerItemPresenter
    @Inject lateinit var imageLoader: ImageLoader

    /**
     * Parses the JSON argument again on every read, so onViewCreated reads it once into a local
     * and shares that copy with the presenter.
     */
    override val item: ClubBannerItem
        get() {
            val itemJson = arguments?.getString(EXTRA_ITEM_JSON)
            val gson = Gson()
            return gson.fromJson(itemJson, ClubBannerItem::class.java)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = Injector.obtain<DaggerFitnessFragmentComponent>(this)

        imageLoader = component.createImageLoader()

        // These fields are assigned directly rather than injected, and they are set before
        // onViewCreated uses them.
        presenter = ClubBannerItemPresenter().apply {
            lifecycle = component.lifecycleProvider.get()
            analyticsInteractor = component.createFirebaseAnalyticsInteractor()
            deeplinkHandler = component.createDeeplinkHandler()
        }

        component.createExternalActionHandler()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.view_holder_banner_item, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val thumbnailView = getView()!!.findViewById<View>(R.id.banner_img) as ImageView
        // Clicks reach this listener only while the image is enabled, so a banner without a link,
        // which is disabled below, neither logs nor opens anything.
        thumbnailView.setOnClickListener {
            presenter.trackClick()
            presenter.handleClick()
        }

        presenter.view = this

        val item = item
        presenter.item = item

        // An empty title hides the title view, while setTitle still runs in either case.
        if (item.title.isNotEmpty()) {
            presenter.view.showTitle()
        } else {
            presenter.view.hideTitle()
        }
        presenter.view.setTitle(presenter.item.title)

        presenter.view.loadImage(item.imageId)

        if (presenter.item.link.isNotEmpty()) {
            presenter.view.enableImage()
        } else {
            presenter.view.disableImage()
        }
    }

    /**
     * Each view call looks its widget up again; getView() is non-null only between onCreateView
     * and onDestroyView, so calling these outside that window throws.
     */
    override fun showTitle() {
        val titleView = getView()!!.findViewById<View>(R.id.banner_title) as TextView
        titleView.visibility = View.VISIBLE
    }

    override fun hideTitle() {
        val titleView = getView()!!.findViewById<View>(R.id.banner_title) as TextView
        titleView.visibility = View.GONE
    }

    override fun setTitle(title: String) {
        val titleView = getView()!!.findViewById<View>(R.id.banner_title) as TextView
        titleView.text = title
    }

    override fun disableImage() {
        val imageView = getView()!!.findViewById<View>(R.id.banner_img) as ImageView
        imageView.isEnabled = false
    }

    override fun enableImage() {
        val imageView = getView()!!.findViewById<View>(R.id.banner_img) as ImageView
        imageView.isEnabled = true
    }

    override fun loadImage(imageId: String) {
        // Fits the whole thumbnail inside a box as wide as the screen and as tall as the
        // banner_height dimension.
        imageLoader.loadThumb(imageId, ImageQualityPath.CLUB_BANNER_WIDGET_THUMB_640_300)
                .centerInside()
                .resize(resources.displayMetrics.widthPixels, resources.getDimensionPixelSize(R.dimen.banner_height))
                .into(requireView().findViewById<View>(R.id.banner_img) as ImageView)
    }
}
