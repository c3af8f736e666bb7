/*
 * Hands out a new ResponseTupleScheme on every getScheme call, so callers never share a scheme
 * instance.
 */
package app.protocol;

class ResponseTupleSchemeFactory implements SchemeFactory {
    public ResponseTupleScheme newTupleScheme()
    {
      return new ResponseTupleScheme();
    }

    @Override
    public Scheme getScheme()
    {
      return newTupleScheme();
    }
  }
