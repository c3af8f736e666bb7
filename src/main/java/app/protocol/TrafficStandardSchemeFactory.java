/*
 * Hands out a new TrafficStandardScheme on every getScheme call, so callers never share a scheme
 * instance.
 */
package app.protocol;

class TrafficStandardSchemeFactory implements SchemeFactory {
    public TrafficStandardScheme newStandardScheme()
    {
      return new TrafficStandardScheme();
    }

    @Override
    public Scheme getScheme()
    {
      return newStandardScheme();
    }

  }
