/*
 * Hands out a new ResponseStandardScheme on every getScheme call, so callers never share a scheme
 * instance.
 */
package app.protocol;

class ResponseStandardSchemeFactory implements SchemeFactory {
    public ResponseStandardScheme newStandardScheme()
    {
      return new ResponseStandardScheme();
    }

    @Override
    public Scheme getScheme()
    {
      return newStandardScheme();
    }

  }
