package velrato.android.virtuagym.presentation.widget.dialog

import javax.inject.Inject

/**
 * Factory for the fitness app's own dialogs, injected next to the common DialogFactory into the
 * NeoHealth settings presenters; those presenters build their dialogs directly, so it offers no
 * dialogs of its own yet.
 */
class FitnessDialogFactory @Inject constructor()
