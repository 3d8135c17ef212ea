/*
 * Dagger view-scope component that fills the @Inject fields of custom widgets, dialogs and
 * RecyclerView view holders, reached through CommonInjector.getViewComponent(view) or its aliases.
 * Every type listed has both a named injectX method and an inject overload, and the two blocks
 * list the types in the same order. Both methods perform the same members injection. Dagger
 * injects only members declared on the parameter type and its supertypes, so fields added by an
 * unlisted subclass stay unset.
 */
package velrato.android.common.injection.component

import dagger.Component
import velrato.android.common.injection.scope.ViewScope
import velrato.android.common.presentation.dialog.UserHeightDialogFragment
import velrato.android.common.presentation.dialog.UserWeightDialogFragment
import velrato.android.common.presentation.progress.detail.view.list.ProgressDetailGraphItemDelegateAdapter
import velrato.android.common.presentation.progress.detail.view.list.ProgressDetailListItemDelegateAdapter
import velrato.android.common.presentation.screen.equipmentfilter.view.FilterEquipmentAdapter
import velrato.android.common.presentation.widget.button.BrandAwareFlatButton
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.common.presentation.widget.button.BrandAwareRoundedButton
import velrato.android.common.presentation.widget.card.base.ActionCard
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.card.base.DoubleButtonActionCard
import velrato.android.common.presentation.widget.card.progress.view.ProgressCard
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.common.presentation.widget.chip.BrandAwareChip
import velrato.android.common.presentation.widget.circle.BrandAwareCircle
import velrato.android.common.presentation.widget.circle.BrandAwareCircledCharacter
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget
import velrato.android.common.presentation.widget.dayselector.DaySelectorWidget
import velrato.android.common.presentation.widget.dialog.base.BrandAwareBaseDialog
import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog
import velrato.android.common.presentation.widget.edittext.BrandAwareEditText
import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText
import velrato.android.common.presentation.widget.fab.BrandAwareFab
import velrato.android.common.presentation.widget.fab.BrandAwareFabMenu
import velrato.android.common.presentation.widget.filterbutton.BrandAwareFilterButton
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.common.presentation.widget.loader.BrandAwareLoader
import velrato.android.common.presentation.widget.nocontent.NoContentView
import velrato.android.common.presentation.widget.picker.base.BrandAwareNumberPicker
import velrato.android.common.presentation.widget.radio.BrandAwareRadioButtonView
import velrato.android.common.presentation.widget.search.SearchBar
import velrato.android.common.presentation.widget.secondscounter.view.SecondsCounter
import velrato.android.common.presentation.widget.subheader.BrandAwareSubHeaderView
import velrato.android.common.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout
import velrato.android.common.presentation.widget.switchcompat.BrandAwareSwitch
import velrato.android.common.presentation.widget.tab.BrandAwareTabLayout
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.common.presentation.widget.toggle.BrandAwareToggleOption
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar

@ViewScope
@Component
interface ViewComponent {

    //region Views available
    fun injectBrandAwareRoundedButton(brandAwareRoundedButton: BrandAwareRoundedButton)
    /**
     * Dagger accepts several members-injection methods for one type and generates the same field
     * assignments for each, so a named method and its overload are interchangeable.
     */
    fun injectBrandAwareEditText(brandAwareEditText: BrandAwareEditText)
    /**
     * UserHeightDialogFragment and UserWeightDialogFragment are injected through this view-scope
     * component rather than FragmentComponent, so they draw on the bindings visible here.
     */
    fun injectUserHeightDialogFragment(userHeightDialogFragment: UserHeightDialogFragment)
    fun injectContentBaseWidget(contentBaseWidget: ContentBaseWidget)
    fun injectRadioGroupDialog(radioGroupDialog: RadioGroupDialog)
    /**
     * View holders are not View subclasses but still use this component; the parameter type names
     * the enclosing adapter, which keeps the three ViewHolder types apart.
     */
    fun injectFilterEquipmentAdapterViewHolder(viewHolder: FilterEquipmentAdapter.ViewHolder)
    fun injectActionCard(actionCard: ActionCard)
    fun injectBaseCardView(baseCardView: BaseCardView)
    fun injectBrandAwareCircle(brandAwareCircle: BrandAwareCircle)
    fun injectSearchBar(searchBar: SearchBar)
    fun injectProgressDetailGraphItemDelegateAdapterViewHolder(viewHolder: ProgressDetailGraphItemDelegateAdapter.ViewHolder)
    fun injectBrandAwareRadioButtonView(brandAwareRadioButtonView: BrandAwareRadioButtonView)
    fun injectBrandAwareSubHeaderView(brandAwareSubHeaderView: BrandAwareSubHeaderView)
    fun injectBrandAwareFilterButton(brandAwareFilterButton: BrandAwareFilterButton)
    fun injectBrandAwareTextView(brandAwareTextView: BrandAwareTextView)
    fun injectBrandAwareImageView(brandAwareImageView: BrandAwareImageView)
    fun injectBrandAwareChip(brandAwareChip: BrandAwareChip)
    fun injectBrandAwareTabLayout(brandAwareTabLayout: BrandAwareTabLayout)
    fun injectBrandAwareFabMenu(brandAwareFabMenu: BrandAwareFabMenu)
    fun injectBrandAwareRaisedButton(brandAwareRaisedButton: BrandAwareRaisedButton)
    fun injectBrandAwareNumberPicker(brandAwareNumberPicker: BrandAwareNumberPicker)
    fun injectSecondsCounter(secondsCounter: SecondsCounter)
    fun injectDaySelectorWidget(daySelectorWidget: DaySelectorWidget)
    fun injectBrandAwareFlatButton(brandAwareFlatButton: BrandAwareFlatButton)
    fun injectBrandAwareCheckBox(brandAwareCheckBox: BrandAwareCheckBox)
    fun injectRoundedCornersInputEditText(roundedCornersInputEditText: RoundedCornersInputEditText)
    fun injectBrandAwareLoader(brandAwareLoader: BrandAwareLoader)
    fun injectNoContentView(noContentView: NoContentView)
    fun injectProgressDetailListItemDelegateAdapterViewHolder(viewHolder: ProgressDetailListItemDelegateAdapter.ViewHolder)
    fun injectBrandAwareToggleOption(brandAwareToggleOption: BrandAwareToggleOption)
    fun injectBrandAwareBaseDialog(brandAwareBaseDialog: BrandAwareBaseDialog)
    fun injectUserWeightDialogFragment(useWeightDialogFragment: UserWeightDialogFragment)
    fun injectBrandAwareSwipeRefreshLayout(brandAwareSwipeRefreshLayout: BrandAwareSwipeRefreshLayout)
    fun injectBrandAwareSwitch(brandAwareSwitch: BrandAwareSwitch)
    fun injectProgressCard(progressCard: ProgressCard)
    fun injectBrandAwareFab(brandAwareFab: BrandAwareFab)
    fun injectDoubleButtonActionCard(doubleButtonActionCard: DoubleButtonActionCard)
    fun injectBrandAwareToolbar(brandAwareToolbar: BrandAwareToolbar)
    /**
     * This is the last named method; the overload block below repeats this list type for type.
     */
    fun injectBrandAwareCircledCharacter(brandAwareCircledCharacter: BrandAwareCircledCharacter)
    //endregion

    // BEGIN inject overloads (the name the classes call: inject(this))
    fun inject(brandAwareRoundedButton: BrandAwareRoundedButton)
    fun inject(brandAwareEditText: BrandAwareEditText)
    fun inject(userHeightDialogFragment: UserHeightDialogFragment)
    fun inject(contentBaseWidget: ContentBaseWidget)
    fun inject(radioGroupDialog: RadioGroupDialog)
    /**
     * Three overloads take a parameter named viewHolder; their types differ by enclosing adapter
     * class, so each call still resolves to exactly one method.
     */
    fun inject(viewHolder: FilterEquipmentAdapter.ViewHolder)
    fun inject(actionCard: ActionCard)
    fun inject(baseCardView: BaseCardView)
    fun inject(brandAwareCircle: BrandAwareCircle)
    fun inject(searchBar: SearchBar)
    fun inject(viewHolder: ProgressDetailGraphItemDelegateAdapter.ViewHolder)
    fun inject(brandAwareRadioButtonView: BrandAwareRadioButtonView)
    fun inject(brandAwareSubHeaderView: BrandAwareSubHeaderView)
    fun inject(brandAwareFilterButton: BrandAwareFilterButton)
    fun inject(brandAwareTextView: BrandAwareTextView)
    fun inject(brandAwareImageView: BrandAwareImageView)
    fun inject(brandAwareChip: BrandAwareChip)
    fun inject(brandAwareTabLayout: BrandAwareTabLayout)
    fun inject(brandAwareFabMenu: BrandAwareFabMenu)
    fun inject(brandAwareRaisedButton: BrandAwareRaisedButton)
    fun inject(brandAwareNumberPicker: BrandAwareNumberPicker)
    fun inject(secondsCounter: SecondsCounter)
    fun inject(daySelectorWidget: DaySelectorWidget)
    fun inject(brandAwareFlatButton: BrandAwareFlatButton)
    fun inject(brandAwareCheckBox: BrandAwareCheckBox)
    fun inject(roundedCornersInputEditText: RoundedCornersInputEditText)
    fun inject(brandAwareLoader: BrandAwareLoader)
    fun inject(noContentView: NoContentView)
    fun inject(viewHolder: ProgressDetailListItemDelegateAdapter.ViewHolder)
    fun inject(brandAwareToggleOption: BrandAwareToggleOption)
    fun inject(brandAwareBaseDialog: BrandAwareBaseDialog)
    fun inject(useWeightDialogFragment: UserWeightDialogFragment)
    fun inject(brandAwareSwipeRefreshLayout: BrandAwareSwipeRefreshLayout)
    fun inject(brandAwareSwitch: BrandAwareSwitch)
    fun inject(progressCard: ProgressCard)
    fun inject(brandAwareFab: BrandAwareFab)
    fun inject(doubleButtonActionCard: DoubleButtonActionCard)
    fun inject(brandAwareToolbar: BrandAwareToolbar)
    /**
     * A new widget type needs an entry here as well as in the named block, or inject(this) on it
     * fails to compile unless a supertype is listed.
     */
    fun inject(brandAwareCircledCharacter: BrandAwareCircledCharacter)
    // END inject overloads
}
