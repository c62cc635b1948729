/*
 * Draws one inventory-grid cell for a template item: a dark backing square when the cell is not
 * under the cursor, the item's frame image, an optional animated frame in the character's facing
 * color, and the item's count in a digit font; nothing is drawn when the item code has no resource
 * entry.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class CountBadge extends SceneElement
{
  private GameScreen3 screen;
  private final TemplateEntry item;
  private final int index;
  private final CharacterData state;

  public CountBadge(GameScreen3 screen, String text, MenuAction action, TemplateEntry item, int index, CharacterData state)
  {
    super(text, action);
    this.screen = screen;
    this.item = item;
    this.index = index;
    this.state = state;
  }

  /**
   * Looks the item up by code twice, once as a guard and once for its frameTable, so the entry
   * must exist for the whole call.
   */
  public final void draw(Graphics g, int x, int y)
  {
    if (Resources.findEntryByCode(this.item.code) == null)
      return;
    // When the key state at keyIndex is 0, the index is shifted back by stride * 42 before
    // comparing with the cursor, e.g. index 45, stride 1 gives 3, so the cell counts as selected
    // only when the cursor is 3.
    int targetIndex = index - (GameScreen3.keyStates[GameScreen3.keyIndex] == 0 ? screen.stride * 42 : 0);
    if (targetIndex != screen.cursor)
    {
      g.setColor(3276851);
      g.fillRect(x - 7, y - 7, 16, 16);
    }
    Resources.drawImage(g, Resources.findEntryByCode(item.code).frameTable, x, y);
    if (state.facing != -1)
    {
      Resources.drawAnimatedPanel(g, x - 9, y - 9, 17, 17, state.skinIndex, CharacterData.defaults[state.facing], 16516369);
      // skinIndex lives on the shared CharacterData and advances by 3 on every draw, wrapping to 0
      // after 66 (66 + 3 = 69 > 68), so every badge drawn with the same state advances the same
      // animation.
      state.skinIndex += 3;
      if (state.skinIndex > 68)
        state.skinIndex = 0;
    }
    BitmapFont.digitFonts[3].drawString(g, new StringBuffer(String.valueOf(item.count)).toString(), x + 8, y + 1, 1);
  }

  /**
   * Returns 1 to 5 unchanged and 0 for any other code, e.g. 7 gives 0.
   */
  private static int mapIndex(int code) {
    switch (code) {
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
}
