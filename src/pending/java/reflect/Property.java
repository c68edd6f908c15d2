package reflect;

/**
 * Marks a property as both a getter with no receiver and a callable kind.
 */
public interface Property extends PropertyGetter, Kind {
}
