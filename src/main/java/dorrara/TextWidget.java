/*
 * Mutable record of a text entry's strings, counters, timestamp, id and icon; draw renders only
 * its icon sprite.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class TextWidget
{
  public String name;
  public String text;
  public byte type;
  public byte state;
  public short amount;
  public long time;
  public int id;
  public byte iconIndex;

  public TextWidget()
  {
    // Strings start empty rather than null.
    this.name = "";
    this.text = "";
    // 575^575 is 0, the default icon.
    this.iconIndex = ((byte)(575 ^ 575));
  }

  static
  {
    Static.regClass(157);
    cinitclone();
  }

  public static void cinitclone()
  {
  }

  public final void draw(Graphics g, int offX, int offY)
  {
    // Sprite id is 7500 plus iconIndex, so icon 3 draws sprite 7503.
    SpriteManager.drawSprite(g, (short)(this.iconIndex + 7500), offX, offY);
  }

  private static int constantFor(int v) {
    switch (v) {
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

  public static void clears()
  {
  }
}
