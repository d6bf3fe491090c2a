/*
 * b maps a value through caseId: the shared NO_OP instance returns null for any input, while
 * TIMEOUT_WRAPPER or any other nonzero caseId casts the input to Throwable and throws it wrapped
 * in a lock-timeout exception.
 */
package app.callbacks;

public final class TimeoutMapper implements o.a_2, n4.t_2.a_2 {
    public static final TimeoutMapper NO_OP = new TimeoutMapper(0);
    public static final TimeoutMapper TIMEOUT_WRAPPER = new TimeoutMapper(1);
    public final int caseId;

    public TimeoutMapper(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object b(Object obj) {
        switch (caseId) {
            case 0:
                return null;
            default:
                Throwable th = (Throwable) obj;
                throw new o4.a_2("Timed out while trying to acquire the lock.", th);
        }
    }
}
