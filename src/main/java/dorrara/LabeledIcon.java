/*
 * Map object that draws a header image, an optional shared sprite frame and a text label centred
 * on its position, with the frame and label bobbing down and up over an eight-draw cycle. onTick
 * does nothing, so all motion comes from draw advancing count. The phase starts at
 * GameResources.nextRandom(8), so icons do not all start at the same offset.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

// 带文字的图标
public final class LabeledIcon extends MapObject {

    public String text;
    private byte count;
    /**
     * Shared by every instance; while it is null only the image and the label are drawn.
     */
    public static SpriteFrames sf;

    public LabeledIcon(String label, int x, int y) {
        super(x, y, 0);
        idX = (short) x;
        idY = (short) y;
        text = label;
        count = (byte) GameResources.nextRandom(8);
    }

    public final void onTick() {}

    // 绘制
    public final void draw(Graphics gcs) {
        // count cycles 0 to 7, one step per draw; count / 2 adds a 0 to 3 pixel downward offset,
        // e.g. count 5 puts the label at idY - 30.
        count++;
        if (count >= 8) {
            count = 0;
        }
        gcs.drawImage(GameResources.imageHeader, idX, idY, Graphics.HCENTER | Graphics.VCENTER);
        if (sf != null) {
            sf.drawFrame(0, idX, idY - 10 + count / 2, 0, 33, gcs);
        }
        BitmapFont.defaultFont.drawString(gcs, text, idX, idY - 32 + count / 2, 2);
    }
    
    private static int frameOffset(int shu) {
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
}
