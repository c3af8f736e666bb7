package app.protocol;

/**
 * Returns a new tuple scheme on every call; no instance is shared.
 */
class SessionTupleSchemeFactory implements SchemeFactory {
    public SessionTupleScheme2 newTupleScheme()
    {
      return new SessionTupleScheme2();
    }

    @Override
    public Scheme getScheme()
    {
      return newTupleScheme();
    }
  }
