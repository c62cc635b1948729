/*
 * A projectile effect that moves 10 units per update toward a sprite's idX/idY, leaving a trail
 * effect, and starts exploding once it is within 10 units. The explosion runs only on even tick
 * counts and scatters five effects around the target each time. The shot removes itself from the
 * front list after its fourth burst, and paint draws nothing because all visuals go through the
 * effect list.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class TrackingShot extends SpriteAnimation3 {

	private Sprite target28;
	private boolean exploding = false;
	private boolean highlight;
	private int timer = 0;

	public TrackingShot(Sprite p, int posX, int posY, boolean hightlight)
	{
		this.posX = posX;
		this.posY = posY;
		this.target28 = p;
		this.highlight = hightlight;
	}

	public void update()
	{
		if (exploding)
		{
			if (Game.tickCount % 2 != 0)
			{
				return;
			}
			for (int i = 0; i < 5; i++)
			{
				// The offsets spread roughly 20 pixels either side in x and 10 in y.
				byte dx = (byte) (20 - GameAssets.randomInt(40));
				byte dy = (byte) (10 - GameAssets.randomInt(20));
				EffectList.addToFront(target28.idX + dx, target28.idY + dy, 35);
			}
			if (++timer > 3)
			{
				EffectList.frontList.removeElement(this);
			}
			return;
		}
		int angl = GeometryUtil.angleOf(target28.idX - posX, -(target28.idY - posY));
		int xx = 10 * GeometryUtil.cos(angl) >> 10;
		int yy = -(10 * GeometryUtil.sin(angl)) >> 10;
		posX = posX + xx;
		posY = posY + yy;
		// When highlight is set the trail uses effect 35, the same one the explosion uses, instead
		// of 4.
		EffectList.addToFront(posX, posY, highlight ? 35 : 4);
		if (GeometryUtil.distance(posX, posY, target28.idX, target28.idY) <= 10)
		{
			exploding = true;
		}
	}

	public void paint(Graphics g)
	{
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

}
