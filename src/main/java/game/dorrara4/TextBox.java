/*
 * Implements a one-line text entry field drawn inside its Bounds rectangle with the small bitmap
 * font, fed by keyPressed and advanced once per frame by tick. Digit-style keys go through
 * handleMultiTap, which cycles through a per-key character string and replaces the last character
 * while the key's timeout runs, while direct character codes go through insertChar. Both insert at
 * cursorPos, then updateMask and updateScroll rebuild the masked text and the horizontal scroll
 * that paint draws with. Multi-tap state (lastKey, capsMode, pending) is static and so shared by
 * every TextBox, while content, cursor and timers belong to each instance. The character tables
 * are built once in the static initializer from the string table s.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

/**
 * left, top, width and height come from Bounds and drive scrolling, painting and pointer hits.
 */
public final class TextBox extends game.dorrara4.Bounds
{

    /**
     * When false, keyPressed returns at once and paint uses the darker fill with no cursor; tick
     * sets it true on a tap inside the box and false on a tap outside.
     */
    public boolean active;
    private boolean enabled = false;
    /**
     * Only affects the active look: when false an active box draws just its border and text over
     * whatever is behind it.
     */
    private boolean filled = true;
    /**
     * The real text; cursorPos indexes into it, from 0 up to its length.
     */
    private String content = "";
    /**
     * Used only in input mode 2, where updateMask rebuilds it from content.
     */
    private String maskedText = "";
    /**
     * Whichever of content or maskedText the current mode shows; paint and updateScroll measure
     * widths on it.
     */
    private String displayText = "";
    private int cursorPos = 0;
    /**
     * Frame counter from tick(); paint blinks the cursor with tick / 5, so it is on for 5 frames
     * and off for 5.
     */
    private int tick = 0;
    /**
     * Checked only when a character is inserted; setText can store longer text.
     */
    private int maxLength = 500;
    /**
     * Horizontal text shift in pixels, kept at or below 0 by updateScroll; paint adds it to both
     * the text and the cursor x.
     */
    private int scrollOffset = 0;
    // -1984 means no multi-tap key is pending
    private static int lastKey;
    /**
     * Frames left before a multi-tap character is committed; set to speeds[speedIndex] on a tap
     * and counted down by tick. While above 0 the cursor is hidden and, in mode 2, the last typed
     * character is shown unmasked.
     */
    private int keyTimeout = 0;
    /**
     * Position inside the current key's character string; reset to 0 when the timeout ends or
     * another key is pressed.
     */
    private int tapIndex = 0;
    /**
     * Frames the cursor stays steady after a move, counted down by tick.
     */
    private int blinkTimer = 10;
    /**
     * Modes 0, 2 and 3 send digit keys to multi-tap and mode 1 inserts them directly; modes 2 and
     * 3 also limit direct input to letters and digits and use digitChars, and mode 2 masks the
     * text.
     */
    private int inputMode = 0;
    /**
     * Set when a key code from 65 to 122 arrives, after which keyPressed inserts codes directly
     * instead of through multi-tap; shared by all instances.
     */
    public static boolean pending;
    private static int pendingTicks;
    private static int speedIndex;
    /**
     * Multi-tap timeouts in frames; speedIndex picks one, so with index 2 a tap stays open for 11
     * frames.
     */
    private static int[] speeds;
    /**
     * 0 gives lower case, 1 upper case for one letter, 2 upper case, 3 the last character of the
     * key's string; cycled by the repeat key and by cycleCaps.
     */
    public static int capsMode;
    /**
     * Four labels from s, the same count as the capsMode values 0 to 3.
     */
    public static String[] modeLabels;
    /**
     * Key code 11, which cycles capsMode instead of typing.
     */
    private static int repeatKey;
    /**
     * Menu item built in initFont around a CloseAction for this box and handed to the owner
     * screen.
     */
    public game.dorrara4.MenuItem font;
    private game.dorrara4.BaseScreen owner;
    /**
     * Cursor height in pixels, set to the first bitmap font's character height plus 1 each time a
     * TextBox is built; being static, the last build sets it for all.
     */
    private static int lineHeight;
    /**
     * Records that this box turned on Game.camera and called sizeChanged, so a later tap outside
     * turns it off exactly once.
     */
    private boolean sizeNotified = false;
    /**
     * Per-key character strings indexed by key code minus 48; keyChars and digitChars hold 12
     * entries for '0' to '9' plus the remapped '*' and '#', symbolChars holds 17 to match the rows
     * of keyMap.
     */
    private static String[] keyChars;
    private static String[] digitChars;
    private static String[] symbolChars;
    /**
     * In symbol mode, row i lists the key codes that handleMultiTap treats as key '0' + i; a row
     * holds two or three codes.
     */
    private static int[][] keyMap;
    /**
     * String table of 39 entries filled by fillStrings; the key tables, mode labels, mask
     * character and menu label all take entries from it.
     */
    private static String[] s;

    /**
     * Runs once at class load, so every TextBox instance shares the tables built here.
     */
    static
    {
        Static.regClass(178);
        initTables();
    }

    public static void  initTables()
    {
        {
            game.dorrara4.TextBox.s = new String[39];
            game.dorrara4.TextBox.fillStrings("", 58372, game.dorrara4.TextBox.s, 0);
            "".toCharArray()[9] ^= 10209;
            int packed = 28246 << 16 | 2834;
        }
        game.dorrara4.TextBox.speedIndex = 2;
        game.dorrara4.TextBox.speeds = new int[]
        {
            18, 14, 11, 9, 6, 4, 2
        };
        game.dorrara4.TextBox.lineHeight = 0;
        {
            game.dorrara4.TextBox.keyChars = new String[]
            {
                game.dorrara4.TextBox.s[0], game.dorrara4.TextBox.s[1], game.dorrara4.TextBox.s[2], game.dorrara4.TextBox.s[3], game.dorrara4.TextBox.s[4], game.dorrara4.TextBox.s[5], game.dorrara4.TextBox.s[6], game.dorrara4.TextBox.s[7], game.dorrara4.TextBox.s[8], game.dorrara4.TextBox.s[9], game.dorrara4.TextBox.s[10], game.dorrara4.TextBox.s[11]
            };
        }
        // digitChars shares entries 5 and 7 with keyChars and fills 0, 10 and 11 with the same
        // s[12].
        game.dorrara4.TextBox.digitChars = new String[12];
        game.dorrara4.TextBox.digitChars[0] = game.dorrara4.TextBox.s[12];
        game.dorrara4.TextBox.digitChars[1] = game.dorrara4.TextBox.s[13];
        game.dorrara4.TextBox.digitChars[2] = game.dorrara4.TextBox.s[14];
        game.dorrara4.TextBox.digitChars[3] = game.dorrara4.TextBox.s[15];
        game.dorrara4.TextBox.digitChars[4] = game.dorrara4.TextBox.s[16];
        game.dorrara4.TextBox.digitChars[5] = game.dorrara4.TextBox.s[5];
        game.dorrara4.TextBox.digitChars[6] = game.dorrara4.TextBox.s[17];
        game.dorrara4.TextBox.digitChars[7] = game.dorrara4.TextBox.s[7];
        game.dorrara4.TextBox.digitChars[8] = game.dorrara4.TextBox.s[18];
        game.dorrara4.TextBox.digitChars[9] = game.dorrara4.TextBox.s[19];
        game.dorrara4.TextBox.digitChars[10] = game.dorrara4.TextBox.s[12];
        game.dorrara4.TextBox.digitChars[11] = game.dorrara4.TextBox.s[12];
        // Entries 10 and 11 are s[12], as in digitChars.
        game.dorrara4.TextBox.symbolChars = new String[17];
        game.dorrara4.TextBox.symbolChars[0] = game.dorrara4.TextBox.s[0];
        game.dorrara4.TextBox.symbolChars[1] = game.dorrara4.TextBox.s[20];
        game.dorrara4.TextBox.symbolChars[2] = game.dorrara4.TextBox.s[21];
        game.dorrara4.TextBox.symbolChars[3] = game.dorrara4.TextBox.s[22];
        game.dorrara4.TextBox.symbolChars[4] = game.dorrara4.TextBox.s[23];
        game.dorrara4.TextBox.symbolChars[5] = game.dorrara4.TextBox.s[24];
        game.dorrara4.TextBox.symbolChars[6] = game.dorrara4.TextBox.s[25];
        game.dorrara4.TextBox.symbolChars[7] = game.dorrara4.TextBox.s[26];
        game.dorrara4.TextBox.symbolChars[8] = game.dorrara4.TextBox.s[27];
        game.dorrara4.TextBox.symbolChars[9] = game.dorrara4.TextBox.s[28];
        game.dorrara4.TextBox.symbolChars[10] = game.dorrara4.TextBox.s[12];
        game.dorrara4.TextBox.symbolChars[11] = game.dorrara4.TextBox.s[12];
        game.dorrara4.TextBox.symbolChars[12] = game.dorrara4.TextBox.s[29];
        game.dorrara4.TextBox.symbolChars[13] = game.dorrara4.TextBox.s[30];
        game.dorrara4.TextBox.symbolChars[14] = game.dorrara4.TextBox.s[31];
        game.dorrara4.TextBox.symbolChars[15] = game.dorrara4.TextBox.s[32];
        game.dorrara4.TextBox.symbolChars[16] = game.dorrara4.TextBox.s[33];
        // No multi-tap key is open at start.
        game.dorrara4.TextBox.lastKey = -1984;
        game.dorrara4.TextBox.capsMode = 0;
        game.dorrara4.TextBox.modeLabels = new String[]
        {
            game.dorrara4.TextBox.s[34], game.dorrara4.TextBox.s[35], game.dorrara4.TextBox.s[36], game.dorrara4.TextBox.s[37]
        };
        game.dorrara4.TextBox.repeatKey = 11;
        // Rows 0 to 9 each contain 48 + i, so a digit code maps back to its own index; row 0 also
        // holds 32.
        game.dorrara4.TextBox.keyMap = new int[17][];
        game.dorrara4.TextBox.keyMap[0] = new int[]
        {
            32, 48
        };
        game.dorrara4.TextBox.keyMap[1] = new int[]
        {
            49, 69
        };
        game.dorrara4.TextBox.keyMap[2] = new int[]
        {
            50, 84
        };
        game.dorrara4.TextBox.keyMap[3] = new int[]
        {
            51, 85
        };
        game.dorrara4.TextBox.keyMap[4] = new int[]
        {
            52, 68
        };
        game.dorrara4.TextBox.keyMap[5] = new int[]
        {
            53, 71
        };
        game.dorrara4.TextBox.keyMap[6] = new int[]
        {
            54, 74
        };
        game.dorrara4.TextBox.keyMap[7] = new int[]
        {
            55, 67
        };
        game.dorrara4.TextBox.keyMap[8] = new int[]
        {
            56, 66
        };
        game.dorrara4.TextBox.keyMap[9] = new int[]
        {
            57, 77
        };
        game.dorrara4.TextBox.keyMap[10] = new int[]
        {
            42, 128
        };
        game.dorrara4.TextBox.keyMap[11] = new int[]
        {
            35, 137
        };
        game.dorrara4.TextBox.keyMap[12] = new int[]
        {
            33, 113
        };
        game.dorrara4.TextBox.keyMap[13] = new int[]
        {
            63, 97
        };
        game.dorrara4.TextBox.keyMap[14] = new int[]
        {
            64, 121, 122
        };
        game.dorrara4.TextBox.keyMap[15] = new int[]
        {
            46, 111
        };
        game.dorrara4.TextBox.keyMap[16] = new int[]
        {
            44, 108
        };
    }

    /**
     * Called by every constructor, so BitmapFont.fonts[0] must already be loaded. The menu item is
     * attached only when an owner was given.
     */
    private void  initFont()
    {
        game.dorrara4.TextBox.lineHeight = game.dorrara4.BitmapFont.fonts[0].getCharHeight() + 1;
        this.font = new game.dorrara4.MenuItem(game.dorrara4.TextBox.s[38], new game.dorrara4.CloseAction(this));
        if(this.owner != null)
        {
            this.owner.menuItem = this.font;
        }
    }

    /**
     * owner is stored before initFont so initFont can hand the menu item to it.
     */
    public TextBox(game.dorrara4.BaseScreen owner)
    {
        this.owner = owner;
        initFont();
    }

    /**
     * Without an owner the menu item is built but attached to no screen.
     */
    public TextBox()
    {
        initFont();
    }

    /**
     * Sets the Bounds rectangle after initFont; until then the box has the fields' default size.
     */
    public TextBox(int left, int top, int width, int height)
    {
        initFont();
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /**
     * Deletes the character before the cursor and moves the cursor back one: "abc" with cursor 2
     * becomes "ac" with cursor 1. Nothing happens at cursor 0. Clearing lastKey makes the next tap
     * of the same key start a new character instead of cycling the deleted one.
     */
    public final void  backspace()
    {
        if((cursorPos > 0) && (content.length() > 0))
        {
            content = new StringBuffer(
                String.valueOf(content.substring(0, cursorPos - 1))).append(
                content.substring(cursorPos, content.length())).toString();
            --cursorPos;
            updateScroll();
            updateMask();
            game.dorrara4.TextBox.lastKey = -1984;
        }
    }

    /**
     * Keeps the cursor visible by adjusting scrollOffset against the box width, then clamps the
     * offset to at most 0 so the text never starts right of its margin. Must run after any change
     * to text or cursorPos, since paint only reads the stored offset.
     */
    public final void  updateScroll()
    {
        {
            if(inputMode == 2)
                displayText = maskedText;
            else
                displayText = content;
        }
        // If scrolled left but the end of the text now sits left of width - 17, pull back so the
        // end lands at width - 10, closing the gap a deletion leaves.
        if(((scrollOffset < 0) &&
            (game.dorrara4.BitmapFont.smallFont.stringWidth(displayText) + scrollOffset < width - 4 - 13)))
        {
            scrollOffset = width - 10 - game.dorrara4.BitmapFont.smallFont.stringWidth(displayText);
        }
        // Cursor at or left of the box edge: place it 40 pixels in. With prefix width 20 and
        // offset -68, 20 - 68 = -48, so the offset becomes -20 + 40 = 20, and the clamp below sets
        // it to 0.
        if((scrollOffset + game.dorrara4.BitmapFont.smallFont.stringWidth(
            displayText.substring(0, cursorPos)) <= 0))
        {
            scrollOffset = -game.dorrara4.BitmapFont.smallFont.stringWidth(
                displayText.substring(0, cursorPos));
            scrollOffset += 40;
        }
        else if((scrollOffset + game.dorrara4.BitmapFont.smallFont.stringWidth(
            displayText.substring(0, cursorPos)) >= width - 12))
        {
            // Cursor at or past width - 12: place it at width - 18. With width 100, prefix width
            // 150 and offset 0, 150 >= 88, so offset = 100 - 10 - 150 - 8 = -68 and the cursor
            // sits at 82.
            scrollOffset = width - 10 - game.dorrara4.BitmapFont.smallFont.stringWidth(
                displayText.substring(0, cursorPos)) - 8;
        }
        if(scrollOffset > 0)
        {
            scrollOffset = 0;
        }
    }

    /**
     * Handles one digit-style press: a repeat of lastKey before the timeout cycles the character
     * before the cursor, any other key inserts the first character of its string at the cursor.
     * Outside symbol mode key must be 48 to 59, since it indexes chars[key - 48].
     */
    private void  handleMultiTap(int key)
    {
        String[] chars;
        {
            // Symbol mode always uses symbolChars; otherwise modes 2 and 3 use digitChars and
            // every other mode keyChars.
            if(game.dorrara4.Game.symbolMode)
            {
                chars = game.dorrara4.TextBox.symbolChars;
            }
            else
            {
                if((inputMode != 2) && (inputMode != 3))
                    chars = game.dorrara4.TextBox.keyChars;
                else
                    chars = game.dorrara4.TextBox.digitChars;
            }
        }
        if(game.dorrara4.Game.symbolMode)
        {
            // Map the key code to its row in keyMap, rows counted from '0'
            int found = -1;
            l:
            for(int i = 0; i < game.dorrara4.TextBox.keyMap.length; ++i)
            {
                for(int j = 0; j < game.dorrara4.TextBox.keyMap[i].length; ++j)
                {
                    if(game.dorrara4.TextBox.keyMap[i][j] == key)
                    {
                        // A code in row 12 becomes 60, so chars[key - 48] reads symbolChars[12];
                        // the labelled break keeps the first match.
                        found = i + 48;
                        break l;
                    }
                }
            }
            key = found;
            // An unknown code leaves found at -1 and the press is ignored with lastKey unchanged.
            if(found == -1)
                return;
        }
        // Same key as the last open tap: advance tapIndex and overwrite the character before the
        // cursor instead of inserting. For a 4-character string, tapIndex 3 wraps to (3 + 1) % 4 =
        // 0. The cursor does not move.
        if(key == game.dorrara4.TextBox.lastKey)
        {
            tapIndex = (tapIndex + 1) % chars[key - 48].length();
            char ch = chars[key - 48].charAt(tapIndex);
            char letter;
            // capsMode 3 ignores tapIndex and always takes the string's last character; 1 and 2
            // both give upper case here.
            if(game.dorrara4.TextBox.capsMode == 0)
            {
                letter = Character.toLowerCase(ch);
            }
            else
            {
                if(game.dorrara4.TextBox.capsMode == 1)
                    letter = Character.toUpperCase(ch);
                else if(game.dorrara4.TextBox.capsMode == 2)
                    letter = Character.toUpperCase(ch);
                else
                    letter = chars[key - 48].charAt(chars[key - 48].length() - 1);
            }
            {
                String tmp = new StringBuffer(
                    String.valueOf(content.substring(0, cursorPos - 1))).append(letter).toString();
                if(cursorPos < content.length())
                    tmp = new StringBuffer(String.valueOf(
                        tmp)).append(content.substring(cursorPos, content.length())).toString();
                content = tmp;
            }
            // Each tap restarts the timeout to keep the key open; it is set before updateMask so
            // mode 2 shows the new character unmasked.
            keyTimeout = game.dorrara4.TextBox.speeds[game.dorrara4.TextBox.speedIndex];
            updateMask();
        }
            // Phím mới
        else
        {
            // At maxLength a new key inserts nothing, though lastKey still records it below.
            if(content.length() < maxLength)
            {
                // capsMode 1 capitalises one letter: if another key is still open, this press
                // drops back to lower case first. The repeat-key branch in keyPressed lets tick
                // clear lastKey to -1984 one frame later, so the first letter after switching
                // stays upper case.
                if((game.dorrara4.TextBox.capsMode == 1) &&
                    (game.dorrara4.TextBox.lastKey != -1984))
                {
                    game.dorrara4.TextBox.capsMode = 0;
                }
                tapIndex = 0;
                char ch = chars[key - 48].charAt(tapIndex);
                char letter;
                if(game.dorrara4.TextBox.capsMode == 0)
                {
                    letter = Character.toLowerCase(ch);
                }
                else
                {
                    if(game.dorrara4.TextBox.capsMode == 1)
                        letter = Character.toUpperCase(ch);
                    else if(game.dorrara4.TextBox.capsMode == 2)
                        letter = Character.toUpperCase(ch);
                    else
                        letter = chars[key - 48].charAt(chars[key - 48].length() - 1);
                }
                {
                    String tmp = new StringBuffer(String.valueOf(content.substring(0, cursorPos))).append(letter).toString();
                    if(cursorPos < content.length())
                        tmp = new StringBuffer(String.valueOf(
                            tmp)).append(content.substring(cursorPos, content.length())).toString();
                    content = tmp;
                }
                keyTimeout = game.dorrara4.TextBox.speeds[game.dorrara4.TextBox.speedIndex];
                // The cursor moves past the new character, so a repeat of this key edits position
                // cursorPos - 1.
                ++cursorPos;
                updateMask();
                updateScroll();
            }
        }
        // In symbol mode this holds the row-based code, not the raw key code.
        game.dorrara4.TextBox.lastKey = key;
    }

    /**
     * Inserts one character code at the cursor with no timeout, so repeats never cycle: "ab" with
     * cursor 1 and code 'x' gives "axb" with cursor 2. Codes outside the allowed set, and any code
     * once maxLength is reached, are dropped.
     */
    private void  insertChar(int c)
    {
        // Input modes 2 and 3 only accept letters and digits
        if(((inputMode != 2) && (inputMode != 3)) ||
            ((c >= 48) && (c <= 57)) ||
            ((c >= 65) && (c <= 90)) ||
            ((c >= 97) && (c <= 122)))
        {
            if(content.length() < maxLength)
            {
                String tmp = new StringBuffer(String.valueOf(
                    content.substring(0, cursorPos))).append((char) c).toString();
                if(cursorPos < content.length())
                    tmp = new StringBuffer(String.valueOf(
                        tmp)).append(content.substring(cursorPos, content.length())).toString();
                content = tmp;
                ++cursorPos;
                updateMask();
                updateScroll();
            }
            return;
        }
    }

    /**
     * Advances capsMode 0, 1, 2, 3 and back to 0, and records the repeat key as lastKey so that,
     * when a running timeout ends, tick keeps capsMode 1.
     */
    public static void  cycleCaps()
    {
        ++game.dorrara4.TextBox.capsMode;
        if(game.dorrara4.TextBox.capsMode > 3)
            game.dorrara4.TextBox.capsMode = 0;
        game.dorrara4.TextBox.lastKey = game.dorrara4.TextBox.repeatKey;
        System.currentTimeMillis();
    }

    /**
     * Routes one key code: backspace codes first, then direct insertion once pending is set, then
     * the repeat key, then digit-style keys to multi-tap or direct insertion by inputMode and
     * symbolMode, then cursor movement. Returns true on most paths that handled the key and false
     * at the end or after the '-' to '_' swap; an inactive box returns true without acting.
     */
    public final boolean  keyPressed(int keyCode)
    {
        if(!active)
            return true;
        // Backspace codes differ: symbol mode takes 8 and 127 here, otherwise 8, -8 and 204.
        if(game.dorrara4.Game.symbolMode)
        {
            if((keyCode == 8) || (keyCode == 127))
            {
                backspace();
                return true;
            }
        }
        else
        {
            if((keyCode == 8) || (keyCode == -8) || (keyCode == 204))
            {
                backspace();
                return true;
            }
        }
        // Codes 65 to 122 turn pending on for all boxes; from then on, outside symbol mode, codes
        // from 32 up go straight to insertChar.
        if(((!game.dorrara4.Game.symbolMode) && (keyCode >= 65) && (keyCode <= 122)))
        {
            game.dorrara4.TextBox.pending = true;
            game.dorrara4.TextBox.pendingTicks = 0;
        }
        if(((keyCode >= 65) && (keyCode <= 122)))
        {
            game.dorrara4.TextBox.pending = true;
            game.dorrara4.TextBox.pendingTicks = 0;
        }
        if((game.dorrara4.TextBox.pending) && (!game.dorrara4.Game.symbolMode))
        {
            if(keyCode == 45)
            {
                // A second '-' within the multi-tap timeout turns into '_'
                if((keyCode == game.dorrara4.TextBox.lastKey) &&
                    (keyTimeout < game.dorrara4.TextBox.speeds[game.dorrara4.TextBox.speedIndex]))
                {
                    content = new StringBuffer(String.valueOf(
                        content.substring(0, cursorPos - 1))).append((char) 95).append(content.substring(cursorPos)).toString();
                    displayText = content;
                    updateMask();
                    updateScroll();
                    game.dorrara4.TextBox.lastKey = -1984;
                    return false;
                }
                // Remember '-' so a second press can become '_'.
                game.dorrara4.TextBox.lastKey = 45;
            }
            else
                game.dorrara4.TextBox.lastKey = keyCode;
            // Codes below 32 fall through to the checks below even with pending set.
            if(keyCode >= 32)
            {
                insertChar(keyCode);
                return true;
            }
        }
        // keyTimeout 1 lets the next tick clear lastKey while still keeping capsMode 1, because
        // lastKey equals repeatKey at that moment.
        if(keyCode == game.dorrara4.TextBox.repeatKey)
        {
            ++game.dorrara4.TextBox.capsMode;
            if(game.dorrara4.TextBox.capsMode > 3)
                game.dorrara4.TextBox.capsMode = 0;
            keyTimeout = 1;
            game.dorrara4.TextBox.lastKey = keyCode;
            return true;
        }
        // '*' and '#' follow the digit keys
        if(keyCode == 42)
            keyCode = 58;
        // The remapped codes 58 and 59 index entries 10 and 11 of the char tables, since 58 - 48 =
        // 10.
        if(keyCode == 35)
            keyCode = 59;
        // In symbol mode every code from 48 up is handled here: pending or mode 1 insert it
        // directly, modes 0, 2 and 3 go to multi-tap, other modes ignore it.
        if((game.dorrara4.Game.symbolMode) && (keyCode >= 48))
        {
            if(game.dorrara4.TextBox.pending)
            {
                insertChar(keyCode);
                keyTimeout = 1;
            }
            else if((inputMode != 0) && (inputMode != 2) && (inputMode != 3))
            {
                if(inputMode == 1)
                {
                    insertChar(keyCode);
                    keyTimeout = 1;
                }
            }
            else
            {
                handleMultiTap(keyCode);
            }
        }
        else
        {
            // Outside symbol mode only 48 to 59 are typed; the result is true even when the input
            // mode ignores the key.
            if((keyCode >= 48) && (keyCode <= 59))
            {
                if((inputMode != 0) && (inputMode != 2) && (inputMode != 3))
                {
                    if(inputMode == 1)
                    {
                        insertChar(keyCode);
                        keyTimeout = 1;
                    }
                }
                else
                {
                    handleMultiTap(keyCode);
                }
                return true;
            }
            // Any other key ends an open multi-tap, so a later tap of the same digit starts a new
            // character.
            tapIndex = 0;
            game.dorrara4.TextBox.lastKey = -1984;
            // -3 and -4 move the cursor left and right; blinkTimer 10 keeps it steady for 10
            // frames so it is visible right after the move.
            if(keyCode == -3)
            {
                if(cursorPos > 0)
                {
                    --cursorPos;
                    updateScroll();
                    blinkTimer = 10;
                    return true;
                }
            }
            else if(keyCode == -4)
            {
                if(cursorPos < content.length())
                {
                    ++cursorPos;
                    updateScroll();
                    blinkTimer = 10;
                    return true;
                }
            }
            else
            {
                // In symbol mode -8 is not caught by the first backspace check, so it is handled
                // here.
                if(keyCode == -8)
                {
                    backspace();
                    return true;
                }
                game.dorrara4.TextBox.lastKey = keyCode;
            }
        }
        return false;
    }

    /**
     * Re-selects displayText from inputMode first, so a mode change shows without waiting for
     * updateScroll.
     */
    public final void  paint(Graphics g)
    {
        boolean active = this.active;
        {
            if(inputMode == 2)
                displayText = maskedText;
            else
                displayText = content;
        }
        // An active box is filled only when filled is true; an inactive one is always filled with
        // the darker colour.
        if(active)
        {
            if((filled))
            {
                g.setColor(0xffdb94);
                g.fillRect(left + 1, top + 1, width - 1, height - 1);
                g.setColor(0x795000);
            }
        }
        else
        {
            g.setColor(0xb3914e);
            g.fillRect(left + 1, top + 1, width - 1, height - 1);
            g.setColor(0x5b3f07);
        }
        g.drawRect(left + 1, top + 1, width - 2, height - 2);
        // Clip keeps scrolled text inside the border.
        g.setClip(left + 3, top + 1, width - 8, height - 4);
        g.setColor(0);
        game.dorrara4.BitmapFont.smallFont.drawString(
            g, displayText, 4 + scrollOffset + left,
            top + (height - game.dorrara4.BitmapFont.smallFont.getCharHeight()) / 2, 0);
        // Cursor shows while typing is settled, steady after a move, else blinking
        if(((this.active) && (keyTimeout == 0)) &&
            ((blinkTimer > 0) || ((tick / 5) % 2 == 0)))
        {
            g.setColor(0);
            // Cursor x is left + 4 + scrollOffset plus the width of the text before the cursor,
            // the same origin the text uses; it is lineHeight tall and centred vertically.
            g.fillRect(5 + scrollOffset + left + game.dorrara4.BitmapFont.smallFont.stringWidth(
                displayText.substring(0, cursorPos)) - 1, top + (height - lineHeight) / 2 + 1, 1, lineHeight);
        }
    }

    /**
     * Rebuilds maskedText in mode 2 only, one s[10] per content character; other modes leave it
     * unchanged. Callers set keyTimeout and cursorPos first, since the reveal below reads both.
     */
    private void  updateMask()
    {
        {
            if(inputMode == 2)
            {
                maskedText = "";
                {
                    for(int i = 0; i < content.length(); ++i)
                    {
                        String tmp = maskedText;
                        maskedText = new StringBuffer(String.valueOf(
                            tmp)).append(game.dorrara4.TextBox.s[10]).toString();
                    }
                    // The character just typed stays visible until the key times out
                    if((keyTimeout > 0) && (cursorPos > 0))
                    {
                        maskedText = new StringBuffer(String.valueOf(
                            maskedText.substring(0, cursorPos - 1))).append(content
                            .charAt(cursorPos - 1)).append(
                            maskedText.substring(cursorPos, maskedText.length())).toString();
                    }
                }
                return;
            }
        }
    }

    /**
     * Advances timers once per frame and handles pointer taps. When keyTimeout reaches 0 the open
     * multi-tap character is committed: tapIndex and lastKey reset, a one-letter capital ends
     * unless the last key was the repeat key, and the mask hides the revealed character.
     */
    public final void  tick()
    {
        tick += 1;
        if(keyTimeout > 0)
        {
            --keyTimeout;
            if(keyTimeout == 0)
            {
                tapIndex = 0;
                if((game.dorrara4.TextBox.capsMode == 1) &&
                    (game.dorrara4.TextBox.lastKey != game.dorrara4.TextBox.repeatKey))
                {
                    game.dorrara4.TextBox.capsMode = 0;
                }
                game.dorrara4.TextBox.lastKey = -1984;
                updateMask();
            }
        }
        if(blinkTimer > 0)
            --blinkTimer;
        // Pointer handling runs only when pointer input is on, Game.gameLoadingProgress is null or
        // equal to Game.debugMode, and the HUD is hidden.
        if((game.dorrara4.Game.pointerEnabled) && ((game.dorrara4.Game.gameLoadingProgress == null) || (game.dorrara4.Game.gameLoadingProgress ==
            game.dorrara4.Game.debugMode)) && (!game.dorrara4.Game.hud.visible))
        {
            if((game.dorrara4.Game.pointerIn(
                0, 0, game.dorrara4.Game.pointerX,
                game.dorrara4.Game.pointerY)))
            {
                if((game.dorrara4.Game.pointerIn(left, top, width, height)))
                {
                    // The first tap inside only activates the box and returns, leaving
                    // pointerEnabled as it was.
                    if(!active)
                    {
                        active = true;
                        return;
                    }
                    // A tap on an already active box uses up the pointer, turns on Game.camera and
                    // calls sizeChanged once, noting it in sizeNotified, and sets
                    // KeypadGrid.largeLayout.
                    game.dorrara4.Game.pointerEnabled = false;
                    if(!game.dorrara4.Game.camera)
                    {
                        sizeNotified = true;
                        game.dorrara4.Game.camera = true;
                        game.dorrara4.Game.display.sizeChanged(0, 0);
                    }
                    game.dorrara4.KeypadGrid.largeLayout = true;
                    return;
                }
                // A tap outside undoes the camera change only if this box made it, then
                // deactivates the box.
                if((sizeNotified))
                {
                    game.dorrara4.Game.pointerEnabled = false;
                    game.dorrara4.Game.camera = false;
                    game.dorrara4.Game.display.sizeChanged(0, 0);
                    sizeNotified = false;
                }
                active = false;
            }
        }
    }

    /**
     * Returns the real text, never the masked form.
     */
    public final String  getText()
    {
        return content;
    }

    /**
     * Replaces the text, puts the cursor at its end and drops any open multi-tap; null is ignored
     * and maxLength is not checked. keyTimeout is cleared before updateMask, so nothing is
     * revealed at the old cursor.
     */
    public final void  setText(String text)
    {
        if(text == null)
            return;
        game.dorrara4.TextBox.lastKey = -1984;
        keyTimeout = 0;
        tapIndex = 0;
        content = text;
        displayText = text;
        updateMask();
        cursorPos = text.length();
        updateScroll();
    }

    public final void  setMaxLength(int len)
    {
        maxLength = len;
    }

    /**
     * Rebuilds the mask for the new mode; scrollOffset stays as it was until the next edit or
     * cursor move.
     */
    public final void  setInputMode(int mode)
    {
        inputMode = mode;
        updateMask();
    }

    /**
     * Returns i for 1 to 5 and 0 for anything else, including negatives.
     */
    private static int  normalizeIndex(int i)
    {
        {
            switch(i)
            {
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
    }

    /**
     * XORs each character of src with key ^ k, where k cycles through seven constants by position
     * i % 7, then splits the result into length-prefixed entries written to dest from offset
     * onward, each interned.
     */
    private static void  fillStrings(String src, int key, String[] dest, int offset)
    {
        char[] chars = src.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            int k;
            {
                switch(i % 7)
                {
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
                chars[i] ^= key ^ k;
            }
        }
        // Each entry is a length character followed by that many characters
        int index = 0;
        // Reads entries until the characters run out, so dest must have room for all of them past
        // offset.
        for(int i = offset; index < chars.length; i++)
        {
            int len = chars[index++];
            dest[i] = new String(chars, index, len).intern();
            index += len;
        }
    }

    /**
     * Has an empty body; calling it changes no state.
     */
    public static void  clears()
    {
    }
}
