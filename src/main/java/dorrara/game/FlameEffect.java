/*
 * Drops a sprite onto a ground point and then spreads rings of effects around it. The sheet and
 * landed image load once into static fields, and the constructor sets the landing point and adds a
 * companion AnimatedSprite6 to the front list. Update waits out a countdown, then lowers the
 * sprite by a growing step until it lands and moves to the front list. After that it emits three
 * rings and removes itself. Draw shows falling sheet frames above the point while life is
 * positive, and the still image after.
 */
package dorrara.game;

import i.Static;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FlameEffect extends AnimatedSprite6 {
    private static SpriteSheet4 spriteSheet;
    private int life = 120;
    private byte frame57 = 0;
    /**
     * Fall amount for the next update, raised by 5 each time so the drop speeds up: life goes 120,
     * 115, 105, 90, 70, 45, 15, then -20, which is clamped to 0.
     */
    private byte step = 5;
    private byte delay46 = 10;
    private byte ticks;
    private static Image image;

    private static String[] decodedStrings;

    static {
        Static.regClass(242);
        cinitclone();
    }

    public static void cinitclone() {
		decodedStrings = new String[2];
		decodeStrings("", 30261, decodedStrings,
				0);
		"".toCharArray()[18] ^= 8339;

		int unusedMask = 15071 << 16 | 28627;
		// Loads the falling sprite sheet and the landed image
		try {
			spriteSheet = new SpriteSheet4(Image.createImage(decodedStrings[0]), 12, 39);
			image = Image.createImage(decodedStrings[1]);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

    // Splits an XOR-masked string of length-prefixed parts into result, starting at startIndex
    private static void decodeStrings(String str, int key, String[] result, int startIndex) {
      char[] charArray = str.toCharArray();

      for (int pos = 0; pos < charArray.length; pos++) {
        int factor;
        switch (pos % 7) {
          case 0:
            factor = 39112;
            break;
          case 1:
            factor = 28530;
            break;
          case 2:
            factor = 7869;
            break;
          case 3:
            factor = 22032;
            break;
          case 4:
            factor = 10418;
            break;
          case 5:
            factor = 64289;
            break;
          default:
            factor = 58713;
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
    
    public FlameEffect(int targetX, int targetY) {
        this.posX = targetX;
        this.posY = targetY;
        AnimatedSprite6 newGame = new AnimatedSprite6(targetX, targetY, 34);
        newGame.delay = 3;
        EffectList.frontEffects.addElement(newGame);
    }

    public final void update() {
        if (this.delay46 > 0)
            this.delay46--;
        // Life is held at 0 after landing, so the list move below runs once, on the update where
        // life first goes negative.
        if (this.delay46 <= 0 && this.life > 0) {
            this.life -= this.step;
            this.step += 5;
            if (this.life < 0) {
                this.life = 0;
                EffectList.backEffects.removeElement(this);
                EffectList.frontEffects.addElement(this);
            }
        }
        // Rings are spawned only after landing, and only on odd frame counts.
        if (this.life != 0 || Game.frameCount % 2 != 1)
            return;
        for(int i = 0; i < 10; i++)
    	{
    		 int signX = this.ticks * GeometryUtil.cos(i * 36) >> 10;
		    int signY = -(this.ticks * GeometryUtil.sin(i * 36)) >> 10;
		    // Adding signZ, minus twice a third of signY, leaves about a third of the vertical
		    // offset, which flattens the ring into an ellipse: signY -9 gives signZ 6 and a total
		    // of -3.
		    int signZ = -(signY / 3) << 1;
		    int sumXY = signX;        
		    int sumXYZ = signY + signZ;          
		    EffectList.addBack(this.posX + sumXY, this.posY + sumXYZ - 10, 15);
    	}
        ticks += 10;
        // Rings fire at ticks 0, 10 and 20; reaching 30 takes the effect out of the front list.
        if (ticks == 30)
            EffectList.frontEffects.removeElement(this);
    }

    public final void draw(Graphics g) {
        if (this.life > 0) {
            spriteSheet.drawFrame(this.frame57 / 3, this.posX, this.posY - this.life, 0, 33,
                    g);
        } else
            g.drawImage(image, this.posX, this.posY, 33);
        // frame57 cycles 0 to 5, so frame57 / 3 shows sheet frame 0 for three draws and then frame
        // 1 for three.
        this.frame57 += 1;
        if (this.frame57 >= 6)
            this.frame57 = 0;
    }
}
