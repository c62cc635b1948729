/*
 * Runs a monster sprite through numbered action states: update advances an effect list each tick
 * and picks a frame row from per-level tables, and paint draws that row while active is false.
 * setBehavior hands it a vector of targets and starts the attack state. When the attack ends, it
 * applies one of three outcomes, chosen by mode, to the targets and falls back to the looping
 * state 2. onPositionChanged switches to a state that adds up to fifteen sparkle sprites to the
 * same effect list that paint draws and update retires. Display text comes from a string table
 * filled in the static initializer.
 */
package game.dorrara4;

import e.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EnemySprite extends Monster {
    /**
     * Short-lived AnimatedSprite instances: update removes each one once it is finished and raises
     * effectsDone when the last one goes, and paint draws whatever remains.
     */
    private Vector effects;
    /**
     * Frame rows for state 2, one 8-entry row for each level 0..3; the value read becomes
     * direction, which paint multiplies by frameHeight to pick the source row.
     */
    private byte[][] frameTable;
    /**
     * Frame rows for state 3, one 6-entry row for each level; the row length also sets how many
     * ticks an attack lasts.
     */
    private byte[][] attackFrames;
    /**
     * Frame rows for state 0, 10 entries per row; this table has a fifth row, so the idle state
     * accepts level 4 while the other two tables stop at level 3.
     */
    private byte[][] idleFrames;
    /**
     * Targets stored by setBehavior as the caller's own vector, with no copy; read when the attack
     * in state 3 completes.
     */
    private Vector spawnQueue;
    /**
     * Number of sparkles state 5 has added, capped at 15; nothing in update resets it.
     */
    private byte spawnCount;
    /**
     * Selects the outcome at the end of the attack: 0 queues an attack per target, 1 does nothing,
     * and any other value shows a number and sparks on each non-null target.
     */
    private byte mode14;
    private static String[] lookupStrings;

    static {
        Static.regClass(134);
        // Fills lookupStrings before update can read entry 0.
        cinitclone();
    }

    public EnemySprite() {
        this.effects = new Vector();
        this.spawnQueue = new Vector();
        this.frameTable = new byte[][]{new byte[]{(byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 2, (byte) 2, (byte) 2, (byte) 2}, new byte[]{(byte) 5, (byte) 5, (byte) 5, (byte) 5, (byte) 6, (byte) 6, (byte) 6, (byte) 6}, new byte[]{(byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 2, (byte) 2, (byte) 2, (byte) 2}, new byte[]{(byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 2, (byte) 2, (byte) 2, (byte) 2}};
        this.attackFrames = new byte[][]{new byte[]{(byte) 3, (byte) 3, (byte) 3, (byte) 3, (byte) 3, (byte) 3}, new byte[]{(byte) 7, (byte) 7, (byte) 7, (byte) 7, (byte) 7, (byte) 7}, new byte[]{(byte) 3, (byte) 3, (byte) 3, (byte) 3, (byte) 3, (byte) 3}, new byte[]{(byte) 3, (byte) 3, (byte) 3, (byte) 3, (byte) 3, (byte) 3}};
        this.idleFrames = new byte[][]{new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1}, new byte[]{(byte) 5, (byte) 5, (byte) 5, (byte) 5, (byte) 5, (byte) 6, (byte) 6, (byte) 6, (byte) 6, (byte) 6}, new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1}, new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1}, new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1}};
        this.spawnCount = (byte) 0;
    }

    /**
     * Draws the body only while active is false; the child drawing at the end runs in both cases.
     */
    public void paint(Graphics g) {
        if (!this.active) {
            // The channel and its image are checked first, so a sprite whose resources are missing
            // still draws its effect list.
            if (GameResources.channels[this.typeId] != null && GameResources.channels[this.typeId].image != null) {
                // Anchor 3 centres the button image on a point 5 pixels above the sprite position,
                // underneath everything drawn after it.
                g.drawImage(GameResources.buttonImage, this.idX, this.idY - 5, 3);
                if (this.negativeEffects != null) {
                    for (int i = 0; i < this.negativeEffects.size(); i++) {
                        ((SpriteAnimation) this.negativeEffects.elementAt(i)).draw(g, this.idX, this.idY);
                    }
                }
                // Source y is frameHeight times direction, so direction 6 with frameHeight 40
                // starts at row 240; level 3 draws mirrored (transform 2), and anchor 33 places
                // the bottom centre at idX, idY.
                g.drawRegion(GameResources.channels[this.typeId].image, 0, GameResources.channels[this.typeId].frameHeight * this.direction, GameResources.channels[this.typeId].frameWidth, GameResources.channels[this.typeId].frameHeight, this.level == 3 ? 2 : 0, this.idX, this.idY, 33);
                if (this.positiveEffects != null) {
                    for (int i = 0; i < this.positiveEffects.size(); i++) {
                        ((SpriteAnimation) this.positiveEffects.elementAt(i)).draw(g, this.idX, this.idY);
                    }
                }
            }
            Graphics g2 = g;
            int count = this.effects.size();
            // Effect sprites are drawn last so that they appear over the body and both effect
            // layers.
            for (int i = 0; i < count; i++) {
                AnimatedSprite sprite;
                if ((sprite = (AnimatedSprite) this.effects.elementAt(i)) != null) {
                    sprite.draw(g2);
                }
            }
        }
        super.drawChildren(g);
    }

    /**
     * Draws a compact entry at x: the top half of frame 0, shifted left by offsetX, and a 16x16
     * icon from arrowImage whose source column is pickups[state] times 16, so a value of 2 reads
     * from x 32.
     */
    public void paintSprite(Graphics g, int x, int y) {
        try {
            if (GameResources.channels[this.typeId] != null && GameResources.channels[this.typeId].image != null) {
                g.drawRegion(GameResources.channels[this.typeId].image, 0, 0, GameResources.channels[this.typeId].frameWidth, GameResources.channels[this.typeId].frameHeight / 2, 0, x - GameResources.channels[this.typeId].offsetX, 0, 0);
                g.drawRegion(GameResources.arrowImage, this.pickups[this.state] << 4, 0, 16, 16, 0, x - 15, 23, 20);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty override, so a call does nothing for this sprite.
     */
    public void resetMotion() {
    }

    public void setVelocityFrom(Actor2 actor) {
        super.setVelocityFrom(actor);
    }

    /**
     * Ignores the coordinates and switches to state 5, which starts the sparkle burst in update.
     */
    public void onPositionChanged(int x, int y) {
        this.actionState = (byte) 5;
    }

    public void update() {
        AnimatedSprite sprite;
        // Removing inside this index loop moves the next sprite into slot i, so that sprite is
        // updated on the following tick.
        for (int i = 0; i < this.effects.size(); i++) {
            if ((sprite = (AnimatedSprite) this.effects.elementAt(i)) != null) {
                sprite.update();
                if (sprite.finished) {
                    this.effects.removeElement(sprite);
                    // effectsDone becomes true only when a removal empties the list, not when the
                    // list is already empty.
                    if (this.effects.size() == 0) {
                        this.effectsDone = true;
                    }
                }
            }
        }
        updateEffects();
        switch (this.actionState) {
            case 0:
                // Idle loop: when timer would reach 10 it wraps to 0, so the 10-entry row repeats
                // every 10 ticks.
                this.timer++;
                if (this.timer > this.idleFrames[this.level].length - 1) {
                    this.timer = (short) 0;
                }
                this.direction = this.idleFrames[this.level][this.timer];
                break;
            default:
                break;
            case 2:
                this.timer++;
                if (this.timer > this.frameTable[this.level].length - 1) {
                    this.timer = (short) 0;
                }
                this.direction = this.frameTable[this.level][this.timer];
                // Inactive sprites also advance their floating texts while in this looping state.
                if (!this.active) {
                    updateFloatingTexts();
                    break;
                }
                break;
            case 3:
                this.timer++;
                // Smoke appears at five points around the body whenever timer is a multiple of 3;
                // counting from the 0 set by setBehavior, that happens at 3 and 6, giving two
                // bursts per attack.
                if (this.timer % 3 == 0) {
                    EffectList.addSmoke(this.idX - 20, this.idY - 14, 30);
                    EffectList.addSmoke(this.idX + 20, this.idY - 14, 30);
                    EffectList.addSmoke(this.idX - 20, this.idY - 4, 30);
                    EffectList.addSmoke(this.idX + 20, this.idY - 4, 30);
                    EffectList.addSmoke(this.idX, this.idY + 4, 30);
                }
                // Timer 6 passes the last index 5, which ends the attack: the targets are handled,
                // the state drops to 2, and entry 0 of the attack row is shown on this tick.
                if (this.timer > this.attackFrames[this.level].length - 1) {
                    this.timer = (short) 0;
                    int i;
                    if (this.mode14 == (byte) 0) {
                        for (i = 0; i < this.spawnQueue.size(); i++) {
                            Sprite target = (Sprite) this.spawnQueue.elementAt(i);
                            Game.display.addAttack(this, target, 4, 52);
                        }
                    } else if (this.mode14 != (byte) 1) {
                        for (i = 0; i < this.spawnQueue.size(); i++) {
                            Sprite target;
                            if ((target = (Sprite) this.spawnQueue.elementAt(i)) != null) {
                                // amount first holds the target's hitBoxY, shown after the
                                // lookupStrings[0] prefix 15 pixels above idY plus hitBoxX, and is
                                // then reused as the counter for 15 sparks.
                                int amount = target.hitBoxY;
                                target.stopMoving();
                                Game.display.addFlyingText(new StringBuffer(lookupStrings[0]).append(amount).toString(), 0, target.idX, (target.idY + target.hitBoxX) - 15, 1, -2);
                                for (amount = 0; amount < 15; amount++) {
                                    // Spark x is idX-12 plus absValue of a remainder in -24..24,
                                    // and y is idY-30 plus absValue of a remainder in -34..34.
                                    EffectList.addSpark((target.idX - 12) + GameWorld.absValue(Sprite.random.nextInt() % 25), (target.idY - 30) + GameWorld.absValue(Sprite.random.nextInt() % 35), 33);
                                }
                            }
                        }
                    }
                    this.actionState = (byte) 2;
                }
                this.direction = this.attackFrames[this.level][this.timer];
                break;
            case 4:
                // Held pose: frame 7 for level 1 and frame 3 otherwise, matching the attack rows.
                if (this.level != 1) {
                    this.direction = (byte) 3;
                } else {
                    this.direction = (byte) 7;
                }
                break;
            case 5:
                this.direction = (byte) 3;
                // Adds one sparkle per tick until 15 have been added; after that the state stays 5
                // and keeps showing frame 3.
                if (this.spawnCount < (byte) 15) {
                    this.spawnCount = (byte) (this.spawnCount + 1);
                    // A new generator is seeded from the clock on each tick; both offsets below
                    // come from successive values of that one generator.
                    Random random = new Random(System.currentTimeMillis());
                    this.effects.addElement(new AnimatedSprite(this.idX - 12 + GameWorld.absValue(random.nextInt() % 25), this.idY - 30 + GameWorld.absValue(random.nextInt() % 35), 0));
                    break;
                }
                break;
        }
        updateChildren();
    }

    /**
     * Starts an attack: enters state 3 and zeroes velX, timer and velY, so the six-tick attack
     * count starts afresh.
     */
    public void setBehavior(Vector vector, byte mode) {
        this.spawnQueue = vector;
        this.actionState = (byte) 3;
        this.velX = (short) (this.timer = (short) (this.velY = (short) 0));
        this.mode14 = mode;
    }

    public void spawnFrom(ItemStats stats) {
        super.spawnFrom(stats);
    }

    private static int mapIndexToValue(int i) {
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

    // Unmasks the source with a key rotating over seven values, then splits it into length-prefixed strings.
    private static void decodeStrings(String source, int keyChar, String[] dest, int destOffset) {
        char[] raw = source.toCharArray();
        for (int i = 0; i < raw.length; i++) {
            int mask;
            // The mask repeats with period 7 and is combined with keyChar, so position 8 uses the
            // same mask as position 1.
            switch (i % 7) {
                case 0:
                    mask = 27135;
                    break;
                case 1:
                    mask = 47853;
                    break;
                case 2:
                    mask = 11802;
                    break;
                case 3:
                    mask = 34565;
                    break;
                case 4:
                    mask = 28308;
                    break;
                case 5:
                    mask = 22806;
                    break;
                default:
                    mask = 26507;
                    break;
            }
            raw[i] = (char) (raw[i] ^ (keyChar ^ mask));
        }
        int i2 = 0;
        int index = destOffset;
        while (i2 < raw.length) {
            // Each chunk starts with its length: a leading char of 3 at i2 0 gives rawLength 4,
            // takes chars 1..3 as one string, and resumes at 4.
            int rawLength = raw[i2] + i2 + 1;
            dest[index] = new String(raw, i2 + 1, rawLength - (i2 + 1)).intern();
            i2 = rawLength;
            index++;
        }
    }

    public static void cinitclone() {
        // One slot; entry 0 is the prefix for the number shown over targets in update.
        lookupStrings = new String[1];
        decodeStrings("", 36998, lookupStrings, 0);
        "".toCharArray()[21] ^= 30739;
        int i = 11366 << 16 | 31726;
    }

    public static void clears() {
    }
}
