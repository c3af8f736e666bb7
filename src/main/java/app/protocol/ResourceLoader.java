/*
 * Reduces a request's loaded Response to its status, either synchronously or through a LoadTask.
 */
package app.protocol;

import android.util.Log;

public class ResourceLoader extends ResourceBase {
  private static final String TAG = ResourceLoader.class.getName();

  public ResourceLoader() {
    super();
  }


  public Response.Status load(final BaseRequest request) {
    Response response = (Response) loadResource(request, Response.class);
    // A null response is reported as FAIL rather than passed on.
    return response == null ? Response.Status.FAIL : response.status;
  }

  public void loadAsync(final BaseRequest request, final LoadCallback callback) {
    try {
      new LoadTask(this, request, callback).execute();
    } catch (Exception ex) {
      Log.e(TAG, "", ex);
      if (callback != null) callback.onComplete(Response.Status.FAIL);
    }
  }

}
