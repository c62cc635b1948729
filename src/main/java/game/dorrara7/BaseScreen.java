/*
 * Base full-screen view over the soft-key bar. Showing or entering it makes it GameState.current.
 * Painting draws the whole game state plus a back buffer, and soft keys are painted and updated
 * only while this screen is current. The static margin and line height are set once, when the
 * class loads.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen extends SoftKeyBar
{
  public static short margin;
  public static int lineHeight;
  public static boolean active;

  /**
   * Runs cinitclone on class load, so BitmapFont.fontsByKind[0] must already exist before this
   * class is first used.
   */
  static
  {
    Static.regClass(169);
    cinitclone();
  }

  public void show()
  {
    GameState.current = this;
    GameState.canvas.setFullScreenMode(true);
  }

  public void enter(BaseScreen previous)
  {
    GameState.current = this;
    GameState.canvas.setFullScreenMode(true);
  }

  /**
   * By default no key is handled.
   */
  public boolean onKey(int key)
  {
    return false;
  }

  public void paint(Graphics graphics)
  {
    GameState.paintAll(graphics);
    // Anchor 36 is Graphics.BOTTOM|LEFT, so the image's bottom-left corner sits at x 0, three
    // pixels below panelY.
    graphics.drawImage(GameAssets.imgBackBuffer, 0, GameState.panelY + 3, 36);
    // Soft keys are hidden while another screen is current, a dialog is open or input is busy.
    if ((GameState.current == this) && (GameState.dialog == null) && (!GameState.input.busy))
      super.paint(graphics);
  }

  public void onHide()
  {
  }

  public void onShow()
  {
  }

  public void update()
  {
    if (GameState.current == this)
      super.update();
  }

  public void onPointer(int x, int y, int type)
  {
  }

  private static int lookupIndex(int value)
  {
    switch (value) {
    case 1:
      value = 1; break;
    case 2:
      value = 2; break;
    case 3:
      value = 3; break;
    case 4:
      value = 4; break;
    case 5:
      value = 5; break;
    default:
      value = 0;
    }return value;
  }

  public static void cinitclone()
  {
    margin = (short)17;
    // One text line is the font's character height plus 6 pixels, e.g. a height of 12 gives 18.
    lineHeight = BitmapFont.fontsByKind[0].getCharHeight() + 6;
  }

  public static void clears()
  {
  }
}
