package velrato.android.common.domain.cleaner;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.internal.util.ScalarSynchronousSingle;

/**
 * Single.OnSubscribe producing an Integer result from the Long-typed clean singles.
 */
public class CleanZipAction implements Single.OnSubscribe<Integer> {

    /**
     * CleanZipAction$1 reports this list's size as the zipped result.
     */
    public List<Single<Long>> cleanSingles;

    @Override
    public void call(SingleSubscriber<? super Integer> singleSubscriber) {
        Integer initialCount = 0;
        if (cleanSingles == null || cleanSingles.isEmpty()) {
            // Nothing to clean: report 0 at once, since zip over no singles would never emit.
            singleSubscriber.onSuccess(initialCount);
            return;
        }
        CleanZipAction$1 countSingles = new CleanZipAction$1();
        countSingles.cleanZipAction = this;
        Single.zip(cleanSingles, countSingles).subscribe(singleSubscriber);
    }
}
