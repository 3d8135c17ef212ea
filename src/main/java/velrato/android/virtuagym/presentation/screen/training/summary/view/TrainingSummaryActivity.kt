/*
 * Shows the summary screen after a training and wires it to TrainingSummaryPresenterV2. onCreate
 * injects, gives the presenter an anonymous view object, shows the loader and asks for the share
 * options. The presenter then calls back into that object to fill the option rows, set the image,
 * progress and club logo, or show an error. The view object reads the finished activities and the
 * analytics screen from the starting intent and shares text through the system chooser.
 */
package velrato.android.virtuagym.presentation.screen.training.summary.view

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryItem
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryOption
import velrato.android.ui.activity.presentation.screen.training.summary.presenter.TrainingSummaryPresenterV2
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView
import velrato.android.virtuagym.data.injection.Injector
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * The summary after a training: duration, calories and muscles of the done activities, with sharing.
 */
class TrainingSummaryActivity : BaseActivity() {

    @Inject lateinit var presenter: TrainingSummaryPresenterV2
    @Inject lateinit var imageLoader: ImageLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training_summary)
        Injector.activityComponent(this).inject(this)
        // summaryView is declared below, but it is initialised when the activity is constructed,
        // so it already exists here.
        presenter.view = summaryView

        findViewById<View>(R.id.share_button).setOnClickListener { presenter.showOptions(false) }
        findViewById<View>(R.id.close_button).setOnClickListener { finish() }
        summaryView.showLoading()
        presenter.loadShareOptions(true)
    }

    /** The presenter's view: the screen's own setProgress is final in Activity, so the view is this object. */
    private val summaryView = object : TrainingSummaryPresenterV2.View {
        // GONE rather than INVISIBLE, so hidden sections take no space.
        private fun visibility(id: Int, visible: Boolean) {
            findViewById<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
        }

        override fun showLoading() = visibility(R.id.loading, true)

        override fun hideLoading() = visibility(R.id.loading, false)

        override fun getShareText(): String = findViewById<EditText>(R.id.share_text).text.toString()

        // Rows are built the same way whatever the animate flag says; old rows are removed first,
        // so repeated calls do not stack rows.
        override fun showOptionsList(options: List<TrainingSummaryItem>, animate: Boolean) {
            hideLoading()
            val list = findViewById<LinearLayout>(R.id.options_list)
            list.removeAllViews()
            options.forEach { item ->
                list.addView(TextView(this@TrainingSummaryActivity).apply { text = "${item.labelText}: ${item.valueText} ${item.unitText}".trim() })
                if (item.option == TrainingSummaryOption.MUSCLE_OVERVIEW) // under its label, the done activities' muscles, weighted by their durations
                    // The muscle layout's root must be a MuscleGroupsView or the cast throws; it
                    // reads the presenter's muscleGroupItems at the moment the list is built.
                    list.addView(layoutInflater.inflate(R.layout.view_training_summary_muscles, list, false).also { (it as MuscleGroupsView).showUsedMuscleGroups(presenter.muscleGroupItems) })
            }
        }

        // Same as showOptionsList without animation, so it also hides the loader.
        override fun setOptions(options: List<TrainingSummaryItem>) = showOptionsList(options, false)

        override fun showShareButton() = visibility(R.id.share_button, true)

        override fun hideShareButton() = visibility(R.id.share_button, false)

        // A missing extra gives an empty list instead of null; the cast is unchecked, so elements
        // of another type only fail when one is used.
        @Suppress("UNCHECKED_CAST")
        override fun getDoneActivities(): List<Activity> =
            (intent.getSerializableExtra("extra_activities") as ArrayList<Activity>?).orEmpty()

        override fun getActivityInfos(): List<ActivityInfo> = emptyList()

        override fun isShareEnabled(): Boolean = true

        override fun showContent() = visibility(R.id.content, true)

        override fun setImage(bitmap: Bitmap) = findViewById<ImageView>(R.id.summary_image).setImageBitmap(bitmap)

        override fun showError() {
            hideLoading()
            visibility(R.id.no_content, true)
        }

        override fun setProgress(progress: Int) {
            findViewById<ProgressBar>(R.id.progress).progress = progress
        }

        // centerInside scales the logo to fit inside the view without cropping it.
        override fun showClubLogo(url: String) = imageLoader.load(url).centerInside().into(findViewById<ImageView>(R.id.club_logo)!!)

        // Falls back to TRAINING_DETAILS when the starter passed no screen.
        override fun getAnalyticsScreen(): AnalyticsScreen =
            intent.getSerializableExtra("extra_analytics_screen") as AnalyticsScreen? ?: AnalyticsScreen.TRAINING_DETAILS

        override fun share(displayName: String) {
            // The text is sent as plain text through a chooser with no title.
            this@TrainingSummaryActivity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, displayName), null))
        }

        override fun dismiss() = this@TrainingSummaryActivity.finish()
    }
}
