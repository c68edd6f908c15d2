/*
 * Marker interface naming closed float ranges; it adds nothing to ClosedRange.
 */
package ranges;

public interface ClosedFloatRange extends ClosedRange
{
}
