/*
 * Animates a straight path from a start point to a target as an AnimatedSprite4. The constructor
 * splits the offset into evenly spaced waypoints. Each update moves one waypoint further and
 * pushes two effect sprites at it onto EffectList. On the last step it puts the exact target into
 * the final waypoint and marks itself finished. It also adds a label with the owner's value near
 * the owner, unless that value is 0 or 2000000.
 */
package game.dorrara3;

import d.Static;

public final class PathWalker
  extends AnimatedSprite4
{
  private int[] xs;
  private int[] ys;
  private int dx;
  private int dy;
  private int step;
  private int targetX;
  private int targetY;
  private MovingSprite owner = null;

  static {
    Static.regClass(106);
    cinitclone();
  }

  public PathWalker(int x, int y, int targetX, int targetY, MovingSprite owner) {
    this.owner = owner;
    this.x = x;
    this.y = y;
    this.targetX = targetX;
    this.targetY = targetY;
    PathWalker walker = this;
    walker.dx = walker.targetX - walker.x;
    walker.dy = walker.targetY - walker.y;

    GameMath.atan2(walker.dx, walker.dy);
    // one point every 30 pixels, at least two
    int k; if ((k = (Math.abs(walker.dx) + Math.abs(walker.dy)) / (54 - 24)) < 2) k = 2;
    // Example: dx 90 and dy -30 give (90 + 30) / 30 = 4 waypoints.
    walker.xs = new int[k];
    walker.ys = new int[k];
    for (int i = 0; i < k; i++) {
      // Waypoint i lies i/k of the way along, so the target itself is not among them until update
      // writes it in. With x 0, dx 90 and k 4 the xs are 0, 22, 45 and 67.
      walker.xs[i] = (walker.x + i * walker.dx / k);
      walker.ys[i] = (walker.y + i * walker.dy / k);
    }
  }

  /**
   * Puts a new sprite with the given frame number at the point, at the front of EffectList.
   */
  private static void enqueuePoint(int x, int y, int frame) {
    AnimatedSprite4 sprite; EffectList.addFront(sprite = new AnimatedSprite4(x, y, frame));
  }

  public final void update() {
    // Step 0 draws nothing, so the start point never gets sprites.
    if (this.step > 0) {
      enqueuePoint(this.xs[this.step] + 3, this.ys[this.step] + 15, 52);
      enqueuePoint(this.xs[this.step], this.ys[this.step], 51);
    }
    if (this.step < this.xs.length) this.step += 1;
    // Once step reaches the array length it is clamped back to the last index. Any further call
    // therefore runs this branch again, redrawing the target and possibly adding the label again.
    if (this.step >= this.xs.length) {
      this.step = (this.xs.length - 1);
      this.xs[this.step] = this.targetX;
      this.ys[this.step] = this.targetY;

      enqueuePoint(this.xs[this.step] + 3, this.ys[this.step] + 15, 52);
      enqueuePoint(this.xs[this.step], this.ys[this.step], 51);
      this.finished = true;
      if ((this.owner != null) && (this.owner.value != 0) && (this.owner.value != 2000000)) {
        Game2.display.addLabel(new StringBuffer(lookupStrings[0]).append(this.owner.value).toString(), 0, this.owner.idX, this.owner.idY + this.owner.height - 15, 1, -2);
      }
    }
  }

  /**
   * Returns 1 to 5 unchanged and 0 for other input.
   */
  private static int levelBonus(int value)
  {
    switch (value) {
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
    }
    return 0;
  }

  private static String[] lookupStrings;

  private static void decodePathStrings(String encoded, int key, String[] out, int offset) {
    char[] cpt = encoded.toCharArray();
    for (int i = 0; i < cpt.length; i++) {
      int j;
      switch (i % 7) {
      case 0:
        j = 51616; break;
      case 1:
        j = 19781; break;
      case 2:
        j = 62996; break;
      case 3:
        j = 7082; break;
      case 4:
        j = 19494; break;
      case 5:
        j = 65176; break;
      default:
        j = 57165;
      }
      cpt[i] = ((char)(cpt[i] ^ key ^ j));
    }
    // each entry is a length char followed by that many chars
    for (int j = 0; j < cpt.length;) {
      int len = cpt[(j++)];
      out[(offset++)] = new String(cpt, j, len).intern();
      j += len;
    }
  }

  public static void cinitclone()
  {
    lookupStrings = new String[1];
    decodePathStrings("", 56110, lookupStrings, 0);
    char[] cpt = "".toCharArray();
    cpt[3] = ((char)(cpt[3] ^ 21031));
    int kv = 0x5909 << 16 | 0x2BA5;
  }

  public static void clears() {}
}
