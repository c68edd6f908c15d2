package reflect;

/**
 * Combines a receiver-based Getter with Kind and declares no members of its own.
 */
public interface MutableProperty extends Getter, Kind {
}
