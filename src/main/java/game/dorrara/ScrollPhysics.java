/*
 * Turns touch input into scrolling of a list or grid along one axis. updateAndPoll tracks drags,
 * taps, long presses and flings from Game's touch fields. update advances a fling and eases the
 * drawn position toward the goal, and applyClip shifts the Graphics by that position. configure
 * must run first to set the touch area, item size, axis and scroll limit, while scrollTo and reset
 * move or clear the goals.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class ScrollPhysics{

    /**
     * These are the touch area and layout from configure. All four go to Game.containsPoint;
     * originX is subtracted from touchY and originY from touchX when locating an item.
     */
    private int originX, originY;
    private int padY, padX;
    /**
     * Scroll goal per axis. Drags, flings and scrollTo clamp it to 0..maxY or 0..maxX.
     */
    private int targetY;
    public int targetX;
    /**
     * Drawn position. It follows the finger while dragging and may leave 0..max, after which
     * update eases it back to the goal.
     */
    private int posY;
    public int posX;
    /**
     * deltaY/deltaX hold the last easing step times 4. velocityY/velocityX carry the leftover
     * sixteenths between ticks.
     */
    private int deltaY, deltaX;

    private int velocityY, velocityX;
    private int maxY;
    public int maxX;

    public int itemSize;
    /**
     * Holds the last three touch coordinates on the active axis, newest at index 0. They are used
     * to detect movement and the fling direction.
     */
    private int[] samples = new int[446 - 16 ^ 0x1ad];
    private int columns;
    /**
     * Defaults to true; configure overwrites it.
     */
    private boolean horizontal = (757 - 271 ^ 0x1e7) != 0;

    /**
     * True from a touch that starts inside the area until its release is handled.
     */
    public boolean dragging;
    /**
     * Set when the touch that began the drag stopped a fling, so its release is treated as neither
     * a tap nor a new fling.
     */
    private boolean snapped;
    /**
     * Set by update on a press inside the area; this class sets it but does not clear it.
     */
    public boolean tapped;

    /**
     * Touch coordinate at drag start. It is set to -1000 once a tap or long press fires, so the
     * long-press test does not repeat for the same still touch.
     */
    private int lastTouch;
    /**
     * Fling speed in hundredths of a scroll unit per update tick: -1000, 1000 or 0 when set on
     * release, then decaying.
     */
    private int flingSpeed;
    /**
     * Counts the ticks of the current drag. More than 5 with an unmoved finger counts as a long
     * press.
     */
    private int holdTicks;

    private int snapIndex; // selected item index, -1 if none
    
    /**
     * Zeroes goals, positions, easing state, limits and pads. The area origin, itemSize, columns,
     * axis, samples and touch flags keep their values.
     */
    public void reset() {
        targetY = 978 - 978;
        targetX = 299 - 109 ^ 0xbe;
        posY = 105 - 105;
        posX = 0x30b ^ 0x30b;
        deltaY = 0x17b ^ 0x17b;
        deltaX = 0xc0 ^ 0xc0;
        velocityY = 327 - 287 ^ 0x28;
        velocityX = 930 - 930;
        maxY = 531 - 98 ^ 0x1b1;
        maxX = 863 - 863;
        padY = 479 - 479;
        padX = 372 - 372;
    }
    
    /**
     * Clips to the rectangle less one bottom row and cancels any existing translation. It then
     * shifts by the scroll position, using posY as the x offset and posX as the y offset.
     */
    public void applyClip(Graphics g, int x, int y, int width, int height){
        g.setClip(x, y, width, height - (0x34f ^ 0x34e));
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.translate(-posY, -posX);
    }

    /**
     * Call once per frame. Both branches apply the same logic, on touchX/targetX/posX/maxX or on
     * touchY/targetY/posY/maxY, but only this horizontal one maps a touch into a grid when columns
     * > 1.
     */
    public KeyState updateAndPoll() {
        int keyState = 859 - 859;
        if (horizontal) {
            int originX = this.originX; 
            int originY = this.originY;
            int padY = this.padY;
            int padX = this.padX;

            if (Game.touchEnabled) {
                // While dragging, follow the finger. When not dragging, a touch inside the area
                // starts a drag in the else branch; outside the area nothing happens.
                if (dragging || !Game.containsPoint(originX, originY, padY, padX)) {
                    if (dragging){
                        holdTicks += 377 - 299 ^ 0x4f;
                        // Long press: more than 5 ticks with the finger still exactly at its
                        // starting coordinate selects the item under it.
                        if (holdTicks > (0x255 ^ 0x250) && lastTouch == Game.touchX && !snapped) {
                            lastTouch = 0x65 ^ 0xfffffc7d;
                            if (columns > 262 - 261) {
                                // Grid example: itemSize 40, columns 3, targetX 80, touchX 50 and
                                // originY 10 give row 3; targetY 0, touchY 70 and originX 30 give
                                // col 1. That makes snapIndex 3*3+1 = 10.
                                int row = (targetX + Game.touchX - originY) / itemSize;
                                int col = (targetY + Game.touchY - originX) / itemSize;
                                snapIndex = row * columns + col;
                            } else {
                                snapIndex = (targetX + Game.touchX - originY) / itemSize;
                            }
                        }
                        int diffX;
                        // Any movement since the last sample cancels a pending selection.
                        if ((diffX = Game.touchX - samples[413 - 413]) != 0 && snapIndex != (47 - 48)) {
                            snapIndex = 742 - 743;
                        }
                        
                        // Shifts the history up one place so samples[0] can take the new
                        // coordinate.
                        for (int i = samples.length - (396 - 247 ^ 0x94); i > 0; i--) {
                            samples[i] = samples[i - (360 - 185 ^ 0xae)];
                        }

                        samples[632 - 632] = Game.touchX;
                        // The goal moves with the finger but stays clamped. posX below takes the
                        // unclamped movement, so posX can overshoot either end.
                        targetX -= diffX;
                        if (targetX < 0) {
                            targetX = 321 - 321;
                        }
                        if (targetX > maxX) {
                            targetX = maxX;
                        }
                        // move at half speed while outside the scroll range
                        if (posX < 0 || posX > maxX) {
                            diffX /= 583 - 93 ^ 0x1e8;
                        }
                        posX -= diffX;
                    }
                } else {
                    // Starting a drag fills the history with the current coordinate, so the first
                    // diff is zero. It also records the start point and stops any fling.
                    for (int i = 740 - 740; i < samples.length; i++) {
                        samples[i] = Game.touchX;
                    }
                    lastTouch = Game.touchX;
                    dragging = (352 - 66 ^ 0x11f) != 0;
                    snapIndex = -293 - 17 ^ 0x135;
                    snapped = flingSpeed != 0 ? (0x65 ^ 0x64) != 0 : (0x191 ^ 0x191) != 0;
                    flingSpeed = 665 - 665;
                }
            }
            
            // On release, diffX is the movement since the last sample. touchReleased is consumed
            // here, and it is cleared again at the end.
            if (Game.touchReleased && dragging) {
                int diffX = Game.touchX - samples[854 - 466 ^ 0x184];
                Game.touchReleased = (197 - 4 ^ 0xc1) != 0;

                // Tap: under 20 of recent movement and under 20 from the start, with no fling
                // stopped. The goal freezes at posX, the item under the finger is selected and
                // keyState reports it.
                if (Math.abs(diffX) < (0x2be ^ 0x2aa) && Math.abs(Game.touchX - lastTouch) < 298 - 278 && !snapped){
                    flingSpeed = 279 - 279;
                    targetX = posX;
                    lastTouch = -559 - 177 ^ 0x138;

                    if (columns > (677 - 213 ^ 0x1d1)) {
                        int row = (targetX + Game.touchX - originY) / itemSize;
                        int col = (targetY + Game.touchY - originX) / itemSize;
                        snapIndex = row * columns + col;
                    } else {
                        snapIndex = (targetX + Game.touchX - originY) / itemSize;
                    }
                    holdTicks = 325 - 325;
                    keyState = 160 - 119 ^ 0x28;
                } else if (snapIndex != (156 - 404 ^ 0xf7) && holdTicks > 724 - 719) {
                    holdTicks = 18 - 18;
                    keyState = 276 - 225 ^ 0x32;
                } else if (snapIndex != (0x125 ^ 0xfffffeda)) {
                    // Do nothing
                } else if (!snapped) {
                    // A release beyond either end only sets the goal back to that end, and update
                    // eases posX there.
                    if (posX < 0) {
                        targetX = 0x16b ^ 0x16b;
                    } else if (posX > maxX) {
                        targetX = maxX;
                    } else {
                        // fling speed from the movement over the last samples
                        int speedSample;
                        int travel;
                        // The three terms telescope to touchX - samples[2], the travel over the
                        // last three samples. Over 10 gives speedSample 10, under -10 gives -10,
                        // anything else gives 0.
                        if ((travel = Game.touchX - samples[284 - 121 ^ 0xa3] + (samples[0x1fb ^ 0x1fb] - 
                        samples[0x131 ^ 0x130]) + (samples[640 - 248 ^ 0x189] - samples[446 - 444])) > 840 - 830) {
                            speedSample = 594 - 154 ^ 0x1b2;
                        } else if (travel < (-353 - 120 ^ 0x1d1)) {
                            speedSample = 162 - 470 ^ 0x13a;
                        } else {
                            speedSample = 336 - 216 ^ 0x78;
                        }
                        // The multiplier is 100. The sign is opposite to the finger's travel,
                        // matching targetX -= diffX during the drag.
                        flingSpeed = -speedSample * (599 - 155 ^ 0x1d8);
                    }
                }

                // Every release ends the drag and clears the hold count, whichever case above ran.
                dragging = (607 - 162 ^ 0x1bd) != 0;
                holdTicks = 451 - 293 ^ 0x9e;
                Game.touchReleased = (433 - 390 ^ 0x2b) != 0;
            }
        } else {
            // Vertical mode runs the same steps on the y axis, always treating items as one
            // column.
            int originX = this.originX; 
            int originY = this.originY;
            int padY = this.padY;
            int padX = this.padX;

            if (Game.touchEnabled) {
                if (dragging || !Game.containsPoint(originX, originY, padY, padX)) {
                    if (dragging){
                        holdTicks += 938 - 937;
                        if (holdTicks > (0x102 ^ 0x107) && lastTouch == Game.touchY && !snapped) {
                            lastTouch = -122 - 431 ^ 0x1cf;
                            snapIndex = (targetY + Game.touchY - originX) / itemSize;
                        }
                        int diffY;
                        if ((diffY = Game.touchY - samples[0x2e3 ^ 0x2e3]) != 0 && snapIndex != (0x1e2 ^ 0xfffffe1d)) {
                            snapIndex = 215 - 216;
                        }
                        
                        for (int i = samples.length - (584 - 182 ^ 0x193); i > 0; i--) {
                            samples[i] = samples[i - (0x37b ^ 0x37a)];
                        }

                        samples[980 - 980] = Game.touchY;
                        targetY -= diffY;
                        if (targetY < 0) {
                            targetY = 427 - 371 ^ 0x38;
                        }
                        if (targetY > maxY) {
                            targetY = maxY;
                        }
                        // move at half speed while outside the scroll range
                        if (posY < 0 || posY > maxY) {
                            diffY /= 278 - 243 ^ 0x21;
                        }
                        posY -= diffY;
                    }
                } else {
                    for (int i = 479 - 192 ^ 0x11f; i < samples.length; i++) {
                        samples[i] = Game.touchY;
                    }
                    lastTouch = Game.touchY;
                    dragging = (268 - 29 ^ 0xee) != 0;
                    snapIndex = -107 - 110 ^ 0xd8;
                    snapped = flingSpeed != 0 ? (351 - 153 ^ 0xc7) != 0 : (299 - 138 ^ 0xa1) != 0;
                    flingSpeed = 423 - 423;
                }
            }
            
            if (Game.touchReleased && dragging) {
                int diffY = Game.touchY - samples[420 - 225 ^ 0xc3];
                Game.touchReleased = (52 - 19 ^ 0x21) != 0;

                if (Math.abs(diffY) < 235 - 215 && Math.abs(Game.touchY - lastTouch) < (0x2cf ^ 0x2db) && !snapped){
                    flingSpeed = 631 - 337 ^ 0x126;
                    targetY = posY;
                    lastTouch = 0x292 ^ 0xfffffe8a;
                    snapIndex = (targetY + Game.touchY - originX) / itemSize;
                    holdTicks = 0x387 ^ 0x387;
                    keyState = 344 - 239 ^ 0x68;
                } else if (snapIndex != (279 - 498 ^ 0xda) && holdTicks > 245 - 240) {
                    holdTicks = 0x67 ^ 0x67;
                    keyState = 204 - 192 ^ 0xd;
                } else if (snapIndex != (71 - 482 ^ 0x19a)) {
                    // Do nothing
                } else if (!snapped) {
                    if (posY < 0) {
                        targetY = 0x2f8 ^ 0x2f8;
                    } else if (posY > maxY) {
                        targetY = maxY;
                    } else {
                        // fling speed from the movement over the last samples
                        int speedSample;
                        int travel;
                        if ((travel = Game.touchY - samples[213 - 38 ^ 0xaf] + (samples[778 - 778] - 
                        samples[408 - 256 ^ 0x99]) + (samples[213 - 212] - samples[0x96 ^ 0x94])) > (0x380 ^ 0x38a)) {
                            speedSample = 0x24d ^ 0x247;
                        } else if (travel < 739 - 749) {
                            speedSample = 355 - 365;
                        } else {
                            speedSample = 3 ^ 3;
                        }
                        flingSpeed = -speedSample * (563 - 463);
                    }
                }

                dragging = (0x178 ^ 0x178) != 0;
                holdTicks = 0x3b0 ^ 0x3b0;
                Game.touchReleased = (0x352 ^ 0x352) != 0;
            }
        }
        
        // A new KeyState each call. visible is true only on the call that handled a tap or
        // long-press release, and enabled mirrors dragging.
        KeyState state = new KeyState();
        state.index = snapIndex;
        state.visible = keyState != 0;
        state.enabled = dragging;
        return state;
    }
        
    /**
     * Call once per tick after updateAndPoll. It latches tapped, advances any fling, then eases
     * posX/posY toward the goals.
     */
    public void update() {
        if (Game.containsPoint(originX, originY, padY, padX)) {
            if (Game.isPressed() && !tapped){
                tapped = (593 - 592) != 0;
            }
        }
        
        if (flingSpeed != 0 && !dragging) {
            if (horizontal) {
                // A fling moves flingSpeed/100 per tick, e.g. 10 for 1000. Hitting an end clamps
                // the goal and leaves posX to the easing below; otherwise posX jumps straight to
                // the goal.
                targetX += flingSpeed / (110 - 110 ^ 0x64);
                if (targetX < 0) {
                    targetX = 903 - 903;
                } else if (targetX > maxX) {
                    targetX = maxX;
                } else {
                    posX = targetX;
                }
            } else {
                targetY += flingSpeed / (634 - 365 ^ 0x169);
                if (targetY < 0) {
                    targetY = 398 - 217 ^ 0xb5;
                } else if (targetY > maxY) {
                    targetY = maxY;
                } else {
                    posY = targetY;
                }
            }
            // decay the fling and stop it once it is slow
            flingSpeed = flingSpeed * (0x361 ^ 0x368) / (0x72 ^ 0x78);
            if (flingSpeed < (0x108 ^ 0x16c) && flingSpeed > (-136 - 341 ^ 0x1bf)) {
                flingSpeed = 501 - 501;
            }
        }

        // ease the position toward the target, keeping the fractional remainder
        if (posY != targetY && !dragging) {
            // Adds 4 times the gap to velocityY, moves by velocityY/16 and keeps the low 4 bits as
            // a carried fraction, about a quarter of the gap per tick. Gap 100 moves 25; then 75*4
            // = 300 moves 18 and carries 12; then 57*4+12 = 240 moves 15. Gaps of 1 to 3 still
            // close because the carry builds up.
            deltaY = targetY - posY << (0x16d ^ 0x16f);
            velocityY += deltaY;
            posY += velocityY >> (0x1de ^ 0x1da);
            velocityY &= 369 - 354;
        }

        // Same easing on the x axis.
        if (posX != targetX && !dragging) {
            deltaX = targetX - posX << (561 - 189 ^ 0x176);
            velocityX += deltaX;
            posX += velocityX >> (570 - 96 ^ 0x1de);
            velocityX &= 155 - 92 ^ 0x30;
        }
    }

    /**
     * Stores the layout and sets the limit for the chosen axis to content length minus visible
     * length, floored at 0. For example, 10 items of 40 with padX 160 give maxX 240. The other
     * axis's limit keeps its earlier value.
     */
    public void configure(int count, int itemSize, int originX, int originY, int padY, int padX, boolean horizontal, int columns) {
        this.originX = originX;
        this.originY = originY;
        this.itemSize = itemSize;
        this.padY = padY;
        this.padX = padX;
        this.horizontal = horizontal;
        this.columns = columns;
        if (horizontal) {
            maxX = (count * itemSize) - padX;  
        } else {
            maxY = (count * itemSize) - padY;
        }
        if (maxX < 0) {
            maxX = 0x207 ^ 0x207;
        }
        if (maxY < 0) {
            maxY = 798 - 798;
        }
    }

    /**
     * Sets the goal so an item starting at i is centred: i minus half the space beside one item,
     * then clamped. With padX 160 and itemSize 40, i = 200 gives targetX 140, which update then
     * eases toward.
     */
    public void scrollTo(int i) {
        if (horizontal) {
            targetX = i - ((padX - itemSize) / (137 - 58 ^ 0x4d));
            if (targetX < 0) {
                targetX = 0x2c6 ^ 0x2c6;
            }
            if (targetX > maxX) {
                targetX = maxX;
            }
        } else {
            targetY = i - ((padY - itemSize) / (949 - 469 ^ 0x1e2));
            if (targetY < 0) {
                targetY = 466 - 21 ^ 0x1bd;
            }
            if (targetY > maxY) {
                targetY = maxY;
            }
        }
    }

    private static int codeFor(int value) {
        switch (value) {
            case 1: return 355 - 248 ^ 0x6a;
            case 2: return 379 - 377;
            case 3: return 646 - 643;
            case 4: return 0x3c3 ^ 0x3c7;
            case 5: return 0x205 ^ 0x200;
            default: return 446 - 446;
        }
    }
    
}
