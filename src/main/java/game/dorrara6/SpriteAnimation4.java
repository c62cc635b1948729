/*
 * Per-sprite animation state over static tables shared by all instances, indexed by setIndex (10
 * sets) and actionIndex (4 actions). nextFrame moves frameIndex through one of three step tables
 * chosen by mode and stores the frame number found there. paint then draws that frame from the
 * set's image, where frames are stacked top to bottom. The static tables are built during class
 * loading, and paint and nextFrame read them.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteAnimation4 {

    /**
     * Index into every static table; it must stay below 10, the size cinitclone gives them.
     */
    public byte setIndex;
    /**
     * 0 and 1 wrap to the first step and 2 stops at the last step; any other value leaves frame
     * unchanged.
     */
    public int mode;
    /**
     * Row of the image strip that paint draws; it is 0 until nextFrame sets it.
     */
    private int frame;
    /**
     * Position in the current step table; changing mode or actionIndex does not reset it.
     */
    private int frameIndex;
    public int actionIndex;

    /**
     * Indexed [set][action][step]; each entry is a frame row number.
     */
    public static byte[][][] forwardFrames;
    public static byte[][][] loopFrames;
    public static byte[][][] clampFrames;

    /**
     * Null for a set makes paint draw nothing.
     */
    public static Image[] images;
    public static int[] frameWidths;
    public static int[] frameHeights;
    public static int[] offsetX;
    public static int[] offsetY;

    private static String[] strings;

    public SpriteAnimation4() {
        setIndex = 0;
    }

    public final void paint(Graphics g, int x, int y) {
        if (images[setIndex] == null) return;
        // The source rectangle starts at y = frame * height, so frame 2 of a 16-pixel-high set
        // reads rows 32 to 47. With no transform and HCENTER|BOTTOM, x+offsetX is the horizontal
        // centre and y+offsetY the bottom edge.
        g.drawRegion(
            images[setIndex], 0, frame * frameHeights[setIndex],
            frameWidths[setIndex], frameHeights[setIndex],
            0, x + offsetX[setIndex], y + offsetY[setIndex],
            Graphics.HCENTER | Graphics.BOTTOM
        );
    }

    public final void nextFrame() {
        try {
            switch (mode) {
                case 0:
                    // With a 3-step table, frameIndex goes 1, 2, then back to 0.
                    frameIndex++;
                    if (frameIndex > loopFrames[setIndex][actionIndex].length - 1) {
                        frameIndex = 0;
                    }
                    frame = loopFrames[setIndex][actionIndex][frameIndex];
                    break;
                case 1:
                    frameIndex++;
                    if (frameIndex > forwardFrames[setIndex][actionIndex].length - 1) {
                        frameIndex = 0;
                    }
                    frame = forwardFrames[setIndex][actionIndex][frameIndex];
                    break;
                case 2:
                    frameIndex++;
                    // Clamp at the last step: with 3 steps, frameIndex stays 2 once reached.
                    if (frameIndex > clampFrames[setIndex][actionIndex].length - 1) {
                        frameIndex = clampFrames[setIndex][actionIndex].length - 1;
                    }
                    frame = clampFrames[setIndex][actionIndex][frameIndex];
                    break;
            }
        } catch (Exception e) {
            // Logs set, step and action separated by strings[0].
            System.out.println(setIndex + strings[0] + frameIndex + strings[0] + actionIndex);
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 for every other index.
     */
    private static int decodeValue(int index) {
        switch (index) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    // XOR-decodes length-prefixed strings into the array, starting at the given slot.
    private static void decodeStrings(String encoded, int bitsShift, String[] strings, int lengthDiff) {
        char[] data = encoded.toCharArray();
        // XOR with bitsShift and a mask cycling every 7 positions, then split into length-prefixed
        // records.
        for (int pos = 0; pos < data.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 50279;
                    break;
                case 1:
                    mask = 22788;
                    break;
                case 2:
                    mask = 34204;
                    break;
                case 3:
                    mask = 58723;
                    break;
                case 4:
                    mask = 31667;
                    break;
                case 5:
                    mask = 10061;
                    break;
                default:
                    mask = 54138;
                    break;
            }
            data[pos] = (char) (data[pos] ^ bitsShift ^ mask);
        }
        int currentPos = 0;
        int stringIdx = lengthDiff;
        while (currentPos < data.length) {
            int length = data[currentPos++];
            strings[stringIdx++] = new String(data, currentPos, length).intern();
            currentPos += length;
        }
    }

    static {
        // Registers id 221, then builds the strings and animation tables.
        Static.regClass(221);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 1106, strings, 0);
        "".toCharArray()[2] ^= 32380;
        int seed = 0x6D17 << 16 | 22175;

        // 10 sets x 4 actions, each a single frame
        forwardFrames = new byte[10][4][1];
        loopFrames = new byte[10][4][1];
        clampFrames = new byte[10][4][1];

        // Drawing tables start empty: null images, and zero sizes and offsets, until they are
        // filled per set.
        images = new Image[10];
        frameWidths = new int[10];
        frameHeights = new int[10];
        offsetX = new int[10];
        offsetY = new int[10];
    }

    public static void clears() {
    }
}
