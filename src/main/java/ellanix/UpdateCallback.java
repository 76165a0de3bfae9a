/*
 * Results come as untyped arguments whose order and types callers must agree on.
 */
package ellanix;

/**
 * Told the result of an update action, as (action, downloaded).
 */
public interface UpdateCallback {
    void onCallback(Object... params);
}
