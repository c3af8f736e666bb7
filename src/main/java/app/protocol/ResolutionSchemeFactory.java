/*
 * Hands out a new ResolutionStandardScheme on every getScheme call, so callers never share a
 * scheme instance.
 */
package app.protocol;

class ResolutionSchemeFactory implements SchemeFactory {
    public ResolutionStandardScheme newStandardScheme()
    {
      return new ResolutionStandardScheme();
    }

    @Override
    public Scheme getScheme()
    {
      return newStandardScheme();
    }

  }
