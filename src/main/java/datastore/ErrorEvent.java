/*
 * Immutable holder of one Throwable; the tests read a failed FileSession close's cause back
 * through it.
 */
package datastore;

public final class ErrorEvent {
    public final Throwable cause;

    public ErrorEvent(Throwable cause) {
        this.cause = cause;
    }
}
