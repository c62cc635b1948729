/*
 * Draws a menu entry as an icon plus a number, both looked up in Resources by the counter
 * template's gold id, while the label and action go to MenuItem.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class CountLabel extends MenuItem {
  private final ItemTemplate counter;

  public CountLabel(
      Board2 arg,
      String label,
      Action action,
      ItemTemplate counter) {
    super(label, action);
    this.counter = counter;
  }

  public final void paint(Graphics graphics, int x, int y) {
    // The sprite id is the entry's level offset by 5500, so a level of 3 draws sprite 5503.
    SpriteManager.drawSprite(
        graphics,
        (short) (Resources.findEntry(this.counter.gold).level + 5500),
        x,
        y);
    // Ids of 1 or below always show "1", and above 1 the entry's value is cast to int. The text
    // sits 8 pixels right of the icon and 1 pixel lower.
    BitmapFont.fontFrames[3].drawString(
        graphics,
        new StringBuffer()
            .append(
                this.counter.gold > 1
                    ? (int) Resources.findEntry(this.counter.gold).value
                    : 1)
            .toString(),
        x + 8,
        y + 1,
        1);
  }

  // Unused index helper: returns i for 1..5, otherwise 0.
  private static int mapIndex(int i) {
    switch (i) {
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
      default: return 0;
    }
  }
}
