/*
 * Drives a spark that falls and then bursts. The constructor sets life to 120 and adds a trail
 * sprite to the front list. After 10 ticks of startDelay, run5 lowers life by a growing step, and
 * render draws the falling frame that many pixels above posY. When life drops below 0 it is set to
 * 0 and the sprite moves from the back list to the front list. From then on, every odd tick spawns
 * a ring of ten particles, and the ring widens each time until the sprite removes itself. Both
 * images are static and loaded once by cinitclone.
 */
package dorrara;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Static;

public final class SparkSprite extends AnimatedSprite5
{
	private static SpriteFrames fallFrames;
	private static Image flameImage;
	/**
	 * Height above posY while falling; zero marks the burst stage that run5 and render switch on.
	 */
	private int life;
	private byte frame;
	/**
	 * The fall step grows by 5 on each use: life goes 120, 115, 105, 90, 70, 45, 15, then -20,
	 * which is clamped to 0, so the fall takes eight ticks.
	 */
	private byte fade;
	private byte startDelay;
	/**
	 * Ring radius in the burst stage; the first ring uses 0, so all ten particles start at the
	 * centre.
	 */
	private byte phase;

	static
	{
		Static.regClass(242);
		cinitclone();
	}

	public SparkSprite(int posX, int posY)
	{
		this.life = 120;
		this.frame = 0;
		this.fade = 5;
		this.startDelay = 10;
		this.posX = posX;
		this.posY = posY;
		AnimatedSprite5 trail;
		(trail = new AnimatedSprite5(posX, posY, 34)).delay = 3;
		SpriteList.front.addElement(trail);
	}

	public final void run5()
	{
		if (this.startDelay > 0)
		{
			--this.startDelay;
		}

		if (this.startDelay <= 0 && this.life > 0)
		{
			this.life -= this.fade;
			this.fade += 5;
			if (this.life < 0)
			{
				this.life = 0;
				SpriteList.back.removeElement(this);
				SpriteList.front.addElement(this);
			}
		}

		// after landing, spawn a ring of particles every other tick
		if (this.life == 0 && Game.tick % 2 == 1)
		{
			for (int i = 0; i < 10; ++i)
			{
				// i*36 runs from 0 to 324 in ten equal steps across a 360 range; the product is
				// shifted right by 10, which divides it by 1024.
				int offsetX = this.phase * GeometryUtils.cos(i * 36) >> 10;
				int rise;
				// offsetY is rise plus twice the negated rise/3, which is about a third of rise,
				// so the ring is squashed vertically. For example, rise 30 gives 30 + (-10 << 1) =
				// 10.
				int offsetY = (rise = -(this.phase * GeometryUtils.sin(i * 36)) >> 10) + (-(rise / 3) << 1);
				SpriteList.spawnFront(this.posX + offsetX, this.posY + offsetY - 10, 15);
			}

			// Rings are drawn with phase 0, 10 and 20; at 30 the sprite removes itself from the
			// front list.
			this.phase += 10;
			if (this.phase == 30)
			{
				SpriteList.front.removeElement(this);
			}

		}
	}

	public final void render(Graphics g)
	{
		if (this.life > 0)
		{
			// frame/3 over frame 0 to 5 gives fall frames 0,0,0,1,1,1. Anchor 33 is
			// Graphics.HCENTER | Graphics.BOTTOM.
			fallFrames.drawFrame(this.frame / 3, this.posX, this.posY - this.life, 0, 33, g);
		}
		else
		{
			g.drawImage(flameImage, this.posX, this.posY, 33);
		}

		// frame advances once per render call, so the animation speed follows the draw rate, not
		// the run5 tick.
		++this.frame;
		if (this.frame >= 6)
		{
			this.frame = 0;
		}

	}

	private static String[] strings;

	public static void cinitclone()
	{
		strings = new String[ 2 ];
		decodeStrings("", 30261, strings, 0);
		"".toCharArray()[18] ^= 8339;
		int marker = 15071 << 16 | 28627;
		try
		{
				fallFrames = new SpriteFrames(Image.createImage(strings[0]), 12, 39);
				flameImage = Image.createImage(strings[1]);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public static void clears()
	{
	}

	        private static int mapPhaseCode(final int code) {
                switch (code) {
                    case 1: return 1;
                    case 2: return 2;
                    case 3: return 3;
                    case 4: return 4;
                    case 5: return 5;
                    default: return 0;
                }
        }

	        /**
	         * Applies the same position-modulo-7 XOR with salt, then splits the result into
	         * length-prefixed interned strings, stored from target[index] upward.
	         */
	        private static void decodeStrings(String data, int salt, String[] target, int index) {
                char[] chars = data.toCharArray();
                for (int i = 0 ; i < chars.length ; i++) {
                    int mask;
                    switch (i % 7) {
                        case 0: mask = 39112; break;
                        case 1: mask = 28530; break;
                        case 2: mask = 7869; break;
                        case 3: mask = 22032; break;
                        case 4: mask = 10418; break;
                        case 5: mask = 64289; break;
                        default: mask = 58713; break;
                    }
                    chars[i] ^= mask ^ salt;
                }
                for (int p = 0 ; p < chars.length; index++) {
                    final int len = chars[p];
                    target[index] = new String(chars, p+1, len).intern();
                    p += len + 1;
                }
        }

}
