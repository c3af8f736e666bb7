/*
 * Hands out a new UsageRecordStandardScheme on every getScheme call, so callers never share a
 * scheme instance.
 */
package app.protocol;

class UsageRecordStandardSchemeFactory implements SchemeFactory {
    public UsageRecordStandardScheme newStandardScheme()
    {
			return new UsageRecordStandardScheme();
    }

    @Override
    public Scheme getScheme()
    {
      return newStandardScheme();
    }

  }
