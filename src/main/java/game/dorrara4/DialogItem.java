/*
 * Animates six particles around (posX, posY), with an optional glow. update advances each
 * particle's counter. When a counter reaches three times speed, the particle jumps to a new random
 * spot and its respawn count rises. After a fourth respawn, the effect removes itself from the
 * foreground or background list chosen by useAltList. draw picks each particle's sprite row from
 * its counter, and the glow frame from phase.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public class DialogItem extends Effect
{

	public DialogItem(int x, int y, int imageId, int speed, int width, int size, boolean showGlow, boolean useAltList)
	{
		phase = 0;
		this.showGlow = showGlow;
		this.width = width;
		this.size = size;
		this.speed = speed;
		this.imageId = imageId;
		posX = x;
		posY = y;
		xs = new short[6];
		ys = new short[6];
		alphas = new byte[6];
		frames = new byte[6];
		for(int i = 0; i < 6; i++)
		{
			// Initial x is posX - 20 plus a random offset, while respawns in update use posX - 15
			// plus a random offset.
			xs[i] = (short)(posX - 10 + Resources.nextRandom(20) - 10);
			ys[i] = (short)(posY + Resources.nextRandom(20));
			alphas[i] = (byte)Resources.nextRandom(6);
		}

		this.useAltList = useAltList;
	}

	public final void update()
	{
		for(int i = 0; i < xs.length; i++)
		{
			alphas[i]++;
			// With speed 2 the counter climbs until it reaches 6, then the particle respawns and
			// its counter is reset to a random start.
			if(alphas[i] >= speed * 3)
			{
				xs[i] = (short)(posX + Resources.nextRandom(30) - 15);
				ys[i] = (short)(posY + Resources.nextRandom(14) + 3);
				alphas[i] = (byte)Resources.nextRandom(6);
				frames[i]++;
				// Once any particle has respawned more than three times, the effect takes itself
				// out of its list.
				if(frames[i] > 3)
					if(!useAltList)
						EffectList.foreground.removeElement(this);
					else
						EffectList.background.removeElement(this);
			}
		}

		// phase cycles 0 to 5 and only drives the glow frame.
		phase++;
		if(phase >= 6)
			phase = 0;
	}

	public void draw(Graphics g)
	{
		for(int i = 0; i < 6; i++)
			Resources.drawImagePart(g, imageId, 0, (alphas[i] / 3) * size, width, size, xs[i], ys[i], 33);

		if(showGlow)
			Resources.drawImagePart(g, 13, 0, (phase / 2) * 38, 58, 38, posX, posY - 3, 3);
	}

	/**
	 * Returns i for 1 through 5 and 0 otherwise, e.g. caseValue(5) is 5 and caseValue(0) is 0.
	 */
	private static int caseValue(int i)
	{
		switch(i)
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
			default:
				return 0;
		}
	}

	private short xs[];
	private short ys[];
	private byte alphas[];
	private byte frames[];
	public int imageId;
	private int phase;
	private int speed;
	private int width;
	private int size;
	private boolean showGlow;
	private boolean useAltList;
}
