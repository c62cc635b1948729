/*
 * Single-line text-entry box for a Canvas UI. Each key press inserts a character directly, cycles
 * a multi-tap character set on repeated presses of the same key, moves the cursor or deletes, and
 * each edit then refreshes the masked copy (syncMask) and the horizontal offset (updateScroll).
 * tick must run every frame: it counts down keyTimer, which commits a pending multi-tap character
 * when it reaches zero, drives caret blinking and sets the active flag from pointer hits. paint
 * draws the box, the text shifted by scrollX, and the caret. lastKey, caseMode and multiTapActive
 * are static, so all instances share them, and the static initializer builds the character tables
 * before any instance exists.
 */
package h.dorrara;

import h.Static;

import javax.microedition.lcdui.Graphics;

public final class Dialog extends Component {
    private boolean hasBorder = false;

    /**
     * When false, an active box gets no highlight fill and its outline keeps whatever colour the
     * Graphics already had.
     */
    private boolean highlightEnabled = true;

    private String text = "";

    /**
     * Used only in inputMode 2: one strings[10] per character of text, except that the character
     * just typed is shown while keyTimer is still running.
     */
    private String maskedText = "";

    /**
     * Whichever of text or maskedText is measured and drawn; both updateScroll and paint recompute
     * it from inputMode.
     */
    private String displayText = "";

    /**
     * Insertion point, from 0 to text.length(); the caret is drawn after the width of
     * displayText.substring(0, cursorPos).
     */
    private int cursorPos = 0;

    /**
     * Incremented every tick; blinkTick / 5 % 2 == 0 shows the caret for 5 ticks, then hides it
     * for 5.
     */
    private int blinkTick = 0;

    private int maxLength = 500;

    /**
     * Pixel offset of the text, kept at or below 0 by the final clamp in updateScroll.
     */
    private int scrollX = 0;

    /**
     * Ticks left in the multi-tap window; while it is nonzero, pressing the same key again
     * replaces the last character, and the caret is hidden.
     */
    private int keyTimer = 0;

    private int charIndex = 0;

    /**
     * Keeps the caret solid for 10 ticks after a cursor move, whatever the blink phase.
     */
    private int caretTimer = 10;

    /**
     * Modes 0, 2 and 3 send digit keys through cycleKey and mode 1 inserts them directly; mode 2
     * masks the text; modes 2 and 3 use symbolChars and let insertChar accept only ASCII letters
     * and digits.
     */
    private int inputMode = 0;

    public boolean active;
    /**
     * Set in keyPressed when a key code in 65..122 arrives; once set, printable keys go straight
     * to insertChar.
     */
    public static boolean multiTapActive;
    private static int multiTapIndex;
    /**
     * 0 lowercase, 1 uppercase for the next character only, 2 uppercase, 3 the last character of
     * the key's set.
     */
    public static int caseMode;
    public static String[] modeLabels;
    /**
     * -1984 means no multi-tap key is pending, so the next press starts a new character instead of
     * cycling.
     */
    private static int lastKey;
    /**
     * Set to 11 in cinitclone; pressing this key cycles caseMode.
     */
    private static int noKey;
    private BaseScreen owner;
    public Element blinker;
    private boolean wasShown;
    private static int cursorHeight;

    static {
        // Registers the class, then fills the static tables that instances index into.
        Static.regClass(178);
        cinitclone();
    }

    /**
     * Text is assigned before this runs in each constructor; the same blinker element is handed to
     * the owner so both refer to one object.
     */
    private void initView() {
        cursorHeight = BitmapFont.fontsByKind[0].getCharHeight() + 1;
        this.blinker = new Element(strings[38], new ReloadAction2(this));
        if (owner != null) {
            owner.blinker = this.blinker;
        }
    }

    public Dialog(BaseScreen screen) {
        this.text = "";
        this.owner = screen;
        initView();
    }

    public Dialog() {
        this.text = "";
        initView();
    }

    /**
     * Geometry is assigned after initView, which does not touch the box fields.
     */
    public Dialog(int x, int y, int width, int height) {
        this.text = "";
        initView();
        this.boxX = x;
        this.boxY = y;
        this.boxWidth = width;
        this.boxHeight = height;
    }

    /**
     * Removes the character before the cursor and does nothing at position 0; e.g. "abc" with
     * cursorPos 2 becomes "ac" with cursorPos 1. Clearing lastKey makes the next press of the same
     * key start a new character.
     */
    public void backspace() {
        if (this.cursorPos > 0 && this.text.length() > 0) {
            this.text = new StringBuffer(String.valueOf(this.text.substring(0, cursorPos - 1)))
                    .append(this.text.substring(this.cursorPos, this.text.length())).toString();
            --this.cursorPos;
            updateScroll();
            syncMask();
            lastKey = -1984;
        }
    }

    /**
     * Applies three adjustments in order, all measured in fontMono pixels: realign the end of the
     * text, bring the caret into view, then clamp.
     */
    public void updateScroll() {
        if (this.inputMode == 2) {
            this.displayText = this.maskedText;
        } else {
            this.displayText = this.text;
        }

        // If the text is scrolled left but its end now lies more than 17 px inside the box, shift
        // it right so the end sits at boxWidth - 10.
        if (this.scrollX < 0
            && BitmapFont.fontMono.measureWidth(this.displayText) + this.scrollX < this.boxWidth
                 - 4
                 - 13) {
            this.scrollX = this.boxWidth - 10 - BitmapFont.fontMono.measureWidth(this.displayText);
        }

        // Caret at or left of the visible edge: scroll so it sits 40 px in; e.g. with 100 px
        // before the cursor, scrollX becomes -60.
        if (this.scrollX
            + BitmapFont.fontMono.measureWidth(this.displayText.substring(0, this.cursorPos)) <= 0) {
            this.scrollX = -BitmapFont.fontMono.measureWidth(this.displayText.substring(0, this.cursorPos));
            this.scrollX += 40;
        } else if (this.scrollX + BitmapFont.fontMono.measureWidth(this.displayText.substring(0, this.cursorPos)) >= this
            .boxWidth - 12) {
            this.scrollX = this.boxWidth - 10
                     - BitmapFont.fontMono.measureWidth(this.displayText.substring(0, this.cursorPos)) - 8;
        }

        // Keeps short text left-aligned; a positive offset would push it past the left padding.
        if (this.scrollX > 0) {
            this.scrollX = 0;
        }
    }

    /**
     * Multi-tap entry. The key's index minus 48 selects a string in the chosen set; a repeat press
     * within the window advances through that string, and a new key inserts its first character.
     */
    private void cycleKey(int keyCode) {
        String[] charSet;
        int keyIndex = keyCode;
        if (GameState.actors) {
            charSet = alphaChars;
        } else if (this.inputMode != 2 && this.inputMode != 3) {
            charSet = numericChars;
        } else {
            charSet = symbolChars;
        }

        // In GameState.actors mode the raw code is looked up in keyGroups; e.g. code 69 is in row
        // 1, so group 49 selects charSet[1]. An unmapped code returns without touching lastKey.
        if (GameState.actors) {
            // Map the key code to its group; group indices start at 48 ('0')
            int group = -1;
            label0 : for (int i = 0; i < keyGroups.length; ++i) {
                for (int j = 0; j < keyGroups[i].length; ++j) {
                    if (keyGroups[i][j] == keyCode) {
                        group = i + 48;
                        break label0;
                    }
                }
            }

            keyIndex = group;
            if (group == -1) {
                return;
            }
        }

        // Repeat press: charIndex wraps modulo the string length (index 3 of a 4-character set
        // goes to 0) and replaces the character before the cursor, so it relies on the previous
        // press having inserted one. The cursor does not move and maxLength is not checked, since
        // the length is unchanged.
        if (keyIndex == lastKey) {
            ++this.charIndex;
            this.charIndex %= charSet[keyIndex - 48].length();
            char ch = charSet[keyIndex - 48].charAt(this.charIndex);
            if (caseMode == 0) {
                ch = Character.toLowerCase(ch);
            } else if (caseMode == 1) {
                ch = Character.toUpperCase(ch);
            } else if (caseMode == 2) {
                ch = Character.toUpperCase(ch);
            } else {
                ch = charSet[keyIndex - 48].charAt(charSet[keyIndex - 48].length() - 1);
            }

            String string = new StringBuffer(String.valueOf(this.text.substring(0,
                this.cursorPos - 1))).append(ch).toString();
            if (this.cursorPos < this.text.length()) {
                string = new StringBuffer(String.valueOf(string)).append(this.text.substring(this.cursorPos,
                    this.text.length())).toString();
            }

            this.text = string;
            // Restarts the window; with keyStage 2 this is keyDelays[2] = 11 ticks.
            this.keyTimer = keyDelays[keyStage];
            syncMask();
        } else {
            if (this.text.length() < this.maxLength) {
                // One-shot uppercase ends once another key was pending. After the case key, its
                // 1-tick keyTimer lets tick reset lastKey to -1984, so the first letter still
                // comes out uppercase.
                if (caseMode == 1 && lastKey != -1984) {
                    caseMode = 0;
                }

                this.charIndex = 0;
                char ch = charSet[keyIndex - 48].charAt(this.charIndex);
                if (caseMode == 0) {
                    ch = Character.toLowerCase(ch);
                } else if (caseMode == 1) {
                    ch = Character.toUpperCase(ch);
                } else if (caseMode == 2) {
                    ch = Character.toUpperCase(ch);
                } else {
                    ch = charSet[keyIndex - 48].charAt(charSet[keyIndex - 48].length() - 1);
                }

                String string = new StringBuffer(String.valueOf(this.text.substring(0,
                    this.cursorPos))).append(ch).toString();
                if (this.cursorPos < this.text.length()) {
                    string = new StringBuffer(String.valueOf(string)).append(this.text.substring(this.cursorPos,
                        this.text.length())).toString();
                }

                this.text = string;
                this.keyTimer = keyDelays[keyStage];
                ++this.cursorPos;
                syncMask();
                updateScroll();
            }
        }

        // Recorded even when the text was full, so a repeat press can still cycle the last
        // character.
        lastKey = keyIndex;
    }

    /**
     * In modes 2 and 3 only ASCII digits and letters pass and other codes are dropped silently; in
     * every mode the insert stops at maxLength.
     */
    private void insertChar(int charCode) {
        if ((this.inputMode != 2 && this.inputMode != 3)
                 || charCode >= 48 && charCode <= 57
                 || charCode >= 65 && charCode <= 90
                 || charCode >= 97 && charCode <= 122) {
            if (this.text.length() < this.maxLength) {
                String string = new StringBuffer(String.valueOf(this.text.substring(0,
                    this.cursorPos))).append((char) charCode).toString();
                if (this.cursorPos < this.text.length()) {
                    string = new StringBuffer(String.valueOf(string)).append(this.text.substring(this.cursorPos,
                        this.text.length())).toString();
                }

                this.text = string;
                ++this.cursorPos;
                syncMask();
                updateScroll();
            }
        }
    }

    /**
     * Same 0 to 3 cycle as the case key in keyPressed; setting lastKey to noKey keeps tick from
     * dropping one-shot uppercase when the window ends.
     */
    public static void toggleCase() {
        ++caseMode;
        if (caseMode > 3) {
            caseMode = 0;
        }

        lastKey = noKey;
        System.currentTimeMillis();
    }

    /**
     * Returns true when the box is inactive and on most handled paths; returns false for the
     * underscore replacement, for unhandled keys and for cursor moves blocked at either end.
     */
    public boolean keyPressed(int keyCode) {
        if (!this.active) {
            return true;
        } else {
            if (GameState.actors) {
                if (keyCode == 8
                     || keyCode == 127) {
                    backspace();
                    return true;
                }
            } else if (keyCode == 8 || keyCode == -8
                     || keyCode == 204) {
                backspace();
                return true;
            }

            if (!GameState.actors && keyCode >= 65
                     && keyCode <= 122) {
                multiTapActive = true;
                multiTapIndex = 0;
            }

            // Any key code in 65..122 switches the box to direct insertion of received characters.
            if (keyCode >= 65 && keyCode <= 122) {
                multiTapActive = true;
                multiTapIndex = 0;
            }

            if (multiTapActive && !GameState.actors) {
                // A second 45 inside the window replaces the character before the cursor with char
                // 95, e.g. "a-" becomes "a_"; this needs cursorPos of at least 1.
                if (keyCode == 45) {
                    if (keyCode == lastKey && this.keyTimer < keyDelays[keyStage]) {
                        this.text = new StringBuffer(String.valueOf(this.text.substring(0,
                            this.cursorPos - 1))).append((char) 95).append(this.text.substring(this.cursorPos)).toString();
                        this.displayText = this.text;
                        syncMask();
                        updateScroll();
                        lastKey = -1984;
                        return false;
                    }

                    lastKey = 45;
                } else {
                    lastKey = keyCode;
                }

                // Printable codes from 32 up are inserted as they are; lower codes fall through to
                // the key handling below.
                if (keyCode >= 32) {
                    insertChar(keyCode);
                    return true;
                }
            }

            // Case key: the 1-tick keyTimer lets the next tick clear lastKey, so a following
            // letter starts fresh with the new case.
            if (keyCode == noKey) {
                caseMode += 1;
                if (caseMode > 3) {
                    caseMode = 0;
                }

                this.keyTimer = 1;
                lastKey = keyCode;
                return true;
            } else {
                // 42 and 35 become 58 and 59, so keyIndex - 48 reaches entries 10 and 11 of the
                // 12-entry numeric and symbol tables.
                if (keyCode == 42) {
                    keyCode = 58;
                }

                if (keyCode == 35) {
                    keyCode = 59;
                }

                // In actors mode any code from 48 up goes on; cycleKey then maps it through
                // keyGroups rather than by its value.
                if (GameState.actors && keyCode >= 48) {
                    if (multiTapActive) {
                        insertChar(keyCode);
                        this.keyTimer = 1;
                    } else if (this.inputMode == 0 || this.inputMode == 2
                             || this.inputMode == 3) {
                        cycleKey(keyCode);
                    } else if (this.inputMode == 1) {
                        insertChar(keyCode);
                        this.keyTimer = 1;
                    }
                } else if (keyCode >= 48
                     && keyCode <= 59) {
                    if (this.inputMode == 0 || this.inputMode == 2 || this.inputMode == 3) {
                        cycleKey(keyCode);
                    } else if (this.inputMode == 1) {
                        insertChar(keyCode);
                        this.keyTimer = 1;
                    }

                    return true;
                } else {
                    // Any other key ends the pending multi-tap, so a later press of the same key
                    // does not cycle.
                    this.charIndex = 0;
                    // -1984 marks that no multi-tap key is pending
                    lastKey = -1984;
                    // -3 moves the cursor left and -4 right; at either end the move is refused and
                    // the method returns false.
                    if (keyCode == -3) {
                        if (this.cursorPos > 0) {
                            --this.cursorPos;
                            updateScroll();
                            this.caretTimer = 10;
                            return true;
                        }
                    } else if (keyCode == -4) {
                        if (this.cursorPos < this.text.length()) {
                            ++this.cursorPos;
                            updateScroll();
                            this.caretTimer = 10;
                            return true;
                        }
                    } else {
                        if (keyCode == -8) {
                            backspace();
                            return true;
                        }

                        // Remembered so a following press of this code is compared against it.
                        lastKey = keyCode;
                    }
                }

                return false;
            }
        }
    }

    /**
     * An active box gets the light fill when highlighting is on, an inactive one always gets the
     * darker fill; both then draw the outline and text.
     */
    public void paint(Graphics g) {
        boolean isSelected = this.active;
        if (this.inputMode == 2) {
            this.displayText = this.maskedText;
        } else {
            this.displayText = this.text;
        }

        if (isSelected) {
            if (this.highlightEnabled) {
                g.setColor(0xFFDB94);
                g.fillRect(this.boxX + 1, this.boxY + 1,
                    this.boxWidth - 1,
                    this.boxHeight - 1);
                g.setColor(0x795000);
            }
        } else {
            g.setColor(0xB3914E);
            g.fillRect(this.boxX + 1, this.boxY + 1,
                this.boxWidth - 1, this.boxHeight - 1);
            g.setColor(0x5B3F07);
        }

        // The clip starts 3 px inside the left edge, so text shifted by a negative scrollX is cut
        // off at the frame instead of spilling out.
        g.drawRect(this.boxX + 1, this.boxY + 1,
            this.boxWidth - 2, this.boxHeight
                 - 2); g
            .setClip(this.boxX + 3, this.boxY + 1,
            this.boxWidth - 8,
            this.boxHeight - 4);
        g.setColor(0);
        BitmapFont.fontMono.drawText(g, this.displayText, 4 + this.scrollX + this.boxX,
            this.boxY + (this.boxHeight - BitmapFont.fontMono.getCharHeight())
                 / 2, 0);
        isSelected = this.active;
        if (isSelected) {
            // The caret shows only when no multi-tap is pending, and either just after a move or
            // in the visible blink phase. Its x is boxX + scrollX + 4 plus the text width before
            // the cursor; e.g. boxX 10, scrollX 0, width 24 give 38.
            if (this.keyTimer == 0 && (this.caretTimer > 0
                || this.blinkTick / 5 % 2 == 0)) {
                g.setColor(0);
                g.fillRect(5 + this.scrollX + this.boxX
                    + BitmapFont.fontMono.measureWidth(this.displayText.substring(0, this.cursorPos))
                    - 1,
                        this.boxY + (this.boxHeight - cursorHeight) / 2
                         + 1,
                    1, cursorHeight);
            }
        }
    }

    /**
     * Rebuilds the mask only in mode 2. While keyTimer runs, the character before the cursor is
     * revealed, e.g. "abc" with cursor 3 shows the mask twice and then 'c'; tick calls this again
     * when the timer expires so the character is hidden.
     */
    private void syncMask() {
        if (this.inputMode == 2) {
            this.maskedText = "";
            for (int i = 0; i < this.text.length(); ++i) {
                this.maskedText = new StringBuffer(String.valueOf(this.maskedText)).append(strings[10]).toString();
            }

            if (this.keyTimer > 0 && this.cursorPos > 0) {
                this.maskedText = new StringBuffer(String.valueOf(this.maskedText.substring(0,
                    this.cursorPos - 1))).append(this.text.charAt(this.cursorPos
                     - 1)).append(this.maskedText.substring(this.cursorPos,
                    this.maskedText.length())).toString();
            }
        }
    }

    /**
     * Called once per frame; it advances blinking, expires the multi-tap window and handles
     * pointer focus.
     */
    public void tick() {
        this.blinkTick += 1;
        if (this.keyTimer > 0) {
            --this.keyTimer;
            // Window expired: the pending character is committed by clearing charIndex and
            // lastKey, and one-shot uppercase drops back to lowercase unless the last key was the
            // case key.
            if (this.keyTimer == 0) {
                this.charIndex = 0;
                if (caseMode == 1 && lastKey != noKey) {
                    caseMode = 0;
                }

                lastKey = -1984;
                syncMask();
            }
        }

        if (this.caretTimer > 0) {
            --this.caretTimer;
        }

        // Pointer handling runs only when GameState.screenHeight is set and the other GameState
        // checks pass.
        if (GameState.screenHeight
             && (GameState.loaded == null || GameState.loaded == GameState.debugMode)
             && !GameState.hud.label
             && GameState.pointerInRect(0, 0,
                GameState.pointerX, GameState.pointerY)) {
            // A first tap inside the box activates it. A tap on an already active box sets
            // GameState.camera and calls sizeChanged if camera was not set, remembering this in
            // wasShown, and enables GridMenu.
            if (GameState.pointerInRect(this.boxX, this.boxY, this.boxWidth, this.boxHeight)) {
                if (!this.active) {
                    this.active = true;
                } else {
                    GameState.screenHeight = false;
                    if (!GameState.camera) {
                        this.wasShown = true;
                        GameState.camera = true;
                        GameState.label.sizeChanged(0, 0);
                    }

                    GridMenu.enabled = true;
                }
            } else {
                // A tap outside undoes the camera change only if this box made it, then
                // deactivates the box.
                if (this.wasShown) {
                    GameState.screenHeight = false;
                    GameState.camera = false;
                    GameState.label.sizeChanged(0, 0);
                    this.wasShown = false;
                }

                this.active = false;
            }
        }
    }

    public String getText() {
        return this.text;
    }

    /**
     * A null argument is ignored. Otherwise any pending multi-tap is cancelled, the cursor moves
     * to the end and the scroll is recomputed.
     */
    public void setText(String text) {
        if (text != null) {
            lastKey = -1984;
            this.keyTimer = 0;
            this.charIndex = 0;
            this.text = text;
            this.displayText = text;
            syncMask();
            this.cursorPos = text.length();
            updateScroll();
        }
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Only the mask is refreshed here; the cursor and scroll stay as they were until the next
     * edit.
     */
    public void setInputMode(int inputMode) {
        this.inputMode = inputMode;
        syncMask();
    }

    /**
     * Returns codes 1 to 5 unchanged and 0 for every other code.
     */
    private static int keyToGroup(int keyCode) {
        switch (keyCode) {
            case 1 :
                return 1;
            case 2 :
                return 2;
            case 3 :
                return 3;
            case 4 :
                return 4;
            case 5 :
                return 5;
            default :
                return 0;
        }
    }

    /**
     * Index into keyDelays; 2 selects an 11-tick multi-tap window.
     */
    private static int keyStage;
    private static String[] strings;
    private static int[] keyDelays;
    private static String[] numericChars;
    private static String[] symbolChars;
    private static String[] alphaChars;
    /**
     * Row i lists the raw key codes that cycleKey maps to alphaChars[i] in actors mode; row 14 has
     * three codes and every other row has two.
     */
    private static int[][] keyGroups;

    /**
     * strings must be filled first, since each table below only copies references out of it.
     * numericChars and symbolChars have 12 entries, matching indices 48..59 minus 48; alphaChars
     * has 17, one per keyGroups row.
     */
    public static void cinitclone() {
        strings = new String[39];
        decodeStrings("", 58372, strings, 0);
        "".toCharArray()[9] ^= 10209;
        int marker = 28246 << 16 | 2834;
        keyStage = 2;
        int[] delays = new int[7];
        delays[0] = 18;
        delays[1] = 14;
        delays[2] = 11;
        delays[3] = 9;
        delays[4] = 6;
        delays[5] = 4;
        delays[6] = 2;
        keyDelays = delays;
        cursorHeight = 0;
        String[] numChars = new String[12];
        numChars[0] = strings[0];
        numChars[1] = strings[1];
        numChars[2] = strings[2];
        numChars[3] = strings[3];
        numChars[4] = strings[4];
        numChars[5] = strings[5];
        numChars[6] = strings[6];
        numChars[7] = strings[7];
        numChars[8] = strings[8];
        numChars[9] = strings[9];
        numChars[10] = strings[10];
        numChars[11] = strings[11];
        numericChars = numChars;
        String[] symChars = new String[12];
        symChars[0] = strings[12];
        symChars[1] = strings[13];
        symChars[2] = strings[14];
        symChars[3] = strings[15];
        symChars[4] = strings[16];
        symChars[5] = strings[5];
        symChars[6] = strings[17];
        symChars[7] = strings[7];
        symChars[8] = strings[18];
        symChars[9] = strings[19];
        // The same strings entry fills several slots here and in alpha.
        symChars[10] = strings[12];
        symChars[11] = strings[12];
        symbolChars = symChars;
        String[] alpha = new String[17];
        alpha[0] = strings[0];
        alpha[1] = strings[20];
        alpha[2] = strings[21];
        alpha[3] = strings[22];
        alpha[4] = strings[23];
        alpha[5] = strings[24];
        alpha[6] = strings[25];
        alpha[7] = strings[26];
        alpha[8] = strings[27];
        alpha[9] = strings[28];
        alpha[10] = strings[12];
        alpha[11] = strings[12];
        alpha[12] = strings[29];
        alpha[13] = strings[30];
        alpha[14] = strings[31];
        alpha[15] = strings[32];
        alpha[16] = strings[33];
        alphaChars = alpha;
        // Starts with no pending multi-tap and lowercase.
        lastKey = -1984;
        caseMode = 0;
        modeLabels = new String[4];
        modeLabels[0] = strings[34];
        modeLabels[1] = strings[35];
        modeLabels[2] = strings[36];
        modeLabels[3] = strings[37];
        noKey = 11;
        int[][] groups = new int[17][];
        int[] group = new int[2];
        group[0] = 32;
        group[1] = 48;
        groups[0] = group;
        int[] group1 = new int[2];
        group1[0] = 49;
        group1[1] = 69;
        groups[1] = group1;
        int[] group2 = new int[2];
        group2[0] = 50;
        group2[1] = 84;
        groups[2] = group2;
        int[] group3 = new int[2];
        group3[0] = 51;
        group3[1] = 85;
        groups[3] = group3;
        int[] group4 = new int[2];
        group4[0] = 52;
        group4[1] = 68;
        groups[4] = group4;
        int[] group5 = new int[2];
        group5[0] = 53;
        group5[1] = 71;
        groups[5] = group5;
        int[] group6 = new int[2];
        group6[0] = 54;
        group6[1] = 74;
        groups[6] = group6;
        int[] group7 = new int[2];
        group7[0] = 55;
        group7[1] = 67;
        groups[7] = group7;
        int[] group8 = new int[2];
        group8[0] = 56;
        group8[1] = 66;
        groups[8] = group8;
        int[] group9 = new int[2];
        group9[0] = 57;
        group9[1] = 77;
        groups[9] = group9;
        int[] group10 = new int[2];
        group10[0] = 42;
        group10[1] = 128;
        groups[10] = group10;
        int[] group11 = new int[2];
        group11[0] = 35;
        group11[1] = 137;
        groups[11] = group11;
        int[] group12 = new int[2];
        group12[0] = 33;
        group12[1] = 113;
        groups[12] = group12;
        int[] group13 = new int[2];
        group13[0] = 63;
        group13[1] = 97;
        groups[13] = group13;
        int[] group14 = new int[3];
        group14[0] = 64;
        group14[1] = 121;
        group14[2] = 122;
        groups[14] = group14;
        int[] group15 = new int[2];
        group15[0] = 46;
        group15[1] = 111;
        groups[15] = group15;
        int[] group16 = new int[2];
        group16[0] = 44;
        group16[1] = 108;
        groups[16] = group16;
        keyGroups = groups;
    }

    /**
     * XORs each char with key ^ operand, where the operand repeats with period 7 by position, then
     * splits the result into length-prefixed entries and interns each one. Entries are stored from
     * outputOffset onward, and output must have room for all of them.
     */
    private static void decodeStrings(String encoded, int key, String[] output,
            int outputOffset) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int operand;
            switch (i % 7) {
                case 0 :
                    operand = 14756;
                    break;
                case 1 :
                    operand = 19628;
                    break;
                case 2 :
                    operand = 61831;
                    break;
                case 3 :
                    operand = 44329;
                    break;
                case 4 :
                    operand = 18941;
                    break;
                case 5 :
                    operand = 21194;
                    break;
                default :
                    operand = 12908;
            }

            chars[i] ^= key ^ operand;
        }

        // Each entry is stored as a length char followed by that many chars
        int pos = 0;
        int outIndex = outputOffset;
        while (pos < chars.length) {
            int len = chars[pos++];
            output[outIndex++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    public static void clears() {}
}
