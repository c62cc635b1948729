package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;

public final class FloatingLabel extends AnimEffect {

    // === Mã hóa ===
    static { Static.regClass(261);
        cinitclone(); }

    // === Trường đối tượng ===
    public int count;
    private int posX2;
    private int posY2;
    private int[] regionParams;
    private Sprite board;
    private int speed;
    private static String[] labels;

    // === Hàm khởi tạo ===
    public FloatingLabel(MonsterBehavior owner, int baseX, int baseY, Sprite parentBoard) {
        // Source region inside gem image 4: origin 0,0 and size 24 by 24.
        int[] params = new int[4];
        params[2] = 24;
        params[3] = 24;
        regionParams = params;
        // The starting fall step; update adds 2 to it after each move.
        speed = 5;
        posX2 = Game.clampValue(baseX - 15, baseX + 15);
        posY2 = Game.clampValue(baseY - 20, baseY + 20);
        board = parentBoard;
    }

    public final void update() {
        // The step grows after it is applied, so y moves by 5, 7, 9 and so on, which is 21 pixels
        // after three updates.
        posY2 += speed;
        speed += 2;
        // The label is removed here but still draws its text for this frame, because the method
        // does not return.
        if (posY2 > board.idY - 15) {
            EffectList.backList.removeElement(this);
            EffectList.addBack(posX2, posY2 - 5, 30);
        }
        // A nonzero count is appended to labels[0]; a zero count shows labels[1] alone.
        if (count != 0) {
            Game.display.drawLabel(new StringBuffer(labels[0]).append(count).toString(), 0, posX2, posY2 - 15, 1, -2);
            return;
        }
        Game.display.drawLabel(labels[1], 0, posX2, posY2 - 15, 1, -2);
    }

    public final void render(Graphics g) {
        if (GameAssets.getGemImage(4) != null) {
            // Transform 5 rotates the region by 90 degrees, and anchor 3 centres it horizontally
            // and vertically on the label position.
            g.drawRegion(GameAssets.getGemImage(4), regionParams[0], regionParams[1], regionParams[2], regionParams[3], 5, posX2, posY2, 3);
        }
    }

    // === Hàm private ===
    private static int speedForStep(int step) {
        switch (step) {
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

    // Giải mã chuỗi: mỗi chuỗi bắt đầu bằng một ký tự chứa độ dài
    private static void decodeStrings(String encoded, int key, String[] targetArr, int startIdx) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            char decoded = chars[i];
            // Each char is XORed with the key and one of seven constants, chosen by the index
            // modulo 7.
            chars[i] = (char) ((key ^ (i % 7 == 0 ? 57741 : (i % 7 == 1 ? 3485 : (i % 7 == 2 ? 59838 : (i % 7 == 3 ? 6873 : (i % 7 == 4 ? 2125 : (i % 7 == 5 ? 55575 : 55341))))))) ^ decoded);
        }
        int segStart = 0, targetIdx = startIdx;
        while (segStart < chars.length) {
            int segLen = chars[segStart++];
            // The decoded segment is interned and stored, and the target index moves forward one
            // slot for each segment.
            targetArr[targetIdx] = new String(chars, segStart, segLen).intern();
            segStart += segLen;
            ++targetIdx;
        }
    }

    // === Mã hóa ===
    public static void cinitclone() {
        // Two slots: a prefix for a nonzero count and the text for a zero count.
        labels = new String[2];
        decodeStrings("", 31184, labels, 0);
        "".toCharArray()[1] ^= 30423;
        int i = 15677 << 16 | 0x5cf2;
    }

    // === Hàm public/static ===
    public static void clears() {
    }
}
