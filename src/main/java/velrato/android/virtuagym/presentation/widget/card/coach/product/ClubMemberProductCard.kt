/*
 * Membership card that builds its content in code and acts as ClubMemberProductCardPresenter's
 * View: a status line on top and a vertical list of credit rows below it. onContentReady sets the
 * title and attaches the card to the presenter. loadContent asks the presenter to reload, and the
 * presenter then calls the status, loading, error, credit and edit-button methods. The status text
 * depends on which show method the presenter picks, and the credit list is rebuilt on every
 * showCredits.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.product

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import velrato.android.coaching.domain.model.credit.ClubMemberCredit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.screen.coach.credit.view.ClubMemberCreditDetailActivity
import velrato.virtuagym.client.android.R
import java.text.DateFormat
import javax.inject.Inject

/**
 * The selected coach client's membership: its end (or start) date and, below it, the credits per service; a tap on
 * a credit opens it for editing when the coach may edit the member.
 */
class ClubMemberProductCard(context: Context, attrs: AttributeSet?) : BaseCardView(context, attrs), ClubMemberProductCardPresenter.View {

    @Inject lateinit var presenter: ClubMemberProductCardPresenter

    /** Created in inflateLayout, which BaseCardView's constructor calls before this class's initializers run. */
    private lateinit var status: TextView
    /**
     * Holds only the rows of the current state (loading, error or credits); each of those calls
     * clears it first, so only one state shows at a time.
     */
    private lateinit var creditList: LinearLayout

    override fun injectDependencies() {
        (Injector.viewComponent(this) as DaggerFitnessViewComponent).inject(this)
    }

    override fun inflateLayout() {
        status = TextView(context)
        creditList = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(status)
            addView(creditList)
        })
    }

    override fun onContentReady() {
        title = resources.getString(R.string.membership)
        presenter.view = this
    }

    override fun loadContent() = presenter.reload()

    /**
     * Formats with the default locale's date style, using the Date that Timestamp.toDate supplies.
     */
    private fun format(timestamp: Timestamp) = DateFormat.getDateInstance().format(timestamp.toDate())

    override fun showNoEndDate() { status.setText(R.string.club_member_product_no_end_date) }
    override fun showCancelledWithoutDate() { status.setText(R.string.club_member_product_cancelled) }
    override fun showCancellationDate(timestamp: Timestamp) { status.text = resources.getString(R.string.club_member_product_cancelled_on, format(timestamp)) }
    /**
     * Fills the starts-on text with proStart.
     */
    override fun showExpirationDate(proStart: Timestamp) { status.text = resources.getString(R.string.club_member_product_starts_on, format(proStart)) }

    /** Set when the coach may edit the member: only then does a tap on a credit open it (to edit it). */
    private var editable = false

    override fun hideEditButton() { editable = false }
    override fun showEditButton() { editable = true }

    override fun showLoading() = clearCredits().also { creditList.addView(TextView(context).apply { setText(R.string.loading) }) }
    override fun showError() = clearCredits().also { creditList.addView(TextView(context).apply { setText(R.string.error) }) }
    override fun clearCredits() = creditList.removeAllViews()

    override fun showCredits(credits: List<ClubMemberCredit>) {
        clearCredits()
        credits.forEach { credit ->
            creditList.addView(TextView(context).apply {
                // Each row reads "serviceName: amount", with the unlimited string in place of the
                // amount when creditUnlimited is set; for example, a Yoga credit of 5 gives "Yoga:
                // 5".
                text = "${credit.serviceName}: " +
                    if (credit.creditUnlimited) resources.getString(R.string.club_member_product_unlimited) else credit.creditAmount.toString()
                // editable is read at tap time, so a later showEditButton also enables rows that
                // are already drawn.
                setOnClickListener { if (editable) showCreditDetails(credit) }
            })
        }
    }

    /**
     * Left empty: the card shows no client id.
     */
    override fun showCoachClientId(coachClientId: Long) {}

    /**
     * Passes the credit as an intent extra, which requires ClubMemberCredit to be a type that
     * putExtra accepts.
     */
    override fun showCreditDetails(credit: ClubMemberCredit) =
        context.startActivity(Intent(context, ClubMemberCreditDetailActivity::class.java).putExtra(ClubMemberCreditDetailActivity.EXTRA_CREDIT, credit))
}
