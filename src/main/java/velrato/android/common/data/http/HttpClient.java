/*
 * Wraps one HTTP exchange in an RxJava Single. Subscribing builds the OkHttp request from an
 * HttpRequest, enqueues it through Firebase Performance's OkHttp wrapper, and sends the outcome to
 * a callback that each subclass makes from the subscriber. The OkHttpClient is fetched from the
 * shared injector component once per instance.
 */
package velrato.android.common.data.http;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import velrato.android.common.injection.CommonInjector;
import velrato.android.logging.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

public abstract class HttpClient<ReturnType> {

    public final OkHttpClient okHttpClient;

    public HttpClient(){
        okHttpClient = CommonInjector.Companion.getComponent().okHttpClient();
    }

    public Single<ReturnType> request(HttpRequest httpRequest){
        // Single.create is lazy, so nothing is sent until someone subscribes, and each
        // subscription runs AsyncRequestFunction.call again and issues a separate request.
        return Single.create(new AsyncRequestFunction(httpRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    public abstract AsyncRequestCallback createCallback(SingleSubscriber<? super ReturnType> subscriber);

    public class AsyncRequestFunction implements Single.OnSubscribe<ReturnType> {

        public final HttpRequest httpRequest;

        public AsyncRequestFunction(HttpRequest httpRequest) {
            this.httpRequest = httpRequest;
        }

        @Override
        public void call(SingleSubscriber<? super ReturnType> t) {
            Request request = httpRequest.buildRequest();
            okhttp3.Call call = okHttpClient.newCall(request);
            // enqueue returns at once; OkHttp runs the call on its own threads and reports to the
            // callback made here for this subscriber.
            FirebasePerfOkHttpClient.enqueue(call, createCallback(t));
        }
    }

    public abstract class AsyncRequestCallback implements Callback {

        public AsyncRequestCallback(SingleSubscriber<? super ReturnType> t) {
        }

        @Override
        public void onFailure(Call call, @NotNull IOException e) {
            Logger.writeLog(call.request().url().toString(), "Request URL");
            Logger.recordException(e);
        }
    }
}
