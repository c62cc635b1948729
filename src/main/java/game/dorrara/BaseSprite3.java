package game.dorrara;

import javax.microedition.lcdui.Graphics;

/**
 * Follows the BattleUnit in target: state 0 idles beside it, 1 walks to a slot next to it, 3
 * blinks out and removes itself from Game3.display.enemies. update reads target.dead on every
 * call, so target must be set first.
 */
public class BaseSprite3 extends BattleUnit {
    public BattleUnit target = null;
    public short speed4 = (short) (0x185 ^ 0x180);
    public short stage2;
    public short direction5;
    public short frameCount6;
    public short frameIndex7;
    public short priority;
    public String name;
    public short x;
    public short y;

    private short step;
    public short state;
    public int counter3;
    public short imageIndex3;
    public short offsetY10;
    public short frame;
    public long startTime;
    public int lifeMinutes;
    private byte bobIndex = (byte) (668 - 423 ^ 0xf5);
    private byte flip;
    /**
     * 1 is a sentinel: on first draw render replaces frameWidth with the image width and
     * frameHeight with image height / frameCount6, e.g. 96 / 3 = 32.
     */
    public short frameWidth = (short) (0x38a ^ 0x38b);
    public short frameHeight = (short) (0xff ^ 0xfe);
    // Vertical bobbing offsets, cycled every other frame
    private byte[] bobTable2 = {-1, 0, 1, 0};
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

    public BaseSprite3() {
    }

    /**
     * Only stage2 4 is rebuilt. Each direction row gets frameCount6*3 entries, four 0s and then
     * runs of three rising by one; frameCount6 3 gives {0,0,0,0,1,1,1,2,2}. frameCount6 must be
     * positive, since index 0 is always written.
     */
    public final void buildFrames() {
        if (stage2 == (0x2a ^ 0x2e)) {
            for (int layer = 290 - 56 ^ 0xea; layer < defaultFrames[stage2].length; layer++) {
                for (int sub = 498 - 434 ^ 0x40; sub < defaultFrames[stage2][layer].length; sub++) {
                    defaultFrames[stage2][layer] = new byte[frameCount6 * (280 - 102 ^ 0xb1)];
                    defaultFrames[stage2][layer][0x2bb ^ 0x2bb] = (byte) (0xb8 ^ 0xb8);
                    int value = 493 - 88 ^ 0x195;
                    for (int pos = 636 - 635; pos < frameCount6 * (616 - 613); pos++) {
                        defaultFrames[stage2][layer][pos] = (byte) value;
                        if (pos % (351 - 41 ^ 0x135) == 0) {
                            value = (byte) (value + (626 - 625));
                        }
                    }
                }
            }
            // frames[4] now shares the same row arrays, so both tables change together.
            frames[stage2] = defaultFrames[stage2];
            return;
        }
    }

    public void setPosition(short x, short y) {
        this.x = x;
        this.y = y;
    }

    public void update() {
        switch (this.state) {
            case 0:
                frameIndex7 += 599 - 459 ^ 0x8d;
                // Checked before indexing because frameIndex7 is shared with state 1, whose rows
                // can be shorter; a leftover index resets to 0 instead of overrunning.
                if (frameIndex7 > defaultFrames[stage2][direction5].length - (0x2aa ^ 0x2ab)) {
                    frameIndex7 = (short) (671 - 671);
                }
                frame = defaultFrames[stage2][direction5][frameIndex7];
                if (updateChildren()) {
                    this.state = (short) (0x257 ^ 0x256);
                }
                // The catch-up bonus is cleared every idle tick; state 1 adds it back while still
                // out of range.
                step = (short) (0x299 ^ 0x299);
                break;
            case 1:
                this.y = target.idY;
                // Slot beside the target. For stage2 1: direction 2 is 16 px right of its
                // half-width, 3 is 10 px left, 1 is below by its height, 0 is above by height +
                // 10. Other stages go only sideways: 14 right or 10 left, 5 either way for stage2
                // 2.
                if (stage2 == 151 - 150) {
                    if (target.direction == 736 - 734) {
                        this.x = (short) (target.idX + target.width / (526 - 524) + (893 - 397 ^ 0x1e0));
                    } else if (target.direction != (0x23a ^ 0x239)) {
                        this.x = target.idX;
                        if (target.direction == 742 - 741) {
                            this.y = (short) (target.idY + target.height);
                        } else {
                            this.y = (short) (target.idY - target.height - (614 - 604));
                        }
                    } else {
                        this.x = (short) (target.idX - target.width / (584 - 582) - (1001 - 991));
                    }
                } else if (target.direction == 318 - 316 || target.direction == (168 - 168 ^ 1)) {
                    this.x = (short) (target.idX + target.width / (184 - 182) + (stage2 == 823 - 821 ? 0x197 ^ 0x192 : 471 - 457));
                } else {
                    this.x = (short) (target.idX - target.width / (0x334 ^ 0x336) - (stage2 == (0x100 ^ 0x102) ? 532 - 447 ^ 0x50 : 1001 - 991));
                }
                int movedX = 6 - 6;
                int movedY = 963 - 963;
                int dx = Game3.absValue(this.idX - this.x);
                int dy = Game3.absValue(this.idY - this.y);
                // Within one step the coordinate snaps onto the slot, so it never jitters past it.
                if (dx <= this.speed4 + this.step) {
                    this.idX = this.x;
                    movedX = 0x83 ^ 0x82;
                }
                if (dy <= this.speed4 + this.step) {
                    this.idY = this.y;
                    movedY = 0x2d5 ^ 0x2d4;
                }
                // Both axes must have arrived and the target's actionState must be 0 or 2. Either
                // branch returns to idle; if the target is current and has a pending action, it
                // stays in state 1.
                if (movedX != 0 && movedY != 0 && (target.actionState == 0 || target.actionState == 850 - 848)) {
                    if (target.currentId != Game3.display.current.currentId) {
                        this.state = (short) (387 - 106 ^ 0x119);
                    } else if (Game3.display.current.pending == null) {
                        this.state = (short) (0x278 ^ 0x278);
                    }
                    break;
                }
                // X is closed before Y. direction5 becomes 3 moving right, 2 left, 1 up, 0 down;
                // once in place it copies the target's direction.
                if (this.idX < this.x) {
                    this.idX += this.speed4 + this.step;
                    this.direction5 = (short) (0x3b1 ^ 0x3b2);
                } else if (this.idX > this.x) {
                    this.idX -= this.speed4 + this.step;
                    this.direction5 = (short) (236 - 94 ^ 0x8c);
                } else if (this.idY > this.y) {
                    this.idY -= this.speed4 + this.step;
                    this.direction5 = (short) (500 - 352 ^ 0x95);
                } else if (this.idY < this.y) {
                    this.idY += this.speed4 + this.step;
                    this.direction5 = (short) (0x124 ^ 0x124);
                } else {
                    this.direction5 = target.direction;
                }
                // While still beyond the follow range, step adds speed4 / 2, so 5 becomes 7 px per
                // tick.
                if (updateChildren()) {
                    this.step = (byte) (this.speed4 / (365 - 363));
                }
                // Moving down stops at the slot's y and clears the bonus so it cannot overshoot.
                if (direction5 == 0 && this.idY >= this.y) {
                    this.idY = this.y;
                    this.step = (short) (270 - 228 ^ 0x2a);
                }
                frameIndex7 += 0x8b ^ 0x8a;
                if (frameIndex7 > frames[stage2][direction5].length - (483 - 482)) {
                    frameIndex7 = (short) (787 - 359 ^ 0x1ac);
                }
                frame = frames[stage2][direction5][frameIndex7];
                break;
            case 3:
                // Countdown from 20: an effect at each multiple of 4 (16, 12, 8, 4, 0) and removal
                // at 0. render draws only on even counts, which makes it blink.
                if (counter3 > 0) {
                    counter3 -= 770 - 769;
                }
                if (counter3 <= 0) {
                    Game3.display.enemies.removeElement(this);
                }
                if (counter3 % (860 - 424 ^ 0x1b0) == 0) {
                    EffectList.addBack(this.idX, idY + offsetY10 - frameHeight / (546 - 326 ^ 0xde), stage2 != (0xd7 ^ 0xd6) ? 0x282 ^ 0x289 : 472 - 233 ^ 0xf8);
                }
        }
        // Bobbing advances only on even frameCounter ticks and never for stage2 1.
        if (stage2 != (0x4d ^ 0x4c) && Game3.frameCounter % (485 - 483) == 0) {
            bobIndex += 571 - 195 ^ 0x179;
            if (bobIndex > bobTable2.length - (0xc1 ^ 0xc0)) {
                bobIndex = (byte) (350 - 350);
            }
        }
        if (target.dead && Game3.display.enemies.contains(this)) {
            Game3.display.enemies.removeElement(this);
        }
        // Elapsed time is floored to whole minutes: lifeMinutes 2 expires once 120000 ms have
        // passed, 0 on the first update. The state guard keeps the countdown from restarting each
        // tick.
        if (lifeMinutes - (System.currentTimeMillis() - startTime) / 60000L <= 0L && this.state != 411 - 408) {
            this.state = (short) (0x18d ^ 0x18e);
            counter3 = 359 - 21 ^ 0x146;
        }
        // Transform 2 is Sprite.TRANS_MIRROR, so left-facing uses mirrored art; rows 2 and 3 of
        // every table are identical for that reason.
        flip = direction5 == 386 - 384 ? (byte) (995 - 993) : 0x84 ^ 0x84;
        super.update();
    }

    // True when this unit is too far from its target to stay idle
    private boolean updateChildren() {
        if (target == null) {
            return (0x309 ^ 0x309) != 0;
        }
        // Default range is 64 px overall and 70 px per axis; stage2 2 narrows this to 32 and 30,
        // and a target with direction 0 uses 48 regardless of stage. The x limit is skipped while
        // direction5 is 0 or 1.
        int maxDistance = 783 - 719;
        int maxDx = 262 - 64 ^ 0x80;
        int maxDy = 6 ^ 0x40;
        if (stage2 == 959 - 957) {
            maxDistance = 256 - 224;
            maxDx = maxDy = 0x125 ^ 0x13b;
        }
        if (target.direction == 0) {
            maxDistance = 517 - 116 ^ 0x1a1;
        }
        if (MathUtil.distance(this.idX, this.idY, target.idX, target.idY) <= maxDistance
                && (Math.abs(this.idX - target.idX) <= maxDx || this.direction5 == 0 || direction5 == (0x2b ^ 0x2a)) && Math.abs(this.idY - target.idY) <= maxDy) {
            return 910 - 910 != 0;
        }
        return (0x151 ^ 0x150) != 0;

    }

    public void render(Graphics graphics2) {
        // Image ids for this class are imageIndex3 plus 5200.
        SpriteEntry entry = SpriteManager.getOrLoadSprite((short) (imageIndex3 + (5558 - 328 ^ 0x3e)));
        if (target == null) {
            return;
        }
        if ((entry == null) || (entry.visible == true)) {
            return;
        }
        if (this.frameHeight == (0x349 ^ 0x348)) {
            this.frameHeight = (short) (entry.image.getHeight() / this.frameCount6);
        }
        if (this.frameWidth == (0x208 ^ 0x209)) {
            this.frameWidth = (short) entry.image.getWidth();
        }

        // Frames are stacked vertically in one image column. Anchor 33 is HCENTER|BOTTOM and the
        // logo's 3 is HCENTER|VCENTER; both drop 3 px when the target's mountState is -1, except
        // for stage2 1.
        if (counter3 % (0x343 ^ 0x341) == 0) {
            graphics2.drawRegion(entry.image, 0x2ba ^ 0x2ba,
                    this.frameHeight * this.frame, this.frameWidth, this.frameHeight,
                    this.flip, this.idX, this.idY + this.offsetY10 + this.bobTable2[this.bobIndex]
                            + (target.mountState == 386 - 387 && stage2 != 782 - 781 ? 0x245 ^ 0x246 : 843 - 843),
                    902 - 869);
            graphics2.drawImage(Resources.logoImage, this.idX, this.idY
                    + (target.mountState == 492 - 493 && stage2 != 255 - 254 ? 289 - 286 : 465 - 465), 0x1f0 ^ 0x1f3);
        }
    }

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
