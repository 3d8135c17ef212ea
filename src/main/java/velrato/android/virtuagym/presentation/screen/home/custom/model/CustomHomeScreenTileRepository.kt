package velrato.android.virtuagym.presentation.screen.home.custom.model

import javax.inject.Inject

/**
 * Repository of the club's own home screen tiles, as CustomHomeScreenClubInteractor holds it. No stored source
 * of such tiles exists in this code base (see CustomHomeScreenItemMapper), so it offers no query; the home
 * screen is built by CustomHomeScreenDefaultInteractor.
 */
class CustomHomeScreenTileRepository @Inject constructor() {
    @Inject lateinit var mapper: CustomHomeScreenItemMapper
}
