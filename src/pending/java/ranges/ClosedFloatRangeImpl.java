/*
 * Closed float interval that includes both bounds. It offers membership, emptiness, equality that
 * treats all empty ranges as one, and start..end text.
 */
package ranges;

final class ClosedFloatRangeImpl implements ClosedFloatRange
{
	private final float endInclusive;
	private final float start;

	public ClosedFloatRangeImpl(float start, float endInclusive)
	{
		this.start = start;
		this.endInclusive = endInclusive;
	}

	public boolean contains(float value)
	{
		return value >= start && value <= endInclusive;
	}

	@Override
	public Float getEndInclusive()
	{
		return Float.valueOf(endInclusive);
	}

	@Override
	public Float getStart()
	{
		return Float.valueOf(start);
	}

	public boolean isEmpty()
	{
		// Negating <= also makes a range with a NaN bound empty. For example, 2.0..1.0 is empty,
		// while 1.0..1.0 holds just 1.0.
		return !(start <= endInclusive);
	}

	@Override
	public boolean equals(Object other)
	{
		if (other instanceof ClosedFloatRangeImpl)
		{
			if (isEmpty() && ((ClosedFloatRangeImpl) other).isEmpty())
			{
				return true;
			}

			return start == ((ClosedFloatRangeImpl) other).start && endInclusive == ((ClosedFloatRangeImpl) other).endInclusive;
		}

		return false;
	}

	@Override
	public boolean contains(Comparable value)
	{
		// The value is read through Number.floatValue, so a Comparable that is not a Number throws
		// ClassCastException.
		return contains(((Number) value).floatValue());
	}

	@Override
	public int hashCode()
	{
		if (isEmpty())
		{
			// Every empty range shares this hash, which matches equals treating any two empty
			// ranges as equal.
			return -1;
		}

		return 31 * (Float.hashCode(start)) + Float.hashCode(endInclusive);
	}

	@Override
	public String toString()
	{
		return start + ".." + endInclusive;
	}
}
