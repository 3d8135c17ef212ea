/*
 * Card view that shows a client's emergency contact, injuries and chronic diseases, with its
 * content pushed in by an injected MedicalInfoPresenter. initDependencies injects the presenter
 * and initView builds the layout, routes the edit button and phone taps to it, and then registers
 * this card as its view. After that, the presenter fills the card through the MedicalInfoView
 * callbacks below. Chip holders stay hidden until a chip is added and are hidden again when
 * cleared.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.view

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

// addChip adds a chip with the given text to a layout, visible shows a view and gone hides it
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.addChip

import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter
import velrato.virtuagym.client.android.R

import javax.inject.Inject

import kotlinx.android.synthetic.main.widget_medical_card.view.*

class MedicalCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), MedicalInfoPresenter.MedicalInfoView {

    @Inject lateinit var presenter: MedicalInfoPresenter

    override fun initDependencies() {
        Injector.viewComponent(this).inject(this)
    }

    override fun initView() {
        setTitle(resources.getString(R.string.card_medical_title))

        val contentView = View.inflate(context, R.layout.widget_medical_card, null)
        setContentView(contentView)

        setActionButton(resources.getString(velrato.android.coaching.R.string.menu_edit), View.OnClickListener {
            presenter.onEditClicked()
        })
        emergency_contact_phone.setOnClickListener {
            presenter.clickEmergencyPhone()
        }

        // Registered only after the layout is inflated and the listeners are set, so any callback
        // the presenter makes finds the widgets in place.
        presenter.view = this
    }

    // Runs whenever any child view is removed from this card, not only when the card itself goes
    // away, and each time it clears the presenter's subscriptions.
    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        presenter.subscriptions.clear()
    }

    override fun showLoading() {
    }

    fun hideLoading() {
    }

    override fun showNoEmergencyInfo() {
        gone(emergency_contact_name)
        gone(emergency_contact_phone)
        no_emergency_contact_message.text = resources.getString(R.string.card_medical_no_emergency_contact)
        visible(no_emergency_contact_message)
    }

    override fun setEmergencyContact(emergencyContact: String) {
        emergency_contact_name.text = emergencyContact
    }

    override fun showEmergencyContactEmpty() {
        emergency_contact_name.text = "-"
    }

    override fun setEmergencyContactPhone(emergencyContactPhone: String) {
        // The same view may hold the error-coloured placeholder from showEmergencyPhoneEmpty, so
        // the accent colour is set again here.
        emergency_contact_phone.setTextColor(accentColor.color)
        val spannable = SpannableString(emergencyContactPhone)
        // The span covers the whole string, so a 10-character number is underlined from 0 to 10.
        spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
        emergency_contact_phone.text = spannable

    }

    override fun showEmergencyPhoneEmpty() {
        emergency_contact_phone.setTextColor(ContextCompat.getColor(context, velrato.android.coaching.R.color.error))
        emergency_contact_phone.text = resources.getString(R.string.card_medical_no_emergency_phone)
    }

    // Non-empty text is shown in a normal face. When text is null or empty, hide=true removes the
    // view and hide=false shows the italic no-injuries placeholder. For example, (null, false)
    // gives the placeholder and ("", true) gives gone.
    override fun setInjuryExtraInfo(text: String?, hide: Boolean) {
        if (!text.isNullOrEmpty()) {
            // The style is reset because an earlier placeholder call may have left this view
            // italic.
            injuries_description.setTypeface(null, Typeface.NORMAL)
            injuries_description.text = text
            visible(injuries_description)
        } else {
            if (hide) {
                gone(injuries_description)
            } else {
                val noInjuriesStringRaw = resources.getString(R.string.card_medical_no_injuries)
                injuries_description.setTypeface(null, Typeface.ITALIC)
                injuries_description.text = noInjuriesStringRaw
                visible(injuries_description)
            }
        }
    }

    override fun addInjury(text: String) {
        // The divider is set again on every added injury, before the chip is added.
        injuries_holder.setDividerDrawableHorizontal(ContextCompat.getDrawable(context, R.drawable.chip_divider))
        addChip(injuries_holder, text)
        visible(injuries_holder)
    }

    override fun setDiseaseExtraInfo(text: String?, hide: Boolean) {
        if (!text.isNullOrEmpty()) {
            chronic_disease_description
                    .setTypeface(null, Typeface.NORMAL)
            chronic_disease_description.text = text
            visible(chronic_disease_description)
        } else {
            if (hide) {
                gone(chronic_disease_description)
            } else {
                val noInjuriesStringRaw = resources.getString(R.string.card_medical_no_chronic_diseases)
                // Unlike the injury branch, this keeps the view's current typeface and only
                // applies italic to it.
                chronic_disease_description
                        .setTypeface(chronic_disease_description.typeface, Typeface.ITALIC)
                chronic_disease_description.text = noInjuriesStringRaw
                visible(chronic_disease_description)
            }
        }
    }

    override fun addDisease(text: String) {
        addChip(chronic_disease_holder, text)
        visible(chronic_disease_holder)
    }

    override fun clearInjuries() {
        // This removes every chip, and the holder stays hidden until addInjury runs again.
        injuries_holder.removeAllViews()
        gone(injuries_holder)
    }

    override fun clearDiseases() {
        chronic_disease_holder.removeAllViews()
        gone(chronic_disease_holder)
    }

    fun canEdit(): Boolean = true

    override val activity: Activity
        get() = context as Activity

    override fun hideErrorMessage() {
    }
}
