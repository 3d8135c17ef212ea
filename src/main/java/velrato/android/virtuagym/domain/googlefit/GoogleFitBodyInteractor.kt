package velrato.android.virtuagym.domain.googlefit

import com.google.android.gms.fitness.HistoryClient
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.LengthConverter
import velrato.android.common.domain.conversion.WeightConverter
import velrato.android.virtuagym.domain.model.connection.googlefit.GoogleFit
import javax.inject.Inject

/**
 * Holds the injected collaborators for reading body data. GoogleFitBodyDataMapper reads
 * userDetails and the converters directly from it.
 */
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
     * Either value is null when no usable entry was found.
     */
    class GoogleFitBodyData(val weight: Weight?, val height: Height?)
}
