/*
 * Hands out a new ResolutionTupleScheme on every getScheme call, so callers never share a scheme
 * instance.
 */
package app.protocol;

class ResolutionTupleSchemeFactory implements SchemeFactory {
    public ResolutionTupleScheme newTupleScheme()
    {
      return new ResolutionTupleScheme();
    }

    @Override
    public Scheme getScheme()
    {
      return newTupleScheme();
    }
  }
