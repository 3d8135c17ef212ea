package velrato.android.common.presentation.widget.card.progress.presenter

import android.app.Dialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.bodymetric.BodyMetricDataMapper
import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.common.domain.model.bodymetric.BodyMetricFactory
import velrato.android.common.domain.model.bodymetric.BodyMetricUnitSystemConverter
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.progress.detail.view.BodyMetricDialogFactory
import velrato.android.common.presentation.progress.overview.ProgressOverviewBus
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Shows the dialog that logs or edits one body metric value, stores the entered value as a manual
 * metric of the active user and tells the listener and the progress overview bus about it.
 *
 * The components set the dialog factory and unit converter under two names each
 * (bodyMetricDialogFactory / dialogFactory, bodyMetricUnitSystemConverter / unitSystemConverter);
 * whichever is set is used.
 */
class BodyMetricDialogPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var userDetails: UserDetails
    @JvmField var bodyMetricDialogFactory: BodyMetricDialogFactory? = null
    @JvmField var dialogFactory: BodyMetricDialogFactory? = null
    @Inject lateinit var bodyMetricDataMapper: BodyMetricDataMapper
    @JvmField var bodyMetricUnitSystemConverter: BodyMetricUnitSystemConverter? = null
    @JvmField var unitSystemConverter: BodyMetricUnitSystemConverter? = null
    @Inject lateinit var bodyMetricFactory: BodyMetricFactory
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    @Inject lateinit var progressOverviewBus: ProgressOverviewBus

    private var dialog: Dialog? = null

    interface Listener {
        fun onBodyMetricChanged()
    }

    private val factory: BodyMetricDialogFactory
        get() = bodyMetricDialogFactory ?: dialogFactory!!

    private val converter: BodyMetricUnitSystemConverter
        get() = bodyMetricUnitSystemConverter ?: unitSystemConverter ?: bodyMetricFactory.bodyMetricUnitSystemConverter

    /**
     * Opens the dialog for the definition, prefilled with bodyMetric's value when there is one. On
     * OK the value is saved for the given day (today when null).
     */
    fun show(definition: BodyMetricDefinition, bodyMetric: BodyMetric?, timestamp: Timestamp?, listener: Listener?) {
        hideDialog()
        val valueDialog = factory.createDialog(definition)
        if (bodyMetric != null) {
            valueDialog.setValue(converter.convertValue(bodyMetric, definition))
        }
        val okCancelDialog = valueDialog as? OkCancelDialog ?: return
        okCancelDialog.listener = object : OkCancelDialog.Listener {
            override fun onCancel(dialog: Dialog?) {
                dialog?.dismiss()
            }

            override fun onOk(dialog: Dialog?) {
                save(definition, valueDialog.getValue(), timestamp ?: Timestamp.now(), listener)
                dialog?.dismiss()
            }
        }
        dialog = okCancelDialog
        okCancelDialog.show()
    }

    fun hideDialog() {
        dialog?.dismiss()
        dialog = null
    }

    private fun save(definition: BodyMetricDefinition, value: Float, timestamp: Timestamp, listener: Listener?) {
        presenterScope.launch {
            try {
                val metric = bodyMetricFactory.buildBodyMetric(definition, value, timestamp, true)
                withContext(Dispatchers.IO) {
                    bodyMetricDataMapper.insert(metric).toBlocking().value()
                }
                ProgressOverviewBus.subject.onNext(null)
                listener?.onBodyMetricChanged()
            } catch (throwable: Throwable) {
                Logger.recordException(throwable)
            }
        }
    }
}
