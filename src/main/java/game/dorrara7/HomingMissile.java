/*
 * Flies a missile toward a Sprite and re-aims at the Sprite's current position on every update,
 * drawing one frame from an animated image strip. update advances the animation, moves speed
 * pixels along the angle to the target, snaps each axis, and on arrival spawns an effect, sets
 * finished, shows hit text from lookupStrings and the target's name, and calls the target's
 * resetJump. draw uses the frame that update chose.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

public final class HomingMissile extends FlyingObject {

    private int dx;
    private int dy;
    private int angle;
    private int frame;
    private int targetX, targetY;
    private int kind;
    private short speed;
    private short yOffset2;
    private short stepX;
    private short stepY;
    /**
     * update reads this Sprite for the aim point, and on arrival also uses its name, idY and
     * height to place the hit text.
     */
    private Sprite target31;
    /**
     * Per-axis arrival flags, which are never cleared once set.
     */
    private boolean reachedX;
    private boolean reachedY;
    private int distX;
    private int distY;
    /**
     * Each frame number repeats three times, so the drawn frame changes every third update.
     */
    private byte[] frames12;
    private byte frameIndex14;
    private static String[] lookupStrings;

    static {
        Static.regClass(67);
        cinitclone();
    }

    public HomingMissile(int posX, int posY, Sprite target) {
        frames12 = new byte[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3};
        this.posX = posX;
        this.posY = posY;
        this.target31 = target;
        this.targetX = target.idX;
        this.targetY = target.idY;
        this.kind = 17;
        this.speed = 12;
        this.targetY += 5;
        this.yOffset2 = 1;
    }

    public final void draw(Graphics g) {
        if (GameAssets.getTileImage(kind) != null) {
            // Source y is frame times the cell height frameTable[1][kind], so the frames stack
            // vertically; anchor 3 (HCENTER | VCENTER) centers the cell on posX, posY.
            g.drawRegion(
                    GameAssets.getTileImage(kind),
                    0,
                    frame * ArcEffectSprite.frameTable[1][kind],
                    ArcEffectSprite.frameTable[0][kind],
                    ArcEffectSprite.frameTable[1][kind],
                    0,
                    posX,
                    posY,
                    3
            );
        }
    }

    public final void update() {
        frameIndex14++;
        if (frameIndex14 > frames12.length - 1) {
            frameIndex14 = 0;
        }
        frame = frames12[frameIndex14];

        if (target31 != null) {
            targetX = target31.idX;
            targetY = target31.idY;
        }

        // With yOffset2 of 1, 1 >> 1 is 0, so the aim point is targetY itself.
        dx = (short) (targetX - posX);
        dy = (short) (targetY - (yOffset2 >> 1) - posY);
        angle = GeometryUtil.atan2Deg(dx, dy);

        // The step is speed times the trig value shifted right by 10, so a value of 512 gives 12 *
        // 512 >> 10 = 6 pixels.
        stepX = (short) ((speed * GeometryUtil.cos(angle)) >> 10);
        stepY = (short) ((speed * GeometryUtil.sin(angle)) >> 10);

        posX += stepX;
        posY += stepY;

        distX = GeometryUtil.abs(posX - targetX);
        distY = GeometryUtil.abs(posY - targetY);
        // Snaps when the remaining distance fits within this tick's signed step, so a negative
        // step never snaps here and that case arrives through the distance test below.
        if (distX <= stepX) {
            posX = (short) targetX;
            reachedX = true;
        }
        if (distY < stepY) {
            posY = (short) targetY;
            reachedY = true;
        }

        // On arrival, back effect 48 is placed at the target, then hit text goes 15 pixels above
        // the target's bottom edge (idY + height - 15).
        if ((reachedX && reachedY ) || GameAssets.distanceApprox(posX, posY, targetX, targetY) <= 10) {
            posX = targetX;
            posY = targetY;
            EffectList.addBackEffect(posX, posY, 48);
            finished = true;
            String desc = new StringBuffer(lookupStrings[0]).append(target31.name).toString();
            GameState.display.addText(desc, 0, target31.idX, target31.idY + target31.height - 15, 1, -2);
            target31.resetJump();
        }

        // Hiệu ứng phía sau khi đang bay
        if (posX != targetX && posY != targetY && GameState.gameTick % 2 == 0) {
            // A trail puff appears on even game ticks, 5 pixels above the missile, only while both
            // coordinates differ from the target.
            EffectList.addFrontEffect(posX, posY - 5, 15);
        }
    }

    // Trả về chính chỉ số nếu trong khoảng 1..5, ngược lại 0
    private static int speedFor(int index) {
         switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // Giải mã bảng chuỗi: mỗi chuỗi gồm độ dài rồi đến nội dung
    private static void decodeStrings(String encoded, int key, String[] pool, int start) {
        // Each char is XORed with key and with one of seven constants chosen by its index modulo
        // 7.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int keyByte;
            switch (i % 7) {
                case 0:
                    keyByte = 0xF99A;
                    break;
                case 1:
                    keyByte = 0x4CEA;
                    break;
                case 2:
                    keyByte = 0x84EE;
                    break;
                case 3:
                    keyByte = 0x5712;
                    break;
                case 4:
                    keyByte = 0xF523;
                    break;
                case 5:
                    keyByte = 0xE198;
                    break;
                default:
                    keyByte = 0x8447;
                    break;
            }
            chars[i] ^= key ^ keyByte;
        }
        // Reads length-prefixed runs, so chars 2,'a','b',1,'c' store "ab" at pool[start] and "c"
        // at pool[start+1]; pool needs one slot per run, and a length past the end throws.
        for (int i = 0, idx = start; i < chars.length; idx++) {
            int len = chars[i++];
            pool[idx] = new String(chars, i, len).intern();
            i += len;
        }
    }

    public static void cinitclone() {
        lookupStrings = new String[1];
        decodeStrings("", 64421, lookupStrings, 0);
        char[] chars = "".toCharArray();
        chars[5] ^= 14848;
        int i = 0x39650EF0;
    }

    public static void clears() {}
}
