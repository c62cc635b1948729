/*
 * Moves and draws a Monster made of a head and a twelve-point trail that wanders around the
 * player. A static block loads two images and a frame table. The constructor builds per-direction
 * offset, frame and transform tables. update steers the head toward random waypoints, records its
 * path and fires at the player, while paint draws ground images, the tail frame, trail segments
 * and the head. The position history in trailX/trailY is the state that links update and paint.
 */
package game.dorrara7;

import h.Static;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class StageScene extends Monster
{
  /**
   * Drawn centred at ground level under every trail point and under the current position.
   */
  private static Image backdrop;  
  /**
   * Source image for every drawRegion call; the regions come from imageData.
   */
  private static Image spriteSheet;
  
  /**
   * Frame table read once from a resource: frame i's rectangle is srcX, srcY, srcWidth and
   * srcHeight at index i.
   */
  private static SpriteSheet3 imageData;
  
  /**
   * Position history with slot 0 newest and slot 11 oldest; update shifts it, and paint and
   * drawTrail draw from it.
   */
  private short[] trailX = new short[12];
  private short[] trailY = new short[12];
  /**
   * Moves this object toward its current target; its x, y and frame drive idX, idY and direction.
   */
  private Projectile3 mover;
  private Sprite target34;
  /**
   * Waypoint object whose idX/idY update rewrites each time mover finishes a leg.
   */
  private Sprite tracker;
  /**
   * Index 0..7 into offsetX29, offsetY31, frameIndex17 and frameWidth, taken from mover.frame / 2.
   */
  private int direction;
  /**
   * Index 0..7 into frameMap, frameSizes, drawOffsetX and drawOffsetY, taken from the heading of
   * the trail's oldest samples.
   */
  private int angleIndex;
  private byte[] offsetX29;
  private byte[] offsetY31;
  private byte[] drawOffsetX;
  private byte[] drawOffsetY;
  private byte[] frameIndex17;
  private byte[] frameWidth;
  private byte[] frameMap;
  private byte[] frameSizes;
  
  private static String[] strings;

  /**
   * Runs once per class, so every instance shares the images and the frame table.
   */
  static
  {
    Static.regClass(127);
    cinitclone();
  }

  public static void cinitclone()
  {
    strings = new String[3];
    unpackStrings("", 4233, strings, 0);
    "".toCharArray()[19] ^= 698;
    int i = 1702 << 16 | 23324;
    imageData = new SpriteSheet3();
    try
    {
      // An IOException here or in the reads below is printed and skipped, and the fields not yet
      // set keep their earlier values.
      backdrop = Image.createImage(strings[0]);
      spriteSheet = Image.createImage(strings[1]);
      InputStream in = "".getClass().getResourceAsStream(strings[2]);
      
      // First byte is the frame count, followed by five bytes per frame
      byte b = (byte) in.read();
      // The count is a signed byte, so more than 127 frames would give a negative array size.
      imageData.frameIds = new byte[b];
      imageData.srcX = new byte[b];
      imageData.srcY = new byte[b];
      imageData.srcWidth = new byte[b];
      imageData.srcHeight = new byte[b];
      
      for (int j = 0; j < b; j++)
      {
        // Each value is cast to a signed byte, so coordinates and sizes above 127 read back as
        // negative numbers; the table must keep them in 0..127.
        imageData.frameIds[j] = ((byte) in.read());
        imageData.srcX[j] = ((byte) in.read());
        imageData.srcY[j] = ((byte) in.read());
        imageData.srcWidth[j] = ((byte) in.read());
        imageData.srcHeight[j] = ((byte) in.read());
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  public StageScene()
  {
    new ItemSlot2();
    
    // The eight-entry tables below are indexed by direction or angleIndex; slots that are not set
    // stay 0.
    byte[] values = new byte[8];
    values[0] = 5;
    values[1] = 3;
    values[2] = -1;
    values[3] = -8;
    values[4] = -8;
    values[7] = 2;
    // offsetX29 and offsetY31 place the head relative to idX/idY for each direction; update also
    // uses that point as the shot origin and for its aim checks.
    offsetX29 = values;
    
    values = new byte[8];
    values[0] = -5;
    values[1] = -8;
    values[2] = -10;
    values[3] = -7;
    values[4] = -2;
    values[7] = -3;
    offsetY31 = values;
    
    values = new byte[8];
    values[0] = -12;
    values[1] = -6;
    values[3] = 10;
    values[4] = 10;
    values[5] = 7;
    values[7] = -8;
    // drawOffsetX and drawOffsetY shift the tail frame drawn at trail slot 11, for each
    // angleIndex.
    drawOffsetX = values;
    
    values = new byte[8];
    values[0] = 4;
    values[1] = 8;
    values[2] = 12;
    values[3] = 8;
    values[4] = -2;
    values[5] = -8;
    values[6] = -10;
    values[7] = -4;
    drawOffsetY = values;
    
    values = new byte[8];
    values[0] = 2;
    values[1] = 3;
    values[2] = 4;
    values[3] = 3;
    values[4] = 2;
    values[5] = 1;
    values[7] = 1;
    // Frame number in imageData for the head, for each direction.
    frameIndex17 = values;
    
    values = new byte[8];
    values[3] = 2;
    values[4] = 2;
    values[5] = 2;
    // Used as the drawRegion transform for the head: 2 is Sprite.TRANS_MIRROR, set for directions
    // 3, 4 and 5, and 0 (TRANS_NONE) elsewhere.
    frameWidth = values;
    
    values = new byte[8];
    values[0] = 9;
    values[1] = 6;
    values[2] = 9;
    values[3] = 6;
    values[4] = 9;
    values[5] = 6;
    values[6] = 9;
    values[7] = 6;
    // Tail frame for each angleIndex, alternating between frames 9 and 6.
    frameMap = values;
    
    values = new byte[8];
    values[0] = 4;
    values[1] = 3;
    values[2] = 3;
    values[3] = 1;
    values[4] = 7;
    values[7] = 2;
    // drawRegion transform for the tail frame, for each angleIndex.
    frameSizes = values;
    
    this.target34 = Game3.display.player;
    
    // Starts 80 px to the left of and above the player.
    this.idX = ((short) (this.target34.idX - 80));
    this.idY = ((short) (this.target34.idY - 80));
    
    // Filling every slot with the start point keeps the first paints from drawing trail pieces at
    // 0,0.
    for (int i = 0; i < this.trailX.length; i++)
    {
      this.trailX[i] = this.idX;
      this.trailY[i] = this.idY;
    }
    this.tracker = new NoOpPositionHandler(this);
    this.mover = new Projectile3();
    this.mover.steady = true;
    this.mover.setAngle(20);
    // The first leg heads for the player; later legs head for tracker.
    this.mover.init(7, this.idX, this.idY, 7, this.target34);
  }
  
  public final void update()
  {
    updateBase();
    
    this.mover.update();
    if (this.mover.dead)
    {
      // Pick a new random waypoint around the player
      this.mover.dead = (!this.mover.dead);
      this.mover.age = 0;
      // The waypoint is the point 80 px left of and above the player, plus randomBelow(160) on
      // each axis.
      this.tracker.idX = ((short) (this.target34.idX - 80 + Resources.randomBelow(160)));
      this.tracker.idY = ((short) (this.target34.idY - 80 + Resources.randomBelow(160)));
      this.mover.target = this.tracker;
    }
    this.idX = ((short) this.mover.x);
    this.idY = ((short) this.mover.y);
    
    // mover.frame has to stay within 0..15 so that direction can index the eight-entry tables.
    this.direction = (this.mover.frame / 2);
    
    // Heading from slot 11 toward slot 9; y is negated because screen y grows downward.
    // angleIndexFor(i) / 2 has to land in 0..7.
    int i = GeometryUtil.atan2Deg(this.trailX[9] - this.trailX[11], -(this.trailY[9] - this.trailY[11]));
    this.angleIndex = (ArcEffectSprite.angleIndexFor(i) / 2);
    // The trail shifts only on even ticks, so slot 11 shows where the object was about 22 ticks
    // earlier.
    if (Game3.tick % 2 == 0)
    {
      for (int j = this.trailX.length - 1; j > 0; j--)
      {
        this.trailX[j] = this.trailX[(j - 1)];
        this.trailY[j] = this.trailY[(j - 1)];
      }
      this.trailX[0] = this.idX;
      this.trailY[0] = this.idY;
    }
    // The attack check runs on ticks 10, 30, 50 and so on, once every 20 ticks.
    if (Game3.tick % 20 == 10)
    {
      // j and k are the player's distances to trail slot 2 and to the head point, both lifted 50
      // px to drawn height.
      int j = GeometryUtil.distance(this.target34.idX, this.target34.idY, this.trailX[2], this.trailY[2] - 50);
      
      int k = GeometryUtil.distance(this.target34.idX, this.target34.idY, this.idX + this.offsetX29[this.direction], this.idY - 50 + this.offsetY31[this.direction]);
      
      // m and n are the bearings from those same two points to the player.
      int m = GeometryUtil.atan2Deg(this.target34.idX - this.trailX[2], -(this.target34.idY - (this.trailY[2] - 50)));
      
      int n = GeometryUtil.atan2Deg(this.target34.idX - (this.idX + this.offsetX29[this.direction]), -(this.target34.idY - (this.idY - 50 + this.offsetY31[this.direction])));
      // Fires only when the head is nearer the player than slot 2 and the two bearings differ by
      // under 50 degrees, so the body points roughly at the player.
      if ((j > k) && (GeometryUtil.abs(m - n) < 50))
      {
        // i1 is the bearing from the head point toward slot 2, which is backward along the body.
        int i1 = GeometryUtil.atan2Deg(this.trailX[2] - (this.idX + this.offsetX29[this.direction]), -(this.trailY[2] - 50 - (this.idY - 50 + this.offsetY31[this.direction])));
        
        // Negating moves the spawn point 10 px forward, away from slot 2. With cos and sin scaled
        // by 1024, i1 = 0 gives i2 = -10240 >> 10 = -10 and i3 = 0.
        int i2 = -10 * GeometryUtil.cos(i1) >> 10;
        
        int i3 = -(-10 * GeometryUtil.sin(i1)) >> 10;
        
        GameWorld.spawnProjectile(4, this, this.target34, this.idX + this.offsetX29[this.direction] + i2, this.idY + this.offsetY31[this.direction] - 50 + i3, 0, (byte) 0, i1);
      }
    }
  }
  
  public final void paint(Graphics g)
  {
    // Ground images come first (slot 11, then slots 0..10, then the current position) so that
    // everything later draws over them. Anchor 3 centres each image.
    g.drawImage(backdrop, this.trailX[11], this.trailY[11], 3);
    for (int i = 0; i < this.trailX.length - 1; i++)
      g.drawImage(backdrop, this.trailX[i], this.trailY[i], 3);
    g.drawImage(backdrop, this.idX, this.idY, 3);
    // Effects in imgBar draw under the body; the imgFrames effects at the end draw over it.
    if (this.imgBar != null)
      for (int i = 0; i < this.imgBar.size(); i++)
        ((SpriteEffect) this.imgBar.elementAt(i)).drawAt(g, this.idX, this.idY);

    // Tail frame at trail slot 11, lifted 50 px, with its frame, transform and offset all chosen
    // by angleIndex.
    g.drawRegion(spriteSheet, imageData.srcX[this.frameMap[this.angleIndex]], imageData.srcY[this.frameMap[this.angleIndex]], imageData.srcWidth[this.frameMap[this.angleIndex]], imageData.srcHeight[this.frameMap[this.angleIndex]], this.frameSizes[this.angleIndex], this.trailX[11] + this.drawOffsetX[this.angleIndex], this.trailY[11] - 50 + this.drawOffsetY[this.angleIndex], 3);
    
    // For directions 1 to 3 the head is drawn first so the trail covers it; for the other
    // directions the head goes on top.
    if ((this.direction == 1) || (this.direction == 2) || (this.direction == 3))
    { drawMarker(g);
      drawTrail(g); }
    else
    {
      drawTrail(g);
      drawMarker(g);
    }
    if (this.imgFrames != null)
      for (int i = 0; i < this.imgFrames.size(); i++)
        ((SpriteEffect) this.imgFrames.elementAt(i)).drawAt(g, this.idX, this.idY);
  }

  private void drawTrail(Graphics g)
  {
    // Slot 11 is skipped because the tail frame is drawn there instead.
    for (int i = 0; i < this.trailX.length - 1; i++)
    {
      g.drawRegion(spriteSheet, imageData.srcX[5], imageData.srcY[5], imageData.srcWidth[5], imageData.srcHeight[5], 0, this.trailX[i], this.trailY[i] - 50, 3);
    }
  }

  private void drawMarker(Graphics g)
  {
    // Head frame and transform are chosen by direction and drawn at the same lifted point that
    // update uses as the shot origin.
    g.drawRegion(spriteSheet, imageData.srcX[this.frameIndex17[this.direction]], imageData.srcY[this.frameIndex17[this.direction]], imageData.srcWidth[this.frameIndex17[this.direction]], imageData.srcHeight[this.frameIndex17[this.direction]], this.frameWidth[this.direction], this.idX + this.offsetX29[this.direction], this.idY + this.offsetY31[this.direction] - 50, 3);
  }

  private static int indexFor(int value)
  {
    switch (value)
    {
    case 3:
      return 3;
    case 2:
      return 2;
    case 4:
      return 4;
    case 1:
      return 1;
    case 5:
      return 5;
    }
    return 0;
  }

  // Decodes the packed string table into out, starting at outIndex
  private static void unpackStrings(String packed, int seed, String[] out, int outIndex)
  {
    // Each char is XORed with seed and with a key that repeats every seven positions; the result
    // is a run of length-prefixed strings.
    char[] chars = packed.toCharArray();
    
    for (int i = 0; i < chars.length; i++)
    {
      int code;
      switch (i % 7)
      {
      case 0:
        code = 40554;
        break;
      case 1:
        code = 2649;
        break;
      case 2:
        code = 35869;
        break;
      case 3:
        code = 59569;
        break;
      case 4:
        code = 39580;
        break;
      case 5:
        code = 30698;
        break;
      default:
        code = 16386;
      }
      
      chars[i] = ((char)(chars[i] ^ seed ^ code));
    }
    int j = 0;
    int k = outIndex;
    // Each decoded char gives the length of the string that follows it, so out needs a free slot
    // from outIndex on for every string.
    while (j < chars.length)
    {
      int m = chars[(j++)];
      out[(k++)] = new String(chars, j, m).intern();
      j += m;
    }
  }

  public static void clears() {}
}
