/*
 * Runs a Monster whose body is drawn from one sprite row at a time, picked by a small state
 * machine in update(). setBehavior stores a target list and a mode and enters state 3. Once that
 * state's attack animation has played through, it applies attacks, applies a skill, or stops each
 * target with floating text, and then drops back to the looping state 2. The actor also owns a
 * vector of AnimatedSprite effects: update() advances and prunes them, and paint() draws them over
 * the body. Any position change switches to state 5, which spawns up to 15 of these effects.
 */
package game.dorrara4;

import e.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AnimatedActor extends Monster {
    /**
     * Holds the strings that cinitclone fills; update() puts slot 0 in front of the number shown
     * over stopped targets.
     */
    private static String[] cloneNames;
    /**
     * AnimatedSprite instances owned by this actor; update() advances them and drops finished
     * ones, and paint() draws the rest after the body.
     */
    private Vector effects = new Vector();
    /**
     * Targets for the state-3 attack; setBehavior stores the caller's vector reference itself.
     */
    private Vector enemies = new Vector();
    /**
     * Indexed [level][timer]: the sprite row shown during each step of the state-2 loop, with six
     * steps per level.
     */
    private byte[][] frameTable;
    /**
     * Same shape as frameTable but read in state 3; its row length also sets the tick on which the
     * attack resolves.
     */
    private byte[][] attackFrameTable;
    /**
     * Counts the effects spawned in state 5 and is capped at 15; only the constructor sets it back
     * to 0.
     */
    private byte spawnCount;
    /**
     * Set by setBehavior: 0 applies normal attacks, 1 applies skill 30, and any other value stops
     * the targets.
     */
    private byte mode13;

    static {
        Static.regClass(14);
        cinitclone();
    }

    public AnimatedActor() {
        // One row per level value 0 to 3, because level indexes these tables directly and so must
        // stay in that range.
        byte[][] frames = new byte[4][];

        byte[] frame0 = new byte[6];
        frame0[3] = 1;
        frame0[4] = 1;
        frame0[5] = 1;
        frames[0] = frame0;

        // Level 1 uses rows 4 and 5 where the other levels use rows 0 and 1.
        byte[] frame1 = new byte[6];
        frame1[0] = 4;
        frame1[1] = 4;
        frame1[2] = 4;
        frame1[3] = 5;
        frame1[4] = 5;
        frame1[5] = 5;
        frames[1] = frame1;

        byte[] frame2 = new byte[6];
        frame2[3] = 1;
        frame2[4] = 1;
        frame2[5] = 1;
        frames[2] = frame2;

        byte[] frame3 = new byte[6];
        frame3[3] = 1;
        frame3[4] = 1;
        frame3[5] = 1;
        frames[3] = frame3;

        frameTable = frames;

        // Attack rows are constant: level 1 shows row 6 throughout and the others show row 2.
        byte[][] attackFrames = new byte[4][];

        byte[] attack0 = new byte[6];
        attack0[0] = 2;
        attack0[1] = 2;
        attack0[2] = 2;
        attack0[3] = 2;
        attack0[4] = 2;
        attack0[5] = 2;
        attackFrames[0] = attack0;

        byte[] attack1 = new byte[6];
        attack1[0] = 6;
        attack1[1] = 6;
        attack1[2] = 6;
        attack1[3] = 6;
        attack1[4] = 6;
        attack1[5] = 6;
        attackFrames[1] = attack1;

        byte[] attack2 = new byte[6];
        attack2[0] = 2;
        attack2[1] = 2;
        attack2[2] = 2;
        attack2[3] = 2;
        attack2[4] = 2;
        attack2[5] = 2;
        attackFrames[2] = attack2;

        byte[] attack3 = new byte[6];
        attack3[0] = 2;
        attack3[1] = 2;
        attack3[2] = 2;
        attack3[3] = 2;
        attack3[4] = 2;
        attack3[5] = 2;
        attackFrames[3] = attack3;

        attackFrameTable = attackFrames;
        spawnCount = 0;
    }

    public final void paint(Graphics g) {
        // While active, only the children are drawn; the body and owned effects are skipped.
        if (active) {
            super.drawChildren(g);
            return;
        }
        // The body and its status effects are drawn only once the image for typeId is loaded, but
        // owned effects below are drawn either way.
        if (GameResources.channels[this.typeId] != null && GameResources.channels[this.typeId].image != null) {

            // Negative effects are drawn before the body so they sit behind it, and positive
            // effects after it so they sit in front.
            if (negativeEffects != null) {
                for (int i = 0; i < negativeEffects.size(); i++) {
                    ((SpriteAnimation) negativeEffects.elementAt(i)).draw(g, idX, idY);
                }
            }

            // transform 2 mirrors the frame horizontally
            g.drawRegion(GameResources.channels[this.typeId].image,
                    0,
                    direction * GameResources.channels[this.typeId].frameHeight,
                    GameResources.channels[this.typeId].frameWidth,
                    GameResources.channels[this.typeId].frameHeight,
                    (level == 3) ? 2 : 0,
                    idX, idY,
                    Graphics.HCENTER | Graphics.BOTTOM);

            if (positiveEffects != null) {
                for (int i = 0; i < positiveEffects.size(); i++) {
                    ((SpriteAnimation) positiveEffects.elementAt(i)).draw(g, idX, idY);
                }
            }
        }

        int size = effects.size();
        for (int i = 0; i < size; i++) {
            AnimatedSprite efx = (AnimatedSprite) effects.elementAt(i);
            if (efx != null) {
                efx.draw(g);
            }
        }
        super.drawChildren(g);
    }

    /**
     * Draws the current row with anchor 0 at (x - pivotX, 0), then a 16x16 arrow tile whose x in
     * the strip is arrowFrames[arrowType] * 16 (a value of 3 reads pixels 48 to 63). Any exception
     * ends drawing silently.
     */
    public final void paintSprite(Graphics g, int x, int y) {
        try {
            if (GameResources.channels[this.typeId] == null || GameResources.channels[this.typeId].image == null) {
                return;
            }

            g.drawRegion(GameResources.channels[this.typeId].image,
                    0,
                    direction * GameResources.channels[this.typeId].frameHeight,
                    GameResources.channels[this.typeId].frameWidth,
                    GameResources.channels[this.typeId].frameHeight,
                    0,
                    x - GameResources.channels[this.typeId].pivotX,
                    0,
                    0);

            g.drawRegion(GameResources.arrowImage,
                    arrowFrames[arrowType] << 4,
                    0,
                    16,
                    16,
                    0,
                    x - 15,
                    23,
                    Graphics.TOP | Graphics.LEFT);
        } catch (Exception e) {
        }
    }

    /**
     * Overrides the inherited method with an empty body, so nothing happens here.
     */
    public final void resetMotion() {
    }

    public final void setVelocityFrom(Actor2 ent) {
        super.setVelocityFrom(ent);
    }

    /**
     * Any position change sends the actor to state 5, where it shows row 0 and spawns effects.
     */
    public final void onPositionChanged(int x, int y) {
        actionState = 5;
    }

    public final void update() {
        Sprite ent;

        // Removing inside this forward loop shifts the next element into index i, so that element
        // waits until the next update; effectsFinished is raised when the vector empties.
        for (int i = 0; i < effects.size(); i++) {
            AnimatedSprite efx = (AnimatedSprite) effects.elementAt(i);
            if (efx != null) {
                efx.update();
                if (efx.finished) {
                    effects.removeElement(efx);
                    if (effects.size() == 0) {
                        effectsFinished = true;
                    }
                }
            }
        }
        updateEffects();

        switch (actionState) {
            case 0:
                if (level == 1) {
                    direction = 4;
                } else {
                    direction = 0;
                }
                break;

            // Timer runs 0 to 5 and wraps: from 5 it increments to 6, which exceeds length - 1,
            // and resets to 0 before indexing.
            case 2:
                timer++;
                if (timer > frameTable[level].length - 1) {
                    timer = 0;
                }
                direction = frameTable[level][timer];

                // Wandering happens only when not active.
                if (!active) {
                    wander();
                }
                break;

            case 3:
                timer++;
                // On every third tick, five foreground puffs are placed around the actor.
                if (timer % 3 == 0) {
                    EffectList.addForeground(idX - 20, idY - 14, 4);
                    EffectList.addForeground(idX + 20, idY - 14, 4);
                    EffectList.addForeground(idX - 20, idY - 4, 4);
                    EffectList.addForeground(idX + 20, idY - 4, 4);
                    EffectList.addForeground(idX, idY + 4, 4);
                }

                // On the first tick of a mode-0 attack, effect 37 is placed 10 px to the right for
                // level 3 (the mirrored level) or 10 px to the left otherwise; level 1 gets none.
                if (mode13 == 0 && timer == 1) {
                    int bx = 0, by = 0;
                    if (level == 3) {
                        bx = 10;
                    } else {
                        bx = -10;
                    }
                    if (level != 1) {
                        EffectList.addBackground(idX + bx, idY - 22, 37);
                    }
                }

                if (timer > attackFrameTable[level].length - 1) {
                    if (mode13 == 0) {
                        for (int i = 0; i < enemies.size(); i++) {
                            ent = (Sprite) enemies.elementAt(i);
                            int dx = 0;
                            if (level == 3) {
                                dx = 10;
                            } else {
                                dx = -10;
                            }
                            EffectList.addBackground(idX + dx, idY - 22, 11);
                            // Passes the same horizontal offset, a vertical offset of -22, the
                            // level and the target's hitBoxY.
                            Game.display.applyAttack(this, ent, dx, -22, level, ent.hitBoxY, 0);
                        }
                    } else {
                        if (mode13 == 1) {
                            for (int i = 0; i < enemies.size(); i++) {
                                GameWorld.applySkill(this, (Sprite) enemies.elementAt(i), 30);
                            }
                        } else {
                            for (int i = 0; i < enemies.size(); i++) {
                                ent = (Sprite) enemies.elementAt(i);
                                if (ent != null) {
                                    int delta = ent.hitBoxY;
                                    ent.stopMoving();
                                    // The text is cloneNames[0] followed by the target's hitBoxY,
                                    // placed at the target's x and 15 px above idY + hitBoxX.
                                    Game.display.showFloatingText(new StringBuffer(cloneNames[0]).append(delta).toString(), 0, ent.idX, ent.idY + ent.hitBoxX - 15, 1, -2);
                                    for (int n = 0; n < 10; n++) {
                                        // abs(nextInt() % 25) lies in 0..24 and abs(nextInt() %
                                        // 35) in 0..34, so the ten effects land between idX-12 and
                                        // idX+12 and between idY-30 and idY+4.
                                        EffectList.addBackground(ent.idX - 12 + GameWorld.abs(Sprite.random.nextInt() % 25),
                                                ent.idY - 30 + GameWorld.abs(Sprite.random.nextInt() % 35), 28);
                                    }
                                }
                            }
                        }
                    }
                    timer = 0;
                    actionState = 2;
                }
                direction = attackFrameTable[level][timer];
                break;

            // State 4 holds a fixed row: 7 for level 1 and 3 otherwise.
            case 4:
                if (level == 1) {
                    direction = 7;
                } else {
                    direction = 3;
                }
                break;

            case 5:
                direction = 0;
                if (spawnCount < 15) {
                    spawnCount = (byte) (spawnCount + 1);
                    Random ra = new Random(System.currentTimeMillis());
                    effects.addElement(new AnimatedSprite(idX - 12 + GameWorld.abs(ra.nextInt() % 25),
                            idY - 30 + GameWorld.abs(ra.nextInt() % 35),
                            0));
                }
                break;
        }
        updateChildren();
    }

    /**
     * Zeroing the timer makes the first update raise it to 1, which triggers the one-time effect
     * on the first tick of the attack.
     */
    public final void setBehavior(Vector enemyList, byte playerNum) {
        enemies = enemyList;
        actionState = 3;
        velX = (velY = (timer = 0));
        mode13 = playerNum;
    }

    public final void spawnFrom(ItemStats itemSet) {
        super.spawnFrom(itemSet);
    }

    /**
     * Returns idx unchanged for 1 through 5 and 0 for anything else, so 7 gives 0.
     */
    private static int mapFrameIndex(int idx) {
        switch (idx) {
            case 2:
                return 2;
            case 1:
                return 1;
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

    /**
     * Each char is XORed with key and with one of seven factors chosen by its position mod 7. The
     * result is then read as runs, where a char holding n is followed by n chars that form one
     * interned string, stored from out[len] upward.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int len) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int factor;
            switch (i % 7) {
                case 0:
                    factor = 37177;
                    break;
                case 1:
                    factor = 14139;
                    break;
                case 2:
                    factor = 50805;
                    break;
                case 3:
                    factor = 13820;
                    break;
                case 4:
                    factor = 47179;
                    break;
                case 5:
                    factor = 9228;
                    break;
                default:
                    factor = 41569;
                    break;
            }
            chars[i] ^= factor ^ key;
        }
        int pos = 0;
        int outIdx = len;
        while (pos < chars.length) {
            int strLen = chars[pos++];
            out[outIdx++] = new String(chars, pos, strLen).intern();
            pos += strLen;
        }
    }

    /**
     * Allocates the single slot of cloneNames and decodes into slot 0.
     */
    public static void cinitclone() {
        cloneNames = new String[1];
        decodeStrings("", 56098, cloneNames, 0);
        char[] clonec = "".toCharArray();
        clonec[2] = (char) (clonec[2] ^ 14793);
        int packed = 10304 << 16 | 24170;
    }

    public static void clears() {
    }

}
