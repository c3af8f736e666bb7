/*
 * Runs one ResourceLoader.load on an AsyncTask. onStart fires on the UI thread first, the load
 * runs on a worker thread, and onComplete receives the status back on the UI thread.
 */
package app.protocol;

import android.os.AsyncTask;

class LoadTask extends AsyncTask<Integer,Void,Response.Status> {

  final ResourceLoader loader;
  private BaseRequest request;
  private LoadCallback callback;
  
  public LoadTask(final ResourceLoader loader, final BaseRequest request, final LoadCallback callback) {
    this.loader = loader;
    this.request = request;
    this.callback = callback;
  }

  /**
   * Execute params are ignored; the request given to the constructor is what gets loaded.
   */
  protected Response.Status loadInBackground(final Integer... params) {
    return loader.load(request);
  }

  protected void deliverResult(final Response.Status result) {

    // A null callback is tolerated, and the result is then dropped.
    if (callback != null) {
      callback.onComplete(result);
    }

  }
  
  @Override
  protected Response.Status doInBackground(Integer... params) {
    return loadInBackground(params);
  }

  @Override
  protected void onPostExecute(final Response.Status result) {
    deliverResult(result);
  }
  
  @Override
  protected void onPreExecute() {
    if(callback != null) callback.onStart();
  }

}
