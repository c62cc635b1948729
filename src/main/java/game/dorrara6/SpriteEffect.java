/*
 * Draws a small icon in one of two modes, each with a cooldown overlay that shrinks from the top.
 * Mode 1 draws frame type from the shared sprite sheet and times it against the current menu's
 * startTimes and durations. Mode 2 draws sprite count from Mobile.sprites with its number and
 * times it against lastTimes and that sprite's duration. A visible value of -1 hides the icon;
 * setType, setCount and hide switch between these, and loadImage must run before an overlay can
 * appear.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteEffect
{

    public SpriteEffect()
    {
        // Evaluates to -1, so a new effect starts hidden, and active starts false.
        visible = -45 - -44;
        active = 638 - 638 != 0;
    }

    public final void setType(int i, boolean flag)
    {
        visible = 1;
        type = (byte)i;
        active = flag;
    }

    public final void draw(Graphics g, int i, int j)
    {
        try
        {
            // -1 means hidden, as set by the constructor and by hide.
            if(visible == -113 - -112)
                return;
            if(visible == 1)
            {
                if(SpriteCache.sheet != null)
                    SpriteCache.sheet.drawFrame(type, i - 2, j - 1, 0, 0, g);
                long l;
                // The overlay shrinks as time passes: with a duration of 1000 and 250 ms elapsed,
                // i1 = 5, so the 20-pixel image is drawn from row 5 with height 15, shifted down
                // by 5. Anchor 20 is TOP | LEFT.
                if((l = System.currentTimeMillis() - Game.display.currentMenu.startTimes[type]) < Game.display.currentMenu.durations[type])
                {
                    int i1 = (int)((l * 20L) / Game.display.currentMenu.durations[type]);
                    g.drawRegion(effectImage, 0, i1, 20, 20 - i1, 0, i - 2, j - 2 + i1, 20);
                }
                return;
            }
            // Any visible value other than -1 and 1, such as 2 from setCount, draws sprite count
            // with its number from counts at an offset of (16, 9).
            Resources.drawSpriteShifted(g, Mobile.sprites[count].frameOffset, i, j, 0);
            BitmapFont.digitFonts[3].drawString(g, String.valueOf(Game.display.currentMenu.counts[count]), i + 16, j + 9, 1);
            long l1;
            if((l1 = System.currentTimeMillis() - Game.display.currentMenu.lastTimes[count]) < Mobile.sprites[count].duration)
            {
                int j1 = (int)((l1 * 20L) / Mobile.sprites[count].duration);
                g.drawRegion(effectImage, 0, j1, 20, 20 - j1, 0, i - 2, j - 2 + j1, 20);
            }
        } catch(Exception e)
        {
            String str = strings[1] + e.toString();
        }
    }

    public static void loadImage()
    {
        // Must be called before draw can show an overlay.
        effectImage = ResourcePack.loadImage(strings[0]);
    }

    public final byte getType()
    {
        return type;
    }

    public final int getCount()
    {
        return count;
    }

    public final void setCount(int i)
    {
        // Mode 2: count indexes Mobile.sprites and the current menu's counts and lastTimes.
        visible = 2;
        count = i;
    }

    public final void hide()
    {
        visible = -22 - -21;
    }

    private static int smallIndex(int i)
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

    public int visible;
    private byte type;
    private int count;
    private static Image effectImage;
    public boolean active;
	private static String[] strings;
	static {
		Static.regClass(163);
		cinitclone();
	}

	public static void cinitclone() {
		strings = new String[2];
		decodeStrings("", 0xf4a1, strings, 0);
		"".toCharArray()[2] ^= 0x1813;
		int mask = 0x1624582c;
		byte[] table = new byte[10];
		table[1] = 1;
		table[2] = 2;
		table[3] = 3;
		table[4] = 4;
		table[6] = 1;
		table[7] = 2;
		table[8] = 3;
		table[9] = 4;
		// There is no overlay image until loadImage runs.
		effectImage = null;
	}

	// Unmasks the data and splits it into length-prefixed strings.
	private static void decodeStrings(String data, int key, String[] out, int offset) {
		char[] ac = data.toCharArray();
		// The mask for each char is key ^ k, with k picked by position mod 7.
		for(int l = 0; l < ac.length; l++) {
			int k;
			switch(l % 7) {
			case 0:
				k = 0xbb21;
				break;

			case 1:
				k = 0x9925;
				break;

			case 2:
				k = 0x219c;
				break;

			case 3:
				k = 0xd3a7;
				break;

			case 4:
				k = 0x723f;
				break;

			case 5:
				k = 0xf233;
				break;

			default:
				k = 0x944;
				break;
			}
			ac[l] ^= key ^ k;
		}

		int l = 0;
		for(int i1 = offset; l < ac.length;) {
			char c = ac[l++];
			out[i1++] = new String(ac, l, c).intern();
			l += c;
		}
	}

	public static void clears() {}

}
