/*
 * A touch keypad along the bottom of the screen with two layouts: a compact 4x2 soft-key bar and
 * an expanded 4x3 grid of labelled cells. The static flag enabled picks the layout, and both
 * update and paint branch on it. update maps a touch to a cell index, stores it in cacheValue for
 * highlighting, and turns it into key presses or releases on GameState.engine or into text-editing
 * actions. It clears GameState.pressed and GameState.released once it handles them. paint reads
 * the same geometry and cacheValue, so it shows whichever cell update last selected.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

public final class GridMenu {

    /**
     * True while the expanded 4x3 grid is shown; false shows the compact 4x2 bar.
     */
    public static boolean enabled;
    /**
     * Set when the mode cell of the compact bar is pressed and cleared when the next release is
     * seen, so the press time can be measured.
     */
    private static boolean delayed;
    /**
     * Time of the last mode-cell press in hundredths of a second (milliseconds divided by 10); -1
     * until the first press.
     */
    private long lastTapTime;
    /**
     * Must be assigned before paint runs in the compact layout, which draws four of its cells as
     * frames from it.
     */
    public static ImageStrip imageSet;
    /**
     * Decoded text pool of 36 entries; the label arrays and the equality tests in update and paint
     * index into it.
     */
    private static String[] strings;


    static {
        Static.regClass(286);
        cinitclone();
    }

    public static void cinitclone() {
        // The pool size must cover the highest index used later, strings[35] in the third label
        // set.
        strings = new String[36];
        decodeStrings("", 6572, strings, 0);

        ""
        .toCharArray()[7]
        ^= 1809;

        int _x = 0x1ac3;
        _x = (_x << 16) | 19957;
        enabled = 0 != 0;
        delayed = 0 != 0;
    }

    private int offsetX;

    private int offsetY;

    private int width;

    private int height;

    /**
     * Compact-bar cell size: a quarter of the width and half of the panel height.
     */
    private int cellWidth;

    private int cellHeight;

    private int originX;

    private int originY;

    /**
     * Expanded-grid cell size: a quarter of the width and a third of the panel height.
     */
    private int rowHeight;

    private int colWidth;

    private int columns;

    private int rows;

    private int gridColumns;

    private int gridRows;

    private String[] softLabels;
    private String[] menuLabelsA;
    private String[] menuLabelsB;

    private String[] menuLabelsC;

    private String[] activeLabels;

    /**
     * Key code sent for each compact-bar cell, indexed by cell number 0 to 7.
     */
    private byte[]  keyCodes;

    /**
     * Works out to -1 (-238 ^ 237), the value meaning no cell is highlighted.
     */
    private int cacheValue = -96 - 142 ^ 237;

    public GridMenu() {
        // The whole layout is built only when GameState.ready is true; otherwise every field stays
        // at its default.
        if (GameState.ready) {
            GameState.armed = false;

            // (98-92) is 6 and (22 ^ 23) is 1, so height is menuHeight/6*2, about a third; for
            // example 300 gives 100, and 320 gives 53*2 = 106 through integer division.
            height = GameState.menuHeight / (98-92) << (411-389 ^ 23);

            // Takes the panel's height out of the shared menu area and puts the panel just below
            // what is left, so with 300 the area becomes 200 and offsetY is 200.
            GameState.menuHeight -= height;
            offsetX = 0;
            offsetY = GameState.menuHeight;
            width = 0 + GameState.menuWidth;

            // (9 ^ 13) is 4, so four cells across; with width 240 each is 60 pixels.
            cellWidth = width / (427-418 ^ 13);

            cellHeight = height / 2;

            originX = 337-337;
            originY = offsetY;
            rowHeight = height / (613-610);
            colWidth = width / (699-695);
            columns = 4;
            rows = 2;
            gridColumns = 4;
            gridRows = 155-152;

            // The mode cell at index 2 is recognised in paint by matching strings[2], so that slot
            // must keep this entry.
            String[] _sl = new String[8];
            _sl[0] = strings[0];
            _sl[1] = strings[1];
            _sl[2] = strings[2];
            _sl[3] = strings[0];
            _sl[4] = strings[3];
            _sl[5] = strings[4];
            _sl[6] = strings[5];
            _sl[7] = strings[6];
            softLabels = _sl;
            // Three parallel 12-entry label sets, one per case mode; indices 3, 7 and 11 hold the
            // same entries in all three.
            String[] _la = new String[12];
            _la[0] = strings[7];
            _la[1] = strings[8];
            _la[2] = strings[9];
            _la[3] = strings[10];
            _la[4] = strings[11];
            _la[5] = strings[12];
            _la[6] = strings[13];
            _la[7] = strings[14];
            _la[8] = strings[15];
            _la[9] = strings[16];
            _la[10] = strings[17];
            _la[11] = strings[18];
            menuLabelsA = _la;
            String[] _lb = new String[12];
            _lb[0] = strings[7];
            _lb[1] = strings[19];
            _lb[2] = strings[20];
            _lb[3] = strings[10];
            _lb[4] = strings[21];
            _lb[5] = strings[22];
            _lb[6] = strings[23];
            _lb[7] = strings[14];
            _lb[8] = strings[24];
            _lb[9] = strings[25];
            _lb[10] = strings[26];
            _lb[11] = strings[18];
            menuLabelsB = _lb;
            String[] _lc = new String[12];
            _lc[0] = strings[27];
            _lc[1] = strings[28];
            _lc[2] = strings[29];
            _lc[3] = strings[10];
            _lc[4] = strings[30];
            _lc[5] = strings[31];
            _lc[6] = strings[32];
            _lc[7] = strings[14];
            _lc[8] = strings[33];
            _lc[9] = strings[34];
            _lc[10] = strings[35];
            _lc[11] = strings[18];
            menuLabelsC = _lc;
            // Index 2 is the mode key and has no key code of its own
            byte[] _kc = new byte[931-923];
            _kc[0] = (byte)(-6);
            _kc[1] = (byte)(-1);
            _kc[3] = (byte)(-7);
            _kc[4] = (byte)(-3);
            _kc[5] = (byte)(-2);
            _kc[6] = (byte)(-4);
            _kc[7] = (byte)(-5);
            keyCodes = _kc;
            // A start value of -1 marks that no mode press has been timed yet.
            lastTapTime = -1L;
            // Sets activeLabels from the current TextInput.caseMode, so the grid has labels before
            // its first paint.
            selectLabels();
        }

    }

    /**
     * Called once per frame: the expanded branch handles the 4x3 grid, and the other branch
     * handles the compact bar and the timing of the mode cell.
     */
    public final void update() {
        if (enabled) {
            if (GameState.contains(originX, originY, width, height)) {
                if (GameState.pressed) {
                    int _tx = GameState.touchX;
                    int _ty = GameState.touchY;
                    GridMenu _grid = this;
                    // Column is clamped to 3 and row is the touch offset divided by rowHeight;
                    // with colWidth 60 and rowHeight 33, a touch at (130, originY+40) gives 2 +
                    // 1*4 = 6.
                    cacheValue = Math.min((_tx-_grid.originX)/_grid.colWidth, _grid.gridColumns-1) +
                        (_ty-_grid.originY)/_grid.rowHeight*_grid.gridColumns;

                    int _sel = cacheValue;
                    // Columns 0 to 2 are the digit cells; column 3 holds the action cells 3, 7 and
                    // 11.
                    if (_sel % 4 != 3) {
                        // On the display screen with no pending input, overlay hidden and not yet
                        // editing, the first tap only starts editing with empty text and sends no
                        // digit.
                        if (GameState.screen == GameState.display
                            && GameState.pendingInput == null
                            && !GameState.overlay.visible
                            && !GameState.display.editing) {
                            GameState.display.editing = true;
                            GameState.display.input.setText("");
                        } else {
                            // The first three columns type the digits 1 to 9
                            int _idx = _sel + 49 - _sel / 4;
                            GameState.engine.leyPressed(_idx);
                        }
                    } else {
                        switch (_sel) {
                            case 3:
                                // While editing, cell 3 deletes one character; otherwise it runs
                                // the screen command, but only if that command's label equals
                                // strings[10].
                                if (GameState.display.editing) {
                                    GameState.display.input.backspace();
                                    break;
                                }
                                if (GameState.screen.command != null
                                           && GameState.screen.command.label.equals(strings[10])) {
                                    GameState.screen.command.action.run();
                                }
                                break;
                            // Cell 7 closes the grid and returns to the compact bar.
                            case 7:
                            case 9:
                                enabled = false;
                                break;
                            case 10:
                                GameState.engine.leyPressed(48);
                                break;
                            // Cell 11 sends code 48, the character code for '0'.
                            case 11:
                                GameState.engine.leyPressed(48);
                                break;
                            default:
                                break;
                        }
                    }
                    // Consuming both flags stops the same touch from being handled again on the
                    // next frame.
                    GameState.pressed = false;
                    GameState.released = false;
                }
                // A release only clears the highlight; the expanded grid sends no key-release
                // events.
                if (GameState.released && cacheValue != -1) {
                    cacheValue = -1;
                    GameState.released = false;
                }
            }
        } else {
            // A short tap on the mode key opens the grid, a long press switches the input mode
            if (delayed && GameState.released) {
                delayed = false;
                // Divided to hundredths of a second, the same unit as lastTapTime; this check runs
                // before the bounds test, so a release anywhere ends the timing.
                long _now0 = System.currentTimeMillis();
                _now0 /= 10L;
                long _elapsed = _now0 - lastTapTime;
                // More than 40 hundredths (400 ms) counts as a long press; the new case mode is
                // then read back through selectLabels.
                if (_elapsed > 40L) {
                    TextInput.close();
                    selectLabels();
                } else {
                    cacheValue = -1;
                    enabled = true;
                }
            }
            // The compact bar spans the full width starting at offsetY, below the shrunken menu
            // area.
            if (GameState.contains(0, offsetY, width, height)) {
                if (GameState.pressed) {
                    int _tx = GameState.touchX;
                    int _ty = GameState.touchY;
                    GridMenu self = this;
                    // With cellWidth 60 and cellHeight 50, a touch at (190, offsetY+60) gives
                    // column 3 and row 1, so cell 7.
                    int _col = Math.min(_tx / self.cellWidth, self.columns - 1);
                    int _row = (_ty - self.offsetY) / self.cellHeight;
                    cacheValue = _col + _row * self.columns;
                    int _val = cacheValue;
                    GridMenu ref = this;
                    // The mode cell sends no key; it only records when it was pressed.
                    if (_val == 2) {
                        long _t = System.currentTimeMillis();
                        _t /= 10L;
                        ref.lastTapTime = _t;
                        delayed = true;
                    } else {
                        int _kcIdx = _val;
                        byte _keyCode = ref.keyCodes[_kcIdx];
                        GameState.engine.leyPressed(_keyCode);
                    }
                    GameState.pressed = false;
                    GameState.released = false;
                }
                // Every cell except the mode cell gets a release event with the same code its
                // press sent, so presses and releases stay paired.
                if (GameState.released && cacheValue != -1) {
                    int _val2 = cacheValue;
                    GridMenu self3 = this;
                    int _cmp = 2;
                    if (_val2 != _cmp && _val2 < self3.keyCodes.length) {
                        int _kcIdx2 = _val2;
                        byte _keyCode2 = self3.keyCodes[_kcIdx2];
                        GameState.engine.leyReleased(_keyCode2);
                    }
                    cacheValue = -1;
                    GameState.released = false;
                }
            }
        }
    }

    /**
     * Modes 0 and 1 share the first label set; any other value leaves activeLabels unchanged.
     */
    private void selectLabels() {
        int _mc = TextInput.caseMode;
        switch (_mc) {
            case 1:

            case 0:
                activeLabels = menuLabelsA;
                break;
            case 2:
                activeLabels = menuLabelsB;
                break;
            case 3:
                activeLabels = menuLabelsC;
                break;
        }
    }

    public final void paint(Graphics _g) {
        // Resets any translation so that every coordinate below is absolute screen space.
        _g.translate(-_g.getTranslateX(), -_g.getTranslateY());
        if (enabled) {
            _g.setClip(originX, originY, width, height);
            _g.setColor(0xe5f4fb);
            _g.fillRect(originX, originY, width, height);
            _g.setColor(1);
            int _w1 = width - 1;
            int _h1 = height - 1;
            _g.drawRect(originX, originY, _w1, _h1);
            // Grid lines are one-pixel fills between cells; the outer border comes from the
            // drawRect above.
            for (int _c = 1; _c < gridColumns; ++_c) {
                int _x = originX + _c * colWidth;
                int _rw = 1;
                _g.fillRect(_x, originY, _rw, height);
            }
            for (int _r = 1; _r < gridRows; ++_r) {
                int _y = originY + _r * rowHeight;
                _g.fillRect(originX, _y, width, 1);
            }
            // Loops over 12 cells, the length shared by every label set, and draws text from
            // activeLabels.
            for (int _i1 = 0; _i1 < menuLabelsB.length; ++_i1) {
                int _cx = originX + _i1 % gridColumns * colWidth;
                int _cy = originY + _i1 / gridColumns * rowHeight;
                // The clip reaches 5 pixels above the cell because the label is drawn 5 pixels
                // above the cell's centre line.
                _g.setClip(_cx, _cy - 5,
                    colWidth, rowHeight + 5);
                if (cacheValue == _i1) {
                    _g.setColor(0xfbfc8a);
                    _g.fillRect(_cx + 1, _cy + 1,
                        colWidth - 2, rowHeight - 2);
                }
                BitmapFont.fontBold.drawText(_g, activeLabels[_i1],
                    _cx + colWidth / 2,
                    _cy - 5 + rowHeight / 2, 2);
            }
        } else {
            int _sx = 0;
            int _sy = offsetY;
            int _w2 = width;
            _g.setClip(_sx, _sy, _w2, height);
            _g.setColor(0xe5f4fb);
            _g.fillRect(0, offsetY, width, height);
            _g.setColor(1);
            _g.drawRect(0, offsetY, width - 1, height - 1);
            for (int _c = 1; _c < columns; ++_c) {
                int _x = 0 + _c * cellWidth;
                _g.fillRect(_x, offsetY, 1, height);
            }
            for (int _r = 1; _r < rows; ++_r) {
                int _y = offsetY + _r * cellHeight;
                _g.fillRect(0, _y, width, 1);
            }
            // Each compact cell is drawn as text, as the current mode name, or as a frame from
            // imageSet, chosen by comparing its label with fixed pool entries.
            for (int _i2 = 0; _i2 < softLabels.length; ++_i2) {
                if (cacheValue == _i2) {
                    _g.setColor(0xfbfc8a);
                    _g.fillRect(0 + _i2 % columns * cellWidth + 1,
                        offsetY + _i2 / columns * cellHeight + 1, cellWidth - 2, cellHeight - 2);
                }
                // The mode cell shows the name of the current TextInput.caseMode in place of its
                // own label.
                if (softLabels[_i2].equals(strings[2])) {
                    BitmapFont.fontBold.drawText(_g, TextInput.modeLabels[TextInput.caseMode],
                        0 + _i2 % columns * cellWidth + cellWidth / 2,
                        offsetY + _i2 / columns * cellHeight - 5 + cellHeight / 2,
                        2);
                } else if (softLabels[_i2].equals(strings[1])) {
                    imageSet.drawFrame(0,
                        0 + _i2 % columns * cellWidth + cellWidth / 2,
                        offsetY + _i2 / columns * cellHeight + cellHeight / 2,
                        4, 3, _g);
                } else if (softLabels[_i2].equals(strings[4])) {
                    imageSet.drawFrame(0,
                        0 + _i2 % columns * cellWidth + cellWidth / 2,
                        offsetY + _i2 / columns * cellHeight + cellHeight / 2,
                        7, 3, _g);
                } else if (softLabels[_i2].equals(strings[3])) {
                    imageSet.drawFrame(0,
                        0 + _i2 % columns * cellWidth + cellWidth / 2,
                        offsetY + _i2 / columns * cellHeight + cellHeight / 2,
                        0, 3, _g);
                } else if (softLabels[_i2].equals(strings[5])) {
                    imageSet.drawFrame(0,
                        0 + _i2 % columns * cellWidth + cellWidth / 2,
                        offsetY + _i2 / columns * cellHeight + cellHeight / 2,
                        2, 3, _g);
                } else {
                    BitmapFont.fontBold.drawText(_g, softLabels[_i2],
                        0 + _i2 % columns * cellWidth + cellWidth / 2,
                        offsetY + _i2 / columns * cellHeight - 5 + cellHeight / 2,
                        2);
                }
            }
        }
    }

    /**
     * Returns its argument for 1 to 5 and 0 for every other value, negatives included.
     */
    private static int codeForIndex(int _idx) {
        switch (_idx) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }

    // Decodes length-prefixed strings into the pool, starting at the given offset
    private static void decodeStrings(String _kts, int _k, String[] _pool, int _off) {
        char[] _c = _kts.toCharArray();
        for (int _i = 0; _i < _c.length; ++_i) {
            int _m;
            switch (_i % 7) {
                case 0: _m = 0x37fe;
                    break;
                case 1: _m = 0x5388;
                    break;
                case 2: _m = 0xa515;
                    break;
                case 3:
                    _m = 0x5b2f;
                    break;
                case 4: _m = 0x8d74;
                    break;
                case 5: _m = 0x44f6;
                    break;
                default:
                    _m = 0x171c;
            }
            // Each character is XORed with _k combined with one of seven masks chosen by its
            // position modulo 7, so the same _k must be used to get the text back.
            _c[_i] ^= _k ^ _m;
        }
        int _i2 = 0, _j = _off;
        while (_i2 < _c.length) {
            // After decoding, each entry is one length character followed by that many characters;
            // a wrong length would misalign every later entry.
            char _l = _c[_i2];
            _i2++;
            _pool[_j] = new String(_c, _i2, _l).intern();
            _i2 += _l;
            _j++;
        }
    }

    public static void clears() {}
}
