/*
 * Saves downloaded video responses into the app's internal files folder, taken from the injected
 * application context. StoreResponseAsVideo is an RxJava mapping function: given a VideoResponse,
 * it copies the body stream into a named file, closes both streams and the body, and returns
 * whether the copy finished without an I/O error.
 */
package velrato.android.common.domain.asset.requester;

import android.content.Context;

import velrato.android.common.domain.asset.VideoClient;
import velrato.android.common.domain.asset.response.VideoResponse;
import velrato.android.common.injection.qualifier.Application;
import velrato.android.logging.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

import rx.functions.Func1;

public class VideoRequester {

    @Application
    @Inject public Context context;

    @Inject public VideoClient videoClient;

    @Inject
    public VideoRequester() {
    }

    /**
     * Raw Func1: the input must be a VideoResponse or the cast throws, and the result is a
     * Boolean.
     */
    public class StoreResponseAsVideo implements Func1 {

        /**
         * Name relative to the files folder; an existing file with that name is overwritten.
         */
        public String fileName;

        public StoreResponseAsVideo(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public Object call(Object o) {
            VideoResponse response = (VideoResponse) o;
            File outputFile;
            boolean success = false;
            BufferedInputStream inputStream = null;
            FileOutputStream fileOutputStream = null;

            try {
                // File is saved in internal storage of the app
                outputFile = new File(context.getFilesDir(), fileName);

                inputStream = new BufferedInputStream(response.body2.byteStream(), 16384);
                fileOutputStream = new FileOutputStream(outputFile);
                int data;
                byte[] chunk = new byte[16384];
                // Copies in 16384-byte chunks; read returns -1 at end of stream, and each pass
                // writes only the bytes actually read.
                while ((data = inputStream.read(chunk)) != -1) {
                    fileOutputStream.write(chunk, 0, data);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                inputStream.close();

                response.body2.close();

                // Set only after every write and close above has succeeded; any IOException leaves
                // it false and is logged.
                success = true;
            } catch (IOException e) {
                Logger.recordException(e);
            } finally {
                // Runs on both paths, so the streams and the body are closed even when the copy
                // fails; errors while closing are ignored and do not change the result.
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException ignored) {
                }
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    response.body2.close();
                } catch (IOException ignored) {
                }
            }

            return success;
        }
    }
}
