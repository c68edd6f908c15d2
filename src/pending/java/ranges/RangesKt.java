/*
 * Static entry points for range helpers. Each method forwards its arguments unchanged: the min and
 * max overloads, until, random, reversed, step and the int rangeTo go to the inherited
 * RangeOperations, while the float and Comparable rangeTo and rangeUntil go to RangeFactories. It
 * adds no logic of its own, so all behaviour lives in those two classes.
 */
package ranges;

import random.Random;

public abstract class RangesKt extends RangeOperations
{
	public static float maxOf(float a, float b)
	{
		return RangeOperations.maxOf(a, b);
	}

	public static int maxOf(int a, int b)
	{
		return RangeOperations.maxOf(a, b);
	}

	public static long maxOf(long a, long b)
	{
		return RangeOperations.maxOf(a, b);
	}

	public static double maxOf(double a, double b)
	{
		return RangeOperations.maxOf(a, b);
	}

	public static float minOf(float a, float b)
	{
		return RangeOperations.minOf(a, b);
	}

	public static int minOf(int a, int b)
	{
		return RangeOperations.minOf(a, b);
	}

	public static long minOf(long a, long b)
	{
		return RangeOperations.minOf(a, b);
	}

	/**
	 * Only maxOf has three-argument forms, for double, float, int and long. minOf stops at two
	 * arguments and covers float, int and long.
	 */
	public static double maxOf(double a, double b, double c)
	{
		return RangeOperations.maxOf(a, b, c);
	}

	public static float maxOf(float a, float b, float c)
	{
		return RangeOperations.maxOf(a, b, c);
	}

	public static int maxOf(int a, int b, int c)
	{
		return RangeOperations.maxOf(a, b, c);
	}

	public static long maxOf(long a, long b, long c)
	{
		return RangeOperations.maxOf(a, b, c);
	}

	public static IntProgression until(int from, int to)
	{
		return RangeOperations.until(from, to);
	}

	public static int random(IntRange range, Random random)
	{
		return RangeOperations.random(range, random);
	}

	public static IntProgression reversed(IntProgression progression)
	{
		return RangeOperations.reversed(progression);
	}

	public static IntProgression step(IntProgression progression, int step)
	{
		return RangeOperations.step(progression, step);
	}

	public static IntRange rangeTo(int start, int endInclusive)
	{
		return RangeOperations.rangeTo(start, endInclusive);
	}

	/**
	 * The float overload returns a ClosedFloatRange, and rangeUntil returns a FloatRange; both are
	 * built by RangeFactories rather than RangeOperations.
	 */
	public static ClosedFloatRange rangeTo(float start, float endInclusive)
	{
		return RangeFactories.rangeTo(start, endInclusive);
	}

	public static ClosedRange rangeTo(Comparable start, Comparable endInclusive)
	{
		return RangeFactories.rangeTo(start, endInclusive);
	}

	public static FloatRange rangeUntil(float start, float endExclusive)
	{
		return RangeFactories.rangeUntil(start, endExclusive);
	}
}
