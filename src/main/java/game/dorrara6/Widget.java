/*
 * Base widget holding a size and a visibility flag. paint and update are empty here, so a subclass
 * that draws or changes state must override them.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public class Widget {
  public int width, height;
  public boolean visible;

  public void paint(Graphics g) {
  }

  public void update() {
  }

  /**
   * Returns v for 1 to 5 and 0 otherwise; case 4 is 0 ^ 4 = 4.
   */
  private static int inRangeOrZero(int v) {
    switch (v) {
      case 1:
        return 90 - 89 ^ 133 - 133;
      case 2:
        return 236 - 236 ^ 238 - 236;
      case 3:
        return 200 - 197 ^ 200 - 200;
      case 4:
        return 23 - 23 ^ 23 - 19;
      case 5:
        return 145 - 140 ^ 145 - 145;
      default:
        return 22 - 22 ^ 22 - 22;
    }
  }


}
