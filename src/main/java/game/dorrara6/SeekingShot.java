/*
 * A sprite effect that starts 100 pixels left of and 200 above a point, then homes back to that
 * point. Its speed grows by one on each update, and it leaves a trail in the back effect list. On
 * arrival it can show a floating text made of a prefix and its value. It then removes itself from
 * the back list and adds a DialogItem at the start point to the front list. Paint alternates
 * between two 20-pixel frames.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

public final class SeekingShot extends SpriteAnimation3 {

	private int startX;
	private int startY;
	private int speed;
	private int value;
	private byte frame46;
	private static String str[];

	static 
	{
		Static.regClass(229);
		cinitclone();
	}

	public SeekingShot(int fromX, int fromY, int heal)
	{
		startX = fromX;
		startY = fromY;
		// Example: fromX 300 and fromY 400 put the shot at (200, 200), so it travels down and to
		// the right back to its start.
		posX = fromX - 100;
		posY = fromY - 200;
		speed = 1;
		value = heal;
	}

	public void update()
	{
		int xx;
		int yy;
		speed = speed + 1;
		EffectList.addToBack(posX, posY, 32);
		// The y difference is negated to get an upward-positive angle, and the sin term below is
		// negated again to turn the result back into a screen-y step.
		int angl = GeometryUtil.angleOf(startX - posX, -(startY - posY));
		// The >> 10 divides by 1024, treating cos and sin as fixed-point; at speed 5 heading
		// straight right, xx is 5 and yy is 0.
		xx = speed * GeometryUtil.cos(angl) >> 10;
		yy = -(speed * GeometryUtil.sin(angl)) >> 10;
		posX = posX + xx;
		posY = posY + yy;
		// The arrival tolerance grows with speed, matching the distance of one step.
		if (GeometryUtil.distance(posX, posY, startX, startY) <= speed)
		{
			// The value 2000000 suppresses the text, so a caller can get the arrival effect
			// without a number.
			if (value != 2000000)
			{
				Game.display.addText((new StringBuffer(str[0])).append(value).toString(), 0, posX, posY - 15, 1, -2);
			}
			EffectList.backList.removeElement(this);
			DialogItem dialogItem = new DialogItem(startX, startY, 28, 3, 32, 31, false, false);
			EffectList.frontList.addElement(dialogItem);
		}
	}

	public void paint(Graphics g)
	{
		GameAssets.drawRegionSafe(g, 31, 0, frame46 / 3 * 20, 20, 20, posX, posY, 3);
		// frame46 runs from 0 to 5, so frame46 / 3 picks source x 0 or 20, and each frame is held
		// for three paints.
		frame46 = (byte) (frame46 + 1);
		if (frame46 >= 6)
		{
			frame46 = (byte) 0;
		}
	}

	private static int boundedIndex(int k)
	{
		switch(k)
		{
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
		return 0;
	}

	// XOR-decodes the packed table; each entry is prefixed by its length
	private static void decode(String s, int i, String as[], int j)
	{
		char ac[] = s.toCharArray();
		for(int k = 0; k < ac.length; k++)
		{
			int mask;
			switch(k % 7)
			{
			case 0:
				mask = 36375;
				break;

			case 1:
				mask = 40965;
				break;

			case 2:
				mask = 24392;
				break;

			case 3:
				mask = 28226;
				break;

			case 4:
				mask = 32011;
				break;

			case 5:
				mask = 9735;
				break;

			default:
				mask = 7939;
				break;
			}
			ac[k] ^= i ^ mask;
		}

		int l = 0;
		for(int i1 = j; l < ac.length; i1++)
		{
			char c = ac[l++];
			as[i1] = (new String(ac, l, c)).intern();
			l += c;
		}

	}

	public static void cinitclone()
	{
		str = new String[1];
		decode("", 27590, str, 0);
		char ac[] = "".toCharArray();
		ac[12] ^= 10137;
		int packed = (31608 << 16) | 27710;
	}

	public static void clears()
	{
	}
}
