package reflect;

/**
 * An empty marker that is a Callable and adds no members.
 */
public interface Kind extends Callable {
}
