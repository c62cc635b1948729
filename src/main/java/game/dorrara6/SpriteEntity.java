/*
 * Draws and moves one skill projectile. spawn hands the start point and target to a Missile3,
 * which does the motion. Each update advances that state, copies its position for drawing, and
 * adds trail effects by kind. When the state reports dead, update also adds hit effects, floating
 * text, and calls onHit or onEffectHit on the target. render picks an image and a frame row from
 * imageIds, Angles.frameTable and the state. spawn must run before update, because update reads
 * state.target.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteEntity
extends BaseSprite {

    /**
     * Holds the flight position, the target, the dead flag, and the offsetX and offsetY values
     * used as frame row and draw transform.
     */
    private Missile3 state = new Missile3();
    /**
     * Chooses hit effects, trail effects and the image id; kinds 20 and above draw the shared
     * static image instead.
     */
    private int kind;
    /**
     * Index into Messages.messages shown on hit; values 0 and 2 also choose which target callback
     * runs.
     */
    private byte effectIndex;
    /**
     * spawn sets both level and score to the same argument; a score of 2000000 hides the number
     * and 0 shows labels[1].
     */
    private int level;
    private int score;

    /**
     * Kind 10 animation rows, chosen by state.offsetX.
     */
    private byte[][] frameData;
    private byte frameValue;
    private int animFrame;
    /**
     * Kind 9 frame row, cycling 0 to 3.
     */
    private byte counter;

    public static Image image;
    /**
     * Skill image id per kind 0..10, with -1 meaning nothing is drawn.
     */
    private static int[] imageIds;
    private static String[] labels;
    private int drawX;
    private int drawY;



    public final void setStage(int direction) {
        this.state.setDirection(direction);
    }

    public SpriteEntity() {
        // Each row lists four frame numbers, each repeated twice, so kind 10 shows a new frame
        // every two updates; kind 10 needs state.offsetX to be 0, 1 or 2.
        byte[][] frames = new byte[3][];
        byte[] firstRow = frames[0] = new byte[4];
        firstRow[2] = 1;
        firstRow[3] = 1;
        byte[] secondRow = frames[1] = new byte[4];
        secondRow[0] = 2;
        secondRow[1] = 2;
        secondRow[2] = 3;
        secondRow[3] = 3;
        byte[] thirdRow = frames[2] = new byte[4];
        thirdRow[0] = 4;
        thirdRow[1] = 4;
        thirdRow[2] = 5;
        thirdRow[3] = 5;
        this.frameData = frames;
        this.counter = 0;
    }

    public final void spawn(int kind, int startX, int startY, int level, byte effectType, Sprite attacker, Sprite target) {
        // The attacker only supplies its width to the launch; the target is kept by the state for
        // the hit step.
        this.state.launch(kind, startX, startY, attacker.width, target);
        this.kind = kind;
        this.effectIndex = effectType;
        this.level = level;
        this.score = level;
    }

    public final void update() {
        this.state.update();
        // Position is copied after the state moves, so render draws this frame's location.
        this.drawX = this.state.x;
        this.drawY = this.state.y;
        if (this.state.dead) {
            // Hit effects and text are placed relative to the target's idX and idY, not the
            // projectile position.
            short hitX = this.state.target.idX;
            short hitY = this.state.target.idY;
            // Kinds 6 and 10 have no case here, so they hit without an effect burst.
            switch (this.kind) {
                case 0: {
                    Game3.display.showHit(hitX, hitY);
                    break;
                }
                case 1: {
                    EffectList.addToBack(hitX, hitY - 10, 3);
                    EffectList.addToFront(hitX, hitY - 25, 11);
                    EffectList.addToBack(hitX, hitY - 15, 11);
                    EffectList.addToBack(hitX - 10, hitY - 20, 11);
                    EffectList.addToBack(hitX + 10, hitY - 20, 11);
                    break;
                }
                case 5: 
                case 7: {
                    EffectList.addToBack(hitX, hitY - 10, 30);
                    break;
                }
                case 9: {
                    EffectList.addToBack(hitX, hitY - 15, 50);
                    break;
                }
                case 8: {
                    EffectList.addToBack(hitX, hitY - 10, 3);
                    EffectList.addToFront(hitX, hitY - 25, 11);
                    EffectList.addToBack(hitX, hitY - 15, 9);
                    EffectList.addToBack(hitX - 10, hitY - 20, 11);
                    EffectList.addToBack(hitX + 10, hitY - 20, 9);
                    break;
                }
                case 4: {
                    EffectList.addToFront(hitX, hitY - 25, 15);
                    EffectList.addToBack(hitX, hitY - 15, 15);
                    EffectList.addToBack(hitX - 10, hitY - 20, 15);
                    EffectList.addToBack(hitX + 10, hitY - 20, 15);
                    break;
                }
                case 3: {
                    EffectList.addToBack(hitX, hitY - 10, 7);
                    break;
                }
                case 2: {
                    EffectList.addToBack(hitX, hitY - 10, 5);
                    break;
                }
            }
            // Text shows only for indices 1 to length - 1; index 0 shows none.
            if (this.effectIndex != 0 && this.effectIndex < Messages.messages.length) {
                Game3.display.showText(Messages.messages[this.effectIndex], 0, hitX, hitY - 25, 1, -2);
            }
            if (this.score != 2000000) {
                if (this.score != 0) {
                    // Kinds below 20 show score and the others show level, after the labels[0]
                    // prefix.
                    if (this.kind < 20) {
                        Game3.display.showText(new StringBuffer(labels[0]).append(this.score).toString(), 0, hitX, hitY - 15, 1, -2);
                    } else {
                        Game3.display.showText(new StringBuffer(labels[0]).append(this.level).toString(), 0, hitX, hitY - 15, 1, -2);
                    }
                } else {
                    Game3.display.showText(labels[1], 0, hitX, hitY - 15, 1, -2);
                }
            }
            // The target's hitState is set to 2 on every hit, whatever the kind.
            this.state.target.hitState = 2;
            // unitType 1 targets are treated as Monster2 and unitType 0 as BattleUnit; effectIndex
            // 0 adds effect 11 and 2 adds effect 12, while other values leave only the text.
            if (this.state.target.unitType == 1) {
                if (this.effectIndex == 0) {
                    ((Monster2)this.state.target).onHit();
                    EffectList.backList.addElement(new Effect(hitX, hitY - 10, 11));
                } else if (this.effectIndex == 2) {
                    ((Monster2)this.state.target).onEffectHit();
                    EffectList.backList.addElement(new Effect(hitX, hitY - 10, 12));
                }
            } else if (this.state.target.unitType == 0) {
                if (this.effectIndex == 0) {
                    ((BattleUnit)this.state.target).onHit();
                    EffectList.backList.addElement(new Effect(hitX, hitY - 10, 11));
                } else if (this.effectIndex == 2) {
                    ((BattleUnit)this.state.target).onEffectHit();
                    EffectList.backList.addElement(new Effect(hitX, hitY - 10, 12));
                }
            }
            // Sets the inherited active flag once the hit has been handled.
            this.active = true;
        }
        // Trail effects are added at the current position on every update, including the update on
        // which the hit occurs.
        switch (this.kind) {
            case 0: {
                EffectList.addToBack(this.drawX, this.drawY, 1);
                break;
            }
            case 1: {
                EffectList.addToBack(this.drawX, this.drawY, 2);
                break;
            }
            case 2: {
                EffectList.addToBack(this.drawX, this.drawY, 4);
                break;
            }
            case 3: {
                EffectList.addToBack(this.drawX, this.drawY, 6);
                EffectList.addToBack(this.drawX, this.drawY, 7);
                break;
            }
            case 4: {
                EffectList.addToBack(this.drawX, this.drawY, 8);
                break;
            }
            case 7:
            case 5: {
                EffectList.addToBack(this.drawX, this.drawY, 29);
                break;
            }
            case 9: {
                // Kind 9 adds effect 59 and two ProjectileSprites 25 pixels below the projectile
                // on every update.
                EffectList.addToFront(this.drawX, this.drawY + 25, 59);
                ProjectileSprite effect1 = new ProjectileSprite(this.drawX, this.drawY + 25);
                EffectList.addProjectile(effect1);
                ProjectileSprite effect2 = new ProjectileSprite(this.drawX, this.drawY + 25);
                EffectList.addProjectile(effect2);
                this.counter = (byte)(this.counter + 1);
                if (this.counter > 3) {
                    this.counter = 0;
                }
                break;
            }
            case 8: {
                break;
            }
            case 10: {
                ++this.animFrame;
                // animFrame wraps after the last entry of the row, so it runs 0, 1, 2, 3, 0.
                if (this.animFrame > this.frameData[this.state.offsetX].length - 1) {
                    this.animFrame = 0;
                }
                this.frameValue = (byte)this.frameData[this.state.offsetX][this.animFrame];
                break;
            }
        }
    }

    public final void render(Graphics g) {
        if (this.kind < 20) {
            Image skillImg;
            int imageId;
            // An id of -1 or a missing image skips drawing; imageIds only has entries for kinds 0
            // to 10.
            if (imageIds[this.kind] == -1 || (skillImg = Resources.getSkillImage(imageId = imageIds[this.kind])) == null) {
                return;
            }
            if (this.kind != 10 && this.kind != 9) {
                // Draws one frame from column 0 of a vertical strip: with frame height 20 and
                // offsetX 2, the source starts at y 40; offsetY is the transform, and anchor 3
                // centres the frame on drawX, drawY.
                g.drawRegion(skillImg, 0, this.state.offsetX * Angles.frameTable[1][imageId], Angles.frameTable[0][imageId], Angles.frameTable[1][imageId], this.state.offsetY, this.drawX, this.drawY, 3);
            } else if (this.kind == 10) {
                // Kind 10 picks its row from frameValue instead of the flight state.
                g.drawRegion(skillImg, 0, this.frameValue * Angles.frameTable[1][imageId], Angles.frameTable[0][imageId], Angles.frameTable[1][imageId], this.state.offsetY, this.drawX, this.drawY, 3);
            } else {
                // Kind 9 uses counter as the row and draws with no transform.
                g.drawRegion(skillImg, 0, this.counter * Angles.frameTable[1][imageId], Angles.frameTable[0][imageId], Angles.frameTable[1][imageId], 0, this.drawX, this.drawY, 3);
            }
        } else {
            // Kinds from 20 up draw the static image centred at the projectile position.
            g.drawImage(image, this.drawX, this.drawY, 3);
        }
    }

    private static int normalizeIndex(int value) {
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

    // Decodes length-prefixed strings packed into one XOR-masked string
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        // Each char is XORed with the key and one of seven masks chosen by position, so the same
        // pass reverses the masking.
        for (int pos = 0; pos < chars.length; pos++) {
            int mix;
            switch (pos % 7) {
                case 0:
                    mix = 0x77B2;
                    break;
                case 1:
                    mix = 0xD6DE;
                    break;
                case 2:
                    mix = 0x7952;
                    break;
                case 3:
                    mix = 0x9D74;
                    break;
                case 4:
                    mix = 0x6948;
                    break;
                case 5:
                    mix = 0xC388;
                    break;
                default:
                    mix = 0xFB13;
                    break;
            }
            chars[pos] ^= key ^ mix;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            // A length char opens each record; strings are interned and stored in consecutive
            // slots from offset.
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // labels[0] prefixes the hit number and labels[1] is shown when score is 0.
        labels = new String[2];
        decodeStrings("", 0xB1C4, labels, 0);
        "".toCharArray()[13] ^= 0x6E38;
        int mask = 0x796A4C0E;
        // Eleven ids, one per kind 0 to 10, read by render through imageIds[kind].
        imageIds = new int[]{-1, -1, -1, 4, 3, 4, 6, -1, 7, 16, 19};
    }

    public static void clears() {
    }
    static {
        // Runs once at class load, so labels and imageIds exist before update or render read them.
        Static.regClass(77);
        cinitclone();
    }

}
