/*
 * Iterates ints from first to last by step, counting up or down by the sign of step. Iteration
 * ends once the value equal to last has been returned.
 */
package ranges;

import collections.IntIterator;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntIterator
{
	private final int finalElement;
	private boolean hasNext;
	private int next;
	private final int step;

	public IntProgressionIterator(int first, int last, int step)
	{
		this.step = step;
		this.finalElement = last;
		boolean hasNext = true;
		// A progression that steps away from its last element is empty.
		if (step > 0 ? first > last : first < last)
		{
			hasNext = false;
		}
		this.hasNext = hasNext;
		// An empty progression parks next on last, so the first nextInt sees finalElement with
		// hasNext false and throws.
		this.next = !hasNext ? last : first;
	}

	@Override
	public boolean hasNext()
	{
		return hasNext;
	}

	@Override
	public int nextInt()
	{
		int value = next;
		// Only an exact match with finalElement stops iteration. For example, first 1, last 7 and
		// step 3 yields 1, 4, 7.
		if (value == finalElement)
		{
			if (!hasNext)
			{
				throw new NoSuchElementException();
			}
			hasNext = false;
		}
		else
		{
			next += step;
		}
		return value;
	}
}
