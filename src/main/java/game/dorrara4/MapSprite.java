/*
 * Projectile effect that flies toward a target sprite through a Projectile2 and reacts when it
 * arrives. init hands the projectile its start point and target, which update then reads. update
 * steps the projectile and copies its position. When the projectile reports isActive, update
 * spawns impact effects chosen by action, shows status and value text, applies a status reaction
 * to the target and sets finished. On every frame it then adds trail effects or advances its own
 * frame counters. paint looks up an item image through imageIds by action and draws the frame
 * picked by direction, spinFrame or currentFrame.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MapSprite extends Effect {
    /**
     * Number shown on impact for actions below 20; init sets it equal to value.
     */
    private int shownValue;
    private int action;
    private byte status;
    private int value;
    private int frameIndex;
    private int x;
    private int y;
    /**
     * Drawn centred for actions of 20 and up, in place of an item image.
     */
    public static Image defaultImage;
    /**
     * Holds position, direction, transform and target; update copies its x and y into this sprite
     * each frame.
     */
    private Projectile2 projectile = new Projectile2();
    private static int[] imageIds;
    /**
     * One row per projectile direction, with each frame listed twice, so action 10 changes image
     * every second update.
     */
    private byte[][] frameSequences;
    /**
     * Frame row for action 9, cycling from 0 to 3.
     */
    private byte spinFrame;
    private byte currentFrame;
    private static String[] strings;

    static {
        Static.regClass(77);
        cinitclone();
    }

    public static void cinitclone() {
        // Two slots: strings[0] is put before the impact number, and strings[1] replaces a zero
        // value.
        strings = new String[2];
        decodeStrings("", 0xb1c4, strings, 0);
        "".toCharArray()[13] ^= 0x6e38;
        int marker = 0x796a4c0e;
        // Item image id for each action 0 to 10; -1 leaves that action undrawn (actions 0, 1, 2
        // and 7).
        imageIds = new int[] {-1, -1, -1, 4, 3, 4, 6, -1, 7, 16, 19};
    }

    public MapSprite() {
        this.frameSequences = new byte[][] {{0, 0, 1, 1}, {2, 2, 3, 3}, {4, 4, 5, 5}};
        this.spinFrame = 0;
    }

    public final void setState(int state) {this.projectile.setState(state);}
    public final void init(int action, int x, int y, int value, byte status, Sprite source, Sprite target) {
        // The projectile receives the start point, the source's frame width and the target; only
        // action, status and value are kept here.
        this.projectile.init(action, x, y, source.frameWidth, target);
        this.action = action;
        this.status = status;
        this.value = value;
        this.shownValue = value;
    }

    public final void update() {
        // The projectile moves first, so the x and y copied here, used for trails and paint,
        // belong to this frame.
        this.projectile.update();
        this.x = this.projectile.x;
        this.y = this.projectile.y;
        if (this.projectile.isActive) {
            // Impact effects are placed from the target's idX and idY, not the projectile's
            // position; offsets such as y - 25 stack them above it.
            short x = this.projectile.target.idX;
            short y = this.projectile.target.idY;
            switch (this.action) {
                case 0:
                    Game.display.addHit(x, y);
                    break;
                case 1:
                    EffectList.addEffect(x, y - 10, 3);
                    EffectList.addEffect1(x, y - 25, 11);
                    EffectList.addEffect(x, y - 15, 11);
                    EffectList.addEffect(x - 10, y - 20, 11);
                    EffectList.addEffect(x + 10, y - 20, 11);
                    break;
                case 2:
                    EffectList.addEffect(x, y - 10, 5);
                    break;
                case 3:
                    EffectList.addEffect(x, y - 10, 7);
                    break;
                case 4:
                    EffectList.addEffect1(x, y - 25, 15);
                    EffectList.addEffect(x, y - 15, 15);
                    EffectList.addEffect(x - 10, y - 20, 15);
                    EffectList.addEffect(x + 10, y - 20, 15);
                    break;
                case 5:
                case 7:
                    EffectList.addEffect(x, y - 10, 30);
                    break;
                case 8:
                    EffectList.addEffect(x, y - 10, 3);
                    EffectList.addEffect1(x, y - 25, 11);
                    EffectList.addEffect(x, y - 15, 9);
                    EffectList.addEffect(x - 10, y - 20, 11);
                    EffectList.addEffect(x + 10, y - 20, 9);
                    break;
                case 9:
                    EffectList.addEffect(x, y - 15, 50);
                    break;
                default:
                    break;
            }
            // Status 0 shows no label, and the upper bound keeps the index inside
            // SoundEffects.soundNames.
            if (this.status != 0 && this.status < SoundEffects.soundNames.length) {
                Game.display.addText(SoundEffects.soundNames[this.status], 0, x, y - 25, 1, -2);
            }
            // 2000000 hides the number altogether, 0 shows strings[1], and any other value shows
            // strings[0] followed by the number. Both branches of the action test print the value
            // that init stored.
            if (this.shownValue != 2000000) {
                if (this.shownValue != 0) {
                    if (this.action < 20) {
                        Game.display.addText(new StringBuffer(strings[0]).append(this.shownValue).toString(), 0, x, y - 15, 1, -2);
                    } else {
                        Game.display.addText(new StringBuffer(strings[0]).append(this.value).toString(), 0, x, y - 15, 1, -2);
                    }
                } else {
                    Game.display.addText(strings[1], 0, x, y - 15, 1, -2);
                }
            }
            this.projectile.target.frameDelay = 2;
            // The branches differ only in the cast: kind 1 targets are Monster and kind 0 are
            // Actor. Status 0 resets motion and adds effect 11, status 2 applies the status and
            // adds effect 12, and any other status leaves the target alone.
            if (this.projectile.target.kind == 1) {
                if (this.status == 0) {
                    ((Monster) this.projectile.target).resetMotion();
                    EffectList.background.addElement(new AnimatedSprite5(x, y - 10, 11));
                } else if (this.status == 2) {
                    ((Monster) this.projectile.target).applyStatus();
                    EffectList.background.addElement(new AnimatedSprite5(x, y - 10, 12));
                }
            } else if (this.projectile.target.kind == 0) {
                if (this.status == 0) {
                    ((Actor) this.projectile.target).resetMotion();
                    EffectList.background.addElement(new AnimatedSprite5(x, y - 10, 11));
                } else if (this.status == 2) {
                    ((Actor) this.projectile.target).applyStatus();
                    EffectList.background.addElement(new AnimatedSprite5(x, y - 10, 12));
                }
            }
            // No return follows, so the trail switch below still runs on the impact frame.
            this.finished = true;
        }

        // Trail or animation step for each frame by action; action 8 adds nothing here, and action
        // 6 falls to the default.
        switch (this.action) {
            case 0:
                EffectList.addEffect(this.x, this.y, 1);
                return;
            case 1:
                EffectList.addEffect(this.x, this.y, 2);
                return;
            case 2:
                EffectList.addEffect(this.x, this.y, 4);
                return;
            case 3:
                EffectList.addEffect(this.x, this.y, 6);
                EffectList.addEffect(this.x, this.y, 7);
                return;
            case 4:
                EffectList.addEffect(this.x, this.y, 8);
                return;
            case 5:
            case 7:
                EffectList.addEffect(this.x, this.y, 29);
                return;
            case 8:
                return;
            case 9:
                EffectList.addEffect1(this.x, this.y + 25, 59);
                EffectList.addTrail(new TrailParticle(this.x, this.y + 25));
                EffectList.addTrail(new TrailParticle(this.x, this.y + 25));
                // Wraps after 3, so spinFrame stays in 0..3 and selects one of four rows in paint.
                this.spinFrame++;
                if (this.spinFrame > 3) {
                    this.spinFrame = 0;
                    return;
                }
                break;
            case 10:
                this.frameIndex++;
                // Each sequence has 4 entries, so frameIndex goes back to 0 once it reaches 4.
                if (this.frameIndex > this.frameSequences[this.projectile.direction].length - 1) {
                    this.frameIndex = 0;
                }
                // Direction indexes frameSequences, so action 10 needs a direction of 0, 1 or 2.
                this.currentFrame = this.frameSequences[this.projectile.direction][this.frameIndex];
                break;
            default:
                break;
        }
    }

    public final void paint(Graphics g) {
        if (this.action < 20) {
            int imageId;
            Image frames;
            // Actions mapped to -1, or whose image comes back null, draw nothing.
            if (imageIds[this.action] != -1 && (frames = GameResources.getItemImage(imageId = imageIds[this.action])) != null) {
                if (this.action != 10 && this.action != 9) {
                    // Sheet rows are sizes[1][imageId] pixels tall and the row is picked by
                    // direction: direction 2 with 16-pixel rows starts at y 32. Anchor 3 (HCENTER
                    // | VCENTER) centres the frame on x, y.
                    g.drawRegion(frames, 0, this.projectile.direction * SpriteInfo.sizes[1][imageId], SpriteInfo.sizes[0][imageId], SpriteInfo.sizes[1][imageId], this.projectile.transform, this.x, this.y, 3);
                    return;
                }
                if (this.action == 10) {
                    g.drawRegion(frames, 0, this.currentFrame * SpriteInfo.sizes[1][imageId], SpriteInfo.sizes[0][imageId], SpriteInfo.sizes[1][imageId], this.projectile.transform, this.x, this.y, 3);
                    return;
                }
                if (this.action == 9) {
                    // Spin frames use no transform, so they keep the same orientation whatever the
                    // direction.
                    g.drawRegion(frames, 0, this.spinFrame * SpriteInfo.sizes[1][imageId], SpriteInfo.sizes[0][imageId], SpriteInfo.sizes[1][imageId], 0, this.x, this.y, 3);
                    return;
                }
            }
        } else {
            // Actions of 20 and up draw the single default image centred on the sprite.
            g.drawImage(defaultImage, this.x, this.y, 3);
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int toIndex(int i) {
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

    // Unmasks the packed data and splits it into length-prefixed strings.
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        // Each char is XORed with key and with one of seven masks chosen by position mod 7; this
        // transform undoes itself.
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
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
                    mask = 50056;
                    break;
                default:
                    mask = 0xfb13;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // Each record is a length char followed by that many chars; one out slot is filled per
        // record, starting at offset, and each string is interned.
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void clears() {}
}
