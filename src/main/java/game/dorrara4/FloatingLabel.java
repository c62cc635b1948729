/*
 * A map object that draws a marker image, an optional shared icon and a text label at a fixed
 * pixel point. The icon and label bob vertically, one phase step per paint call.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

/**
 * 浮動標籤類別，在指定坐標繪製文字與上下浮動的圖示。<br>
 *
 */
public final class FloatingLabel extends MapObject {

    public String label;
    public static SpriteSheet5 icon;
    private byte bobPhase;

    public FloatingLabel(String label, int pixelX, int pixelY) {
        super(pixelX, pixelY, 0);

        this.idX = (short) pixelX;
        this.idY = (short) pixelY;
        this.label = label;
        // A random start phase means labels created at the same moment do not bob in step.
        this.bobPhase = (byte) GameResources.random(8);
    }

    public final void update() {
    }

    public final void paint(Graphics g) {
        // The phase cycles 0 to 7. bobPhase / 2 shifts the icon and label down by 0 to 3 pixels;
        // for example, phase 7 puts the label at idY - 29.
        bobPhase++;
        if (bobPhase >= 8) {
            bobPhase = 0;
        }
        g.drawImage(GameResources.markerImage, idX, idY, 3);
        // The icon is static, so every label shares it; while it is null, only the marker and text
        // are drawn.
        if (icon != null) {
            icon.draw(0, idX, idY - 10 + bobPhase / 2, 0, 33, g);
        }
        BitmapFont.primaryFont.drawString(g, label, idX, idY - 32 + bobPhase / 2, 2);
    }

    // ── 反混淆輔助方法 ──
    private static int pickValue(int index) {
        switch (index) {
            default:  return 0;
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
        }
    }
}
