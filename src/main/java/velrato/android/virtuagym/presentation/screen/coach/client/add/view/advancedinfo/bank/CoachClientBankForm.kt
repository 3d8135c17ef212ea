/*
 * A custom LinearLayout that inflates a bank details form and limits what can be typed into its
 * four text fields. It serves as the view for ClientBankInfoPresenter: the presenter reads the
 * field text through the getters and sets or clears the account number error. When any field gains
 * focus, the optional bankDetailFocusListener is called. When the account number loses focus, the
 * presenter is asked to validate it. Setters fill fields with the hint animation switched off.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.bank

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import velrato.android.common.presentation.widget.edittext.CustomInputFilter
import velrato.android.common.presentation.widget.edittext.InputFilterType
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo.ClientBankInfoPresenter
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.widget_coach_client_bank_form.view.*
import javax.inject.Inject

class CoachClientBankForm(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), ClientBankInfoPresenter.View {
    @Inject
    lateinit var presenter: ClientBankInfoPresenter
    /**
     * Optional callback run whenever any of the four fields gains focus; when null, gaining focus
     * does nothing.
     */
    var bankDetailFocusListener: (() -> Unit)? = null

    init {
        View.inflate(context, R.layout.widget_coach_client_bank_form, this)

        // Injection must happen before the presenter is touched, since reading a lateinit property
        // before assignment throws.
        Injector.viewComponent(this).inject(this)

        with(account_number) {
            // Filters run in array order, so characters are screened first and the result is then
            // capped at 50.
            filters = arrayOf(CustomInputFilter(InputFilterType.BANK_ACCOUNT), InputFilter.LengthFilter(50))
        }
        with(account_holder) {
            filters = arrayOf(CustomInputFilter(InputFilterType.NO_EMOJI), InputFilter.LengthFilter(255))
        }
        with(account_holder_place) {
            filters = arrayOf(CustomInputFilter(InputFilterType.NO_EMOJI), InputFilter.LengthFilter(255))
        }
        with(bic_swift) {
            filters = arrayOf(CustomInputFilter(InputFilterType.NO_EMOJI), InputFilter.LengthFilter(50))
        }

        // The account number is validated as an IBAN when it loses focus
        account_number.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    bankDetailFocusListener?.invoke()
                } else {
                    presenter.validateIban()
                }
            }
        }

        // One listener is shared by the other three fields; it only reacts to gaining focus and
        // triggers no validation on losing it.
        val onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    bankDetailFocusListener?.invoke()
                }
            }
        }

        account_holder.onFocusChangeListener = onFocusChangeListener
        account_holder_place.onFocusChangeListener = onFocusChangeListener
        bic_swift.onFocusChangeListener = onFocusChangeListener

        // Attaching the view comes last, after the inflated fields and listeners are in place.
        presenter.view = this
    }

    override fun showAccountNumberError() {
        // Posting queues the update on the UI thread, so it applies after the current event, such
        // as the focus change that led to validation.
        account_number.post {
            account_number.error = context.getString(R.string.account_number_invalid)
        }
    }

    override fun clearAccountNumberError() {
        account_number.post {
            account_number.error = null
        }
    }

    override fun getAccountNumber(): String {
        // An empty field gives an empty string, never null.
        return account_number.text.toString()
    }

    override fun getAccountHolder(): String {
        return account_holder.text.toString()
    }

    override fun getHolderPlace(): String {
        return account_holder_place.text.toString()
    }

    override fun getBicCode(): String {
        return bic_swift.text.toString()
    }

    override fun setBicCode(bicCode: String) {
        // Sets the text after a short delay, without animating the hint
        bic_swift.postDelayed({
            bic_swift_layout.isHintAnimationEnabled = false
            bic_swift.setText(bicCode)
            bic_swift_layout.isHintAnimationEnabled = true
        }, 100)
    }

    fun setAccountHolder(accountHolder: String){
        // With animation off, the floating hint moves straight to its raised position instead of
        // animating over the new text; it is turned back on for later typing.
        account_holder_layout.isHintAnimationEnabled = false
        account_holder.setText(accountHolder)
        account_holder_layout.isHintAnimationEnabled = true
    }

    fun setHolderPlace(holderPlace: String){
        account_holder_place_layout.isHintAnimationEnabled = false
        account_holder_place.setText(holderPlace)
        account_holder_place_layout.isHintAnimationEnabled = true
    }

    fun setAccountNumber(accountNumber: String) {
        account_number_layout.isHintAnimationEnabled = false
        account_number.setText(accountNumber)
        account_number_layout.isHintAnimationEnabled = true
    }
}
