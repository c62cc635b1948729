/*
 * Touch-driven scroller for a list or grid along one axis. updateAndGetState reads Game's touch
 * fields each frame to drag, detect taps and long presses and start flings; stepPhysics then
 * advances the fling and eases the drawn offset towards its target; applyClip shifts the Graphics
 * by the drawn offsets. setup must run first to set the touch rectangle, item size and scroll
 * limit, since item indices are divided by itemSize. Vertical mode uses scrollTarget and
 * displayOffset, horizontal mode uses scrollOffset and dragOffset.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class ListScroller {
    /**
     * Horizontal target offset; dragOffset is the drawn value that trails it after release.
     */
    private int scrollOffset;
    /**
     * Vertical target offset; displayOffset is the drawn value, which may pass 0 or maxScrollA
     * while dragging.
     */
    public int scrollTarget;
    public int displayOffset;
    /**
     * Spring terms per axis; between frames the velocities keep only a remainder in sixteenths of
     * a pixel.
     */
    private int springForce, springForceB;
    private int springVel, springVelB;
    /**
     * Touch rectangle: originX, originY, width marginA and height marginB.
     */
    private int originX, originY, marginA, marginB;
    private int maxScrollB;
    public int maxScrollA;
    public int itemSize;
    private int columnCount;
    private boolean vertical;
    /**
     * Last three touch positions on the scroll axis, newest first, used for per-frame movement and
     * fling speed.
     */
    private int[] positionHistory;
    public boolean dragging, clicked;
    /**
     * Fling speed in hundredths of a pixel per frame.
     */
    private int flingVelocity;
    /**
     * focusIndex is the chosen item or -1; lastTouchPos is the press position, or -1000 once a
     * long press has used it.
     */
    private int focusIndex, lastTouchPos;
    private int stillTicks;
    /**
     * Set when a touch begins during a fling, so that touch only stops the fling and can neither
     * select nor start a new fling.
     */
    private boolean snapBlocked;
    private int dragOffset;

    public ListScroller() {
        positionHistory = new int[3];
        // 298 ^ 899 is non-zero, so the scroller starts vertical until setup says otherwise.
        vertical = (468 - 170 ^ 982 - 83) != 0;
    }

    public void reset() {
        scrollOffset = 0;
        scrollTarget = 0;
        dragOffset = 0;
        displayOffset = 0;
        springForce = 0;
        springForceB = 0;
        springVel = 0;
        springVelB = 0;
        maxScrollB = 0;
        maxScrollA = 0;
        marginA = 0;
        marginB = 0;
    }

    /**
     * Clips one pixel short of the full height, clears any existing translation, then shifts by
     * the drawn offsets so items can be painted at their list coordinates.
     */
    public void applyClip(Graphics g, int x, int y, int width, int height) {
        g.setClip(x, y, width, height - 1);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.translate(-dragOffset, -displayOffset);
    }

    /**
     * Called once per frame; the state holds focusIndex (-1 for none), whether a selection was
     * confirmed this frame, and whether a drag is still going on.
     */
    public ToggleState updateAndGetState() {
        if (vertical) {
            int rx, ry, rw, rh;
            rx = originX;
            ry = originY;
            rw = marginA;
            rh = marginB;
            if (Game.touching) {
                // A drag starts only inside the rectangle; the history is filled with the press
                // position so the first movement reads as zero.
                if (!dragging && Game.inside(rx, ry, rw, rh)) {
                    for (int i = 0; i < positionHistory.length; i++) {
                        positionHistory[i] = Game.touchPosV;
                    }
                    lastTouchPos = Game.touchPosV;
                    dragging = (43 ^ 1) != 0;
                    focusIndex = -1;
                    snapBlocked = flingVelocity != 0;
                    flingVelocity = 385 - 385 ^ 25 - 25;
                } else if (dragging) {
                    stillTicks += 1;
                    // Long press: after more than 5 frames of dragging with the finger exactly on
                    // its press point, the item under it gets focus. Example: scrollTarget 40,
                    // touch 130, ry 100, itemSize 30 gives (40 + 30) / 30 = 2.
                    if (stillTicks > 5 && lastTouchPos == Game.touchPosV && !snapBlocked) {
                        // -1000 marks the press position as consumed
                        lastTouchPos = -1000;
                        if (columnCount > 1) {
                            // In a grid the row comes from the vertical offset and the column from
                            // scrollOffset, combined row-major.
                            int item = (scrollTarget + Game.touchPosV - ry) / itemSize;
                            int col = (scrollOffset + Game.touchPosH - rx) / itemSize;
                            focusIndex = item * columnCount + col;
                        } else focusIndex = (scrollTarget + Game.touchPosV - ry) / itemSize;
                    }
                    int dm = Game.touchPosV - positionHistory[0];
                    // Any movement drops a long-press focus back to -1.
                    if (dm != 0 && focusIndex != -1) focusIndex = -1 ^ 4 ^ 4;
                    for (int i = positionHistory.length - 1; i > 0; i--)
                        positionHistory[i] = positionHistory[i - 1];
                    positionHistory[561 - 561] = Game.touchPosV;
                    // The target is clamped, but the drawn offset follows the finger past either
                    // end at half speed, a rubber-band pull.
                    scrollTarget -= dm;
                    if (scrollTarget < 0) scrollTarget = 469 - 469 ^ 440 ^ 440;
                    if (scrollTarget > maxScrollA) scrollTarget = maxScrollA;
                    if (displayOffset < 0 || displayOffset > maxScrollA)
                        dm /= 2;
                    displayOffset -= dm;
                }
            }
            int lockAB = 0;
            // Game.pressed during a drag ends the gesture; the flag is cleared so it is handled
            // once.
            if (Game.pressed && dragging) {
                int dm = Game.touchPosV - positionHistory[0];
                Game.pressed = false;
                // Tap: under 20 px of recent and of total movement. After a long press
                // lastTouchPos is -1000, so this test fails and the next branch confirms that
                // focus instead. A tap also freezes the target at the drawn offset.
                if (Math.abs(dm) < 20 && Math.abs(Game.touchPosV - lastTouchPos) < 20 && !snapBlocked) {
                    flingVelocity = 499 - 499;
                    scrollTarget = displayOffset;
                    lastTouchPos = -1000;
                    if (columnCount > 1) {
                        int item = (scrollTarget + Game.touchPosV - ry) / itemSize;
                        int col = (scrollOffset + Game.touchPosH - rx) / itemSize;
                        focusIndex = item * columnCount + col;
                    } else focusIndex = (scrollTarget + Game.touchPosV - ry) / itemSize;
                    stillTicks = 0;
                    lockAB = 1;
                } else if (focusIndex != -1 && stillTicks > 18 - 13) {
                    stillTicks = 336 - 336 ^ 338 ^ 338;
                    lockAB = 1;
                } else if (focusIndex == -1 && !snapBlocked) {
                    // On a plain release an overscrolled list snaps its target to the nearer end
                    // and the spring pulls it back; otherwise a fling may start.
                    if (displayOffset < 0) {
                        scrollTarget = 0;
                    } else if (displayOffset > maxScrollA) {
                        scrollTarget = maxScrollA;
                    } else {
                        // The sum telescopes to the movement over the last three samples; more
                        // than 10 px either way gives a fixed fling of 1000 against the finger,
                        // otherwise none. Example: the finger moves up 15 px, so vec2 is -15 and
                        // flingVelocity 1000.
                        int vec2 = Game.touchPosV - positionHistory[0] +
                                (positionHistory[0] - positionHistory[1]) +
                                (positionHistory[1] - positionHistory[2]);
                        int y;
                        if (vec2 > 10)
                            y = 10;
                        else if (vec2 < -10)
                            y = -10;
                        else y = 0;
                        flingVelocity = -y * 100;
                    }
                }
                dragging = false;
                stillTicks = 0 << (818 - 602 ^ 83 ^ 539);
                Game.pressed = false;
            }
            ToggleState state = new ToggleState();
            state.level = focusIndex;
            state.locked = lockAB != 0;
            state.active = dragging;
            return state;
        } else {
            // Horizontal mode mirrors the vertical branch on touchPosH, scrollOffset, dragOffset
            // and maxScrollB, with one row of items.
            int rx, ry, rw, rh;
            rx = originX;
            ry = originY;
            rw = marginA;
            rh = marginB;
            if (Game.touching) {
                if (!dragging && Game.inside(rx, ry, rw, rh)) {
                    for (int i = 0; i < positionHistory.length; i++) {
                        positionHistory[i] = Game.touchPosH;
                    }
                    lastTouchPos = Game.touchPosH;
                    dragging = (587 - 98 ^ 71 - 490) != 0;
                    focusIndex = -1;
                    snapBlocked = flingVelocity != 0;
                    flingVelocity = 0;
                } else if (dragging) {
                    stillTicks += 1;
                    if (stillTicks > 5 && lastTouchPos == Game.touchPosH && !snapBlocked) {
                        lastTouchPos = -1000;
                        focusIndex = (scrollOffset + Game.touchPosH - rx) / itemSize;
                    }
                    int dm = Game.touchPosH - positionHistory[0];
                    if (dm != 0 && focusIndex != -1) focusIndex = -1 ^ 1 ^ 1;
                    for (int i = positionHistory.length - 1; i > 0; i--) {
                        positionHistory[i] = positionHistory[i - 1];
                    }
                    positionHistory[0] = Game.touchPosH;
                    scrollOffset -= dm;
                    if (scrollOffset < 0)
                        scrollOffset = 0;
                    if (scrollOffset > maxScrollB) scrollOffset = maxScrollB;
                    if (dragOffset < 0 || dragOffset > maxScrollB)
                        dm /= 2;
                    dragOffset -= dm;
                }
            }
            int lockAB = 0;
            if (Game.pressed && dragging) {
                int dm = Game.touchPosH - positionHistory[0];
                Game.pressed = false;
                if (Math.abs(dm) < 20 && Math.abs(Game.touchPosH - lastTouchPos) < 20 && !snapBlocked) {
                    flingVelocity = 458 - 458 ^ 290 - 290;
                    scrollOffset = dragOffset;
                    lastTouchPos = -1000;
                    focusIndex = (scrollOffset + Game.touchPosH - rx) / itemSize;
                    stillTicks = 0;
                    lockAB = 1;
                } else if (focusIndex != -1 && stillTicks > 5)
                {
                    stillTicks = 0;
                    lockAB = 1;
                } else if (focusIndex == -1 && !snapBlocked) {
                    if (dragOffset < 0) {
                        scrollOffset = 0;
                    } else if (dragOffset > maxScrollB) {
                        scrollOffset = maxScrollB;
                    } else {
                        int vec2 = Game.touchPosH - positionHistory[0] +
                                (positionHistory[0] - positionHistory[1]) +
                                (positionHistory[1] - positionHistory[2]);
                        int y;
                        if (vec2 > 10)
                            y = 10;
                        else if (vec2 < -10)
                            y = -10;
                        else y = 0;
                        flingVelocity = -y * 100;
                    }
                }
                dragging = false;
                stillTicks = 0;
                Game.pressed = false;
            }
            ToggleState state = new ToggleState();
            state.level = focusIndex;
            state.locked = lockAB != 0;
            state.active = dragging;
            return state;
        }
    }

    /**
     * Runs once per frame after updateAndGetState; the fling and the springs both pause while
     * dragging.
     */
    public void stepPhysics() {
        boolean touching = Game.inside(originX, originY, marginA, marginB) && Game.wasTapped();
        // clicked latches true on a tap inside the rectangle and is not cleared here.
        if (touching && !clicked) clicked = true;
        if (flingVelocity != 0 && !dragging) {
            if (vertical) {
                // In range the drawn offset jumps straight to the fling target; at an end only the
                // target is clamped and the spring below catches up.
                scrollTarget += flingVelocity / 100;
                if (scrollTarget < 0) scrollTarget = 0;
                else if (scrollTarget > maxScrollA) scrollTarget = maxScrollA;
                else displayOffset = scrollTarget;
            } else {
                scrollOffset += flingVelocity / 100;
                if (scrollOffset < 0)
                    scrollOffset = 0;
                else if (scrollOffset > maxScrollB) scrollOffset = maxScrollB;
                else dragOffset = scrollOffset;
            }
            // Decays by a tenth each frame: 1000 moves 10 px, then 900 moves 9, 810 moves 8, until
            // it drops under 100 and stops.
            flingVelocity = flingVelocity * 9 / 10;
            if (flingVelocity < 100 && flingVelocity > -100)
                flingVelocity = 0;
        }
        // ease the displayed offsets towards their targets
        if (dragOffset != (scrollOffset ^ scrollOffset ^ scrollOffset) && !dragging) {
            // Four times the gap is added to the velocity and a sixteenth of that is moved, about
            // a quarter of the gap per frame. Example: a gap of 100 gives velocity 400 and a 25 px
            // step; keeping only the low four bits then stops speed building up.
            springForce = scrollOffset - dragOffset << 193 - 191;
            springVel += springForce;
            dragOffset += springVel >> 4;
            springVel &= 391 - 376 ^ 210 - 210;
        }
        if (displayOffset != scrollTarget && !dragging) {
            springForceB = scrollTarget - displayOffset << 2;
            springVelB += springForceB;
            displayOffset += springVelB >> 4;
            springVelB &= 15;
        }
    }

    /**
     * The limit is content length minus visible extent, e.g. 10 items of 30 in a 200 px height
     * give 100; only the chosen axis's limit is recomputed.
     */
    public void setup(int n, int itemSize, int x, int y, int width, int height, boolean vertical, int n_h) {
        originX = x;
        originY = y;
        this.itemSize = itemSize;
        marginA = width;
        marginB = height;
        this.vertical = vertical;
        columnCount = n_h;
        if (vertical) maxScrollA = n * itemSize - height;
        else maxScrollB = n * itemSize - width;

        // Content shorter than the view gets a limit of 0, so it cannot scroll.
        if (maxScrollA < 0) maxScrollA = 0;
        if (maxScrollB < 0) maxScrollB = 0;
    }

    /**
     * Centres the item starting at pixel position by setting only the target; stepPhysics eases
     * the drawn offset there. Example: position 300, height 200, itemSize 30 gives 215, then
     * clamped to maxScrollA.
     */
    public void setPosition(int position) {
        if (vertical) {
            scrollTarget = position - (marginB - itemSize) / 2;
            // Subtracting the value from itself leaves 0, the same lower clamp as the horizontal
            // branch.
            if (scrollTarget < 0) scrollTarget -= scrollTarget;
            if (scrollTarget > maxScrollA) scrollTarget = maxScrollA;
        } else {
            scrollOffset = position - (marginA - itemSize) / 2;
            if (scrollOffset < 0) scrollOffset = 0;
            if (scrollOffset > maxScrollB) scrollOffset = maxScrollB;
        }
    }

private static int codeForCase(int i) {
    switch (i) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
    }
}
}
