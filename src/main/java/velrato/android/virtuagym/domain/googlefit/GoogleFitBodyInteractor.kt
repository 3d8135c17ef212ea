/*
 * Reads the user's weight and height from Fit history. It asks GoogleFitClient for a history
 * client, which exists only when all required scopes are granted. It then builds one read request
 * for both data types and hands the response to GoogleFitBodyDataMapper, which reads this
 * interactor's converters and user details. The work is moved to the IO scheduler because the read
 * blocks.
 */
package velrato.android.virtuagym.domain.googlefit

import com.google.android.gms.fitness.HistoryClient
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import rx.Single
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.LengthConverter
import velrato.android.common.domain.conversion.WeightConverter
import velrato.android.virtuagym.domain.model.connection.googlefit.GoogleFit
import javax.inject.Inject

class GoogleFitBodyInteractor @Inject constructor() {

    @Inject
    lateinit var googleFit: GoogleFit

    @Inject
    lateinit var weightConverter: WeightConverter

    @Inject
    lateinit var heightConverter: LengthConverter

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var googleFitClient: GoogleFitClient

    private var historyClient: HistoryClient? = null

    /**
     * The user's weight and height as stored in Google Fit (read on an IO thread); both are null
     * when the account lacks the Fit scopes.
     */
    fun getGoogleFitBodyData(): Single<GoogleFitBodyData> {
        val client = googleFitClient.createHistoryClient() ?: return Single.just(GoogleFitBodyData(null, null))
        historyClient = client
        // The time range runs from 1 ms after the epoch up to now, so the read covers all stored
        // history for both types.
        val readRequest = DataReadRequest.Builder()
            .read(DataType.TYPE_WEIGHT)
            .read(DataType.TYPE_HEIGHT)
            .setTimeRange(1, System.currentTimeMillis(), TimeUnit.MILLISECONDS)
            .build()
        // executeReadRequest blocks inside Tasks.await while subscribed, so subscribeOn moves both
        // the read and the mapping off the caller's thread.
        return googleFitClient.executeReadRequest(client, readRequest).map(GoogleFitBodyDataMapper(this)).subscribeOn(Schedulers.io())
    }

    /**
     * Apart from the missing-scope case, either value is also null when no data set of that type
     * had a positive first reading.
     */
    class GoogleFitBodyData(val weight: Weight?, val height: Height?)
}
