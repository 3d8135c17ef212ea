/*
 * Adapts combineItems to an Rx Func2 so it can merge tiles and banners emitted as untyped values.
 * The casts throw ClassCastException if either argument isn't a List. Wrong element types only
 * show up later, when the items are used.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.model

import velrato.android.common.presentation.adapter.ListItem

import rx.functions.Func2

class CustomHomeScreenClubInteractorCombiner(val interactor: CustomHomeScreenClubInteractor) : Func2<Any, Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun call(tiles: Any, banners: Any) =
        CustomHomeScreenClubInteractor.combineItems(interactor, tiles as List<ListItem>, banners as List<ClubBannerItem>)
}
