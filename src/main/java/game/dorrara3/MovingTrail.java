/*
 * Sprite that moves step by step along a straight line to a target point. The constructor
 * precomputes evenly spaced waypoints. update waits out a ten-tick delay, moves one waypoint per
 * tick, then snaps to the target and sets finished. draw blits the current animation phase at the
 * current waypoint.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class MovingTrail extends AnimatedSprite4
{

	public MovingTrail(int i, int j, int k, int l)
	{
		targetX = k;
		targetY = l;
		index = 0;
		x = i;
		y = j;
		deltaX = targetX - x;
		deltaY = targetY - y;
		GameMath.atan2(deltaX, deltaY);
		// This gives one waypoint per 20 units of Manhattan distance, with at least 2. From (0,0)
		// to (30,40) that is 70/20 = 3 points, at x 0, 10 and 20.
		int count = (Math.abs(deltaX) + Math.abs(deltaY)) / 20;
		if(count < 2)
		{
			count = 2;
		}
		pointsX = new int[count];
		pointsY = new int[count];
		for(int i1 = 0; i1 < count; i1++)
		{
			// Integer division rounds down, and the last point falls short of the target; update
			// later overwrites it with the exact target.
			pointsX[i1] = x + (deltaX * i1) / count;
			pointsY[i1] = y + (deltaY * i1) / count;
		}

		delay18 = 10;
	}

	public final void draw(Graphics g)
	{
		if(GameAssets.getCachedImage(10) != null)
		{
			// The source row is phase times the frame height, so the three phases read stacked
			// frames of image 10. Anchor 3 centres the frame on the waypoint.
			g.drawRegion(GameAssets.getCachedImage(10), 0, phase * AnimatedSprite7.frameTable[1][10], AnimatedSprite7.frameTable[0][10], AnimatedSprite7.frameTable[1][10], 0, pointsX[index], pointsY[index], 3);
		}
	}

	public final void update()
	{
		// The counter stops at -1, so movement starts on the eleventh update after construction.
		delay18 = delay18 < 0 ? delay18 : delay18 - 1;
		phase++;
		if(phase >= 3)
		{
			phase = 0;
		}
		if(delay18 >= 0)
		{
			return;
		}
		if(index < pointsX.length)
		{
			index += 1;
		}
		// The index is clamped to the last waypoint, so draw stays in bounds after the trail
		// finishes.
		if(index >= pointsX.length)
		{
			index = pointsX.length - 1;
			pointsX[index] = targetX;
			pointsY[index] = targetY;
			finished = true;
		}
	}

	private int targetX;
	private int targetY = 0;
	private int index;
	private int pointsX[];
	private int pointsY[];
	private int deltaX;
	private int deltaY;
	private int delay18;
	private byte phase;

	private static int selectCode(int i)
	{
		switch(i)
		{
		default:
			return 0;

		case 1:
			return 1;

		case 2:
			return 2;

		case 3:
			return 3;

		case 4:
			return 4;

		case 5:
			return 5;
		}
	}
}
