/*
 * A single-line text input field that takes keypad and keyboard codes, with a caret, a horizontal
 * scroll, multi-tap letter cycling and an optional masked display. handleKey sends each code to
 * backspace, to caret moves, to cycleKey (multi-tap over per-key character strings) or to
 * insertChar (direct insertion). Each edit refreshes maskedText and then updateScroll, so that
 * drawEditor can place the text and caret using scrollOffset. tick must run once per frame: it
 * counts down the multi-tap commit timer, drives the caret blink and switches the field on or off
 * on pointer taps. The last key, case mode and character tables are static, so every instance
 * shares them; the static initializer builds them from stringTable.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

public final class TextEditor extends Bounds {
    /**
     * Set by tick when the pointer taps inside the bounds. While false, handleKey ignores every
     * code, and drawEditor uses the unfocused fill and hides the caret.
     */
    public boolean active;
    private boolean editable = false;
    /**
     * Only read when the field is focused: when false, the focused fill is skipped but the border
     * is still drawn.
     */
    private boolean showHighlight = true;
    /**
     * Index into tapTimeouts; the initializer sets 2, which gives an 11-tick multi-tap window.
     */
    private static int tapSpeed;
    private static int[] tapTimeouts;
    /**
     * Caret height in pixels; initState sets it to glyph cell height + 1 each time an instance is
     * built.
     */
    private static int fontHeight;
    private static String[] keyChars;
    private static String[] altKeyChars;
    private static String[] letterKeyChars;
    private String text;
    private String maskedText;
    private String displayText;
    /**
     * Insertion point, from 0 to text.length(); the character before it is the one a repeated
     * multi-tap press replaces.
     */
    private int cursorPos;
    private int blinkCounter;
    private int maxLength;
    /**
     * Horizontal pixel shift of the text; it is never positive, because updateScroll clamps it to
     * 0 or below.
     */
    private int scrollOffset;
    // Last key handled; -1984 when there is none
    private static int lastKey;
    /**
     * Ticks until a multi-tap character is committed. While it is nonzero, the caret is hidden and
     * the masked view shows the last typed character in clear.
     */
    private int pendingTicks;
    /**
     * Position within the current key's character string during a multi-tap cycle; it resets to 0
     * on commit or when a different key is pressed.
     */
    private int charIndex;
    /**
     * While positive, the caret is drawn without blinking; it is set to 10 after a caret move.
     */
    private int cursorBlinkTicks;
    /**
     * Mode 1 inserts digits directly. Modes 0, 2 and 3 use multi-tap; 2 and 3 use altKeyChars and
     * accept only letters and digits through insertChar; 2 also masks the display.
     */
    private int inputMode;
    public static boolean multiTapPending;
    private static int multiTapTicks;
    /**
     * 0 forces lowercase and 1 or 2 force uppercase; 3 takes the last character of the key's
     * string. After the next commit, 1 drops back to 0.
     */
    public static int caseMode;
    public static String[] modeLabels;
    private static int repeatKey;
    public BaseItem ticker;
    private BaseScreen owner;
    /**
     * Records that this editor set Game.camera and called sizeChanged, so that a tap outside
     * undoes exactly that once.
     */
    private boolean sizeNotified;
    // Each row lists the raw key codes that stand for the digit key '0' + row
    private static int[][] keyIndexMap;
    private static String[] stringTable;

    /**
     * The focus assignment only happens when an owner screen was passed in, which is why the
     * screen constructor stores owner before calling this.
     */
    private void initState() {
        fontHeight = BitmapFont.glyphFonts[0].getCellHeight() + 1;
        ticker = new BaseItem(TextEditor.stringTable[38], new RunAction(this));
        if (this.owner != null) {
            this.owner.focusItem = this.ticker;
        }
    }

    public TextEditor(BaseScreen screen) {
        this.text = "";
        this.maskedText = "";
        this.displayText = "";
        this.cursorPos = 0;
        this.blinkCounter = 0;
        this.maxLength = 500;
        this.scrollOffset = 0;
        this.pendingTicks = 0;
        this.charIndex = 0;
        this.cursorBlinkTicks = 10;
        this.inputMode = 0;
        this.text = "";
        this.owner = screen;
        this.initState();
    }

    public TextEditor() {
        this.text = "";
        this.maskedText = "";
        this.displayText = "";
        this.cursorPos = 0;
        this.blinkCounter = 0;
        this.maxLength = 500;
        this.scrollOffset = 0;
        this.pendingTicks = 0;
        this.charIndex = 0;
        this.cursorBlinkTicks = 10;
        this.inputMode = 0;
        this.text = "";
        this.initState();
    }

    /**
     * Bounds are assigned after initState, so initState sees the default position and size from
     * Bounds.
     */
    public TextEditor(int x, int y, int width, int height) {
        this.text = "";
        this.maskedText = "";
        this.displayText = "";
        this.cursorPos = 0;
        this.blinkCounter = 0;
        this.maxLength = 500;
        this.scrollOffset = 0;
        this.pendingTicks = 0;
        this.charIndex = 0;
        this.cursorBlinkTicks = 10;
        this.inputMode = 0;
        this.text = "";
        this.initState();
        this.xPos = x;
        this.yPos = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Removes the character just before the caret. It does nothing at position 0, and it clears
     * lastKey so that the next keypad press starts a new multi-tap cycle instead of rewriting a
     * neighbour.
     */
    public final void backspace() {
        if (this.cursorPos > 0 && this.text.length() > 0) {
            this.text = new StringBuffer().append(this.text.substring(0, this.cursorPos - 1)).append(this.text.substring(this.cursorPos, this.text.length())).toString();
            --this.cursorPos;
            this.updateScroll();
            this.updateMaskedText();
            TextEditor.lastKey = -1984;
        }
    }

    /**
     * Chooses displayText (masked in mode 2), then shifts scrollOffset so that the caret x (offset
     * + width of the text before the caret) stays inside the box. Example: width 100, text and
     * caret prefix 150 px wide, offset 0 → 150 ≥ 88, so offset = 100-10-150-8 = -68.
     */
    public final void updateScroll() {
        if (this.inputMode == 2) {
            this.displayText = this.maskedText;
        } else {
            this.displayText = this.text;
        }
        // When the text has shrunk so that its right end sits well inside the box, this pulls it
        // back right; for example, 60 px of text at -68 gives -8 < 83, so offset = 100-10-60 = 30,
        // which the later steps then clamp.
        if (this.scrollOffset < 0 && BitmapFont.hudFont.measureWidth(this.displayText) + this.scrollOffset < this.width - 4 - 13) {
            this.scrollOffset = this.width - 10 - BitmapFont.hudFont.measureWidth(this.displayText);
        }
        // When the caret scrolls off the left edge, it is placed 40 px in from the left. At the
        // start of the text this gives +40, which the final clamp turns into 0.
        if (this.scrollOffset + BitmapFont.hudFont.measureWidth(this.displayText.substring(0, this.cursorPos)) <= 0) {
            this.scrollOffset = -BitmapFont.hudFont.measureWidth(this.displayText.substring(0, this.cursorPos));
            this.scrollOffset += 40;
        } else if (this.scrollOffset + BitmapFont.hudFont.measureWidth(this.displayText.substring(0, this.cursorPos)) >= this.width - 12) {
            this.scrollOffset = this.width - 10 - BitmapFont.hudFont.measureWidth(this.displayText.substring(0, this.cursorPos)) - 8;
        }
        if (this.scrollOffset > 0) {
            this.scrollOffset = 0;
        }
    }

    /**
     * Multi-tap entry: a repeat of lastKey replaces the character before the caret with the next
     * character in that key's string, wrapping round. Any other key inserts the first character
     * and advances the caret. Each path restarts the commit timer from tapTimeouts.
     */
    private void cycleKey(int key) {
        String[] chars;
        if (Game.actors) {
            chars = TextEditor.letterKeyChars;
        } else if (this.inputMode == 2 || this.inputMode == 3) {
            chars = TextEditor.altKeyChars;
        } else {
            chars = TextEditor.keyChars;
        }
        // In this branch, raw codes are turned into '0'+row through keyIndexMap. For example, code
        // 69 is found in row 1 and becomes 49, which selects letterKeyChars[1]. Codes that are in
        // no row are dropped.
        if (Game.actors) {
            int pressed = key;
            int mapped = -1;
            search:
            for (int row = 0; row < TextEditor.keyIndexMap.length; ++row) {
                for (int i = 0; i < TextEditor.keyIndexMap[row].length; ++i) {
                    if (TextEditor.keyIndexMap[row][i] == pressed) {
                        mapped = row + 48;
                        break search;
                    }
                }
            }
            key = mapped;
            if (mapped == -1) {
                return;
            }
        }
        // key - 48 indexes the table: '0'..'9' give 0–9, while 58 and 59 (from '*' and '#') give
        // 10 and 11. Example: a 4-character string with charIndex 3 wraps to index 0.
        if (key == TextEditor.lastKey) {
            this.charIndex = (this.charIndex + 1) % chars[key - 48].length();
            char character = chars[key - 48].charAt(this.charIndex);
            if (TextEditor.caseMode == 0) {
                character = Character.toLowerCase(character);
            } else if (TextEditor.caseMode == 1) {
                character = Character.toUpperCase(character);
            } else if (TextEditor.caseMode == 2) {
                character = Character.toUpperCase(character);
            } else {
                character = chars[key - 48].charAt(chars[key - 48].length() - 1);
            }
            // The caret was already advanced by the first press of this key, so cursorPos-1 is the
            // character being cycled; the caret does not move here.
            String s3 = new StringBuffer().append(this.text.substring(0, this.cursorPos - 1)).append(character).toString();
            if (this.cursorPos < this.text.length()) {
                s3 = new StringBuffer().append(s3).append(this.text.substring(this.cursorPos, this.text.length())).toString();
            }
            this.text = s3;
            this.pendingTicks = TextEditor.tapTimeouts[TextEditor.tapSpeed];
            this.updateMaskedText();
        } else if (this.text.length() < this.maxLength) {
            // A one-shot uppercase (mode 1) falls back to lowercase when a new key starts while a
            // previous key is still pending.
            if (TextEditor.caseMode == 1 && TextEditor.lastKey != -1984) {
                TextEditor.caseMode = 0;
            }
            this.charIndex = 0;
            char character = chars[key - 48].charAt(this.charIndex);
            if (TextEditor.caseMode == 0) {
                character = Character.toLowerCase(character);
            } else if (TextEditor.caseMode == 1) {
                character = Character.toUpperCase(character);
            } else if (TextEditor.caseMode == 2) {
                character = Character.toUpperCase(character);
            } else {
                character = chars[key - 48].charAt(chars[key - 48].length() - 1);
            }
            String s3 = new StringBuffer().append(this.text.substring(0, this.cursorPos)).append(character).toString();
            if (this.cursorPos < this.text.length()) {
                s3 = new StringBuffer().append(s3).append(this.text.substring(this.cursorPos, this.text.length())).toString();
            }
            this.text = s3;
            this.pendingTicks = TextEditor.tapTimeouts[TextEditor.tapSpeed];
            ++this.cursorPos;
            this.updateMaskedText();
            this.updateScroll();
        }
        // Recording the key is what lets the next identical press within the timeout be treated as
        // a cycle rather than a new character.
        TextEditor.lastKey = key;
    }

    /**
     * Inserts n at the caret as a literal character when maxLength allows. In modes 2 and 3, only
     * ASCII digits and letters are accepted; any other code is silently dropped.
     */
    private void insertChar(int n) {
        if (this.inputMode != 2 && this.inputMode != 3 || n >= 48 && n <= 57 || n >= 65 && n <= 90 || n >= 97 && n <= 122) {
            if (this.text.length() < this.maxLength) {
                String s = new StringBuffer().append(this.text.substring(0, this.cursorPos)).append((char)n).toString();
                if (this.cursorPos < this.text.length()) {
                    s = new StringBuffer().append(s).append(this.text.substring(this.cursorPos, this.text.length())).toString();
                }
                this.text = s;
                ++this.cursorPos;
                this.updateMaskedText();
                this.updateScroll();
            }
        }
    }

    /**
     * Moves caseMode through 0, 1, 2 and 3, then back to 0. Setting lastKey to repeatKey stops the
     * next commit in tick from undoing a one-shot uppercase.
     */
    public static void cycleCase() {
        ++TextEditor.caseMode;
        if (TextEditor.caseMode > 3) {
            TextEditor.caseMode = 0;
        }
        TextEditor.lastKey = TextEditor.repeatKey;
        System.currentTimeMillis();
    }

    /**
     * Returns true when the code was used or the field is inactive. It returns false for unused
     * codes, for a failed caret move at either end, and after a '-' is merged into '_'.
     */
    public final boolean handleKey(int n) {
        if (!this.active) {
            return true;
        }
        if (Game.actors) {
            if (n == 8 || n == 127) {
                this.backspace();
                return true;
            }
        } else if (n == 8 || n == -8 || n == 204) {
            this.backspace();
            return true;
        }
        if (!Game.actors && n >= 65 && n <= 122) {
            TextEditor.multiTapPending = true;
            TextEditor.multiTapTicks = 0;
        }
        if (n >= 65 && n <= 122) {
            TextEditor.multiTapPending = true;
            TextEditor.multiTapTicks = 0;
        }
        // In this branch, keys with codes 65–122 have set multiTapPending, and printable codes (32
        // and above) are inserted directly instead of being cycled.
        if (TextEditor.multiTapPending && !Game.actors) {
            if (n == 45) {
                // A second '-' pressed in time turns the previous one into '_'
                if (n == TextEditor.lastKey && this.pendingTicks < TextEditor.tapTimeouts[TextEditor.tapSpeed]) {
                    String s = new StringBuffer().append(this.text.substring(0, this.cursorPos - 1)).append('_').toString();
                    if (this.cursorPos < this.text.length()) {
                        s = new StringBuffer().append(s).append(this.text.substring(this.cursorPos, this.text.length())).toString();
                    }
                    this.text = s;
                    this.displayText = this.text;
                    this.updateMaskedText();
                    this.updateScroll();
                    TextEditor.lastKey = -1984;
                    return false;
                }
                TextEditor.lastKey = 45;
            } else {
                TextEditor.lastKey = n;
            }
            if (n >= 32) {
                this.insertChar(n);
                return true;
            }
        }
        // The case key cycles caseMode. A pendingTicks of 1 lets the next tick commit, and because
        // lastKey equals repeatKey, that tick keeps mode 1.
        if (n == TextEditor.repeatKey) {
            ++TextEditor.caseMode;
            if (TextEditor.caseMode > 3) {
                TextEditor.caseMode = 0;
            }
            this.pendingTicks = 1;
            TextEditor.lastKey = n;
            return true;
        }
        // '*' and '#' are remapped to 58 and 59 so that they fall in the 48–59 range and index the
        // eleventh and twelfth key strings.
        if (n == 42) {
            n = 58;
        }
        if (n == 35) {
            n = 59;
        }
        if (Game.actors && n >= 48) {
            if (TextEditor.multiTapPending) {
                this.insertChar(n);
                this.pendingTicks = 1;
            } else if (this.inputMode == 0 || this.inputMode == 2 || this.inputMode == 3) {
                this.cycleKey(n);
            } else if (this.inputMode == 1) {
                this.insertChar(n);
                this.pendingTicks = 1;
            }
        } else {
            if (n >= 48 && n <= 59) {
                if (this.inputMode == 0 || this.inputMode == 2 || this.inputMode == 3) {
                    this.cycleKey(n);
                } else if (this.inputMode == 1) {
                    this.insertChar(n);
                    this.pendingTicks = 1;
                }
                return true;
            }
            // Every non-digit code ends any multi-tap cycle before it is handled as a caret move.
            this.charIndex = 0;
            TextEditor.lastKey = -1984;
            // Codes -3 and -4 move the caret one character left or right and hold it steady for 10
            // ticks; at either end of the text nothing changes and false is returned.
            if (n == -3) {
                if (this.cursorPos > 0) {
                    --this.cursorPos;
                    this.updateScroll();
                    this.cursorBlinkTicks = 10;
                    return true;
                }
            } else if (n == -4) {
                if (this.cursorPos < this.text.length()) {
                    ++this.cursorPos;
                    this.updateScroll();
                    this.cursorBlinkTicks = 10;
                    return true;
                }
            } else {
                if (n == -8) {
                    this.backspace();
                    return true;
                }
                TextEditor.lastKey = n;
            }
        }
        return false;
    }

    /**
     * Fills the box with a colour chosen by focus, draws the border, clips to the inner area and
     * draws displayText shifted by scrollOffset. The text is vertically centred using the hudFont
     * cell height.
     */
    public final void drawEditor(Graphics g) {
        final boolean focused = this.active;
        if (this.inputMode == 2) {
            this.displayText = this.maskedText;
        } else {
            this.displayText = this.text;
        }
        if (focused) {
            if (this.showHighlight) {
                g.setColor(16767892);
                g.fillRect(this.xPos + 1, this.yPos + 1, this.width - 1, this.height - 1);
                g.setColor(7950336);
            }
        } else {
            g.setColor(11768142);
            g.fillRect(this.xPos + 1, this.yPos + 1, this.width - 1, this.height - 1);
            g.setColor(5979911);
        }
        g.drawRect(this.xPos + 1, this.yPos + 1, this.width - 2, this.height - 2);
        g.setClip(this.xPos + 3, this.yPos + 1, this.width - 8, this.height - 4);
        g.setColor(0);
        BitmapFont.hudFont.drawString(g, this.displayText, this.xPos + 4 + this.scrollOffset, this.yPos + (this.height - BitmapFont.hudFont.getCellHeight()) / 2, 0);
        // The caret is shown only when the field is active and no multi-tap character is pending.
        // It is solid while cursorBlinkTicks > 0, then shown for 5 ticks and hidden for 5
        // (blinkCounter/5 even).
        if (this.active && this.pendingTicks == 0 && (this.cursorBlinkTicks > 0 || this.blinkCounter / 5 % 2 == 0)) {
            g.setColor(0);
            g.fillRect(this.xPos + this.scrollOffset + 5 + BitmapFont.hudFont.measureWidth(this.displayText.substring(0, this.cursorPos)) - 1, this.yPos + (this.height - TextEditor.fontHeight) / 2 + 1, 1, TextEditor.fontHeight);
        }
    }

    /**
     * Only mode 2 rebuilds maskedText: it uses one stringTable[10] entry per character of text,
     * and while a multi-tap character is pending, the character before the caret is shown
     * unmasked.
     */
    private void updateMaskedText() {
        if (this.inputMode == 2) {
            this.maskedText = "";
            for (int n = 0; n < this.text.length(); ++n) {
                this.maskedText = new StringBuffer().append(this.maskedText).append(TextEditor.stringTable[10]).toString();
            }
            if (this.pendingTicks > 0 && this.cursorPos > 0) {
                this.maskedText = new StringBuffer().append(this.maskedText.substring(0, this.cursorPos - 1)).append(this.text.charAt(this.cursorPos - 1)).append(this.maskedText.substring(this.cursorPos, this.maskedText.length())).toString();
            }
        }
    }

    /**
     * Per-frame update. When pendingTicks reaches 0, the pending character is committed: charIndex
     * and lastKey are reset, a one-shot uppercase drops to lowercase unless the case key was last,
     * and the mask is rebuilt so that the character is hidden.
     */
    public final void tick() {
        this.blinkCounter += 1;
        if (this.pendingTicks > 0) {
            --this.pendingTicks;
            if (this.pendingTicks == 0) {
                this.charIndex = 0;
                if (TextEditor.caseMode == 1 && TextEditor.lastKey != TextEditor.repeatKey) {
                    TextEditor.caseMode = 0;
                }
                TextEditor.lastKey = -1984;
                this.updateMaskedText();
            }
        }
        if (this.cursorBlinkTicks > 0) {
            --this.cursorBlinkTicks;
        }
        // The whole pointer block runs only when Game.ready is set, Game.loaded is null or equals
        // Game.debugMode, Game.hud.label is false, and Game.contains(0, 0, pointerX, pointerY)
        // passes.
        if (Game.ready && (Game.loaded == null || Game.loaded == Game.debugMode) && !Game.hud.label && Game.contains(0, 0, Game.pointerX, Game.pointerY)) {
            // The first tap inside activates the field. A second tap on an active field clears
            // Game.ready, sets Game.camera and calls sizeChanged once (noted in sizeNotified),
            // then sets GridMenu.active.
            if (Game.contains(this.xPos, this.yPos, this.width, this.height)) {
                if (!this.active) {
                    this.active = true;
                } else {
                    Game.ready = false;
                    if (!Game.camera) {
                        this.sizeNotified = true;
                        Game.camera = true;
                        Game.label.sizeChanged(0, 0);
                    }
                    GridMenu.active = true;
                }
            } else {
                // A tap outside undoes the camera and size change only if this editor made it, and
                // then deactivates the field.
                if (this.sizeNotified) {
                    Game.ready = false;
                    Game.camera = false;
                    Game.label.sizeChanged(0, 0);
                    this.sizeNotified = false;
                }
                this.active = false;
            }
        }
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Replaces the whole content and puts the caret at the end. It also cancels any pending
     * multi-tap, so a following keypress starts fresh. A null argument leaves everything
     * unchanged.
     */
    public final void setText(String text) {
        if (text == null) {
            return;
        }
        TextEditor.lastKey = -1984;
        this.pendingTicks = 0;
        this.charIndex = 0;
        this.text = text;
        this.displayText = text;
        this.updateMaskedText();
        this.cursorPos = text.length();
        this.updateScroll();
    }

    public final void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * The mask is refreshed at once, so switching into mode 2 hides existing text before the next
     * draw.
     */
    public final void setInputMode(int inputMode) {
        this.inputMode = inputMode;
        this.updateMaskedText();
    }

    /**
     * Returns the code itself for 1–5 and 0 for any other value.
     */
    private static int keyToIndex(int keyCode) {
        switch (keyCode) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }

    static {
        Static.regClass(178);
        TextEditor.cinitclone();
    }

    public static void clears() {
    }
    
    /**
     * Fills stringTable and builds the shared tables from it. keyChars and altKeyChars have 12
     * entries each (indexes 0–11 from key codes 48–59), while letterKeyChars has 17 entries, one
     * per keyIndexMap row.
     */
    public static void cinitclone() {
        String rawString = "";
        TextEditor.stringTable = new String[39];
        TextEditor.decodeStringTable(rawString, 58372, TextEditor.stringTable, 0);
        rawString.toCharArray()[9] ^= 10209;
        int packed = 28246 << 16 | 2834;
        TextEditor.tapSpeed = 2;
        // Commit delays in ticks, from slowest to fastest, selected by tapSpeed.
        TextEditor.tapTimeouts = new int[]{18, 14, 11, 9, 6, 4, 2};
        TextEditor.fontHeight = 0;
        TextEditor.keyChars = new String[]{TextEditor.stringTable[0], TextEditor.stringTable[1], TextEditor.stringTable[2], TextEditor.stringTable[3], TextEditor.stringTable[4], TextEditor.stringTable[5], TextEditor.stringTable[6], TextEditor.stringTable[7], TextEditor.stringTable[8], TextEditor.stringTable[9], TextEditor.stringTable[10], TextEditor.stringTable[11]};
        TextEditor.altKeyChars = new String[]{TextEditor.stringTable[12], TextEditor.stringTable[13], TextEditor.stringTable[14], TextEditor.stringTable[15], TextEditor.stringTable[16], TextEditor.stringTable[5], TextEditor.stringTable[17], TextEditor.stringTable[7], TextEditor.stringTable[18], TextEditor.stringTable[19], TextEditor.stringTable[12], TextEditor.stringTable[12]};
        TextEditor.letterKeyChars = new String[]{TextEditor.stringTable[0], TextEditor.stringTable[20], TextEditor.stringTable[21], TextEditor.stringTable[22], TextEditor.stringTable[23], TextEditor.stringTable[24], TextEditor.stringTable[25], TextEditor.stringTable[26], TextEditor.stringTable[27], TextEditor.stringTable[28], TextEditor.stringTable[12], TextEditor.stringTable[12], TextEditor.stringTable[29], TextEditor.stringTable[30], TextEditor.stringTable[31], TextEditor.stringTable[32], TextEditor.stringTable[33]};
        TextEditor.lastKey = -1984;
        TextEditor.caseMode = 0;
        TextEditor.modeLabels = new String[]{TextEditor.stringTable[34], TextEditor.stringTable[35], TextEditor.stringTable[36], TextEditor.stringTable[37]};
        TextEditor.repeatKey = 11;
        // Each row may hold several raw codes; for example, 121 and 122 both map to row 14, which
        // is code 62.
        TextEditor.keyIndexMap = new int[][]{new int[]{32, 48}, new int[]{49, 69}, new int[]{50, 84}, new int[]{51, 85}, new int[]{52, 68}, new int[]{53, 71}, new int[]{54, 74}, new int[]{55, 67}, new int[]{56, 66}, new int[]{57, 77}, new int[]{42, 128}, new int[]{35, 137}, new int[]{33, 113}, new int[]{63, 97}, new int[]{64, 121, 122}, new int[]{46, 111}, new int[]{44, 108}};
    }

    /**
     * Each character is XORed with charCount and with one of seven constants chosen by position
     * mod 7. The result is then read as length-prefixed segments: one character gives the length
     * n, the next n characters become an interned string, and strings are stored at consecutive
     * indexes from startIndex.
     */
    private static void decodeStringTable(String rawString, int charCount, String[] outputArray, int startIndex) {
        char[] characters = rawString.toCharArray();
        for (int i = 0; i < characters.length; i++) {
            int xorKey;
            switch (i % 7) {
                case 0: {
                    xorKey = 14756;
                    break;
                }
                case 1: {
                    xorKey = 19628;
                    break;
                }
                case 2: {
                    xorKey = 61831;
                    break;
                }
                case 3: {
                    xorKey = 44329;
                    break;
                }
                case 4: {
                    xorKey = 18941;
                    break;
                }
                case 5: {
                    xorKey = 21194;
                    break;
                }
                default: {
                    xorKey = 12908;
                    break;
                }
            }
            characters[i] = (char) (characters[i] ^ charCount ^ xorKey);
        }
        int arrayIndex = startIndex;
        int pos = 0;
        while (pos < characters.length) {
            int segmentLen = characters[pos++];
            outputArray[arrayIndex++] = new String(characters, pos, segmentLen).intern();
            pos += segmentLen;
        }
    }

}
