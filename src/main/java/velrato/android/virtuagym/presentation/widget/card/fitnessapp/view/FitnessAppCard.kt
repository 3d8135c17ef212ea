/*
 * A passive view for FitnessAppCardPresenter. onContentReady binds the card, and refresh asks the
 * presenter to load. The presenter then pushes the icon, its background colour, the title and the
 * description through the four setters. Each setter looks up its view by id in card_fitness_app,
 * and the !! turns a missing id into a NullPointerException instead of a silent no-op.
 */
package velrato.android.virtuagym.presentation.widget.card.fitnessapp.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.widget.card.fitnessapp.presenter.FitnessAppCardPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * Card of the coach's account tab about the club's fitness app: the club's logo on its brand colour, its name
 * as title and text.
 */
class FitnessAppCard(context: Context, attrs: AttributeSet?) : BaseCardView(context, attrs), FitnessAppCardPresenter.View {

    @Inject lateinit var presenter: FitnessAppCardPresenter
    @Inject lateinit var imageLoader: ImageLoader

    override fun injectDependencies() {
        (Injector.viewComponent(this) as DaggerFitnessViewComponent).inject(this)
    }

    override fun inflateLayout() {
        setContentView(R.layout.card_fitness_app)
    }

    override fun onContentReady() {
        presenter.view = this
    }

    /**
     * The card loads only when refresh is called; none of its hooks here starts a load.
     */
    fun refresh() = presenter.loadData()

    override fun setIcon(iconUrl: String) {
        // centerInside fits the logo inside the icon view without cropping, so the background
        // colour may show around it.
        imageLoader.load(iconUrl).centerInside().into(findViewById<ImageView>(R.id.icon)!!)
    }

    override fun setIconBackgroundColor(iconBackgroundColor: Int) {
        findViewById<ImageView>(R.id.icon)!!.setBackgroundColor(iconBackgroundColor)
    }

    override fun setCardTitle(title: String) {
        findViewById<TextView>(R.id.title)!!.text = title
    }

    override fun setDescriptionText(body: String) {
        findViewById<TextView>(R.id.description)!!.text = body
    }
}
