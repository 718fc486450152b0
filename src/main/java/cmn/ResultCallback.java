/*
 * Callback interface that receives a single result value of any type.
 */
package cmn;

public interface ResultCallback {
  void onResult(Object value);
}
