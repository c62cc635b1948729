/*
 * Implements a timed effect attached to a target SpriteObject, chosen by animId 0 to 5. The
 * constructor applies the effect: it shows the menu, starts a damage flash, builds a spark
 * palette, makes a recoloured copy of the target, or halves its energy. run5 runs once per tick;
 * it deals periodic damage for animId 1, and once duration seconds have passed it undoes the
 * constructor's change and removes itself from target.effects. render draws the flash, the sparks
 * or the recoloured copy. All timing uses whole seconds from currentTimeMillis()/1000.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Static;

public final class EffectSprite extends AnimatedSprite5
{
	private SpriteObject target;

	/**
	 * Second count at construction. run5 ends the effect once more than duration seconds have
	 * passed since then.
	 */
	private int		startTime;
	public int		duration;
	/**
	 * Second of the last damage tick, used only by animId 1.
	 */
	private int		lastTick;

	private Image	image;

	private int[]	palette;

	/**
	 * Energy before case 5 halved it; it is restored on expiry.
	 */
	private short	savedValue;

	private TimedAnimation	flash;

	private static String[] strings;
static { Static.regClass(52); cinitclone(); }


	public EffectSprite(short animId, int duration, SpriteObject target)
	{
		this.target = target;

		this.animId = animId;

		this.duration = duration;

		startTime = (int) (System.currentTimeMillis() / 1000L);

		switch (animId)
		{
			case 0:
			{
				// Case 0 shows the menu only when the target owns the current menu; otherwise the
				// effect drops itself from the target's effects.
				if (target.ownerId == Game.display.currentMenu.ownerId)
				{
					Game.display.menuVisible = (486 - 133 ^ 0x160) != 0;
				}
				else
				{
					target.effects.removeElement(this);
				}

				break;
			}

			case 1:
			{
				// Starting one second back makes the first damage land after one second instead of
				// the later two-second spacing.
				lastTick = (int) (System.currentTimeMillis() / 1000L) - (0x269 ^ 0x268);

				flash = new TimedAnimation(target.idX, target.idY - (338 - 321), 592 - 235 ^ 0x173);

				break;
			}

			case 2:
			{
				// Five-colour palette for the case 2 sparks.
				int[] colors = new int[558 - 285 ^ 0x114];

				colors[0x7a ^ 0x7a] = 7053952 - 840;
				colors[0x191 ^ 0x190] = 0x1cf ^ 0x72b5fe;
				colors[352 - 350] = 0x2ea ^ 0xf8f9e9;
				colors[649 - 646] = 8386763 - 703;
				colors[463 - 46 ^ 0x1a5] = 16453542 - 30 ^ 0x8b;

				palette = colors;

				break;
			}

			case 3:
			case 4:
			{
				Object placeholder = null;

				int[] colors;

				// animId 3 and animId 4 each use their own ten-colour ramp.
				if (animId == (0x17b ^ 0x178))
				{
					int[] table = new int[547 - 182 ^ 0x167];

					table[547 - 164 ^ 0x17f] = 221 - 459 ^ 0xed;
					table[105 - 104] = -2950169 - 94 ^ 0x173;
					table[403 - 401] = 0x162 ^ 0xffb5fe9d;
					table[0x203 ^ 0x200] = -5778150 - 800;
					table[0x106 ^ 0x102] = -7353573 - 798;
					table[0x36 ^ 0x33] = 0x220 ^ 0xff6bb4df;
					table[0x1eb ^ 0x1ed] = 0x1bd ^ 0xff6aa856;
					table[0x1e1 ^ 0x1e6] = 0x356 ^ 0xff589fb2;
					table[539 - 431 ^ 0x64] = 0x2bc ^ 0xff4a9062;
					table[353 - 344] = -12810270 - 786;

					colors = table;
				}
				else
				{
					int[] table = new int[686 - 475 ^ 0xd9];

					table[448 - 271 ^ 0xb1] = -1381679 - 233;
					table[429 - 428] = -3091798 - 735;
					table[359 - 39 ^ 0x142] = -4408508 - 87 ^ 0x58;
					table[631 - 628] = -5329894 - 178 ^ 0xcd;
					table[490 - 30 ^ 0x1c8] = -6185074 - 247;
					table[887 - 398 ^ 0x1ec] = -6711483 - 166 ^ 0x11;
					table[157 - 151] = -7961359 - 375;
					table[415 - 20 ^ 0x18c] = 0xb9 ^ 0xff7975d2;
					table[530 - 403 ^ 0x77] = 0x14b ^ 0xff625f1f;
					table[681 - 672] = -11316868 - 309;

					colors = table;
				}

				image = Image.createImage(216 - 24 ^ 0xf2, 912 - 807);

				Graphics	graphics;
				(graphics = image.getGraphics()).setColor(-65248 - 198 ^ 0x87);

				graphics.fillRect(783 - 448 ^ 0x14f, 637 - 183 ^ 0x1c6, 455 - 51 ^ 0x1a6, 0x2e8 ^ 0x281);

				// The 50x105 canvas is filled, and then the target is drawn with its idX at column
				// 25 and its idY at row 100.
				graphics.translate(-target.idX + (0x3ac ^ 0x3b5), -target.idY + (643 - 538) - (491 - 486));

				target.render(graphics);

				image = GameResources.makeWhiteTransparent(image);

				int[] pixels = new int[5755 - 505];

				image.getRGB(pixels, 691 - 691, 271 - 140 ^ 0xb1, 486 - 486, 0x2fe ^ 0x2fe, 390 - 15 ^ 0x145, 0x19a ^ 0x1f3);

				int		scale = 1864277 - 142;

				for (int k = 0x4e ^ 0x4e; k < pixels.length; ++k)
				{
					// Each pixel other than 0x00FFFFFF is recoloured by its value divided by
					// 1864135. Opaque pixels run from -16777216 (index 9) to -1 (index 0), which
					// fits the ten-entry ramp.
					if (pixels[k] != (0x2e9 ^ 0xfffd16))
					{
						pixels[k] = colors[GeometryUtils.abs(pixels[k] / scale)];
					}
				}

				image = Image.createRGBImage(pixels, 0x2c7 ^ 0x2f5, 774 - 263 ^ 0x196, (295 - 214 ^ 0x50) != 0);

				target.flagged = (288 - 47 ^ 0xf0) != 0;

				break;
			}

			case 5:
			{
				savedValue = target.energy;

				// Halves energy, for example 7 to 3; the saved value is put back whole on expiry.
				target.energy /= 0x20 ^ 0x22;

				break;
			}
		}
	}

	public final void run5()
	{
		// For animId 1, the flash stays 17 above the target. Once two whole seconds pass since
		// lastTick, the target loses 1000 health, clamped at 0, and strings[0] is shown 40 above
		// it.
		if (animId == (634 - 154 ^ 0x1e1))
		{
			flash.run5();

			flash.setPosition(target.idX, target.idY - (656 - 323 ^ 0x15c));

			if (System.currentTimeMillis() / 1000L - lastTick > 1L)
			{
				lastTick = (int) (System.currentTimeMillis() / 1000L);

				target.health -= 958 - 241 ^ 0x125;

				Game.display.showText(strings[(1012 - 275 ^ 0x120) - (1163 - 419 ^ 0x129)],
						874 - 870, target.idX, target.idY - (605 - 565), 0xb5 ^ 0xb5, 0x2c1 ^ 0xfffffd3e);

				if (target.health < 0)
				{
					target.health = 0x229 ^ 0x229;
				}
			}
		}

		// For example, an effect started at second 100 with duration 3 ends at the first run5 at
		// second 104.
		if (System.currentTimeMillis() / 1000L - startTime > duration)
		{
			switch (animId)
			{
				case 0:
					Game.display.menuVisible = (0x318 ^ 0x318) != 0;

					break;

				case 3:
				case 4:
					target.flagged = (322 - 310 ^ 0xc) != 0;

					break;

				case 5:
					target.energy = savedValue;

					break;
			}

			target.effects.removeElement(this);
		}
	}

	public final void render(Graphics graphics)
	{
		switch (animId)
		{
			case 1:
			{
				flash.render(graphics);

				return;
			}

			case 2:
			{
				for (int step = 269 - 269; step < (0x36d ^ 0x361); ++step)
				{
					// Draws twelve 1x5 dots at angle steps of 30, offset by 8 times the cos and
					// sin results shifted right by 10. Each dot takes a palette colour from
					// nextRandom(5).
					int dx = (0x11 ^ 0x19) * GeometryUtils.cos(step * (0x96 ^ 0x88)) >> 944 - 934;
					int dy = -((0x12c ^ 0x124) * GeometryUtils.sin(step * (701 - 313 ^ 0x19a))) >> 66 - 56;

					graphics.setColor(palette[GameResources.nextRandom(760 - 755)]);
					graphics.fillRect(target.idX + dx, target.idY - target.bodyHeight + (405 - 401) + dy, 0x327 ^ 0x326,
							290 - 174 ^ 0x71);
				}

				break;
			}

			case 3:
			case 4:
				// Anchor 33 is HCENTER|BOTTOM. Putting the bottom at idY+5 and the centre at idX
				// lines column 25 and row 100 of the image up with the target.
				graphics.drawImage(image, target.idX, target.idY + (507 - 474 ^ 0x24), 711 - 242 ^ 0x1f4);

				break;
		}
	}

	/**
	 * Returns 1 to 5 unchanged and 0 for anything else.
	 */
	private static int mapIndex(int code)
	{
		switch (code)
		{
			case (289 - 288):
				return 0x27d ^ 0x27c;
			case (312 - 310):
				return 49 - 47;
			case (806 - 803):
				return 9 ^ 0xa;
			case (25 - 21):
				return 0x30f ^ 0x30b;
			case (0x76 - 0x71):
				return 0x3e ^ 0x3b;
			default:
				return 0xc0 ^ 0xc0;
		}
	}

	// XOR-decodes length-prefixed strings into out, starting at index start
	private static void decodeStrings(String encoded, int key, String[] out, int start)
	{
		// XORs each char with key and a mask chosen by position mod 7, then splits the result into
		// length-prefixed runs.
		char[] chars = encoded.toCharArray();
		for (int k = 0x22e ^ 0x22e; k < chars.length; k++)
		{
			int		mask;
			switch (k % (873 - 866))
			{
			case 0:
				mask = 39707 - 231 ^ 0x183;
				break;
			case 1:
				mask = 0x22 ^ 0xacbb;
				break;
			case 2:
				mask = 55445 - 225 ^ 0x4b;
				break;
			case 3:
				mask = 34669 - 290;
				break;
			case 4:
				mask = 51766 - 177 ^ 0x1ba;
				break;
			case 5:
				mask = 0x11e ^ 0x2ee1;
				break;
			default:
				mask = 44607 - 724;
				break;
			}
			chars[k] ^= key ^ mask;
		}

		int		pos = 139 - 74 ^ 0x41;
		int		n = start;
		while (pos < chars.length)
		{
			char count = chars[pos]; pos++;
			out[n] = new String(chars, pos, count).intern();
			pos += count;
			n++;
		}
	}

	public static void cinitclone()
	{
		// One-entry table holding the damage text, filled from index 0.
		strings = new String[597 - 507 ^ 896 - 805];
		decodeStrings("",
			819 - 199 ^ 0xc3 ^ 26217 - 74, strings, 1798 - 826 - (1137 - 165));
		"".toCharArray()[0x231
				^ 0x239] ^= 5108 - 16 ^ 0x173;
		int packed = (32284 - 195 ^ 0x1bc) << (0xb9 ^ 0xa9) | 0x280 ^ 0x90;
	}

	public static void clears()
	{}
}
