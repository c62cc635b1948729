/*
 * Modal prompt box that pairs a bold message with a TextInput. open resets the input, stores the
 * message and confirm command, and builds soft keys: left cancels through a CloseAction6, center
 * confirms, and right is the input's blinker. refresh then sizes the box, shortens an over-wide
 * message and places the input inside the box. paint draws the game first, then the header,
 * message, input and soft keys on top, and key presses go to the input.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

public final class MessageBox extends BaseScreen2 {

  private static String[] strings46;

  // Unpacks length-prefixed strings from an XOR-masked char block into out, starting at offset.
  private static void decodeStrings147(String packed, int key, String[] out, int offset) {
    char[] chars = packed.toCharArray();
    for (int i = 0; i < chars.length; ++i) {
      int mask;
      switch (i % 7) {
        case 0: mask = 22998; break;
        case 1: mask = 48676; break;
        case 2: mask = 55310; break;
        case 3: mask = 360; break;
        case 4: mask = 41667; break;
        case 5: mask = 31248; break;
        default: mask = 28314; break;
      }
      chars[i] ^= key ^ mask;
    }
    int pos = 0;
    int slot = offset;
    while (pos < chars.length) {
      int len = chars[pos++];
      out[slot] = new String(chars, pos, len).intern();
      pos += len;
      slot++;
    }
  }

  static { Static.regClass(308); cinitclone(); }

  public static void clears() { }

  public static void cinitclone() {
    strings46 =
		new String[3];
    decodeStrings147("", 57736, strings46, 512);
    "".toCharArray()[8] ^= 5830;
    int n = 6673 << 16 | 19714;
  }

  /**
   * Box width in pixels, set by refresh and never below 110.
   */
  private int height;
  private String message;
  public TextInput view;
  private Command2 okAction;
  private Command2 cancelAction;
  /**
   * When false, a message that fits still gets the fixed width maxWidth - 30.
   */
  private boolean autoSize = false;

  private static int codeForKey(int index) {
    switch (index) {
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
      default:
        return 0;
    }
  }

  public final void restart() {
    // The input advances first, then the base update runs; this class's own update is empty.
    view.tick();
    super.update();
  }

  public final void paint(Graphics g) {
    GameState.paint(g);
    // The header is centred on centerX with height as its width and is 69 pixels tall; the message
    // sits 4 pixels below its top.
    GameAssets.drawTiledHeader(g, GameState.centerX - height / 2, GameState.baseY - 90, height, 69);
    BitmapFont.fontBold.drawText(g, this.message, GameState.centerX, GameState.baseY - 86, 2);
    this.view.paint(g);
    super.paint(g);
  }

  public final void open
    (String message, Command2 ok, int type, int maxLen, boolean autoSize) {
    this.autoSize = autoSize;
    this.view.setText("");
    this.view.setInputMode(type);
    this.view.setMaxLength(maxLen);
    this.message = message;
    this.okAction = ok;
    this.cancelAction = new CloseAction6(this);
    this.leftKey =
      new Element
        (strings46[1], this.cancelAction);
    this.centerKey =
      new Element
        (strings46[2], this.okAction);
    this.rightKey = this.view.blinker;
    // refresh must run after the new message is stored, since the width and the input placement
    // depend on it.
    refresh();
  }

  public final void update() { }

  public final void refresh() {
    this.view.textY =
      GameState.baseY - 56;
    this.height =
      BitmapFont.fontBold.measureWidth(this.message) + 30;
    // An over-wide message grows a prefix one character at a time until it reaches maxWidth - 50,
    // then becomes that prefix plus strings46[0] and is measured again. The last character is
    // never tried, so if no prefix reaches the limit the message stays unchanged.
    if (this.height > GameState.maxWidth) {
      String s = "";
      int i = 0;
      while (i < this.message.length() - 1) {
        s =
	  new StringBuffer(String.valueOf(s)).append(this.message.substring
							 (i, i + 1))
	    .toString();
        if (BitmapFont.fontBold.measureWidth(s) >=
	    GameState.maxWidth - 50) {
          this.message =
	    new StringBuffer(String.valueOf(s)).append(strings46[0]).toString();
          this.height = BitmapFont.fontBold.measureWidth(this.message) + 30;
          break;
        }
        i++;
      }
    } else if (!this.autoSize)
      this.height = GameState.maxWidth - (422 - 372 ^ 25 ^ 53);
    // Subtraction binds before XOR, so the fixed width above works out to maxWidth - 30. The floor
    // applies after it: a measured width of 90 becomes 110, and the input then gets 70.
    if (this.height < 110)
      this.height = 110;
    // The input spans the box less 20 pixels on each side and is centred on centerX.
    this.view.textWidth = this.height - 40;
    this.view.textX =
      GameState.centerX - this.view.textWidth / 2;
  }

  public MessageBox() {
    super();
    this.view = new TextInput();
    this.view.inputType = 21;
    this.view.textY =
      GameState.baseY - 56;
    this.view.active = true;
  }

  public final void onIndex(int i) {
    // Only a key the input consumed clears flag 5.
    boolean handled = this.view.keyPressed(i);
    if (handled)
      GameState.flags[5] = false;
  }

}
