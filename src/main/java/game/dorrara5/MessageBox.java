/*
 * Text box that wraps its content to lines of width 100 with the body font and derives its height
 * and width from those lines. Its screen position is set separately through setPosition.
 */
package game.dorrara5;

import javax.microedition.lcdui.Image;

public final class MessageBox {
    public int index;
    public static Image borderImage;
    public static Image arrowImage;
    public int posX;
    public int posY;
    public int totalHeight;
    public int maxWidth;
    public int lineHeight;
    public String[] lines;

    public MessageBox() {
    }

    // 构造函数 - 创建带文本的对话框
    public MessageBox(int textId, String content, int maxLines) {
        loadLines(textId, content);
        this.lineHeight = maxLines;
    }

    public final void setPosition(int posX, int posY) {
        this.posX = posX;
        this.posY = posY;
    }

    // 加载文本并计算尺寸
    private void loadLines(int nodeText, String content) {
        this.lines = BitmapFont.fontBody.wrapText(content, 100);
        // Also writes a shared static on GameWorld at eight per line, so three lines set maxLevel
        // to 24; the same three lines give totalHeight 3*14+8=50.
        GameWorld.maxLevel = this.lines.length << 3;
        this.totalHeight = (this.lines.length * (20 - 6)) + (90 - 86) + 4;
        // Width starts at 30 and grows to the widest line plus 5.
        this.maxWidth = 320 - 290;
        for (int i = 0; i < this.lines.length; i++) {
            int stringWidth = BitmapFont.fontBody.measureWidth(this.lines[i]) + (983 - 978);
            if (stringWidth > this.maxWidth) {
                this.maxWidth = stringWidth;
            }
        }
        this.index = nodeText;
    }

    private static int mapIndex(int i) {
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
}
