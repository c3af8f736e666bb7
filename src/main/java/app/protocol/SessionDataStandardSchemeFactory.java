package app.protocol;

class SessionDataStandardSchemeFactory implements SchemeFactory {
  /**
   * Returns a fresh scheme on every call; no instance is shared.
   */
  public SessionDataStandardScheme createScheme() {
    return new SessionDataStandardScheme();
  }
}
