/*
 * Draws a text label, either alone or beside a cached sprite, and in mode 1 counts down to an
 * expiry time. The constructor turns a duration in seconds into an absolute millisecond deadline,
 * except in mode 0 where the raw value is stored. setDuration restarts the deadline, and update
 * flags expired once it passes. Draw takes screen coordinates from the caller: a y of -1 selects
 * the text-only layout, and any other y is used as a SpriteCache key. Each string is drawn twice,
 * first in fontTitle offset by a pixel, then in fontHud.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

public final class TimedLabel {

    public String text;

    public short x, y;

    private long expireAt;
    public boolean expired;
    private byte mode;
    private static String[] decodedStrings;

    static {
        Static.regClass(241);
        cinitclone();
    }

    public TimedLabel(short x, short y, long durationSec, String text, byte flag) {
        this.expireAt = System.currentTimeMillis() + durationSec * 1000L;
        this.text = text;
        this.x = x;
        this.y = y;
        this.mode = flag;
        if(this.mode == 0)
        {
        	// Mode 0 keeps durationSec unconverted; such a label never sets expired, because
        	// update checks only mode 1.
        	this.expireAt = durationSec;
        }
    }

    public final void draw(Graphics g, int drawX, int drawY) {
        if (this.y == -1) {
            if(this.mode != 1)
            {
            	// Vẽ nền
                BitmapFont.fontTitle.drawString(g, this.text, drawX + 1, drawY + 1, 1);
                BitmapFont.fontHud.drawString(g, this.text, drawX , drawY , 1);
            }
        	else
        	{
        		// Integer division truncates, so with 1999 ms left this is 1 and under 1000 ms it
        		// is 0, which hides the label during its last second.
        		int remainingTime = (int)((expireAt - System.currentTimeMillis())/ 1000L);
        		if (remainingTime > 0) {
					BitmapFont.fontTitle.drawString(g,
							this.text + decodedStrings[0] + formatTime(remainingTime), drawX - 5,
							drawY + 1, 1);
					BitmapFont.fontHud.drawString(g,
							this.text + decodedStrings[0]
									+ formatTime(remainingTime),
							drawX - 4, drawY, 1);
        		}
        	}
        } else {
            // Any y other than -1 is a SpriteCache key; nothing is drawn if the entry or its image
            // is missing, or for modes other than 0 and 1.
            SpriteEntry s = SpriteCache.lookupEntry(this.y);
            if (s != null && s.image != null) {
                if (this.mode == 0) {
                    // The left edge is drawX minus the text width minus twice the image width, and
                    // the text starts one image width right of it, both a quarter image height
                    // down: with textWidth 40, a 16 by 16 image and drawX 100, the image goes at x
                    // 28 and the text at x 44, 4 pixels lower.
                    int textWidth = BitmapFont.fontTitle.measureWidth(this.text + decodedStrings[0]);
                    // Vẽ ảnh
                    g.drawImage(s.image, drawX - textWidth - (s.image.getWidth() << 1), drawY + s.image.getHeight() / 4, 0);
                    // Vẽ chữ
                    BitmapFont.fontTitle.drawString(g, this.text, drawX - textWidth - (s.image.getWidth() << 1) + 1 + s.image.getWidth(), drawY + 1 + s.image.getHeight() / 4, 0);
                    BitmapFont.fontHud.drawString(g, this.text, drawX - textWidth - (s.image.getWidth() << 1) + s.image.getWidth(), drawY + s.image.getHeight() / 4, 0);
                } else if (this.mode == 1) {
                    int remainingTime = (int)((expireAt - System.currentTimeMillis()) / 1000L);
                    int textWidth = BitmapFont.fontTitle.measureWidth(formatTime(remainingTime) + decodedStrings[1]);
                    g.drawImage(s.image, drawX - textWidth - (s.image.getWidth() << 1), drawY + s.image.getHeight() / 4, 0);
                    BitmapFont.fontTitle.drawString(g, decodedStrings[0] + formatTime(remainingTime), drawX - textWidth - (s.image.getWidth() << 1) + 1 + s.image.getWidth(), drawY + 1 + s.image.getHeight() / 4, 0);
                    BitmapFont.fontHud.drawString(g,
                            decodedStrings[0] + formatTime(remainingTime), drawX - textWidth - (s.image.getWidth() << 1) + s.image.getWidth(), drawY + s.image.getHeight() / 4, 0);
                }
            }
        }
    }

    public final void setDuration(long newGame) {
        // Sets an absolute deadline of now plus newGame seconds, whatever the mode.
        this.expireAt = System.currentTimeMillis() + newGame * 1000L;
    }

    public final void update() {
        if (this.mode == 1) {
            long currentTime = System.currentTimeMillis();
            // Once set, expired stays true; nothing here clears it.
            if (currentTime - this.expireAt >= 0)
                this.expired = true;
        }
    }

    /**
     * Builds a time string with no zero padding: 3725 gives 1, decodedStrings[1], 2 (hours and
     * minutes, seconds dropped); 125 gives 2, decodedStrings[1], 5; 45 gives 45; -5 gives
     * decodedStrings[2] followed by -5.
     */
    private static String formatTime(int totalSeconds) {
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60;
        // Minutes within the current hour.
        int textHeight = minutes % 60;

        int hours = minutes / 60;

        if (hours > 0)
            return hours + decodedStrings[1] + textHeight;
        else if (textHeight > 0)
            return textHeight + decodedStrings[1] + seconds;
        else if (seconds < 0)
            return decodedStrings[2] + seconds;
        return seconds + "";
    }

    private static int indexOrZero(int index) {
      switch (index) {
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

    // Splits an XOR-masked string of length-prefixed parts into result, starting at startIndex
    private static void decodeStrings(String str, int key, String[] result, int startIndex) {
      char[] charArray = str.toCharArray();

      for (int pos = 0; pos < charArray.length; pos++) {
        int factor;
        switch (pos % 7) {
          case 0:
            factor = 15311;
            break;
          case 1:
            factor = 39689;
            break;
          case 2:
            factor = 63784;
            break;
          case 3:
            factor = 43672;
            break;
          case 4:
            factor = 47129;
            break;
          case 5:
            factor = 33347;
            break;
          default:
            factor = 6430;
            break;
        }

        charArray[pos] ^= key ^ factor;
      }

      int pos = 0;
      int slot = startIndex;
      while (pos < charArray.length) {
        // Each part is preceded by its length
        int length = (int)charArray[pos];
        pos++;
        result[slot] = new String(charArray, pos, length).intern();
        pos += length;
        slot++;
      }
    }

    public static void cinitclone() {
        decodedStrings = new String[3];

        decodeStrings("", 47178, decodedStrings,
                0);
        "".toCharArray()[1] ^= 10136;

        int unusedMask = 26793 << 16 | 21394;
    }

    public static void clears() {}
}
