/*
 * Moving projectile-like effect: each update places it at a polar offset from a fixed origin, with
 * a radius that grows by an accelerating speed, and removes it once it leaves the screen area. The
 * constructor fixes the origin and can spawn an impact effect with floating text. Kind 0 steers
 * its angle and leaves a spawned trail each update, while any other kind grows its radius faster
 * and draws a two-frame icon. The static block registers the class and fills the strings table
 * that the floating text reads.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Static;

public final class AnimatedEffect extends Widget2 {

    private int y;
    private int kind;
    private int angle;
    private int originX;
    private int originY;
    private int targetAngle;
    private static String[] strings;
    static {
        Static.regClass(0xeb);
        cinitclone();
    }
    /**
     * Added to speed on every update, so the radius grows faster over time up to a cap that
     * depends on kind.
     */
    private int acceleration;
    /**
     * Row of the icon sheet to draw; kinds other than 0 toggle it between 0 and 1.
     */
    private int frame;
    /**
     * Distance from the origin along the angle, scaled down by 1024 when the position is computed.
     */
    private int speed;
    private int x;

    public AnimatedEffect(int angle, int speed, SpriteObject spriteA, 
    		SpriteObject spriteB, int kind, int offsetX, int offsetY, int anchorX, int anchorY, 
    		boolean spawnEffect) {
        this.angle = angle;
        this.speed = speed;
        // With a sprite the origin is its position minus the offsets, otherwise the given anchor
        // point is used as is.
        if (spriteA != null) {
            this.originX = spriteA.idX - offsetX;
            this.originY = spriteA.idY - offsetY;
        }
        else {
            this.originX = anchorX;
            this.originY = anchorY;
        }
        this.kind = kind;
        // The impact effect and popup text need spriteB, so a null spriteB skips them even when
        // spawnEffect is true.
        if (spawnEffect && spriteB != null) {
            spriteB.reset();
            // Effect 11 and the text are placed 10 and 15 pixels above the body-height point of
            // spriteB.
            SpriteList.spawnBack(spriteB.idX, spriteB.idY + spriteB.bodyHeight - 10, 11);
            Game.display.addFloatingText(new StringBuffer(strings[0]).append(spriteB.popupText).toString(), 
            		0, spriteB.idX, spriteB.idY + spriteB.bodyHeight - 15, 1, -2);
        }
        // Starting target equal to angle means kind 0 does not turn until the first update moves
        // the target away.
        this.targetAngle = angle;
    }

    public final void draw(Graphics g) {
        try {
            final Image img;
            // Only kinds other than 0 draw; the sheet holds 24x15 frames stacked vertically, and
            // anchor 3 centres the region on x,y.
            if (this.kind != 0 && (img = GameResources.getIconImage(34)) != null) {
                g.drawRegion(img, 0, this.frame * 15, 24, 15, 0, this.x, this.y, 3);
            }
        }
        catch (Exception ex) {}
    }

    public final void setBounds(final int x, final int y, final int n, final int n2, final byte b, final SpriteObject spriteObject, final SpriteObject spriteObject2) {
    }

    public final void setState(final int n) {
    }

    public final void update() {
        // The position is recomputed from the origin each update rather than moved step by step;
        // with a cos result of 512 and speed 100, x is originX + 50.
        this.x = this.originX + object.cos(this.angle) * this.speed / 1024;
        this.y = this.originY + object.sin(this.angle) * this.speed / 1024;
        if (this.kind == 0) {
            // The target advances 30 degrees per update and wraps past 360, while the angle below
            // chases it at 10 degrees, making the path curl.
            this.targetAngle += 30;
            if (this.targetAngle > 360) {
                this.targetAngle -= 360;
            }
            if (this.angle != this.targetAngle) {
                this.angle += 10;
                if (this.angle > 360) {
                    this.angle -= 360;
                }
            }
            // Steps of 2 from 0 stop at 16, the first value not below 15.
            if (this.acceleration < 15) {
                this.acceleration += 2;
            }
            SpriteList.spawnBack(this.x, this.y, 33);
        }
        else {
            // Steps of 8 from 0 reach 24 after three updates and then hold.
            if (this.acceleration < 24) {
                this.acceleration += 8;
            }
            // The frame flips only on every fourth game frame, so frames 0 and 1 each show for
            // four game frames.
            if (Game.frameCount % 4 == 0) {
                if (this.frame < 1) {
                    this.frame += 1;
                }
                else {
                    this.frame = 455 - 455;
                }
            }
        }
        this.speed += this.acceleration;
        // The kept area is the camera rectangle widened by half a screen on each side; past it the
        // effect is dropped from both lists that may hold it.
        if (this.x < GameScreen.cameraX - Game.screenWidth / 2 || this.x > GameScreen.cameraX + Game.screenWidth + Game.screenWidth / (148 - 146) || this.y < GameScreen.cameraY - Game.screenHeight / (448 - 446) || this.y > GameScreen.cameraY + Game.screenHeight + Game.screenHeight / (68 - 66)) {
            if (Game.display.effects2.contains(this)) {
                Game.display.effects2.removeElement(this);
            }
            if (GameScreen.bullets.contains(this)) {
                GameScreen.bullets.removeElement(this);
            }
        }
    }

    /**
     * Maps 1 to 5 onto themselves and every other value to 0.
     */
    private static int frameOffset(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }

    // XOR-decodes a block of length-prefixed strings into the target array
    private static void decode(final String s, final int n, final String[] array, final int n2) {
        // Each char is XORed with the given key combined with one of seven values chosen by
        // position mod 7; the compound assignment narrows the result back to a char.
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            final int n3;
            switch (i % 7) {
                case 0: {
                    n3 = 43007;
                    break;
                }
                case 1: {
                    n3 = 5167;
                    break;
                }
                case 2: {
                    n3 = 28272;
                    break;
                }
                case 3: {
                    n3 = 33300;
                    break;
                }
                case 4: {
                    n3 = 62857;
                    break;
                }
                case 5: {
                    n3 = 45444;
                    break;
                }
                default: {
                    n3 = 2497;
                    break;
                }
            }
            charArray[i] ^= (short)(n ^ n3);
        }
        // The decoded chars are a sequence of length-prefixed runs: each length char is followed
        // by that many chars, so the chars 2,'a','b',1,'c' give "ab" then "c", stored from index
        // n2 onward; the array must have room for every run.
        for (int n4 = 0, n5 = n2; n4 < charArray.length; ++n5) {
            final char c = charArray[n4++];
            array[n5] = new String(charArray, n4, c).intern();
            n4 += c;
        }
    }

    /**
     * Allocates the one-entry table that the constructor's floating text reads as strings[0].
     */
    public static void cinitclone() {
        AnimatedEffect.strings = new String[1];
        decode("", 21624, AnimatedEffect.strings, 0);
        "".toCharArray()[6] ^= 0x2f5 ^ 0x9ba;
    }

    public static void clears() {

    }
}
