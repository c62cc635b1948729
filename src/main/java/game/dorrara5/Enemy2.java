package game.dorrara5;

import javax.microedition.lcdui.Graphics;

/**
 * A pet. Follows the Actor2 in owner: state 0 idles beside it, 1 walks to a slot next to it, 3
 * blinks out and removes itself from Game.display.units. update reads owner.dead on every
 * call, so owner must be set first.
 */
public class Enemy2 extends Actor2 {
    public Actor2 owner = null;
    /**
     * Pixels per tick; the catch-up bonus in step adds speed / 2.
     */
    public short speed = (short) (0x185 ^ 0x180);
    public short type;
    public short direction5;
    /**
     * Number of frames stacked in the sprite image; paint divides by it and buildFrames sizes type
     * 4 rows as frame * 3.
     */
    public short frame;
    public short frameIndex7;
    public short drawLayer;
    public String ownerName;
    public short anchorX;
    public short anchorY;

    private short step;
    public short state;
    /**
     * In state 3 it counts down from 20; paint draws only when it is even, so a pet outside state
     * 3 with timer 0 is always drawn.
     */
    public int timer;
    public short templateId;
    public short offsetY;
    public short frameNo;
    /**
     * Compared with System.currentTimeMillis; left at 0, the elapsed minutes are huge and the pet
     * switches to state 3 on its first update.
     */
    public long startTime;
    public int price;
    /**
     * Index into bobTable2, kept within 0 to 3 by update.
     */
    private byte bobIndex = (byte) (668 - 423 ^ 0xf5);
    private byte flip;
    /**
     * 1 is a sentinel: on first draw paint replaces moveStep with the image width and
     * animStep with image height / frame, e.g. 96 / 3 = 32.
     */
    public short moveStep = (short) (0x38a ^ 0x38b);
    public short animStep = (short) (0xff ^ 0xfe);
    // Vertical bobbing offsets, cycled every other frame
    private byte[] bobTable2 = {-1, 0, 1, 0};
    /**
     * Walking table read in state 1, indexed [type][direction5][frameIndex7]; type must be 0 to 6
     * and direction5 0 to 3, and rows may differ in length.
     */
    private byte[][][] frames = new byte[][][]{
            new byte[][]{
                    new byte[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 1, 1, 1},
                    new byte[]{3, 3, 3, 4, 4, 4, 5, 5, 5, 4, 4, 4},
                    new byte[]{6, 6, 6, 7, 7, 7, 8, 8, 8, 7, 7, 7},
                    new byte[]{6, 6, 6, 7, 7, 7, 8, 8, 8, 7, 7, 7}
            },
            new byte[][]{
                    new byte[]{0, 0, 1, 1, 2, 2, 1, 1, 3, 3},
                    new byte[]{5, 5, 6, 6, 5, 5, 7, 7},
                    new byte[]{9, 9, 10, 10, 9, 9, 11, 11},
                    new byte[]{9, 9, 10, 10, 9, 9, 11, 11}
            },
            new byte[][]{
                    new byte[]{0, 0, 0, 0, 1, 1, 1, 1},
                    new byte[]{0, 0, 0, 0, 1, 1, 1, 1},
                    new byte[]{0, 0, 0, 0, 1, 1, 1, 1},
                    new byte[]{0, 0, 0, 0, 1, 1, 1, 1}
            },
            new byte[][]{
                    new byte[]{0, 0, 1, 1},
                    new byte[]{2, 2, 3, 3},
                    new byte[]{4, 4, 5, 5},
                    new byte[]{4, 4, 5, 5}
            },
            new byte[][]{
                    new byte[]{0, 0, 1, 1},
                    new byte[]{2, 2, 3, 3},
                    new byte[]{4, 4, 5, 5},
                    new byte[]{4, 4, 5, 5}
            },
            new byte[][]{
                    new byte[]{0, 0, 1, 1, 2, 2, 1, 1, 3, 3},
                    new byte[]{5, 5, 6, 6, 5, 5, 7, 7},
                    new byte[]{9, 9, 10, 10, 9, 9, 11, 11},
                    new byte[]{9, 9, 10, 10, 9, 9, 11, 11}
            },
            new byte[][]{
                    new byte[]{0, 0, 1, 1, 2, 2, 1, 1, 3, 3},
                    new byte[]{5, 5, 6, 6, 5, 5, 7, 7},
                    new byte[]{9, 9, 10, 10, 9, 9, 11, 11},
                    new byte[]{9, 9, 10, 10, 9, 9, 11, 11}
            }
    };
    /**
     * Idle table read in state 0; for type 1 it holds each image for six ticks where the walking
     * table switches every two. buildFrames rewrites type 4.
     */
    private byte[][][] defaultFrames = new byte[][][]{
            new byte[][]{
                    new byte[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 1, 1, 1},
                    new byte[]{3, 3, 3, 4, 4, 4, 5, 5, 5, 4, 4, 4},
                    new byte[]{6, 6, 6, 7, 7, 7, 8, 8, 8, 7, 7, 7},
                    new byte[]{6, 6, 6, 7, 7, 7, 8, 8, 8, 7, 7, 7}
            },
            new byte[][]{
                    new byte[]{0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1},
                    new byte[]{4, 4, 4, 4, 4, 4, 5, 5, 5, 5, 5, 5},
                    new byte[]{8, 8, 8, 8, 8, 8, 9, 9, 9, 9, 9, 9},
                    new byte[]{8, 8, 8, 8, 8, 8, 9, 9, 9, 9, 9, 9}
            },
            new byte[][]{
                    new byte[]{0, 0, 0, 0, 1, 1, 1, 1},
                    new byte[]{0, 0, 0, 0, 1, 1, 1, 1},
                    new byte[]{0, 0, 0, 0, 1, 1, 1, 1},
                    new byte[]{0, 0, 0, 0, 1, 1, 1, 1}
            },
            new byte[][]{
                    new byte[]{0, 0, 1, 1},
                    new byte[]{2, 2, 3, 3},
                    new byte[]{4, 4, 5, 5},
                    new byte[]{4, 4, 5, 5}
            },
            new byte[][]{
                    new byte[]{0, 0, 1, 1},
                    new byte[]{2, 2, 3, 3},
                    new byte[]{4, 4, 5, 5},
                    new byte[]{4, 4, 5, 5}
            },
            new byte[][]{
                    new byte[]{0, 0, 1, 1, 2, 2, 1, 1, 3, 3},
                    new byte[]{5, 5, 6, 6, 5, 5, 7, 7},
                    new byte[]{9, 9, 10, 10, 9, 9, 11, 11},
                    new byte[]{9, 9, 10, 10, 9, 9, 11, 11}
            },
            new byte[][]{
                    new byte[]{0, 0, 1, 1, 2, 2, 1, 1, 3, 3},
                    new byte[]{5, 5, 6, 6, 5, 5, 7, 7},
                    new byte[]{9, 9, 10, 10, 9, 9, 11, 11},
                    new byte[]{9, 9, 10, 10, 9, 9, 11, 11}
            }
    };

    public Enemy2() {
    }

    /**
     * Only type 4 is rebuilt. Each direction row gets frame*3 entries, four 0s and then
     * runs of three rising by one; frame 3 gives {0,0,0,0,1,1,1,2,2}. frame must be
     * positive, since index 0 is always written.
     */
    public final void buildFrames() {
        // Any other type leaves both tables untouched.
        if (type == (0x2a ^ 0x2e)) {
            for (int layer = 290 - 56 ^ 0xea; layer < defaultFrames[type].length; layer++) {
                for (int sub = 498 - 434 ^ 0x40; sub < defaultFrames[type][layer].length; sub++) {
                    // The row is reallocated on each pass, so its old length does not matter; it
                    // ends with frame * 3 entries.
                    defaultFrames[type][layer] = new byte[frame * (280 - 102 ^ 0xb1)];
                    defaultFrames[type][layer][0x2bb ^ 0x2bb] = (byte) (0xb8 ^ 0xb8);
                    int value = 493 - 88 ^ 0x195;
                    for (int pos = 636 - 635; pos < frame * (616 - 613); pos++) {
                        defaultFrames[type][layer][pos] = (byte) value;
                        if (pos % (351 - 41 ^ 0x135) == 0) {
                            // value is narrowed to byte, so once frame exceeds 128 the later
                            // entries wrap to -128 and below.
                            value = (byte) (value + (626 - 625));
                        }
                    }
                }
            }
            // frames[4] now shares the same row arrays, so both tables change together.
            frames[type] = defaultFrames[type];
            return;
        }
    }

    /**
     * Only the anchor changes, and idX/idY are untouched; state 1 recomputes the anchor from the
     * owner every tick.
     */
    public void setPosition(short x, short y) {
        this.anchorX = x;
        this.anchorY = y;
    }

    public void update() {
        switch (this.state) {
            case 0:
                frameIndex7 += 599 - 459 ^ 0x8d;
                // Checked before indexing because frameIndex7 is shared with state 1, whose rows
                // can be shorter; a leftover index resets to 0 instead of overrunning.
                if (frameIndex7 > defaultFrames[type][direction5].length - (0x2aa ^ 0x2ab)) {
                    frameIndex7 = (short) (671 - 671);
                }
                frameNo = defaultFrames[type][direction5][frameIndex7];
                if (updateChildren()) {
                    // The switch takes effect next tick; this tick still shows the idle frame
                    // chosen above.
                    this.state = (short) (0x257 ^ 0x256);
                }
                // The catch-up bonus is cleared every idle tick; state 1 adds it back while still
                // out of range.
                step = (short) (0x299 ^ 0x299);
                break;
            case 1:
                // The slot's y is the owner's y; only type 1 may move it up or down below.
                this.anchorY = owner.idY;
                // Slot beside the owner. For type 1: direction 2 is 16 px right of its
                // half-width, 3 is 10 px left, 1 is below by its height, 0 is above by height +
                // 10. Other stages go only sideways: 14 right or 10 left, 5 either way for type
                // 2.
                if (type == 151 - 150) {
                    if (owner.direction == 736 - 734) {
                        this.anchorX = (short) (owner.idX + owner.deferredQueue / (526 - 524) + (893 - 397 ^ 0x1e0));
                    } else if (owner.direction != (0x23a ^ 0x239)) {
                        this.anchorX = owner.idX;
                        if (owner.direction == 742 - 741) {
                            this.anchorY = (short) (owner.idY + owner.eventQueue);
                        } else {
                            this.anchorY = (short) (owner.idY - owner.eventQueue - (614 - 604));
                        }
                    } else {
                        this.anchorX = (short) (owner.idX - owner.deferredQueue / (584 - 582) - (1001 - 991));
                    }
                } else if (owner.direction == 318 - 316 || owner.direction == (168 - 168 ^ 1)) {
                    this.anchorX = (short) (owner.idX + owner.deferredQueue / (184 - 182) + (type == 823 - 821 ? 0x197 ^ 0x192 : 471 - 457));
                } else {
                    this.anchorX = (short) (owner.idX - owner.deferredQueue / (0x334 ^ 0x336) - (type == (0x100 ^ 0x102) ? 532 - 447 ^ 0x50 : 1001 - 991));
                }
                int movedX = 6 - 6;
                int movedY = 963 - 963;
                int dx = GameWorld.absValue(this.idX - this.anchorX);
                int dy = GameWorld.absValue(this.idY - this.anchorY);
                // Within one step the coordinate snaps onto the slot, so it never jitters past it.
                if (dx <= this.speed + this.step) {
                    this.idX = this.anchorX;
                    movedX = 0x83 ^ 0x82;
                }
                if (dy <= this.speed + this.step) {
                    this.idY = this.anchorY;
                    movedY = 0x2d5 ^ 0x2d4;
                }
                // Both axes must have arrived and the owner's status must be 0 or 2. Either
                // branch returns to idle; if the owner is current and has a pending action, it
                // stays in state 1.
                if (movedX != 0 && movedY != 0 && (owner.status == 0 || owner.status == 850 - 848)) {
                    if (owner.cursorRow2 != Game.display.player.cursorRow2) {
                        this.state = (short) (387 - 106 ^ 0x119);
                    } else if (Game.display.player.pet == null) {
                        this.state = (short) (0x278 ^ 0x278);
                    }
                    // Leaving here skips the frame advance, so frameNo keeps the last walking
                    // frame this tick.
                    break;
                }
                // X is closed before Y. direction5 becomes 3 moving right, 2 left, 1 up, 0 down;
                // once in place it copies the owner's direction.
                if (this.idX < this.anchorX) {
                    // Both axes move by speed + step; y moves only once x equals the slot.
                    this.idX += this.speed + this.step;
                    this.direction5 = (short) (0x3b1 ^ 0x3b2);
                } else if (this.idX > this.anchorX) {
                    this.idX -= this.speed + this.step;
                    this.direction5 = (short) (236 - 94 ^ 0x8c);
                } else if (this.idY > this.anchorY) {
                    this.idY -= this.speed + this.step;
                    this.direction5 = (short) (500 - 352 ^ 0x95);
                } else if (this.idY < this.anchorY) {
                    this.idY += this.speed + this.step;
                    this.direction5 = (short) (0x124 ^ 0x124);
                } else {
                    // direction5 then indexes both tables, so owner.direction must lie in 0 to 3.
                    this.direction5 = owner.direction;
                }
                // While still beyond the follow range, step adds speed / 2, so 5 becomes 7 px per
                // tick.
                if (updateChildren()) {
                    this.step = (byte) (this.speed / (365 - 363));
                }
                // Moving down stops at the slot's y and clears the bonus so it cannot overshoot.
                if (direction5 == 0 && this.idY >= this.anchorY) {
                    this.idY = this.anchorY;
                    this.step = (short) (270 - 228 ^ 0x2a);
                }
                frameIndex7 += 0x8b ^ 0x8a;
                if (frameIndex7 > frames[type][direction5].length - (483 - 482)) {
                    frameIndex7 = (short) (787 - 359 ^ 0x1ac);
                }
                frameNo = frames[type][direction5][frameIndex7];
                break;
            case 3:
                // Countdown from 20: an effect at each multiple of 4 (16, 12, 8, 4, 0) and removal
                // at 0. paint draws only on even counts, which makes it blink.
                if (timer > 0) {
                    timer -= 770 - 769;
                }
                if (timer <= 0) {
                    // The method does not stop after removal; bobbing, the expiry check and
                    // super.update still run on this tick.
                    Game.display.units.removeElement(this);
                }
                if (timer % (860 - 424 ^ 0x1b0) == 0) {
                    // The y is half a frame height above the drawn base, e.g. 16 px for a 32 px
                    // frame. Type 1 passes 23 as the last argument, every other type 11.
                    EffectList.addToBack(this.idX, idY + offsetY - animStep / (546 - 326 ^ 0xde), type != (0xd7 ^ 0xd6) ? 0x282 ^ 0x289 : 472 - 233 ^ 0xf8);
                }
        }
        // Bobbing advances only on even tickCount ticks and never for type 1.
        if (type != (0x4d ^ 0x4c) && Game.tickCount % (485 - 483) == 0) {
            bobIndex += 571 - 195 ^ 0x179;
            if (bobIndex > bobTable2.length - (0xc1 ^ 0xc0)) {
                bobIndex = (byte) (350 - 350);
            }
        }
        if (owner.dead && Game.display.units.contains(this)) {
            Game.display.units.removeElement(this);
        }
        // price is the life in minutes. Elapsed time is floored to whole minutes: price 2 expires
        // once 120000 ms have passed, 0 on the first update. The state guard keeps the countdown
        // from restarting each tick.
        if (price - (System.currentTimeMillis() - startTime) / 60000L <= 0L && this.state != 411 - 408) {
            this.state = (short) (0x18d ^ 0x18e);
            timer = 359 - 21 ^ 0x146;
        }
        // Transform 2 is Sprite.TRANS_MIRROR, so left-facing uses mirrored art; rows 2 and 3 of
        // every table are identical for that reason.
        flip = direction5 == 386 - 384 ? (byte) (995 - 993) : 0x84 ^ 0x84;
        super.update();
    }

    // True when this unit is too far from its owner to stay idle
    private boolean updateChildren() {
        // Without an owner this reports in range, so state 0 never switches to 1; update still
        // reads owner.dead afterwards.
        if (owner == null) {
            return (0x309 ^ 0x309) != 0;
        }
        // Default range is 64 px overall and 70 px per axis; type 2 narrows this to 32 and 30,
        // and an owner with direction 0 uses 48 regardless of stage. The x limit is skipped while
        // direction5 is 0 or 1.
        int maxDistance = 783 - 719;
        int maxDx = 262 - 64 ^ 0x80;
        int maxDy = 6 ^ 0x40;
        if (type == 959 - 957) {
            maxDistance = 256 - 224;
            maxDx = maxDy = 0x125 ^ 0x13b;
        }
        if (owner.direction == 0) {
            maxDistance = 517 - 116 ^ 0x1a1;
        }
        if (GeometryMath.distance(this.idX, this.idY, owner.idX, owner.idY) <= maxDistance
                && (Math.abs(this.idX - owner.idX) <= maxDx || this.direction5 == 0 || direction5 == (0x2b ^ 0x2a)) && Math.abs(this.idY - owner.idY) <= maxDy) {
            return 910 - 910 != 0;
        }
        return (0x151 ^ 0x150) != 0;

    }

    public void paint(Graphics graphics2) {
        // Image ids for this class are templateId plus 5200.
        ImageSlot entry = SpriteManager.getSprite((short) (templateId + (5558 - 328 ^ 0x3e)));
        // getSprite runs before this check, so the lookup happens even without an owner.
        if (owner == null) {
            return;
        }
        if ((entry == null) || (entry.visible == true)) {
            return;
        }
        if (this.animStep == (0x349 ^ 0x348)) {
            // Integer division drops any remainder, e.g. 100 / 3 = 33, and frame 0 throws
            // ArithmeticException.
            this.animStep = (short) (entry.image.getHeight() / this.frame);
        }
        if (this.moveStep == (0x208 ^ 0x209)) {
            this.moveStep = (short) entry.image.getWidth();
        }

        // Frames are stacked vertically in one image column. Anchor 33 is HCENTER|BOTTOM and the
        // shadow's 3 is HCENTER|VCENTER; both drop 3 px when the owner's equipState is -1,
        // except for type 1.
        if (timer % (0x343 ^ 0x341) == 0) {
            // drawRegion throws IllegalArgumentException when the source rectangle leaves the
            // image, so every frameNo taken from the tables must stay below frame.
            graphics2.drawRegion(entry.image, 0x2ba ^ 0x2ba,
                    this.animStep * this.frameNo, this.moveStep, this.animStep,
                    this.flip, this.idX, this.idY + this.offsetY + this.bobTable2[this.bobIndex]
                            + (owner.equipState == 386 - 387 && type != 782 - 781 ? 0x245 ^ 0x246 : 843 - 843),
                    902 - 869);
            // The shadow uses idX and idY only, without offsetY or the bob offset.
            graphics2.drawImage(Resources.cursorImage, this.idX, this.idY
                    + (owner.equipState == 492 - 493 && type != 255 - 254 ? 289 - 286 : 465 - 465), 0x1f0 ^ 0x1f3);
        }
    }

    /**
     * Returns index unchanged for 1 to 5 and 0 for any other value, negatives included.
     */
    private static int mapIndexToValue(int index) {
        switch (index) {
            case 1:
                return 508 - 400 ^ 0x6d;
            case 2:
                return 295 - 293;
            case 3:
                return 210 - 56 ^ 0x99;
            case 4:
                return 446 - 74 ^ 0x170;
            case 5:
                return 0x165 ^ 0x160;
        }
        return 379 - 227 ^ 0x98;
    }

}
