package app.protocol;

class RecordStandardSchemeFactory implements SchemeFactory {
  /**
   * Returns a fresh scheme on every call; no instance is shared.
   */
  public RecordStandardScheme getScheme() {
    return new RecordStandardScheme();
  }
}
