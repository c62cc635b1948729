/*
 * A moving effect entity: HomingMissile carries its position and flight. Each update fires trail
 * effects for its action type. When the missile state is active, it also fires impact effects at
 * the target, floating text, and a status change on the target. spawn must come before update,
 * because update reads animState.target. render draws a frame of a sheet region chosen through
 * regionIds, or the shared icon for action types 20 and up.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteActor extends Entity {

    /**
     * Frame counter for action type 9, cycling 0..3 and used as the sheet row in render.
     */
    private byte cycle;
    private int actionType;
    private int frameIndex;

    /**
     * Passes the angle to the missile state; the mode field is not touched.
     */
    public final void setMode(int angle) {
        animState.setAngle(angle);
    }

    public final void spawn(int actionType, int x, int y, int level, byte mode, Sprite source, Sprite target) {
        // From source, only its maxHealth is used, passed to the missile state along with the
        // start point and target.
        this.animState.spawn(actionType, x, y, source.maxHealth, target);
        this.actionType = actionType;
        this.mode = mode;
        this.level = level;
        // count starts equal to level. Types below 20 display count and the others display level,
        // so both show the spawn value unless count is changed.
        this.count = level;
    }

    private int count;
    private byte mode;
    private int level;

    public final void update() {
        this.animState.update();
        // The position is copied after the missile advances, so the effects and render both use
        // this update's point.
        this.drawX = this.animState.x;
        this.drawY = this.animState.y;
        if (this.animState.active) {
            // Impact effects are placed at the target's position, not at the missile's.
            short targetX = this.animState.target.idX;
            short targetY = this.animState.target.idY;
            // Types 5 and 7 share an impact; types 6, 10 and any other value have no impact
            // effect.
            switch (this.actionType) {
                case 0:
                    Game.display.playHitAt(targetX, targetY);
                    break;
                case 1:
                    EffectList.addFront(targetX, targetY - 10, 3);
                    EffectList.addBack(targetX, targetY - 25, 11);
                    EffectList.addFront(targetX, targetY - 15, 11);
                    EffectList.addFront(targetX - 10, targetY - 20, 11);
                    EffectList.addFront(targetX + 10, targetY - 20, 11);
                    break;
                case 2:
                    EffectList.addFront(targetX, targetY - 10, 5);
                    break;
                case 3:
                    EffectList.addFront(targetX, targetY - 10, 7);
                    break;
                case 4:
                    EffectList.addBack(targetX, targetY - 25, 15);
                    EffectList.addFront(targetX, targetY - 15, 15);
                    EffectList.addFront(targetX - 10, targetY - 20, 15);
                    EffectList.addFront(targetX + 10, targetY - 20, 15);
                    break;
                case 5:
                case 7:
                    EffectList.addFront(targetX, targetY - 10, 30);
                    break;
                case 8:
                    EffectList.addFront(targetX, targetY - 10, 3);
                    EffectList.addBack(targetX, targetY - 25, 11);
                    EffectList.addFront(targetX, targetY - 15, 9);
                    EffectList.addFront(targetX - 10, targetY - 20, 11);
                    EffectList.addFront(targetX + 10, targetY - 20, 9);
                    break;
                case 9:
                    EffectList.addFront(targetX, targetY - 15, 50);
                    break;
                default:
                    break;
            }

            // Mode 0, or a mode beyond the soundNames table, shows no label.
            if (this.mode != 0 && this.mode < EffectPlayer.soundNames.length) {
                Game.display.drawText(EffectPlayer.soundNames[this.mode], 0, targetX, targetY - 25, 1, -2);
            }

            // 2000000 means no number is shown
            if (this.count != 2000000) {
                // A zero count shows the fixed text strings[1] instead of a number. Other values
                // are prefixed with strings[0].
                if (this.count != 0) {
                    if (this.actionType < 20) {
                        Game.display.drawText(new StringBuffer(strings[0]).append(this.count).toString(), 0, targetX, targetY - 15, 1, -2);
                    } else {
                        Game.display.drawText(new StringBuffer(strings[0]).append(this.level).toString(), 0, targetX, targetY - 15, 1, -2);
                    }
                } else {
                    Game.display.drawText(strings[1], 0, targetX, targetY - 15, 1, -2);
                }
            }

            // Every impact sets the target's stateTimer to 2, whatever its kind or this actor's
            // mode.
            this.animState.target.stateTimer = 2;
            // Kind 1 is handled as Monster and kind 0 as CharacterSprite. Mode 0 calls resetSpeed
            // and adds effect 11; mode 2 calls stopHorizontal and adds effect 12. Other modes
            // change nothing.
            if (this.animState.target.spriteKind == 1) {
                if (this.mode == 0) {
                    ((Monster) this.animState.target).resetSpeed();
                    EffectList.backEffects.addElement(new AnimatedSprite6(targetX, targetY - 10, 11));
                } else if (this.mode == 2) {
                    ((Monster) this.animState.target).stopHorizontal();
                    EffectList.backEffects.addElement(new AnimatedSprite6(targetX, targetY - 10, 12));
                }
            } else if (this.animState.target.spriteKind == 0) {
                if (this.mode == 0) {
                    ((CharacterSprite) this.animState.target).resetSpeed();
                    EffectList.backEffects.addElement(new AnimatedSprite6(targetX, targetY - 10, 11));
                } else if (this.mode == 2) {
                    ((CharacterSprite) this.animState.target).stopHorizontal();
                    EffectList.backEffects.addElement(new AnimatedSprite6(targetX, targetY - 10, 12));
                }
            }

            // visible is only ever set to true here and is not cleared by this class.
            this.visible = true;
        }

        // Trail effects run on every update, whether or not the missile is active. Type 8 returns
        // without a trail.
        switch (this.actionType) {
            case 0:
                EffectList.addFront(this.drawX, this.drawY, 1);
                return;
            case 1:
                EffectList.addFront(this.drawX, this.drawY, 2);
                return;
            case 2:
                EffectList.addFront(this.drawX, this.drawY, 4);
                return;
            case 3:
                EffectList.addFront(this.drawX, this.drawY, 6);
                EffectList.addFront(this.drawX, this.drawY, 7);
                return;
            case 4:
                EffectList.addFront(this.drawX, this.drawY, 8);
                return;
            case 5:
            case 7:
                EffectList.addFront(this.drawX, this.drawY, 29);
                return;
            case 8:
                return;
            case 9:
                EffectList.addBack(this.drawX, this.drawY + 25, 59);
                Sparkle sparkle = new Sparkle(this.drawX, this.drawY + 25);
                EffectList.addBack(sparkle);
                sparkle = new Sparkle(this.drawX, this.drawY + 25);
                EffectList.addBack(sparkle);
                // cycle steps 0, 1, 2, 3 and then wraps, because 4 is reset to 0 at once.
                this.cycle = (byte) (this.cycle + 1);
                if (this.cycle > 3) {
                    this.cycle = 0;
                    return;
                }
                break;
            case 10:
                this.frameIndex += 1;
                // The row of frames is chosen by animState.drawW, so it must be 0..2. Each row
                // repeats a frame twice, so every image lasts two updates.
                if (this.frameIndex > frames[this.animState.drawW].length - 1) {
                    this.frameIndex = 0;
                }

                this.currentFrame = frames[this.animState.drawW][this.frameIndex];
                break;
            default:
                break;
        }
    }

    public final void render(Graphics graphics) {
        if (this.actionType < 20) {
            int regionId;
            Image image;
            // regionIds has entries for action types 0 through 10. A -1 entry or a missing image
            // draws nothing.
            if (regionIds[this.actionType] != -1 && (image = GameResources.getSpriteImage(regionId = regionIds[this.actionType])) != null) {
                if (this.actionType != 10 && this.actionType != 9) {
                    // The source y is drawW times the row height, frameTable[1]. animState.drawH
                    // is passed as the transform, and anchor 3 (HCENTER | VCENTER) centers the
                    // frame on the actor.
                    graphics.drawRegion(image, 0, this.animState.drawW * SpriteAnimation3.frameTable[1][regionId], SpriteAnimation3.frameTable[0][regionId], SpriteAnimation3.frameTable[1][regionId], this.animState.drawH, this.drawX, this.drawY, 3);
                    return;
                }
                if (this.actionType == 10) {
                    // Type 10 picks its row from currentFrame, which is advanced in update.
                    graphics.drawRegion(image, 0, this.currentFrame * SpriteAnimation3.frameTable[1][regionId], SpriteAnimation3.frameTable[0][regionId], SpriteAnimation3.frameTable[1][regionId], this.animState.drawH, this.drawX, this.drawY, 3);
                    return;
                }
                if (this.actionType == 9) {
                    // Type 9 picks its row from cycle and is drawn with no transform.
                    graphics.drawRegion(image, 0, this.cycle * SpriteAnimation3.frameTable[1][regionId], SpriteAnimation3.frameTable[0][regionId], SpriteAnimation3.frameTable[1][regionId], 0, this.drawX, this.drawY, 3);
                    return;
                }
            }
        } else {
            // Types 20 and up all draw the one shared icon image, centered.
            graphics.drawImage(icon, this.drawX, this.drawY, 3);
        }

    }

    private int drawX;
    private int drawY;

    /**
     * Each actor owns its own missile state, so actors never share position or target.
     */
    private HomingMissile animState = new HomingMissile();
    public static Image icon;
    private static int[] regionIds;

    private byte currentFrame;
    /**
     * Each row lists the sheet rows for one drawW value, with every frame doubled.
     */
    private byte[][] frames = new byte[][]{{0, 0, 1, 1}, {2, 2, 3, 3}, {4, 4, 5, 5}};

    /**
     * Returns 1 through 5 unchanged and maps any other value to 0.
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

    private static String[] strings;

    static {
        Static.regClass(91 - 14);
        cinitclone();
    }

    // Decodes the packed string table: each entry is a length char followed by its chars.
    private static void full(String packed, int key, String[] out, int offset) {
        // The same scheme as other tables: XOR with the key and a position-mod-7 mask, then split
        // into entries that each start with a length char.
        char[] chars = packed.toCharArray();

        for (int pos = 0; pos < chars.length; ++pos) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 0x77b2;
                    break;
                case 1:
                    mask = 0xd6de;
                    break;
                case 2:
                    mask = 0x7952;
                    break;
                case 3:
                    mask = 0x9d74;
                    break;
                case 4:
                    mask = 0x6948;
                    break;
                case 5:
                    mask = 0xc388;
                    break;
                default:
                    mask = 0xfb13;
                    break;
            }

            chars[pos] ^= key ^ mask;
        }

        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // A length char that runs past the end of the array makes the String constructor
            // throw.
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }

    }

    public SpriteActor() {
        this.cycle = 0;

    }

    public static void clears() {

    }

    public static void cinitclone() {
        // Index 0 is the prefix placed before the shown number; index 1 is the text shown when
        // count is 0.
        strings = new String[2];
        full("", 45508, strings, 0);
        ""
                .toCharArray()[13] ^= 0x6e38;
        int checkValue = 0x796a4c0e;
        // Indexed by action type: each entry is a sheet region id, and -1 means nothing is drawn,
        // as for types 0, 1, 2 and 7.
        regionIds = new int[]{-1, -1, -1, 4, 3, 4, 6, -1, 7, 16, 19};
    }
}
