package velrato.android.virtuagym.presentation.screen.home.custom.model

import javax.inject.Inject

/**
 * Mapper of the club's own home screen tiles (CustomHomeScreenTileRepository). The code base has no stored
 * source of such tiles (no table or API model for them), so it has nothing to map yet; the home screen shows
 * the default tiles (CustomHomeScreenDefaultInteractor).
 */
class CustomHomeScreenItemMapper @Inject constructor()
