/*
 * Handles one frame of input for a scrollable grid. Key flags and pointer state from Input move
 * cursor and set the static scroll targets and the text scroll, and then super.update() runs.
 * Behaviour branches on dirty[currentMenu], with special cases for the values 1, 3, 8, 21, 22, 23,
 * 25, 26 and 32. The order is text mode, then side-button taps, then pointer work inside the view
 * (or the type-3 header band outside it), then at most one arrow key, then held-key scrolling for
 * an empty list, and last centering on the cursor. The scroll fields are static, so every Board
 * instance shares them.
 */
package game.dorrara;

import java.util.Vector;

// Scrollable selection grid driven by keys and pointer; the layout depends on the type of the current menu.
public final class Board extends BaseScreen {
    /**
     * Panel origin; every pointer hit test and side-button rectangle in update is measured from
     * panelX and panelY.
     */
    private int panelX;
    private int panelY;
    /**
     * Size of the scrolling viewport; it is used both as the pointer hit rectangle and to center
     * the view on the cursor (half of each is subtracted).
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Flat cell index: row is cursor / columns and column is cursor % columns, except where the
     * menu-type tables or pixel bands map cells directly.
     */
    public int cursor;
    /**
     * Update checks columns for zero only in the up-to-buttons test; its other divisions and
     * modulos by columns expect it to be non-zero.
     */
    public int columns = 7;
    /**
     * Bounds key movement: the last reachable index for right is rowCount * columns - 1, and down
     * stops on row rowCount - 1.
     */
    private int rowCount;
    /**
     * Text-box rectangle; a box at least 100 px high scrolls with the up/down keys, and a shorter
     * one is dismissed by them.
     */
    private int boxX;
    private int boxY;
    private int boxWidth;
    private int boxHeight;
    /**
     * Pixel size of one cell; pointer offsets are integer-divided by these to get row and column.
     */
    public int cellWidth;
    public int cellHeight;
    private int offsetX;
    private int offsetY;
    public Vector items;
    public boolean textMode;
    public boolean buttonSelected;
    /**
     * True from the first pointerDown frame until release, so drag anchors are captured only once
     * per press.
     */
    private boolean dragging;
    private int dragAnchorY;
    /**
     * Holds the text scroll in text mode and the horizontal scroll during a grid drag.
     */
    private int dragAnchor;
    /**
     * The target values are what update writes; the shown values are read as drag anchors and
     * zeroed together with the targets on a layout reset.
     */
    private static int targetScrollY;
    public static int shownScrollY;
    private static int maxScrollY;
    private static int textScroll;
    private static int shownTextScroll;
    private static int maxTextScroll;
    public static int targetScrollX;
    public static int shownScrollX;
    public static int maxScrollX;
    /**
     * Index into dirty; dirty[currentMenu] picks which layout and input rules update applies.
     */
    public static int currentMenu;
    public static byte[] dirty;
    /**
     * Each extra line adds 15 px to the height of the text box's hit rectangle.
     */
    private int extraLines;
    public Vector firstList;
    public Vector secondList;
    public Vector thirdList;
    /**
     * Rows of x and y offsets inside the view; a hit square starts 3 px before each point and is
     * 23 px wide and high, and in type 32 row 1's y marks the top of the tap band.
     */
    private short[][] collisionBoxes;
    public int cursor2;
    public static String gold;
    /**
     * Reset to -20 on vertical key moves and on pointer release in the view.
     */
    public int arrowOffset;
    /**
     * Set while a grid drag is in progress and cleared only when the pointer is up, so the same
     * press cannot start a type-3 header drag.
     */
    private boolean gridDragged;
    private boolean headerDragging;
    /**
     * Read through Input.host.board to bound the column chosen by a type-3 tap.
     */
    private int pageIndex;

    public final void update() {
        // In text mode, the up and down keys scroll the text by 10 px per update or dismiss a
        // short box, and a pointer drag inside the box scrolls it.
        if (this.textMode) {
            if (Input.keyHeld[2]) {
                if (boxHeight >= 100) {
                    if ((textScroll -= 10) < 0) {
                        textScroll = 0;
                    }
                } else {
                    dismiss();
                }
                Input.keyPressed[2] = false;
            } else if (Input.keyHeld[8]) {
                if (boxHeight >= 100) {
                    if ((textScroll += 10) > maxTextScroll) {
                        textScroll = maxTextScroll;
                    }
                } else {
                    dismiss();
                }
                Input.keyPressed[8] = false;
            }
            // Both keys are passed to consumeKey here, before the grid's own consumeKey checks
            // later in this same update.
            Input.consumeKey(2);
            Input.consumeKey(8);
            // The hit height grows by 15 px per extra line, for example boxHeight 80 with
            // extraLines 2 gives 79 + 30 = 109.
            if (Input.pointerDown && Input.pointerIn(boxX, boxY, boxWidth - 1, boxHeight - 1 + extraLines * 15)) {
                if (!dragging) {
                    dragAnchor = shownTextScroll;
                    dragging = true;
                }
                // Moving the finger up raises the scroll, for example anchor 40, press at y 200
                // and pointer at 170 gives 70, which is then held within 0..maxTextScroll.
                if ((textScroll = dragAnchor + (Input.pressY - Input.pointerY)) < 0) {
                    textScroll = 0;
                }
                if (textScroll > maxTextScroll) {
                    textScroll = maxTextScroll;
                }
            }
            if (Input.pointerReleased) {
                dragging = false;
                Input.pointerReleased = false;
                // a tap outside the text box closes it
                if (!Input.pointerIn(boxX, boxY, boxWidth - 1, boxHeight - 1 + extraLines * 15)
                        && Math.abs(Input.pressY - Input.pointerY) < 10
                        && Math.abs(Input.pressX - Input.pointerX) < 10) {
                    dismiss();
                }
            }
        }
        // This reads the flags before the side-button taps below set the same flags.
        if (Input.keyPressed[4] || Input.keyPressed[6]) {
            dismiss();
        }
        // taps on the two buttons beside the panel act like the left/right keys
        if (Input.pointerReleased && Math.abs(Input.pointerY - Input.pressY) <= 10
                && Math.abs(Input.pointerX - Input.pressX) <= 10) {
            // Left button: 30 by 35 px starting 5 px left of the panel; the right button starts
            // 104 px right of panelX. Each accepts only a tap that moved at most 10 px.
            if (Input.pointerIn(panelX - 5, panelY, 30, 35)) {
                buttonSelected = true;
                Input.keyPressed[4] = true;
            }
            if (Input.pointerIn(panelX + 104, panelY, 30, 35)) {
                buttonSelected = true;
                Input.keyPressed[6] = true;
            }
        }
        // While the buttons have focus, down returns focus to the grid (type 1 also resets cursor
        // to 0), and left/right are consumed so the grid cursor does not move.
        if (buttonSelected) {
            if (Input.consumeKey(8)) {
                buttonSelected = false;
                selectionChanged();
                Input.keyHeld[8] = false;
                if (dirty[currentMenu] == 1) {
                    cursor = 0;
                }
            } else if (!Input.consumeKey(4)) {
                Input.consumeKey(6);
            }
        } else if (dirty[currentMenu] != 26 && dirty[currentMenu] != 32 && shownScrollY == 0 && columns != 0
                && cursor / columns == 0 && Input.consumeKey(2)) {
            buttonSelected = true;
            pending = null;
        }
        // non-zero when the view should scroll to the cursor
        int followCursor = 0;
        // All view-area pointer work needs the pointer inside the viewport rectangle; the else
        // branch handles the type-3 header band.
        if (Input.pointerIn(panelX + offsetX, panelY + offsetY, viewWidth, viewHeight)) {
            // Type 26: a release on a collision box selects its index, and the first pick
            // collapses the grid to one row of 5 columns with all scroll reset. The loop checks
            // every box, so the last overlapping box wins.
            if (dirty[currentMenu] == 26) {
                if (Input.pointerReleased) {
                    int length = collisionBoxes.length;
                    for (int index = 0; index < length; index++) {
                        if (Input.pointerIn(panelX + offsetX + collisionBoxes[index][0] - 3,
                                panelY + offsetY + collisionBoxes[index][1] - 3, 23, 23)) {
                            Input.pointerReleased = false;
                            cursor = index;
                            if (rowCount != 1) {
                                rowCount = 1;
                                columns = 5;
                                targetScrollY = 0;
                                targetScrollX = 0;
                                shownScrollY = 0;
                                shownScrollX = 0;
                            }
                        }
                    }
                }
            }
            // Type 32 has a 65 px band starting at collision box 1's y; a tap there picks a box
            // and calls applyPick, the same way as type 26.
            if (dirty[currentMenu] == 32) {
                if (Input.pointerY >= panelY + offsetY + collisionBoxes[1][1]
                        && Input.pointerY <= collisionBoxes[1][1] + 65 + panelY + offsetY) {
                    if (Input.pointerReleased) {
                        int length = collisionBoxes.length;
                        for (int index = 0; index < length; index++) {
                            if (Input.pointerIn(panelX + offsetX + collisionBoxes[index][0] - 3,
                                    panelY + offsetY + collisionBoxes[index][1] - 3, 23, 23)) {
                                Input.pointerReleased = false;
                                cursor = index;
                                if (rowCount != 1) {
                                    rowCount = 1;
                                    columns = 5;
                                    targetScrollY = 0;
                                    targetScrollX = 0;
                                    shownScrollY = 0;
                                    shownScrollX = 0;
                                }
                                applyPick();
                            }
                        }
                    }
                } else if (Input.pointerIn(offsetX + panelX, panelY + offsetY + 4 * cellHeight - 5, 120, 20)) {
                    Input.pointerReleased = false;
                    cursor = (Input.pointerY - (panelY + offsetY + 4 * cellHeight - 5)) / cellHeight * 6
                            + (Input.pointerX - (offsetX + panelX + 5)) / 20 + 6;
                    if (cursor < 6) {
                        cursor = 6;
                    } else if (cursor > 11) {
                        cursor = 11;
                    }
                    if (rowCount != 1) {
                        rowCount = 1;
                        columns = 6;
                        targetScrollY = 0;
                        targetScrollX = 0;
                        shownScrollY = 0;
                        shownScrollX = 0;
                    }
                    applyPick();
                }
            }
            // On the first frame of a press, the pointer is turned into a content row and column
            // by adding the scroll target, for example targetScrollY 40, pointer 25 px into the
            // view and cellHeight 30 give row 65 / 30 = 2.
            if (Input.pointerDown && dirty[currentMenu] != 1 && !textMode) {
                if (!dragging) {
                    dragAnchorY = shownScrollY;
                    dragAnchor = shownScrollX;
                    dragging = true;
                    int row = (targetScrollY + Input.pointerY - (panelY + offsetY)) / cellHeight;
                    int col = (targetScrollX + Input.pointerX - (panelX + offsetX)) / cellWidth;
                    // Type 3 does not select on press; its selection happens on release below.
                    if (dirty[currentMenu] != 3) {
                        if (dirty[currentMenu] != 32) {
                            followCursor = 1;
                        }
                        selectionChanged();
                        // Pressing row 5 of type 26 while it has fewer than 5 rows sets cursor 3
                        // and switches the tab forward.
                        if (row == 5 && rowCount != 5 && dirty[currentMenu] == 26) {
                            cursor = 3;
                            switchTab(1, false);
                        } else if (row != 4 && (dirty[currentMenu] == 21 || dirty[currentMenu] == 25)) {
                            if (col > 0 && col < 5) {
                                cursor = 1;
                            } else {
                                if (col == 5) {
                                    col = 2;
                                }
                                cursor = row * columns + col;
                            }
                        } else if (row == 5 && rowCount != 5 && dirty[currentMenu] == 32) {
                            cursor = 3;
                            switchTab(1, true);
                        } else {
                            if ((dirty[currentMenu] == 21 || dirty[currentMenu] == 25) && row == 4
                                    && cursor / columns != 4) {
                                cursor = 10;
                                changePage(1);
                            }
                            if (dirty[currentMenu] != 32) {
                                cursor = row * columns + col;
                            }
                        }
                    }
                }
                // Each drag frame moves the targets by the distance from the press point. Type 32
                // scrolls sideways only when the pointer is more than 70 px below collision box
                // 1's y.
                headerDragging = true;
                gridDragged = true;
                targetScrollY = dragAnchorY + (Input.pressY - Input.pointerY);
                if (dirty[currentMenu] != 32 || Input.pointerY >= collisionBoxes[1][1] + 70 + panelY + offsetY) {
                    targetScrollX = dragAnchor + (Input.pressX - Input.pointerX);
                }
                // During a drag the targets may overshoot by up to 10 px on each side; the key and
                // cursor-follow paths clamp to 0..max instead.
                if (targetScrollY < -10) {
                    targetScrollY = -10;
                }
                if (targetScrollY > maxScrollY + 10) {
                    targetScrollY = maxScrollY + 10;
                }
                if (targetScrollX < -10) {
                    targetScrollX = -10;
                }
                if (targetScrollX > maxScrollX + 10) {
                    targetScrollX = maxScrollX + 10;
                }
            }
            // A release inside the view ends the drag, takes focus off the buttons and then acts
            // by menu type.
            if (Input.pointerReleased) {
                arrowOffset = -20;
                buttonSelected = false;
                Input.pointerReleased = false;
                dragging = false;
                // Other types run selectionChanged and the pending callback on any release, with
                // no check on how far the pointer moved.
                if (dirty[currentMenu] != 1) {
                    if (dirty[currentMenu] != 3) {
                        if (dirty[currentMenu] != 32) {
                            selectionChanged();
                            if (pending != null) {
                                pending.callback.run();
                            }
                        } else if (Input.pointerY >= collisionBoxes[1][1] + 90 + panelY + offsetY
                                && Math.abs(Input.pressX - Input.pointerX) <= 10) {
                            int row = (targetScrollY + Input.pointerY - (panelY + offsetY)) / cellHeight;
                            int col = (targetScrollX + Input.pointerX - (panelX + offsetX)) / cellWidth;
                            columns = thirdList.size() + firstList.size();
                            if (columns < 6) {
                                columns = 6;
                            }
                            rowCount = 5;
                            if ((maxScrollX = columns * 20 - (viewWidth - 8)) < 0) {
                                maxScrollX = 0;
                            }
                            cursor = (row - 1) * columns + col;
                            if (pending != null) {
                                pending.callback.run();
                            }
                        }
                    } else {
                        // Type 3 picks a column from x alone, kept within 0 and the last index of
                        // Tables.pageRows for the page. The first tap moves the cursor, and
                        // tapping the selected column runs selectionChanged and pending.
                        int col;
                        if ((col = (targetScrollX + Input.pointerX - (panelX + offsetX)) / cellWidth) < 0) {
                            col = 0;
                        } else if (col > Tables.pageRows[Input.host.board.pageIndex].length - 1) {
                            col = Tables.pageRows[Input.host.board.pageIndex].length - 1;
                        }
                        if (cursor != col) {
                            cursor = col;
                        } else {
                            selectionChanged();
                            if (pending != null) {
                                pending.callback.run();
                            }
                        }
                    }
                } else if (Input.pointerX >= panelX + 33 && Input.pointerX <= panelX + 53) {
                    cursor = 4;
                    if (Math.abs(Input.pressY - Input.pointerY) < 10
                            && Math.abs(Input.pressX - Input.pointerX) < 10) {
                        selectionChanged();
                        if (pending != null) {
                            pending.callback.run();
                        }
                    }
                } else if (Input.pointerX > panelX + 80 && Input.pointerX <= panelX + 96) {
                    cursor = 1;
                    if (Math.abs(Input.pressY - Input.pointerY) < 10
                            && Math.abs(Input.pressX - Input.pointerX) < 10) {
                        selectionChanged();
                        if (pending != null) {
                            pending.callback.run();
                        }
                    }
                } else if (Input.pointerX > panelX && Input.pointerX <= panelX + 30) {
                    // For example, with cellHeight 20 and columns 3, a tap 45 px down in the left
                    // column gives row 2 and cursor 6.
                    int row = (Input.pointerY - (panelY + offsetY)) / cellHeight;
                    int col = (Input.pointerX - (panelX + offsetX)) / cellWidth;
                    cursor = row * columns + col;
                    if (cursor > 12) {
                        cursor = 12;
                    }
                    if (Math.abs(Input.pressY - Input.pointerY) < 10
                            && Math.abs(Input.pressX - Input.pointerX) < 10) {
                        selectionChanged();
                        if (pending != null) {
                            pending.callback.run();
                        }
                    }
                } else if (Input.pointerX > panelX + 100 && Input.pointerX <= panelX + 120) {
                    int row = (Input.pointerY - (panelY + offsetY)) / cellHeight;
                    int col = (Input.pointerX - (panelX + offsetX)) / cellWidth;
                    cursor = row * columns + col + 1;
                    if (cursor > 14) {
                        cursor = 14;
                    }
                    if (Math.abs(Input.pressY - Input.pointerY) < 10
                            && Math.abs(Input.pressX - Input.pointerX) < 10) {
                        selectionChanged();
                        if (pending != null) {
                            pending.callback.run();
                        }
                    }
                }
            }
        } else {
            // Outside the view, a type-3 press in the 65 px band starting 30 px below the view top
            // drags only vertically, and selectionChanged runs once at its start.
            dragging = false;
            if (dirty[currentMenu] == 3 && !gridDragged
                    && Input.pointerIn(panelX + offsetX, panelY + offsetY + 30, viewWidth, 65)) {
                if (Input.pointerDown) {
                    if (!headerDragging) {
                        dragAnchorY = shownScrollY;
                        headerDragging = true;
                        selectionChanged();
                    }
                    if ((targetScrollY = dragAnchorY + (Input.pressY - Input.pointerY)) < -10) {
                        targetScrollY = -10;
                    }
                    if (targetScrollY > maxScrollY + 10) {
                        targetScrollY = maxScrollY + 10;
                    }
                }
                if (Input.pointerReleased) {
                    Input.pointerReleased = false;
                    headerDragging = false;
                }
            }
        }
        // Clearing this when the pointer is up lets the next press start a type-3 header drag.
        if (!Input.pointerDown) {
            gridDragged = false;
        }
        // The else-if chain handles at most one arrow key per update, checked in the order up,
        // left, right, down.
        if (Input.consumeKey(2)) {
            arrowOffset = -20;
            if (dirty[currentMenu] == 32) {
                switchTab(-1, true);
            } else if (dirty[currentMenu] == 26) {
                switchTab(-1, false);
            } else {
                // Type 8 steps its value and types 21/25 call changePage(-1) before the row check,
                // even when the cursor is already on the top row.
                if (dirty[currentMenu] == 8) {
                    stepValue(-1);
                } else if (dirty[currentMenu] == 21 || dirty[currentMenu] == 25) {
                    changePage(-1);
                }
                if (dirty[currentMenu] != 1) {
                    if (cursor / columns > 0) {
                        followCursor = 1;
                        cursor -= columns;
                        selectionChanged();
                    }
                } else {
                    // cell reached with the up key from each cell of menu type 1
                    byte[] upTargets = {0, 4, 2, 0, 12, 2, 3, 2, 5, 6, 6, 8, 9, 9, 11};
                    // All four tables have 15 entries, so cursor must be in 0..14 here; for
                    // example up from cell 7 gives 2.
                    cursor = upTargets[cursor];
                    followCursor = 1;
                    selectionChanged();
                }
            }
        } else if (Input.consumeKey(4)) {
            // Type 32 left clamps at 0 and skips index 5 by jumping to 6.
            if (dirty[currentMenu] == 32) {
                cursor -= 1;
                followCursor = 1;
                if (cursor < 0) {
                    cursor = 0;
                }
                if (cursor == 5) {
                    cursor = 6;
                }
                if (cursor > 12 && cursor < cursor % columns) {
                    cursor = rowCount * columns - 1;
                }
            } else if (dirty[currentMenu] != 1) {
                // Left moves only when not in the first column. In types 22 and 23, tryScroll(-1)
                // is tried first, and the view follows the cursor only when it returns false; the
                // cursor moves either way.
                if (columns > 1 && cursor % columns > 0) {
                    if (dirty[currentMenu] != 22 && dirty[currentMenu] != 23 || !tryScroll(-1)) {
                        followCursor = 1;
                    }
                    cursor -= 1;
                    selectionChanged();
                }
            } else {
                // cell reached with the left key from each cell of menu type 1
                byte[] leftTargets = {0, 4, 1, 3, 12, 1, 6, 6, 1, 9, 9, 1, 12, 12, 1};
                followCursor = 1;
                cursor = leftTargets[cursor];
                selectionChanged();
            }
        } else if (Input.consumeKey(6)) {
            // Type 32 right turns 12 into 11 and 5 into 4, so keys never land on 5 or 12. Past the
            // last cell it returns to the start of the last row, for example 5 rows of 6 turn 30
            // into 24.
            if (dirty[currentMenu] == 32) {
                cursor += 1;
                followCursor = 1;
                if (cursor == 12) {
                    cursor = 11;
                }
                if (cursor == 5) {
                    cursor = 4;
                }
                if (cursor > 12 && cursor > rowCount * columns - 1) {
                    cursor = (rowCount - 1) * columns;
                }
            } else if (dirty[currentMenu] != 1) {
                // Right is bounded only by the last cell, not by the row, so at a row's end it
                // moves to the next row's first cell, for example columns 7 turns 6 into 7.
                if (columns > 1 && cursor < rowCount * columns - 1) {
                    if (dirty[currentMenu] != 22 && dirty[currentMenu] != 23 || !tryScroll(1)) {
                        followCursor = 1;
                    }
                    cursor += 1;
                    selectionChanged();
                }
            } else {
                // cell reached with the right key from each cell of menu type 1
                byte[] rightTargets = {4, 2, 2, 4, 1, 5, 4, 4, 8, 4, 9, 11, 4, 12, 14};
                followCursor = 1;
                cursor = rightTargets[cursor];
                selectionChanged();
            }
        } else if (Input.consumeKey(8)) {
            arrowOffset = -20;
            if (dirty[currentMenu] == 32) {
                switchTab(1, true);
            } else if (dirty[currentMenu] == 26) {
                switchTab(1, false);
            } else {
                if (dirty[currentMenu] == 8) {
                    stepValue(1);
                }
                // Down moves only above the last row, and types 21/25 change page only when it
                // moves.
                if (dirty[currentMenu] != 1) {
                    if (cursor / columns < rowCount - 1) {
                        if (dirty[currentMenu] == 21 || dirty[currentMenu] == 25) {
                            changePage(1);
                        }
                        followCursor = 1;
                        cursor += columns;
                        selectionChanged();
                    }
                } else {
                    // cell reached with the down key from each cell of menu type 1
                    byte[] downTargets = {3, 2, 5, 6, 1, 8, 9, 2, 11, 12, 14, 14, 4, 13, 14};
                    cursor = downTargets[cursor];
                    followCursor = 1;
                    selectionChanged();
                }
            }
        }
        // With an empty item list, a held up or down key scrolls 10 px per update within
        // 0..maxScrollY and turns off cursor following.
        if (items.size() == 0 && dirty[currentMenu] != 22 && dirty[currentMenu] != 23) {
            if (Input.keyHeld[2]) {
                followCursor = 0;
                if ((targetScrollY -= 10) < 0) {
                    targetScrollY = 0;
                }
            } else if (Input.keyHeld[8]) {
                followCursor = 0;
                if ((targetScrollY += 10) > maxScrollY) {
                    targetScrollY = maxScrollY;
                }
            }
        }
        // For example, cursor 15, columns 7, cellHeight 30 and viewHeight 90 give row 2, and 60 -
        // 45 = 15.
        if (followCursor != 0) {
            // center the view on the cursor cell, within the scroll limits
            if ((targetScrollY = cursor / columns * cellHeight - viewHeight / 2) < 0) {
                targetScrollY = 0;
            }
            if (targetScrollY > maxScrollY) {
                targetScrollY = maxScrollY;
            }
            // Type 32 leaves the horizontal scroll alone while the cursor is at 4 or below.
            if (dirty[currentMenu] != 32) {
                targetScrollX = cursor % columns * cellWidth - viewWidth / 2;
            } else if (cursor > 4) {
                targetScrollX = cursor % columns * cellWidth - viewWidth / 2;
            }
            if (targetScrollX < 0) {
                targetScrollX = 0;
            }
            if (targetScrollX > maxScrollX) {
                targetScrollX = maxScrollX;
            }
        }
        // The base update runs last, after the cursor and the scroll targets have been set.
        super.update();
    }
}
