/*
 * Callback pair notified when an asynchronous load starts and with its final status.
 */
package app.protocol;

public interface LoadCallback {
  
  void onStart();
  
  void onComplete(Response.Status status);

}
