/*
 * Effect that flies toward a sprite at a fixed 10 pixels per update, leaving trail marks in the
 * front list. Once it reaches the sprite it sprays five sparks around it on every even tick, and
 * after four such bursts it removes itself from frontList. render draws nothing, so all visuals
 * come from the marks it adds.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class TrackingParticle extends AnimEffect
{

	private Sprite target5;
	private boolean active = false, bright;
	private int age = 0;

	public TrackingParticle(Sprite target5, int x, int y, boolean bright)
	{
		posX = x;
		posY = y;
		this.target5 = target5;
		this.bright = bright;
	}

	public final void update()
	{
		if (!active)
		{
			// The sprite's position is read again on each update, so the particle follows a moving
			// target.
			int angle = MathUtil.atan2Degrees(target5.idX - posX, -(target5.idY - posY));
			int distX = 10 * MathUtil.cos(angle) >> 10;
			int distY = -(10 * MathUtil.sin(angle)) >> 10;
			posX += distX;
			posY += distY;
			EffectList.addFront(posX, posY, bright ? 35 : 4);
			// The threshold matches the 10-pixel step, so a particle within one step counts as
			// arrived.
			if (MathUtil.distance(posX, posY, target5.idX, target5.idY) <= 10)
			{
				active = 0 == 0;
			}
		}
		else
		{
			if (Game.tick % 2 == 0)
			{
				for (int i = 0; i < 5; i++)
				{
					// The offsets spread the sparks in a box about 40 pixels wide and 20 pixels
					// tall around the sprite.
					byte x = (byte) ((20 - GameAssets.randomBelow(40)));
					byte y = (byte) ((10 - GameAssets.randomBelow(20)));
					EffectList.addFront(target5.idX + x, target5.idY + y, 35);
				}
				age += 1;
				// 72 - 69 is 3, so removal happens on the fourth burst, when age reaches 4.
				if (age > 72 - 69)
				{
					EffectList.frontList.removeElement(this);
				}
				return;
			}
		}
	}

    public final void render(Graphics g) {
    }
    private static int lookupValue(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
