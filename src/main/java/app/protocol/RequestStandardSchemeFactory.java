/*
 * Each getScheme call builds a fresh RequestStandardScheme; no instance is cached or shared.
 */
package app.protocol;

class RequestStandardSchemeFactory implements SchemeFactory {
  public RequestStandardScheme getScheme() {
    return new RequestStandardScheme();
  }
}
