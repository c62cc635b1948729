/*
 * A moving sprite whose image and text are both picked by its stage from two static tables that
 * are filled when the class loads.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class LabelItem extends MovingSprite {
  
  public static String[] texts;

  public static byte[] offsets;
  
  static {
    Static.regClass(17);
    cinitclone();
  }

  /**
   * Both tables hold a single entry, so stage must be 0 for paint and getText to index them.
   */
  public static void cinitclone() {
    texts = new String[1 * 1];
    texts[0] = "";
    
    offsets = new byte[1];
  }

  public final void paint(Graphics g) {
    // Draws sprite 8000 plus the stage's offset, lifted upward by the current velocity.
    SpriteManager.drawSprite(g, (short)(8000 + this.offsets[this.stage]), this.idX, this.idY - this.velocity);
  }

  
  public final String getText() {
    return this.texts[this.stage];
  }

  
  public final boolean isExpired() {
    return true;
  }
  

  public static void clears() {
  }

  private static int selectValue(int value) {

    switch (value) {

      case 3:
        return 3;

      case 1:
        return 1;

      case 5:
        return 5;

      case 4:
        return 4;

      case 2:
        return 2;

      default:
        return 0;
    }
  }

}
