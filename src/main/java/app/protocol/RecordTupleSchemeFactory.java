package app.protocol;

class RecordTupleSchemeFactory implements SchemeFactory {
  public RecordTupleScheme getScheme() {
    // Returns a fresh scheme on every call; no instance is shared.
    return new RecordTupleScheme();
  }
}
