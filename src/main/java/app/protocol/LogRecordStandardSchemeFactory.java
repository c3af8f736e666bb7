/*
 * Each getScheme call builds a fresh LogRecordStandardScheme; no instance is cached or shared.
 */
package app.protocol;

class LogRecordStandardSchemeFactory implements SchemeFactory {
  public LogRecordStandardScheme getScheme() {
    return new LogRecordStandardScheme();
  }
}
