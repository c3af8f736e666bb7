package app.protocol;

class SessionDataStandardSchemeFactory implements SchemeFactory {
  /**
   * Returns a fresh scheme on every call; no instance is shared.
   */
  public SessionDataStandardScheme getScheme() {
    return new SessionDataStandardScheme();
  }
}
