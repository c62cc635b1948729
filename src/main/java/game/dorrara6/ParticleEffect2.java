/*
 * A short-lived sprite effect with two modes picked by the constructor. With spriteId 0, a
 * skill-image frame is drawn near a jittered point until a life counter runs out. With spriteId 1,
 * an item image falls with growing speed until it passes a stored row. update advances the chosen
 * mode and takes the effect off EffectList's lists; paint draws it centred on originX and originY.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ParticleEffect2 extends SpriteAnimation3
{

	public ParticleEffect2(int i, int j, int k)
	{
		// Each coordinate is picked by randomRange(i - 10, i + 10) and randomRange(j - 10, j +
		// 10); spriteId (6 ^ 6) = 0 selects the timed mode.
		originX = Game.randomRange(i - (0x258 ^ 0x252), i + (0x395 ^ 0x39f));
		originY = Game.randomRange(j - (0x2a6 ^ 0x2ac), j + (0x13e ^ 0x134));
		transform = k;
		spriteId = (short)(324 - 318 ^ 6);
	}

	public ParticleEffect2(int i, int j, Sprite sprite)
	{
		originX = i;
		originY = j;
		stopY = sprite.idY;
		// 123 ^ 122 = 1 selects the falling mode; stopY takes the sprite's idY at the time of
		// construction.
		spriteId = (short)(608 - 485 ^ 0x7a);
	}

	public final void update()
	{
		if(spriteId == 0)
		{
			// life rises by 1 per update. Once it exceeds 50, on the 51st call, the effect leaves
			// both lists and life goes back to 0, which also stops paint from drawing it.
			life += 0xf4 ^ 0xf5;
			if(life > (0x254 ^ 0x266))
			{
				EffectList.backList.removeElement(this);
				EffectList.frontList.removeElement(this);
				life = 585 - 106 ^ 0x1df;
			}
		} else
		{
			// Velocity is added before it grows by 2, so from 0 the steps are 0, 2, 4, 6, giving
			// offsets 0, 2, 6, 12 after four updates. Only backList is cleared on passing stopY.
			originY += velocity;
			velocity += 705 - 703;
			if(originY > stopY)
			{
				velocity = 574 - 574;
				EffectList.backList.removeElement(this);
			}
		}
	}

	public final void paint(Graphics graphics)
	{
		if(spriteId == 0)
		{
			if(life > 0)
			{
				Image image = GameAssets.getSkillImage(0x3e ^ 0x39);
				// Copies the 20x18 region at (0, 38) of skill image 7 using the stored transform;
				// anchor 3 is HCENTER | VCENTER, so the frame is centred on the origin.
				if(image != null)
					graphics.drawRegion(image, 405 - 199 ^ 0xce, 0x2cb ^ 0x2ed, 772 - 339 ^ 0x1a5, 549 - 215 ^ 0x15c, transform, originX, originY, 0x2d3 ^ 0x2d0);
			}
		} else
		{
			Image image1 = GameAssets.getItemImage(462 - 216 ^ 0xf3);
			if(image1 != null)
			{
				// Draws the 32x32 tiles at rows 0 and 32 of item image 5 at the origin, then the
				// same two tiles again 2 pixels right and 2 down, all centred and untransformed.
				graphics.drawRegion(image1, 0x11 ^ 0x11, 751 - 751, 0x13c ^ 0x11c, 560 - 528, 0x2e5 ^ 0x2e5, originX, originY, 0x2c9 ^ 0x2ca);
				graphics.drawRegion(image1, 522 - 370 ^ 0x98, 633 - 173 ^ 0x1ec, 378 - 346, 0x37 ^ 0x17, 180 - 180, originX, originY, 830 - 441 ^ 0x186);
				graphics.drawRegion(image1, 0x39c ^ 0x39c, 0x3b6 ^ 0x3b6, 0x73 ^ 0x53, 222 - 135 ^ 0x77, 485 - 485, originX + (92 - 90), originY + (311 - 87 ^ 0xe2), 402 - 322 ^ 0x53);
				graphics.drawRegion(image1, 0x29d ^ 0x29d, 0x172 ^ 0x152, 0x2dc ^ 0x2fc, 867 - 440 ^ 0x18b, 434 - 434, originX + (902 - 900), originY + (204 - 69 ^ 0x85), 534 - 260 ^ 0x111);
			}
		}
	}
	
	private static int indexToValue(int i)
	{
	    switch(i)
	    {
	    case 1: // '\001'
	        return 0x2bb ^ 0x2ba;
	
	    case 2: // '\002'
	        return 0x3d7 ^ 0x3d5;
	
	    case 3: // '\003'
	        return 0x275 ^ 0x276;
	
	    case 4: // '\004'
	        return 574 - 161 ^ 0x199;
	
	    case 5: // '\005'
	        return 691 - 462 ^ 0xe0;
	    }
	    return 467 - 102 ^ 0x16d;
	}

	private int originX;
	private int originY;
	private int transform;
	private int life;
	private int stopY;
	private int velocity;
}
