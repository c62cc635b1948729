package game.dorrara3;

import javax.microedition.lcdui.Graphics;

/**
 * A UiElement that passes its label and action to the parent and paints the sprite of an item's
 * slot at the given position.
 */
public final class IconWidget extends UiElement
{

  public IconWidget(Board screen, String s, Action action, ItemEntry icon)
  {
    super(s, action);
    this.icon = icon;
  }

  public final void paint(Graphics graphics, int x, int y)
  {
    // The sprite id is the slot's imageId plus 5500, narrowed to short. For example, imageId 12
    // draws sprite 5512.
    SpriteCache.drawSprite(graphics, (short)(Sprite.slots[icon.slotIndex].imageId + (5752 - 470 ^ 0x1de)), x, y);
  }

  private static int decodeSwitch(int code)
  {
    switch(code)
    {
    case 1: // '\001'
      return 0x36d ^ 0x36c;

    case 2: // '\002'
      return 95 - 90 ^ 7;

    case 3: // '\003'
      return 0xe7 ^ 0xe4;

    case 4: // '\004'
      return 649 - 269 ^ 0x178;

    case 5: // '\005'
      return 564 - 559;
    }
    return 618 - 225 ^ 0x189;
  }

  private final ItemEntry icon;
}
