/*
 * Holds an on-screen label that is either static or a countdown to a deadline, optionally drawn
 * beside an icon. The constructor fixes the mode and end time. draw renders according to posY and
 * mode, updateExpired flags a finished countdown, and formatTime turns seconds into hours and
 * minutes or minutes and seconds. stringTable, filled once in the static block, supplies the
 * separator and prefix strings that draw and formatTime insert.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

public final class TimedItem {
    public short posX;
    public short posY;

    public String label; //text hiển thị

    /**
     * Absolute deadline in milliseconds for mode 1; in mode 0 it holds the raw delayTime passed
     * in.
     */
    private long endTime;
    private byte mode;    // 0: static label, 1: countdown timer

    public boolean expired;

    private static String[] stringTable;

    static { Static.regClass(241); cinitclone(); }

    public TimedItem(short posX, short posY, long delayTime, String label, byte mode) {
        // delayTime is in seconds: 30 gives now + 30000 ms.
        this.endTime = System.currentTimeMillis() + (delayTime * 1000);
        this.label = label;
        this.posX = posX;
        this.posY = posY;
        this.mode = mode;

        if (this.mode == 0) {
            // Mode 0 keeps delayTime unconverted; updateExpired ignores mode 0, so such items
            // never expire.
            endTime = delayTime;
        }
    }

    //vẽ icon từ đối tượng có mã icon spriteID lưu trong biến posY
    public final void draw(Graphics g, int posX, int labelY) {
        // posY == -1: text only, no icon
        if (posY == -1) {
            // The posX parameter, not the field, sets x, while the field posY doubles as the icon
            // sprite id. Non-countdown text is drawn twice, header font one pixel right and down
            // beneath the menu font, as a shadow.
            if (mode != 1) {
                BitmapFont.fontHeader.drawString(g, this.label,  posX + 1, labelY + 1, 1);
                BitmapFont.fontMenu.drawString(g, this.label,  posX, labelY, 1);
                return;
            }
            int totalSecondsToExpiry;
            // Once the countdown reaches zero seconds or less, the text-only form draws nothing.
            if ((totalSecondsToExpiry = (int)((this.endTime - System.currentTimeMillis()) / 1000L)) > 0) {
                BitmapFont.fontHeader.drawString(g, this.label  +  stringTable[0] + formatTime(totalSecondsToExpiry),  posX - 5, labelY + 1, 1);
                BitmapFont.fontMenu.drawString(g, this.label  +  stringTable[0] + formatTime(totalSecondsToExpiry), posX - 4, labelY, 1);
                return;
            }
            return;
        }

        ImageSlot spriteDef;
        // Nothing is drawn when the sprite id has no entry or its image is not loaded.
        if ((spriteDef = SpriteManager.getSprite(posY)) == null || spriteDef.image == null) return;

        if (mode == 0) {
            // Static label with sprite icon
            int labelWidth = BitmapFont.fontHeader.measureWidth(this.label + stringTable[0]);
            // Example: posX 200, label width 50, a 16x16 icon: the icon goes at x 118 and y labelY
            // + 4, the menu text at x 134 and its shadow at 135.
            g.drawImage(spriteDef.image, posX - labelWidth - (spriteDef.image.getWidth() << 1), labelY + spriteDef.image.getHeight() / 4, 0);
            BitmapFont.fontHeader.drawString(g, this.label, posX - labelWidth - (spriteDef.image.getWidth() << 1) + 1 + spriteDef.image.getWidth(), labelY + 1 + spriteDef.image.getHeight() / 4, 0);
            BitmapFont.fontMenu.drawString(g, this.label, posX - labelWidth - (spriteDef.image.getWidth() << 1) + spriteDef.image.getWidth(), labelY + spriteDef.image.getHeight() / 4, 0);
        } else if (mode == 1) {
            // Unlike the text-only branch there is no check for positive seconds, so an overdue
            // timer is still drawn and formatTime receives a negative value.
            int remainingSeconds = (int)((this.endTime - System.currentTimeMillis()) / 1000L);
            // Dynamic label with countdown
            String timerStr = formatTime(remainingSeconds);
            int labelWidth = BitmapFont.fontHeader.measureWidth(timerStr + stringTable[1]);
            g.drawImage(spriteDef.image, posX - labelWidth - (spriteDef.image.getWidth() << 1), labelY + spriteDef.image.getHeight() / 4, 0);
            BitmapFont.fontHeader.drawString(g, stringTable[0] + timerStr, posX - labelWidth - (spriteDef.image.getWidth() << 1) + 1 + spriteDef.image.getWidth(), labelY + 1 + spriteDef.image.getHeight() / 4, 0);
            BitmapFont.fontMenu.drawString(g, stringTable[0] + timerStr, posX - labelWidth - (spriteDef.image.getWidth() << 1) + spriteDef.image.getWidth(), labelY + spriteDef.image.getHeight() / 4, 0);
        }
    }

    /**
     * Restarts the countdown delayTime seconds from now; expired is not cleared here.
     */
    public final void resetTimer(long delayTime) {this.endTime = System.currentTimeMillis() + (delayTime * 1000);}

    //cập nhật trạng thái hết hạn của đối tượng dựa trên thời gian hiện tại so với thời gian kết thúc.
    public final void updateExpired() {
        // 2 - 1 and 2 - 2 are 1 and 0: only countdown items whose deadline has passed become
        // expired, and nothing in this class resets the flag.
        if (this.mode == (2 - 1)
                && System.currentTimeMillis() - this.endTime >= (2 - 2))
            this.expired = true;
    }

    //định dạng thời gian thành chuỗi theo số giây đã truyền vào.
    //nếu số giờ > 0 thì hiện giờ và phút, nếu số phút > 0 thì hiện phút và giây, ngược lại thì hiện giây.
    private static String formatTime(int seconds) {
        // Example: 3725 s gives sec 5, totalMinutes 62, min 2, hour 1, so the result is 1,
        // separator, 2; 125 s gives 2, separator, 5. Values are not zero-padded.
        int sec = seconds % 60;

        int totalMinutes = seconds / 60;
        int min = totalMinutes % 60;
        int hour = totalMinutes / 60;

        if (hour > 0) {
            return hour + stringTable[1] + min;
        }
        if (min > 0) {
            return String.valueOf(min) + stringTable[1] + sec;
        }

        // Java's % keeps the sign, so -5 gives sec -5 and returns stringTable[2] followed by -5;
        // for -70, min is -1 and is dropped, giving stringTable[2] followed by -10.
        if(sec < 0) return stringTable[2]+sec;
        return String.valueOf(sec);
    }

    /**
     * Returns its argument for 1 to 5 and 0 otherwise.
     */
    private static int selectConstant(int index) {
        switch(index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
    /**
     * Same position-keyed XOR with seven masks as the other classes, followed by the same
     * length-prefixed split into interned strings starting at baseIndex.
     */
    private static void decodeStrings(String name, int key, String[] table, int baseIndex) {
        char[] encoded = name.toCharArray();
        for (int i = 0; i < encoded.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 15311; break;
                case 1: mask = 39689; break;
                case 2: mask = 63784; break;
                case 3: mask = 43672; break;
                case 4: mask = 47129; break;
                case 5: mask = 33347; break;
                default: mask = 6430; break;
            }
            encoded[i] ^= key ^ mask;
        }
        int j = 0, idx = baseIndex;
        while (j < encoded.length) {
            int len = encoded[j++];
            table[idx++] = new String(encoded, j, len).intern();
            j += len;
        }
    }
    public static void cinitclone() {
        stringTable = new String[3];
        decodeStrings("", 47178, stringTable, 0);
        int _acc = 26793 << 16 | 21394;
    }
    public static void clears() {
    }
}
