/*
 * Shows a measurement that arrives as JSON in the launching intent, lists its metric rows and lets
 * the user save it. onCreate builds the presenter and its model graph by hand from the activity
 * component. It then sets up the toolbar and list adapter, and calls presenter.onViewCreated(this)
 * last. From then on the presenter can use the View methods here: getMeasurement,
 * setMeasurementItems, setImage and setSaveButtonBackgroundColor. Each time the screen leaves the
 * foreground, onPause clears the presenter's subscriptions, and each onResume logs an analytics
 * screen view.
 */
package velrato.android.virtuagym.presentation.screen.measurement.result.view

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvevia.certificatetransparency.addNavigationBarPadding
import com.belvevia.certificatetransparency.elevateToolbarOnScroll
import com.google.gson.Gson
import dagger.internal.Preconditions
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.progress.detail.model.BodyMetricValueUnitFormatter
import velrato.android.features.neohealth.domain.model.onyx.response.NeoHealthOnyxMeasurement
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.screen.measurement.result.model.NeoHealthOnyxMeasurementItem
import velrato.android.virtuagym.presentation.screen.measurement.result.model.NeoHealthOnyxMeasurementItemMapper
import velrato.android.virtuagym.presentation.screen.measurement.result.model.NeoHealthOnyxMeasurementMapper
import velrato.android.virtuagym.presentation.screen.measurement.result.model.NeoHealthOnyxMeasurementModel
import velrato.android.virtuagym.presentation.screen.measurement.result.presenter.NeoHealthOnyxMeasurementPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_device_measurement_list.*

class NeoHealthOnyxMeasurementActivity : BaseActivity(), NeoHealthOnyxMeasurementPresenter.View {

    // Assigned by hand in onCreate rather than by an injector, so it is unusable before that block
    // runs.
    @Inject lateinit var presenter: NeoHealthOnyxMeasurementPresenter
    @Inject lateinit var userDetails: UserDetails

    // Created in onCreate before onViewCreated, so setMeasurementItems must not be reached any
    // earlier or the lateinit access throws.
    lateinit var adapter: NeoHealthOnyxMeasurementAdapter

    companion object {
        /**
         * Intent key whose value must be the measurement serialized by Gson as a JSON string.
         */
        const val EXTRA_MEASUREMENT: String = "extra_measurement"
    }

    override fun setMeasurementItems(measurementItems: List<NeoHealthOnyxMeasurementItem>) {
        // Replaces the whole list, and the full notify below redraws every row.
        adapter.items = measurementItems
        adapter.notifyDataSetChanged()
    }

    override fun getMeasurement(): NeoHealthOnyxMeasurement {
        val json = intent.getStringExtra(EXTRA_MEASUREMENT)

        // Parses the extra anew with a fresh Gson on every call, so each caller gets its own
        // object.
        return Gson().fromJson(json, NeoHealthOnyxMeasurement::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_device_measurement_list)

        // Builds the presenter and its model graph from the activity component
        (Injector.activityComponent(this) as DaggerFitnessActivityComponent).run {
            // The presenter and each mapper, formatter and repository below are built here, and
            // every collaborator is taken from the activity component.
            presenter = NeoHealthOnyxMeasurementPresenter().apply {
                lifecycle = lifecycleProvider.get()
                model = NeoHealthOnyxMeasurementModel().apply {
                    measurementMapper = NeoHealthOnyxMeasurementMapper().apply {
                        bodyMetricFactory = createBodyMetricFactory()
                    }
                    measurementItemMapper = NeoHealthOnyxMeasurementItemMapper().apply {
                        valueUnitFormatter = BodyMetricValueUnitFormatter().apply {
                            durationFormatter = createDurationFormatter()
                            unitSystemConverter = createBodyMetricUnitSystemConverter()
                        }
                        repository = createBodyMetricDefinitionRepository()
                    }
                    neoHealthOnyx = createNeoHealthOnyx()
                    bodyMetricDataMapper = getBodyMetricDataMapper()
                    firebaseAnalyticsInteractor = createFirebaseAnalyticsInteractor()
                }
                // Throws NullPointerException with this message if the application component
                // yields no accent colour.
                accentColor = Preconditions.checkNotNull(
                    applicationComponent.accentColor(),
                    "Cannot return null from a non-@Nullable component method"
                )
                navigator = createNavigator()
                analyticsInteractor = createFirebaseAnalyticsInteractor()
            }
            // Must be set before the coaching-client check further down reads it.
            userDetails = createUserDetails()
        }

        setSupportActionBar(toolbar)
        // The non-null assertion relies on setSupportActionBar just above having installed the
        // toolbar.
        supportActionBar!!.setTitle(R.string.new_data_received)
        displayCancel(toolbar)
        scroll_view.elevateToolbarOnScroll(toolbar)

        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)
        adapter = NeoHealthOnyxMeasurementAdapter()
        device_measurement_list.layoutManager = LinearLayoutManager(this)
        device_measurement_list.adapter = adapter
        // Saving is left wholly to the presenter; the activity keeps no measurement state of its
        // own.
        device_measurement_save.setOnClickListener {
            presenter.saveMeasurement()
        }
        // Only coaching clients keep the save button in its default state; everyone else has addNavigationBarPadding()
        // applied to it.
        if (!userDetails.isCoachingClient) {
            device_measurement_save.addNavigationBarPadding()
        }

        // Runs after the adapter and views exist, so the presenter's View calls find them ready.
        presenter.onViewCreated(this)
    }

    override fun onPause() {
        super.onPause()
        // onViewCreated runs only from onCreate, so subscriptions cleared here are not re-created
        // when the screen resumes.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so returning from the background counts as another screen view.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.NEO_HEALTH_ONYX_MEASUREMENT)
    }

    override fun setImage(detailImageResId: Int) {
        image.setImageResource(detailImageResId)
    }

    override fun setSaveButtonBackgroundColor(color: Int) {
        device_measurement_save.setBackgroundColor(color)
    }
}
