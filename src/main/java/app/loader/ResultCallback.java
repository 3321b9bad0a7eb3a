/*
 * Receives a status code and a result object, as DispatchTask delivers them.
 */
package app.loader;

public interface ResultCallback {
  void onResult(int statusCode, Object result);
}
