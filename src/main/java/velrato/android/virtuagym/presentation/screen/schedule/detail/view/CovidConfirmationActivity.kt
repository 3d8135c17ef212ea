/*
 * Confirm goes through the presenter's view back into showConfirmation, which sets RESULT_OK and
 * finishes. Cancel or back finishes without a result, so the caller sees RESULT_CANCELED; the
 * schedule detail screen books only on RESULT_OK.
 */
package velrato.android.virtuagym.presentation.screen.schedule.detail.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.presentation.screen.schedule.detail.presenter.CovidConfirmationPresenter
import velrato.virtuagym.client.android.R

/**
 * Asks the member to confirm the club's health rules before booking; confirming returns RESULT_OK.
 */
class CovidConfirmationActivity : BaseActivity(), CovidConfirmationPresenter.View {

    private val presenter = CovidConfirmationPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_covid_confirmation)
        // Must be set before the confirm button can be tapped, since its listener reads
        // presenter.view.
        presenter.view = this
        findViewById<View>(R.id.confirm_button).setOnClickListener { presenter.view.showConfirmation() }
        findViewById<View>(R.id.cancel_button).setOnClickListener { finish() }
    }

    override fun showConfirmation() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
