/*
 * Implements a single-line text entry box for keypad and keyboard input, with a blinking cursor
 * and horizontal scrolling. Key codes arrive through onKey, which routes them to backspace, cursor
 * moves, direct insertion (insertChar) or multi-tap typing (typeMultiTap), where repeated presses
 * of one key within keyTimer ticks cycle the character just before the cursor. Edits refresh the
 * masked copy used in input mode 2 through updateMask, and inserts and deletes also call
 * updateScroll to keep the cursor inside the visible width; paint then draws whichever copy
 * applies. tick must run once per frame to count down the repeat and cursor timers and to handle
 * pointer taps that activate or deactivate the field. lastKey, caseMode and keyHeld are static, so
 * all fields share one pending key and one case state, and the static initializer builds the
 * character tables before any instance exists.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

/**
 * Box supplies left, top, right and bottom; paint passes right and bottom to fillRect and drawRect
 * as width and height arguments, and updateScroll compares text widths against right.
 */
public final class TextInputField extends Box {

    /**
     * lineHeight is static, so each new field overwrites it from the first font variant, adding
     * one pixel. The label is attached to the listener's rightItem only if listener is already
     * set, so a constructor must assign listener before calling this.
     */
    private void initLabel() {
        lineHeight = BitmapFont.fontVariants[0].getCharHeight() + 1;
        label = new MenuItem(stringTable[38], new DelegateAction(this));
        if (this.listener != null) {
            this.listener.rightItem = label;
        }
    }

    /**
     * Here listener is set before initLabel, so this is the only constructor whose label is
     * registered as the screen's right item. pauseTimer starts at 10 so the cursor is drawn solid
     * for the first ten ticks.
     */
    public TextInputField(BaseScreen input) {
        inputEnabled = false;
        highlighted = true;
        text = "";
        maskedText = "";
        renderText = "";
        cursorPos = 0;
        blinkCounter = 0;
        maxLength = 500;
        scrollOffset = 0;
        keyTimer = 0;
        charIndex = 0;
        pauseTimer = 10;
        inputMode = 0;
        text = "";
        listener = input;
        initLabel();
    }

    /**
     * No listener is set, so the label is created but not attached to any screen.
     */
    public TextInputField() {
        inputEnabled = false;
        highlighted = true;
        text = "";
        maskedText = "";
        renderText = "";
        cursorPos = 0;
        blinkCounter = 0;
        maxLength = 500;
        scrollOffset = 0;
        keyTimer = 0;
        charIndex = 0;
        pauseTimer = 10;
        inputMode = 0;
        text = "";
        initLabel();
    }

    /**
     * The bounds are assigned after initLabel, which does not read them.
     */
    public TextInputField(int x1, int y1, int x2, int y2) {
        inputEnabled = false;
        highlighted = true;
        text = "";
        maskedText = "";
        renderText = "";
        cursorPos = 0;
        blinkCounter = 0;
        maxLength = 500;
        scrollOffset = 0;
        keyTimer = 0;
        charIndex = 0;
        pauseTimer = 10;
        inputMode = 0;
        text = "";
        initLabel();
        left = x1;
        top = y1;
        right = x2;
        bottom = y2;
    }

    /**
     * Removes the character before the cursor and moves the cursor back one. Clearing lastKey
     * makes the next press start a new character instead of cycling one that is gone; nothing
     * happens at cursor position 0.
     */
    public final void backspace() {
        if (cursorPos > 0 && text.length() > 0) {
            text = (new StringBuffer(String.valueOf(text.substring(0, cursorPos - 1)))).append(text.substring(cursorPos, text.length())).toString();
            cursorPos--;
            updateScroll();
            updateMask();
            TextInputField.lastKey = -1984;
        }
    }

    /**
     * scrollOffset is a non-positive pixel shift applied to the text. Example with right = 100,
     * offset 0 and 150 px of text before the cursor: 150 is at least 88, so the offset becomes 100
     * - 10 - 150 - 8 = -68 and the cursor lands at x 82. A cursor that falls at or left of 0 is
     * instead placed 40 px in from the left, and the final clamp stops the text from shifting
     * right of its start.
     */
    public final void updateScroll() {
        if (inputMode == 2) {
            renderText = maskedText;
        } else {
            renderText = text;
        }
        // When text is scrolled but its end now sits short of right - 17 (after a delete, say),
        // the offset is pulled back so the end lands at right - 10.
        if (scrollOffset < 0 && BitmapFont.fontHeader.measureWidth(renderText) + scrollOffset < right - 4 - 13) {
            scrollOffset = right - 10 - BitmapFont.fontHeader.measureWidth(renderText);
        }
        if (scrollOffset + BitmapFont.fontHeader.measureWidth(renderText.substring(0, cursorPos)) <= 0) {
            scrollOffset = -BitmapFont.fontHeader.measureWidth(renderText.substring(0, cursorPos));
            scrollOffset += 40;
        } else if (scrollOffset + BitmapFont.fontHeader.measureWidth(renderText.substring(0, cursorPos)) >= right - 12) {
            scrollOffset = right - 10 - BitmapFont.fontHeader.measureWidth(renderText.substring(0, cursorPos)) - 8;
        }
        if (scrollOffset > 0) {
            scrollOffset = 0;
        }
    }

    /**
     * The table has one string per key; the chosen entry's characters are cycled on repeated
     * presses. In non-alpha mode onKey only passes codes 48 to 59, which index the twelve entries
     * of symbolTable or digitTable.
     */
    private void typeMultiTap(int key) {
        String table[] = null;
        if (Game.alphaMode) {
            table = letterTable;
        } else if (inputMode != 2 && inputMode != 3) {
            table = symbolTable;
        } else {
            table = digitTable;
        }
        char ch;
        StringBuffer prefix;
        String result;
        StringBuffer insertPrefix;
        char typedChar;
        // In alpha mode the raw code is looked up in keyGroups: for example code 69 is in group 1,
        // so key becomes 49 and letterTable[1] is used. Codes in no group are ignored.
        if (Game.alphaMode) {
            int code = key;
            boolean found = false;
            int group = 0;
            do {
                if (group >= keyGroups.length) {
                    break;
                }
                for (int slot = 0; slot < keyGroups[group].length; slot++) {
                    if (keyGroups[group][slot] == code) {
                        found = true;
                        break;
                    }
                }

                if (found) {
                    break;
                }
                group++;
            } while (true);
            // the group index becomes a key code counted from '0'
            key = found ? group + 48 : -1;
            if (key == -1) {
                return;
            }
        }
        // Same key as the pending one: replace the character before the cursor with the next one
        // in the entry, wrapping by the entry length, without moving the cursor. This path relies
        // on a character having been typed just before, since it reads cursorPos - 1.
        if (key == TextInputField.lastKey) {
            charIndex = (charIndex + 1) % table[key - 48].length();
            ch = table[key - 48].charAt(charIndex);
            prefix = new StringBuffer(String.valueOf(text.substring(0, cursorPos - 1)));
            // caseMode 0 forces lowercase, 1 and 2 force uppercase, and any other value takes the
            // entry's last character whatever charIndex is.
            if (caseMode == 0) {
                ch = Character.toLowerCase(ch);
            } else if (caseMode == 1) {
                ch = Character.toUpperCase(ch);
            } else if (caseMode == 2) {
                ch = Character.toUpperCase(ch);
            } else {
                ch = table[key - 48].charAt(table[key - 48].length() - 1);
            }
            result = prefix.append(ch).toString();
            if (cursorPos < text.length()) {
                result = (new StringBuffer(String.valueOf(result))).append(text.substring(cursorPos, text.length())).toString();
            }
            text = result;
            // Restarting keyTimer keeps the repeat window open; repeatIndex 2 gives 11 ticks.
            keyTimer = repeatDelays[repeatIndex];
            updateMask();
        } else if (text.length() < maxLength) {
            // caseMode 1 reverts to lowercase once a different key is typed while an earlier one
            // was still pending, so it covers a single capital.
            if (caseMode == 1 && TextInputField.lastKey != -1984) {
                caseMode = 0;
            }
            charIndex = 0;
            ch = table[key - 48].charAt(charIndex);
            insertPrefix = new StringBuffer(String.valueOf(text.substring(0, cursorPos)));
            if (caseMode == 0) {
                ch = Character.toLowerCase(ch);
            } else if (caseMode == 1) {
                ch = Character.toUpperCase(ch);
            } else if (caseMode == 2) {
                ch = Character.toUpperCase(ch);
            } else {
                ch = table[key - 48].charAt(table[key - 48].length() - 1);
            }
            typedChar = ch;
            result = insertPrefix.append(typedChar).toString();
            if (cursorPos < text.length()) {
                result = (new StringBuffer(String.valueOf(result))).append(text.substring(cursorPos, text.length())).toString();
            }
            text = result;
            keyTimer = repeatDelays[repeatIndex];
            cursorPos++;
            updateMask();
            updateScroll();
        }
        // lastKey is recorded even when the text was full and nothing was inserted.
        TextInputField.lastKey = key;
    }

    /**
     * Inserts the code as a literal character at the cursor, up to maxLength. In modes 2 and 3
     * only ASCII digits and letters are accepted; other codes are dropped silently.
     */
    private void insertChar(int i) {
        String result;
        if ((inputMode == 2 || inputMode == 3) && (i < 48 || i > 57) && (i < 97 || i > 122) && (i < 65 || i > 90)) {
            return;
        }
        if (text.length() < maxLength) {
            result = (new StringBuffer(String.valueOf(text.substring(0, cursorPos)))).append((char) i).toString();
            if (cursorPos < text.length()) {
                result = (new StringBuffer(String.valueOf(result))).append(text.substring(cursorPos, text.length())).toString();
            }
            text = result;
            cursorPos++;
            // The mask is rebuilt before updateScroll so that in mode 2 the scroll is measured on
            // the new masked text.
            updateMask();
            updateScroll();
        }
    }

    /**
     * Cycles caseMode 0, 1, 2, 3 and back to 0. Setting lastKey to repeatKey makes tick keep
     * caseMode 1 when the repeat timer runs out.
     */
    public static void resetCaseMode() {
        caseMode++;
        if (caseMode > 3) {
            caseMode = 0;
        }
        TextInputField.lastKey = TextInputField.repeatKey;
        System.currentTimeMillis();
    }

    /**
     * Returns true when the key was consumed. An inactive field swallows every key.
     */
    public final boolean onKey(int key) {
        if (!active) {
            return true;
        }
        // Backspace codes differ by mode: 8 or 127 in alpha mode, 8, -8 or 204 otherwise.
        if (Game.alphaMode) {
            if (key == 8 || key == 127) {
                backspace();
                return true;
            }
        } else if (key == 8 || key == -8 || key == 204) {
            backspace();
            return true;
        }
        // Letter codes 65 to 122 switch the shared keyHeld flag on, which sends later printable
        // keys to direct insertion.
        if (!Game.alphaMode && key >= 65 && key <= 122) {
            keyHeld = true;
            pressTimer = 0;
        }
        if (key >= 65 && key <= 122) {
            keyHeld = true;
            pressTimer = 0;
        }
        if (keyHeld && !Game.alphaMode) {
            if (key == 45) {
                // a second '-' pressed quickly becomes '_'
                if (key == TextInputField.lastKey && keyTimer < repeatDelays[repeatIndex]) {
                    text = (new StringBuffer(String.valueOf(text.substring(0, cursorPos - 1)))).append((char) 95).append(text.substring(cursorPos)).toString();
                    renderText = text;
                    updateMask();
                    updateScroll();
                    TextInputField.lastKey = -1984;
                    return false;
                }
                TextInputField.lastKey = 45;
            } else {
                TextInputField.lastKey = key;
            }
            // Codes below 32 are not inserted and continue to the handling below.
            if (key >= 32) {
                insertChar(key);
                return true;
            }
        }
        // repeatKey cycles caseMode. keyTimer = 1 hides the cursor for one tick, and at that tick
        // lastKey still equals repeatKey, so tick keeps caseMode 1.
        if (key == TextInputField.repeatKey) {
            caseMode++;
            if (caseMode > 3) {
                caseMode = 0;
            }
            keyTimer = 1;
            TextInputField.lastKey = key;
            return true;
        }
        // '*' and '#' become 58 and 59, so after subtracting 48 they index the tables' entries 10
        // and 11.
        if (key == 42) {
            key = 58;
        }
        if (key == 35) {
            key = 59;
        }
        // In alpha mode any code from 48 up goes to typing, but this branch falls through to
        // return false instead of reporting the key as consumed.
        if (Game.alphaMode && key >= 48) {
            if (keyHeld) {
                insertChar(key);
                keyTimer = 1;
            } else if (inputMode == 0 || inputMode == 2 || inputMode == 3) {
                typeMultiTap(key);
            } else if (inputMode == 1) {
                insertChar(key);
                keyTimer = 1;
            }
        } else if (key >= 48 && key <= 59) {
            if (inputMode == 0 || inputMode == 2 || inputMode == 3) {
                typeMultiTap(key);
            } else if (inputMode == 1) {
                insertChar(key);
                keyTimer = 1;
            }
            return true;
        } else {
            // Any other key ends the pending multi-tap character.
            charIndex = 0;
            TextInputField.lastKey = -1984;
            if (key == -3) {
                // cursor left
                if (cursorPos > 0) {
                    cursorPos--;
                    updateScroll();
                    // pauseTimer = 10 keeps the cursor visible for ten ticks after it moves.
                    pauseTimer = 10;
                    return true;
                }
            } else if (key == -4) {
                // cursor right
                if (cursorPos < text.length()) {
                    cursorPos++;
                    updateScroll();
                    pauseTimer = 10;
                    return true;
                }
            } else {
                // In alpha mode -8 reaches this point, because only 8 and 127 are treated as
                // backspace above.
                if (key == -8) {
                    backspace();
                    return true;
                }
                TextInputField.lastKey = key;
            }
        }
        return false;
    }

    /**
     * In mode 2 the masked copy is drawn. An active field fills its background only while
     * highlighted, and an inactive one always uses its own fill and border colors.
     */
    public final void paint(Graphics graphics) {
        boolean isActive = active;
        if (inputMode == 2) {
            renderText = maskedText;
        } else {
            renderText = text;
        }
        if (isActive) {
            if (highlighted) {
                graphics.setColor(0xffdb94);
                graphics.fillRect(left + 1, top + 1, right - 1, bottom - 1);
                graphics.setColor(7950336);
            }
        } else {
            graphics.setColor(11768142);
            graphics.fillRect(left + 1, top + 1, right - 1, bottom - 1);
            graphics.setColor(5979911);
        }
        graphics.drawRect(left + 1, top + 1, right - 2, bottom - 2);
        // The clip keeps scrolled text inside the border; it is left set when paint returns.
        graphics.setClip(left + 3, top + 1, right - 8, bottom - 4);
        graphics.setColor(0);
        // Text starts 4 px in from left, shifted by scrollOffset, and is centered vertically.
        BitmapFont.fontHeader.drawString(graphics, renderText, 4 + scrollOffset + left, top + (bottom - BitmapFont.fontHeader.getCharHeight()) / 2, 0);
        // No cursor while a multi-tap character is pending (keyTimer non-zero).
        if (!active || keyTimer != 0) {
            return;
        }
        // Once pauseTimer is spent, blinkCounter / 5 % 2 blinks the cursor: ticks 0 to 4 show it,
        // 5 to 9 hide it, and so on.
        if (pauseTimer <= 0 && blinkCounter / 5 % 2 != 0) {
            return;
        } else {
            graphics.setColor(0);
            // A 1 px wide bar of lineHeight sits just before the x position of the character at
            // the cursor.
            graphics.fillRect(5 + scrollOffset + left + BitmapFont.fontHeader.measureWidth(renderText.substring(0, cursorPos)) - 1, top + (bottom - lineHeight) / 2 + 1, 1, lineHeight);
            return;
        }
    }

    /**
     * Only mode 2 keeps a masked copy, made of one stringTable[10] per character of text. Other
     * modes leave maskedText as it was, and paint and updateScroll ignore it there.
     */
    private void updateMask() {
        if (inputMode == 2) {
            maskedText = "";
            for (int i = 0; i < text.length(); i++) {
                maskedText = (new StringBuffer(String.valueOf(maskedText))).append(stringTable[10]).toString();
            }

            // While a multi-tap character is pending, the character before the cursor is shown in
            // clear; tick calls this again when keyTimer reaches zero to hide it.
            if (keyTimer > 0 && cursorPos > 0) {
                maskedText = (new StringBuffer(String.valueOf(maskedText.substring(0, cursorPos - 1)))).append(text.charAt(cursorPos - 1)).append(maskedText.substring(cursorPos, maskedText.length())).toString();
            }
        }
    }

    /**
     * Counts down the multi-tap window; when it closes, the pending key is cleared and the mask
     * rebuilt. Pointer handling only runs while the pointer is down, the loaded screen is null or
     * the current context, and the HUD is off.
     */
    public final void tick() {
        blinkCounter += 1;
        if (keyTimer > 0) {
            keyTimer--;
            if (keyTimer == 0) {
                charIndex = 0;
                if (caseMode == 1 && TextInputField.lastKey != TextInputField.repeatKey) {
                    caseMode = 0;
                }
                TextInputField.lastKey = -1984;
                updateMask();
            }
        }
        if (pauseTimer > 0) {
            pauseTimer -= 1;
        }
        if (Game.pointerDown && (Game.loaded == null || Game.loaded == Game.context) && !Game.hud.enabled) {
            if (Game.isPointerIn(0, 0, Game.pointerX, Game.pointerY)) {
                // The first tap inside activates the field. A tap on an already active field
                // consumes the press, starts a resize through canvas.sizeChanged unless one is
                // already running, remembers that in sizeChangedSent and sets KeypadGrid.altMode.
                if (Game.isPointerIn(left, top, right, bottom)) {
                    if (!active) {
                        active = true;
                    } else {
                        Game.pointerDown = false;
                        if (!Game.resizing) {
                            sizeChangedSent = true;
                            Game.resizing = true;
                            Game.canvas.sizeChanged(0, 0);
                        }
                        KeypadGrid.altMode = true;
                    }
                    return;
                }
                // A tap outside ends a resize only if this field started it, then deactivates the
                // field.
                if (sizeChangedSent) {
                    Game.pointerDown = false;
                    Game.resizing = false;
                    Game.canvas.sizeChanged(0, 0);
                    sizeChangedSent = false;
                }
                active = false;
            }
        }
    }

    public final String getText() {
        return text;
    }

    /**
     * null is ignored. The new text clears any pending multi-tap, and the cursor goes to the end;
     * cursorPos is set before updateScroll so its substring stays in range.
     */
    public final void setText(String newText) {
        if (newText == null) {
            return;
        } else {
            TextInputField.lastKey = -1984;
            keyTimer = 0;
            charIndex = 0;
            text = newText;
            renderText = newText;
            updateMask();
            cursorPos = newText.length();
            updateScroll();
            return;
        }
    }

    /**
     * Only limits later insertions; text already longer than the limit is kept.
     */
    public final void setMaxLength(int i) {
        maxLength = i;
    }

    /**
     * Modes used here: 0 multi-tap, 1 literal insertion, 2 masked with letters and digits only, 3
     * the same filter unmasked. The mask is rebuilt at once for mode 2.
     */
    public final void setInputMode(int i) {
        inputMode = i;
        updateMask();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int caseFromIndex(int i) {
        switch (i) {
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
     * XORs every char with key combined with one of seven masks chosen by position mod 7. The
     * decoded chars are then read as records of one length char followed by that many chars, each
     * stored interned from target[offset] on; target must hold every record, and a length past the
     * end throws.
     */
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char chars[] = encoded.toCharArray();
        for (int k = 0; k < chars.length; k++) {
            int mask;
            switch (k % 7) {
                case 0:
                    mask = 14756;
                    break;

                case 1:
                    mask = 19628;
                    break;

                case 2:
                    mask = 61831;
                    break;

                case 3:
                    mask = 44329;
                    break;

                case 4:
                    mask = 18941;
                    break;

                case 5:
                    mask = 21194;
                    break;

                default:
                    mask = 12908;
                    break;
            }
            chars[k] ^= (char) (key ^ mask);
        }

        // each entry is a length char followed by that many chars
        int pos = 0;
        for (int slot = offset; pos < chars.length; slot++) {
            int length = chars[pos++];
            target[slot] = new String(chars, pos, length).intern();
            pos += length;
        }

    }

    public static void cinitclone() {
        // Runs once from the static block, before any field is built, because the tables below
        // copy entries from stringTable.
        stringTable = new String[39];
        decodeStrings("", 58372, stringTable, 0);
        int k = 28246 << 16 | 2834;
        repeatIndex = 2;
        // Multi-tap repeat windows in ticks; repeatIndex 2 selects 11.
        repeatDelays = (new int[] {18, 14, 11, 9, 6, 4, 2});
        lineHeight = 0;
        // symbolTable and digitTable each have twelve entries, one per key code 48 to 59.
        symbolTable = new String[] {
            stringTable[0], stringTable[1], stringTable[2], stringTable[3], stringTable[4], stringTable[5], stringTable[6], stringTable[7], stringTable[8], stringTable[9], 
            stringTable[10], stringTable[11]
        };
        digitTable = new String[] {
            stringTable[12], stringTable[13], stringTable[14], stringTable[15], stringTable[16], stringTable[5], stringTable[17], stringTable[7], stringTable[18], stringTable[19], 
            stringTable[12], stringTable[12]
        };
        // Seventeen entries, one per keyGroups row, since typeMultiTap indexes this table with the
        // matched group number.
        letterTable = new String[] {
            stringTable[0], stringTable[20], stringTable[21], stringTable[22], stringTable[23], stringTable[24], stringTable[25], stringTable[26], stringTable[27], stringTable[28], 
            stringTable[12], stringTable[12], stringTable[29], stringTable[30], stringTable[31], stringTable[32], stringTable[33]
        };
        lastKey = -1984;
        caseMode = 0;
        modeLabels = (new String[] {
            stringTable[34], stringTable[35], stringTable[36], stringTable[37]
        });
        // Key code 11 cycles caseMode in onKey.
        repeatKey = 11;
        // Each row lists raw codes that share one letterTable entry; row 0 holds 32 and 48, so
        // both give entry 0.
        keyGroups = (new int[][] {
            {
                32, 48
            }, {
                49, 69
            }, {
                50, 84
            }, {
                51, 85
            }, {
                52, 68
            }, {
                53, 71
            }, {
                54, 74
            }, {
                55, 67
            }, {
                56, 66
            }, {
                57, 77
            }, {
                42, 128
            }, {
                35, 137
            }, {
                33, 113
            }, {
                63, 97
            }, {
                64, 121, 122
            }, {
                46, 111
            }, {
                44, 108
            }
        });
    }

    public static void clears() {
    }

    static {
        // Registration runs before the tables are built.
        Static.regClass(178);
        cinitclone();
    }

    /**
     * Toggled by pointer taps in tick; gates key handling and the cursor.
     */
    public boolean active;
    private boolean inputEnabled;
    private boolean highlighted;
    private String text;
    private String maskedText;
    private String renderText;
    private int cursorPos;
    private int blinkCounter;
    private int maxLength;
    private int scrollOffset;
    /**
     * Ticks left before a pending multi-tap character is committed; while non-zero the cursor is
     * hidden and in mode 2 the character is shown in clear.
     */
    private int keyTimer;
    /**
     * Position within the current table entry for the pending key.
     */
    private int charIndex;
    /**
     * Ticks left during which the cursor is drawn without blinking.
     */
    private int pauseTimer;
    private int inputMode;
    /**
     * Shared by every field; once a letter code sets it, printable keys are inserted directly.
     */
    public static boolean keyHeld;
    private static int pressTimer;
    /**
     * 0 lowercase, 1 a single capital, 2 uppercase, 3 the last character of each entry.
     */
    public static int caseMode;
    public static String modeLabels[];
    private static String symbolTable[];
    private static String digitTable[];
    private static String letterTable[];
    // -1984 when no key is pending
    private static int lastKey;
    private static int repeatKey;
    private static int keyGroups[][];
    public MenuItem label;
    private BaseScreen listener;
    /**
     * True while a resize started by this field is still running, so only this field ends it.
     */
    private boolean sizeChangedSent;
    private static int repeatIndex;
    private static int repeatDelays[];
    private static int lineHeight;
    private static String stringTable[];

}
