/*
 * Shows one image full screen with pinch zoom. onCreate reads an image id from the intent and asks
 * the injected ImageLoader for its 1280x1280 thumb, sending the result to an ImageZoomTarget. On
 * success the target puts the bitmap into the ImageView, attaches PhotoViewAttacher and hides the
 * progress bar. The target writes photoViewAttacher back into this activity, so that field is only
 * set once a load has succeeded. Closing the screen plays a slide-out animation.
 */
package velrato.android.virtuagym.presentation.screen.imagezoom

import android.graphics.Color
import android.os.Bundle
import android.widget.ProgressBar
import com.belvevia.certificatetransparency.tintWith
import com.belvevia.certificatetransparency.addStatusBarPadding
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.coaching.R
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_image_zoom.*
import uk.co.senab.photoview.PhotoViewAttacher

class ImageZoomActivity : BaseActivity() {

    @Inject lateinit var imageLoader: ImageLoader
    /**
     * Assigned only by ImageZoomTarget.onBitmapLoaded; reading it before a bitmap arrives throws
     * UninitializedPropertyAccessException.
     */
    lateinit var photoViewAttacher: PhotoViewAttacher
    // Picasso holds its Target weakly: kept here so the bitmap still reaches it after a collection.
    private val zoomTarget = ImageZoomTarget(this)

    override fun finish() {
        super.finish()
        // Called after super.finish so this exit animation replaces the default transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The @Inject field is filled by hand from this component; the cast throws
        // ClassCastException if the injector is another type.
        val injector = Injector.getInjector(this) as DaggerFitnessActivityComponent
        imageLoader = injector.createImageLoader()
        setContentView(velrato.virtuagym.client.android.R.layout.activity_image_zoom)

        toolbar.title = ""
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        toolbar.addStatusBarPadding()

        setSystemUI(BaseActivity.SystemUiDisplayOptions.TRANSPARENT_STATUSBAR_DARK_TRANSPARENT_NAV)

        val imageId = intent.getStringExtra(EXTRA_IMAGE_ID)
        // With no extra nothing is requested, so the progress bar stays visible.
        if (imageId != null) {
            imageLoader.loadThumb(imageId, ImageQualityPath.IMAGE_ZOOM_THUMB_1280_1280).intoTarget(zoomTarget)
        }

        val progressBar = findViewById<ProgressBar>(velrato.virtuagym.client.android.R.id.progress_bar)
        progressBar.indeterminateDrawable.tintWith(Color.WHITE)
    }

    companion object {
        /**
         * Intent key under which callers pass the image id.
         */
        public val EXTRA_IMAGE_ID: String = "extra_image_id"
    }

}
