/*
 * An empty class that the injector can construct; it holds no state.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.model.audio

import javax.inject.Inject

class AudioPreferences @Inject constructor()
