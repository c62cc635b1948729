/*
 * Runs one frame of input handling for a grid-style screen. It reads key and pointer state from
 * Game3, moves the `cursor` index, and keeps two scroll offsets in range: `frameTick` follows the
 * cursor's row and `scrollY` follows its column. The value `actionCodes[stateIndex]` picks which
 * layout rules apply. While `visible` is set, a side panel also scrolls `lastKey`. At the end the
 * view is recentred on the cursor when a move asked for it, and the base screen's `update` runs
 * last.
 */
package game.dorrara;

import java.util.Vector;

/**
 * `update` ends by calling `super.update()`, so the base screen's own frame work always runs after
 * the cursor and scroll state here are settled.
 */
public final class Board extends BaseScreen {

    /**
     * Screen origin. Every hit rectangle and every row or column computed in `update` is measured
     * from `baseX`/`baseY`, plus `offsetX`/`offsetY` for the grid area.
     */
    private int baseX, baseY;
    public int viewWidth, viewHeight;
    /**
     * Linear grid index: the row is `cursor / columns` and the column is `cursor % columns`. In
     * layout code 1 it also indexes 15-entry lookup tables, so there it must stay within 0..14.
     */
    public int cursor;
    /**
     * Cells per row, 7 at start. The slot and strip taps reset it to 5 or 6, and a mode-32 tap
     * sets it to the item count with a floor of 6. Several divisions use it, so it must not be
     * zero when they run.
     */
    public int columns = 7;
    /**
     * Row count. Down moves are allowed while `cursor / columns < pageCount - 1`, and right moves
     * while `cursor < pageCount * columns - 1`.
     */
    private int pageCount;
    /**
     * Panel rectangle used while `visible`. Its tested height grows by 15 pixels per `queueIndex`,
     * and `hitHeight` of at least 100 turns keys 2 and 8 into panel scrolling instead of closing.
     */
    private int hitX, hitY;
    private int hitWidth, hitHeight;
    public int cellWidth, cellHeight;
    private int offsetX, offsetY; // Độ lệch

    public Vector items;

    public boolean visible;
    public boolean busy;

    /**
     * Set on the first held frame so the start positions are snapshotted only once per press;
     * cleared when the press ends.
     */
    private boolean dragging;
    /**
     * Copy of `pendingCount` taken when a drag starts. During the drag `frameTick` is this value
     * plus the horizontal press-to-pointer distance.
     */
    private int retryCount;
    private int savedPosition;

    /**
     * Row-axis scroll. It normally stays in [0, `detailScrollMax`], but while dragging it may
     * overshoot by 10 at either end.
     */
    private static int frameTick;
    public static int pendingCount;
    private static int detailScrollMax;
    /**
     * Panel scroll position, kept within 0..`levelNumber` by the key steps and by dragging.
     */
    private static int lastKey;
    private static int baseAmount;
    private static int levelNumber;
    /**
     * `scrollY` is the column-axis scroll, clamped to [0, `tickCount`] when recentring and to
     * [-10, `tickCount` + 10] while dragging. A mode-32 tap recomputes `tickCount` from the column
     * count.
     */
    public static int scrollY, scrollOffset, tickCount;

    /**
     * `actionCodes[stateIndex]` is read throughout `update` to choose layout rules, so
     * `stateIndex` must be a valid index into `actionCodes`.
     */
    public static int stateIndex;
    public static byte[] actionCodes;

    private int queueIndex;

    public Vector cells;
    public Vector activeItems;
    public Vector extraItems;

    /**
     * Per-slot point pairs with x offset at [0] and y offset at [1]. Each slot's tap target is a
     * 23x23 square starting 3 pixels before its point.
     */
    private short[][] frameTable;

    public int columnCount;
    public static String defaultLabel;
    public int direction;

    /**
     * Set while a drag over the view is held and cleared once the pointer is released; while set
     * it blocks the mode-3 drag outside the view.
     */
    private boolean isMuted;
    /**
     * Marks that a drag has begun, so in the mode-3 band outside the view the snapshot and
     * `activateMenuButton` run only once per press.
     */
    private boolean isGameOver;
    private int listIndex;

    public final void update() {
        if (visible) {
            // With a tall panel, keys 2 and 8 step `lastKey` by 10 within 0..`levelNumber`;
            // otherwise the same keys close the panel. Clearing the action flag stops the same
            // press being handled again later in this frame.
            if (Game3.keysDown[2]) {
                if (hitHeight >= 100) {
                    if ((lastKey -= 10) < 0) {
                        lastKey = 0;
                    }
                } else {
                    resetState();
                }
                Game3.actionFlags[2] = false;
            } else if (Game3.keysDown[8]) {
                if (hitHeight >= 100) {
                    if ((lastKey += 10) > levelNumber) {
                        lastKey = levelNumber;
                    }
                } else {
                    resetState();
                }
                Game3.actionFlags[8] = false;
            }
            Game3.checkKey(2);
            Game3.checkKey(8);

            // Dragging inside the panel moves `lastKey` from its value at drag start
            // (`baseAmount`). Example: `baseAmount` 30, pressed at x 100, now at x 80 gives 50,
            // then clamped to `levelNumber`.
            if (Game3.pointerHeld && Game3.hitTest(hitX, hitY, hitWidth - 1, hitHeight - 1 + queueIndex * 15)) {
                if (!dragging) {
                    savedPosition = baseAmount;
                    dragging = true;
                }
                lastKey = savedPosition + (Game3.pressX - Game3.pointerX);
                if (lastKey < 0) {
                    lastKey = 0;
                }
                if (lastKey > levelNumber) {
                    lastKey = levelNumber;
                }
            }

            if (Game3.pointerPressed) {
                dragging = false;
                Game3.pointerPressed = false;
                // A tap outside the panel closes it; a tap counts only if the pointer moved under
                // 10 pixels on both axes.
                if (!Game3.hitTest(hitX, hitY, hitWidth - 1, hitHeight - 1 + queueIndex * 15)
                        && Math.abs(Game3.pressX - Game3.pointerX) < 10
                        && Math.abs(Game3.pressY - Game3.pointerY) < 10) {
                    resetState();
                }
            }
        }

        if (Game3.actionFlags[4] || Game3.actionFlags[6]) {
            resetState();
        }

        // A tap of at most 10 pixels on either 30x35 rectangle beside the origin sets `busy` and
        // raises action flag 4 (left one) or 6 (right one). Those flags are the ones that trigger
        // `resetState` on the next frame.
        if (Game3.pointerPressed && Math.abs(Game3.pointerX - Game3.pressX) <= 10
                && Math.abs(Game3.pointerY - Game3.pressY) <= 10) {
            if (Game3.hitTest(baseX - 5, baseY, 30, 35)) {
                busy = true;
                Game3.actionFlags[4] = true;
            }
            if (Game3.hitTest(baseX + 104, baseY, 30, 35)) {
                busy = true;
                Game3.actionFlags[6] = true;
            }
        }

        // While busy, key 8 leaves busy mode and activates the current button; in layout code 1
        // that also returns the cursor to 0.
        if (busy) {
            if (Game3.checkKey(8)) {
                busy = false;
                activateMenuButton();
                Game3.keysDown[8] = false;
                if (actionCodes[stateIndex] == 1) {
                    cursor = 0;
                }
            } else if (!Game3.checkKey(4)) {
                Game3.checkKey(6);
            }
        } else if (actionCodes[stateIndex] != 26 && pendingCount == 0 && columns != 0 && cursor / columns == 0
                && Game3.checkKey(2) && actionCodes[stateIndex] != 32) {
            busy = true;
            pendingSelection = null;
        }

        // Nonzero asks for the view to be recentred on the cursor at the end of the frame; the
        // empty-list scroll keys set it back to 0.
        int scrollChanged = 0;

        if (Game3.hitTest(baseX + offsetX, baseY + offsetY, viewWidth, viewHeight)) {
            if (actionCodes[stateIndex] == 26) {
                if (Game3.pointerPressed) {
                    // Slots are tested in order with no break, so where squares overlap the last
                    // matching slot wins. The first such tap switches to a single row of 5 and
                    // resets the scrolls and `pendingCount`.
                    for (int i = 0, n = frameTable.length; i < n; i++) {
                        if (Game3.hitTest(baseX + offsetX + frameTable[i][0] - 3,
                                baseY + offsetY + frameTable[i][1] - 3, 23, 23)) {
                            Game3.pointerPressed = false;
                            cursor = i;
                            if (pageCount != 1) {
                                pageCount = 1;
                                columns = 5;
                                frameTick = scrollY = pendingCount = scrollOffset = 0;
                            }
                        }
                    }
                }
            }

            if (actionCodes[stateIndex] == 32) {
                if (Game3.pointerX >= baseY + offsetY + frameTable[1][1]
                        && Game3.pointerX <= frameTable[1][1] + 65 + baseY + offsetY) {
                    if (Game3.pointerPressed) {
                        for (int i = 0, n = frameTable.length; i < n; i++) {
                            if (Game3.hitTest(baseX + offsetX + frameTable[i][0] - 3,
                                    baseY + offsetY + frameTable[i][1] - 3, 23, 23)) {
                                Game3.pointerPressed = false;
                                cursor = i;
                                if (pageCount != 1) {
                                    pageCount = 1;
                                    columns = 5;
                                    frameTick = scrollY = pendingCount = scrollOffset = 0;
                                }
                                buildContextMenu();
                            }
                        }
                    }
                } else if (Game3.hitTest(offsetX + baseX, baseY + offsetY + 4 * cellHeight - 5, 120, 20)) {
                    Game3.pointerPressed = false;
                    // grid below the top row: 6 columns of 20px, starting at index 6
                    cursor = (Game3.pointerX - (baseY + offsetY + 4 * cellHeight - 5)) / cellHeight * 6
                            + (Game3.pointerY - (offsetX + baseX + 5)) / 20 + 6;
                    if (cursor < 6) {
                        cursor = 6;
                    } else if (cursor > 11) {
                        cursor = 11;
                    }
                    if (pageCount != 1) {
                        pageCount = 1;
                        columns = 6;
                        frameTick = scrollY = pendingCount = scrollOffset = 0;
                    }
                    buildContextMenu();
                }
            }

            // Drag over the view scrolls both axes, except in layout code 1 or while the panel is
            // shown.
            if (Game3.pointerHeld && actionCodes[stateIndex] != 1 && !visible) {

                if (!dragging) {
                    retryCount = pendingCount;
                    savedPosition = scrollOffset;
                    dragging = true;

                    // Row and column under the pointer include the current scroll. Example:
                    // `frameTick` 40, pointer 25 px into the view, `cellHeight` 20 gives row
                    // (40+25)/20 = 3.
                    int row = (frameTick + Game3.pointerX - (baseY + offsetY)) / cellHeight;
                    int col = (scrollY + Game3.pointerY - (baseX + offsetX)) / cellWidth;

                    if (actionCodes[stateIndex] != 3) {
                        if (actionCodes[stateIndex] != 32) {
                            scrollChanged = 1;
                        }
                        activateMenuButton();
                        if (row == 5 && pageCount != 5 && actionCodes[stateIndex] == 26) {
                            cursor = 3;
                            navigate(1, false);
                        } else if (row != 4 && (actionCodes[stateIndex] == 21 || actionCodes[stateIndex] == 25)) {
                            if (col > 0 && col < 5) {
                                cursor = 1;
                            } else {
                                if (col == 5) {
                                    col = 2;
                                }
                                cursor = row * columns + col;
                            }
                        } else if (row == 5 && pageCount != 5 && actionCodes[stateIndex] == 32) {
                            cursor = 3;
                            navigate(1, true);
                        } else {
                            // Entering row 4 from another row in modes 21/25 first sets cursor 10
                            // and calls `moveUp(1)`, before the cursor is recomputed from the
                            // pressed cell.
                            if ((actionCodes[stateIndex] == 21 || actionCodes[stateIndex] == 25) && row == 4
                                    && cursor / columns != 4) {
                                cursor = 10;
                                moveUp(1);
                            }
                            if (actionCodes[stateIndex] != 32) {
                                cursor = row * columns + col;
                            }
                        }
                    }
                }
                isGameOver = true;
                isMuted = true;
                frameTick = retryCount + (Game3.pressX - Game3.pointerX);

                // In mode 32 the horizontal scroll only follows the drag once the pointer is past
                // slot 1's offset plus 70.
                if (actionCodes[stateIndex] != 32 || Game3.pointerX >= frameTable[1][1] + 70 + baseY + offsetY) {
                    scrollY = savedPosition + (Game3.pressY - Game3.pointerY);
                }

                if (frameTick < -10) {
                    frameTick = -10;
                }
                if (frameTick > detailScrollMax + 10) {
                    frameTick = detailScrollMax + 10;
                }
                if (scrollY < -10) {
                    scrollY = -10;
                }
                if (scrollY > tickCount + 10) {
                    scrollY = tickCount + 10;
                }
            }

            // The end of a press inside the view clears busy and drag state; in most modes it then
            // activates the selected button and fires its listener.
            if (Game3.pointerPressed) {
                direction = -20;
                busy = false;
                Game3.pointerPressed = false;
                dragging = false;
                if (actionCodes[stateIndex] != 1) {
                    if (actionCodes[stateIndex] != 3) {
                        if (actionCodes[stateIndex] != 32) {
                            activateMenuButton();
                            if (pendingSelection != null) {
                                pendingSelection.listener.onAction();
                            }
                        } else if (Game3.pointerX >= frameTable[1][1] + 90 + baseY + offsetY
                                && Math.abs(Game3.pressY - Game3.pointerY) <= 10) {
                            int row = (frameTick + Game3.pointerX - (baseY + offsetY)) / cellHeight;
                            int col = (scrollY + Game3.pointerY - (baseX + offsetX)) / cellWidth;

                            columns = extraItems.size() + cells.size();
                            if (columns < 6) {
                                columns = 6;
                            }
                            pageCount = 5;
                            if ((tickCount = columns * 20 - (viewWidth - 8)) < 0) {
                                tickCount = 0;
                            }
                            cursor = (row - 1) * columns + col;
                            if (pendingSelection != null) {
                                pendingSelection.listener.onAction();
                            }
                        }
                    } else {
                        // In mode 3 the tapped row is clamped to the current menu's row table. A
                        // first tap only moves the cursor there; tapping the already selected row
                        // activates it.
                        int row = (scrollY + Game3.pointerY - (baseX + offsetX)) / cellWidth;

                        if (row < 0) {
                            row = 0;
                        } else if (row > MenuTables.rows[Game3.appInstance.currentMenu.listIndex].length - 1) {
                            row = MenuTables.rows[Game3.appInstance.currentMenu.listIndex].length - 1;
                        }
                        if (cursor != row) {
                            cursor = row;
                        } else {
                            activateMenuButton();
                            if (pendingSelection != null) {
                                pendingSelection.listener.onAction();
                            }
                        }
                    }

                } else if (Game3.pointerY >= baseX + 33 && Game3.pointerY <= baseX + 53) {
                    cursor = 4;
                    if (Math.abs(Game3.pressX - Game3.pointerX) < 10 && Math.abs(Game3.pressY - Game3.pointerY) < 10) {
                        activateMenuButton();
                        if (pendingSelection != null) {
                            pendingSelection.listener.onAction();
                        }
                    }
                } else if (Game3.pointerY > baseX + 80 && Game3.pointerY <= baseX + 96) {
                    cursor = 1;
                    if (Math.abs(Game3.pressX - Game3.pointerX) < 10 && Math.abs(Game3.pressY - Game3.pointerY) < 10) {
                        activateMenuButton();
                        if (pendingSelection != null) {
                            pendingSelection.listener.onAction();
                        }
                    }
                } else if (Game3.pointerY > baseX && Game3.pointerY <= baseX + 30) {
                    int row = (Game3.pointerX - (baseY + offsetY)) / cellHeight;
                    int col = (Game3.pointerY - (baseX + offsetX)) / cellWidth;
                    cursor = row * columns + col;
                    if (cursor > 12) {
                        cursor = 12;
                    }
                    if (Math.abs(Game3.pressX - Game3.pointerX) < 10 && Math.abs(Game3.pressY - Game3.pointerY) < 10) {
                        activateMenuButton();
                        if (pendingSelection != null) {
                            pendingSelection.listener.onAction();
                        }
                    }
                } else if (Game3.pointerY > baseX + 100 && Game3.pointerY <= baseX + 120) {
                    int row = (Game3.pointerX - (baseY + offsetY)) / cellHeight;
                    int col = (Game3.pointerY - (baseX + offsetX)) / cellWidth;
                    cursor = row * columns + col + 1;
                    if (cursor > 14) {
                        cursor = 14;
                    }
                    if (Math.abs(Game3.pressX - Game3.pointerX) < 10 && Math.abs(Game3.pressY - Game3.pointerY) < 10) {
                        activateMenuButton();
                        if (pendingSelection != null) {
                            pendingSelection.listener.onAction();
                        }
                    }
                }
            }
        } else {
            dragging = false;

            // Outside the view, mode 3 still lets a press on the 65 px band below the top 30 px
            // drag `frameTick`, snapshotting `pendingCount` once per press.
            if (actionCodes[stateIndex] == 3 && !isMuted
                    && Game3.hitTest(baseX + offsetX, baseY + offsetY + 30, viewWidth, 65)) {
                if (Game3.pointerHeld) {
                    if (!isGameOver) {
                        retryCount = pendingCount;
                        isGameOver = true;
                        activateMenuButton();
                    }
                    frameTick = retryCount + (Game3.pressX - Game3.pointerX);
                    if (frameTick < -10) {
                        frameTick = -10;
                    }
                    if (frameTick > detailScrollMax + 10) {
                        frameTick = detailScrollMax + 10;
                    }
                }
                if (Game3.pointerPressed) {
                    Game3.pointerPressed = false;
                    isGameOver = false;
                }
            }
        }

        if (!Game3.pointerHeld) {
            isMuted = false;
        }

        // Only one direction key is handled per frame, checked in the order 2, 4, 6, 8.
        if (Game3.checkKey(2)) {
            direction = -20;
            if (actionCodes[stateIndex] == 32) {
                navigate(-1, true);
            } else if (actionCodes[stateIndex] == 26) {
                navigate(-1, false);
            } else {
                if (actionCodes[stateIndex] == 8) {
                    moveDown(-1);
                } else if (actionCodes[stateIndex] == 21 || actionCodes[stateIndex] == 25) {
                    moveUp(-1);
                }
                if (actionCodes[stateIndex] != 1) {
                    if (cursor / columns > 0) {
                        scrollChanged = 1;
                        cursor -= columns;
                        activateMenuButton();
                    }
                } else {
                    // cursor target when moving up in the fixed layout
                    byte[] turld = {0, 4, 2, 0, 12, 2, 3, 2, 5, 6, 6, 8, 9, 9, 11};
                    cursor = turld[cursor];
                    scrollChanged = 1;
                    activateMenuButton();
                }
            }
        } else if (Game3.checkKey(4)) {
            if (actionCodes[stateIndex] == 32) {
                cursor -= 1;
                scrollChanged = 1;
                if (cursor < 0) {
                    cursor = 0;
                }
                // In mode 32, left movement never rests on index 5; it jumps to 6 instead.
                if (cursor == 5) {
                    cursor = 6;
                }
                if (cursor > 12 && cursor < cursor % columns) {
                    cursor = pageCount * columns - 1;
                }
            } else if (actionCodes[stateIndex] != 1) {
                if (columns > 1 && cursor % columns > 0) {
                    // In modes 22 and 23 the step first tries `scrollByStep`. When that returns
                    // true, the view is not recentred.
                    if (actionCodes[stateIndex] != 22 && actionCodes[stateIndex] != 23 || !scrollByStep(-1)) {
                        scrollChanged = 1;
                    }
                    cursor -= 1;
                    activateMenuButton();
                }
            } else {
                // cursor target when moving left in the fixed layout
                byte[] turld = {0, 4, 1, 3, 12, 1, 6, 6, 1, 9, 9, 1, 12, 12, 1};
                scrollChanged = 1;
                cursor = turld[cursor];
                activateMenuButton();
            }
        } else if (Game3.checkKey(6)) {
            if (actionCodes[stateIndex] == 32) {
                cursor += 1;
                scrollChanged = 1;
                // In mode 32, right movement stops at 11 and jumps back to 4 from 5. Past the grid
                // end it wraps to the last row's start; example: 5 rows of 8 give a last index of
                // 39, so 40 becomes 32.
                if (cursor == 12) {
                    cursor = 11;
                }
                if (cursor == 5) {
                    cursor = 4;
                }
                if (cursor > 12 && cursor > pageCount * columns - 1) {
                    cursor = (pageCount - 1) * columns;
                }
            } else if (actionCodes[stateIndex] != 1) {
                // Right is allowed up to the last cell of the last row, so it can cross into the
                // next row.
                if (columns > 1 && cursor < pageCount * columns - 1) {
                    if (actionCodes[stateIndex] != 22 && actionCodes[stateIndex] != 23 || !scrollByStep(1)) {
                        scrollChanged = 1;
                    }
                    cursor += 1;
                    activateMenuButton();
                }
            } else {
                // cursor target when moving right in the fixed layout
                byte[] turld = {4, 2, 2, 4, 1, 5, 4, 4, 8, 4, 9, 11, 4, 12, 14};
                scrollChanged = 1;
                cursor = turld[cursor];
                activateMenuButton();
            }

        } else if (Game3.checkKey(8)) {
            direction = -20;
            if (actionCodes[stateIndex] == 32) {
                navigate(1, true);
            } else if (actionCodes[stateIndex] == 26) {
                navigate(1, false);
            } else {
                if (actionCodes[stateIndex] == 8) {
                    moveDown(1);
                }
                if (actionCodes[stateIndex] != 1) {
                    // Down steps only when a row exists below. Modes 21/25 call `moveUp(1)` before
                    // the cursor moves.
                    if (cursor / columns < pageCount - 1) {
                        if (actionCodes[stateIndex] == 21 || actionCodes[stateIndex] == 25) {
                            moveUp(1);
                        }
                        scrollChanged = 1;
                        cursor += columns;
                        activateMenuButton();
                    }
                } else {
                    // cursor target when moving down in the fixed layout
                    byte[] turld = {3, 2, 5, 6, 1, 8, 9, 2, 11, 12, 14, 14, 4, 13, 14};
                    cursor = turld[cursor];
                    scrollChanged = 1;
                    activateMenuButton();
                }
            }
        }

        // With no items (outside modes 22/23), held keys 2 and 8 scroll by 10 within [0,
        // `detailScrollMax`] and cancel recentring, so the manual scroll is not overwritten.
        if (items.size() == 0 && actionCodes[stateIndex] != 22 && actionCodes[stateIndex] != 23) {
            if (Game3.keysDown[2]) {
                scrollChanged = 0;
                if ((frameTick -= 10) < 0) {
                    frameTick = 0;
                }
            } else if (Game3.keysDown[8]) {
                scrollChanged = 0;
                if ((frameTick += 10) > detailScrollMax) {
                    frameTick = detailScrollMax;
                }
            }
        }

        if (scrollChanged != 0) {
            // keep the cursor centred in the view
            frameTick = cursor / columns * cellHeight - viewHeight / 2;
            if (frameTick < 0) {
                frameTick = 0;
            }
            if (frameTick > detailScrollMax) {
                frameTick = detailScrollMax;
            }
            if (actionCodes[stateIndex] != 32) {
                scrollY = cursor % columns * cellWidth - viewWidth / 2;
            } else if (cursor > 4) {
                scrollY = cursor % columns * cellWidth - viewWidth / 2;
            }

            if (scrollY < 0) {
                scrollY = 0;
            }
            if (scrollY > tickCount) {
                scrollY = tickCount;
            }
        }

        super.update();
    }

}
