/*
 * Draws the player's status text at the bottom of the canvas and formats the leader power and
 * capacity figures it shows. drawPlayerInfo returns at once when Game.display.player is null.
 * Otherwise it draws the caption beside the measured header, then one large-font line for each
 * enabled SettingsStore flag from 0 to 6, and last a line that is always shown. Both format
 * helpers catch any exception and return a fallback entry, so a failing getter only changes that
 * line's text. Because maxLeaderPower is static, each percentage depends on every earlier call.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;

public final class PlayerInfoPainter {
    /**
     * The highest leader power seen so far, used as the 100 percent reference. Once it is positive
     * it never decreases.
     */
    private static int maxLeaderPower;
    private static String[] strings;

    static {
        Static.regClass(6);
        cinitclone();
    }

    public static void drawPlayerInfo(Graphics graphics) {
        GameCanvas player = Game.display.player;
        if (player == null) {
            return;
        }

        player.displayState = (short) 6;

        long balance = player.debugFlag;
        long secondary = player.secondaryCurrency;
        long premium = player.premiumCurrency;

        int y = GameScreen2.canvas.getHeight() - 8;
        int lineHeight = 13;

        String header = strings[0] + player.name + strings[1] + player.getSubtitle();
        // The header is only measured here. The caption starts after a 37-pixel margin, the
        // header's width and a 3-pixel gap.
        int x = 37 + BitmapFont.fontSmall.measureWidth(header) + 3;
        BitmapFont.fontSmall.drawString(graphics, strings[2] + player.caption, x,
                GameScreen2.canvas.getHeight() - 9, 0);

        // Each optional line adds lineHeight to y before it is drawn, so shown lines stack 13
        // pixels apart in flag order and hidden lines leave no gap.
        if (SettingsStore.isFlagSet(0)) {
            BitmapFont.fontLarge.drawString(graphics, strings[3] + player.getLevel(), 1, y += lineHeight, 0);
        }

        if (SettingsStore.isFlagSet(1)) {
            BitmapFont.fontLarge.drawString(graphics, strings[4] + player.experience, 1, y += lineHeight, 0);
        }

        if (SettingsStore.isFlagSet(2)) {
            BitmapFont.fontLarge.drawString(graphics, strings[5] + player.strength, 1, y += lineHeight, 0);
        }

        if (SettingsStore.isFlagSet(3)) {
            BitmapFont.fontLarge.drawString(graphics,
                    strings[6] + player.hp + strings[7] + player.maxHp, 1, y += lineHeight, 0);
        }

        if (SettingsStore.isFlagSet(4)) {
            BitmapFont.fontLarge.drawString(graphics,
                    strings[8] + player.mp + strings[7] + player.maxMp, 1, y += lineHeight, 0);
        }

        if (SettingsStore.isFlagSet(5)) {
            BitmapFont.fontLarge.drawString(graphics, strings[9] + Game.formatNumber(balance), 1, y += lineHeight, 0);
        }

        if (SettingsStore.isFlagSet(6)) {
            BitmapFont.fontLarge.drawString(graphics,
                    strings[10] + Game.formatNumber(secondary) + strings[11] + Game.formatNumber(premium), 1,
                    y += lineHeight, 0);
        }

        // This line is always drawn, one lineHeight below the last optional line, and y is not
        // advanced for it.
        BitmapFont.fontLarge.drawString(graphics,
                strings[12] + formatLeaderPower(player) + strings[13] + formatCapacity(player), 1, y + lineHeight, 0);
    }

    public static void clears() {}

    private static String formatCapacity(GameCanvas player) {
        try {
            int used = player.getUsedAmount();
            // For example, 10 units give a capacity of 420, and 210 used then gives 50 percent.
            int capacity = player.capacityUnits * 42;
            int percent;
            // A capacity of zero or less gives 0 percent instead of a division by zero. The result
            // is clamped to 0..999, so 5000 used of 420 shows 999 rather than 1190.
            percent = capacity > 0 ? used * 100 / capacity : 0;
            if (percent < 0) {
                percent = 0;
            }
            if (percent > 999) {
                percent = 999;
            }
            return used + strings[7] + capacity + strings[16] + percent + strings[17];
        } catch (Exception e) {
            return strings[19];
        }
    }

    private static String formatLeaderPower(GameCanvas player) {
        try {
            int power = player.findLeaderPower();
            if (power < 0) {
                power = 0;
            }
            // The first call that finds the maximum non-positive seeds it with the current power,
            // so a first reading of 80 shows 100 percent. A later 40 shows 50, and a later 120
            // raises the maximum and shows 100 again.
            if (maxLeaderPower <= 0) {
                maxLeaderPower = power;
            }
            if (power > maxLeaderPower) {
                maxLeaderPower = power;
            }
            int percent;
            // Because power never exceeds the updated maximum, the upper clamp rarely applies. The
            // lower clamp also catches a negative product if power * 100 overflows int.
            percent = maxLeaderPower > 0 ? power * 100 / maxLeaderPower : 0;
            if (percent < 0) {
                percent = 0;
            }
            if (percent > 100) {
                percent = 100;
            }
            return power + strings[16] + percent + strings[17];
        } catch (Exception e) {
            // The leader power fallback uses entry 18, while the capacity fallback uses entry 19.
            return strings[18];
        }
    }

    public static void cinitclone() {
        strings = new String[20];
        decodeStrings("", 44450, strings, 0);
        "".toCharArray()[19] ^= 1099;
        int i = 0x19707CE5;
    }

    /**
     * Returns codes 1 to 5 unchanged and maps every other value, including 0 and negatives, to 0.
     */
    private static int mapCode(int code) {
        switch (code) {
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

    // Unmasks the encoded table, then splits it into length-prefixed entries starting at offset.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
            case 0:
                mask = 9648;
                break;

            case 1:
                mask = 4855;
                break;

            case 2:
                mask = 14070;
                break;

            case 3:
                mask = 3190;
                break;

            case 4:
                mask = 15520;
                break;

            case 5:
                mask = 37270;
                break;

            default:
                mask = 40973;
                break;
            }
            // The key and a seven-step mask cycle are XORed into each char, so applying the same
            // loop again undoes it.
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int entry = offset;
        while (pos < chars.length) {
            // Every entry needs its length prefix followed by that many chars; a length running
            // past the end makes the String constructor throw.
            char length = chars[pos];
            pos++;
            target[entry] = new String(chars, pos, length).intern();
            pos += length;
            entry++;
        }
    }
}
