/*
 * Supplies a fresh ClientInfoTupleScheme each time getScheme is called.
 */
package app.protocol;

class ClientInfoTupleSchemeFactory implements SchemeFactory {
  public ClientInfoTupleScheme getScheme() {
    return new ClientInfoTupleScheme();
  }
}
