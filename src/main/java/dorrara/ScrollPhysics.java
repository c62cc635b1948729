/*
 * Turns touch drags on a rectangular area into a scroll position, with clamping, resistance past
 * the ends, fling momentum and eased drawing. Each mode keeps a target offset and a drawn offset.
 * Horizontal mode uses offsetX, limited by maxOffsetX, and offsetY. The other mode uses
 * rawOffsetX, limited by maxRawY, and rawOffsetY. applyClip translates by the two drawn offsets.
 * configure must run first to set the area, item size and limit. After that, computeState handles
 * each frame's drag, tap and fling start from Game's touch fields, and stepPhysics moves the fling
 * along and eases the drawn offsets toward their targets.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class ScrollPhysics {
    private int rawOffsetX;
    public int offsetX;
    /**
     * Drawn offset for non-horizontal mode. It can go past 0..maxRawY while a drag is under way,
     * and applyClip shifts x by its negative.
     */
    private int rawOffsetY;
    /**
     * Drawn offset for horizontal mode. applyClip shifts y by its negative.
     */
    public int offsetY;
    private int accelX;
    private int deltaX;
    /**
     * Easing accumulator for rawOffsetY. After each step only its low four bits remain, as a
     * remainder in sixteenths of a pixel.
     */
    private int velocityX;
    private int velocityAccX;
    private int viewX;
    private int viewY;
    private int contentWidth;
    private int contentHeight;
    private int maxRawY;
    public int maxOffsetX;
    /**
     * Counts computeState calls during one drag. More than 5 calls with no movement counts as a
     * hold.
     */
    private int dragTicks;
    /**
     * Position where the press began. It is set to -1000 once an item is selected, so the hold and
     * tap checks cannot match a second time.
     */
    private int lastTouchX;
    /**
     * The last three touch positions, newest at index 0. They give the drag delta and the swipe
     * speed.
     */
    private int[] touchHistory = new int[3];

    public boolean dragging;
    /**
     * True when the press began while a fling was still moving. Such a press stops the fling and
     * selects nothing.
     */
    private boolean flinging;
    /**
     * Measured in hundredths of a pixel per step.
     */
    private int flingVelocity;
    /**
     * Index of the item under the finger, or -1 when there is none.
     */
    private int snapIndex;
    public int itemSize;
    private int columns;
    private boolean horizontal = true;

    /**
     * Set once stepPhysics sees the pointer down inside the area. Nothing in this class clears it.
     */
    public boolean settled;

    /**
     * Leaves area, item size, mode, drag state and fling state unchanged. Both limits become 0, so
     * configure must run again before the content can scroll.
     */
    public final void reset() {
        this.rawOffsetX = 0;
        this.offsetX = 0;
        this.rawOffsetY = 0;
        this.offsetY = 0;
        this.accelX = 0;
        this.deltaX = 0;
        this.velocityX = 0;
        this.velocityAccX = 0;
        this.maxRawY = 0;
        this.maxOffsetX = 0;
        this.contentWidth = 0;
        this.contentHeight = 0;
    }

    /**
     * Clips one pixel short of height, removes any translation already set so the origin is
     * absolute, and then shifts by the drawn offsets.
     */
    public final void applyClip(Graphics g, int x, int y, int width, int height) {
        g.setClip(x, y, width, height - 1);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.translate(-this.rawOffsetY, -this.offsetY);
    }

    // Tracks a drag along the active axis and reports the touched item index.
    public final StateFlags computeState() {
        // Horizontal mode reads touchX and moves offsetX and offsetY. The branch after it does the
        // same steps with touchY, rawOffsetX and rawOffsetY.
        if (this.horizontal) {
            ScrollPhysics scroll = this;
            int left = this.viewX;
            int top = scroll.viewY;
            int width = scroll.contentWidth;
            int height = scroll.contentHeight;
            if (Game.touchActive) {
                // A new press inside the area fills the history with the current position, which
                // makes the first delta zero, and it cancels any fling.
                if ((!scroll.dragging) && (Game.isTouchIn(left, top, width, height))) {
                    for (int idx = 0; idx < scroll.touchHistory.length; idx++)
                        scroll.touchHistory[idx] = Game.touchX;
                    scroll.lastTouchX = Game.touchX;
                    scroll.dragging = true;
                    scroll.snapIndex = -1;
                    scroll.flinging = (scroll.flingVelocity != 0);
                    scroll.flingVelocity = 0;
                }
                else {
                    if (scroll.dragging) {
                        scroll.dragTicks += 1;
                        // Hold: after more than 5 ticks still at the press position, the item
                        // under the finger is selected.
                        if ((scroll.dragTicks > 5) && (scroll.lastTouchX == Game.touchX) && (!scroll.flinging)) {
                            scroll.lastTouchX = -1000;
                            if (scroll.columns > 1) {
                                // Grid index is row times columns plus col. For example, with
                                // itemSize 40 and columns 3, 90 gives row 2 and 50 gives col 1, so
                                // the index is 7.
                                int row = (Game.touchX + scroll.offsetX - top) / scroll.itemSize;
                                int col = (Game.touchY + scroll.rawOffsetX - left) / scroll.itemSize;
                                scroll.snapIndex = (row * scroll.columns + col);
                            } else {
                                scroll.snapIndex = ((Game.touchX + scroll.offsetX - top) / scroll.itemSize);
                            }
                        }

                        int delta = Game.touchX - scroll.touchHistory[0];
                        // Any movement clears the selection, so a hold followed by a drag selects
                        // nothing.
                        if ((delta != 0) && (scroll.snapIndex != -1))
                            scroll.snapIndex = -1;

                        for (int idx = scroll.touchHistory.length - 1; idx > 0; idx--) {
                            scroll.touchHistory[idx] = scroll.touchHistory[(idx - 1)];
                        }
                        scroll.touchHistory[0] = Game.touchX;
                        scroll.offsetX -= delta;
                        if (scroll.offsetX < 0) scroll.offsetX = 0;
                        if (scroll.offsetX > scroll.maxOffsetX) scroll.offsetX = scroll.maxOffsetX;
                        // While the drawn offset is past an end it moves by half the delta. For
                        // example, at offsetY -4 a delta of +10 takes it to -9.
                        if ((scroll.offsetY < 0) || (scroll.offsetY > scroll.maxOffsetX))
                            delta /= 2;
                        scroll.offsetY -= delta;
                    }
                }
            }
            int result = 0;
            // Game.tapped together with an ongoing drag marks the release.
            if ((Game.tapped) && (scroll.dragging)) {
                int moved = Game.touchX - scroll.touchHistory[0];
                Game.tapped = false;
                // Tap: the finger moved less than 20 since the last sample and since the press,
                // and the press did not stop a fling.
                if ((Math.abs(moved) < 20) && (Math.abs(Game.touchX - scroll.lastTouchX) < 20) && (!scroll.flinging)) {
                    scroll.flingVelocity = 0;
                    // Pins the target to the drawn position, so the computed index matches what is
                    // on screen and easing stops.
                    scroll.offsetX = scroll.offsetY;
                    scroll.lastTouchX = -1000;
                    if (scroll.columns > 1) {
                        int row = (Game.touchX + scroll.offsetX - top) / scroll.itemSize;
                        int col = (Game.touchY + scroll.rawOffsetX - left) / scroll.itemSize;
                        scroll.snapIndex = (row * scroll.columns + col);
                    } else {
                        scroll.snapIndex = ((Game.touchX + scroll.offsetX - top) / scroll.itemSize);
                    }
                    scroll.dragTicks = 0;
                    result = 1;
                } else if ((scroll.snapIndex != -1) && (scroll.dragTicks > 5)) {
                    scroll.dragTicks = 0;
                    result = 1;
                } else {
                    // If nothing was selected, an overscrolled drawn offset returns to the nearest
                    // end. Inside the range, the swipe decides whether a fling starts.
                    if ((scroll.snapIndex == -1) && (!scroll.flinging)) {
                        if (scroll.offsetY < 0) {
                            scroll.offsetX = 0;
                        }
                        else if (scroll.offsetY > scroll.maxOffsetX) {
                            scroll.offsetX = scroll.maxOffsetX;
                        }
                        else
                        {
                            int swipe;
                            int direction;
                            // The sum reduces to touchX minus touchHistory[2]. For example, +15
                            // gives direction 10 and flingVelocity -1000, which is 10 pixels per
                            // step against the finger's motion.
                            if ((swipe = Game.touchX - scroll.touchHistory[0] + (scroll.touchHistory[0] - scroll.touchHistory[1]) + (scroll.touchHistory[1] - scroll.touchHistory[2])) > 10) {
                                direction = 10;
                            } else if (swipe < -10) {
                                direction = -10;
                            } else {
                                direction = 0;
                            }
                            scroll.flingVelocity = (-direction * 100);
                        }
                    }
                }
                scroll.dragging = false;
                scroll.dragTicks = 0;
                Game.tapped = false;
            }

            StateFlags state = new StateFlags();
            state.index = scroll.snapIndex;
            // True only on the tap path or on release after a hold.
            state.triggered = (result != 0);
            state.dragging = scroll.dragging;
            return state;
        }

        // Non-horizontal mode uses a single column, and its index is measured from left.
        ScrollPhysics scroll = this;
        int left = this.viewX;
        int top = scroll.viewY;
        int width = scroll.contentWidth;
        int height = scroll.contentHeight;
        if (Game.touchActive)
        {
            if ((!scroll.dragging) && (Game.isTouchIn(left, top, width, height))) {
                for (int idx = 0; idx < scroll.touchHistory.length; idx++)
                    scroll.touchHistory[idx] = Game.touchY;
                scroll.lastTouchX = Game.touchY;
                scroll.dragging = true;
                scroll.snapIndex = -1;
                scroll.flinging = (scroll.flingVelocity != 0);
                scroll.flingVelocity = 0;
            }
            else {
                if (scroll.dragging) {
                    scroll.dragTicks += 1;
                    if ((scroll.dragTicks > 5) && (scroll.lastTouchX == Game.touchY) && (!scroll.flinging)) {
                        scroll.lastTouchX = -1000;
                        scroll.snapIndex = ((Game.touchY + scroll.rawOffsetX - left) / scroll.itemSize);
                    }

                    int delta = Game.touchY - scroll.touchHistory[0];
                    if ((delta != 0) && (scroll.snapIndex != -1)) {
                        scroll.snapIndex = -1;
                    }

                    for (int idx = scroll.touchHistory.length - 1; idx > 0; idx--) {
                        scroll.touchHistory[idx] = scroll.touchHistory[(idx - 1)];
                    }
                    scroll.touchHistory[0] = Game.touchY;
                    scroll.rawOffsetX -= delta;
                    if (scroll.rawOffsetX < 0) scroll.rawOffsetX = 0;
                    if (scroll.rawOffsetX > scroll.maxRawY) scroll.rawOffsetX = scroll.maxRawY;
                    if ((scroll.rawOffsetY < 0) || (scroll.rawOffsetY > scroll.maxRawY))
                        delta /= 2;
                    scroll.rawOffsetY -= delta;
                }
            }
        }

        int result = 0;
        if ((Game.tapped) && (scroll.dragging)) {
            int moved = Game.touchY - scroll.touchHistory[0];
            Game.tapped = false;
            if ((Math.abs(moved) < 20) && (Math.abs(Game.touchY - scroll.lastTouchX) < 20) && (!scroll.flinging)) {
                scroll.flingVelocity = 0;
                scroll.rawOffsetX = scroll.rawOffsetY;
                scroll.lastTouchX = -1000;
                // The index counts whole items from the area's left edge, taking rawOffsetX into
                // account.
                scroll.snapIndex = ((Game.touchY + scroll.rawOffsetX - left) / scroll.itemSize);
                scroll.dragTicks = 0;
                result = 1;
            } else if ((scroll.snapIndex != -1) && (scroll.dragTicks > 5)) {
                scroll.dragTicks = 0;
                result = 1;
            } else {
                if ((scroll.snapIndex == -1) && (!scroll.flinging)) {
                    if (scroll.rawOffsetY < 0) {
                        scroll.rawOffsetX = 0;
                    }
                    else if (scroll.rawOffsetY > scroll.maxRawY) {
                        scroll.rawOffsetX = scroll.maxRawY;
                    }
                    else
                    {
                        int swipe;
                        int direction;
                        if ((swipe = Game.touchY - scroll.touchHistory[0] + (scroll.touchHistory[0] - scroll.touchHistory[1]) + (scroll.touchHistory[1] - scroll.touchHistory[2])) > 10) {
                            direction = 10;
                        } else if (swipe < -10) {
                            direction = -10;
                        } else {
                            direction = 0;
                        }
                        scroll.flingVelocity = (-direction * 100);
                    }
                }
            }
            scroll.dragging = false;
            scroll.dragTicks = 0;
            Game.tapped = false;
        }

        StateFlags state = new StateFlags();
        state.index = scroll.snapIndex;
        state.triggered = (result != 0);
        state.dragging = scroll.dragging;
        return state;
    }

    // Applies fling momentum and eases the drawn offsets toward their targets.
    public final void stepPhysics() {
        // This check also runs during a drag and whether or not a fling is moving.
        if ((Game.isTouchIn(this.viewX, this.viewY, this.contentWidth, this.contentHeight)) && (Game.isPointerDown()) && (!this.settled)) {
            this.settled = true;
        }

        // A fling moves the target only while no drag is under way.
        if (this.flingVelocity != 0) {
            if (!this.dragging) {
                if (this.horizontal) {
                    // When the target hits an end it is clamped and the drawn offset eases toward
                    // it. Inside the range the drawn offset jumps straight to the target.
                    this.offsetX += this.flingVelocity / 100;
                    if (this.offsetX < 0) {
                        this.offsetX = 0;
                    } else if (this.offsetX > this.maxOffsetX) {
                        this.offsetX = this.maxOffsetX;
                    } else
                        this.offsetY = this.offsetX;
                }
                else {
                    this.rawOffsetX += this.flingVelocity / 100;
                    if (this.rawOffsetX < 0) {
                        this.rawOffsetX = 0;
                    } else if (this.rawOffsetX > this.maxRawY) {
                        this.rawOffsetX = this.maxRawY;
                    } else
                        this.rawOffsetY = this.rawOffsetX;
                }
                // Each step removes 10% of the speed, for example 1000, then 900, then 810. Below
                // 1 pixel per step the fling stops.
                this.flingVelocity = (this.flingVelocity * 9 / 10);
                if ((this.flingVelocity < 100) && (this.flingVelocity > -100))
                    this.flingVelocity = 0;
            }
        }

        if ((this.rawOffsetY != this.rawOffsetX) && (!this.dragging)) {
            // Easing adds four times the gap to the accumulator and moves by accumulator/16, so
            // each step covers about a quarter of the gap. For example, a gap of 40 gives 160 and
            // a move of 10. The arithmetic shift and the mask keep the remainder correct for
            // negative gaps too.
            this.accelX = (this.rawOffsetX - this.rawOffsetY << 2);
            this.velocityX += this.accelX;
            this.rawOffsetY += (this.velocityX >> 4);
            this.velocityX &= 15;
        }
        if ((this.offsetY != this.offsetX) && (!this.dragging)) {
            this.deltaX = (this.offsetX - this.offsetY << 2);
            this.velocityAccX += this.deltaX;
            this.offsetY += (this.velocityAccX >> 4);
            this.velocityAccX &= 15;
        }
    }

    /**
     * Only the limit for the chosen mode is recomputed, and the other keeps its old value. For
     * example, 10 items of 30 in a visible length of 200 give a limit of 100, and a negative
     * result becomes 0.
     */
    public final void configure(int totalItems, int pItemSize, int viewX, int viewY, int pContentWidth, int pContentHeight, boolean pHoriz, int pColumns) {
        this.viewX = viewX;
        this.viewY = viewY;
        this.itemSize = pItemSize;
        this.contentWidth = pContentWidth;
        this.contentHeight = pContentHeight;
        this.horizontal = pHoriz;
        this.columns = pColumns;
        if (pHoriz)
            this.maxOffsetX = (totalItems * pItemSize - pContentHeight);
        else
            this.maxRawY = (totalItems * pItemSize - pContentWidth);
        if (this.maxOffsetX < 0) this.maxOffsetX = 0;
        if (this.maxRawY < 0) this.maxRawY = 0;
    }

    /**
     * Sets the target so an item starting at position sits in the middle of the view. For example,
     * position 300 with length 200 and itemSize 40 gives 220 before clamping. The drawn offset
     * then eases there in stepPhysics.
     */
    public final void scrollTo(int position) {
        if (this.horizontal) {
            this.offsetX = (position - (this.contentHeight - this.itemSize) / 2);
            if (this.offsetX < 0) this.offsetX = 0;
            if (this.offsetX > this.maxOffsetX) this.offsetX = this.maxOffsetX;
        }
        else
        {
            this.rawOffsetX = (position - (this.contentWidth - this.itemSize) / 2);
            if (this.rawOffsetX < 0) this.rawOffsetX = 0;
            if (this.rawOffsetX > this.maxRawY) this.rawOffsetX = this.maxRawY;
        }
    }

}
