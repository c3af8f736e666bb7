/*
 * Each getScheme call builds a fresh RequestTupleScheme; no instance is cached or shared.
 */
package app.protocol;

class RequestTupleSchemeFactory implements SchemeFactory {
  public RequestTupleScheme getScheme() {
    return new RequestTupleScheme();
  }
}
