/*
 * Plays a short looping sprite animation at a fixed point and reports when one pass ends. A static
 * table gives each animation type a sheet id and a sequence of frame numbers; update advances
 * through the sequence and paint draws the current entry from that sheet through
 * GameResources.drawRegion. Only type 0 exists, a sheet id of 15 and eight frame entries.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class AnimatedSprite extends Widget3 {

    private int frame;
    private int ticks;
    private static byte[] frameTypes;
    private static byte[][] frameTable;
    private byte type;

    static {
        Static.regClass(21);
        initFrames();
    }

    public static void initFrames() {//khởi tạo
        byte dataArr[][];
        frameTypes = (new byte[]{
            15
        });
        byte sequence[] = {
            0, 1, 2, 1, 0, 1, 2, 0
        };
        dataArr = (new byte[][]{
            sequence
        });
        frameTable = dataArr;
    }

    public AnimatedSprite(int posX, int posY, int type1) {
        x = posX;
        y = posY;
        type = 0;
    }

    public final void paint(Graphics g) {
        // The current sequence entry times the sheet's value in AnimatedSprite5.frameScales is
        // passed with the sheet's frameIndexes and frameScales values, so the drawn region moves
        // along the sheet as frame advances.
        GameResources.drawRegion(g, frameTypes[type], 0, frameTable[type][frame] * AnimatedSprite5.frameScales[frameTypes[type]], AnimatedSprite5.frameIndexes[frameTypes[type]], AnimatedSprite5.frameScales[frameTypes[type]], x, y, 33);
    }

    /**
     * Advances one sequence entry every second tick, so the eight-entry sequence takes 16 ticks;
     * on wrapping to entry 0 it sets finished, and it keeps looping afterwards.
     */
    public final void update() {
        ticks += 1;
        if (ticks % 2 == 0) {
            frame++;
            if (frame >= frameTable[type].length) {
                frame = 0;
                finished = true;
            }
        }
    }

    private static int pickDelay(int delayIndex) {
        switch (delayIndex) {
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

    public static void clears()
    {
    }
}
