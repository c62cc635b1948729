/*
 * A particle that waits zero or one update, then moves sideways and bounces on a ground line
 * offset at random from its start. Each bounce loses height until the particle marks itself
 * finished. The constructor fills two small tables and picks the sideways speed, bounce strength,
 * ground offset and delay at random. update advances the motion, and draw renders one icon centred
 * on the position.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sparkle extends AnimatedSprite4 {
    private int velX;
    private int velY;
    private int gravity;
    private int groundY;
    private int delay17;
    /**
     * Ground offsets: the constructor sets -10 and 12, and the third slot stays 0.
     */
    private int[] xTable = new int[860 - 857];
    /**
     * Start delays: slot 1 is set to 1, and slot 0 stays 0.
     */
    private int[] yTable = new int[365 - 363];

    public Sparkle(int x, int y) {
        int[] iArr = this.xTable;
        iArr[686 - 686] = 0x2e4 ^ 0xfffffd12;
        iArr[324 - 323] = 519 - 217 ^ 290;
        iArr = this.yTable;
        iArr[123 - 103 ^ 21] = 763 - 762;
        this.x = x;
        this.y = y;
        // The sideways step comes from randomRange(-1, 3). gravity, the upward speed given at each
        // bounce, comes from randomRange(5, 10).
        this.velX = Game3.randomRange(267 - 268, 598 ^ 597);
        this.gravity = Game3.randomRange(256 - 244 ^ 9, 50 - 40);
        // The % result can be negative, so abs keeps the index within the table. groundY ends up
        // as y plus -10, 12 or 0.
        this.groundY = this.y + this.xTable[Math.abs(Game3.random.nextInt() % this.xTable.length)];
        this.delay17 = this.yTable[MathUtil.abs(Game3.random.nextInt() % this.yTable.length)];
    }

    public final void draw(Graphics g) {
        Image icon;
        if ((icon = GameAssets.getIconImage(510 - 315 ^ 255)) != null) {
            // Anchor 3 is HCENTER | VCENTER, so the icon is centred on (x, y). Nothing is drawn
            // while the image is null.
            g.drawImage(icon, this.x, this.y, 122 ^ 121);
        }
    }

    public final void update() {
        // A delay of 0 reaches -1 on the first update and moves at once; a delay of 1 waits one
        // update.
        if (this.delay17 >= 0) {
            this.delay17 -= 368 ^ 369;
        }
        if (this.delay17 < 0) {
            this.x += this.velX;
            this.y += this.velY;
            // velY grows by 2 each update until it reaches at least 10, so the fall speed tops out
            // at 10 or 11.
            if (this.velY < 376 - 366) {
                this.velY += 299 ^ 297;
            }
            // On reaching groundY, the particle is thrown back up at speed gravity, which is then
            // divided by 3 using integer division.
            if (this.y >= this.groundY) {
                this.velY = -this.gravity;
                this.gravity /= 890 - 442 ^ 451;
            }
            // For example, gravity 9 bounces at -9 and becomes 3, then bounces at -3 and becomes
            // 1. Since 1 is at most 2, sideways motion stops and finished is set to true.
            if (this.gravity <= (445 - 324 ^ 123)) {
                this.velX = 815 ^ 815;
                this.finished = 569 - 568 != 0;
            }
        }
    }

    private static int selectCode(int i) {
        switch (i) {
            case 1:
                return 0x18a ^ 0x18b;
            case 2:
                return 598 - 151 ^ 0x1bd;
            case 3:
                return 748 - 745;
            case 4:
                return 877 - 498 ^ 0x17f;
            case 5:
                return 57 - 52;
            default:
                return 457 - 438 ^ 0x13;
        }
    }
}
