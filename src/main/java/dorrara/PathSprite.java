/*
 * Sprite that waits out a start delay, rises from below its start point, pauses, then steps along
 * a precomputed straight path to a target. At the end of the path it spawns an effect, marks
 * itself finished and may show the owner's damage as floating text. The constructor fills xs and
 * ys with the path points. run5 advances delay, posY, waitTimer and pathIndex each tick. render
 * only reads those same fields, so nothing moves unless run5 is called.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Static;

// 先从下方升起，再沿直线路径移动到目标点的动画精灵
public final class PathSprite extends AnimatedSprite5 {
    
    private int[] xs;
    private int[] ys;
    private int deltaX,deltaY;
    /**
     * Index into xs and ys of the point currently drawn; run5 clamps it to the last point.
     */
    private int pathIndex;
    /**
     * Counts ticks once the rise has ended and stops at 7: at 2 a back effect is spawned, from 6
     * the path image shows, and at 7 the path advances.
     */
    private int waitTimer;
    private int stopY; // 上升停止的Y
    private int targetX,targetY; 
    private int frame;
    private byte animPhaseX;
    private byte animPhaseY;
    /**
     * Ticks to wait before anything is drawn or moved; both render and run5 act only once it is
     * negative.
     */
    private int delay;
    private boolean ready;
    private short imageId;
    private SpriteObject owner = null;
    private static String[] strings;

    static {
        Static.regClass(124);
        cinitclone();
    }

    public PathSprite(int x, int y, int toX, int toY, SpriteObject source, int startDelay) {
        owner = source;
        posX = x;
        // Starts 30 below y and rises 10 per tick to stopY, 60 above y, so the rise takes 90 / 10
        // = 9 ticks.
        posY = y + 30;
        targetX = toX;
        targetY = toY;
        frame = 15;
        stopY = y - 60;
        delay = startDelay;
        deltaX = targetX - posX;
        deltaY = targetY - stopY;
        int steps;
        // One path point per 20 pixels of combined x and y distance, with a minimum of 2; e.g.
        // deltaX 100 and deltaY -50 give 150 / 20 = 7 points.
        if ((steps = (Math.abs(deltaX) + Math.abs(deltaY)) / 20) < 2) {
            steps = 2;
        }
        xs = new int[steps];
        ys = new int[steps];
        for (int i = 0; i < steps; i++) {
            // Point i lies i / steps of the way along the path, so the last point stops one step
            // short of the target; run5 later overwrites it with the exact target.
            xs[i] = posX + i * deltaX / steps;
            ys[i] = stopY + i * deltaY / steps;
        }
        imageId = 55;
    }

    // 绘制动画
    public final void render(Graphics gcs) {
        if (delay < 0) {
            Image oh;
            // The rising image is drawn only while posY > stopY; animPhaseY alternates between its
            // top and bottom halves, and anchor 3 centres it on the point.
            if (posY > stopY && (oh = GameResources.getIconImage(imageId)) != null) {
                gcs.drawRegion(oh, 0, animPhaseY * oh.getHeight() / 2, oh.getWidth(), oh.getHeight() / 2, 0, posX, posY, 3);
            }
            Image oh1;
            if (ready && (oh1 = GameResources.getImageById(frame)) != null) {
                // frameTable row 0 gives the frame width and row 1 its height; animPhaseX selects
                // one of three frames stacked vertically in the image.
                gcs.drawRegion(oh1, 0, animPhaseX * ShotSprite.frameTable[1][frame],
                        ShotSprite.frameTable[0][frame], ShotSprite.frameTable[1][frame], 0, xs[pathIndex], ys[pathIndex], 3);
            }
        }
    }

    // 更新动画
    public final void run5() {
        animPhaseX = (byte) ((animPhaseX + 1) % 3);
        animPhaseY = (byte) ((animPhaseY + 1) % 2);
        // delay counts down to -1, and the block below starts on the same tick it gets there.
        if (delay >= 0) {
            --delay;
        }
        if (delay < 0) {
            if (posY > stopY) {
                posY -= 10;
            }
            // waitTimer stops at 7, so the == 2 check matches on one tick only and the path
            // advances on every tick after that.
            if (posY <= stopY && waitTimer <= 6) {
                ++waitTimer;
            }
            if (waitTimer == 2) {
                SpriteList.spawnBack(posX, posY, 54);
            }
            if (waitTimer >= 6 && !ready) {
                ready = true;
            }
            if (waitTimer > 6 && pathIndex < xs.length) {
                ++pathIndex;
            }
            // 到达终点：显示伤害数值
            if (pathIndex >= xs.length) {
                pathIndex = xs.length - 1;
                xs[pathIndex] = targetX;
                ys[pathIndex] = targetY;
                SpriteList.spawnFront(targetX, targetY, 53);
                finished = true;
                // A damage of 0 or 2000000 shows no text; other values get the prefix strings[0]
                // and are placed 15 pixels above the owner's bottom edge.
                if (owner != null && owner.damage != 0 && owner.damage != 2000000) {
                    Game.display.onAction(strings[0] + owner.damage, 0, owner.idX,
                            owner.idY + owner.height - 15, 1, -2);
                }
            }
        }
    }

    private static int frameCode(int shu) {
        switch (shu) {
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
    
    // 解码字符串表
    private static void decodeStrings(String strings, int decryptKey, String[] obf, int index) {
        char[] chars = strings.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 4195;
                    break;
                case 1:
                    mask = 60881;
                    break;
                case 2:
                    mask = 1257;
                    break;
                case 3:
                    mask = 9192;
                    break;
                case 4:
                    mask = 6004;
                    break;
                case 5:
                    mask = 6710;
                    break;
                default:
                    mask = 13214;
                    break;
            }
            chars[i] = (char) (chars[i] ^ decryptKey ^ mask);
        }
        int pos = 0;
        int pointer = index;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            obf[pointer] = new String(chars, pos, len).intern();
            pos += len;
            pointer++;
        }
    }
    
    // 类初始化
    public static void cinitclone() {
        // One entry, which run5 uses as the prefix of the damage text.
        strings = new String[1];
        decodeStrings("", 11399, strings, 0);
        "".toCharArray()[18] ^= 10004;
        int i = (0x2635 << 16) | 0x1e48;
    }
    
    public static void clears() {}

}
