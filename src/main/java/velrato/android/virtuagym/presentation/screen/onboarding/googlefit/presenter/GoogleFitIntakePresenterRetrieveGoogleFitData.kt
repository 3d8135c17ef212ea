/*
 * Copies Google Fit body data into the user's details, with height set directly and weight passed
 * to saveWeight. It then stores Google Fit data as activities.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.googlefit.presenter

import com.belvevia.certificatetransparency.await

suspend fun GoogleFitIntakePresenter.retrieveGoogleFitData() {
    val body = googleFitBodyInteractor.getGoogleFitBodyData().await()

    body?.height?.also { height ->
        userDetails.setHeight(height)
        userDetails.markModified()
    }

    body?.weight?.also { weight ->
        saveWeight(weight)
    }

    // Runs even when no body data was returned.
    googleFitActivityInteractor.storeGoogleFitDataAsActivities().await()
}
