/*
 * Interface for float ranges that tests membership of a boxed Comparable value.
 */
package ranges;

public interface FloatRange
{
	boolean contains(Comparable value);
}
