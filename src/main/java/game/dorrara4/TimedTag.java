/*
 * Actor2 that counts down minutes and seconds from a total set by the constructor or update, and
 * can own an ImageSprite indicator kept in Game.display.units. tick derives the seconds left from
 * wall-clock time since lastTickMillis, rolls over to the next minute and rebuilds the label.
 * paint draws a state image, and while showInfo is set it also draws the label in a framed box
 * plus a bobbing icon. update reuses, creates or removes the indicator so the display list stays
 * in step with actorDefId.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

public final class TimedTag extends Actor2 {
    /**
     * Whole minutes left; once it drops below 0 the label is neither rebuilt nor drawn.
     */
    private int count = 0;
    private static String[] labelStrings;
    /**
     * Seconds left as of lastTickMillis; tick subtracts the elapsed whole seconds from it.
     */
    private int remainder;
    private long lastTickMillis = 0L;
    private byte secondsLeft;
    private byte fontIndex;
    public boolean visible;
    private String label = "";
    public ImageSprite indicator;

    static {
        Static.regClass(57);
        cinitclone();
    }

    public TimedTag(int row, int actorDefId, int x, int y, String text, int frame, int totalSeconds, boolean visible, byte yOffset, byte fontIdx) {
        this.cursorRow2 = (short) row;
        this.idX = (short) x;
        this.idY = (short) y;
        this.frameIndex2 = (byte) 10;
        this.text = text;
        // Splits the total, e.g. 125 seconds becomes count 2 and remainder 5.
        this.count = totalSeconds / 60;
        this.remainder = totalSeconds % 60;
        this.indicator = null;
        this.visible = visible;
        this.lastTickMillis = System.currentTimeMillis();
        this.fontIndex = fontIdx;

        // A negative actorDefId means no indicator.
        if (actorDefId > -1) {
            // The indicator sits 16 px right of the tag and 16 plus yOffset px below it.
            this.indicator = new ImageSprite(
                    actorDefId,
                    x + 16,
                    y + 16 + yOffset,
                    frame
            );
            Game.display.units.addElement(this.indicator);
        }
    }

    public final void update(int row, int actorDefId, int x, int y, String text, int frame, int totalSeconds, boolean visible, byte yOffset, byte fontIdx) {
        this.cursorRow2 = (short) row;
        this.idX = (short) x;
        this.idY = (short) y;
        this.frameIndex2 = (byte) 10;
        this.text = text;
        this.count = totalSeconds / 60;
        this.remainder = totalSeconds % 60;
        this.visible = visible;
        this.lastTickMillis = System.currentTimeMillis();
        this.fontIndex = fontIdx;

        if (actorDefId > -1) {
            // An existing indicator is edited in place, so it is not added to the display list
            // twice; its height is reset to 1.
            if (this.indicator != null) {
                this.indicator.height = 1;
                this.indicator.kind = (short) actorDefId;
                this.indicator.frame = (byte) frame;
                this.indicator.idX = (short) (x + 16);
                this.indicator.idY = (short) (y + 16 + yOffset);
            } else {
                this.indicator = new ImageSprite(
                        actorDefId,
                        x + 16,
                        y + 16 + yOffset,
                        frame
                );
                Game.display.units.addElement(this.indicator);
            }
        } else if (this.indicator != null) {
            Game.display.units.removeElement(this.indicator);
            this.indicator = null;
        }
    }

    public final void paint(Graphics g) {
        // Visible with no indicator uses image 0, visible with an indicator uses image 2, and
        // hidden uses image 1.
        if (Resources.digitImages != null) {
            if (visible) {
                if (this.indicator == null) {
                    g.drawImage(Resources.digitImages[0], idX, idY, 0);
                } else {
                    g.drawImage(Resources.digitImages[2], idX, idY, 0);
                }
            } else {
                g.drawImage(Resources.digitImages[1], idX, idY, 0);
            }
        }

        if (showInfo) {
            // Inside this branch indicator is non-null, so each ternary below takes the height +
            // 15 offset.
            if (count > -1 && indicator != null) {
                int textWidth = BitmapFont.fonts[fontIndex].stringWidth(label);

                g.setColor(1593912);
                // The box is centred on idX + 16: with idX 100 and text 30 px wide it starts at 98
                // and is 35 px wide.
                g.fillRect(
                        idX + 16 - (textWidth / 2) - 3,
                        idY - (indicator == null ? 8 : indicator.height + 15),
                        textWidth + 5,
                        14
                );
                g.setColor(16772608);
                g.drawRect(
                        idX + 16 - (textWidth / 2) - 3,
                        idY - (indicator == null ? 8 : indicator.height + 15),
                        textWidth + 5,
                        14
                );

                BitmapFont.fonts[fontIndex].drawString(
                        g,
                        label,
                        idX + 16,
                        idY - (indicator == null ? 8 : indicator.height + 15),
                        2
                );
            }
            // Adding frameCounter % 8 moves the icon down 0 to 7 px, repeating every 8 frames.
            if (FloatingLabel.icon != null) {
                FloatingLabel.icon.drawFrame(
                        0,
                        idX + 16,
                        idY - (indicator == null ? 8 : indicator.height) + Game.frameCounter % 8,
                        0,
                        33, g
                );
            }
        }
    }

    public final void tick() {
        // Elapsed time is truncated to whole seconds, e.g. remainder 5 after 3500 ms gives 2; the
        // result is narrowed to a byte.
        this.secondsLeft = (byte) ((long) this.remainder - (System.currentTimeMillis() - this.lastTickMillis) / 1000);
        // At zero the next minute starts: count drops, the clock restarts and the seconds restart
        // from 59.
        if (this.secondsLeft <= 0) {
            --this.count;
            this.lastTickMillis = System.currentTimeMillis();
            this.remainder = 59;
        }

        if (showInfo && count > -1 && indicator != null) {
            // Builds the minutes, then labelStrings[1], then the seconds, prefixing
            // labelStrings[0] to any value below 10.
            this.label = new StringBuffer(String.valueOf(count < 10 ? (new StringBuffer(labelStrings[0])).append(count).toString() : (new StringBuffer(String.valueOf(count))).toString())).append(labelStrings[1]).append(secondsLeft < 10 ? (new StringBuffer(labelStrings[0])).append(secondsLeft).toString() : (new StringBuffer(String.valueOf(secondsLeft))).toString()).toString();
        }

        // The countdown runs before the inherited tick.
        super.tick();
    }

    /**
     * Empty body, so calls leave the tag's position unchanged.
     */
    public final void setOffset(short dx, short dy) {
    }

    // Unmasks the packed string table; each entry is a length char followed by that many chars.
    private static void initStrings(String encryptedData, int seed, String[] targetArray, int startIndex) {
        int stringDataIndex = 0;
        int resultIndex = 0;
        char[] encryptedChars = encryptedData.toCharArray();
        for (; stringDataIndex < encryptedChars.length; ++stringDataIndex) {
            int decryptionKey;
            switch (stringDataIndex % 7) {
                case 0:
                    decryptionKey = 17600;
                    break;
                case 1:
                    decryptionKey = 49491;
                    break;
                case 2:
                    decryptionKey = 29169;
                    break;
                case 3:
                    decryptionKey = 10015;
                    break;
                case 4:
                    decryptionKey = 7963;
                    break;
                case 5:
                    decryptionKey = 36694;
                    break;
                default:
                    decryptionKey = 35989;
                    break;
            }

            // Same XOR mask scheme as the other string tables, with this class's own seven keys.
            encryptedChars[stringDataIndex] = (char) (encryptedChars[stringDataIndex] ^ (seed ^ decryptionKey));
        }

        stringDataIndex = 0;
        resultIndex = startIndex;
        while (stringDataIndex < encryptedChars.length) {
            char segmentLength = encryptedChars[stringDataIndex++];
            targetArray[resultIndex++] = (new String(encryptedChars, stringDataIndex, segmentLength)).intern();
            stringDataIndex += segmentLength;
        }
    }

    public static void cinitclone() {
        // Two entries: tick uses index 0 as the prefix for values below 10 and index 1 as the
        // separator.
        labelStrings = new String[2];
        initStrings("", 18425, labelStrings, 0);
        "".toCharArray()[18] ^= 0x2303;
        int temp = 0x43a0 << 16 | 0x4189;
    }

    /**
     * Returns keys 1 through 5 unchanged and 0 for any other key, including negatives.
     */
    private static int caseMap(int caseKey) {
        switch (caseKey) {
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

    public static void clears() {
    }
}
