/*
 * A Monster subclass that animates by stepping through per-level frame tables picked by the
 * behavior state, and writes the chosen frame into difficulty, which render uses as the row of the
 * unit's image slot. Effect sprites are added in behavior 5, which onMoved switches to. They live
 * in effects15, where update advances them and removes those that finish, and render paints them.
 * setWaypoints hands over target buildings and starts the attack behavior. When the attack frames
 * run out, spawnMode decides what happens to those buildings, and the unit goes back to walking.
 * The static initializer fills the strings table that the damage text reads from.
 */
package dorrara;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class EnemyUnit
extends Monster {
    /**
     * AnimatedSprite effects: update advances them and drops each one once finished, and render
     * paints them.
     */
    private Vector effects15;
    /**
     * Counts the effects added in behavior 5; it is only set to zero in the constructor, so at
     * most 15 are ever added over the unit's life.
     */
    private byte effectCooldown;
    /**
     * Buildings hit when an attack cycle ends; the vector passed to setWaypoints is stored as
     * given.
     */
    private Vector units;
    /**
     * Indexed by level; each entry is the image row that update writes into difficulty on one
     * tick.
     */
    private byte[][] walkFrames = new byte[4][];
    private byte[][] attackFrames;
    private byte[][] idleFrames;
    private static String[] strings;
    /**
     * Chooses the end-of-attack outcome: 0 adds hit effects, 1 does nothing, and any other value
     * shows damage text and debris.
     */
    private byte spawnMode;
    static {
        // Runs before any instance exists, so strings[0] is already filled when update builds
        // damage text.
        Static.regClass(134);
        cinitclone();
    }

    /**
     * When imgBack is false, draws the header, the imgBar sprites, the body frame, the imgFrames
     * sprites and then the effects; paintBase runs in either case.
     */
    public void render(Graphics g) {
        if (!this.imgBack) {
            if (GameResources.slots[this.kind] != null && GameResources.slots[this.kind].label != null) {
                g.drawImage(GameResources.imageHeader, this.idX, this.idY - 5, 3);
                if (this.imgBar != null) {
                    for (int i = 0; i < this.imgBar.size(); ++i) {
                        ((AnimatedSprite4)this.imgBar.elementAt(i)).paintAt(g, this.idX, this.idY);
                    }
                }
                // The source row is difficulty times height, so frame 5 with a height of 40 starts
                // at y 200. Level 3 uses transform 2 (mirror), and anchor 33 centres the frame
                // horizontally on idX with its bottom at idY.
                g.drawRegion(GameResources.slots[this.kind].label, 0, this.difficulty * GameResources.slots[this.kind].height, GameResources.slots[this.kind].width, GameResources.slots[this.kind].height, this.level == 3 ? 2 : 0, this.idX, this.idY, 33);
                if (this.imgFrames != null) {
                    for (int i = 0; i < this.imgFrames.size(); ++i) {
                        ((AnimatedSprite4)this.imgFrames.elementAt(i)).paintAt(g, this.idX, this.idY);
                    }
                }
            }
            Graphics graphics = g;
            EnemyUnit enemyUnit = this;
            int count = enemyUnit.effects15.size();
            int i = 0;
            while (i < count) {
                AnimatedSprite animatedSprite;
                if (null != (animatedSprite = (AnimatedSprite)enemyUnit.effects15.elementAt(i))) {
                    animatedSprite.paint(graphics);
                }
                ++i;
            }
        }
        super.paintBase(g);
    }

    /**
     * Draws the top half of image row 0 at x minus offsetX, then a 16x16 tile from titleImage at
     * column palette[fontCache] shifted left by 4, so a value of 3 reads from x 48. Exceptions are
     * printed, not rethrown.
     */
    public void drawSprite(Graphics g, int x, int y) {
        try {
            if (GameResources.slots[this.kind] != null && GameResources.slots[this.kind].label != null) {
                g.drawRegion(GameResources.slots[this.kind].label, 0, 0, GameResources.slots[this.kind].width, GameResources.slots[this.kind].height / 2, 0, x - GameResources.slots[this.kind].offsetX, 0, 0);
                g.drawRegion(GameResources.titleImage, this.palette[this.fontCache] << 4, 0, 16, 16, 0, x - 15, 23, 20);
            }
            return;
        }
        catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    public void reset() {
    }

    public void aimAt(Entity entity) {
        super.aimAt(entity);
    }

    /**
     * The coordinates are ignored; moving only switches to behavior 5, which spawns effects.
     */
    public void onMoved(int x, int y) {
        this.behavior = 5;
    }

    public void update() {
        EnemyUnit enemyUnit = this;
        int index = 0;
        while (index < enemyUnit.effects15.size()) {
            AnimatedSprite animatedSprite;
            if (null != (animatedSprite = (AnimatedSprite)enemyUnit.effects15.elementAt(index))) {
                animatedSprite.update();
                if (animatedSprite.finished) {
                    enemyUnit.effects15.removeElement(animatedSprite);
                    // effectsDone is set only when the last effect is removed here.
                    if (enemyUnit.effects15.size() == 0) {
                        enemyUnit.effectsDone = true;
                    }
                }
            }
            ++index;
        }
        this.updateEffects();
        switch (this.behavior) {
            case 0: {
                ++this.timer6;
                // The counter wraps at the table length: the idle tables hold 10 entries, so
                // timer6 cycles from 0 to 9.
                if (this.timer6 > this.idleFrames[this.level].length - 1) {
                    this.timer6 = 0;
                }
                this.difficulty = this.idleFrames[this.level][this.timer6];
                break;
            }
            case 2: {
                ++this.timer6;
                if (this.timer6 > this.walkFrames[this.level].length - 1) {
                    this.timer6 = 0;
                }
                this.difficulty = this.walkFrames[this.level][this.timer6];
                // The unit moves toward its goal only while imgBack is false; otherwise only the
                // frame advances.
                if (this.imgBack) break;
                this.chaseGoal();
                break;
            }
            case 3: {
                ++this.timer6;
                // Every third tick, five front sprites appear around the unit: at x plus or minus
                // 20 at two heights, and one centred below.
                if (this.timer6 % 3 == 0) {
                    SpriteList.spawnFront(this.idX - 20, this.idY - 14, 30);
                    SpriteList.spawnFront(this.idX + 20, this.idY - 14, 30);
                    SpriteList.spawnFront(this.idX - 20, this.idY - 4, 30);
                    SpriteList.spawnFront(this.idX + 20, this.idY - 4, 30);
                    SpriteList.spawnFront(this.idX, this.idY + 4, 30);
                }
                if (this.timer6 > this.attackFrames[this.level].length - 1) {
                    this.timer6 = 0;
                    if (this.spawnMode == 0) {
                        int i = 0;
                        while (i < this.units.size()) {
                            Building building = (Building)this.units.elementAt(i);
                            Game.display.addHitEffect(this, building, 4, 52);
                            ++i;
                        }
                    } else if (this.spawnMode != 1) {
                        int i = 0;
                        while (i < this.units.size()) {
                            Building building;
                            if (null != (building = (Building)this.units.elementAt(i))) {
                                // Damage is read before stopMoving so the floating text shows the
                                // building's value from before that call.
                                int damage = building.damage;
                                building.stopMoving();
                                StringBuffer stringBuffer = new StringBuffer(strings[0]);
                                Game.display.addFloatingText(stringBuffer.append(damage).toString(), 0, building.idX, building.idY + building.spriteHeight - 15, 1, -2);
                                int j = 0;
                                while (j < 15) {
                                    // Fifteen back sprites are scattered over the building, with x
                                    // and y offsets taken from random values reduced modulo 25 and
                                    // 35.
                                    SpriteList.spawnBack(building.idX - 12 + GameScreen.abs(Building.random.nextInt() % 25), building.idY - 30 + GameScreen.abs(Building.random.nextInt() % 35), 33);
                                    ++j;
                                }
                            }
                            ++i;
                        }
                    }
                    this.behavior = 2;
                }
                this.difficulty = this.attackFrames[this.level][this.timer6];
                break;
            }
            case 4: {
                // Behavior 4 holds a single frame: 7 on level 1, otherwise 3.
                this.difficulty = (byte)(this.level != 1 ? 3 : 7);
                break;
            }
            case 5: {
                this.difficulty = 3;
                EnemyUnit enemyUnit2 = this;
                if (enemyUnit2.effectCooldown < 15) {
                    enemyUnit2.effectCooldown = (byte)(enemyUnit2.effectCooldown + 1);
                    // A new generator seeded with the current time is created for each effect
                    // added.
                    Random random = new Random(System.currentTimeMillis());
                    enemyUnit2.effects15.addElement(new AnimatedSprite(enemyUnit2.idX - 12 + GameScreen.abs(random.nextInt() % 25), enemyUnit2.idY - 30 + GameScreen.abs(random.nextInt() % 35), 0));
                    break;
                }
                break;
            }
        }
        this.updateParts();
    }

    /**
     * Enters attack behavior 3 with velocity zeroed and the frame counter restarted, so the first
     * attack frame is index 0 after the increment wraps.
     */
    public void setWaypoints(Vector targets, byte mode) {
        this.units = targets;
        this.behavior = 3;
        this.velX = 0;
        this.velY = 0;
        this.timer6 = 0;
        this.spawnMode = mode;
    }

    public void init(StatBlock statBlock) {
        super.init(statBlock);
    }

    private static int frameDelayFor(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            case 0: {
                return 0;
            }
        }
        return 0;
    }

    public EnemyUnit() {
        // Walk and attack tables have rows for levels 0 to 3; the idle table also has a row for
        // level 4.
        this.walkFrames[0] = new byte[]{1, 1, 1, 1, 2, 2, 2, 2};
        this.walkFrames[1] = new byte[]{5, 5, 5, 5, 6, 6, 6, 6};
        this.walkFrames[2] = new byte[]{1, 1, 1, 1, 2, 2, 2, 2};
        this.walkFrames[3] = new byte[]{1, 1, 1, 1, 2, 2, 2, 2};
        this.attackFrames = new byte[4][];
        this.attackFrames[0] = new byte[]{3, 3, 3, 3, 3, 3};
        this.attackFrames[1] = new byte[]{7, 7, 7, 7, 7, 7};
        this.attackFrames[2] = new byte[]{3, 3, 3, 3, 3, 3};
        this.attackFrames[3] = new byte[]{3, 3, 3, 3, 3, 3};
        this.idleFrames = new byte[5][];
        this.idleFrames[0] = new byte[]{0, 0, 0, 0, 0, 1, 1, 1, 1, 1};
        this.idleFrames[1] = new byte[]{5, 5, 5, 5, 5, 6, 6, 6, 6, 6};
        this.idleFrames[2] = new byte[]{0, 0, 0, 0, 0, 1, 1, 1, 1, 1};
        this.idleFrames[3] = new byte[]{0, 0, 0, 0, 0, 1, 1, 1, 1, 1};
        this.idleFrames[4] = new byte[]{0, 0, 0, 0, 0, 1, 1, 1, 1, 1};
        this.effectCooldown = 0;
        this.effects15 = new Vector();
        this.units = new Vector();
    }

    // Unmasks the characters, then splits them into length-prefixed strings stored from index on.
    private static void decodeStrings(String encoded, int key, String[] table, int index) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int mask;
            // The mask cycles with period 7 by character position and is combined with key on
            // every character.
            switch (i % 7) {
                case 0: {
                    mask = 27135;
                    break;
                }
                case 1: {
                    mask = 47853;
                    break;
                }
                case 2: {
                    mask = 11802;
                    break;
                }
                case 3: {
                    mask = 34565;
                    break;
                }
                case 4: {
                    mask = 28308;
                    break;
                }
                case 5: {
                    mask = 22806;
                    break;
                }
                default: {
                    mask = 26507;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ key ^ mask);
            ++i;
        }
        int pos = 0;
        int slot = index;
        while (pos < chars.length) {
            int length;
            // The first char of each entry gives its length; the chars that follow it are interned
            // into the next slot of table.
            length = (int)chars[pos];
            table[slot] = new String(chars, ++pos, length).intern();
            pos += length;
            ++slot;
        }
    }

    public static void cinitclone() {
        // One slot, filled from index 0 by decodeStrings.
        strings = new String[1];
        EnemyUnit.decodeStrings("", 36998, strings, 0);
        "".toCharArray()[21] ^= 30739;
        int i = 11366 << 16 | 0x7BEE;
    }

    public static void clears() {
    }
}
