package app.protocol;

/**
 * Returns a new standard scheme on every call; no instance is cached.
 */
class SessionStandardSchemeFactory implements SchemeFactory {
    public SessionStandardScheme2 newStandardScheme()
    {
			return new SessionStandardScheme2();
    }

    @Override
    public Scheme getScheme()
    {
      return newStandardScheme();
    }

  }
