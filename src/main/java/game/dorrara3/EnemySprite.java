/*
 * Drives one animated battle unit. Each tick, update runs a small state machine, and the current
 * state picks a per-level frame table whose entry becomes the sprite-sheet row that render draws.
 * startAttack loads a target list and a mode; the attack state then plays its frames with smoke,
 * resolves against those targets and falls back to walking. onHit switches to a state that keeps
 * adding short-lived hit effects, which update advances and prunes and render draws over the unit.
 * A static block fills a one-entry string table used for the damage label.
 */
package game.dorrara3;

import d.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EnemySprite extends Monster {

    /**
     * Hit effects owned by this unit; update advances them and removes finished ones, and render
     * draws them after the sprite.
     */
    private Vector effects;
    /**
     * Targets handed over by startAttack; the attack state resolves against them when its frames
     * run out.
     */
    private Vector units;
    /**
     * Each frame table is indexed [level][animFrame], and each entry is the sheet row that render
     * draws.
     */
    private byte[][] walkFrames;
    private byte[][] attackFrames;
    private byte[][] idleFrames;
    /**
     * Counts hit effects added in state 5; only the constructor zeroes it, so at most 15 are ever
     * added per instance.
     */
    private byte spawnCounter;
    /**
     * Attack mode from startAttack: 0 plays an effect toward each target, 1 resolves with nothing,
     * and any other value applies damage.
     */
    private byte mode9;

    public EnemySprite() {
        this.effects = new Vector();
        this.units = new Vector();

        // Walk row 0 shows sheet row 1 for four ticks, then row 2 for four, then repeats.
        byte[] walk0 = {1, 1, 1, 1, 2, 2, 2, 2};
        byte[] walk1 = {5, 5, 5, 5, 6, 6, 6, 6};
        byte[] walk2 = {1, 1, 1, 1, 2, 2, 2, 2};
        byte[] walk3 = {1, 1, 1, 1, 2, 2, 2, 2};

        walkFrames = new byte[][]
                {
                    walk0, walk1, walk2, walk3
                };

        byte[] a = {3, 3, 3, 3, 3, 3};
        byte[] b = {7, 7, 7, 7, 7, 7};
        byte[] c = {3, 3, 3, 3, 3, 3};
        byte[] d = {3, 3, 3, 3, 3, 3};

        attackFrames = new byte[][]
                {
                    a, b, c, d
                };

        // Idle has five rows while walk and attack have four, so idle accepts level 0 to 4 and the
        // others only 0 to 3.
        byte[] f = {0, 0, 0, 0, 0, 1, 1, 1, 1, 1};
        byte[] g = {5, 5, 5, 5, 5, 6, 6, 6, 6, 6};
        byte[] h = {0, 0, 0, 0, 0, 1, 1, 1, 1, 1};
        byte[] i = {0, 0, 0, 0, 0, 1, 1, 1, 1, 1};
        byte[] j = {0, 0, 0, 0, 0, 1, 1, 1, 1, 1};
        idleFrames = new byte[][]
                {
                    f, g, h, i, j
                };

        this.spawnCounter = 0;
    }

    @Override
    public final void render(Graphics g) {
        // A hidden unit draws neither sprite nor effects, but the overlay at the end is still
        // drawn.
        if (!this.hidden) {
            // The sprite is skipped until its table entry and image exist; effects still draw.
            if (Resources.unitTable[unitType] != null && Resources.unitTable[unitType].image != null) {
                // The shadow is drawn first, 5 pixels above the anchor, so layers and sprite cover
                // it.
                g.drawImage(Resources.shadowImage, idX, idY - 5, Graphics.HCENTER | Graphics.VCENTER);
                if (backLayers != null) {
                    for (int i = 0; i < backLayers.size(); i++) {
                        ((FrameSprite) backLayers.elementAt(i)).drawAt(g, idX, idY);
                    }
                }

                // Transform 2 mirrors the sprite, 0 leaves it unchanged.
                g.drawRegion(Resources.unitTable[unitType].image,
                        0,
                        difficulty * Resources.unitTable[unitType].frameHeight,
                        Resources.unitTable[unitType].frameWidth,
                        Resources.unitTable[unitType].frameHeight,
                        level == 3 ? 2 : 0,
                        idX,
                        idY,
                        Graphics.BOTTOM | Graphics.HCENTER);
                // Front layers come after the sprite so they overlap it.
                if (frontLayers != null) {
                    for (int i = 0; i < frontLayers.size(); i++) {
                        ((FrameSprite) frontLayers.elementAt(i)).drawAt(g, idX, idY);
                    }
                }

            }
            Graphics co = g;
            EnemySprite controller = this;

            int size = controller.effects.size();
            for (int index = 0; index < size; index++) {
                AnimatedSprite sprite;
                if ((sprite = (AnimatedSprite) controller.effects.elementAt(index)) != null) {
                    sprite.draw(co);
                }
            }
        }
        super.drawOverlay(g);
    }

    @Override
    public final void drawAvatar(Graphics g, int width, int height) {
        try {
            // Returns without drawing if the unit's image is not ready.
            if (Resources.unitTable[unitType] == null || Resources.unitTable[unitType].image == null) {
                return;
            }
            // Draws the top half of sheet row 0, placed offsetX left of the given width.
            g.drawRegion(Resources.unitTable[unitType].image,
                    0,
                    0,
                    Resources.unitTable[unitType].frameWidth,
                    Resources.unitTable[unitType].frameHeight / 2,
                    0,
                    width - Resources.unitTable[unitType].offsetX,
                    0,
                    0);

            // A 16x16 tile is picked from bgImage by column: a pickups[fontCache] value of 3 gives
            // source x 48.
            g.drawRegion(Resources.bgImage,
                    pickups[fontCache] << 4,
                    0,
                    16,
                    16,
                    0,
                    width - 15,
                    23,
                    Graphics.TOP | Graphics.LEFT);
        } catch (Exception e) {
            // Any failure, such as an index out of range, is printed and swallowed, leaving the
            // avatar partly drawn.
            e.printStackTrace();
        }
    }

    @Override
    public final void idle() {
    }

    @Override
    public final void setTarget(GameObject obj) {
        super.setTarget(obj);
    }

    @Override
    public final void onHit(int range, int id) {
        // Both arguments are ignored; in state 5, update shows frame 3 and adds hit effects.
        state = 5;
    }

    @Override
    public final void update() {
        EnemySprite controller = this;
        // Effects advance before the state logic, so a finished one is removed before render.
        for (int i = 0; i < controller.effects.size(); i++) {
            AnimatedSprite effect;
            if ((effect = (AnimatedSprite) controller.effects.elementAt(i)) != null) {
                effect.update();
                if (effect.finished) {
                    controller.effects.removeElement(effect);
                    // effectsDone is set only when the last effect is removed, not when the list
                    // starts out empty.
                    if (controller.effects.size() == 0) {
                        controller.effectsDone = true;
                    }
                }
            }
        }
        // preUpdate and postUpdate bracket the state switch on every tick.
        preUpdate();
        switch (state) {
            case 0:
                this.animFrame++;
                // With ten idle entries, animFrame runs from 1 to 9 and then returns to 0.
                if (this.animFrame > idleFrames[level].length - 1) {
                    this.animFrame = 0;
                }
                difficulty = idleFrames[level][this.animFrame];
                break;
            case 2:
                this.animFrame++;
                if (this.animFrame > walkFrames[level].length - 1) {
                    this.animFrame = 0;
                }
                difficulty = walkFrames[level][this.animFrame];
                // Frames still advance while hidden, but the unit only moves when visible.
                if (!this.hidden) {
                    move();
                }
                break;
            case 3:
                this.animFrame++;
                // In a six-frame attack, animFrame reaches 3 and 6, so smoke spawns twice: once
                // mid-attack and once on the tick that resolves it.
                if (this.animFrame % 3 == 0) {
                    EffectList.spawnSmoke(idX - 20, idY - 14, 30);
                    EffectList.spawnSmoke(idX + 20, idY - 14, 30);
                    EffectList.spawnSmoke(idX - 20, idY - 4, 30);
                    EffectList.spawnSmoke(idX + 20, idY - 4, 30);
                    EffectList.spawnSmoke(idX, idY + 4, 30);
                }
                // After frame 6, the counter resets to 0 and the attack resolves once; the unit
                // then returns to walking.
                if (this.animFrame > attackFrames[level].length - 1) {
                    this.animFrame = 0;
                    if (mode9 == 0) {
                        for (int i = 0; i < units.size(); i++) {
                            MovingSprite ms = (MovingSprite) units.elementAt(i);
                            Game2.display.showEffect(this, ms, 4, 52);
                        }
                    } else if (mode9 != 1) {
                        for (int index = 0; index < units.size(); index++) {
                            MovingSprite item;
                            if ((item = (MovingSprite) units.elementAt(index)) != null) {
                                // The pending amount is read before applyDamage so the label shows
                                // the damage just dealt.
                                int decValue = item.pendingDamage;
                                item.applyDamage();
                                Game2.display.showText(new StringBuffer(stringTable[0]).append(decValue).toString(),
                                        0, item.idX, item.idY + item.height - 15, 1, -2);

                                // absValue of nextInt() % 25 is 0 to 24, so sparks land from
                                // idX-12 to idX+12, and from idY-30 to idY+4 vertically.
                                for (int count = 0; count < 15; count++) {
                                    EffectList.spawnSpark(item.idX - 12 + GameScreen.absValue(MovingSprite.random.nextInt() % 25),
                                            item.idY - 30 + GameScreen.absValue(MovingSprite.random.nextInt() % 35),
                                            33);
                                }
                            }
                        }
                    }
                    this.state = 2; //walk state
                }
                // Read after the reset, so the resolving tick shows entry 0.
                difficulty = attackFrames[level][this.animFrame];
                break;
            case 4:
                // Level 1 shows row 7, matching its attack table; other levels show row 3.
                difficulty = level != 1 ? (byte) 3 : (byte) 7;
                break;
            case 5:
                difficulty = 3;
                EnemySprite controller2 = this;
                // Adds one effect per tick until 15 have been added, using the same spread as the
                // damage sparks.
                if (spawnCounter < 15) {
                    controller2.spawnCounter++;
                    Random rand = new Random(System.currentTimeMillis());
                    controller2.effects.addElement(new AnimatedSprite(controller2.idX - 12 + GameScreen.absValue(rand.nextInt() % 25), controller2.idY - 30 + GameScreen.absValue(rand.nextInt() % 35), 0));
                }
                break;
            default:
                break;
        }
        postUpdate();
    }

    public final void startAttack(Vector params, byte mode) {
        // The caller's Vector reference is kept rather than copied, so changes to it before the
        // attack resolves change who is hit.
        this.units = params;

        state = 3;

        int i;
        // Timers and frame are zeroed so the attack plays all six frames from the start.
        animTimer = (short) (i = 0);
        animStep = (short) i;
        this.animFrame = (short) i;

        this.mode9 = mode;
    }

    @Override
    public final void setInfo(ActorInfo info) {
        super.setInfo(info);
    }

    // Decodes length-prefixed strings that were XOR-masked with a rotating key.
    private static void unpackStrings(String encodedData, int mixedState, String[] targetArray, int targetStartIndex) {
        char[] buffer = encodedData.toCharArray();
        // The key part cycles with period 7, and each char is XORed with it and with mixedState.
        for (int index = 0; index < buffer.length; index++) {
            int keyPart = 0;
            switch (index % 7) {
                case 0x0:
                    keyPart = 27135;
                    break;
                case 0x1:
                    keyPart = 47853;
                    break;
                case 0x2:
                    keyPart = 11802;
                    break;
                case 0x3:
                    keyPart = 34565;
                    break;
                case 0x4:
                    keyPart = 28308;
                    break;
                case 0x5:
                    keyPart = 22806;
                    break;
                default:
                    keyPart = 26507;
                    break;
            }
            buffer[index] ^= mixedState ^ keyPart;
        }
        int currentPos = 0;
        int targetIndex = targetStartIndex;
        while (currentPos < buffer.length) {
            // After unmasking, each string is preceded by one char giving its length, and strings
            // fill targetArray from targetStartIndex onward.
            int strLen = buffer[currentPos++];
            targetArray[targetIndex] = new String(buffer, currentPos, strLen).intern();
            currentPos += strLen;
            targetIndex++;
        }
    }

    private static String[] stringTable;

    static {
        Static.regClass(134);
        cinitclone();
    }

    public static void cinitclone() {
        // Sized for one entry; stringTable[0] is the prefix of the damage label built in update.
        stringTable = new String[1];
        unpackStrings("", 36998, EnemySprite.stringTable, 0);
        "".toCharArray()[21] ^= 30739;
    }

    public static void clears() {
    }
}
