/*
 * Shows a coach's skills as chips in an expandable card titled with the skills string, with
 * CoachSkillsCardPresenter feeding it through its View interface. injectDependencies builds the
 * presenter and reads the accent and primary colors. initView inflates the layout and only then
 * gives the presenter this view, so showSkills can find skills_holder.
 */
package velrato.android.virtuagym.presentation.widget.card.coachfinder.skills.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.addChip
import dagger.internal.Preconditions
import velrato.android.coaching.domain.model.coachprofile.CoachSkill
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus
import velrato.android.virtuagym.presentation.widget.card.coachfinder.skills.presenter.CoachSkillsCardPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.widget_coach_skills_card.view.*

class CoachSkillsCard(
        context: Context,
        attrs: AttributeSet
) : BaseCardView(context, attrs), CoachSkillsCardPresenter.View {

    @Inject
    lateinit var presenter: CoachSkillsCardPresenter

    @Inject
    lateinit var primaryColor: PrimaryColor

    override fun injectDependencies() {
        val injector = Injector.viewComponent(this) as DaggerFitnessViewComponent
        accentColor = Preconditions.checkNotNull(
                injector.applicationComponent.accentColor(),
                "Cannot return null from a non-@Nullable component method"
        )
        // Built by hand on each call with a new CoachDetailsBus. Unlike the products card's
        // presenter, it gets no resource retriever.
        presenter = CoachSkillsCardPresenter().apply {
            lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(injector.viewModule)
            coachDetailsBus = CoachDetailsBus()
        }
        // Throws a NullPointerException carrying this message if the component returns no primary
        // color.
        primaryColor = Preconditions.checkNotNull(
                injector.applicationComponent.primaryColor(),
                "Cannot return null from a non-@Nullable component method"
        )
    }

    override fun subscribeToCoachDetails() {
        presenter.subscribeToCoachDetailsEvents()
    }

    override fun initView() {
        val contentView = View.inflate(
                context,
                R.layout.widget_coach_skills_card,
                null
        )
        setContentView(contentView)
        setTitle(resources.getString(R.string.skills))
        presenter.view = this
    }

    override fun unregister() {
        visible(this)
    }

    override fun register() {
        gone(this)
    }

    override fun showSkills(skills: List<CoachSkill>) {
        // Removing the old chips makes each call show exactly the given list. Each skill's
        // nameResId is resolved to text, chips follow list order, and duplicate skills give
        // duplicate chips.
        skills_holder.removeAllViews()
        for (skill in skills) {
            skills_holder.addChip(resources.getString(skill.nameResId))
        }
    }

    override fun isExpandable(): Boolean {
        return true
    }
}
