/*
 * Event that draws an animated character sprite between two effect layers and drives it through a
 * small state machine once per update. Each update applies the jump arc, decaying pushback offsets
 * and a frame delay, then acts on state: 2 alternates direction and wanders, 3 fires floating text
 * and HomingSprites before returning to 2, 5 drifts and spawns up to 15 AnimatedSprite puffs, and
 * 4 does nothing further. The puffs live in effects, which paint draws after the sprite and update
 * advances and prunes. The class initializer must fill strings and transforms before paint or
 * update use them.
 */
package game.dorrara4;

import e.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ExplosionSprite
extends Event {
    /**
     * AnimatedSprite puffs spawned in state 5; update removes each one once finished and sets
     * effectsEmpty when the last goes.
     */
    private Vector effects = new Vector();
    /**
     * Indexed by frame / 4: entry 0 is 0 and entry 1 is 2, which are TRANS_NONE and TRANS_MIRROR
     * in MIDP Sprite terms.
     */
    private static int[] transforms;
    /**
     * Counts puffs spawned in state 5; it is private and only ever incremented, so one instance
     * spawns at most 15.
     */
    private byte spawnCounter = (byte) (0x36b ^ 0x36b);
    /**
     * Two entries decoded at class initialization; state 3 shows entry 0 followed by spawnDelay,
     * or entry 1 alone.
     */
    private static String[] strings;

    public final void paint(Graphics graphics) {
        // While jumpSpeed is nonzero, direction advances on each paint and wraps to 0 once above
        // 1, so it flips between 0 and 1 while airborne.
        if (this.jumpSpeed != 0) {
            this.direction += 618 - 617;
            if (this.direction > (0x260 ^ 0x261)) {
                this.direction = (byte) (22 - 8 ^ 0xe);
            }
        }
        if (GameResources.channels[this.typeId] != null) {
            // The frame picks both the strip row, frame % 4, and the transform, frame / 4; frame 5
            // draws row 1 mirrored, and a frame of 8 or more would index past transforms.
            byte frame = Event.frames[GameResources.channels[this.typeId].animType][this.frameWidth][this.direction];
            // Anchor 3 is HCENTER | VCENTER, so this image is centred on (idX, idY) under the
            // sprite.
            graphics.drawImage(GameResources.buttonImage, this.idX, this.idY, 0x216 ^ 0x215);
            // negativeEffects paint before the sprite and positiveEffects after it, so they appear
            // behind and in front of it.
            if (this.negativeEffects != null) {
                for (int n2 = 484 - 415 ^ 0x45; n2 < this.negativeEffects.size(); n2++) {
                    ((SpriteAnimation) this.negativeEffects.elementAt(n2)).draw(graphics, this.idX, this.idY);
                }
            }
            // Anchor 0 is top-left; the pivot places the frame relative to idX and idY, while
            // jumpSpeed, negative when raised, and the decaying offsets shift it.
            graphics.drawRegion(GameResources.channels[this.typeId].image, 0x3e ^ 0x3e,
                    frame % (830 - 826) * GameResources.channels[this.typeId].frameHeight,
                    GameResources.channels[this.typeId].frameWidth, GameResources.channels[this.typeId].frameHeight,
                    transforms[frame / (658 - 292 ^ 0x16a)],
                    this.idX - GameResources.channels[this.typeId].pivotX + this.offsetX,
                    this.idY - GameResources.channels[this.typeId].pivotY + this.jumpSpeed + this.offsetY, 948 - 948);
            if (this.positiveEffects != null) {
                for (int n3 = 318 - 128 ^ 0xbe; n3 < this.positiveEffects.size(); n3++) {
                    ((SpriteAnimation) this.positiveEffects.elementAt(n3)).draw(graphics, this.idX, this.idY);
                }
            }
        }
        // Puffs draw last and even when the channel is missing; their count is read once before
        // the loop.
        Graphics graphics2 = graphics;
        ExplosionSprite explosionSprite = this;
        int n = explosionSprite.effects.size();
        for (int n4 = 898 - 898; n4 < n; n4++) {
            AnimatedSprite animatedSprite;
            if ((animatedSprite = (AnimatedSprite) explosionSprite.effects.elementAt(n4)) != null) {
                animatedSprite.draw(graphics2);
            }
        }
    }

    @Override
    public final void resetMotion() {
    }

    @Override
    public final void setVelocityFrom(Actor2 actor2) {
        super.setVelocityFrom(actor2);
    }

    @Override
    public final void onPositionChanged(int n, int n2) {
        // Any position change, whatever its arguments, switches to state 5.
        this.state = (byte) (67 - 62);
    }

    @Override
    public final void update() {
        ExplosionSprite explosionSprite = this;
        for (int n2 = 575 - 486 ^ 0x59; n2 < explosionSprite.effects.size(); n2++) {
            AnimatedSprite animatedSprite;
            if ((animatedSprite = (AnimatedSprite) explosionSprite.effects.elementAt(n2)) != null) {
                animatedSprite.update();
                // Removing a finished puff here is what stops paint drawing it.
                if (animatedSprite.finished) {
                    explosionSprite.effects.removeElement(animatedSprite);
                    if (explosionSprite.effects.size() == 0) {
                        explosionSprite.effectsEmpty = (0x3d3 ^ 0x3d2) != 0;
                    }
                }
            }
        }
        this.updateEffects();
        // A negative jumpSpeed gains gravity each tick while gravity grows by one, then clamps at
        // 0: from -6 with gravity 2 it goes -4, -1, then 3 clamped to 0.
        if (this.jumpSpeed < 0) {
            this.jumpSpeed += this.gravity;
            this.gravity += 0x1d3 ^ 0x1d2;
            if (this.jumpSpeed > 0) {
                this.jumpSpeed = 906 - 906;
            }
        }
        // Offsets move by the velocities, which then step one unit toward zero per tick.
        this.offsetX += this.velocityX;
        this.offsetY += this.velocityY;
        if (this.velocityX > 0) {
            this.velocityX -= 823 - 822;
        }
        if (this.velocityX < 0) {
            this.velocityX += 0x11c ^ 0x11d;
        }
        if (this.velocityY > 0) {
            this.velocityY -= 520 - 250 ^ 0x10f;
        }
        if (this.velocityY < 0) {
            this.velocityY += 696 - 695;
        }
        // At rest each offset halves while above 1 and otherwise snaps to 0, so 10 goes 5, 2, 1, 0
        // and a negative offset becomes 0 at once.
        if (this.velocityX == 0 && this.velocityY == 0) {
            if (this.offsetX > 367 - 366) {
                this.offsetX >>= 264 - 261 ^ 2;
            } else {
                this.offsetX = 259 - 149 ^ 0x6e;
            }
            if (this.offsetY > (769 - 475 ^ 0x127)) {
                this.offsetY >>= 26 - 25;
            } else {
                this.offsetY = 372 - 372;
            }
        }
        // When frameDelay runs out, ticks is clamped to at least 0 and shakeTime drops to it if
        // larger or when it is 0; a shakeTime of 0 then moves the sprite to state 4, whose case
        // returns at once.
        if (this.frameDelay > 0) {
            this.frameDelay -= 0x2ea ^ 0x2eb;
            if (this.frameDelay == 0) {
                if (this.ticks < 0) {
                    this.ticks = 633 - 155 ^ 0x1de;
                }
                if (this.shakeTime > this.ticks || this.ticks == 0) {
                    this.shakeTime = this.ticks;
                }
                if (this.shakeTime == 0) {
                    this.state = (byte) (616 - 612);
                }
            }
        }
        switch (this.state) {
            case 0:
                this.direction = (byte) (0x8e ^ 0x8e);
                return;
            case 2:
                // The timer runs 1 to 6 and resets to 0 after passing 6, facing direction 0 at
                // values 0 to 2 and 1 at 3 to 6.
                this.timer += 0x3d1 ^ 0x3d0;
                if (this.timer > (0xe6 ^ 0xe0)) {
                    this.timer = (short) (0xc7 ^ 0xc7);
                }
                if (this.timer > (0x173 ^ 0x171)) {
                    this.direction = (byte) (905 - 904);
                } else {
                    this.direction = (byte) (780 - 444 ^ 0x150);
                }
                this.wander();
                break;
            case 3:
                this.direction = (byte) (740 - 738);
                this.timer += 0x37f ^ 0x37e;
                // timer % 6 == 3 matches at timer 3 and 9, because the timer restarts after
                // passing 10.
                if (this.timer % (274 - 223 ^ 0x35) == (463 - 439 ^ 0x1b)) {
                    // Both branches place the text at the owner's x and 15 pixels above owner.idY
                    // + owner.hitBoxX with the same other arguments; only the text differs.
                    if (this.spawnDelay != 0) {
                        Game.display.addFloatingText(new StringBuffer(ExplosionSprite.strings[(0x232 ^ 0x66) - (832 - 597) ^ 1096 - 735])
                                .append(this.spawnDelay).toString(), 495 - 495, this.owner.idX,
                                this.owner.idY + this.owner.hitBoxX - (606 - 318 ^ 0x12f), 465 - 464, 0x249 ^ 0xfffffdb7);
                    } else {
                        Game.display.addFloatingText(ExplosionSprite.strings[0x255 ^ 0x36 ^ (1265 - 404 ^ 0x13f)], 752 - 332 ^ 0x1a4,
                                this.owner.idX, this.owner.idY + this.owner.hitBoxX - (0x2d1 ^ 0x2de), 614 - 427 ^ 0xba,
                                10 - 73 ^ 0x3f);
                    }
                    HomingSprite homingSprite;
                    // Frames below 4 are the ones paint draws unmirrored, so the HomingSprite
                    // starts 20 pixels left of idX for them and 20 pixels right otherwise, 30
                    // pixels up in both cases.
                    if (Event.frames[GameResources.channels[this.typeId].animType][this.frameWidth][this.direction] < 266 - 262) {
                        homingSprite = new HomingSprite(this.owner, this.idX - (243 - 240 ^ 0x17), this.idY - (740 - 710));
                    } else {
                        homingSprite = new HomingSprite(this.owner, this.idX + (545 - 525), this.idY - (0x333 ^ 0x32d));
                    }
                    EffectList.background.addElement(homingSprite);
                }
                // Once the timer passes 10 it restarts at 0 and the sprite goes back to state 2.
                if (this.timer > 300 - 290) {
                    this.timer = (short) (840 - 448 ^ 0x188);
                    this.state = (byte) (334 - 204 ^ 0x80);
                    return;
                }
                break;
            case 4:
                return;
            case 5: {
                // Position moves by velX and velY, which halve each tick by arithmetic shift, so 8
                // gives 4, 2, 1, 0 while -8 reaches -1 and stays there.
                this.direction = (byte) (109 - 105 ^ 7);
                this.timer += 0x22f ^ 0x22e;
                this.idX += this.velX;
                this.idY += this.velY;
                this.velX >>= 826 - 825;
                this.velY >>= 562 - 561;
                explosionSprite = this;
                if (explosionSprite.spawnCounter < (780 - 323 ^ 0x1c6)) {
                    explosionSprite.spawnCounter += 319 - 318;
                    // Each puff lands at idX - 12 and idY - 30 plus GameScreen.absValue of
                    // nextInt() % 25 and nextInt() % 35; those remainders range from -24 to 24 and
                    // from -34 to 34.
                    Random random = new Random(System.currentTimeMillis());
                    explosionSprite.effects.addElement(new AnimatedSprite(explosionSprite.idX - (0x3b2 ^ 0x3be)
                            + GameScreen.absValue(random.nextInt() % (0xf5 ^ 0xec)),
                            explosionSprite.idY - (0x48 ^ 0x56) + GameScreen.absValue(random.nextInt() % (734 - 464 ^ 0x12d)),
                            0x331 ^ 0x331));
                }
                return;
            }
            default:
                break;
        }
    }

    private static int indexOrZero(int n) {
        switch (n) {
            case 1:
                return 551 - 143 ^ 0x199;
            case 2:
                return 862 - 473 ^ 0x187;
            case 3:
                return 0x29c ^ 0x29f;
            case 4:
                return 0x3c2 ^ 0x3c6;
            case 5:
                return 874 - 439 ^ 0x1b6;
            default:
                return 179 - 179;
        }
    }

    // XOR-decodes length-prefixed strings into the array, starting at the given index.
    private static void decodeStrings(String string2, int n, String[] stringArray, int n2) {
        char[] cArray = string2.toCharArray();
        for (int n3 = 549 - 549; n3 < cArray.length; n3++) {
            int key;
            switch (n3 % (0x55 ^ 0x52)) {
                case 0:
                    key = 23800 - 430 ^ 0x5d;
                    break;
                case 1:
                    key = 62629 - 457 ^ 0x25;
                    break;
                case 2:
                    key = 32346 - 242;
                    break;
                case 3:
                    key = 0x236 ^ 0x8567;
                    break;
                case 4:
                    key = 19975 - 673;
                    break;
                case 5:
                    key = 43503 - 632;
                    break;
                default:
                    key = 6485 - 263 ^ 0x183;
                    break;
            }
            cArray[n3] ^= n ^ key;
        }
        int n4 = 31 - 31;
        int n5 = n2;
        while (n4 < cArray.length) {
            char length = cArray[n4];
            n4++;
            stringArray[n5] = new String(cArray, n4, length).intern();
            n4 += length;
            n5++;
        }
    }

    public static void cinitclone() {
        // The size evaluates to 2, and decodeStrings fills it from index 0.
        strings = new String[1016 - 512 - (454 - 66 ^ 0xac) ^ 218 - 8];
        ExplosionSprite.decodeStrings("", 4 ^ 0x238 ^ 57148 - 993, strings,
                (928 - 467 ^ 0x63) - (243 - 81) ^ 401 - 133);
        "".toCharArray()[975 - 964] ^= 0x343 ^ 0x29d2;
        int n = (16499 - 107 ^ 0x189) << 170 - 154 | 0x2c1 ^ 0x26f1;
        // Slot 0 keeps its default 0 and slot 1 is set to 2.
        int[] values = new int[917 - 915];
        values[545 - 118 ^ 0x1aa] = 502 - 500;
        transforms = values;
    }

    public static void clears() {
    }

    static {
        // Running cinitclone here makes strings and transforms exist before any instance paints or
        // updates.
        Static.regClass(141);
        cinitclone();
    }
}
