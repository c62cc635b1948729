/*
 * Drives an enemy sprite whose picture is one row of a vertical strip image, chosen each tick from
 * per-state frame tables. The state in flag3 picks the table: 0 loops the death frames, 2 loops
 * the action frames and chases, 3 plays one attack and then falls back to 2, 4 loops the hit
 * frames, and 5 spawns up to fifteen effect animations. The table row is always picked by level,
 * so level must stay between 0 and 3. setPath starts an attack, onMove switches to state 5, and
 * update advances the frame counter in ammo and writes the row to draw into flag1, which render
 * then draws.
 */
package game.dorrara2;

import c.Static;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedActor2 extends EnemySprite {

    /**
     * Effect animations spawned in state 5; update removes each one once it reports done.
     */
    private Vector effects = new Vector();
    /**
     * Targets handed over by setPath; the version 0 attack hits every one of them.
     */
    private Vector items = new Vector();
    /**
     * Frame rows per level for state 2, indexed as actions[level][ammo].
     */
    private byte[][] actions;
    /**
     * Attack frames indexed by table, then level, then ammo; table 0 serves attack kinds 0 and 2,
     * table 1 serves kind 1.
     */
    private byte[][][] attacks;
    private byte[][] hits;
    private byte[][] deaths;
    /**
     * Number of effects spawned in state 5, capped at 15 so the burst stops growing.
     */
    private byte flag4;
    /**
     * Attack kind set by setPath: 0 hits every target, 1 hits the owner, and 2 plays the animation
     * with neither hit.
     */
    private byte version;

    private static String[] strings;

    static {
        Static.regClass(0xea);
        // Runs when the class loads, so strings is filled before any instance uses strings[1].
        initStrings();
    }

    public static void initStrings() {
        strings = new String[2];
        decodeStrings(
                "\u8629\u99cc\u4882\u9ae9\u0eaf\uc80b\u68b7\u8648\u998b\u4880\u9ab2\u0ea5\uc805\u68aa\u8653\u99cd\u489f\u9aa8\u0eaa\uc865\u68e9",
                0x17FE,
                strings,
                0);
        "\u30c6\u4160\u231f\u711a\ue9ef\u19dc\uffbc\u727c\u559d\u7415\u414b".toCharArray()[9] ^= 11441;
        int marker = 0x6C8F78C7;
        try {
            // Loads an image from the path held in strings[0]; an IOException is printed and
            // loading goes on.
            Image.createImage(strings[0]);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public AnimatedActor2() {
        this.actions = new byte[][] {
                {11, 11, 11, 11, 12, 12, 12, 12},
                {19, 19, 19, 19, 20, 20, 20, 20},
                {3, 3, 3, 3, 4, 4, 4, 4},
                {3, 3, 3, 3, 4, 4, 4, 4}
        };
        this.attacks = new byte[][][] {
                {
                        {13, 13, 13, 13, 13, 13, 13, 13, 14, 14, 15, 15, 15, 15, 15, 15},
                        {21, 21, 21, 21, 21, 21, 21, 21, 22, 22, 23, 23, 23, 23, 23, 23},
                        {5, 5, 5, 5, 5, 5, 5, 5, 6, 6, 7, 7, 7, 7, 7, 7},
                        {5, 5, 5, 5, 5, 5, 5, 5, 6, 6, 7, 7, 7, 7, 7, 7}
                },
                {
                        {13, 13, 13, 13, 13, 13, 13, 13, 14, 14, 15, 15, 15, 15, 15, 15},
                        {21, 21, 21, 21, 21, 21, 21, 21, 22, 22, 23, 23, 23, 23, 23, 23},
                        {5, 5, 5, 5, 5, 5, 5, 5, 6, 6, 7, 7, 7, 7, 7, 7},
                        {5, 5, 5, 5, 5, 5, 5, 5, 6, 6, 7, 7, 7, 7, 7, 7}
                }
        };
        this.hits = new byte[][] {
                {10, 10, 10},
                {18, 18, 18},
                {2, 2, 2},
                {2, 2, 2}
        };
        this.deaths = new byte[][] {
                {8, 8, 8, 8, 8, 9, 9, 9, 9, 9},
                {16, 16, 16, 16, 16, 17, 17, 17, 17, 17},
                {0, 0, 0, 0, 0, 1, 1, 1, 1, 1},
                {0, 0, 0, 0, 0, 1, 1, 1, 1, 1}
        };
        this.flag4 = 0;
        this.version = 0;
    }

    public final void render(Graphics graphics) {
        if (!imgBack) {
            if (GameAssets.actorSlots[this.typeIndex] != null && GameAssets.actorSlots[this.typeIndex].image != null) {
                if (this.cache1 != null) {
                    // Animations in cache1 are drawn before the body so they sit behind it, and
                    // those in cache2 after so they sit in front.
                    for (int i = 0; i < this.cache1.size(); ++i) {
                        ((SpriteAnimation2) this.cache1.elementAt(i)).drawFrame(graphics, this.idX, this.idY);
                    }
                }

                // direction 3 draws the frame mirrored
                graphics.drawRegion(
                        GameAssets.actorSlots[this.typeIndex].image,
                        0,
                        this.flag1 * GameAssets.actorSlots[this.typeIndex].frameHeight,
                        GameAssets.actorSlots[this.typeIndex].frameWidth,
                        GameAssets.actorSlots[this.typeIndex].frameHeight,
                        this.level == 3 ? 2 : 0,
                        this.idX,
                        this.idY - 20,
                        3);
                if (this.cache2 != null) {
                    for (int i = 0; i < this.cache2.size(); ++i) {
                        ((SpriteAnimation2) this.cache2.elementAt(i)).drawFrame(graphics, this.idX, this.idY);
                    }
                }
            }

            Vector list;
            int size = (list = this.effects).size();

            for (int i = 0; i < size; ++i) {
                SpriteAnimation effect;
                if ((effect = (SpriteAnimation) list.elementAt(i)) != null) {
                    effect.draw(graphics);
                }
            }
        }

        // The overlay is drawn even when imgBack is set and the body is skipped.
        super.drawOverlay(graphics);
    }

    /**
     * The y argument is not used; both regions are drawn at fixed heights of -5 and 23.
     */
    public final void drawSprite(Graphics graphics, int x, int y) {
        try {
            if (GameAssets.actorSlots[this.typeIndex] != null && GameAssets.actorSlots[this.typeIndex].image != null) {
                // Row 8 of the strip is drawn at a fixed height of 35, shifted left by the slot's
                // pivotX.
                graphics.drawRegion(GameAssets.actorSlots[this.typeIndex].image, 0,
                        8 * GameAssets.actorSlots[this.typeIndex].frameHeight,
                        GameAssets.actorSlots[this.typeIndex].frameWidth, 35, 0,
                        x - GameAssets.actorSlots[this.typeIndex].pivotX, -5, 0);
                // Shifting by 4 multiplies by 16, so entry n of pickups picks the 16-pixel cell at
                // column n*16; anchor 20 is TOP plus LEFT.
                graphics.drawRegion(GameAssets.scrollImage, this.pickups[this.fontCache] << 4, 0, 16, 16, 0,
                        x - 15, 23, 20);
            }
        } catch (Exception e) {
            // drawing failures are ignored
        }

    }

    public final void update() {
        for (int i = 0; i < this.effects.size(); ++i) {
            SpriteAnimation effect;
            if ((effect = (SpriteAnimation) this.effects.elementAt(i)) != null) {
                effect.update();
                if (effect.done) {
                    this.effects.removeElement(effect);
                    if (this.effects.size() == 0) {
                        // Marks the actor finished on the tick its last effect is removed.
                        this.finished = true;
                    }
                }
            }
        }

        this.preUpdate();
        switch (this.flag3) {
            case 0:
                ++this.ammo;
                // Wraps the counter; with ten death frames, ammo 9 becomes 10, exceeds 9 and
                // resets to 0, showing row 8 on level 0.
                if (this.ammo > this.deaths[this.level].length - 1) {
                    this.ammo = (short) 0;
                }

                this.flag1 = this.deaths[this.level][this.ammo];
                break;
            case 2:
                ++this.ammo;
                if (this.ammo > this.actions[this.level].length - 1) {
                    this.ammo = (short) 0;
                }

                this.flag1 = this.actions[this.level][this.ammo];
                if (!imgBack) {
                    // Chasing happens only while imgBack is false.
                    this.chaseTarget();
                }
                break;
            case 3:
                ++this.ammo;
                // the attack lands on its seventh frame from the end
                if (this.ammo == this.attacks[this.version == 2 ? 0 : (int) this.version][this.level].length - 7) {
                    if (this.version == 0) {
                        for (int i = 0; i < this.items.size(); ++i) {
                            Sprite target = (Sprite) this.items.elementAt(i);
                            // Each target gets three effects of kind 7 at offsets (-20,-50),
                            // (0,-30) and (-20,-10) from this actor, carrying that target's
                            // attackPower.
                            GameScreen2.spawnEffect(7, this, target, this.idX - 20, this.idY - 50,
                                    target.attackPower, (byte) 2, 8);
                            GameScreen2.spawnEffect(7, this, target, this.idX, this.idY - 30,
                                    target.attackPower, (byte) 2, 8);
                            GameScreen2.spawnEffect(7, this, target, this.idX - 20, this.idY - 10,
                                    target.attackPower, (byte) 2, 8);
                            target.knockLeft();
                        }
                    } else if (this.version == 1) {
                        Game.display.effectTimer = 20;
                        EffectList.frontList.addElement(new TrackingParticle(this.owner, this.idX, this.idY, true));
                        // No floating text is shown when the owner's attackPower is 0 or 2000000.
                        if (this.owner.attackPower != 0 && this.owner.attackPower != 2000000) {
                            Game.display.addFloatingText(new StringBuffer(strings[1])
                                    .append(this.owner.attackPower).toString(), 0, this.owner.idX,
                                    this.owner.idY - 15, -1, -2);
                        }
                    }
                }

                // Once ammo passes the last index, for example 16 on a 16-frame row, it resets and
                // the state returns to 2 without drawing an out-of-range frame.
                if (this.ammo > this.attacks[this.version == 2 ? 0 : (int) this.version][this.level].length - 1) {
                    this.ammo = (short) 0;
                    this.flag3 = (byte) 2;
                    break;
                }

                this.flag1 = this.attacks[this.version == 2 ? 0 : (int) this.version][this.level][this.ammo];
                break;
            case 4:
                ++this.ammo;
                if (this.ammo > this.hits[this.level].length - 1) {
                    this.ammo = (short) 0;
                }

                this.flag1 = this.hits[this.level][this.ammo];
                break;
            case 5:
                this.flag1 = (byte) 0;
                // Spawns one effect per tick while flag4 is under 15, then only holds row 0.
                if (this.flag4 < 15) {
                    ++this.flag4;
                    Random random = new Random(System.currentTimeMillis());
                    this.effects.addElement(new SpriteAnimation(
                            this.idX - 12 + GameScreen2.abs(random.nextInt() % 25),
                            this.idY - 30 + GameScreen2.abs(random.nextInt() % 35),
                            0));
                }
                break;
            default:
                break;
        }

        this.postUpdate();
    }

    /**
     * Does nothing, so this actor keeps whatever velocity it has.
     */
    public final void resetVelocity() {
    }

    public final void knockbackFrom(Sprite2 source) {
        super.knockbackFrom(source);
    }

    /**
     * The aim point is ignored; any move only switches to state 5.
     */
    public final void onMove(int aimX, int aimY) {
        this.flag3 = (byte) 5;
    }

    /**
     * Starts an attack from frame 0 with velocity cleared; for attackKind 1 targets must not be
     * empty, since element 0 becomes the owner.
     */
    public final void setPath(Vector targets, byte attackKind) {
        this.items = targets;
        this.flag3 = (byte) 3;
        this.velocityY2 = (short) 0;
        this.velocityX2 = (short) 0;
        this.ammo = (short) 0;
        if ((this.version = attackKind) == 1) {
            this.owner = (Sprite) targets.elementAt(0);
        }

    }

    public final void applySpawnData(PackedRecord record) {
        super.applySpawnData(record);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for anything else, so 7 or -1 map to 0.
     */
    private static int mapIndex(int value) {
        switch (value) {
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

    /**
     * Each char is XORed with key and a mask chosen by its index mod 7, so index 8 uses the mask
     * for case 1; the result is then split into interned strings stored from out[offset] on.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0x91C5;
                    break;
                case 1:
                    mask = 0x8E1D;
                    break;
                case 2:
                    mask = 0x5F11;
                    break;
                case 3:
                    mask = 0x8D38;
                    break;
                case 4:
                    mask = 0x1933;
                    break;
                case 5:
                    mask = 0xDF9A;
                    break;
                default:
                    mask = 0x7F3A;
                    break;
            }

            chars[i] ^= key ^ mask;
        }

        // each entry is a length character followed by that many characters
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            ++pos;
            // A length larger than the chars left makes the String constructor throw, and out must
            // have one slot for every entry.
            out[index] = (new String(chars, pos, length)).intern();
            pos += length;
            ++index;
        }

    }

    public static void clears() {
    }
}
