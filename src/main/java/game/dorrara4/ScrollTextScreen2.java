/*
 * Shows a singleton, scrollable text panel drawn over the game screen. Creating it sends a
 * flag-only packet and shows the waiting indicator; setText later wraps the text, applies per-line
 * styles, sets the scroll limit and hides the indicator. paint draws only the lines inside the
 * clipped window at the current offset, while each onHide call eases that offset toward a target
 * that held keys move by one 13-pixel line. getInstance and clearInstance manage the shared
 * instance.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

public final class ScrollTextScreen2 extends BaseScreen
{
  /**
   * Offset the view eases toward, kept between 0 and maxScroll whenever a key changes it.
   */
  private int scrollTarget;
  private int scrollOffset;
  /**
   * Carries the leftover sixteenths of a pixel between easing steps.
   */
  private int scrollVelocity;
  private int scrollForce;
  /**
   * Large placeholder until setText computes the real limit from the line count.
   */
  private int maxScroll = 10000;
  public String[] lines = null;
  /**
   * Style per line: 0 selects symbolFont and 1 selects fonts[0] in paint.
   */
  private int[] lineStyles;
  private short offsetX;
  private short offsetY;
  private short width;
  private short height;

  private static String[] strings;
  private static ScrollTextScreen2 instance;

  public final void activate()
  {
    super.activate();
  }

  public ScrollTextScreen2()
  {
    this.offsetY = this.offsetX = 20;
    this.width = ((short)(Game3.screenWidth - (this.offsetX << 1)));
    this.height = ((short)(Game3.screenHeight - (this.offsetY << 1) - BaseScreen.panelInset));
    // The menu item clears the session through this screen; the packet and waiting indicator fire
    // each time a new instance is built.
    this.menuItem = new MenuItem(strings[0], new ClearSessionAction(this));
    PacketSender2.getInstance().sendFlagOnly(0);
    Game3.showWaiting();
  }

  public final void setText(String text)
  {
    this.lines = BitmapFont.fonts[0].wrapText(text, Game3.screenWidth - 30);

    int i = 0;

    this.lineStyles = new int[this.lines.length];
    for (int j = 0; j < this.lines.length; j++) {
      // A marker switches the style for its own line and all following lines until the next
      // marker, and lines before any marker use style 0; marker lines lose their first three
      // characters.
      if (this.lines[j].startsWith(strings[1])) {
        this.lines[j] = this.lines[j].substring(3);
        i = 0;
      }
      else if (this.lines[j].startsWith(strings[2])) {
        this.lines[j] = this.lines[j].substring(3);
        i = 1;
      }
      this.lineStyles[j] = i;
    }

    // Each line is 13 pixels and the view is height minus 35, so 20 lines at height 200 give 260 -
    // 165 = 95; text that fits gives a negative limit, which the clamp in onHide turns into 0.
    this.maxScroll = (this.lines.length * 13 - (this.height - 35));
    Game3.hideWaiting();
  }

  public final boolean handleKey(int keyCode) {
    return super.handleKey(keyCode);
  }

  public final void paint(Graphics graphics)
  {
    Game3.gameScreen.paint(graphics);
    graphics.translate(this.offsetX, this.offsetY);
    Resources.drawTiledHeader(graphics, 0, 0, this.width, this.height);

    BitmapFont.secondaryFont.drawString(graphics, strings[3], this.width / 2, 6, 2);

    graphics.translate(0, 30);
    // Clips to the text area below the 30-pixel title band, then shifts drawing up by the scroll
    // offset so line k lands at y = k * 13.
    graphics.setClip(0, -2, this.width - 4, this.height - 32);
    graphics.translate(0, -this.scrollOffset);

    if (this.lines != null) {
      // only the lines inside the visible window are drawn
      int i = this.scrollOffset / 13;
      int j = i + (this.height - 35) / 13 + 2;
      if (j > this.lines.length) j = this.lines.length;
      for (int k = i; k < j; k++) {
        BitmapFont font = this.lineStyles[k] == 0 ? BitmapFont.symbolFont : 
          BitmapFont.fonts[0];
        font.drawString(graphics, this.lines[k], 7, k * 13, 0);
      }
    }

    super.paint(graphics);
  }

  public final void onHide()
  {
    boolean flag = false;
    ScrollTextScreen2 dummy = this;
    // eases the drawn offset toward the target offset
    if (this.scrollOffset != dummy.scrollTarget) {
      // Force is four times the gap and velocity is kept in sixteenths, so offset moves by
      // velocity >> 4 and the low four bits carry over; from 0 toward 13, velocity 52 moves 3 and
      // keeps 4, then 44 moves 2 and keeps 12, and negative velocities floor the same way.
      dummy.scrollForce = (dummy.scrollTarget - dummy.scrollOffset << 2);
      dummy.scrollVelocity += dummy.scrollForce;
      dummy.scrollOffset += dummy.scrollVelocity >> 4;
      dummy.scrollVelocity &= 15;
    }

    if (Game3.keyHeld[8]) {
      this.scrollTarget += 13; flag = true;
    }
    if (Game3.keyHeld[2]) {
      this.scrollTarget -= 13; flag = true;
    }
    // Clamping runs only when a key moved the target; the upper bound is applied first so a
    // negative maxScroll still ends at 0.
    if (flag) {
      if (this.scrollTarget > this.maxScroll) this.scrollTarget = this.maxScroll;
      if (this.scrollTarget < 0) this.scrollTarget = 0;
    }
    super.onHide();
  }

  /**
   * Ignores its argument and drops the shared instance so the next getInstance builds a new one.
   */
  public static void clearInstance(ScrollTextScreen2 o)
  {
    instance = null;
  }

  public static ScrollTextScreen2 getInstance()
  {
    if (instance == null) return instance = new ScrollTextScreen2();
    return instance;
  }

  private static int rangeOrZero(int value)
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
      default:
        return 0;
    }
  }

  // Unmasks the packed table; each entry is a length char followed by that many chars.
  private static void decode(String data, int key, String[] out, int offset)
  {
    char[] chars = data.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 59279;
          break;
        case 1:
          mask = 43805;
          break;
        case 2:
          mask = 6245;
          break;
        case 3:
          mask = 26255;
          break;
        case 4:
          mask = 28651;
          break;
        case 5:
          mask = 13426;
          break;
        default:
          mask = 38626;
          break;
      }
      chars[i] ^= key ^ mask;
    }
    int pos = 0;
    int index = offset;
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      out[index] = new String(chars, pos, length).intern();
      pos += length;
      index++;
    }
  }

  public static void cinitclone()
  {
    strings = new String[4];
    decode("", 46387, strings, 0);
    "".toCharArray()[2] ^= 7410;
    int i = 10483 << 16 | 14780;
  }

  public static void clears()
  {
  }

  static
  {
    // Fills the four-entry string table before any constructor reads strings[0].
    Static.regClass(64);
    cinitclone();
  }
}
