/*
 * A homing projectile sprite that starts at an offset from a target SpriteObject and moves toward
 * it, re-aiming each step. run5 is called once per step. It moves the sprite, drops a trail effect
 * and, when its box meets the target's box, spawns a hit effect and removes itself from
 * SpriteList.back. It then stops the target and shows a text built from the target's displayValue.
 * render draws one of two icon regions at the current position, using frame as the drawRegion
 * transform.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class Projectile3 extends AnimatedSprite5 
{

	public Projectile3(SpriteObject spriteobject, int i, int j, int k) 
	{
		owner = spriteobject;
		kind = i;
		// kind picks the side the shot starts from, and variant 0 or non-zero picks a near or far
		// offset. For example, kind 0 with variant 0 and the owner at (500, 400) starts at (400,
		// 300) aiming at x 500.
		if (i == 0) 
		{
			posX = spriteobject.idX - (j == 0 ? 100 : 20);
			posY = (spriteobject.idY - 100) - (j == 0 ? 0 : 100);
			targetX = spriteobject.idX + (j == 0 ? 0 : -20);
		}
		else if (i == 1) 
		{
			posX = spriteobject.idX + (j == 0 ? 100 : -10);
			posY = (spriteobject.idY - 100) - (j == 0 ? 0 : 100);
			targetX = spriteobject.idX + (j == 0 ? 0 : -10);
		} 
		else if (i == 2) 
		{
			posX = spriteobject.idX + (j == 0 ? 100 : 10);
			posY = spriteobject.idY + (j == 0 ? 100 : -200);
			targetX = spriteobject.idX + (j == 0 ? 0 : 10);
		} 
		else 
		{
			posX = spriteobject.idX - (j == 0 ? 100 : 20);
			posY = spriteobject.idY + (j == 0 ? 100 : -200);
			targetX = spriteobject.idX + (j == 0 ? 0 : 20);
		}
		targetY = spriteobject.idY;
		variant = j;
		// run5 recomputes angle and velocity before it moves, so these first values are
		// overwritten on the first step.
		angle = GeometryUtils.angleOf(posX - spriteobject.idX, spriteobject.idY - (spriteobject.spriteHeight >> 1) - posY);
		speed = k;
		// The >>10 divides the product by 1024, which treats cos and sin as fixed-point values
		// where 1024 stands for one.
		velocityX = (k * GeometryUtils.cos(angle)) >> 10;
		velocityY = (k * GeometryUtils.sin(angle)) >> 10;
		// The owner's sprite height sets both the size of the hit box around the target and how
		// far above the target's feet the shot aims.
		range = spriteobject.spriteHeight;
	}

	public final void run5() 
	{
		// While there is an owner, the target follows it each step with a small offset per kind
		// and variant. With no owner, the last target stays fixed.
		if (owner != null) 
		{
			if (kind == 0) 
			{
				targetX = owner.idX + (variant == 0 ? -4 : -20);
				targetY = owner.idY;
			} 
			else if (kind == 1) 
			{
				targetX = owner.idX + (variant == 0 ? 8 : -10);
				targetY = owner.idY;
			} 
			else if (kind == 2) 
			{
				targetX = owner.idX + (variant == 0 ? 4 : 10);
				targetY = owner.idY;
			} 
			else 
			{
				targetX = owner.idX + (variant == 0 ? -8 : 20);
				targetY = owner.idY;
			}
		}
		deltaX = targetX - posX;
		// The shot aims at the target's vertical middle (targetY minus half of range), not at its
		// base.
		deltaY = (targetY - (range >> 1)) - posY;
		angle = GeometryUtils.angleOf(deltaX, deltaY);
		velocityX = (speed * GeometryUtils.cos(angle)) >> 10;
		velocityY = (speed * GeometryUtils.sin(angle)) >> 10;
		posX += velocityX;
		posY += velocityY;

		// A trail effect is added at the new position on every step. Effect id 32 is used for
		// variant 0 and 29 otherwise.
		SpriteList.spawnFront(posX, posY,
				variant == 0 ? 32 : 29);

		// The shot's 40 by 40 box around its position is tested against a range by range box
		// centred on the target point.
		if (GameResources.rectsOverlap(posX - 20, posX + 20, targetX - range / 2, targetX + range / 2, posY - 20, posY + 20, targetY - range / 2, targetY + range / 2)) 
		{
			SpriteList.spawnBack(targetX, targetY - 10,
					variant == 0 ? 38 : 30);
			SpriteList.back.removeElement(this);
			if (owner != null) 
			{
				// displayValue is read before stopMoving is called on the owner, and that read
				// value is what the text shows.
				int i = owner.displayValue;
				owner.stopMoving();
				Game.display.showText((new StringBuffer(strings[0])).append(i).toString(), 0, owner.idX, (owner.idY + owner.heightOffset) - 15, 1, -2);
			}
		}
		// For variant 0 the frame holds a drawRegion transform per kind: 0 is none, 2 is mirror, 1
		// is mirror plus 180 degrees and 7 is mirror plus 90 degrees. Kind 2, and any kind outside
		// 0 to 3, gets 7. Variant 1 keeps frame at 0.
		if (variant != 1) 
		{
			if (kind == 0)
				frame = 0;
			else if (kind == 1)
				frame = 2;
			else if (kind == 3)
				frame = 1;
			else
				frame = 7;
		}
	}

	public final void render(Graphics graphics) 
	{
		// Both branches draw centred on the position, because anchor 3 is HCENTER with VCENTER.
		// Variant 1 draws a 24 by 24 region rotated 90 degrees (transform 5). Nothing is drawn
		// while the image is not yet available.
		if (variant == 1) 
		{
			if (GameResources.getImageById(4) != null)
				graphics.drawRegion(GameResources.getImageById(4), 0, 0, 24, 24, 5, posX, posY, 3);
		} 
		else if (GameResources.getIconImage(31) != null) 
		{
			graphics.drawRegion(GameResources.getIconImage(31), 0, 0, 20, 20, frame, posX, posY, 3);
		}
	}

	private int targetX;
	private int targetY;
	private int speed;
	private int velocityX;
	private int velocityY;
	private int angle;
	private int kind;
	private int variant;
	private SpriteObject owner;
	private int deltaX;
	private int deltaY;
	private int range;
	private int frame;
	/**
	 * Holds the one text that run5 uses as the prefix of the hit message.
	 */
	private static String strings[];

	/**
	 * Returns 1 to 5 unchanged and 0 for any other input.
	 */
	private static int mapCode(int i) {
		int j = 0;
		switch (i) 
		{
		    case 0: // '\0'
		    default:
			    return j;
	
		    case 1: // '\001'
			    return 1;
	
		    case 2: // '\002'
			    return 2;
	
		    case 3: // '\003'
			    return 3;
	
		    case 4: // '\004'
			    return 4;
	
		    case 5: // '\005'
			    return 5;
		}
	}

	// XOR-decodes length-prefixed strings into the array, starting at index j
	private static void decodeStrings(String s, int i, String strings[], int j) {
		char ac[] = s.toCharArray();
		// The XOR key cycles every seven characters, and each of its values is also XORed with i.
		for (int k = 0; k < ac.length; k++) {
			char c = ac[k];
			switch (k % 7) {
			    case 0: // '\0'
				    c ^= 0x5c29 ^ i;
				    break;
	
			    case 1: // '\001'
				    c ^= 0x15d6 ^ i;
				    break;
	
			    case 2: // '\002'
				    c ^= 0xd679 ^ i;
				    break;
	
			    case 3: // '\003'
				    c ^= 0x8933 ^ i;
				    break;
	
			    case 4: // '\004'
				    c ^= 0x3d68 ^ i;
				    break;
	
			    case 5: // '\005'
				    c ^= 0x36b2 ^ i;
				    break;
	
			    case 6: // '\006'
				    c ^= 0x9e73 ^ i;
				    break;
			}
			ac[k] = c;
		}

		// Each record is one character giving a length, followed by that many characters. The
		// records fill consecutive slots from j onward.
		for (int l = 0; l < ac.length;) 
		{
			int i1 = ac[l++];
			strings[j++] = (new String(ac, l, i1)).intern();
			l += i1;
		}

	}

	public static void cinitclone() 
	{
		strings = new String[1];
		decodeStrings("", 0xcde1, strings, 0);
		"".toCharArray()[8] ^= 0x7020;
		int i = 0x26845dbc;
	}

	public static void clears() 
	{}

	static {
		// Class loading registers id 90 with Static and then fills the strings array.
		Static.regClass(90);
		cinitclone();
	}
}
