/*
 * An enemy whose paint draws a centred cursor image, its debuff layers, one frame cut from its
 * type's sprite sheet, its buff layers and then a list of short-lived FrameSprite children. Each
 * update advances those children, a stun bounce, a decaying push offset, a delayed health change
 * and one behaviour picked by mode. Mode 0 is idle, 2 walks with wander, 3 is a timed action that
 * shows a label and queues a HomingEffect, 4 does nothing, and 5, entered from onCollide, drifts
 * and spawns children. The static block registers the class and fills stringTable and frameOffsets
 * before any instance runs.
 */
package game.dorrara5;

import f.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite3 extends Enemy {
    /**
     * Holds FrameSprite effects; null slots are skipped by paint and update, and effectsDone is
     * set when update removes the last one.
     */
    private Vector children = new Vector();
    /**
     * Indexed by frame number divided by 4 and passed as the drawRegion transform, so frames 0 to
     * 3 draw unmirrored (0) and frames 4 to 7 mirrored (2); any frame number of 8 or more would
     * index past the array.
     */
    private static int[] frameOffsets;

    /**
     * Counts children spawned in mode 5; spawning stops at 15 and nothing here resets it.
     */
    private byte spawnTimer = (byte) 0;

    static {
        Static.regClass(141);
        cinitclone();
    }

    public final void paint(Graphics g) {
        // While stunTimer is nonzero, state alternates 0, 1, 0 on each paint, giving a two-pose
        // flicker.
        if (this.stunTimer != 0) {
            this.state = (byte) (this.state + 1);
            if (this.state > 1) this.state = 0;
        }
        if (Resources.channels[this.typeId] != null) {
            // The frame number packs two things: frame % 4 picks the row of the sheet and frame /
            // 4 picks the transform from frameOffsets.
            byte state = Enemy.frameTable[Resources.channels[this.typeId].column][this.width][this.state];
            // Anchor 3 is HCENTER | VCENTER, so the cursor is centred on idX, idY.
            g.drawImage(Resources.cursorImage, this.idX, this.idY, 3);
            if (this.debuffs != null) {
                for (int i3 = 0; i3 < this.debuffs.size(); i3++) {
                    ((SpriteAnimation) this.debuffs.elementAt(i3)).drawFrame(g, this.idX, this.idY);
                }
            }
            // Example: frame 6 with frameHeight 40 reads rows from y 80 and uses transform 2; the
            // destination is shifted by the channel offsets, the push offset posX, posY and
            // stunTimer, so a negative stunTimer lifts the sprite.
            g.drawRegion(Resources.channels[this.typeId].image, 0, (state % 4) * Resources.channels[this.typeId].frameHeight, Resources.channels[this.typeId].frameWidth, Resources.channels[this.typeId].frameHeight, frameOffsets[state / 4], (this.idX - Resources.channels[this.typeId].offsetX) + this.posX, ((this.idY - Resources.channels[this.typeId].offsetY) + this.stunTimer) + this.posY, 0);
            if (this.buffs != null) {
                for (int i6 = 0; i6 < this.buffs.size(); i6++) {
                    ((SpriteAnimation) this.buffs.elementAt(i6)).drawFrame(g, this.idX, this.idY);
                }
            }
        }
        // Size is read once because painting does not change the list.
        int size = this.children.size();
        for (int i9 = 0; i9 < size; i9++) {
            FrameSprite fs;
            if ((fs = (FrameSprite) this.children.elementAt(i9)) != null) fs.paint(g);
        }
    }


    public final void update() {
        // Size is re-read each pass because elements are removed inside the loop; after a removal
        // the element that moved into slot i is not updated until the next call.
        for (int i = 0; i < this.children.size(); i++) {
            FrameSprite fs;
            if ((fs = (FrameSprite) this.children.elementAt(i)) != null) {
                fs.update();
                if (fs.done) {
                    this.children.removeElement(fs);
                    if (this.children.size() == 0) this.effectsDone = true;
                }
            }
        }
        updateBuffs();
        // A negative stunTimer rises back to 0 with growing steps: from -10 with step 1 it goes
        // -9, -7, -4, then 0, and it is clamped at 0.
        if (this.stunTimer < 0) {
            this.stunTimer += this.stunStep;
            this.stunStep += 1;
            if (this.stunTimer > 0) this.stunTimer = 0;
        }
        // The push velocity moves the draw offset, then each component shrinks by one toward zero
        // on every update.
        this.posX += this.velocityX;
        this.posY += this.velocityY;
        if (this.velocityX > 0) this.velocityX--;
        if (velocityX < 0) velocityX++;
        if (velocityY > 0) velocityY--;
        if (velocityY < 0) velocityY++;
        // Once both velocities are zero the offset halves toward zero, and any value of 1 or less,
        // negatives included, snaps to 0: 12 gives 6, 3, 1, 0.
        if ((this.velocityX == 0) && (this.velocityY == 0)) {
            if (this.posX > 1) {
                this.posX >>= 1;
            } else this.posX = 0;
            if (this.posY > 1) {
                this.posY >>= 1;
            } else this.posY = 0;
        }
        // When cooldown reaches zero, timer (raised to at least 0) replaces health only if it is
        // lower or zero. With health 50, timer 30 gives 30 and timer 60 leaves 50. Health 0
        // switches to mode 4.
        if (this.cooldown > 0) {
            this.cooldown--;
            if (this.cooldown == 0) {
                if (this.timer < 0) this.timer = 0;
                if ((this.health > this.timer) || (this.timer == 0)) this.health = this.timer;
                if (this.health == 0) this.mode = (byte) 4;
            }
        }
        switch (this.mode) {
            case 0:
                this.state = (byte) 0;
                break;
            case 2:
                // timer3 cycles 1 to 6 then 0, so each seven-update cycle shows pose 0 for three
                // updates (0 to 2) and pose 1 for four (3 to 6).
                this.timer3 = (short) (this.timer3 + 1);
                if (this.timer3 > 6) this.timer3 = (short) 0;
                if (this.timer3 > 2) {
                    this.state = (byte) 1;
                } else {
                    this.state = (byte) 0;
                }
                wander();
                break;
            case 3:
                this.state = (byte) 2;
                this.timer3 = (short) (this.timer3 + 1);
                // The label and HomingEffect fire when timer3 is 3 or 9. timer3 keeps its value
                // from mode 2, so entering at 5 fires only at 9 before the reset at 11 returns to
                // mode 2.
                if ((this.timer3 % 6) == 3) {
                    Object d = null;
                    // The label shows stringTable[0] followed by parentId when that is nonzero,
                    // otherwise stringTable[1], placed 15 pixels above the owner's idY plus lives.
                    if (this.parentId != 0) {
                        Game.display.addLabel(new StringBuffer(stringTable[0]).append(this.parentId).toString(), 0, this.owner.idX, (this.owner.idY + this.owner.lives) - 15, 1, -2);
                    } else {
                        Game.display.addLabel(stringTable[1], 0, this.owner.idX, (this.owner.idY + this.owner.lives) - 15, 1, -2);
                    }
                    HomingEffect hm;
                    // An unmirrored frame (below 4) places the effect 20 pixels left of the
                    // sprite, a mirrored one 20 pixels right, both 30 pixels up.
                    if (Enemy.frameTable[Resources.channels[this.typeId].column][this.width][this.state] < 4) {
                        hm = new HomingEffect(this.owner, this.idX - 20, this.idY - 30);
                    } else hm = new HomingEffect(this.owner, this.idX + 20, this.idY - 30);
                    EffectList.backList.addElement(hm);
                }
                if (this.timer3 > 10) {
                    this.timer3 = (short) 0;
                    this.mode = (byte) 2;
                }
                break;
            case 4:
                break;
            case 5:
                this.state = (byte) 3;
                this.timer3 = (short) (this.timer3 + 1);
                // velX and velY halve after each move, so a start of 16 moves 16, 8, 4, 2 and 1, a
                // total of 31.
                this.idX += this.velX;
                this.idY += this.velY;
                this.velX >>= 1;
                this.velY >>= 1;
                if (this.spawnTimer < 15) {
                    this.spawnTimer++;
                    // A new time-seeded Random is made for each spawn; nextInt() % 25 and % 35 lie
                    // in -24..24 and -34..34 before GameWorld.absValue.
                    Random rnd = new Random(System.currentTimeMillis());
                    this.children.addElement(new FrameSprite((this.idX - 12) + GameWorld.absValue(rnd.nextInt() % 25), (this.idY - 30) + GameWorld.absValue(rnd.nextInt() % 35), 0));
                }
                break;
        }
    }

    // Returns 1..5 unchanged, anything else as 0.
    private static int indexOrZero(int i) {
        switch (i) {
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

    private static String[] stringTable;
    /**
     * Applies a per-position XOR whose key repeats every seven characters, then reads the result
     * as length-prefixed runs, interning each into stringTable in order.
     */
    public static void cinitclone() {
        stringTable = new String[2];
        char[] chars = "".toCharArray();
        for(int i = 0; i < chars.length; ++i)
            chars[i] ^= (((i%7)==0?23319:((i%7)==1?62201:((i%7)==2?32104:((i%7)==3?34641:((i%7)==4?19302:((i%7)==5?42871:(6605)))))))^(55655));
        int istart = 0;
        int istrt = 0;
        while(istart < chars.length) {
           int len = chars[istart++];
           stringTable[istrt++] = (new String(chars, istart, len)).intern();
           istart += len;
        }
        int str = (16769 << 16) | 9264;
        frameOffsets = new int[] { 0, 2 };
    }


    /**
     * Any collision, whatever its arguments, switches to mode 5.
     */
    public final void onCollide(int i, int i1) {
        this.mode = (byte) 5;
    }

    public final void resetJump() {

    }

    public final void setVelocityToward(Sprite3 sp) {
        super.setVelocityToward(sp);
    }

    public static void clears() {}
}
