/*
 * Action whose run5 does nothing when it is invoked.
 */
package dorrara;

public final class NoopAction implements Action {
    public NoopAction(final ScrollMenu2 menu) {
    }

    public final void run5() {
    }
}
