/*
 * Hands out a new TrafficTupleScheme on every getScheme call, so callers never share a scheme
 * instance.
 */
package app.protocol;

class TrafficTupleSchemeFactory implements SchemeFactory {
    public TrafficTupleScheme newTupleScheme()
    {
      return new TrafficTupleScheme();
    }

    @Override
    public Scheme getScheme()
    {
      return newTupleScheme();
    }
  }
