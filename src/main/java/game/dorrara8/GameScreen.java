/*
 * Singleton screen that draws a titled panel on top of whatever screen was active before it.
 * onEnter and onSwitch record that earlier screen, and setup sets the panel's geometry, title and
 * soft-key items. Each paint first paints the earlier screen, then the frame, then this panel's
 * background, title and optional overlay widget. Key presses go to the overlay, and hiding is
 * passed on to the earlier screen unless that screen is GameCanvas.home. setup and one of onEnter
 * or onSwitch must run before painting, hiding or key input, since those read previousScreen,
 * title and overlay.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

public final class GameScreen extends BaseScreen {
  public static GameScreen instance;
  public Widget2 overlay;
  private BaseScreen previousScreen;
  private int offsetX;
  private int offsetY;
  private int width;
  private int height;
  public int mode;
  private String title;
  private static String[] strings;

  /**
   * Creates the instance on the first call only, so every later call returns the same screen with
   * its earlier setup still applied.
   */
  public static GameScreen getInstance() {

    if (instance == null) 
      instance = new GameScreen();
     
    
    return instance;
  }

  public final void onEnter() {
    // The earlier screen is recorded only when it differs from this one; otherwise paintSoftKeys
    // would call itself through previousScreen without end.
    if (GameCanvas.current != this)
      previousScreen = GameCanvas.current;
    super.onEnter();
  }

  public final void setup(int offsetX, int offsetY, int width, int height, String title, LabeledItem middleItem) {

    // Mode 0 selects the large-font title; any other value draws the title with the first glyph
    // font.
    mode = 0 ;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.width = width;
    this.height = height;
    this.title = title;
    this.middleItem = middleItem;
    // The left soft key takes its label from the decoded string table, which the static block
    // fills before any instance can exist.
    this.leftItem = new LabeledItem(strings[0], new DelegateRunCommand(this));
  }

  public final void onHide() {
    // The home screen is not hidden; any other earlier screen is, so it can react as this panel
    // goes away.
    if (previousScreen != GameCanvas.home) {
      previousScreen.onHide();
    }
    if (overlay != null) {
      overlay.update();
    }
  }

  public final boolean canSkip(int keyCode) {
    // overlay must be non-null here, unlike in onHide and paintSoftKeys, which check it first.
    overlay.onKey(keyCode);
    // Always false, so a key is never skipped after the overlay has handled it.
    return 0 != 0;
  }

  public final void paintSoftKeys(Graphics graphics) {
    previousScreen.paintSoftKeys(graphics);
    GameCanvas.paintFrame(graphics);
    // The translation is not undone, so the background, title, overlay and the soft keys drawn by
    // the superclass all use panel coordinates.
    graphics.translate(this.offsetX, this.offsetY);
    GameAssets.drawBackground(graphics, 0, 0, this.width, this.height);
    if (mode == 0) {
      // The title is placed at half the panel width, e.g. 88 for a width of 176, at y 3 here and y
      // 6 in the other mode.
      BitmapFont.fontLarge.drawString(graphics, this.title, this.width / 2, 3, 2);
    } else {
      BitmapFont.glyphFonts[0].drawString(graphics, this.title, this.width / 2, 6, 2);
    }
    if (overlay != null) {
      overlay.paint(graphics);
    }
    super.paintSoftKeys(graphics);
  }

  public final void onSwitch(BaseScreen previous)  {
    this.previousScreen = previous;
    super.onSwitch(previous);
  }

  /**
   * Static accessor that lets other classes read the private earlier-screen field.
   */
  public static BaseScreen previousScreenOf(GameScreen screen) {
    return screen.previousScreen;
  }

  // Unpacks length-prefixed strings from an XOR-masked character table into out, starting at offset.
  private static void decode(String data, int key, String[] out, int offset) {
    char[] chars = data.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int mask;
      switch (index % 7) {
        case 0:
          mask = 38652;
          break;
        case 1:
          mask = 30939;
          break;
        case 2:
          mask = 55399;
          break;
        case 3:
          mask = 3637;
          break;
        case 4:
          mask = 62349;
          break;
        case 5:
          mask = 31325;
          break;
        default:
          mask = 23906;
          break;
      }
      chars[index] ^= key ^ mask;
    }
    int pos = 0;
    int slot = offset;
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      // Interning lets equal labels share a single String instance.
      out[slot] = new String(chars, pos, length).intern();
      pos += length;
      slot++;
    }
  }

  /**
   * Allocates a one-slot table and fills it from the encoded data.
   */
  public static void cinitclone() {
    strings = new String[1];
    decode("", 41822, strings, 0);
    "".toCharArray()[0] ^= 16625;
    int value = 14817 << 16 | 3195;
  }

  public static void clears() {
  }
    
    static {
	// The class registers itself and fills its strings as it loads, ahead of any call to setup.
	Static.regClass(8);
	cinitclone();
    }
}
