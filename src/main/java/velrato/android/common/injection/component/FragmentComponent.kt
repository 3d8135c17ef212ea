/*
 * Dagger fragment-scope component that fills the @Inject fields of three fragment types, obtained
 * through CommonInjector.getFragmentComponent. Each type has a named injectX method and an inject
 * overload with the same effect, so fragments may call inject(this).
 */
package velrato.android.common.injection.component

import dagger.Component
import velrato.android.common.injection.scope.FragmentScope
import velrato.android.common.presentation.progress.overview.metrics.view.ProgressMetricsFragment
import velrato.android.common.presentation.screen.equipmentfilter.view.FilterEquipmentBottomSheetFragment
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionFragment

@FragmentScope
@Component
interface FragmentComponent {

    //region Fragments available
    fun injectBottomSheetFilterOptionFragment(bottomSheetFilterOptionFragment: BottomSheetFilterOptionFragment)
    fun injectFilterEquipmentBottomSheetFragment(filterEquipmentBottomSheetFragment: FilterEquipmentBottomSheetFragment)
    fun injectProgressMetricsFragment(progressMetricsFragment: ProgressMetricsFragment)
    //endregion

    // BEGIN inject overloads (the name the classes call: inject(this))
    fun inject(bottomSheetFilterOptionFragment: BottomSheetFilterOptionFragment)
    fun inject(filterEquipmentBottomSheetFragment: FilterEquipmentBottomSheetFragment)
    fun inject(progressMetricsFragment: ProgressMetricsFragment)
    // END inject overloads
}
