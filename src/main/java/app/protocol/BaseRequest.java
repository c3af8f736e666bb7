/*
 * Abstract request base; its constructor passes an empty string to RequestBase.
 */
package app.protocol;

public abstract class BaseRequest extends RequestBase {
  
  public BaseRequest() {
    super("");
  }
  
}
