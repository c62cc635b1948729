/*
 * A prompt view that pairs one line of caption text with a text input field. A caller runs show
 * with the caption, a confirm action, an input mode, a maximum length and a flag; show wires the
 * soft keys and calls layoutText, which sizes the background plate and centers the field. paint
 * draws the background, plate, caption, field and then the superclass layer. Key presses go to the
 * input field, and per-frame input updates go through resetView.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

public final class TextScreen extends AbstractView {
  private String text;
  public  TextInputField view;
  private MenuAction onConfirm;
  private MenuAction innerTask;
  private int textWidth;
  private boolean wordWrap;
  private static String[] stringTable;
  static {
    Static.regClass(308);
    cinitclone();
  }
  
  public TextScreen() {
    this.wordWrap = false;
    this.view = new TextInputField();
    this.view.maxLines = 21;
    this.view.posY = Game.screenBottom - 56;
    // 124 ^ 57 is 0x45, and 0x45 ^ 0x59 is 28, which is nonzero, so the field starts focused; the
    // same field also supplies the fire key in show.
    this.view.focused = (124 ^ 57 ^ 0x59) != 0;
  }
  
  /**
   * textWidth ends up as the caption width plus 30, or a shortened caption's width plus 30, or
   * maxTextWidth - 30 when the flag is off, and never below 110. The field is then made 40
   * narrower than the plate and centered on screenCenterX.
   */
  public final void layoutText() {
    this.view.posY = Game.screenBottom - (506 - 450);
    this.textWidth = BitmapFont.fontMedium.measureWidth(this.text) + 30;
    if(this.textWidth > Game.maxTextWidth) {
      String prefix = "";

      // cut the text once it no longer fits and append the suffix
      for(int i = 0; i < this.text.length() - 1; ++i) {
        prefix = new StringBuffer(String.valueOf(prefix)).append(this.text.substring(i, i + 1)).toString();
        if(BitmapFont.fontMedium.measureWidth(prefix) >= Game.maxTextWidth - (576 - 492 ^ 0x66)) {
          this.text = new StringBuffer(String.valueOf(prefix)).append(stringTable[0]).toString();
          this.textWidth = BitmapFont.fontMedium.measureWidth(this.text) + (0x286 ^ 0x298);
          break;
        }
      }
    } else if(!this.wordWrap) {
      this.textWidth = Game.maxTextWidth - 30;
    }

    // 1094 - 984 is 110; this keeps the field height below at least 70.
    if(this.textWidth < 1094 - 984) {
      this.textWidth = 110;
    }

    // For example, textWidth 200 gives a field height of 160 and posX = screenCenterX - 80.
    this.view.height = this.textWidth - 40;
    this.view.posX = Game.screenCenterX - this.view.height / 2;
  }

  /**
   * The field is cleared and reconfigured before the caption is stored. layoutText has to run last
   * because it measures the new caption. The left key gets a new RefreshAction11 bound to this
   * view, and the right key gets the caller's confirm action.
   */
  public final void show(String defaultText, MenuAction action, int inputMode, int maxLength, boolean wordWrap) {
    this.wordWrap = wordWrap;
    this.view.setText("");
    this.view.setInputMode(inputMode);
    this.view.setMaxLength(maxLength);
    this.text = defaultText;
    this.onConfirm = action;
    this.innerTask = new RefreshAction11(this);
    this.leftKey = new SceneElement(stringTable[1], this.innerTask);
    this.rightKey = new SceneElement(stringTable[2], this.onConfirm);
    this.fireKey = this.view.font;
    this.layoutText();
  }

  public final void paint(Graphics graphics) {
    Game.drawBackground(graphics);
    // The plate is centered horizontally, textWidth wide and 69 tall (580 - 511), starting 90
    // above screenBottom; the caption is drawn 4 below its top.
    GameResources.drawPlate(graphics, Game.screenCenterX - this.textWidth / 2, Game.screenBottom - 90, this.textWidth, 580 - 511);
    BitmapFont.fontMedium.drawString(graphics, this.text, Game.screenCenterX, Game.screenBottom - 86, 2);
    this.view.paint(graphics);
    super.paint(graphics);
  }
  
  public final void onKeyPress(int key) {
    boolean handled;
    // Game.keyFlags[5] is cleared only when the field consumes the key, so that key flag is not
    // acted on again.
    if(handled = this.view.handleKey(key)) {
      Game.keyFlags[5] = false;
    }
  }
  
  /**
   * The field's timers are advanced first, then the superclass input update runs. That update is
   * reached only through here, since updateInput below is empty.
   */
  public final void resetView() {
    this.view.updateTimers();
    super.updateInput();
  }
  
  public final void updateInput() {
  }
  
  
  private static int constantFor(int key) {
    switch (key) {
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


  /**
   * Each char is XORed with the key and one of seven masks chosen by index mod 7, then split into
   * length-prefixed records that are interned into the table from slot start onward.
   */
  private static void decodeStrings(String encoded, int key, String[] table, int start) {
    // decode string
    char[] chars = encoded.toCharArray();
    for(int i = 0; i < chars.length; ++i) {
      switch(i % 7) {
        case 0:
          chars[i] = (char)(chars[i] ^ key ^ 0x59D6);
          break;
        case 1:
          chars[i] = (char)(chars[i] ^ key ^ 0xBE24);
          break;
        case 2:
          chars[i] = (char)(chars[i] ^ key ^ 0xD80E);
          break;
        case 3:
          chars[i] = (char)(chars[i] ^ key ^ 0x168);
          break;
        case 4:
          chars[i] = (char)(chars[i] ^ key ^ 0xA2C3);
          break;
        case 5:
          chars[i] = (char)(chars[i] ^ key ^ 0x7A10);
          break;
        default:
          chars[i] = (char)(chars[i] ^ key ^ 0x6E9A);
      }
    }

    // split array
    int pos = 0;

    for(int slot = start; pos < chars.length; ++slot) {
      char length = chars[pos++];
      table[slot] = (new String(chars, pos, length)).intern();
      pos += length;
    }
  }

  public static void cinitclone() {
    // Three slots are filled: the suffix for shortened captions and the two soft key labels.
    stringTable = new String[3];
    String encoded = "";
    decodeStrings(encoded, 57380 ^ 0x1AC, stringTable, 0);
    char[] chars = "".toCharArray();
    int index = 8;
    chars[index] = (char)(chars[index] ^ 5830);
    int packed = 0x1A11 << 16 | 0x4D02;
  }
  
  public static void clears() {
  }
  
}
