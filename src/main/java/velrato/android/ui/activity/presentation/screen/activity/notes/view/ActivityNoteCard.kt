/*
 * Card widget that shows an activity note under a header, with an action button labelled for
 * adding or editing it. injectDependencies takes the accent color from the application component
 * and builds the presenter by hand, giving it the view module's lifecycle. inflateContent then
 * installs the note layout and binds the presenter, so presenter calls such as setCardNote reach
 * that layout.
 */
package velrato.android.ui.activity.presentation.screen.activity.notes.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import dagger.internal.Preconditions

import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.injection.component.DaggerActivityUIViewComponent
import velrato.android.ui.activity.presentation.screen.activity.notes.presenter.ActivityNoteCardPresenter

import javax.inject.Inject

class ActivityNoteCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), ActivityNoteCardPresenter.ActivityNoteView {

    @Inject
    lateinit var presenter: ActivityNoteCardPresenter

    override fun injectDependencies() {
        // This cast throws ClassCastException if the injector returns a different component type.
        val component = InjectorActivityUI.getComponent(this) as DaggerActivityUIViewComponent
        accentColor = Preconditions.checkNotNull(component.applicationComponent.getAccentColor(),
            "Cannot return null from a non-@Nullable component method")
        // The presenter is built directly rather than through the @Inject field, so its lifecycle
        // is assigned here before any bindView.
        val noteCardPresenter = ActivityNoteCardPresenter()
        noteCardPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(component.viewModule)
        presenter = noteCardPresenter
    }

    override fun validatePresenter() {
        // Fails when the presenter was not injected
        presenter
    }

    override fun showsHeader(): Boolean = true

    override fun inflateContent() {
        val content = View.inflate(context, R.layout.widget_activity_note_card, null)
        contentView = content
        // This must follow the presenter assignment in injectDependencies, because an unassigned
        // lateinit presenter throws here.
        presenter.bindView(this)
    }

    fun setAddNoteListener(listener: View.OnClickListener) {
        // Add and edit share setActionButton and differ only in the label string.
        setActionButton(resources.getString(R.string.add_note), listener)
    }

    fun setEditNoteListener(listener: View.OnClickListener) {
        setActionButton(resources.getString(R.string.edit_note), listener)
    }

    override fun setCardNote(note: String) {
        findViewById<TextView>(R.id.note_detail).text = note
    }

    fun setCardTitle(title: String) {
        this.title = title
    }

    /** Shows the card flat, without the shadow that outlines it (read-only notes). */
    fun removeBorder() {
        cardElevation = 0f
        // Compat padding only reserves room for the shadow, so it is dropped along with the
        // elevation.
        useCompatPadding = false
    }
}
