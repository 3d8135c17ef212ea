/*
 * Injectable class with no members. Its @Inject constructor lets the injector supply it to
 * ReviewDialogPresenter.
 */
package velrato.android.common.presentation.widget.dialog.rate

import javax.inject.Inject

class ReviewDialogInteractor @Inject constructor()
