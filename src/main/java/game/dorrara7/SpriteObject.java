/*
 * Effect built around a moving Projectile3 aimed from a source sprite at a target. spawn starts
 * the projectile and records the effect type, label and shown number. tick advances the
 * projectile, copies its position and adds trail effects by type. Once the projectile is dead,
 * tick adds impact effects, label and damage text, triggers the target's hit reaction and sets
 * finished. draw takes an image id from frameDelays by type and a row from the projectile tile,
 * fi1 or fi2; types 20 and above draw the static image instead.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteObject extends Effect {
    private Projectile3 sprite = new Projectile3();
    public static Image image;
    /**
     * Number shown on impact. spawn sets it to power. 2000000 shows nothing, and 0 shows
     * strings[1] in place of a number.
     */
    private int damageTaken;
    /**
     * Position within the current frameTable row, used only by type 10.
     */
    private int frame;
    /**
     * Effect type, which selects the trail, the impact burst and the image.
     */
    private int state;
    // Image id per effect type; -1 means nothing is drawn
    private static int[] frameDelays;
    /**
     * Each row repeats each image frame twice, so a frame stays for two ticks; type 10 picks the
     * row by sprite.tileX.
     */
    private byte[][] frameTable;
    /**
     * Frame counter for type 9, cycling 0 to 3 once per tick.
     */
    private byte fi1;
    /**
     * Image frame for type 10, read from frameTable.
     */
    private byte fi2;
    private int screenX;
    private int screenY;
    private int power;
    /**
     * Index into TextHelper.labels; values 0 and 2 also select the target's hit reaction.
     */
    private byte kind;
    private static String[] strings;

    static {
        Static.regClass(77);
        cinitclone();
    }
    {
        frameTable = new byte[][]{
                new byte[]{0, 0, 1, 1},
                new byte[]{2, 2, 3, 3},
                new byte[]{4, 4, 5, 5}
        };
        fi1 = 0;
    }

    public static void cinitclone() {
        // Two slots: the prefix for damage numbers and the zero-damage text.
        strings = new String[2];
        decodeStrings("", 45508, strings, 0);
        "".toCharArray()[13] ^= 0x6E38;
        int i = 0x796A4C0E;
        // Indexed by effect type 0 to 10.
        frameDelays = new int[]{-1, -1, -1, 4, 3, 4, 6, -1, 7, 16, 19};
    }

    public final void setStage(int value) {
        this.sprite.setAngle(value);
    }

    public final void spawn(int effectType, int damage, int timer, int power, byte label, Sprite source, Sprite target) {
        // damage and timer go only to the projectile; the number shown on impact comes from power.
        this.sprite.init(effectType, damage, timer, source.offset, target);
        this.state = effectType;
        this.kind = label;
        this.power = power;
        this.damageTaken = power;
    }

    public final void tick() {
        this.sprite.update();
        // Position is copied before the dead check, so impact and trail both use this tick's
        // coordinates.
        this.screenX = this.sprite.x;
        this.screenY = this.sprite.y;
        if (this.sprite.dead) {
            // Impact effects are placed around the target's idX/idY; negative y offsets put them
            // above it.
            short idX = this.sprite.target.idX;
            short idY = this.sprite.target.idY;
            switch(this.state) {
                case 0:
                    GameState.display.addHitEffect(idX, idY);
                    break;
                case 1:
                    EffectList.addBackEffect(idX, idY - 10, 3);
                    EffectList.addFrontEffect(idX, idY - 25, 11);
                    EffectList.addBackEffect(idX, idY - 15, 11);
                    EffectList.addBackEffect(idX - 10, idY - 20, 11);
                    EffectList.addBackEffect(idX + 10, idY - 20, 11);
                    break;
                case 2:
                    EffectList.addBackEffect(idX, idY - 10, 5);
                    break;
                case 3:
                    EffectList.addBackEffect(idX, idY - 10, 7);
                    break;
                case 4:
                    EffectList.addFrontEffect(idX, idY - 25, 15);
                    EffectList.addBackEffect(idX, idY - 15, 15);
                    EffectList.addBackEffect(idX - 10, idY - 20, 15);
                    EffectList.addBackEffect(idX + 10, idY - 20, 15);
                    break;
                case 5:
                case 7:
                    EffectList.addBackEffect(idX, idY - 10, 30);
                    break;
                case 8:
                    EffectList.addBackEffect(idX, idY - 10, 3);
                    EffectList.addFrontEffect(idX, idY - 25, 11);
                    EffectList.addBackEffect(idX, idY - 15, 9);
                    EffectList.addBackEffect(idX - 10, idY - 20, 11);
                    EffectList.addBackEffect(idX + 10, idY - 20, 9);
                    break;
                case 9:
                    EffectList.addBackEffect(idX, idY - 15, 50);
                    break;
            }

            // A label is shown only for a nonzero kind that falls inside TextHelper.labels.
            if (this.kind != 0 && this.kind < TextHelper.labels.length) {
                GameState.display.addText(TextHelper.labels[this.kind], 0, idX, idY - 25, 1, -2);
            }

            // 2000000 marks a hit that shows no number
            if (this.damageTaken != 2000000) {
                if (this.damageTaken != 0) {
                    if (this.state < 20) {
                        // Text is strings[0] followed by the number, 15 px above the target.
                        GameState.display.addText((new StringBuffer(strings[0])).append(this.damageTaken).toString(), 0, idX, idY - 15, 1, -2);
                    }else {
                        GameState.display.addText((new StringBuffer(strings[0])).append(this.power).toString(), 0, idX, idY - 15, 1, -2);
                    }
                } else {
                    GameState.display.addText(strings[1], 0, idX, idY - 15, 1, -2);
                }
            }

            this.sprite.target.frameTick = 2;
            // Category 1 targets are cast to Monster and category 0 targets to CharacterSprite.
            // Kind 0 calls resetJump and kind 2 calls onSpecialHit, each adding an AnimatedSprite3
            // of type 11 or 12. Other kinds get no reaction.
            if (this.sprite.target.category == 1) {
                if (this.kind == 0) {
                    ((Monster)this.sprite.target).resetJump();
                    EffectList.backEffects.addElement(new AnimatedSprite3(idX, idY - 10, 11));
                } else if (this.kind == 2) {
                    ((Monster)this.sprite.target).onSpecialHit();
                    EffectList.backEffects.addElement(new AnimatedSprite3(idX, idY - 10, 12));
                }
            } else if (this.sprite.target.category == 0) {
                if (this.kind == 0) {
                    ((CharacterSprite)this.sprite.target).resetJump();
                    EffectList.backEffects.addElement(new AnimatedSprite3(idX, idY - 10, 11));
                } else if (this.kind == 2) {
                    ((CharacterSprite)this.sprite.target).onSpecialHit();
                    EffectList.backEffects.addElement(new AnimatedSprite3(idX, idY - 10, 12));
                }
            }

            // There is no return here, so the trail switch below still runs on the impact tick.
            this.finished = true;
        }

        // Adds trail effects at the projectile's position each tick. Type 8 and unlisted types add
        // none.
        switch(this.state) {
            case 0:
                EffectList.addBackEffect(this.screenX, this.screenY, 1);
                return;
            case 1:
                EffectList.addBackEffect(this.screenX, this.screenY, 2);
                return;
            case 2:
                EffectList.addBackEffect(this.screenX, this.screenY, 4);
                return;
            case 3:
                EffectList.addBackEffect(this.screenX, this.screenY, 6);
                EffectList.addBackEffect(this.screenX, this.screenY, 7);
                return;
            case 4:
                EffectList.addBackEffect(this.screenX, this.screenY, 8);
                return;
            case 5:
            case 7:
                EffectList.addBackEffect(this.screenX, this.screenY, 29);
                return;
            case 8:
            default:
                return;
            case 9:
                // Type 9 draws 25 px below the projectile and adds two ProjectileSprites every
                // tick.
                EffectList.addFrontEffect(this.screenX, this.screenY + 25, 59);
                EffectList.addFrontSprite(new ProjectileSprite(this.screenX, this.screenY + 25));
                EffectList.addFrontSprite(new ProjectileSprite(this.screenX, this.screenY + 25));
                ++this.fi1;
                if (this.fi1 > 3) {
                    this.fi1 = 0;
                }
                return;
            case 10:
                // With tileX 1, the row is 2,2,3,3, so fi2 shows frame 2 for two ticks, then frame
                // 3 for two ticks, and repeats.
                ++this.frame;
                if (this.frame > this.frameTable[this.sprite.tileX].length - 1) {
                    this.frame = 0;
                }
                this.fi2 = this.frameTable[this.sprite.tileX][this.frame];
        }

    }

    public final void draw(Graphics graphics) {
        // Anchor 3 is HCENTER | VCENTER, so both branches center the image on the screen position.
        if (this.state < 20) {
            int imageId;
            Image tileImage;
            // Nothing is drawn when the id is -1 or getTileImage returns null.
            if (frameDelays[this.state] != -1 && (tileImage = GameAssets.getTileImage(imageId = frameDelays[this.state])) != null) {
                if (this.state != 10 && this.state != 9) {
                    // Frame height is ArcEffectSprite.frameTable[1][imageId], so the source y is
                    // tileX times that height: with tileX 2 and height 16, y = 32. sprite.tileY is
                    // passed as the transform.
                    graphics.drawRegion(tileImage, 0, this.sprite.tileX * ArcEffectSprite.frameTable[1][imageId], ArcEffectSprite.frameTable[0][imageId], ArcEffectSprite.frameTable[1][imageId], this.sprite.tileY, this.screenX, this.screenY, 3);
                    return;
                }

                if (this.state == 10) {
                    // Type 10 selects the frame row with fi2.
                    graphics.drawRegion(tileImage, 0, this.fi2 * ArcEffectSprite.frameTable[1][imageId], ArcEffectSprite.frameTable[0][imageId], ArcEffectSprite.frameTable[1][imageId], this.sprite.tileY, this.screenX, this.screenY, 3);
                    return;
                }

                if (this.state == 9) {
                    // Type 9 selects the row with fi1 and always uses transform 0.
                    graphics.drawRegion(tileImage, 0, this.fi1 * ArcEffectSprite.frameTable[1][imageId], ArcEffectSprite.frameTable[0][imageId], ArcEffectSprite.frameTable[1][imageId], 0, this.screenX, this.screenY, 3);
                    return;
                }
            }
        }else {
            graphics.drawImage(image, this.screenX, this.screenY, 3);
        }
    }

    /**
     * Returns value for 0 to 5 and 0 otherwise.
     */
    private static int frameDelay(int value) {
        switch(value) {
            case 0:
            default:
                return 0;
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
        }
    }

    public static void clears() {
    }

    /**
     * Decodes like ScrollableList.decodeStrings131 but with its own seven masks: XOR with key and
     * a position-mod-7 mask, then split into interned strings stored from index start.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int start) {
        char[] chars;
        int pos;
        int value;
        int cursor = (chars = encoded.toCharArray()).length;

        for(pos = 0; cursor > pos; ++pos) {
            value = chars[pos];
            int mask;
            switch(pos % 7) {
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
            }

            chars[pos] = (char)(value ^ mask ^ key);
        }

        cursor = 0;

        // each entry is a length char followed by that many chars
        for(pos = start; cursor < chars.length; ++pos) {
            value = chars[cursor++];
            out[pos] = (new String(chars, cursor, value)).intern();
            cursor += value;
        }

    }
}
