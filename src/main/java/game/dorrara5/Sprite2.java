/*
 * Drives one projectile effect whose movement comes from a HomingMissile owned by each instance.
 * update advances the missile, copies its position, queues trail effects chosen by action and, on
 * the frame the missile expires, spawns impact effects, floating labels and a reaction on the
 * target before setting finished. setup must run before update, since it launches the missile at
 * the target that update later reads. render takes an image cell for the action from frameIndexes,
 * slices frames vertically by the cell height in Angles.frameTable, and uses sharedImage for
 * actions of 20 and above.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 法术精灵: 跟随 actor 移动, 命中后播放效果与飘字
public final class Sprite2 extends Effect
{

    /**
     * Number shown in the floating label on impact; 2000000 hides that label and 0 shows
     * strings[1] instead of a number.
     */
    private int amount;
    /**
     * Selects trail, impact effects and image cell; values below 20 index frameIndexes.
     */
    private int action;
    /**
     * Picks the entry of Messages.labels shown on impact and, at 0 or 2, the reaction applied to
     * the target.
     */
    private byte direction;
    private int extra;
    /**
     * Steps through the current frameData row for action 10; blinkFrame and animFrame hold the
     * image row render draws for actions 9 and 10.
     */
    private int frameTick;
    /**
     * Copied from the missile each update, so render draws where the missile currently is.
     */
    private int x;
    private int y;

    public static Image sharedImage;

    private HomingMissile actor;
    private static int[] frameIndexes;
    /**
     * One row per value of actor.dx, each a four-tick sequence that holds every frame for two
     * ticks.
     */
    private byte[][] frameData;
    private byte blinkFrame;
    private byte animFrame;
    private static String[] strings;

    public static void clears()
    {
    }

    public final void setState(int i){
        // Forwards the angle straight to the missile; this class keeps no angle of its own.
        this.actor.setAngle(i);
    }

    // direction: 0 与 2 时对目标触发不同的命中处理
    public final void setup(int action, int x, int y, int extra, byte direction, Actor caster, Actor target)
    {
        // The missile gets the caster's width along with the start point and target; amount and
        // extra both start from the same extra argument.
        this.actor.launch(action, x, y, caster.width, target);
        this.action = action;
        this.direction = direction;
        this.extra = extra;
        this.amount = extra;
    }

    public final void update()
    {
        // Advancing the missile first means the copied position and the expiry test reflect this
        // frame's move.
        this.actor.update();
        this.x = this.actor.x;
        this.y = this.actor.y;

        if (this.actor.expired) {
            short tx = this.actor.target.idX, ty = this.actor.target.idY;
            // Action 0 hands the target point to Game.display.showEffect, the others queue
            // EffectList entries at negative y offsets above it; actions not listed, such as 6 and
            // 10, add nothing here.
            switch (this.action) {
                case 0:
                    Game.display.showEffect(tx, ty);
                    break;
                case 1:
                    EffectList.addToBack(tx, ty - 10, 3);
                    EffectList.addToFront(tx, ty - 25, 11);
                    EffectList.addToBack(tx, ty - 15, 11);
                    EffectList.addToBack(tx - 10, ty - 20, 11);
                    EffectList.addToBack(tx + 10, ty - 20, 11);
                    break;
                case 2:
                    EffectList.addToBack(tx, ty - 10, 5);
                    break;
                case 3:
                    EffectList.addToBack(tx, ty - 10, 7);
                    break;
                case 4:
                    EffectList.addToFront(tx, ty - 25, 15);
                    EffectList.addToBack(tx, ty - 15, 15);
                    EffectList.addToBack(tx - 10, ty - 20, 15);
                    EffectList.addToBack(tx + 10, ty - 20, 15);
                    break;
                case 5:
                case 7:
                    EffectList.addToBack(tx, ty - 10, 30);
                    break;
                case 8:
                    EffectList.addToBack(tx, ty - 10, 3);
                    EffectList.addToFront(tx, ty - 25, 11);
                    EffectList.addToBack(tx, ty - 15, 9);
                    EffectList.addToBack(tx - 10, ty - 20, 11);
                    EffectList.addToBack(tx + 10, ty - 20, 9);
                    break;
                case 9:
                    EffectList.addToBack(tx, ty - 15, 50);
                    break;
                default:
                    break;
            }

            // 标签提示
            if (this.direction != 0 && this.direction < Messages.labels.length)
            {
                Game.display.addLabel(Messages.labels[this.direction], 0, tx, ty - 25, 1, -2);
            }
            // 飘字提示 (2000000 表示不显示)
            if (this.amount != 2000000)
            {
                if (this.amount != 0) {
                    if (this.action < 20) {
                        Game.display.addLabel(strings[0] + this.amount, 0, tx, ty - 15, 1, -2);
                    } else {
                        Game.display.addLabel(strings[0] + this.extra, 0, tx, ty - 15, 1, -2);
                    }
                } else {
                    Game.display.addLabel(strings[1], 0, tx, ty - 15, 1, -2);
                }
            }
            // The target's cooldown is set to 2 on every hit, whatever the action.
            this.actor.target.cooldown = 2;
            // frameIndex2 decides the cast: 1 is treated as Enemy, 0 as Actor2; any other value,
            // or a direction other than 0 or 2, leaves only the labels and effects above.
            if (this.actor.target.frameIndex2 == 1) {
                if (this.direction == 0) {
                    ((Enemy)this.actor.target).resetJump();
                    EffectList.backList.addElement(new AnimatedSprite5(tx, ty - 10, 11));
                } else if (this.direction == 2) {
                    ((Enemy)this.actor.target).startFall();
                    EffectList.backList.addElement(new AnimatedSprite5(tx, ty - 10, 12));
                }
            } else if (this.actor.target.frameIndex2 == 0) {
                if (this.direction == 0) {
                    ((Actor2)this.actor.target).resetJump();
                    EffectList.backList.addElement(new AnimatedSprite5(tx, ty - 10, 11));
                } else if (this.direction == 2) {
                    ((Actor2)this.actor.target).startFall();
                    EffectList.backList.addElement(new AnimatedSprite5(tx, ty - 10, 12));
                }
            }
            // finished is set but the method carries on, so the trail below is still queued on the
            // impact frame.
            super.finished = true; // 命中后标记
        }

        // 飞行中的效果
        switch (this.action) {
            case 0:
                EffectList.addToBack(this.x, this.y, 1);
                break;
            case 1:
                EffectList.addToBack(this.x, this.y, 2);
                break;
            case 2:
                EffectList.addToBack(this.x, this.y, 4);
                break;
            case 3:
                EffectList.addToBack(this.x, this.y, 6);
                EffectList.addToBack(this.x, this.y, 7);
                break;
            case 4:
                EffectList.addToBack(this.x, this.y, 8);
                break;
            case 5:
            case 7:
                EffectList.addToBack(this.x, this.y, 29);
                break;
            case 8:
                break; // 无额外粒子
            case 9: // 4帧动画
                // Action 9 also drops effect 59 and two FallingSprite objects 25 pixels below the
                // missile each frame, and cycles blinkFrame 0, 1, 2, 3, 0 for render.
                EffectList.addToFront(this.x, this.y + 25, 59);
                EffectList.addToFront(new FallingSprite(this.x, this.y + 25));
                EffectList.addToFront(new FallingSprite(this.x, this.y + 25));
                // 4帧循环动画
                this.blinkFrame = ((byte)(this.blinkFrame + 1));
                if (this.blinkFrame > 3)
                    this.blinkFrame = 0;
                break;
            case 10: // 多段帧动画(由 frameData 驱动)
                this.frameTick += 1;
                // The row length bounds the wrap, so with four-entry rows the tick runs 0 to 3;
                // for actor.dx 1 the frames shown are 2, 2, 3, 3 repeating. actor.dx has to stay
                // within the three rows.
                if (this.frameTick > this.frameData[this.actor.dx].length - 1)
                    this.frameTick = 0;
                this.animFrame = this.frameData[this.actor.dx][this.frameTick];
                break;
            default:
                break;
        }
    }

    public final void render(Graphics g)
    {
        if (this.action < 20) {
        int fi = frameIndexes[this.action]; // 帧索引
        // frameIndexes holds -1 for actions 0, 1, 2 and 7, so render draws no image for them and
        // only their EffectList trail shows.
        if (fi != -1) // 有效帧
        {
            Image img = Resources.getCellImage(fi);
            if (img != null) {
                if (this.action == 10)
                { // 由 frameData 驱动的帧
                    // Frames are stacked vertically: frame n's top is n times the cell height from
                    // frameTable[1] and its width comes from frameTable[0]; actor.dy is the
                    // drawRegion transform and anchor 3 (HCENTER | VCENTER) centres the frame on
                    // x, y.
                    g.drawRegion(img, 0, this.animFrame * Angles.frameTable[1][fi], Angles.frameTable[0][fi], Angles.frameTable[1][fi], this.actor.dy, this.x, this.y, 3);
                }
                else if (this.action == 9) { // 4帧循环
                    // Action 9 draws with transform 0, so its frame is never rotated or mirrored
                    // by actor.dy.
                    g.drawRegion(img, 0, this.blinkFrame * Angles.frameTable[1][fi], Angles.frameTable[0][fi], Angles.frameTable[1][fi], 0, this.x, this.y, 3);
                }
                else { // 通用逐帧
                    // Other actions use actor.dx directly as the frame row.
                    g.drawRegion(img, 0, this.actor.dx * Angles.frameTable[1][fi], Angles.frameTable[0][fi], Angles.frameTable[1][fi], this.actor.dy, this.x, this.y, 3);
                }
            }
        }
        } else
        {
            g.drawImage(sharedImage, this.x, this.y, 3);
        }
    }

    /**
     * Returns 1 to 5 unchanged and every other value as 0.
     */
    private static int normalizeIndex(int i)
    {
        switch (i) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
        }
    }

    static
    {
        // Registers id 77, then cinitclone sets up strings and frameIndexes before any instance
        // renders.
        Static.regClass(77);
        cinitclone();
    }

    public static void cinitclone()
    {
        strings = new String[2];
        decodeStrings("", 45508, strings, 0);
        int mask = 31082 << 16 | 19470;
        // Indexed by action; the eleven entries cover actions 0 to 10.
        frameIndexes = new int[] {
            -1, -1, -1, 4, 3, 4, 6, -1, 7, 16, 19
        };
    }

    // 解码字符串表: 每段首字符为长度
    private static void decodeStrings(String data, int key, String[] out, int offset)
    {
        // Same scheme as ScrollPanel's decoder with other masks: XOR each char with key ^ a mask
        // chosen by position modulo 7, then read length-prefixed segments into out from offset.
        char[] cs = data.toCharArray();
        for (int pos = 0; pos < cs.length; pos++) {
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
            cs[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < cs.length) {
            char length = cs[pos];
            pos++;
            out[index] = new String(cs, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public Sprite2()
    {
        // Each sprite owns its missile, which setup launches and update advances.
        actor = new HomingMissile();
        this.frameData = new byte[][] {
            {0, 0, 1, 1},
            {2, 2, 3, 3},
            {4, 4, 5, 5}
        };
        this.blinkFrame = 0;
    }
}
