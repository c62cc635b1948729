/*
 * Animates a trail from a start point to an end point as a series of evenly spaced points, all
 * computed once in the constructor. Each run moves one point forward and drops two sprite markers,
 * frames 52 and 51, at the current point. On reaching the last point it snaps that point to the
 * exact end, marks itself finished, and may show the owner's amount as floating text near the
 * owner.
 */
package dorrara;

import unnamed.Static;

public final class Trail
  extends AnimatedSprite5
{
  private int[] xs;
  private int[] ys;
  private int dx;
  private int dy;
  private int index;
  private int endX;
  private int endY;
  private Unit owner = null;
  
  public Trail(int startX, int startY, int endX, int endY, Unit owner)
  {
    this.owner = owner;
    this.posX = startX;
    this.posY = startY;
    this.endX = endX;
    this.endY = endY;
    this.dx = (this.endX - this.posX);
    this.dy = (this.endY - this.posY);
    MathUtil.angleOf(this.dx, this.dy);
    // one step per 30 pixels of travel, at least two steps
    int i = (Math.abs(this.dx) + Math.abs(this.dy)) / 30;
    if (i < 2) {
      i = 2;
    }
    this.xs = new int[i];
    this.ys = new int[i];
    // Integer division sets the spacing: with dx 90 and dy 0 there are 3 steps, at posX, posX + 30
    // and posX + 60, and the end point itself is written only when the trail finishes.
    for (int j = 0; j < i; j++)
    {
      this.xs[j] = (this.posX + j * this.dx / i);
      this.ys[j] = (this.posY + j * this.dy / i);
    }
  }
  
  private static void spawnMarker(int x, int y, int frame)
  {
    AnimatedSprite5 sprite = new AnimatedSprite5(x, y, frame);
    SpriteList.addFront(sprite);
  }
  
  public final void run5()
  {
    // At index 0 nothing is drawn, so markers appear from the second run on.
    if (this.index >= 1) {
      spawnMarker(this.xs[this.index] + 3, this.ys[this.index] + 15, 52);
      spawnMarker(this.xs[this.index], this.ys[this.index], 51);
    }
    if (this.index < this.xs.length) {
      this.index += 1;
    }
    // Once index reaches the array length it is pulled back to the last slot, and that slot is
    // overwritten with the exact end, so rounding does not leave the trail short.
    if (this.index >= this.xs.length)
    {
      this.index = (this.xs.length - 1);
      this.xs[this.index] = this.endX;
      this.ys[this.index] = this.endY;
      spawnMarker(this.xs[this.index] + 3, this.ys[this.index] + 15, 52);
      spawnMarker(this.xs[this.index], this.ys[this.index], 51);
      this.finished = true;
      // Amounts of 0 and 2000000 show no text; any other amount is shown as the first table string
      // plus the amount, at the owner's idX and at idY plus height minus 15.
      if ((this.owner != null) && (this.owner.amount != 0) && (this.owner.amount != 2000000)) {
        Game3.display.addEntity(new StringBuffer(strings[0]).append(this.owner.amount).toString(), 0, this.owner.idX, this.owner.idY + this.owner.height - 15, 1, -2);
      }
    }
  }
  
  private static int pickFactor(int value)
  {
    switch (value)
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
    }
    return 0;
  }
  
  // Decodes length-prefixed strings that were XOR-masked with a rotating key.
  private static void decodeStrings(String encoded, int key, String[] out, int offset)
  {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int mask;
      switch (i % 7)
      {
      case 0: 
        mask = 0xc9a0;
        break;
      case 1: 
        mask = 0x4d45;
        break;
      case 2: 
        mask = 0xf614;
        break;
      case 3: 
        mask = 0x1baa;
        break;
      case 4: 
        mask = 0x4c26;
        break;
      case 5: 
        mask = 0xfe98;
        break;
      default: 
        mask = 0xdf4d;
        break;
      }
      chars[i] ^= key ^ mask;
    }
    int pos = 0;
    int slot = offset;
    while (pos < chars.length)
    {
      char length = chars[pos];
      pos++;
      out[slot] = new String(chars, pos, length).intern();
      pos += length;
      slot++;
    }
  }
  
  public static void cinitclone()
  {
    strings = new String[1];
    decodeStrings("", 56110, strings, 0);
  }
  
  public static void clears() {}
  
  private static String[] strings = null;
  
  static
  {
    Static.regClass(106);
    cinitclone();
  }
}
