/*
 * Sprite that travels a straight line from its start to a target through evenly spaced points,
 * leaving two effect sprites at each point it reaches. The constructor precomputes the points, and
 * each update advances one point. On the last point it snaps to the exact target and marks itself
 * finished. If a target is set and its damage is nonzero and not 2000000, it also floats that
 * damage as text near the target.
 */
package game.dorrara7;

import h.Static;

public final class PathSegment extends AnimatedSprite3
{
	private int[] pointsX;
	private int[] pointsY;
	private int deltaX;
	private int deltaY;
	private int step;
	private int targetX;
	private int targetY;
	/**
	 * May be null, in which case no damage text is shown.
	 */
	private Sprite target32 = null;
	private static String[] strings;

	static 
	{
		Static.regClass(106);
		cinitclone();
	}

	public PathSegment(int _idX, int _idY, int _targetX, int _targetY, Sprite _target32)
	{
		target32 = _target32;
		super.idX = _idX;
		super.idY = _idY;
		targetX = _targetX;
		targetY = _targetY;
		deltaX = targetX - super.idX;
		deltaY = targetY - super.idY;
		GeometryUtil.atan2Deg(deltaX , deltaY);
		// one point roughly every 30 pixels, at least two
		int nCount = (Math.abs(deltaX) + Math.abs(deltaY)) / (54 - 24);
		if (nCount < 2)
		{
			nCount = 2;
		}
		pointsX = new int[nCount];
		pointsY = new int[nCount];
		// Integer division spaces the points, so the last stored point falls short of the target:
		// a delta of (100, 0) gives 3 points at offsets 0, 33 and 66.
		for (int i = 0; i < nCount; i++)
		{
			pointsX[i] = super.idX + i * deltaX / nCount;
			pointsY[i] = super.idY + i * deltaY / nCount;
		}
	}

	/**
	 * Adds a new effect with the given id at x, y to the front effect list.
	 */
	private static void addEffect(int x, int y, int worldId)
	{
		EffectList.addFrontEffect(new AnimatedSprite3(x, y, worldId));
	}

	@Override
	public final void update()
	{
		// Point 0 is the start, so no effect is placed there.
		if (step >= 1)
		{
			addEffect(pointsX[step] + 3 , pointsY[step] + 15, 52);
			addEffect(pointsX[step], pointsY[step], 51);
		}
		if (step < pointsX.length)
		{
			step += 1;
		}
		// Past the end, the index is pinned to the last slot, and that slot is overwritten with
		// the exact target so the final effects land on it. Any later update runs this branch
		// again.
		if (step >= pointsX.length)
		{
			step = pointsX.length - 1;
			pointsX[step] = targetX;
			pointsY[step] = targetY;
			addEffect(pointsX[step] + 3 , pointsY[step] + 15, 52);
			addEffect(pointsX[step], pointsY[step], 51);
			super.finished = true;
			if(target32 != null && target32.damage != 0 && target32.damage != 2000000)
			{
				// The text sits 15 pixels above the target's bottom edge.
				GameState.display.addFloatingText(strings[0] + target32.damage, 0, target32.idX, target32.idY + target32.height - 15 , 1, -2);
			}
		}
	}

	/**
	 * Returns 1 to 5 unchanged and 0 for other values.
	 */
	private static int pathSwitchValue(int ini)
	{
		switch(ini)
		{
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}

	// Unmasks the packed table: each entry is a length char followed by that many chars
	private static void decodeStrings(String masked, int key, String[] dest, int destIndex)
	{
		char[] buffer = masked.toCharArray();
		for (int i = 0; i < buffer.length; i++)
		{
			int mixed;
			switch (i % 7)
			{
				case 0: mixed = 51616; break;
				case 1: mixed = 19781; break;
				case 2: mixed = 62996; break;
				case 3: mixed = 7082; break;
				case 4: mixed = 19494; break;
				case 5: mixed = 65176; break;
				default: mixed = 57165; break;
			}
			buffer[i] = (char) (buffer[i] ^ (key ^ mixed));
		}
		int position = 0;
		int slot = destIndex;
		while (position < buffer.length)
		{
			int length = buffer[position++];
			dest[slot++] = new String(buffer, position, length).intern();
			position += length;
		}
	}

	public static void cinitclone()
	{
		strings = new String[1];
		decodeStrings("", 56110, strings, 0);
		"".toCharArray()[3] ^= 21031;
		int XorNot = 0x59092BA5;
	}

	public static void clears()
	{
	}
}
