/*
 * Callback that receives a result wrapped in a Supplier.
 */
package app.callback;

public interface ResultListener {

    void onResult(Supplier supplier);
}
