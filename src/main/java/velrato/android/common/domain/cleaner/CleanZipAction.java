/*
 * Runs a list of singles that each emit a Long and, once all of them succeed, emits how many
 * singles there were instead of their values. A null or empty list gives 0 at once. Otherwise
 * Single.zip combines the list through CountSinglesZipFunction, which holds a back-reference to
 * this action and reads the list size when zip fires. An error from any single reaches the
 * subscriber through zip.
 */
package velrato.android.common.domain.cleaner;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.FuncN;
import rx.internal.util.ScalarSynchronousSingle;

public class CleanZipAction implements Single.OnSubscribe<Integer> {

    /**
     * CountSinglesZipFunction reports this list's size as the zipped result.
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
        CountSinglesZipFunction countSingles = new CountSinglesZipFunction();
        // The zip function reads the list through this back-reference, so it must be set before
        // zip fires; three singles give 3.
        countSingles.cleanZipAction = this;
        Single.zip(cleanSingles, countSingles).subscribe(singleSubscriber);
    }

    public static class CountSinglesZipFunction implements FuncN<Integer> {
        public CleanZipAction cleanZipAction;

        public Integer countSingles() {
            return this.cleanZipAction.cleanSingles.size();
        }

        @Override
        public Integer call(Object[] args) {
            return countSingles();
        }
    }
}
