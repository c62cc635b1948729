/*
 * Supplies integer math in whole degrees with results scaled by 1024: first-quadrant sine, cosine
 * and tangent tables are filled during class initialization, and sin, cos and atan2Deg fold other
 * quadrants back onto those 0 to 90 entries. distance takes an integer square root of the squared
 * gap, and isNear does a box test against the view size. sortPoints quicksorts a Vector of Units
 * by sortKey in place through quickSort, partition and swap. split breaks a string on a delimiter,
 * and directionOf reduces the offset between two units to one of four codes.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

// Integer trigonometry in degrees (values scaled by 1024), distance, sorting and string helpers
public final class GeometryUtil {
	/**
	 * Tables indexed by whole degree 0 to 90; sine and cosine hold value times 1024, and tanTable
	 * holds tan times 1024 as an int, with entry 90 set to Integer.MAX_VALUE.
	 */
	private static short[] sinTable;
	private static short[] cosTable;
	private static int[] tanTable;

	public static void cinitclone() {
		stringPool = new String[13];
		decodeStrings("", 5545, stringPool, 0);
		"".toCharArray()[11] ^= 3728;
		int t = (12101 << 16) | 5598;
		// Sine of 0..90 degrees, scaled by 1024
		sinTable = new short[] {0, 18, 36, 54, 71, 89, 107, 125,
								143, 160, 178, 195, 213, 230, 248, 265,
								282, 299, 316, 333, 350, 367, 384, 400,
								416, 433, 449, 465, 481, 496, 512, 527,
								543, 558, 573, 587, 602, 616, 630, 644,
								658, 672, 685, 698, 711, 724, 737, 749,
								761, 773, 784, 796, 807, 818, 828, 839,
								849, 859, 868, 878, 887, 896, 904, 912,
								920, 928, 935, 943, 949, 956, 962, 968,
								974, 979, 984, 989, 994, 998, 1002, 1005,
								1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023,
								1023, 1024, 1024};
		cosTable = new short[91];

		tanTable = new int[91]; // tan(0) to tan(90)

		// Gets the value from the sin table and calc tan
		for (int i = 0; i <= 90; i++) {
			// Cosine is read from the mirrored sine entry, e.g. cosTable[60] = sinTable[30] = 512.
			cosTable[i] = sinTable[90 - i];
			if (cosTable[i] == 0) {
				tanTable[i] = Integer.MAX_VALUE; // not a number
			} else {
				// Shifting before dividing keeps the 1024 scale: at 45 degrees, 724 << 10 / 724 =
				// 1024.
				tanTable[i] = ((sinTable[i]) << 10) / (cosTable[i]);
			}
		}

		String[][] groups = new String[2][];
		String[] first = new String[7];
		first[0] = stringPool[0];
		first[1] = stringPool[1];
		first[2] = stringPool[2];
		first[3] = stringPool[3];
		first[4] = stringPool[4];
		first[5] = stringPool[5];
		first[6] = stringPool[6];
		groups[0] = first;
		String[] second = new String[7];
		second[0] = stringPool[7];
		second[1] = stringPool[8];
		second[2] = stringPool[9];
		second[3] = stringPool[10];
		second[4] = stringPool[10];
		second[5] = stringPool[11];
		second[6] = stringPool[12];
		groups[1] = second;
	}

	/**
	 * Expects 0 to 359. From 90 to 179 it mirrors about 180, from 180 to 269 it negates, and the
	 * rest mirrors about 360 and negates, e.g. sin(300) = -sinTable[60] = -887. Angles outside
	 * that range index past the table, so normalize first.
	 */
	public static final int sin(final int ang) {
		if (ang >= 0 && ang < 90) {
			return sinTable[ang];
		}

		else if (ang >= 90 && ang < 180) {
			return sinTable[180 - ang];
		}

		else if (ang >= 180 && ang < 270) {
			return -sinTable[ang - 180];
		} else {
			return -sinTable[360 - ang];
		}
	}

	/**
	 * Same folding as sin, but the second and third quadrants are negative, e.g. cos(120) =
	 * -cosTable[60] = -512.
	 */
	public static final int cos(final int ang) {
		if (ang >= 0 && ang < 90) {
			return cosTable[ang];
		}

		else if (ang >= 90 && ang < 180) {
			return -cosTable[180 - ang];
		}

		else if (ang >= 180 && ang < 270) {
			return -cosTable[ang - 180];
		} else {
			return cosTable[360 - ang];
		}
	}

	/**
	 * @return integer degree from 0 to 360
	 */
	public static final int atan2Deg(final int dx, final int dy) {
		int ang;
		if (dx != 0) {
			// The ratio uses the same 1024 scale as tanTable and drops the sign, which the
			// quadrant checks below restore.
			int tan = Math.abs((dy << 10) / dx);
			// Gets the closest angle to the given tan
			// linear search in tan table
			ang = 0;
			// Takes the first degree whose tangent reaches the ratio, so angles round up: dx=10,
			// dy=10 gives 1024, matched at 45 because tanTable[44] is 987. The MAX_VALUE entry at
			// 90 stops the search by then.
			for (int i = 0; i <= 90; i++) {
				if (tanTable[i] >= tan) {
					ang = i;
					break;
				}
			}

			// Corrects the found angle to the right angle
			if (dy >= 0 && dx < 0) {
				ang = 180 - ang;
			}

			if (dy < 0 && dx < 0) {
				ang = 180 + ang;
			}

			if (dy < 0 && dx >= 0) {
				ang = 360 - ang;
			}
		} else {

			// Corrects the angle if dx is 0
			if (dy > 0) {
				ang = 90;
			} else {
				ang = 270;
			}
		}

		return ang;
	}

	/**
	 * Normalizes an angle which is not in range of 0 to 359.
	 *
	 * @return The angle normalized in range 0-359
	 * @param an an integer degree
	 */
	public static final int normalizeAngle(int an) {
		// Only one correction is applied per side, so only inputs from -360 to 719 end in 0 to
		// 359; 725 returns 365.
		if (an >= 360) {
			an -= 360;
		}
		if (an < 0) {
			an += 360;
		}
		return an;
	}

	public static int distance(final int x1, final int y1, final int x2, final int y2) {
		int i = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
		// A zero gap returns 0, and so does a sum that overflows to a negative value.
		if (i <= 0) {
			return 0;
		}
		// Integer square root by Newton's iteration
		int r = (i + 1) / 2;
		int d;
		do {
			d = r;
			r = (r + i / r) / 2;
		} while (Math.abs(d - r) > 1);
		return r;
	}

	public static boolean isNear(final Unit combi, final Unit combi2) {
		// Units count as near when both axis gaps are strictly under half the view size plus 100.
		return Math.abs(combi.idX - combi2.idX) < 100 + (GameState.viewSize / 2)
		        && Math.abs(combi.idY - combi2.idY) < 100	+ (GameState.viewSize / 2);
	}

	public static void sortPoints(final Vector points) {
		// Sorts ascending by sortKey in place; an empty or single-element vector returns at once,
		// because right - left <= 0.
		quickSort(points, 0, points.size() - 1);
	}

	private static void quickSort(final Vector points, final int left, final int right) {
		if (right - left <= 0) {
			return;
		}
		// An exception anywhere in this range ends its sort silently, leaving the vector only
		// partly ordered.
		try {
			// partition around the last element, then sort both sides
			final Unit pivot = (Unit) points.elementAt(right);
			final int partition = partition(points, left, right, pivot.sortKey());
			quickSort(points, left, partition - 1);
			quickSort(points, partition + 1, right);
		} catch (final Exception e) {
		}
	}

	private static int partition(final Vector points, final int left, final int right, final int _key)
	{
		// i scans up to a key at least the pivot's and stops at right at the latest, since the
		// pivot sits there; j scans down to a key no greater than it. When they cross, the pivot
		// is swapped to i, which is returned as its final position.
		int i = left - 1;
		int j = right;
		try
		{
			while (true)
			{
				while (((Unit) points.elementAt(++i)).sortKey() < _key) {
				}
				while (j > 0) {
					if (((Unit) points.elementAt(--j)).sortKey() > _key) {
					}
					else
					{
						break;
					}
				}

				if (i >= j)
				{
					swap(points, i, right);
					break;
				}
				else
				{
					swap(points, i, j);
				}
			}
		} catch (final Exception e) {
		}
		return i;
	}

	private static void swap(final Vector points, final int left, final int right) {
		final Object temp = points.elementAt(right);
		// Elements with equal keys are left in place, so a swap between equal keys does nothing.
		if (((Unit) points.elementAt(right)).sortKey() != ((Unit) points
		        .elementAt(left)).sortKey()) {
			points.setElementAt(points.elementAt(left), right);
			points.setElementAt(temp, left);
		}
	}

	public static int abs(final int num) {
		// Integer.MIN_VALUE has no positive counterpart and comes back unchanged.
		return num > 0 ? num : -num;
	}

	/**
	 * @return 0 or 1 when the target lies mostly along y, 2 or 3 when mostly along x
	 */
	public static short directionOf(final Unit combi, final Unit target) {
		try {
			// Ties between the axis gaps fall through to the x branch. 0 means the target has a
			// larger idY, 1 a smaller or equal idY, 2 a smaller idX and 3 a larger or equal idX.
			if (abs(combi.idX - target.idX) >= abs(combi.idY - target.idY)) {
			} else {
				if (target.idY > combi.idY) {
					return 0;
				} else {
					return 1;
				}
			}

			if (target.idX < combi.idX) {
				return 2;
			} else {
				return 3;
			}
		} catch (final Exception e) {
			// Any exception, such as one from a null unit, yields 0.
			return 0;
		}
	}

	public static void clears() {
	}

	public static String[] split(String src, final String delimit) {

		int ins_idx;
		int next_idx;
		final Vector V = new Vector();

		next_idx = src.indexOf(delimit);

		// Each delimiter closes one piece and the rest of src after it is kept; adjacent
		// delimiters give empty pieces, e.g. split("a,,b,", ",") gives a, empty, b, empty.
		while (next_idx >= 0) {
			V.addElement(src.substring(0, next_idx));
			ins_idx = next_idx;
			next_idx = ins_idx + delimit.length();
			src = src.substring(next_idx);
			next_idx = src.indexOf(delimit);
		}
		// last element
		V.addElement(src.substring(0));

		// There is always at least one element, which is the whole string when no delimiter
		// occurs.
		final String[] result = new String[V.size()];
		if (V.size() > 0)
		{
			for (int j = 0; j < V.size(); j++)
			{
				result[j] = (String) V.elementAt(j);
			}
			return result;
		} else {
			return result;
		}
	}

	public static int angleOf(final int ax, final int ay, final int x, final int y) {
		// Both x values are passed before both y values in the GameAssets call.
		return GameAssets.angleOf(ax, x, ay, y);
	}
	private static int mapSmallIndex(final int level) {
		int mapped;
		switch (level) {
			case 1:
				mapped = 0x0001;
				break;
			case 2:
				mapped = 0x0002;
				break;
			case 3:
				mapped = 0x0003;
				break;
			case 4:
				mapped = 0x0004;
				break;
			case 5:
				mapped = 0x0005;
				break;
			default:
				mapped = 0;
				break;
		}
		return mapped;
	}

	static {
		Static.regClass(34);
		cinitclone();
	}

	private static String[] stringPool;
	private static void decodeStrings(String s, int extra, String[] dest, int offset) {
		char[] c = s.toCharArray();
		for (int i = 0; i < c.length; i++) {
			int key;
			switch (i % 7) {
				case 0:
					key = 59864;
					break;
				case 1:
					key = 9949;
					break;
				case 2:
					key = 56607;
					break;
				case 3:
					key = 42100;
					break;
				case 4:
					key = 51383;
					break;
				case 5:
					key = 21551;
					break;
				default:
					key = 25216;
					break;
			}
			c[i] ^= extra ^ key;
		}
		// each entry is a length char followed by that many chars
		int i = 0;
		while (i < c.length) {
			char m = c[i];
			i++;
			dest[offset] = new String(c, i, m).intern();
			i += m;
			offset++;
		}
	}
}
