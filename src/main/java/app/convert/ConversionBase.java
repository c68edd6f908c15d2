/*
 * Empty package-private abstract class with no members and no state.
 */
package app.convert;

abstract class ConversionBase {

}
