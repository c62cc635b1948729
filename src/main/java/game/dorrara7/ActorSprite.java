/*
 * A Monster subclass that draws a framed sprite with effects behind and in front of it, plus a
 * list of spawned AnimatedSprites, and advances its state each tick. update first ticks and prunes
 * the spawned sprites and calls baseUpdate. It then lets a raised sprite fall back, decays the
 * knockback offsets and counts down a hit timer that can switch to state 4. Last, it runs a state
 * machine: state 3 shows damage text and launches a Seeker, and state 5, which onMove sets, slides
 * the sprite and spawns up to 15 AnimatedSprites.
 */
package game.dorrara7;

import h.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ActorSprite extends Monster {
    /**
     * Holds AnimatedSprites spawned in state 5; update removes each one once it is finished, and
     * paint draws whatever remains.
     */
    private Vector effects = new Vector();
    /**
     * Caps the state 5 spawns at 15 for the life of the instance, since nothing in this class
     * lowers it.
     */
    private byte spawnCount = 0;

    public final void resetJump() {
    }

    public final void faceTarget(Unit target) {
        super.faceTarget(target);
    }

    /**
     * dx and dy are ignored; the motion comes from velX2 and velY3 in the state 5 branch of
     * update.
     */
    public final void onMove(int dx, int dy) {
        this.state = 5;
    }

    public final void paint(Graphics graphics) {
        // While loaded2 is nonzero (the sprite is lifted), difficulty toggles 0, 1, 0, 1 on each
        // paint, alternating the first two animation columns.
        if (this.loaded2 != 0) {
            this.difficulty += 1;
            if (this.difficulty > 1) {
                this.difficulty = 0;
            }
        }
        if (GameAssets.imgFrames[this.level] != null) {
            // frame % 4 picks the vertical strip and frame / 4 indexes palette, which holds 0 and
            // 2 (no transform and Sprite.TRANS_MIRROR), so frames 4 to 7 draw mirrored; for
            // example, frame 5 draws strip 1 mirrored.
            byte frame = Monster.frameTable[GameAssets.imgFrames[this.level].animation][this.direction][this.difficulty];
            // Anchor 3 is Graphics.HCENTER | VCENTER, so the bar is centred on the sprite
            // position.
            graphics.drawImage(GameAssets.imgTopBar, this.idX, this.idY, 3);
            // imgBar effects are drawn before the body so they sit behind it, and frontEffects are
            // drawn after it.
            if (this.imgBar != null) {
                for (int idx = 0; idx < this.imgBar.size(); idx++) {
                    ((SpriteEffect) this.imgBar.elementAt(idx)).drawAt(graphics, this.idX, this.idY);
                }
            }
            // The source y is the strip index times frameHeight; the destination subtracts the
            // pivot, then adds the horizontal knockback menu and the vertical offsets loaded2 and
            // lives.
            graphics.drawRegion(GameAssets.imgFrames[this.level].image, 0, frame % 4 * GameAssets.imgFrames[this.level].frameHeight, GameAssets.imgFrames[this.level].frameWidth, GameAssets.imgFrames[this.level].frameHeight, palette[frame / 4], this.idX - GameAssets.imgFrames[this.level].pivotX + this.menu, (this.idY - GameAssets.imgFrames[this.level].pivotY) + this.loaded2 + this.lives, 0);
            if (this.frontEffects != null) {
                for (int idx = 0; idx < this.frontEffects.size(); idx++) {
                    ((SpriteEffect) this.frontEffects.elementAt(idx)).drawAt(graphics, this.idX, this.idY);
                }
            }
        }
        Graphics graphicsCopy;
        ActorSprite self;
        graphicsCopy = graphics;
        self = this;
        // The size is read once, which holds because paint never changes the list.
        int size = this.effects.size();
        for (int idx = 0; idx < size; idx++) {
            AnimatedSprite effect;
            if ((effect = (AnimatedSprite) self.effects.elementAt(idx)) != null) {
                effect.paint(graphicsCopy);
            }
        }
    }

    public final void update() {
        ActorSprite self = this;
        // After a removal the next element shifts into the current index and idx still advances,
        // so that element is not updated until the next tick.
        for (int idx = 0; idx < this.effects.size(); idx++) {
            AnimatedSprite effect;
            if ((effect = (AnimatedSprite) self.effects.elementAt(idx)) != null) {
                effect.update();
                if (effect.finished) {
                    self.effects.removeElement(effect);
                    if (self.effects.size() == 0) {
                        // Sets effectsDone when the last spawned sprite finishes and leaves the
                        // list.
                        self.effectsDone = 1 != 0;
                    }
                }
            }
        }
        baseUpdate();
        // A negative loaded2 means the sprite is raised; it falls back with growing speed and is
        // clamped at 0, e.g. -10 with fallSpeed 3 goes -7, -3, then 2 clamped to 0.
        if (this.loaded2 < 0) {
            this.loaded2 += this.fallSpeed;
            this.fallSpeed++;
            if (this.loaded2 > 0) {
                this.loaded2 = 0;
            }
        }
        // The push velocities move the offsets and then each step one unit toward zero.
        this.menu += this.pushSpeedX;
        this.lives += this.actors;
        if (this.pushSpeedX > 0) {
            this.pushSpeedX--;
        }
        if (this.pushSpeedX < 0) {
            this.pushSpeedX++;
        }
        if (this.actors > 0) {
            this.actors--;
        }
        if (this.actors < 0) {
            this.actors++;
        }
        // Once both velocities are zero, each positive offset halves per tick until it is at most
        // 1 and then becomes 0, e.g. 9, 4, 2, 1, 0; a negative offset resets to 0 at once.
        if (this.pushSpeedX == 0 && this.actors == 0) {
            if (this.menu > 1) {
                this.menu >>= 1;
            } else {
                this.menu = 0;
            }
            if (this.lives > 1) {
                this.lives >>= 1;
            } else {
                this.lives = 0;
            }
        }
        // When this countdown reaches 0, targetHp is clamped to at least 0 and dirty may only fall
        // to it, never rise; a dirty value of 0 moves to state 4.
        if (this.hud > 0) {
            this.hud--;
            if (this.hud == 0) {
                if (this.targetHp < 0) {
                    this.targetHp = 0;
                }
                if (this.dirty > this.targetHp || this.targetHp == 0) {
                    this.dirty = this.targetHp;
                }
                if (this.dirty == 0) {
                    this.state = 4;
                }
            }
        }
        // State 0 shows the idle frame, 2 walks, 3 attacks, 4 does nothing, and 5 slides; the
        // returns skip nothing further because the switch is last.
        switch (this.state) {
            case 0:
                this.difficulty = 0;
                return;
            case 2:
                // The timer cycles 1 to 6, then 0; ticks 3 to 6 show column 1 and ticks 0 to 2
                // show column 0.
                this.timer += 1;
                if (this.timer > 6) {
                    this.timer = 0;
                }
                if (this.timer > 2) {
                    this.difficulty = 1;
                } else {
                    this.difficulty = 0;
                }
                wander();
                break;
            case 3:
                this.difficulty = 2;
                this.timer += 1;
                // Starting from timer 0, this fires at 3 and 9, and after tick 11 the sprite
                // returns to walking with a reset timer.
                if (this.timer % 6 == 3) {
                    Object buffer = null;
                    // A zero damage value shows stringTable[1] alone instead of the prefix
                    // followed by the number.
                    if (this.damage != 0) {
                        GameState.display.showText(new StringBuffer(stringTable[0]).append(this.damage).toString(), 0, this.opponent.idX, (this.opponent.idY + this.opponent.height) - 15, 1, -2);
                    } else {
                        GameState.display.showText(stringTable[1], 0, this.opponent.idX, (this.opponent.idY + this.opponent.height) - 15, 1, -2);
                    }
                    Seeker seeker;
                    // Unmirrored frames (below 4) start the Seeker 20 px left of the sprite and
                    // mirrored ones 20 px right, both 30 px above.
                    if (Monster.frameTable[GameAssets.imgFrames[this.level].animation][this.direction][this.difficulty] < 4) {
                        seeker = new Seeker(this.opponent, this.idX - 20, this.idY - 30);
                    } else {
                        seeker = new Seeker(this.opponent, this.idX + 20, this.idY - 30);
                    }
                    EffectList.backEffects.addElement(seeker);
                }
                if (this.timer > 10) {
                    this.timer = 0;
                    this.state = 2;
                    return;
                }
                break;
            case 4:
                return;
            case 5:
                this.difficulty = 3;
                this.timer += 1;
                this.idX += this.velX2;
                this.idY += this.velY3;
                // Halving each tick makes the slide fade out, e.g. 8, 4, 2, 1, 0.
                this.velX2 >>= 1;
                this.velY3 >>= 1;
                ActorSprite self2 = this;
                if (self2.spawnCount < 15) {
                    self2.spawnCount = (byte) (self2.spawnCount + 1);
                    // A new Random seeded from the clock is made for every spawn; the offsets come
                    // from nextInt() % 25 and % 35 passed through GameWorld.abs.
                    Random random = new Random(System.currentTimeMillis());
                    self2.effects.addElement(new AnimatedSprite(self2.idX - 12 + GameWorld.abs(random.nextInt() % 25), self2.idY - 30 + GameWorld.abs(random.nextInt() % 35), 0));
                }
                return;
            default:
                break;
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other index.
     */
    private static int frameOffset(int index) {
        switch (index) {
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

    private static int[] palette;
    private static String[] stringTable;

    // Each decoded entry is a length char followed by that many chars.
    private static void fillStringTable(String data, int key, String[] out, int start) {
        // Each char is XORed with the key and one of seven constants chosen by position mod 7, so
        // applying the same pass again restores the input.
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int code;
            switch (pos % 7) {
                case 0:
                    code = 23319;
                    break;
                case 1:
                    code = 62201;
                    break;
                case 2:
                    code = 32104;
                    break;
                case 3:
                    code = 34641;
                    break;
                case 4:
                    code = 19302;
                    break;
                case 5:
                    code = 42871;
                    break;
                default:
                    code = 6605;
                    break;
            }
            chars[pos] ^= key ^ code;
        }

        int pos = 0;
        int slotIndex = start;
        // out must have a slot for every entry from start; a length that runs past the end makes
        // the String constructor throw.
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            out[slotIndex] = new String(chars, pos, len).intern();
            pos += len;
            slotIndex++;
        }
    }

    static {
        // Passes this class's id 141 to Static.regClass, then builds the static tables.
        Static.regClass(141);
        cinitclone();
    }

    public static void cinitclone() {
        stringTable = new String[2];
        fillStringTable("", 55655, stringTable, 0);
        "".toCharArray()[11] ^= 10897;
        int i = 0x41812430;
        // palette ends up as {0, 2}, the transform lookup used by paint.
        int[] transforms = new int[2];
        transforms[1] = 2;
        palette = transforms;
    }

    public static void clears() {

    }
}
