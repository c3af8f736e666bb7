/*
 * Hands out a new UsageRecordTupleScheme on every getScheme call, so callers never share a scheme
 * instance.
 */
package app.protocol;

class UsageRecordTupleSchemeFactory implements SchemeFactory {
    public UsageRecordTupleScheme newTupleScheme()
    {
      return new UsageRecordTupleScheme();
    }

    @Override
    public Scheme getScheme()
    {
      return newTupleScheme();
    }
  }
