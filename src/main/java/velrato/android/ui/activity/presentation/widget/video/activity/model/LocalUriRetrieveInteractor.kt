package velrato.android.ui.activity.presentation.widget.video.activity.model

import android.content.Context
import android.net.Uri
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import rx.Single
import java.io.File
import java.io.FileNotFoundException
import javax.inject.Inject

/**
 * Finds the downloaded video of an activity in the app's files.
 */
class LocalUriRetrieveInteractor @Inject constructor() {

    @Inject lateinit var context: Context

    /** Fails with FileNotFoundException while the video is not downloaded. */
    fun getLocalVideoUri(activityInfo: ActivityInfo): Single<Uri> = Single.fromCallable {
        val file = File(context.filesDir, activityInfo.activityDefinition.videoFileName ?: "")
        if (!file.isFile) throw FileNotFoundException(file.path)
        Uri.fromFile(file)
    }
}
