/*
 * A single-line text entry box for keypad and full-keyboard phones, drawn with a bitmap font
 * inside a framed rectangle. Key codes enter through handleKey, which sends them to deletion,
 * cursor movement, direct insertion (insertChar) or multi-tap composition (handleMultiTap); each
 * edit then rebuilds the password mask and recomputes the horizontal scroll. tick is meant to run
 * once per frame: it counts down the multi-tap window, blinks the cursor and moves focus on
 * pointer presses. The key maps, timing table and strings are static and are built by initStatics
 * when the class loads; lastKey, caseMode and keyBuffering are static too, so every instance
 * shares them.
 */
package b.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class Dialog extends Bounds {
    /**
     * Command element built in init with strings[38] and a ResumeAction2 bound to this box; it is
     * also installed as the owner's inputCommand.
     */
    public UiElement label;
    private BaseScreen owner;
    /**
     * Focus flag: handleKey edits only while it is true, paint draws the light fill and the cursor
     * only then, and tick sets or clears it from pointer presses.
     */
    public boolean active;

    private boolean editable;

    private boolean showBackground;
    /**
     * Raw contents; maskedText has one strings[10] per character in password mode, and displayText
     * holds whichever of the two is drawn.
     */
    private String text;
    private String maskedText;
    private String displayText;
    /**
     * Insertion point in text, from 0 to text.length(); new characters go before it and deleteChar
     * removes the one before it.
     */
    private int cursorPos;
    /**
     * Incremented every tick; the cursor shows while blinkCounter / 5 is even, so it is on for 5
     * ticks and off for 5.
     */
    private int blinkCounter;
    /**
     * Inserts are refused once text.length() reaches this value (500 by default); setText does not
     * check it.
     */
    private int maxLength;
    /**
     * Pixel offset of the text start; updateScroll keeps it at 0 or below.
     */
    private int scrollX;
    /**
     * Ticks left before a pending multi-tap character is committed; the cursor is hidden while it
     * is nonzero.
     */
    private int keyTimer;
    private int multiTapIndex;
    /**
     * Keeps the cursor visible, whatever the blink phase, for this many ticks after cursor
     * movement.
     */
    private int cursorTimer;
    private int inputMode;
    /**
     * True only when a tap on this box opened the on-screen keyboard, so that a tap outside closes
     * it again.
     */
    private boolean sizeNotified;
    /**
     * Set by any key code from 65 to 122; after that, keys are inserted as typed instead of
     * through multi-tap. This class only ever sets it.
     */
    public static boolean keyBuffering ;
    private static int keyHoldCount ;
    /**
     * Case mode from 0 to 3, cycled by commitKey: 0 gives lower case, 1 and 2 upper case, and 3
     * the last character of the key's string. Mode 1 falls back to 0 once a further character is
     * started or committed.
     */
    public static int caseMode ;
    /**
     * Key code that cycles caseMode; initStatics sets it to 11.
     */
    private static int commitKey ;
    // -1984 while no key is pending
    private static int lastKey ;

    /**
     * Index into delays for the multi-tap window; initStatics sets it to 2, which gives 11 ticks.
     */
    private static int delayIndex ;
    private void init() {
        // lineHeight is static, so every instance's init overwrites it with the same font-based
        // cursor height.
        lineHeight = BitmapFont.bitmapFonts[0].getCharHeight() + 1;
        this.label = new UiElement(strings[38], new ResumeAction2(this));
        // owner must already be assigned here, which is why the owner constructor sets it before
        // calling init.
        if (owner != null)owner.inputCommand = this.label;
    }
    /**
     * Active boxes get the light fill only when showBackground is set, inactive boxes always get
     * the darker fill, and the border is drawn in either case. The clip keeps the text 3 px inside
     * the left edge, and the text is centred vertically. The cursor sits one pixel right of the
     * text origin plus the width of the text before it: with originX 10, scrollX 0 and a 20 px
     * prefix it is drawn at x 34.
     */
    public void paint(Graphics g) {
        Dialog d = this;
        if (inputMode == MODE_PASSWORD) {
            displayText = maskedText;
        } else {
            displayText = text;
        }
        if (d.active) {
            if (showBackground) {
                g.setColor(0xFFDB94);
                g.fillRect(originX + 1, originY + 1, sizeW - 1, sizeH - 1);
                g.setColor(0x795000);
            }
        } else {
            g.setColor(0xB3914E);
            g.fillRect(originX + 1, originY + 1, sizeW - 1, sizeH - 1);
            g.setColor(0x5B3F07);
        }
        g.drawRect(originX + 1, originY + 1, sizeW - 2, sizeH - 2);

        g.setClip(originX + 3, originY + 1, sizeW - 8, sizeH - 4);

        g.setColor(0x000000);
        BitmapFont.menuFont.drawString(g, displayText, originX + scrollX + 4,
                originY + (sizeH - BitmapFont.menuFont.getCharHeight()) / 2,
                0);

        // The cursor is hidden while a multi-tap character is pending, so the cycling character
        // itself shows the position.
        if (d.active && keyTimer == 0) {
            if (cursorTimer > 0 || (blinkCounter / 5) % 2 == 0) {
                g.setColor(0x000000);
                int cursorX = originX + scrollX + 5
                        + BitmapFont.menuFont.measureWidth(displayText.substring(0, cursorPos))
                        - 1;
                int cursorY = originY + (sizeH - lineHeight) / 2 + 1;
                g.fillRect(cursorX, cursorY, 1, lineHeight);
            }
        }
    }

    public Dialog() {
        this.editable = false;
        this.showBackground = true;
        this.text = "";
        this.maskedText = "";
        this.displayText = "";
        this.cursorPos = 0;
        this.blinkCounter = 0;
        this.maxLength = 500;
        this.scrollX = 0;
        this.keyTimer = 0;
        this.multiTapIndex = 0;
        this.cursorTimer = 10;
        this.inputMode = MODE_TEXT;
        this.text = "";
        init();
    }
    public Dialog(BaseScreen owner) {
        this.owner = owner;
        this.editable = false;
        this.showBackground = true;
        this.text = "";
        this.maskedText = "";
        this.displayText = "";
        this.cursorPos = 0;
        this.blinkCounter = 0;
        this.maxLength = 500;
        this.scrollX = 0;
        this.keyTimer = 0;
        this.multiTapIndex = 0;
        this.cursorTimer = 10;
        this.inputMode = MODE_TEXT;
        this.text = "";
        init();
    }
    /**
     * The bounds are assigned after init, which does not read them.
     */
    public Dialog(int x, int y, int w, int h) {
        this.editable = false;
        this.showBackground = true;
        this.text = "";
        this.maskedText = "";
        this.displayText = "";
        this.cursorPos = 0;
        this.blinkCounter = 0;
        this.maxLength = 500;
        this.scrollX = 0;
        this.keyTimer = 0;
        this.multiTapIndex = 0;
        this.cursorTimer = 10;
        this.inputMode = MODE_TEXT;
        this.text = "";
        init();
        this.originX = x;
        this.originY = y;
        this.sizeW = w;
        this.sizeH = h;
    }

    public String getText() {
        return text;
    }

    /**
     * A null argument is ignored. Clearing lastKey and keyTimer cancels any pending multi-tap, so
     * the next key starts a new character; the cursor moves to the end, and maxLength is not
     * applied.
     */
    public void setText(String txt) {
        if (txt == null)
            return;
        lastKey = -1984;
        keyTimer = 0;
        multiTapIndex = 0;
        this.text = txt;
        this.displayText = txt;
        updateMaskedText();
        cursorPos = txt.length();
        updateScroll();
    }

    public void setMaxLength(int max) {
        this.maxLength = max;
    }

    public void setInputMode(int mode) {
        this.inputMode = mode;
        updateMaskedText();
    }

    /**
     * Backspace: removes the character before the cursor and does nothing at position 0. Clearing
     * lastKey makes a repeat of the previous key start a new character instead of cycling the
     * deleted one.
     */
    public void deleteChar() {
        if (cursorPos > 0 && text.length() > 0) {
            text = (new StringBuffer(String.valueOf(text.substring(0, cursorPos - 1)))).append(
                    text.substring(cursorPos, text.length())).toString();
            cursorPos--;
            updateScroll();
            updateMaskedText();
            lastKey = -1984;
        }
    }

    /**
     * Works in three steps. If the view is scrolled and the text end has moved more than 17 px
     * left of the right edge, it pulls the end back to sizeW - 10. Then a cursor at or left of the
     * left edge is brought 40 px in, and one within 12 px of the right edge is placed at sizeW -
     * 18. Finally scrollX is capped at 0 so short text starts at the left. Example: sizeW 100,
     * prefix 95 px, scrollX 0: 95 >= 88, so scrollX = 90 - 95 - 8 = -13.
     */
    public void updateScroll() {
        if (inputMode == MODE_PASSWORD) {
            displayText = maskedText;
        } else {
            displayText = text;
        }
        if (scrollX < 0
                && BitmapFont.menuFont.measureWidth(displayText) + scrollX < sizeW
                        - 4 - 13)
            scrollX = (sizeW - 10)
                    - BitmapFont.menuFont.measureWidth(displayText);
        if (scrollX
                + BitmapFont.menuFont.measureWidth(displayText.substring(0, cursorPos)) <= 0) {
            scrollX = -BitmapFont.menuFont.measureWidth(displayText.substring(0, cursorPos));
            scrollX += 40;
        } else if (scrollX
                + BitmapFont.menuFont.measureWidth(displayText.substring(0, cursorPos)) >= sizeW
                        - 12) {
            scrollX = (sizeW - 10)
                    - BitmapFont.menuFont.measureWidth(displayText.substring(0, cursorPos))
                    - 8;
        }
        if (scrollX > 0)
            scrollX = 0;
    }

    /**
     * Full keyboard uses altChars, password and alphanumeric modes use alphaChars, and the rest
     * use numberChars. On a keypad, mapKey is 48 to 59 and indexes the 12-entry tables; on a full
     * keyboard it comes from the keyTable row found below.
     */
    private void handleMultiTap(int key) {
        String[] charMap;
        if (Game.fullKeyboard) {
            charMap = altChars;
        } else if ((inputMode == MODE_PASSWORD) || (inputMode == MODE_ALNUM)) {
            charMap = alphaChars;
        } else {
            charMap = numberChars;
        }

        int mapKey = key;
        if (Game.fullKeyboard) {
            // row i of keyTable acts as the key '0' + i
            mapKey = -1;
            search:
            for (int i = 0; i < keyTable.length; i++) {
                for (int j = 0; j < keyTable[i].length; j++) {
                    if (keyTable[i][j] == key) {
                        mapKey = i + 48;
                        break search;
                    }
                }
            }
            if (mapKey == -1)
                return;
        }

        // The same key again cycles the character before the cursor in place. This can only happen
        // inside the keyTimer window, because tick clears lastKey when the window ends. With a
        // 4-character key string, the fifth press wraps multiTapIndex back to 0.
        if (mapKey == lastKey && cursorPos > 0) {
            multiTapIndex = (multiTapIndex + 1) % charMap[mapKey - 48].length();
            char ch = charMap[mapKey - 48].charAt(multiTapIndex);
            char output;
            if (caseMode == 0) {
                output = Character.toLowerCase(ch);
            } else if (caseMode == 1) {
                output = Character.toUpperCase(ch);
            } else if (caseMode == 2) {
                output = Character.toUpperCase(ch);
            } else {
                // Mode 3 ignores multiTapIndex and always yields the string's last character.
                output = charMap[mapKey - 48].charAt(charMap[mapKey - 48].length() - 1);
            }
            String newText = (new StringBuffer(String.valueOf(this.text.substring(0, cursorPos - 1))))
                    .append(output).toString();
            if (cursorPos < text.length()) {
                newText += text.substring(cursorPos, text.length());
            }
            text = newText;
            // Each press restarts the window, so steady repeats keep cycling the same character.
            keyTimer = delays[delayIndex];
            updateMaskedText();
        } else if (text.length() < maxLength) {
            // One-shot upper case ends when a new character follows an earlier key. After the
            // commit key, tick has already set lastKey to -1984, so the first character after it
            // stays upper case.
            if (caseMode == 1 && lastKey != -1984) {
                caseMode = 0;
            }
            multiTapIndex = 0;
            char ch = charMap[mapKey - 48].charAt(multiTapIndex);
            char output;
            if (caseMode == 0) {
                output = Character.toLowerCase(ch);
            } else if (caseMode == 1) {
                output = Character.toUpperCase(ch);
            } else if (caseMode == 2) {
                output = Character.toUpperCase(ch);
            } else {
                output = charMap[mapKey - 48].charAt(charMap[mapKey - 48].length() - 1);
            }
            String newText = (new StringBuffer(String.valueOf(this.text.substring(0, cursorPos))))
                    .append(output).toString();
            if (cursorPos < text.length()) {
                newText += text.substring(cursorPos, text.length());
            }
            text = newText;
            keyTimer = delays[delayIndex];
            cursorPos++;
            updateMaskedText();
            updateScroll();
        }
        lastKey = mapKey;
    }

    /**
     * In password and alphanumeric modes only ASCII letters and digits are accepted; other modes
     * take any code. The character goes in at the cursor, limited by maxLength.
     */
    private void insertChar(int key) {
        if (!((inputMode == MODE_PASSWORD) || (inputMode == MODE_ALNUM))
                || (key >= 'A' && key <= 'Z') || (key >= 'a' && key <= 'z')
                || (key >= '0' && key <= '9')) {
            if (text.length() < maxLength) {
                int pos = cursorPos;
                String newText = (new StringBuffer(String.valueOf(text.substring(0, pos))))
                        .append((char) key).toString();
                if (pos < text.length()) {
                    newText += text.substring(pos, text.length());
                }
                text = newText;
                cursorPos++;
                updateMaskedText();
                updateScroll();
            }
        }
    }
    private static final int MODE_TEXT = 0;
    private static final int MODE_DIRECT = 1;
    private static final int MODE_PASSWORD = 2;
    private static final int MODE_ALNUM = 3;
    /**
     * Same cycle as the commit key in handleKey. Setting lastKey to commitKey stops the next tick
     * expiry from dropping mode 1.
     */
    public static void advanceCaseMode() {
        caseMode++;
        if (caseMode > 3)
            caseMode = 0;
        lastKey = commitKey;
        System.currentTimeMillis();
    }

    /**
     * The order of checks matters. Delete keys come first, then letter codes switch to buffered
     * input, keypad buffered keys are inserted as typed, and the commit key cycles case. After '*'
     * and '#' are remapped, digits go to multi-tap or direct input, and anything else cancels
     * multi-tap and may move the cursor. An inactive box returns true without changes;
     * full-keyboard character keys, the '_' merge and unhandled keys return false.
     */
    public boolean handleKey(int key) {
        if (!active) {
            return true;
        }
        if (Game.fullKeyboard) {
            if (key == 8 || key == 127) {
                deleteChar();
                return true;
            }
        } else {
            if (key == 8 || key == -8 || key == 204) {
                deleteChar();
                return true;
            }
        }
        if (!Game.fullKeyboard && key >= 65 && key <= 122) {
            keyBuffering = true;
            keyHoldCount = 0;
        }
        if (key >= 65 && key <= 122) {
            keyBuffering = true;
            keyHoldCount = 0;
        }
        if (keyBuffering && !Game.fullKeyboard) {
            if (key == 45) {
                // a quick second '-' turns the previous one into '_'
                if (key == lastKey && keyTimer < delays[delayIndex]) {
                    text = (new StringBuffer(String.valueOf(text.substring(0, cursorPos - 1))))
                            .append('_').append(text.substring(cursorPos)).toString();
                    displayText = text;
                    updateMaskedText();
                    updateScroll();
                    lastKey = -1984;
                    return false;
                }
                lastKey = 45;
            } else {
                lastKey = key;
            }
            // Codes below 32 fall through to the commit, digit and cursor handling below.
            if (key >= 32) {
                insertChar(key);
                return true;
            }
        }
        if (key == commitKey) {
            caseMode++;
            if (caseMode > 3)
                caseMode = 0;
            // A one-tick timer makes the next tick clear lastKey without ending mode 1, since
            // lastKey equals commitKey then.
            keyTimer = 1;
            lastKey = key;
            return true;
        }
        // '*' and '#' become 58 and 59, so on a keypad they index entries 10 and 11 of the
        // 12-entry tables.
        if (key == 42)
            key = 58;
        if (key == 35)
            key = 59;

        if (Game.fullKeyboard && key >= 48) {
            if (keyBuffering) {
                insertChar(key);
                keyTimer = 1;
            } else if ((inputMode == MODE_TEXT) || (inputMode == MODE_PASSWORD) || (inputMode == MODE_ALNUM)) {
                handleMultiTap(key);
            } else if (inputMode == MODE_DIRECT) {
                insertChar(key);
                keyTimer = 1;
            }
            return false;
        }

        if (key >= 48 && key <= 59) {
            if ((inputMode == MODE_TEXT) || (inputMode == MODE_PASSWORD) || (inputMode == MODE_ALNUM)) {
                handleMultiTap(key);
            } else if (inputMode == MODE_DIRECT) {
                insertChar(key);
                keyTimer = 1;
            }
            return true;
        }

        // Any other key ends the pending multi-tap character.
        multiTapIndex = 0;
        lastKey = -1984;

        // -3 moves the cursor left and -4 moves it right; each restarts cursorTimer so the cursor
        // shows at once.
        if (key == -3) {
            if (cursorPos > 0) {
                cursorPos--;
                updateScroll();
                cursorTimer = 10;
                return true;
            }
        } else if (key == -4) {
            if (cursorPos < text.length()) {
                cursorPos++;
                updateScroll();
                cursorTimer = 10;
                return true;
            }
        } else if (key == -8) {
            deleteChar();
            return true;
        } else {
            // Unhandled keys are stored so that a following digit starts a new character.
            lastKey = key;
        }
        return false;
    }

    /**
     * When keyTimer reaches 0, the pending character is committed: the tap index resets, one-shot
     * upper case ends unless the commit key was last, and the password mask hides the revealed
     * character again. Pointer handling runs only when this screen is on top and no popup is
     * shown.
     */
    public void tick() {
        blinkCounter += 1;
        if (keyTimer > 0) {
            keyTimer--;
            if (keyTimer == 0) {
                multiTapIndex = 0;
                if (caseMode == 1 && lastKey != commitKey) {
                    caseMode = 0;
                }
                lastKey = -1984;
                updateMaskedText();
            }
        }
        if (cursorTimer > 0)
            cursorTimer--;
        if (Game.pointerPressed && (Game.topScreen == null || Game.topScreen == Game.currentScreen) && !Game.popup.visible) {
            Dialog d = this;
            if (Game.isPointerIn(0, 0, Game.screenWidth, Game.screenHeight)) {
                // The first tap focuses the box. A tap on a focused box consumes the press, opens
                // the on-screen keyboard by notifying the canvas of a size change, and sets
                // GridMenu.active.
                if (Game.isPointerIn(d.originX, d.originY, d.sizeW, d.sizeH)) {
                    if (!d.active) {
                        d.active = true;
                    } else {
                        Game.pointerPressed = false;
                        if (!Game.keyboardShown) {
                            d.sizeNotified = true;
                            Game.keyboardShown = true;
                            Game.canvas.sizeChanged(0, 0);
                        }
                        GridMenu.active = true;
                    }
                } else {
                    // A tap outside unfocuses the box, and closes the keyboard only if this box
                    // opened it.
                    if (d.sizeNotified) {
                        Game.pointerPressed = false;
                        Game.keyboardShown = false;
                        Game.canvas.sizeChanged(0, 0);
                        d.sizeNotified = false;
                    }
                    d.active = false;
                }
            }
        }
    }

    private static String[] numberChars;
    private static String[] strings;

    public static void initStatics() {
        strings = new String[39];
        decodeStrings("", 58372, strings, 0);
        "".toCharArray()[9] ^= 10209;
        int packed = 28246 << 16 | 2834;
        delayIndex = 2;
        // Multi-tap windows in ticks, from longest to shortest; delayIndex picks one.
        delays = new int[7];
        delays[0] = 18;
        delays[1] = 14;
        delays[2] = 11;
        delays[3] = 9;
        delays[4] = 6;
        delays[5] = 4;
        delays[6] = 2;
        // Stays 0 until the first instance's init sets it from the font.
        lineHeight = 0;
        // Indexed by key - 48: entries 0 to 9 for the digit keys, 10 and 11 for the remapped '*'
        // and '#'.
        numberChars = new String[12];
        numberChars[0] = strings[0];
        numberChars[1] = strings[1];
        numberChars[2] = strings[2];
        numberChars[3] = strings[3];
        numberChars[4] = strings[4];
        numberChars[5] = strings[5];
        numberChars[6] = strings[6];
        numberChars[7] = strings[7];
        numberChars[8] = strings[8];
        numberChars[9] = strings[9];
        numberChars[10] = strings[10];
        numberChars[11] = strings[11];
        // Several entries reuse the same strings as numberChars or as each other.
        alphaChars = new String[12];
        alphaChars[0] = strings[12];
        alphaChars[1] = strings[13];
        alphaChars[2] = strings[14];
        alphaChars[3] = strings[15];
        alphaChars[4] = strings[16];
        alphaChars[5] = strings[5];
        alphaChars[6] = strings[17];
        alphaChars[7] = strings[7];
        alphaChars[8] = strings[18];
        alphaChars[9] = strings[19];
        alphaChars[10] = strings[12];
        alphaChars[11] = strings[12];
        // One entry per keyTable row, so a full-keyboard row index selects its string directly.
        altChars = new String[17];
        altChars[0] = strings[0];
        altChars[1] = strings[20];
        altChars[2] = strings[21];
        altChars[3] = strings[22];
        altChars[4] = strings[23];
        altChars[5] = strings[24];
        altChars[6] = strings[25];
        altChars[7] = strings[26];
        altChars[8] = strings[27];
        altChars[9] = strings[28];
        altChars[10] = strings[12];
        altChars[11] = strings[12];
        altChars[12] = strings[29];
        altChars[13] = strings[30];
        altChars[14] = strings[31];
        altChars[15] = strings[32];
        altChars[16] = strings[33];
        lastKey = -1984;
        caseMode = 0;
        modeLabels = new String[4];
        modeLabels[0] = strings[34];
        modeLabels[1] = strings[35];
        modeLabels[2] = strings[36];
        modeLabels[3] = strings[37];
        commitKey = 11;
        // Any code listed in row i makes handleMultiTap treat the key as 48 + i, which selects
        // altChars[i]. Rows 1 to 9 start with the digit code 48 + i, and row 14 is the only row
        // with three codes.
        keyTable = new int[17][];
        keyTable[0] = new int[2];
        keyTable[0][0] = 32;
        keyTable[0][1] = 48;
        keyTable[1] = new int[2];
        keyTable[1][0] = 49;
        keyTable[1][1] = 69;
        keyTable[2] = new int[2];
        keyTable[2][0] = 50;
        keyTable[2][1] = 84;
        keyTable[3] = new int[2];
        keyTable[3][0] = 51;
        keyTable[3][1] = 85;
        keyTable[4] = new int[2];
        keyTable[4][0] = 52;
        keyTable[4][1] = 68;
        keyTable[5] = new int[2];
        keyTable[5][0] = 53;
        keyTable[5][1] = 71;
        keyTable[6] = new int[2];
        keyTable[6][0] = 54;
        keyTable[6][1] = 74;
        keyTable[7] = new int[2];
        keyTable[7][0] = 55;
        keyTable[7][1] = 67;
        keyTable[8] = new int[2];
        keyTable[8][0] = 56;
        keyTable[8][1] = 66;
        keyTable[9] = new int[2];
        keyTable[9][0] = 57;
        keyTable[9][1] = 77;
        keyTable[10] = new int[2];
        keyTable[10][0] = 42;
        keyTable[10][1] = 128;
        keyTable[11] = new int[2];
        keyTable[11][0] = 35;
        keyTable[11][1] = 137;
        keyTable[12] = new int[2];
        keyTable[12][0] = 33;
        keyTable[12][1] = 113;
        keyTable[13] = new int[2];
        keyTable[13][0] = 63;
        keyTable[13][1] = 97;
        keyTable[14] = new int[3];
        keyTable[14][0] = 64;
        keyTable[14][1] = 121;
        keyTable[14][2] = 122;
        keyTable[15] = new int[2];
        keyTable[15][0] = 46;
        keyTable[15][1] = 111;
        keyTable[16] = new int[2];
        keyTable[16][0] = 44;
        keyTable[16][1] = 108;
    }

    private static int[] delays;

    private static int lineHeight;

    private static String[] alphaChars;

    private static String[] altChars;

    private static int[][] keyTable;

    public static String[] modeLabels;

    /**
     * Returns 1 to 5 unchanged and 0 for every other value.
     */
    private static int clampIndex(int key) {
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
     * Only password mode rebuilds the mask; other modes leave maskedText as it is because it is
     * not displayed. While a multi-tap character is pending, the character before the cursor shows
     * in clear: with text "abc", cursor at 3 and keyTimer 5, the result is two mask strings
     * followed by 'c'.
     */
    private void updateMaskedText() {
        if (inputMode == MODE_PASSWORD) {
            maskedText = "";
            for (int i = 0; i < text.length(); i++) {
                maskedText += strings[10];
            }
            if (keyTimer > 0 && cursorPos > 0) {
                maskedText = maskedText.substring(0, cursorPos - 1) + text.charAt(cursorPos - 1)
                        + maskedText.substring(cursorPos, maskedText.length());
            }
        }
    }

    // each entry is stored as a length char followed by that many chars
    private static void decodeStrings(String keyStr, int key, String[] out, int offset) {
        // Each character is XORed with key and one of seven constants chosen by its position mod
        // 7. The output is then split into entries written to out from offset onward until the
        // data runs out, so out must have room for every entry.
        char[] data = keyStr.toCharArray();
        for (int i = 0; i < data.length; i++) {
            int k;
            switch (i % 7) {
                case 0:
                    k = 14756;
                    break;
                case 1:
                    k = 19628;
                    break;
                case 2:
                    k = 61831;
                    break;
                case 3:
                    k = 44329;
                    break;
                case 4:
                    k = 18941;
                    break;
                case 5:
                    k = 21194;
                    break;
                default:
                    k = 12908;
                    break;
            }
            data[i] ^= key ^ k;
        }
        int pos = 0;
        int idx = offset;
        while (pos < data.length) {
            int len = data[pos++];

            out[idx++] = new String(data, pos, len).intern();
            pos += len;
        }
    }

    public static void clears() {}

    static {
        Static.regClass(178);
        // Runs at class load, so the shared tables exist before any constructor's init reads
        // strings[38].
        initStatics();
    }

}
