/*
 * Yields an untyped value on demand; callers cast the result.
 */
package app.callback;

public interface Supplier {

    Object get();
}
