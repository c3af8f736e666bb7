package app.protocol;

class ClientInfoTupleSchemeFactory implements SchemeFactory {
  public ClientInfoTupleScheme createScheme() {
    // Returns a fresh scheme on every call; no instance is shared.
    return new ClientInfoTupleScheme();
  }
}
