package app.protocol;

class SessionDataTupleSchemeFactory implements SchemeFactory {
  /**
   * Returns a fresh scheme on every call; no instance is shared.
   */
  public SessionDataTupleScheme getScheme() {
    return new SessionDataTupleScheme();
  }
}
