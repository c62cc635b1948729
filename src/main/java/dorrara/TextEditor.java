/*
 * Implements a keypad text-entry box. handleKey routes each key to one of several actions: direct
 * insertion, multi-tap cycling through a per-key character set, cursor movement, deletion, or
 * advancing the shared case mode. Each edit rewrites text, then refreshes maskedText (used in
 * input mode 2) and recomputes scrollOffset so the caret stays visible. tick is meant to run once
 * per frame: it counts down the multi-tap timer that finalises a cycled character, drives caret
 * blinking and handles touch focus. paint draws the box, the shifted text and the caret; key
 * tables, delays, lastKey and case mode are static and shared by every instance.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class TextEditor extends Bounds {
  private boolean singleLine;
  private boolean showSelection;
  /**
   * Index into delays that selects the multi-tap timeout; the static initializer sets it to 2,
   * which gives 11 ticks.
   */
  private static int stateIndex;
  /**
   * Timeouts in ticks, falling from 18 to 2, that pendingKeyTimer is loaded with after each
   * multi-tap character.
   */
  private static int[] delays;
  /**
   * Caret height in pixels: the first font's line height plus one. It is static, so the most
   * recently constructed editor sets it for all.
   */
  private static int lineHeight;
  /**
   * Character sets used outside Game.editing in input modes 0 and 1, indexed by key minus '0';
   * entries 10 and 11 serve '*' and '#' after handleKey remaps them to ':' and ';'.
   */
  private static String[] primaryKeyChars;
  /**
   * Character sets for input modes 2 and 3 outside Game.editing, indexed the same way as
   * primaryKeyChars.
   */
  private static String[] secondaryKeyChars;
  /**
   * Seventeen character sets used while Game.editing, one for each row of keyGroups.
   */
  private static String[] tertiaryKeyChars;
  private String text;
  /**
   * In mode 2, one stringTable[10] per character of text, except the character still being typed.
   */
  private String maskedText;
  /**
   * Either text or maskedText, picked from inputMode each time updateScroll or paint runs.
   */
  private String drawText;
  /**
   * Insertion point, kept between 0 and text.length().
   */
  private int cursorPos;
  /**
   * Frame counter for blinking; the caret shows while blinkCounter / 5 is even, so it is on for 5
   * frames and off for 5.
   */
  private int blinkCounter;
  private int maxLength;
  /**
   * Horizontal pixel shift of the text; updateScroll never leaves it positive.
   */
  private int scrollOffset;
  public boolean focused;
  /**
   * Key of the previous tap; a tap that matches it cycles the last character instead of inserting
   * a new one.
   */
  private static int lastKey;
  /**
   * Ticks left before the cycled character is final. While it is above zero the caret is hidden
   * and mode 2 shows that character unmasked.
   */
  private int pendingKeyTimer;
  private int cycleIndex;
  /**
   * Set to 10 after a cursor move so the caret stays solid for 10 ticks regardless of blink phase.
   */
  private int cursorHoldTimer;
  /**
   * 0, 2 and 3 use multi-tap and 1 inserts keys directly; 2 also masks the display, and 2 and 3
   * restrict insertChar to digits and latin letters.
   */
  private int inputMode;
  /**
   * Set once a key in 65..122 arrives; after that, printable keys are inserted directly instead of
   * through multi-tap.
   */
  public static boolean keyPending;
  private static int keyHoldCount;
  /**
   * 0 lowercases, 1 and 2 uppercase, and 3 takes the last character of the key's set. Mode 1 falls
   * back to 0 once a character is finished.
   */
  public static int caseMode;
  public static String[] modeLabels;
  /**
   * Key code 11, which advances caseMode instead of entering text.
   */
  private static int commitKey;
  public Widget ticker;
  private BaseScreen owner;
  /**
   * Records that a touch on this editor set Game.resized, so a touch elsewhere knows to undo it.
   */
  private boolean wasActive;
  private static int[][] keyGroups;
  /**
   * Thirty-nine strings filled by decodeStringTable; every character set and label comes from
   * here.
   */
  private static String[] stringTable;

  /**
   * Shared by all constructors; also hands the new ticker to owner when one was given.
   */
  private void setupTicker() {
    lineHeight = BitmapFont.fontTable[0].getLineHeight();
    lineHeight += 1;
    ticker = new Widget(stringTable[38], new ForwardCommand(this));
    if (owner != null) {
      owner.ticker = ticker;
    }
  }

  public TextEditor(BaseScreen owner) {
    this.singleLine = false;
    this.showSelection = true;
    this.text = "";
    this.maskedText = "";
    this.drawText = "";
    this.cursorPos = 0;
    this.blinkCounter = 0;
    this.maxLength = 500;
    this.scrollOffset = 0;
    this.pendingKeyTimer = 0;
    this.cycleIndex = 0;
    this.cursorHoldTimer = 10;
    this.inputMode = 0;
    this.text = "";
    this.owner = owner;
    setupTicker();
  }

  public TextEditor() {
    this.singleLine = false;
    this.showSelection = true;
    this.text = "";
    this.maskedText = "";
    this.drawText = "";
    this.cursorPos = 0;
    this.blinkCounter = 0;
    this.maxLength = 500;
    this.scrollOffset = 0;
    this.pendingKeyTimer = 0;
    this.cycleIndex = 0;
    this.cursorHoldTimer = 10;
    this.inputMode = 0;
    this.text = "";
    setupTicker();
  }

  /**
   * right and bottom are later passed to drawing calls as width and height, not as edge
   * coordinates.
   */
  public TextEditor(int left, int top, int right, int bottom) {
    this.singleLine = false;
    this.showSelection = true;
    this.text = "";
    this.maskedText = "";
    this.drawText = "";
    this.cursorPos = 0;
    this.blinkCounter = 0;
    this.maxLength = 500;
    this.scrollOffset = 0;
    this.pendingKeyTimer = 0;
    this.cycleIndex = 0;
    this.cursorHoldTimer = 10;
    this.inputMode = 0;
    this.text = "";
    setupTicker();
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  /**
   * Removes the character before the cursor, e.g. "abc" with cursor 2 becomes "ac" with cursor 1;
   * it does nothing at cursor 0. Resetting lastKey to -1984 ends any multi-tap chain, so the next
   * tap inserts rather than replaces.
   */
  public final void deleteBackward() {
    if (this.cursorPos > 0 && this.text.length() > 0) {
      StringBuffer stringBuffer = new StringBuffer();
      String substring = this.text.substring(0, this.cursorPos - 1);
      this.text = stringBuffer.append(substring).append(this.text.substring(this.cursorPos, this.text.length())).toString();
      this.cursorPos--;
      updateScroll();
      updateMaskedText();
      lastKey = -1984;
    }
  }

  /**
   * Keeps the caret inside the box by adjusting scrollOffset. Positions are measured from the text
   * start, and right serves as the box width.
   */
  public final void updateScroll() {
    int limit;
    if (this.inputMode == 2) {
      this.drawText = this.maskedText;
    } else {
      this.drawText = this.text;
    }
    // When scrolled left and the text end falls short of right - 17, the offset is moved so the
    // text ends at right - 10, leaving no empty gap.
    if (this.scrollOffset < 0) {
      int textEnd = this.scrollOffset + BitmapFont.menuFont.measureWidth(this.drawText);
      limit = this.right - 4;
      limit = limit - 13;
      if (textEnd < limit) {
        limit = this.right - 10;
        limit = limit - BitmapFont.menuFont.measureWidth(this.drawText);
        this.scrollOffset = limit;
      }
    }
    String shown = this.drawText;
    int cursor = this.cursorPos;
    String beforeCursor = shown.substring(0, cursor);
    // Caret at or past the left edge: scroll so it sits 40 pixels in.
    if (this.scrollOffset + BitmapFont.menuFont.measureWidth(beforeCursor) <= 0) {
      String leftPart = this.drawText.substring(0, this.cursorPos);
      int caretX = BitmapFont.menuFont.measureWidth(leftPart);
      this.scrollOffset = -caretX;
      this.scrollOffset += 40;
    } else {
      String leftPart = this.drawText.substring(0, this.cursorPos);
      int caretX = BitmapFont.menuFont.measureWidth(leftPart);
      // Caret within 12 pixels of the right edge: put it at right - 18. For example, with right
      // 100 and caret x 120, the offset becomes 100 - 10 - 120 - 8 = -38, so the caret lands at
      // 82.
      if (this.scrollOffset + caretX >= this.right - 12) {
        int edge = this.right - 10;
        String caretPart = this.drawText.substring(0, this.cursorPos);
        int width = BitmapFont.menuFont.measureWidth(caretPart);
        limit = edge - width;
        limit = limit - 8;
        this.scrollOffset = limit;
      }
    }
    // The clamp stops short text from drifting right of its home position.
    if (this.scrollOffset > 0) {
      this.scrollOffset = 0;
    }
  }

  /**
   * Chooses a character set, then either cycles the character just typed or inserts the set's
   * first character. While editing, a raw key is first mapped to its keyGroups row, e.g. 69 is in
   * row 1 and becomes '1'; keys found in no row are ignored.
   */
  private void handleMultiTap(int key) {

    String[] charset;
    if (Game.editing) {
      charset = tertiaryKeyChars;
    } else if (this.inputMode == 2 || this.inputMode == 3) {
      charset = secondaryKeyChars;
    } else {
      charset = primaryKeyChars;
    }
    if (Game.editing) {
      // map the pressed key to its key group, numbered from '0'
      int groupKey = -1;
      search:
      for (int row = 0; row < keyGroups.length; row++) {
        for (int col = 0; col < keyGroups[row].length; col++) {
          if (keyGroups[row][col] == key) {
            groupKey = row + 48;
            break search;
          }
        }
      }
      key = groupKey;
      if (groupKey == -1) {
        return;
      }
    }
    // A repeat tap advances cycleIndex modulo the set length (for a four-character set, index 3
    // wraps to 0) and overwrites the character before the cursor without moving it.
    if (key == lastKey) {
      this.cycleIndex = (this.cycleIndex + 1) % charset[key - 48].length();
      char outChar = charset[key - 48].charAt(this.cycleIndex);

      // Modes 1 and 2 both uppercase here; mode 3 ignores cycleIndex.
      if (caseMode == 0) {
        outChar = Character.toLowerCase(outChar);
      } else if (caseMode == 1) {
        outChar = Character.toUpperCase(outChar);
      } else if (caseMode == 2) {
        outChar = Character.toUpperCase(outChar);
      } else {
        outChar = charset[key - 48].charAt(charset[key - 48].length() - 1);
      }
      // replace the character entered by the previous tap of the same key
      String prefix = new StringBuffer(String.valueOf(this.text.substring(0, this.cursorPos - 1))).append(outChar).toString();
      if (this.cursorPos < this.text.length()) {
        prefix = new StringBuffer(String.valueOf(prefix)).append(this.text.substring(this.cursorPos, this.text.length())).toString();
      }
      this.text = prefix;
      // Restarting the timer keeps the chain open for another tap.
      this.pendingKeyTimer = delays[stateIndex];
      updateMaskedText();
    } else if (this.text.length() < this.maxLength) {
      // A one-shot uppercase (mode 1) drops to lowercase when a different key starts while a chain
      // is still open.
      if (caseMode == 1 && lastKey != -1984) {
        caseMode = 0;
      }
      this.cycleIndex = 0;
      char outChar = charset[key - 48].charAt(this.cycleIndex);

      if (caseMode == 0) {
        outChar = Character.toLowerCase(outChar);
      } else if (caseMode == 1) {
        outChar = Character.toUpperCase(outChar);
      } else if (caseMode == 2) {
        outChar = Character.toUpperCase(outChar);
      } else {
        outChar = charset[key - 48].charAt(charset[key - 48].length() - 1);
      }
      handleMultiTapChar(outChar);
    }
    // While editing, this stores the group key, not the raw key.
    lastKey = key;
  }

  /**
   * Inserts the first character of a multi-tap chain and starts its timer. Later taps replace the
   * character at cursorPos - 1. The caller checks maxLength.
   */
  private void handleMultiTapChar(char outChar) {
    String prefix = new StringBuffer(String.valueOf(this.text.substring(0, this.cursorPos))).append(outChar).toString();
    if (this.cursorPos < this.text.length()) {
      prefix = new StringBuffer(String.valueOf(prefix)).append(this.text.substring(this.cursorPos, this.text.length())).toString();
    }
    this.text = prefix;
    this.pendingKeyTimer = delays[stateIndex];
    this.cursorPos++;
    updateMaskedText();
    updateScroll();
  }

  /**
   * Inserts a character directly, with no multi-tap timer, and silently drops it once text has
   * reached maxLength.
   */
  private void insertChar(int key) {
    // input modes 2 and 3 only accept digits and latin letters
    if ((this.inputMode == 2 || this.inputMode == 3) && ((key < 48 || key > 57) && ((key < 65 || key > 90) && (key < 97 || key > 122)))) {
      return;
    }
    if (this.text.length() < this.maxLength) {
      String prefix = new StringBuffer(String.valueOf(this.text.substring(0, this.cursorPos))).append((char) key).toString();
      if (this.cursorPos < this.text.length()) {
        prefix = new StringBuffer(String.valueOf(prefix)).append(this.text.substring(this.cursorPos, this.text.length())).toString();
      }
      this.text = prefix;
      this.cursorPos++;
      updateMaskedText();
      updateScroll();
    }
  }

  /**
   * Advances caseMode through 0, 1, 2, 3 and back to 0, like commitKey does in handleKey. Setting
   * lastKey to commitKey stops the next timer expiry in tick from reverting mode 1.
   */
  public static void tickCaseMode() {
    int idx = caseMode;
    caseMode = idx + 1;
    if (caseMode > 3) {
      caseMode = 0;
    }
    lastKey = commitKey;
    System.currentTimeMillis();
  }

  /**
   * Returns true when unfocused and after most actions it takes. It returns false after the '-' to
   * '_' change, after editing-mode input through the key >= 48 branch, and for keys with no
   * effect, including cursor moves blocked at either end.
   */
  public final boolean handleKey(int key) {
    if (!this.focused) {
      return true;
    }
    if (Game.editing) {
      // 8 and 127 are the ASCII backspace and delete codes; outside editing, 8, -8 and 204 delete.
      if (key == 8 || key == 127) {
        deleteBackward();
        return true;
      }
    } else if (key == 8 || key == -8 || key == 204) {
      deleteBackward();
      return true;
    }
    if (!Game.editing && key >= 65 && key <= 122) {
      TextEditor.keyPending = true;
      keyHoldCount = 0;
    }
    // In either mode, a key in 65..122 ('A' to 'z') switches the editor to direct entry.
    if (key >= 65 && key <= 122) {
      TextEditor.keyPending = true;
      keyHoldCount = 0;
    }
    // In direct entry outside editing, printable keys (32 and above) are inserted as typed; lower
    // codes fall through to the handling below.
    if (TextEditor.keyPending && !Game.editing) {
      if (key == 45) {
        // '-' pressed twice in a row turns the previous '-' into '_'
        if (key == lastKey && this.pendingKeyTimer < delays[stateIndex]) {
          this.text = new StringBuffer(String.valueOf(this.text.substring(0, this.cursorPos - 1))).append((char) 95).append(this.text.substring(this.cursorPos)).toString();
          this.drawText = this.text;
          updateMaskedText();
          updateScroll();
          lastKey = -1984;
          return false;
        }
        lastKey = 45;
      } else {
        lastKey = key;
      }
      if (key >= 32) {
        insertChar(key);
        return true;
      }
    }
    // Sets pendingKeyTimer to 1 so the next tick closes the chain; because lastKey is then
    // commitKey, tick keeps mode 1.
    if (key == commitKey) {
      caseMode++;
      if (caseMode > 3) {
        caseMode = 0;
      }
      this.pendingKeyTimer = 1;
      lastKey = key;
      return true;
    }
    // '*' and '#' become ':' and ';' (58 and 59), so they index entries 10 and 11 of the character
    // sets.
    if (key == 42) {
      key = 58;
    }
    if (key == 35) {
      key = 59;
    }
    // While editing, any key from 48 up is passed on, and keyPending or inputMode decides how it
    // is entered.
    if (Game.editing && key >= 48) {
      if (TextEditor.keyPending) {
        insertChar(key);
        // A one-tick timer ends the chain at the next tick.
        this.pendingKeyTimer = 1;
      } else {
        if (this.inputMode == 0 || this.inputMode == 2 || this.inputMode == 3) {
          handleMultiTap(key);
        } else if (this.inputMode == 1) {
          insertChar(key);
          this.pendingKeyTimer = 1;
        }
      }
    } else {
      // Outside editing, only '0' to '9' and the remapped ':' and ';' enter text.
      if (key >= 48 && key <= 59) {
        if (this.inputMode == 0 || this.inputMode == 2 || this.inputMode == 3) {
          handleMultiTap(key);
        } else if (this.inputMode == 1) {
          insertChar(key);
          this.pendingKeyTimer = 1;
        }
        return true;
      }
      // Any other key breaks the multi-tap chain.
      this.cycleIndex = 0;
      lastKey = -1984;
      // -3 moves the cursor left and -4 moves it right; both restart cursorHoldTimer so the caret
      // shows at once.
      if (key == -3) {
        if (this.cursorPos > 0) {
          this.cursorPos--;
          updateScroll();
          this.cursorHoldTimer = 10;
          return true;
        }
      } else if (key == -4) {
        if (this.cursorPos < this.text.length()) {
          this.cursorPos++;
          updateScroll();
          this.cursorHoldTimer = 10;
          return true;
        }
      } else {
        if (key == -8) {
          deleteBackward();
          return true;
        }
        lastKey = key;
      }
    }
    return false;
  }

  /**
   * When focused with showSelection off, the box is not filled and its outline uses whatever
   * colour g already holds.
   */
  public final void paint(Graphics g) {
    TextEditor textEditor = this;
    boolean focused = this.focused;
    if (this.inputMode == 2) {
      this.drawText = this.maskedText;
    } else {
      this.drawText = this.text;
    }
    if (focused) {
      if (textEditor.showSelection) {
        g.setColor(16767892);
        g.fillRect(this.left + 1, this.top + 1, this.right - 1, this.bottom - 1);
        g.setColor(7950336);
      }
    } else {
      g.setColor(11768142);
      g.fillRect(this.left + 1, this.top + 1, this.right - 1, this.bottom - 1);
      g.setColor(5979911);
    }
    g.drawRect(this.left + 1, this.top + 1, this.right - 2, this.bottom - 2);
    // The clip keeps scrolled text inside the box's inner area.
    g.setClip(this.left + 3, this.top + 1, this.right - 8, this.bottom - 4);
    g.setColor(0);
    // The text starts at left + 4 + scrollOffset and is centred vertically as top + (bottom - line
    // height) / 2.
    BitmapFont.menuFont.drawString(g, textEditor.drawText, textEditor.scrollOffset + 4 + textEditor.left, textEditor.top + (textEditor.bottom - BitmapFont.menuFont.getLineHeight()) / 2, 0);
    TextEditor textEditor2 = this;

    // The caret is drawn only when focused and no multi-tap character is pending, and either
    // during the hold after a cursor move or in the on-phase of the blink.
    if (this.focused && textEditor2.pendingKeyTimer == 0 && (textEditor2.cursorHoldTimer > 0 || textEditor2.blinkCounter / 5 % 2 == 0)) {
      g.setColor(0);
      int x = 5 + textEditor2.scrollOffset + textEditor2.left;
      int xOffset = BitmapFont.menuFont.measureWidth(textEditor2.drawText.substring(0, textEditor2.cursorPos));
      x = x + xOffset;
      x -= 1;

      int y = textEditor2.top + (textEditor2.bottom - lineHeight) / 2;
      y += 1;

      g.fillRect(x, y, 1, lineHeight);
    }
  }

  /**
   * Only mode 2 rebuilds the mask; in other modes maskedText keeps its last value.
   */
  private void updateMaskedText() {
    if (this.inputMode == 2) {
      this.maskedText = "";
      for (int i = 0; i < this.text.length(); i++) {
        StringBuffer stringBuffer = new StringBuffer();
        this.maskedText = stringBuffer.append(this.maskedText).append(stringTable[10]).toString();
      }
      // keep the character still being typed visible
      if (this.pendingKeyTimer > 0 && this.cursorPos > 0) {
        // Splices the real character at cursorPos - 1 into the mask.
        this.maskedText = new StringBuffer(String.valueOf(this.maskedText.substring(0, this.cursorPos - 1))).append(this.text.charAt(this.cursorPos - 1)).append(this.maskedText.substring(this.cursorPos, this.maskedText.length())).toString();
      }
    }
  }

  /**
   * Per-frame update for timers, blinking and touch focus.
   */
  public final void tick() {
    this.blinkCounter += 1;
    if (this.pendingKeyTimer > 0) {
      this.pendingKeyTimer--;
      // When the timer expires, the cycled character is final: the chain resets and the mask hides
      // that character again.
      if (this.pendingKeyTimer == 0) {
        this.cycleIndex = 0;
        if (caseMode == 1 && lastKey != commitKey) {
          caseMode = 0;
        }
        lastKey = -1984;
        updateMaskedText();
      }
    }
    if (this.cursorHoldTimer > 0) {
      this.cursorHoldTimer--;
    }
    // Touches are handled only when touch is active, the main screen (or no screen) is active, and
    // the popup is hidden.
    if (!Game.touchActive || (Game.activeScreen != null && Game.activeScreen != Game.mainScreen) || Game.popup.visible) {
      return;
    }
    TextEditor textEditor = this;
    if (Game.isTouched(0, 0, Game.touchX, Game.touchY)) {
      // The first touch inside the box only focuses it. A second touch consumes the touch,
      // requests the resized layout once through sizeChanged, and sets KeypadMenu.altLayout.
      if (Game.isTouched(textEditor.left, textEditor.top, textEditor.right, textEditor.bottom)) {
        if (!textEditor.focused) {
          textEditor.focused = true;
          return;
        }
        Game.touchActive = false;
        if (!Game.resized) {
          textEditor.wasActive = true;
          Game.resized = true;
          Game.canvas.sizeChanged(0, 0);
        }
        KeypadMenu.altLayout = true;
        return;
      }
      // A touch outside the box undoes the resize only if this editor caused it, then drops focus.
      if (textEditor.wasActive) {
        Game.touchActive = false;
        Game.resized = false;
        Game.canvas.sizeChanged(0, 0);
        textEditor.wasActive = false;
      }
      textEditor.focused = false;
    }
  }

  public final String getText() {
    return this.text;
  }

  /**
   * Null is ignored. Otherwise any pending chain is cleared and the cursor moves to the end.
   */
  public final void setText(String text) {
    if (text == null) {
      return;
    }
    lastKey = -1984;
    this.pendingKeyTimer = 0;
    this.cycleIndex = 0;
    this.text = text;
    this.drawText = this.text;
    updateMaskedText();
    this.cursorPos = this.text.length();
    updateScroll();
  }

  /**
   * Text already longer than maxLen is not shortened; only further insertions are blocked.
   */
  public final void setMaxLength(int maxLen) {
    this.maxLength = maxLen;
  }

  /**
   * Scroll is not recomputed here; drawText is re-picked at the next updateScroll or paint.
   */
  public final void setInputMode(int mode) {
    this.inputMode = mode;
    updateMaskedText();
  }

  /**
   * Returns 1 to 5 unchanged and 0 for every other value.
   */
  private static int modeToStep(int mode) {
    switch (mode) {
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

  static {
    Static.regClass(178);
    cinitclone();
  }
  /**
   * Fills every static table; called from the static initializer, so it runs before any editor is
   * used.
   */
  public static void cinitclone() {
    stringTable = new String[39];
    decodeStringTable("", 58372, stringTable, 0);
    "".toCharArray()[9] ^= 10209;
    int unusedMask = 28246 << 16 | 2834;
    // With index 2, each multi-tap character stays open for 11 ticks.
    stateIndex = 2;
    delays = new int[7];
    delays[0] = 18;
    delays[1] = 14;
    delays[2] = 11;
    delays[3] = 9;
    delays[4] = 6;
    delays[5] = 4;
    delays[6] = 2;
    lineHeight = 0;
    primaryKeyChars = new String[12];
    primaryKeyChars[0] = stringTable[0];
    primaryKeyChars[1] = stringTable[1];
    primaryKeyChars[2] = stringTable[2];
    primaryKeyChars[3] = stringTable[3];
    primaryKeyChars[4] = stringTable[4];
    primaryKeyChars[5] = stringTable[5];
    primaryKeyChars[6] = stringTable[6];
    primaryKeyChars[7] = stringTable[7];
    primaryKeyChars[8] = stringTable[8];
    primaryKeyChars[9] = stringTable[9];
    primaryKeyChars[10] = stringTable[10];
    primaryKeyChars[11] = stringTable[11];
    secondaryKeyChars = new String[12];
    secondaryKeyChars[0] = stringTable[12];
    secondaryKeyChars[1] = stringTable[13];
    secondaryKeyChars[2] = stringTable[14];
    secondaryKeyChars[3] = stringTable[15];
    secondaryKeyChars[4] = stringTable[16];
    // Several secondary sets reuse entries from stringTable that the primary sets also use.
    secondaryKeyChars[5] = stringTable[5];
    secondaryKeyChars[6] = stringTable[17];
    secondaryKeyChars[7] = stringTable[7];
    secondaryKeyChars[8] = stringTable[18];
    secondaryKeyChars[9] = stringTable[19];
    secondaryKeyChars[10] = stringTable[12];
    secondaryKeyChars[11] = stringTable[12];
    tertiaryKeyChars = new String[17];
    tertiaryKeyChars[0] = stringTable[0];
    tertiaryKeyChars[1] = stringTable[20];
    tertiaryKeyChars[2] = stringTable[21];
    tertiaryKeyChars[3] = stringTable[22];
    tertiaryKeyChars[4] = stringTable[23];
    tertiaryKeyChars[5] = stringTable[24];
    tertiaryKeyChars[6] = stringTable[25];
    tertiaryKeyChars[7] = stringTable[26];
    tertiaryKeyChars[8] = stringTable[27];
    tertiaryKeyChars[9] = stringTable[28];
    tertiaryKeyChars[10] = stringTable[12];
    tertiaryKeyChars[11] = stringTable[12];
    tertiaryKeyChars[12] = stringTable[29];
    tertiaryKeyChars[13] = stringTable[30];
    tertiaryKeyChars[14] = stringTable[31];
    tertiaryKeyChars[15] = stringTable[32];
    tertiaryKeyChars[16] = stringTable[33];
    lastKey = -1984;
    caseMode = 0;
    modeLabels = new String[4];
    TextEditor.modeLabels[0] = stringTable[34];
    TextEditor.modeLabels[1] = stringTable[35];
    TextEditor.modeLabels[2] = stringTable[36];
    TextEditor.modeLabels[3] = stringTable[37];
    commitKey = 11;
    // raw key codes belonging to each multi-tap key, row n stands for key '0' + n
    keyGroups = new int[][] {
        {32, 48},
        {49, 69},
        {50, 84},
        {51, 85},
        {52, 68},
        {53, 71},
        {54, 74},
        {55, 67},
        {56, 66},
        {57, 77},
        {42, 128},
        {35, 137},
        {33, 113},
        {63, 97},
        {64, 121, 122},
        {46, 111},
        {44, 108}
    };
  }
  public static void clears() {}
  /**
   * XORs each char with xorKey ^ mask, where the mask cycles through seven constants by position,
   * then splits the result into entries stored from baseIndex onward.
   */
  private static void decodeStringTable(String stringBlob, int xorKey, String[] output, int baseIndex) {
    char[] bytes = stringBlob.toCharArray();
    for (int i = 0; i < bytes.length; i++) {
      int mask;
      switch (i % 7) {
        case 0:  mask = 0x39A4;  break;
        case 1:  mask = 0x4CAC;  break;
        case 2:  mask = 0xF187;  break;
        case 3:  mask = 0xAD29;  break;
        case 4:  mask = 0x49FD;  break;
        case 5:  mask = 0x52CA;  break;
        default: mask = 0x326C;  break;
      }
      bytes[i] = (char)(bytes[i] ^ (char)(xorKey ^ mask));
    }
    // each entry is a length char followed by that many chars
    int cursor = 0;
    // Each entry is read as a length char followed by that many chars, and the loop stops when the
    // chars run out.
    for (int idx = baseIndex; cursor < bytes.length; idx++) {
      int entryLength = bytes[cursor++];
      output[idx] = new String(bytes, cursor, entryLength).intern();
      cursor += entryLength;
    }
  }
}
