/*
 * Holds a label whose y also serves as a sprite id: -1 draws text only, and any other value looks
 * up an icon through SpriteManager. mode 0 keeps the raw duration in endTime and draws plain text.
 * mode 1 stores a deadline of now plus duration seconds and draws the remaining time. Each string
 * is drawn twice, first in menuFont shifted one pixel and then in hudFont, which gives a shadow.
 * expired becomes true only when the owner calls update on a mode 1 label after its deadline.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class TimedLabel
{
	public short x;
	public short y;
	public String text;
	/**
	 * Set only by update, and only for mode 1; it is never cleared here.
	 */
	public boolean expired;
	/**
	 * In mode 1 this is an absolute millisecond deadline; in mode 0 it is the duration exactly as
	 * passed in.
	 */
	private long endTime;
	private byte mode;

	static
	{
		Static.regClass(241);
		cinitclone();
	}
	
	public TimedLabel(short x, short y, long duration, String text, byte mode)
	{
		// The deadline is computed first and then overwritten in mode 0. For example, duration 5
		// in mode 1 gives now plus 5000.
		this.endTime = (long)System.currentTimeMillis() + duration * 1000L;
		this.text = text;
		this.x = x;
		this.y = y;
		this.mode = mode;
		if (this.mode == 0)
		{
			this.endTime = duration;
		}

	}

	public final void draw(Graphics g, int drawX, int drawY)
	{
		int seconds;
		FrameData icon;
		// y == -1: text only, no icon
		if (this.y == -1)
		{
			if (this.mode != 1)
			{
				BitmapFont.menuFont.drawString(g, this.text, drawX + 1, drawY + 1, 1);
				BitmapFont.hudFont.drawString(g, this.text, drawX, drawY, 1);
			}
			else if ((seconds = (int)((this.endTime - (long)System.currentTimeMillis()) / 1000L)) > 0)
			{
				BitmapFont.menuFont.drawString(g, this.text + strings[0] + formatTime(seconds), drawX - 5, drawY + 1, 1);
				BitmapFont.hudFont.drawString(g, this.text + strings[0] + formatTime(seconds), drawX - 4, drawY, 1);
			}
		}
		else if ((icon = SpriteManager.getSpriteEntry(this.y)) != null && icon.image != null)
		{
			if (this.mode == 0)
			{
				// The text is placed right of the icon. With textWidth 40, icon width 8 and drawX
				// 100, the icon is at 100-40-16 = 44 and the hudFont text at 52, with the shadow
				// at 53.
				int textWidth = BitmapFont.menuFont.measureWidth(this.text + strings[0]);
				
				g.drawImage(icon.image, drawX - textWidth - (icon.image.getWidth() << 1), drawY + icon.image.getHeight() / 4, 0);
				BitmapFont.menuFont.drawString(g, this.text, drawX - textWidth - (icon.image.getWidth() << 1) + 1 + icon.image.getWidth(), drawY + 1 + icon.image.getHeight() / 4, 0);
				BitmapFont.hudFont.drawString(g, this.text, drawX - textWidth - (icon.image.getWidth() << 1) + icon.image.getWidth(), drawY + icon.image.getHeight() / 4, 0);
			}
			else if (this.mode == 1)
			{
				seconds = (int)((this.endTime - (long)System.currentTimeMillis()) / 1000L);
				int textWidth = BitmapFont.menuFont.measureWidth(formatTime(seconds) + strings[1]);
				g.drawImage(icon.image, drawX - textWidth - (icon.image.getWidth() << 1), drawY + icon.image.getHeight() / 4, 0);
				BitmapFont.menuFont.drawString(g, strings[0] + formatTime(seconds), drawX - textWidth - (icon.image.getWidth() << 1) + 1 + icon.image.getWidth(), drawY + 1 + icon.image.getHeight() / 4, 0);
				BitmapFont.hudFont.drawString(g, strings[0] + formatTime(seconds), drawX - textWidth - (icon.image.getWidth() << 1) + icon.image.getWidth(), drawY + icon.image.getHeight() / 4, 0);
			}
		}
	}

	/**
	 * Always stores an absolute deadline, whatever the mode, but only mode 1 reads it as one.
	 */
	public final void setDuration(long duration)
	{
		this.endTime = System.currentTimeMillis() + duration * 1000L;
	}

	public final void update()
	{
		// Compares by subtracting now minus endTime and testing against 0; mode 0 labels never
		// expire here.
		if (this.mode == 1 && (long)System.currentTimeMillis() - this.endTime >= 0L)
		{
			this.expired = true;
		}

	}

	/**
	 * Splits the total into hours, minutes and seconds and keeps the two largest nonzero units,
	 * joined by strings[1], without zero padding. 3725 gives hours 1 and minutes 2, so the seconds
	 * are dropped. 65 gives "1", strings[1], then "5".
	 */
	private static String formatTime(int totalSeconds)
	{
		int seconds = totalSeconds % 60;
		int remaining;
		int minutes = (remaining = totalSeconds / 60) % 60;
		if ((remaining /= 60) > 0)
		{
			return remaining + strings[1] + minutes;
		}
		else if (minutes > 0)
		{
			return minutes + strings[1] + seconds;
		}
		else
		{
			// A negative total keeps its sign under Java's %, so -5 yields strings[2] followed by
			// "-5".
			return seconds < 0 ? strings[2] + seconds : seconds + "";
		}
	}

	private static String[] strings;

	public static void cinitclone()
	{
		strings = new String[ 3 ];
		decodeStrings("", 47178, strings, 0);
		"".toCharArray()[1] ^= 10136;
		int marker = 26793 << 16 | 21394;
	}

	public static void clears()
	{
	}

	        private static int mapModeCode(final int code) {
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
                        case 0: mask = 15311; break;
                        case 1: mask = 39689; break;
                        case 2: mask = 63784; break;
                        case 3: mask = 43672; break;
                        case 4: mask = 47129; break;
                        case 5: mask = 33347; break;
                        default: mask = 6430; break;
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
