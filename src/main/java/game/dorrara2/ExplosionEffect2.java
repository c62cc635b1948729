/*
 * Animates one particle in a mode set by the constructor. In sequence 0 it is a still gem sprite
 * that is removed after a fixed number of updates. In sequence 1 it falls faster each update until
 * it passes a sprite's idY. update ages or moves the particle and takes it off the EffectList
 * lists, and render draws it.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ExplosionEffect2 extends AnimEffect {

    private int x;
    private int y;
    private int frame20;
    private int speed;
    private int age;
    private int stopY;

    /**
     * Places the particle at a random point within 10 of (cx, cy) on each axis and keeps frame as
     * the drawRegion transform.
     */
    public ExplosionEffect2(int cx, int cy, int frame) {
        x = Game.randomRange(cx - (0x258 ^ 0x252), cx + (0x395 ^ 0x39f));
        y = Game.randomRange(cy - (0x2a6 ^ 0x2ac), cy + (0x13e ^ 0x134));
        frame20 = frame;
        sequence = (short) (324 - 318 ^ 6);
    }

    /**
     * The falling mode starts at (x, y), stops below sp.idY, and starts with speed 0.
     */
    public ExplosionEffect2(int x, int y, Sprite sp) {
        this.x = x;
        this.y = y;
        stopY = sp.idY;
        sequence = (short) (608 - 485 ^ 0x7a);
    }

    public final void update() {
        if (sequence == 0) {
            age += 0xf4 ^ 0xf5;
            // The particle lives 51 updates. It is removed from both lists because either may hold
            // it, and age goes back to 0.
            if (age > (0x254 ^ 0x266)) {
                EffectList.backList.removeElement(this);
                EffectList.frontList.removeElement(this);
                age = 585 - 106 ^ 0x1df;
            }
        } else {
            // Speed grows by 2 per update, so y moves 0, then 2, then 4: three updates lower it by
            // 6. Once past stopY it leaves the back list.
            y += speed;
            speed += 705 - 703;
            if (y > stopY) {
                speed = 574 - 574;
                EffectList.backList.removeElement(this);
            }
        }
    }

    public final void render(Graphics g)
    {
        Image img;
        if (sequence == 0) {
            if (age > 0) {
                img = Resources.getGemImage(0x3e ^ 0x39);
                if (img == null) {
                } else {
                    // Draws the 20x18 region at (0, 38) of gem image 7, centred on (x, y) by
                    // anchor 3, which is HCENTER|VCENTER.
                    g.drawRegion(img, 405 - 199 ^ 0xce, 0x2cb ^ 0x2ed, 772 - 339 ^ 0x1a5, 549 - 215 ^ 0x15c, frame20, x, y,
                            0x2d3 ^ 0x2d0);
                }
            }

        } else if((img = Resources.getEffectImage(462 - 216 ^ 0xf3)) != null)
        {
            // Draws the 32x32 cells at (0, 0) and (0, 32) of effect image 5 centred on (x, y),
            // then draws both again 2 pixels right and down.
            g.drawRegion(img, 0x11 ^ 0x11, 751 - 751, 0x13c ^ 0x11c, 560 - 528, 0x2e5 ^ 0x2e5, x, y, 0x2c9 ^ 0x2ca);
            g.drawRegion(img, 522 - 370 ^ 0x98, 633 - 173 ^ 0x1ec, 378 - 346, 0x37 ^ 0x17, 180 - 180, x, y, 830 - 441 ^ 0x186);
            g.drawRegion(img, 0x39c ^ 0x39c, 0x3b6 ^ 0x3b6, 0x73 ^ 0x53, 222 - 135 ^ 0x77, 485 - 485, x + (92 - 90), y + (311 - 87 ^ 0xe2), 402 - 322 ^ 0x53);
            g.drawRegion(img, 0x29d ^ 0x29d, 0x172 ^ 0x152, 0x2dc ^ 0x2fc, 867 - 440 ^ 0x18b, 434 - 434, x + (902 - 900), y + (204 - 69 ^ 0x85), 534 - 260 ^ 0x111);
        }
    }

    private static int codeValue(int key) {
        switch (key) {
            case 4:
                return 574 - 161 ^ 0x199;
            case 1:
                return 0x2bb ^ 0x2ba;
            case 2:
                return 0x3d7 ^ 0x3d5;
            case 3:
                return 0x275 ^ 0x276;
            case 5:
                return 691 - 462 ^ 0xe0;
        }
        return 467 - 102 ^ 0x16d;
    }
}
