/*
 * Moves a projectile from a start point to a target, together with a second point that starts 30
 * pixels lower and converges on the same target. init sets both points, the target and their
 * headings. Each updateFrame advances both points. On arrival, a non-player shot stays in
 * Game.display.spriteList for a random delay and adds an effect. A player shot shows its damage
 * and an effect. Either kind leaves MapScreen.effects2 on arrival or once it is more than 1000
 * units from the target. render draws an image at the second point and a skill frame at the
 * projectile.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Bullet4 extends ParticleBase {
    private short x;
    private short y;
    private short startX;
    private short startY;
    private short targetX;
    private short targetY;
    private int damage;
    private boolean playerOwned;
    private short angle;
    private byte speed;
    private short velocityAngle;
    private byte animFrame = 6;
    private byte imageIndex;
    private byte delay = 0;

    private static String[] stringTable;

    static {
        Static.regClass(227);
        initStrings();
    }

    public Bullet4(byte kind) {
    }

    public final void updateFrame() {
        // The speed times the trig value is shifted right by 10, so a trig result of 1024 moves
        // the point by one full speed step. For example, speed 8 and cos 1024 give 8 pixels. y is
        // negated because init measures angles with y pointing up.
        this.x += (short) (this.speed * MathUtils.cos(this.angle) >> 10);
        this.y += (short) (-(this.speed * MathUtils.sin(this.angle)) >> 10);
        // The second point follows its own heading, so it reaches the target along a different
        // line from the same start x.
        this.startX += (short) (this.speed * MathUtils.cos(this.velocityAngle) >> 10);
        this.startY += (short) (-(this.speed * MathUtils.sin(this.velocityAngle)) >> 10);
        // The threshold is twice the speed, so speed 6 arrives within 12 units and cannot step
        // past the target. The delay check keeps a lingering shot from re-running the arrival
        // branch each frame.
        if (this.delay == 0
                && MathUtils.distance(this.targetX, this.targetY, this.x, this.y) <= this.speed << 1) {
            // Both points snap exactly to the target. Speed 0 then stops any further movement.
            this.x = this.startX = this.targetX;
            this.y = this.startY = this.targetY;
            this.speed = 0;
            if (!this.playerOwned) {
                // The delay is GameAssets.randomInt(30) plus 20 and must fit in a byte. The shot
                // is added to the sprite list so it stays drawn until the countdown ends.
                this.delay = (byte) (GameAssets.randomInt(30) + 20);
                Game.display.spriteList.addElement(this);
                Game.display.addEffect(this.x, (short) (this.y + 10));
            } else {
                // A damage of zero shows no text, only the effect.
                if (this.damage != 0) {
                    Game.display.showText(new StringBuffer(stringTable[0]).append(this.damage).toString(), 0,
                            this.x, this.y - 15, 1, -2);
                }

                EffectList.addToBack(this.x, this.y - 20, 12);
            }

            // Removal from effects2 happens on every arrival. A non-player shot lives on only
            // through spriteList.
            MapScreen.effects2.removeElement(this);
        } else if (MathUtils.distance(this.targetX, this.targetY, this.x, this.y) > 1000) {
            MapScreen.effects2.removeElement(this);
        }

        // The countdown runs after the movement checks. When it reaches 0, the lingering shot
        // leaves the sprite list.
        if (this.delay > 0) {
            --this.delay;
            if (this.delay == 0) {
                Game.display.spriteList.removeElement(this);
            }
        }

    }

    public final void render(Graphics graphics) {
        // Nothing is drawn, not even the image at the second point, when no skill image exists for
        // animFrame.
        if (GameAssets.getSkillImage(this.animFrame) != null) {
            graphics.drawImage(GameAssets.logoImage, this.startX, this.startY, 17);
            Image image;
            if ((image = GameAssets.getSkillImage(this.animFrame)) != null) {
                // The source row is velXTable[imageIndex] times the frame height, with frame sizes
                // taken from frameTable. For example, an entry of 2 with height 16 starts at y 32.
                // velYTable supplies the transform, and anchor 3 centres the frame on the point.
                graphics.drawRegion(image, 0,
                        SkillFrames.velXTable[this.imageIndex] * SkillFrames.frameTable[1][this.animFrame],
                        SkillFrames.frameTable[0][this.animFrame], SkillFrames.frameTable[1][this.animFrame],
                        SkillFrames.velYTable[this.imageIndex], this.x, this.y, 3);
            }
        }

    }

    /**
     * All coordinates are cast to short. Starting the second point 30 below fromY and aiming
     * velocityAngle from there makes it reach the same target.
     */
    public final void init(int fromX, int fromY, int damage, int toX, int toY, byte speed, boolean playerOwned) {
        this.damage = damage;
        this.playerOwned = playerOwned;
        this.speed = speed;
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        this.x = this.startX = (short) fromX;
        this.y = (short) fromY;
        this.targetX = (short) toX;
        this.targetY = (short) toY;
        this.startY = (short) (fromY + 30);
        // Negating deltaY matches the y negation in updateFrame, so the sprite direction and the
        // movement use the same angle convention.
        this.imageIndex = (byte) SkillFrames.findAngleIndex(MathUtils.angleOf(deltaX, -deltaY));
        this.angle = (short) MathUtils.angleOf(toX - fromX, -(toY - fromY));
        this.velocityAngle = (short) MathUtils.angleOf(toX - this.startX, -(toY - this.startY));
    }

    public final void spawn(int x1, int y1, int x2, int y2, byte type, Sprite source, Sprite target) {
    }

    public final void setStage(int stage) {
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other input.
     */
    private static int switchValue(int value) {
        switch (value) {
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

    // Decodes length-prefixed strings from the XOR-masked data into out, starting at offset.
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();

        for (int pos = 0; pos < chars.length; ++pos) {
            char ch = chars[pos];
            int mask;
            // The mask repeats every seven characters and is further combined with key, so equal
            // input characters at different positions decode differently.
            switch (pos % 7) {
                case 0:
                    mask = 20715;
                    break;
                case 1:
                    mask = 13793;
                    break;
                case 2:
                    mask = 392;
                    break;
                case 3:
                    mask = 52225;
                    break;
                case 4:
                    mask = 41095;
                    break;
                case 5:
                    mask = 46950;
                    break;
                default:
                    mask = 11141;
            }

            chars[pos] = (char) (ch ^ mask ^ key);
        }

        int pos = 0;
        int slot = offset;

        // Each record is one length character followed by that many characters. Records fill
        // consecutive slots from offset, so out needs a slot for every record.
        while (pos < chars.length) {
            int length = chars[pos++];
            out[slot] = (new String(chars, pos, length)).intern();
            pos += length;
            ++slot;
        }

    }

    public static void initStrings() {
        // Allocates a single slot; updateFrame reads index 0 as the prefix of the damage text.
        stringTable = new String[1];
        decodeStrings("", 47671, stringTable, 0);
        "".toCharArray()[0] ^= 8042;
        int unusedMask = 2145209044;
    }

    public static void clearCaches() {
    }
}
