/*
 * Map unit that walks in straight four-pixel steps toward a target and draws itself from shared,
 * cached sprite data. loadFrames parses bytes into one SpriteData per id and stores it in cache2
 * under the id's decimal string. setFrame then fetches that Vector, leaving frames null if the id
 * was never loaded. setTarget picks the walking or idle state, update advances the animation index
 * and moves the unit, and render draws a background tile plus the current frame.
 */
package game.dorrara2;

import c.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Walker extends BattleUnit {
  /**
   * Sprite id set by setFrame; render adds 12000 to it to fetch the image.
   */
  private byte frame ;
  private Vector frames ;
  private byte facingY  ;
  private byte facingX  ;
  /**
   * Destination set by setTarget and approached by update's state 2.
   */
  private short targetX4  ;
  private short targetY4  ;
  /**
   * Shared by every Walker; maps an id string to a Vector holding one SpriteData.
   */
  public static Hashtable cache2;

  static {
    Static.regClass(199);
    cinitclone();
  }

  public static void cinitclone() {
    cache2 = new Hashtable();
  }
  
  public Walker() {
    this.frame = 0;
    this.frames = new Vector();
    this.facingY = 0;
    this.facingX = 0;
    this.targetX4 = 0;
    this.targetY4 = 0;
    this.frameIndex2 = (byte) 0;
    this.isBoss = (short) 3;
    this.eventQueue = (short) 55;
    this.deferredQueue = (short) 40;
    this.dirty = 1;
    this.byteB = (byte) 15;
    this.currentMenu = 1;
    // Initial value from nextInt(4); update's walking case later overwrites it with the direction
    // of travel.
    this.level = (short) (Sprite.random.nextInt(4));
    this.hidden = false;
  }

  // Parses the sprite data for the given id once and keeps it in the cache
  public static void loadFrames(int id, byte[] data) {
    try {
      Vector vector = new Vector();
      // Ids already cached are skipped, so the first data loaded for an id is kept.
      if (cache2.get(new StringBuffer().append(id).toString()) == null) {
        DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
        for (int i = 0; i < 1; i++) {
          // available() is narrowed to short. For 40000 bytes this gives -25536, the allocation
          // throws, the catch prints it, and nothing is cached.
          byte[] buffer = new byte[(short) stream.available()];
          stream.read(buffer, 0, buffer.length);
          vector.addElement(new SpriteData(buffer));
        }
        cache2.put(new StringBuffer().append(id).toString(), vector);
        stream.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public final void setFrame(int frameValue) {
    this.frame = (byte) frameValue;
    try {
      this.frames = (Vector) cache2.get(new StringBuffer().append(frameValue).toString());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Only sets the target, so the unit walks there over later updates instead of jumping.
   */
  public final void setPosition(short x, short y) {
    setTarget(x, y);
  }
  
  public final void setTarget(short targetX, short targetY) {
    this.targetX4 = targetX;
    this.targetY4 = targetY;
    // Any difference from the current position starts walking (state 2). Arriving exactly idles
    // the unit unless it is in state 3 or 1, which keep running.
    if (this.idX != targetX || this.idY != targetY) {
      this.state = (byte) 2;
    } else if (this.state != 3 && this.state != 1) {
      this.state = (byte) 0;
    }
  }
  
  public final void render(Graphics graphics) {
    if (this.hidden) {
      return;
    }
    if (this.frames.size() == 0) {
      return;
    }
    try {
      SpriteData spriteData;
      if ((spriteData = (SpriteData) this.frames.elementAt(0)) != null) {
        byte b = this.state;
        // The image is looked up under frame plus 12000; frame 5 loads sprite 12005.
        SpriteEntry spriteEntry = SpriteManager.getOrLoadSprite((short) (this.frame + 12000));
        // The tile is centred (anchor 3 is HCENTER | VCENTER), 10 pixels above and 10 pixels left
        // when facingX is 2, otherwise 10 pixels right.
        graphics.drawImage(GameAssets.bgTile, this.idX + (this.facingX == 2 ? -10 : 10), this.idY - 10, 3);
        if (spriteEntry != null && spriteEntry.image != null) {
          // difficulty acts as the animation index, with state and facingY choosing the sequence;
          // menu and lives shift the drawing position.
          spriteData.drawFrame(graphics, spriteData.getValue(this.difficulty, b, this.facingY), (this.idX + this.menu), (this.idY + this.lives), this.facingX, spriteEntry.image);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void renderAt(Graphics graphics, int x, int y) {}
  
  /**
   * Starts the one-shot state 3 from index 0; update returns it to idle once the sequence ends.
   */
  public final void initialize(Sprite sprite, MessageBox messageBox, byte value1, byte value2) {
    this.state = (byte) 3;
    this.difficulty = (byte) 0;
  }
  
  

  public final void update() {
    if (this.frames.size() > 0) {
      SpriteData spriteData = (SpriteData) this.frames.elementAt(0);
      int n = this.state;
      // A finished one-shot animation falls back to the idle state
      if (this.state == 3 && this.difficulty >= spriteData.getBlock(n, this.facingY).sequence.length - 1) {
        n = 0;
        this.state = (byte) 0;
      }
      // The index wraps modulo the sequence length, so a length of 6 runs 0..5 and back to 0.
      this.difficulty = (byte) ((this.difficulty + 1) % spriteData.getBlock(n, this.facingY).sequence.length);
    }
    switch (this.state) {
      case 0:
        return;

      case 1:
        // State 1 ends as soon as dirty and currentMenu are both positive.
        if (this.dirty > 0 && this.currentMenu > 0) {
          this.state = (byte) 0;
        }
        return;

      case 2: {
        short n2 = this.targetX4;
        short n3 = this.targetY4;
        short n4 = n2;
        short n5 = n3;
        // While walking, the step size is set to 4 pixels per update.
        this.isBoss = (short) 4;
        int n6 = 0;
        int n7 = 0;
        final int abs = Math.abs(this.idX - n4);
        final int abs2 = Math.abs(this.idY - n5);
        // x snaps to the target within 4 (<=), but y only within 3 (<).
        if (abs <= this.isBoss) {
          this.idX = n4;
          n6 = 1;
        }
        if (abs2 < this.isBoss) {
          this.idY = n5;
          n7 = 1;
        }
        // Moves one axis at a time, x before y, and level records the direction: 3 for x
        // increasing, 2 for x decreasing, 1 for y decreasing, 0 for y increasing. Walking from x 0
        // to 10 gives 4, then 8, then a snap to 10, and the unit idles on the third update.
        if (n6 != 0 && n7 != 0) {
          this.state = (byte) 0;
        }
        else if (this.idX < n4) {
          this.idX += this.isBoss;
          this.level = (short) 3;
        }
        else if (this.idX > n4) {
          this.idX -= this.isBoss;
          this.level = (short) 2;
        }
        else if (this.idY > n5) {
          this.idY -= this.isBoss;
          this.level = (short) 1;
        }
        else if (this.idY < n5) {
          this.level = (short) 0;
          this.idY += this.isBoss;
        }
        // Facing is first derived from position versus target. When sprite data exists, it is
        // overwritten from level: facingX becomes 2 only for level 3, and facingY is forced to 0
        // for level 0 and 1 for level 1.
        this.facingY = (byte) ((this.idY > n5) ? 1 : 0);
        this.facingX = (byte) ((this.idX - n4 > 0) ? 0 : 2);
        if (this.frames.size() > 0) {
          this.facingX = (byte) 0;
          if (this.level == 3) {
            this.facingX = (byte) 2;
            return;
          }
          if (this.level == 2) {
            return;
          }
          if (this.level == 0) {
            this.facingY = (byte) 0;
            return;
          }
          if (this.level == 1) {
            this.facingY = (byte) 1;
          }
        }
        return;
      }

      case 3:
        return;
    }
  }
  private static int pickConstant(int i) {
    switch (i) {
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
    }
    return 0;
  }

  public static void clears() {}
}
