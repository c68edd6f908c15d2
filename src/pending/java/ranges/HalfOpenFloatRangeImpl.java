/*
 * Half-open float interval from an inclusive start to an exclusive end. It offers membership,
 * emptiness, equality that treats all empty ranges as one, and start..<end text.
 */
package ranges;

final class HalfOpenFloatRangeImpl implements FloatRange
{
	private final float endExclusive;
	private final float start;

	public HalfOpenFloatRangeImpl(float start, float endExclusive)
	{
		this.start = start;
		this.endExclusive = endExclusive;
	}

	public boolean contains(float value)
	{
		return value >= start && value < endExclusive;
	}

	public boolean isEmpty()
	{
		// Start must be strictly below the end, so 1.0..<1.0 is empty; a NaN bound also makes the
		// range empty.
		return !(start < endExclusive);
	}

	@Override
	public boolean equals(Object other)
	{
		if (other instanceof HalfOpenFloatRangeImpl)
		{
			if (isEmpty() && ((HalfOpenFloatRangeImpl) other).isEmpty())
			{
				return true;
			}

			return start == ((HalfOpenFloatRangeImpl) other).start && endExclusive == ((HalfOpenFloatRangeImpl) other).endExclusive;
		}

		return false;
	}

	@Override
	public boolean contains(Comparable value)
	{
		return contains(((Number) value).floatValue());
	}

	@Override
	public int hashCode()
	{
		if (isEmpty())
		{
			// Every empty range shares this hash, so hashing agrees with equals.
			return -1;
		}

		return 31 * (Float.hashCode(start)) + Float.hashCode(endExclusive);
	}

	@Override
	public String toString()
	{
		return start + "..<" + endExclusive;
	}
}
