/*
 * Provides an on-screen touch keypad drawn in a strip at the bottom of the screen. It has a
 * four-by-two main grid whose cells send fixed key codes, and a four-by-three grid whose cells
 * send digit keys. The constructor takes roughly a third of GameCanvas.screenHeight for the strip
 * and lays out both grids. Each frame, handleInput reads the shared pointer flags in GameCanvas,
 * turns the tap position into a cell index and forwards presses and releases to
 * GameCanvas.instance, while paint draws whichever grid the static altLayout flag selects. Cell
 * labels come from a static table that the static initializer fills before any constructor reads
 * it.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class KeypadMenu {
    static { Static.regClass(286); cinitclone(); }
    /**
     * Index of the cell under the pointer, counted row by row, or -1 when nothing is held; paint
     * highlights this cell.
     */
    private int selectedIndex = -1;
    /**
     * When true, the three-row digit grid is shown and handled instead of the main grid; it is
     * static, so every instance shares it.
     */
    public static boolean altLayout;
    /**
     * Set when main cell 2 is pressed and cleared on the next release, which is then timed against
     * lastPressTime.
     */
    private static boolean longPressArmed;
    /**
     * Press time of main cell 2 in hundredths of a second (milliseconds divided by 10), matching
     * the unit of the check in handleInput.
     */
    private long lastPressTime;
    private int gridX;
    private int gridY;
    private int gridWidth;
    private int gridHeight;
    private int cellWidth;
    private int cellHeight;
    private int altInnerX;
    private int altInnerY;
    private int spacingW;
    private int spacingH;
    private int columns;
    private int rows;
    private int altColumns;
    private int altRows;
    private String[] mainLabels;
    private String[] altLabels1;
    private String[] altLabels2;
    private String[] altLabels3;
    /**
     * Points to one of the three digit-grid label sets, chosen by selectLabels from
     * TextEditor.caseMode.
     */
    private String[] activeLabels;

    /**
     * Indexed by main-grid cell; cell 2 keeps the default 0 because handleInput never sends its
     * code.
     */
    private byte[] keyCodes;
    public static SpriteFrames textRenderer;

    private static String[] stringTable;

    public KeypadMenu() {
        // Without the touch keypad, no layout is built and screenHeight is left unchanged.
        if (!GameCanvas.touchKeypad) return;
        GameCanvas.keypadPending = false;
        // Takes twice a sixth of the height, rounded down, and shrinks the shared screen height by
        // that amount. For example, a height of 320 gives 53 << 1 = 106, leaving 214, which
        // becomes gridY.
        GameCanvas.screenHeight -= (gridHeight = GameCanvas.screenHeight / 6 << 1);
        gridX = 0;
        gridY = GameCanvas.screenHeight;
        gridWidth = GameCanvas.screenWidth;
        cellWidth = gridWidth / 4;
        cellHeight = gridHeight / 2;
        altInnerX = 0;
        altInnerY = gridY;
        spacingW = gridWidth / 4;
        // The digit grid has three rows in the same strip, so its rows are shorter. With a
        // 106-pixel strip, spacingH is 35 while cellHeight is 53.
        spacingH = gridHeight / 3;
        columns = 4;
        rows = 2;
        altColumns = 4;
        altRows = 3;
        // Cells 0 and 3 share a label, and paint matches labels by string equality to choose how
        // each cell is drawn.
        String[] main = new String[8];
        main[0] = stringTable[0];
        main[1] = stringTable[1];
        main[2] = stringTable[2];
        main[3] = stringTable[0];
        main[4] = stringTable[3];
        main[5] = stringTable[4];
        main[6] = stringTable[5];
        main[7] = stringTable[6];
        mainLabels = main;
        // In each of the three sets, index 3 holds stringTable[10], index 7 holds stringTable[14]
        // and index 11 holds stringTable[18], so the right-hand column stays the same in every
        // case mode.
        String[] alt1 = new String[12];
        alt1[0] = stringTable[7];
        alt1[1] = stringTable[8];
        alt1[2] = stringTable[9];
        alt1[3] = stringTable[10];
        alt1[4] = stringTable[11];
        alt1[5] = stringTable[12];
        alt1[6] = stringTable[13];
        alt1[7] = stringTable[14];
        alt1[8] = stringTable[15];
        alt1[9] = stringTable[16];
        alt1[10] = stringTable[17];
        alt1[11] = stringTable[18];
        altLabels1 = alt1;
        String[] alt2 = new String[12];
        alt2[0] = stringTable[7];
        alt2[1] = stringTable[19];
        alt2[2] = stringTable[20];
        alt2[3] = stringTable[10];
        alt2[4] = stringTable[21];
        alt2[5] = stringTable[22];
        alt2[6] = stringTable[23];
        alt2[7] = stringTable[14];
        alt2[8] = stringTable[24];
        alt2[9] = stringTable[25];
        alt2[10] = stringTable[26];
        alt2[11] = stringTable[18];
        altLabels2 = alt2;
        String[] alt3 = new String[12];
        alt3[0] = stringTable[27];
        alt3[1] = stringTable[28];
        alt3[2] = stringTable[29];
        alt3[3] = stringTable[10];
        alt3[4] = stringTable[30];
        alt3[5] = stringTable[31];
        alt3[6] = stringTable[32];
        alt3[7] = stringTable[14];
        alt3[8] = stringTable[33];
        alt3[9] = stringTable[34];
        alt3[10] = stringTable[35];
        alt3[11] = stringTable[18];
        altLabels3 = alt3;
        // game key codes for the main grid; cell 2 toggles the case mode / symbol layout
        byte[] codes = new byte[8];
        codes[0] = -6;
        codes[1] = -1;
        codes[3] = -7;
        codes[4] = -3;
        codes[5] = -2;
        codes[6] = -4;
        codes[7] = -5;
        keyCodes = codes;
        // -1 marks that no timed press of cell 2 has been recorded yet.
        lastPressTime = -1L;
        selectLabels();
    }

    public final void handleInput() {
        if (altLayout) {
            if (GameCanvas.isPointerInside(altInnerX, altInnerY, gridWidth, gridHeight)) {
                if (GameCanvas.pointerDown) {
                    // Only the column is clamped, because spacingW is rounded down and a tap at
                    // the right edge could otherwise give a column of 4.
                    int col = Math.min((GameCanvas.pointerX - altInnerX) / spacingW, altColumns - 1);
                    selectedIndex = (GameCanvas.pointerY - altInnerY) / spacingH * altColumns + col;
                    int sel = selectedIndex;
                    // The right-hand column (indices 3, 7 and 11) holds command cells, and the
                    // remaining columns hold digits.
                    if (sel % 4 == 3) {
                        switch (sel) {
                            case 3:
                                if (GameCanvas.gameScreen.textInputOpen) {
                                    GameCanvas.gameScreen.textInput.close();
                                } else if (GameCanvas.currentScreen.leftCommand != null && GameCanvas.currentScreen.leftCommand.label.equals(stringTable[10])) {
                                    GameCanvas.currentScreen.leftCommand.action.perform();
                                }
                                break;
                            // Cell 7 returns to the main grid. Indices 9 and 10 never satisfy sel
                            // % 4 == 3, so this switch reaches only 3, 7 and 11.
                            case 7:
                            case 9:
                                altLayout = false;
                                break;
                            case 10:
                                GameCanvas.instance.leyPressed(48);    // '0'
                                break;
                            case 11:
                                GameCanvas.instance.leyPressed(48);    // '0'
                                break;
                        }
                    } else if (GameCanvas.currentScreen == GameCanvas.gameScreen && GameCanvas.activeDialog == null && !GameCanvas.popupMenu.visible && !GameCanvas.gameScreen.textInputOpen) {
                        GameCanvas.gameScreen.textInputOpen = true;
                        GameCanvas.gameScreen.textInput.open("");
                    } else {
                        // digits '1'..'9' for the three left columns
                        GameCanvas.instance.leyPressed(sel + 49 - sel / 4);
                    }
                    // Clearing both flags consumes the tap, so a later frame does not handle it
                    // again.
                    GameCanvas.pointerDown = false;
                    GameCanvas.pointerUp = false;
                }
                if (GameCanvas.pointerUp && selectedIndex != -1) {
                    selectedIndex = -1;
                    GameCanvas.pointerUp = false;
                }
            }
        } else {
            // This check runs before the bounds test, so a release anywhere on screen ends the
            // timed press of cell 2.
            if (longPressArmed && GameCanvas.pointerUp) {
                longPressArmed = false;
                long now = System.currentTimeMillis();
                // The hold time is compared in hundredths of a second. A hold longer than 40 (400
                // ms) cycles the case mode, and a shorter one opens the digit grid with no cell
                // selected.
                if (now / 10 - lastPressTime > 40L) {
                    TextEditor.tickCaseMode();
                    selectLabels();
                } else {
                    selectedIndex = -1;
                    altLayout = true;
                }
            }
            if (GameCanvas.isPointerInside(0, gridY, gridWidth, gridHeight)) {
                if (GameCanvas.pointerDown) {
                    // Here x is not offset by gridX, which works because the constructor sets
                    // gridX to 0.
                    int col = Math.min(GameCanvas.pointerX / cellWidth, columns - 1);
                    selectedIndex = (GameCanvas.pointerY - gridY) / cellHeight * columns + col;
                    // Cell 2 sends no key on press; its action is chosen when it is released.
                    if (selectedIndex == 2) {
                        lastPressTime = System.currentTimeMillis() / 10L;
                        longPressArmed = true;
                    } else {
                        GameCanvas.instance.leyPressed(keyCodes[selectedIndex]);
                    }
                    GameCanvas.pointerDown = false;
                    GameCanvas.pointerUp = false;
                }
                // pointerUp was cleared on press, so this branch sees only a later release and
                // sends the matching release code.
                if (GameCanvas.pointerUp && selectedIndex != -1) {
                    if (selectedIndex != 2 && selectedIndex < keyCodes.length) {
                        GameCanvas.instance.leyReleased(keyCodes[selectedIndex]);
                    }
                    selectedIndex = -1;
                    GameCanvas.pointerUp = false;
                }
            }
        }
    }

    /**
     * Case modes 0 and 1 share the first label set. Any value outside 0 to 3 leaves activeLabels
     * unchanged.
     */
    private void selectLabels() {
        switch (TextEditor.caseMode) {
            case 0:
            case 1:
                activeLabels = altLabels1;
                break;
            case 2:
                activeLabels = altLabels2;
                break;
            case 3:
                activeLabels = altLabels3;
                break;
        }
    }

    public final void paint(Graphics g) {
        // Resets any translation left by earlier drawing so the grid coordinates act as absolute
        // screen positions.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        if (altLayout) {
            g.setClip(altInnerX, altInnerY, gridWidth, gridHeight);
            g.setColor(15070459);
            g.fillRect(altInnerX, altInnerY, gridWidth, gridHeight);
            g.setColor(1);
            g.drawRect(altInnerX, altInnerY, gridWidth - 1, gridHeight - 1);
            // Grid lines are drawn as one-pixel-wide filled rectangles.
            for (int col = 1; col < altColumns; col++) {
                g.fillRect(altInnerX + col * spacingW, altInnerY, 1, gridHeight);
            }
            for (int row = 1; row < altRows; row++) {
                g.fillRect(altInnerX, altInnerY + row * spacingH, gridWidth, 1);
            }
            // All label sets have 12 entries, so the length of altLabels2 also bounds
            // activeLabels.
            for (int i = 0; i < altLabels2.length; i++) {
                // The clip reaches 5 pixels above the cell because the label baseline is raised by
                // 5 in the drawString call below.
                g.setClip(altInnerX + i % altColumns * spacingW, altInnerY + i / altColumns * spacingH - 5, spacingW, spacingH + 5);
                if (selectedIndex == i) {
                    g.setColor(16514186);
                    g.fillRect(altInnerX + i % altColumns * spacingW + 1, altInnerY + i / altColumns * spacingH + 1, spacingW - 2, spacingH - 2);
                }
                BitmapFont.boldFont.drawString(g, activeLabels[i], altInnerX + i % altColumns * spacingW + spacingW / 2, altInnerY + i / altColumns * spacingH - 5 + spacingH / 2, 2);
            }
            return;
        }
        g.setClip(gridX, gridY, gridWidth, gridHeight);
        g.setColor(15070459);
        g.fillRect(gridX, gridY, gridWidth, gridHeight);
        g.setColor(1);
        g.drawRect(gridX, gridY, gridWidth - 1, gridHeight - 1);
        for (int col = 1; col < columns; col++) {
            g.fillRect(gridX + col * cellWidth, gridY, 1, gridHeight);
        }
        for (int row = 1; row < rows; row++) {
            g.fillRect(gridX, gridY + row * cellHeight, gridWidth, 1);
        }
        for (int i = 0; i < mainLabels.length; i++) {
            if (selectedIndex == i) {
                g.setColor(16514186);
                g.fillRect(gridX + i % columns * cellWidth + 1, gridY + i / columns * cellHeight + 1, cellWidth - 2, cellHeight - 2);
            }
            // Labels are compared with table entries to pick the drawing: the cell holding
            // stringTable[2] shows the current case-mode name, and four other cells draw frame 0
            // of textRenderer with different fourth arguments.
            if (mainLabels[i].equals(stringTable[2])) {
                BitmapFont.boldFont.drawString(g, TextEditor.modeLabels[TextEditor.caseMode], gridX + i % columns * cellWidth + cellWidth / 2, gridY + i / columns * cellHeight - 5 + cellHeight / 2, 2);
            } else if (mainLabels[i].equals(stringTable[1])) {
                textRenderer.drawFrame(0, gridX + i % columns * cellWidth + cellWidth / 2, gridY + i / columns * cellHeight + cellHeight / 2, 4, 3, g);
            } else if (mainLabels[i].equals(stringTable[4])) {
                textRenderer.drawFrame(0, gridX + i % columns * cellWidth + cellWidth / 2, gridY + i / columns * cellHeight + cellHeight / 2, 7, 3, g);
            } else if (mainLabels[i].equals(stringTable[3])) {
                textRenderer.drawFrame(0, gridX + i % columns * cellWidth + cellWidth / 2, gridY + i / columns * cellHeight + cellHeight / 2, 0, 3, g);
            } else if (mainLabels[i].equals(stringTable[5])) {
                textRenderer.drawFrame(0, gridX + i % columns * cellWidth + cellWidth / 2, gridY + i / columns * cellHeight + cellHeight / 2, 2, 3, g);
            } else {
                // Cells whose label matches none of the checked entries, such as cells 0, 3 and 7,
                // are drawn as plain text.
                BitmapFont.boldFont.drawString(g, mainLabels[i], gridX + i % columns * cellWidth + cellWidth / 2, gridY + i / columns * cellHeight - 5 + cellHeight / 2, 2);
            }
        }
    }

    public static void clears() {
    }

    /**
     * Returns codes 1 to 5 unchanged and 0 for any other value, including negatives.
     */
    private static int lookupCode(int code) {
        switch (code) {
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
     * Fills the 36-entry label table and resets the two static layout flags to false.
     */
    public static void cinitclone() {
        stringTable = new String[36];
        decodeStrings("", 6572, stringTable, 0);
        "".toCharArray()[7] ^= 1809;
        int i = 0x1EC34DF5;
        altLayout = false;
        longPressArmed = false;
    }

    /**
     * Each character is XORed with keyOffset ^ key, where key depends on the character's position
     * modulo 7; for example, position 8 uses the key for case 1. The decoded characters are then
     * cut into length-prefixed entries, interned and stored from startIndex onward.
     */
    private static void decodeStrings(String data, int keyOffset, String[] target, int startIndex) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 0x37FE;
                    break;
                case 1:
                    key = 0x5388;
                    break;
                case 2:
                    key = 42261;
                    break;
                case 3:
                    key = 0x5B2F;
                    break;
                case 4:
                    key = 36212;
                    break;
                case 5:
                    key = 0x44F6;
                    break;
                default:
                    key = 0x171C;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (keyOffset ^ key));
        }
        // each entry is a length char followed by that many chars
        int pos = 0;
        int tableIdx = startIndex;
        while (pos < chars.length) {
            // The length comes from one decoded char, and new String throws
            // IndexOutOfBoundsException if that many chars do not remain.
            int len = chars[pos++];
            target[tableIdx++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }
}
