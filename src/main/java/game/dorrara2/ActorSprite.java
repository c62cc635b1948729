/*
 * Animates one projectile from a source sprite to a target sprite and applies its impact. spawn
 * hands the kind, start point, source animId and target to a Missile3, and must come before
 * update, which reads that motion and its target. Each update steps the motion, copies its
 * position and adds a per-kind trail effect. Once the motion is dead, update plays impact effects
 * at the target, shows a message and a number, sets the target's hitState and reaction, then sets
 * finished. draw picks an image cell from frameIndices, the motion's offsets and the kind 9 and 10
 * counters, or overlayImage for kinds 20 and up.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ActorSprite extends AbstractPainter {
    /**
     * Number shown on impact; 2000000 suppresses it and 0 shows the second decoded string instead.
     */
    private int hitCount;
    private int kind;
    /**
     * Index into MessageBox.messages for the impact text, and selector of the target's reaction (0
     * resets velocity, 2 knocks left).
     */
    private byte state;
    /**
     * Shown instead of hitCount for kinds 20 and above; spawn gives it the same value as hitCount.
     */
    private int level;
    /**
     * Position within the current frames row, cycling 0 to 3 for kind 10.
     */
    private int frame;
    /**
     * Copied from the motion on every update, so the trail and draw use the same point.
     */
    private int screenX;
    private int screenY;
    /**
     * Drawn centred at the projectile for every kind of 20 or more.
     */
    public static Image overlayImage;
    /**
     * Drives the flight toward the target.
     */
    private Missile3 motion = new Missile3();
    /**
     * Image id per kind, -1 where the kind has no image.
     */
    private static int[] frameIndices;
    /**
     * Three rows of image cells, chosen by motion.offsetX, where each cell lasts two ticks, so row
     * 1 plays 2, 2, 3, 3.
     */
    private byte[][] frames;
    /**
     * Kind 9 animation row, cycling 0 to 3.
     */
    private byte tick;

    /**
     * Kind 10 image row taken from frames on the last update.
     */
    private byte cell;
    private static String[] decodedStrings;

    static {
        Static.regClass(77);
        initStatics();
    }

    /**
     * Fills the two-entry string table used for the hit numbers and the image table indexed by
     * kind; the static block runs it once after registering the class.
     */
    public static void initStatics() {
        decodedStrings = new String[2];
        decodeStrings("", 45508, decodedStrings, 0);
        "".toCharArray()[13] ^= 0x6e38;
        int seed = 31082 << 16 | 19470;
        frameIndices = new int[]{-1, -1, -1, 4, 3, 4, 6, -1, 7, 16, 19};
    }

    public ActorSprite() {
        this.frames = new byte[][]{{0, 0, 1, 1}, {2, 2, 3, 3}, {4, 4, 5, 5}};
        this.tick = 0;
    }

    /**
     * Passes the value on to the motion.
     */
    public final void setState(int angle) {
        // Despite its name, this changes only the motion's angle and leaves the state field
        // untouched.
        this.motion.setAngle(angle);
    }

    /**
     * Starts the flight.
     *
     * @param kind projectile kind
     * @param x start x position
     * @param y start y position
     * @param value number shown on hit
     * @param stateId message and effect shown on hit
     * @param source sprite that fires
     * @param target sprite that is hit
     */
    public final void spawn(int kind, int x, int y, int value, byte stateId, Sprite source, Sprite target) {
        // The target is kept inside the motion and read back through motion.target at impact.
        this.motion.init(kind, x, y, source.animId, target);
        this.kind = kind;
        this.state = stateId;
        this.level = value;
        // level and hitCount start equal here.
        this.hitCount = value;
    }

    public final void update() {
        this.motion.step();
        this.screenX = this.motion.x;
        this.screenY = this.motion.y;
        if (this.motion.dead) {
            // Impact effects are placed relative to the target's position, not the projectile's
            // last position, mostly 10 to 25 pixels above it.
            short idX = this.motion.target.idX;
            short idY = this.motion.target.idY;
            // Kinds 6 and 10 fall to default and add no impact effect.
            switch (this.kind) {
                case 0:
                    Game.display.showHit(idX, idY);
                    break;
                case 1:
                    // Kinds 1 and 8 build a cluster: one effect 10 above, a back effect 25 above,
                    // and three more at 15 above and 20 above on either side by 10.
                    EffectList.addEffect(idX, idY - 10, 3);
                    EffectList.addBackEffect(idX, idY - 25, 11);
                    EffectList.addEffect(idX, idY - 15, 11);
                    EffectList.addEffect(idX - 10, idY - 20, 11);
                    EffectList.addEffect(idX + 10, idY - 20, 11);
                    break;
                case 2:
                    EffectList.addEffect(idX, idY - 10, 5);
                    break;
                case 3:
                    EffectList.addEffect(idX, idY - 10, 7);
                    break;
                case 4:
                    EffectList.addBackEffect(idX, idY - 25, 15);
                    EffectList.addEffect(idX, idY - 15, 15);
                    EffectList.addEffect(idX - 10, idY - 20, 15);
                    EffectList.addEffect(idX + 10, idY - 20, 15);
                    break;
                case 5:
                case 7:
                    EffectList.addEffect(idX, idY - 10, 30);
                    break;
                case 8:
                    EffectList.addEffect(idX, idY - 10, 3);
                    EffectList.addBackEffect(idX, idY - 25, 11);
                    EffectList.addEffect(idX, idY - 15, 9);
                    EffectList.addEffect(idX - 10, idY - 20, 11);
                    EffectList.addEffect(idX + 10, idY - 20, 9);
                    break;
                case 9:
                    EffectList.addEffect(idX, idY - 15, 50);
                    break;
                default:
                    break;
            }

            // Zero means no message; an out-of-range index is skipped rather than read.
            if (this.state != 0 && this.state < MessageBox.messages.length) {
                Game.display.addFloatingText(MessageBox.messages[this.state], 0, idX, idY - 25, 1, -2);
            }

            // 2000000 marks a hit that shows no number
            if (this.hitCount != 2000000) {
                if (this.hitCount != 0) {
                    // Example: kind 3 with hitCount 12 shows the first decoded string followed by
                    // 12.
                    if (this.kind < 20) {
                        Game.display.addFloatingText((new StringBuffer(decodedStrings[0])).append(this.hitCount).toString(), 0, idX, idY - 15, 1, -2);
                    } else {
                        Game.display.addFloatingText((new StringBuffer(decodedStrings[0])).append(this.level).toString(), 0, idX, idY - 15, 1, -2);
                    }
                } else {
                    Game.display.addFloatingText(decodedStrings[1], 0, idX, idY - 15, 1, -2);
                }
            }

            // Every impact marks the target with hitState 2, whatever its unit type.
            this.motion.target.hitState = 2;
            // unitType 1 is handled as an EnemySprite and 0 as a BattleUnit; other types and
            // states other than 0 and 2 get no reaction.
            if (this.motion.target.unitType == 1) {
                if (this.state == 0) {
                    ((EnemySprite) this.motion.target).resetVelocity();
                    EffectList.backList.addElement(new AnimEffect(idX, idY - 10, 11));
                } else if (this.state == 2) {
                    ((EnemySprite) this.motion.target).knockLeft();
                    EffectList.backList.addElement(new AnimEffect(idX, idY - 10, 12));
                }
            } else if (this.motion.target.unitType == 0) {
                if (this.state == 0) {
                    ((BattleUnit) this.motion.target).resetVelocity();
                    EffectList.backList.addElement(new AnimEffect(idX, idY - 10, 11));
                } else if (this.state == 2) {
                    ((BattleUnit) this.motion.target).knockLeft();
                    EffectList.backList.addElement(new AnimEffect(idX, idY - 10, 12));
                }
            }

            // The trail switch below still runs on this final update, so one last trail effect
            // appears at the impact position.
            this.finished = true;
        }

        switch (this.kind) {
            case 0:
                EffectList.addEffect(this.screenX, this.screenY, 1);
                break;
            case 1:
                EffectList.addEffect(this.screenX, this.screenY, 2);
                break;
            case 2:
                EffectList.addEffect(this.screenX, this.screenY, 4);
                break;
            case 3:
                EffectList.addEffect(this.screenX, this.screenY, 6);
                EffectList.addEffect(this.screenX, this.screenY, 7);
                break;
            case 4:
                EffectList.addEffect(this.screenX, this.screenY, 8);
                break;
            case 5:
            case 7:
                EffectList.addEffect(this.screenX, this.screenY, 29);
                break;
            case 8:
                break;
            case 9:
                EffectList.addBackEffect(this.screenX, this.screenY + 25, 59);
                EffectList.addBackSprite(new Sprite3(this.screenX, this.screenY + 25));
                EffectList.addBackSprite(new Sprite3(this.screenX, this.screenY + 25));
                // Cycles 3 to 4, then back to 0, so draw sees rows 0 to 3.
                ++tick;
                if (this.tick > 3) {
                    tick = 0;
                }
                break;
            case 10:
                ++frame;
                // motion.offsetX must be 0 to 2 to index frames.
                if (frame > frames[motion.offsetX].length - 1) {
                    frame = 0;
                }
                cell = frames[motion.offsetX][frame];
                break;
            default:
                break;
        }
    }

    public final void draw(Graphics g) {
        // Below 20, kind indexes frameIndices, which has entries for kinds 0 to 10; kinds 0, 1, 2
        // and 7 hold -1 and draw nothing.
        if (kind < 20) {
            int regionIndex;
            Image image2;
            if (frameIndices[kind] != -1 && (image2 = Resources.getGemImage(regionIndex = frameIndices[kind])) != null) {
                if (kind != 10 && kind != 9) {
                    // The source rectangle steps down one cell height per row: with offsetX 2 and
                    // a cell height of 16, it starts at y 32; motion.offsetY serves as the
                    // transform.
                    g.drawRegion(image2, 0, motion.offsetX * AnimatedSprite5.frameRegions[1][regionIndex], AnimatedSprite5.frameRegions[0][regionIndex], AnimatedSprite5.frameRegions[1][regionIndex], motion.offsetY, screenX, screenY, Graphics.HCENTER | Graphics.VCENTER);
                    return;
                }
                if (kind == 10) {
                    g.drawRegion(image2, 0, cell * AnimatedSprite5.frameRegions[1][regionIndex], AnimatedSprite5.frameRegions[0][regionIndex], AnimatedSprite5.frameRegions[1][regionIndex], motion.offsetY, screenX, screenY, Graphics.HCENTER | Graphics.VCENTER);
                    return;
                }
                if (kind == 9) {
                    // Kind 9 always draws untransformed, with tick choosing the row.
                    g.drawRegion(image2, 0, tick * AnimatedSprite5.frameRegions[1][regionIndex], AnimatedSprite5.frameRegions[0][regionIndex], AnimatedSprite5.frameRegions[1][regionIndex], 0, screenX, screenY, Graphics.HCENTER | Graphics.VCENTER);
                    return;
                }
            }
        } else {
            // Anchor 3 equals HCENTER | VCENTER, centring the image on the projectile.
            g.drawImage(overlayImage, screenX, screenY, 3);
        }
    }

    private static int lookupStep(int value) {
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
     * Each character is XORed with key ^ mask, where mask cycles through seven values by position
     * modulo 7; target needs room for every entry from offset on.
     */
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 30642;
                    break;
                case 1:
                    mask = 55006;
                    break;
                case 2:
                    mask = 31058;
                    break;
                case 3:
                    mask = 40308;
                    break;
                case 4:
                    mask = 26952;
                    break;
                case 5:
                    mask = 50056;
                    break;
                default:
                    mask = 64275;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }

        // each entry is stored as its length followed by its characters
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void clearStatics() {
    }
}
