package velrato.android.virtuagym.domain.prefs

import javax.inject.Inject

/**
 * Prefs of the tips shown on the coach client tabs and the schedule.
 */
class TabTipPrefsInteractor @Inject constructor()
