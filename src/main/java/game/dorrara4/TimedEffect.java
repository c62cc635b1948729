/*
 * Attaches a timed effect to a Sprite, chosen by sequenceId: 0 locks the display, 1 shows a
 * following ring and drains shakeTime, 2 draws flickering spokes, 3 and 4 draw a recoloured copy
 * of the target, and 5 halves its frame height. The constructor sets the effect up, update()
 * undoes it after duration seconds and removes it from the target's effects, and draw() paints it.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TimedEffect extends AnimatedSprite5
{

	public TimedEffect(short sequenceId, int duration, Sprite target11)
	{
		this.target11 = target11;
		this.sequenceId = sequenceId;
		this.duration = duration;
		startTime = (int)(System.currentTimeMillis() / 1000L);
		switch(sequenceId)
		{
		case 0: // '\0'
			// The lock applies only when the target is on the current menu's map; otherwise the
			// effect removes itself at once.
			if(target11.mapId == Game.display.currentMenu.mapId)
			{
				Game.display.locked = true;
				return;
			}
			target11.effects.removeElement(this);
			return;

		case 1: // '\001'
			// Backdating lastTick by a second brings the first tick forward: created at second
			// 100, it fires at 101 and then every two seconds.
			lastTick = (int)(System.currentTimeMillis() / 1000L) - 1;
			ring = new TimedAnimation(target11.idX, target11.idY - 17, 22);
			return;

		case 2: // '\002'
			colors = new int[] {
				0x6b9f38, 0x72b431, 0xf8fb03, 0x7ff60c, 0xfb0f03
			};
			return;

		case 3: // '\003'
		case 4: // '\004'
		{
			int palette[];
			if(sequenceId == 3)
				palette = new int[] {
					-1, 0xffd2fafa, 0xffb5ffff, 0xffa7d1fa, 0xff8fc7fd,
					0xff6bb6ff, 0xff6aa9eb, 0xff589ce4, 0xff4a92de, 0xff3c84d0
				};
			else
				palette = new int[] {
					0xffeae9e8, 0xffd0cfcb, 0xffbcbab5, 0xffaeaba5, 0xffa19e97,
					0xff99968e, 0xff86837a, 0xff79756b, 0xff625e54, 0xff535047
				};
			// Render the target once, then recolour it by brightness with the palette
			image = Image.createImage(50, 105);
			Graphics graphics = image.getGraphics();
			graphics.setColor(0xffff00dd);
			graphics.fillRect(0, 0, 50, 105);
			// This puts the target's anchor at (25, 100), five pixels above the bottom; draw()
			// matches it with anchor 33 (HCENTER | BOTTOM) at idY + 5.
			graphics.translate(-target11.idX + 25, -target11.idY + 105 - 5);
			target11.draw(graphics);
			image = GameResources.transformImage(image);
			int pixels[] = new int[5250];
			image.getRGB(pixels, 0, 50, 0, 0, 50, 105);
			// Because 1864135 * 9 = 16777215, any opaque pixel read as a signed int gives a
			// quotient from -9 to 0, one per palette entry: opaque white gives 0, opaque black -9.
			int step = 1864135;
			for(int i = 0; i < pixels.length; i++)
				if(pixels[i] != 0xffffff)
					pixels[i] = palette[TrigMath.abs(pixels[i] / step)];

			image = Image.createRGBImage(pixels, 50, 105, true);
			target11.active = true;
			return;
		}

		case 5: // '\005'
			savedValue = target11.frameHeight;
			// The original height is kept in savedValue and restored on expiry, e.g. 40 becomes 20
			// and later 40 again.
			target11.frameHeight /= 2;
			break;

		default:
			break;
		}
	}

	public final void update()
	{
		if(sequenceId == 1)
		{
			ring.update();
			ring.setPosition(target11.idX, target11.idY - 17);
			// Each tick takes 1000 off shakeTime, floored at 0, and shows the floating text 40
			// pixels above the target.
			if(System.currentTimeMillis() / 1000L - (long)lastTick > 1L)
			{
				lastTick = (int)(System.currentTimeMillis() / 1000L);
				target11.shakeTime -= 1000;
				Game.display.showFloatingText(stringTable[0], 4, target11.idX, target11.idY - 40, 0, -1);
				if(target11.shakeTime < 0)
					target11.shakeTime = 0;
			}
		}
		// Expiry compares whole seconds strictly, so a duration of 3 started at second 100 ends at
		// second 104.
		if(System.currentTimeMillis() / 1000L - (long)startTime > (long)duration)
		{
			switch(sequenceId)
			{
			case 0: // '\0'
				Game.display.locked = false;
				break;

			case 3: // '\003'
			case 4: // '\004'
				target11.active = false;
				break;

			case 5: // '\005'
				target11.frameHeight = savedValue;
				break;
			}
			target11.effects.removeElement(this);
		}
	}

	public final void draw(Graphics g)
	{
		switch(sequenceId)
		{
		default:
			break;

		case 1: // '\001'
			ring.draw(g);
			break;

		case 3: // '\003'
		case 4: // '\004'
			g.drawImage(image, target11.idX, target11.idY + 5, 33);
			break;

		case 2: // '\002'
			for(int i = 0; i < 12; i++)
			{
				// Twelve spokes at 30-degree steps sit eight pixels from the centre after the
				// shift by 10, each one pixel wide and five tall in a random one of the five
				// colours.
				int j = 8 * TrigMath.cosine(i * 30) >> 10;
				int k = -(8 * TrigMath.sine(i * 30)) >> 10;
				g.setColor(colors[GameResources.nextRandom(5)]);
				g.fillRect(target11.idX + j, (target11.idY - target11.baseY) + 4 + k, 1, 5);
			}

			break;
		}
	}

	private Sprite target11;
	private int startTime;
	public int duration;
	private int lastTick;
	private Image image;
	private int colors[];
	private short savedValue;
	private TimedAnimation ring;
	private static String stringTable[];

	static 
	{
		Static.regClass(52);
		cinitclone();
	}

	public static void cinitclone()
	{
		stringTable = new String[1];
		decodeStrings("", 0x64b0, stringTable, 0);
		"".toCharArray()[8] ^= 0x1297;
		int packed = 0x7ce5 << 16 | 0x210;
	}

	private static int decodeKind(int raw)
	{
		switch(raw)
		{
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

		default:
			return 0;
		}
	}

	// Unmasks the packed text and splits it into length-prefixed entries
	private static void decodeStrings(String s, int key, String arr[], int offset)
	{
		char cArr[] = s.toCharArray();
		for(int i = 0; i < cArr.length; i++)
		{
			int mask;
			switch(i % 7)
			{
			case 0: // '\0'
				mask = 0x9bb7;
				break;

			case 1: // '\001'
				mask = 0xac99;
				break;

			case 2: // '\002'
				mask = 0xd7ff;
				break;

			case 3: // '\003'
				mask = 0x864b;
				break;

			case 4: // '\004'
				mask = 0xc83f;
				break;

			case 5: // '\005'
				mask = 0x2fff;
				break;

			default:
				mask = 0xab6b;
				break;
			}
			cArr[i] ^= key ^ mask;
		}
		int i = 0;
		int j = offset;
		while(i < cArr.length)
		{
			char k = cArr[i];
			i++;
			arr[j] = new String(cArr, i, k).intern();
			i += k;
			j++;
		}

	}

	public static void clears()
	{
	}
}
