package velrato.android.common.domain.cleaner;

import rx.functions.FuncN;

/**
 * Zip function whose result is the number of singles, not their values.
 */
public class CleanZipAction$1 implements FuncN<Integer> {
    public CleanZipAction cleanZipAction;

    public Integer countSingles() {
        return this.cleanZipAction.cleanSingles.size();
    }

    /**
     * Ignores args; for example, three singles give 3 whatever Longs they emitted.
     */
    @Override
    public Integer call(Object[] args) {
        return countSingles();
    }
}
