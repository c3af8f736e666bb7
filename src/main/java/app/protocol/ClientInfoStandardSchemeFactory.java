/*
 * Supplies a fresh ClientInfoStandardScheme each time getScheme is called.
 */
package app.protocol;

class ClientInfoStandardSchemeFactory implements SchemeFactory {
  public ClientInfoStandardScheme getScheme() {
    return new ClientInfoStandardScheme();
  }
}
