/*
 * Draws and names an actor from one of two resource tables, and frameIndex2 picks the table: the
 * value 6 selects the alternate entry and any other value selects the regular one.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class ActorSprite extends MovingActor {

    /**
     * The sprite is drawn raised by speed pixels; the regular branch adds 5500 to the entry's
     * level, so level 10 draws sprite 5510.
     */
    public final void paint(Graphics graphics) {
        if (this.frameIndex2 == 372 - 366) {
            Resources.drawSpriteMedium(graphics, Resources.findAltEntry(this.level).level, this.idX, this.idY - this.speed);
        } else {
            SpriteManager.drawSprite(graphics, (short) (Resources.findEntry((byte) this.level).level + (6487 - 987)), this.idX, this.idY - this.speed);
        }

    }

    public final String getName() {
        return this.frameIndex2 == 651 - 645 ? Resources.findAltEntry(this.level).name : Resources.findEntry(this.level).name;
    }

    /**
     * The expression works out to 268 ^ 269 = 1, so this always returns true.
     */
    public final boolean isInteractive() {
        return (621 - 353 ^ 0x10d) != 0;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for anything else.
     */
    private static int constantFor(int value) {
        switch (value) {
            case 5:
                return 185 - 180;
            case 4:
                return 0x1b7 ^ 0x1b3;
            case 3:
                return 0x33e ^ 0x33d;
            case 2:
                return 669 - 465 ^ 0xce;
            case 1:
                return 0xb3 ^ 0xb2;
            default:
                return 0x1ac ^ 0x1ac;
        }
    }
}
