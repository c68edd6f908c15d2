/*
 * Static entry points that turn an int, long, double or float into an int or long by delegating to
 * the ConversionSupport overload that matches the parameter type. Each method does nothing beyond
 * that delegation.
 */
package app.convert;

public abstract class Conversions extends ConversionSupport {

    public static int asIntFromInt(final int rawValue) {
        return ConversionSupport.toInt(rawValue);
    }

    public static int asIntFromLong(final long rawValue) {
        return ConversionSupport.toInt(rawValue);
    }

    public static int asIntFromDouble(final double rawValue) {
        return ConversionSupport.toInt(rawValue);
    }

    public static int asIntFromFloat(final float rawValue) {
        return ConversionSupport.toInt(rawValue);
    }
    public static long asLongFromDouble(final double rawValue) {
        return ConversionSupport.toLong(rawValue);
    }

    public static long asLongFromFloat(final float rawValue) {
        return ConversionSupport.toLong(rawValue);
    }
}
