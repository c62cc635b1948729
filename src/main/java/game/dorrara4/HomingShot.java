/*
 * Moves an effect sprite along a circular arc from (toX, toY) to (fromX, fromY), then spawns hit
 * effects and removes itself. The constructor works out the circle's centre, its radius and the
 * start and end angles. update() turns the angle each frame and places the sprite on the circle.
 * draw() renders a marker on the straight line toward the from point, plus the sprite itself. Trig
 * results from TrigMath are treated as scaled by 1024, which is why every product is shifted right
 * by 10.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

public final class HomingShot
extends AnimatedSprite5 {
    private short angle;
    /**
     * Angular step in degrees per update; it starts at 10 and is lowered in update() when a single
     * move exceeds 10 pixels.
     */
    private short speed = 10;
    /**
     * Together with targetY, the centre of the circle the shot travels on, fixed by the
     * constructor.
     */
    private short targetX;
    private short targetY;
    private short radius;
    /**
     * Angle from the centre to the from point; update() ends the flight once angle comes within
     * speed degrees of it.
     */
    private short homeY;
    private short startX;
    private short startY;
    /**
     * The from point; arrival text and effects are placed relative to it.
     */
    private short tileX;
    private short tileY;
    /**
     * Direction from the start point toward the from point, kept for draw().
     */
    private short initialAngle;
    /**
     * +1 or -1: picks which side the arc bulges to and which way angle turns.
     */
    private short direction;
    private int tag;
    private int prevX;
    private int prevY;
    /**
     * Current frame (0 to 4) of each of the three jittered sub-images, seeded 0, 2, 4 so they stay
     * out of step.
     */
    private int[] frames = new int[3];
    private static String[] stringTable;

    public HomingShot(int fromX, int fromY, int toX, int toY, int tag) {
        this.frames[1] = 2;
        this.frames[2] = 4;
        this.tag = tag;
        // +1 when the from point lies to the right of the start, otherwise -1, including equal x.
        this.direction = fromX < toX ? (short)1 : (short)-1;
        this.tileX = (short)fromX;
        this.tileY = (short)fromY;
        this.posX = this.startX = (short)toX;
        this.posY = this.startY = (short)toY;
        // The y difference is negated so angles run counter-clockwise on a screen whose y grows
        // downward.
        this.angle = (short)TrigMath.angleOf(fromX - toX, - (fromY - toY));
        this.initialAngle = this.angle;
        int distance = TrigMath.distance(fromX, fromY, toX, toY);
        int halfDistance = distance / 2;
        int cos = TrigMath.cosine(TrigMath.normalizeAngle(this.angle));
        int midX = halfDistance * cos >> 10;
        int sin = TrigMath.sine(TrigMath.normalizeAngle(this.angle));
        int midY = - (halfDistance * sin) >> 10;
        // centre of the arc: halfway along the line, pushed sideways
        int sideAngle = TrigMath.normalizeAngle(this.angle + 90 * this.direction);
        int third = distance / 3;
        int flag = 0;
        // tilt is 45 for a horizontal line (angle 0 or 180) and 0 for a vertical one (90 or 270),
        // so steep shots bulge more: distance 90 at angle 0 bends 30, and at angle 90 it bends 75.
        int tilt = this.initialAngle < 180 ? TrigMath.abs(this.initialAngle - 90) / 2 : TrigMath.abs(this.initialAngle - 270) / 2;
        int bend = third + (45 - tilt);
        int sideCos = TrigMath.cosine(TrigMath.normalizeAngle(sideAngle));
        int sideX = bend * sideCos >> 10;
        int sideSin = TrigMath.sine(TrigMath.normalizeAngle(sideAngle));
        int sideY = - (bend * sideSin) >> 10;
        this.targetX = (short)(toX + midX + sideX);
        this.targetY = (short)(toY + midY + sideY);
        // The centre lies on the perpendicular bisector of the two points, so this radius is also
        // its distance to the from point and the circle passes through both.
        this.radius = (short)TrigMath.distance(this.targetX, this.targetY, toX, toY);
        // From here on, angle means the direction from the centre to the sprite, which update()
        // advances.
        this.angle = (short)TrigMath.angleOf(toX - this.targetX, - (toY - this.targetY));
        this.homeY = (short)TrigMath.angleOf(fromX - this.targetX, - (fromY - this.targetY));
    }

    @Override
    public final void update() {
        // Turns by speed*direction degrees per call, so at speed 10 the arc advances 10 degrees a
        // frame.
        this.angle = (short)TrigMath.normalizeAngle(this.angle + this.speed * this.direction);
        int cos = TrigMath.cosine(TrigMath.normalizeAngle(this.angle));
        int offsetX = this.radius * cos >> 10;
        int sin = TrigMath.sine(TrigMath.normalizeAngle(this.angle));
        int offsetY = - (this.radius * sin) >> 10;
        this.prevX = this.posX;
        this.prevY = this.posY;
        // kind 1 keeps posX fixed, so such shots move only vertically.
        if (this.kind != 1) {
            this.posX = this.targetX + offsetX;
        }
        this.posY = this.targetY + offsetY;
        int step = TrigMath.distance(this.prevX, this.prevY, this.posX, this.posY);
        // A large jump lowers the step: a 17-pixel move gives 10 - 7/2 = 7. Once lowered, speed
        // stays between 6 and 10.
        if (step > 10) {
            this.speed = (short)(10 - step % 10 / 2);
        }
        // The arrival test uses the plain difference of the two normalised angles against the
        // current step.
        if (TrigMath.abs(this.angle - this.homeY) < this.speed) {
            if (this.kind != 1) {
                // A non-zero tag is appended to stringTable[0]; a tag of 0 shows stringTable[1]
                // instead, 45 pixels above the from point.
                if (this.tag != 0) {
                    Game.display.showFloatingText(new StringBuffer(stringTable[0]).append(this.tag).toString(), 0, this.tileX, this.tileY - 45, 1, -2);
                } else {
                    Game.display.showFloatingText(stringTable[1], 0, this.tileX, this.tileY - 45, 1, -2);
                }
            }
            EffectList.addBackground(this.tileX, this.tileY - 10, 12);
            ParticleSystem2 particleSystem2 = null;
            // kind 1 gets the variant whose last flag is true and goes into the background list
            // with an extra background effect; other kinds go to the foreground.
            particleSystem2 = this.kind != 1 ? new ParticleSystem2(this.tileX, this.tileY, 28, 3, 32, 31, false, false) : new ParticleSystem2(this.tileX, this.tileY, 28, 3, 32, 31, false, true);
            if (this.kind == 1) {
                EffectList.background.addElement(particleSystem2);
                EffectList.addBackground(this.tileX, this.tileY, 48);
            } else {
                EffectList.foreground.addElement(particleSystem2);
            }
            // The shot takes itself out of EffectList.background, so it has to have been added to
            // that list.
            EffectList.background.removeElement(this);
            if (this.kind == 1) {
                EffectList.foreground.addElement(new ParticleEffect(this.tileX, this.tileY, null));
            }
        }
    }

    @Override
    public final void draw(Graphics graphics) {
        // The marker lies on the straight line from the start toward the from point, as far along
        // as the sprite currently is from its start.
        int travelled = TrigMath.distance(this.startX, this.startY, this.posX, this.posY);
        int cos = TrigMath.cosine(TrigMath.normalizeAngle(this.initialAngle));
        int offsetX = travelled * cos >> 10;
        int sin = TrigMath.sine(TrigMath.normalizeAngle(this.initialAngle));
        int offsetY = - (travelled * sin) >> 10;
        // In MIDP, anchor 3 is HCENTER | VCENTER, which centres the image on the point.
        graphics.drawImage(GameResources.buttonImage, this.startX + offsetX, this.startY + offsetY, 3);
        if (this.kind == 1) {
            graphics.drawImage(GameResources.titleImage, this.posX, this.posY, 3);
            return;
        }
        // Draws three 14x14 cells from image 4, with the row chosen by frames[i], each shifted by
        // a random offset. Each frame index advances and wraps from 5 back to 0.
        for (int i = 0; i < 3; ++i) {
            GameResources.drawImagePart(graphics, 4, 0, this.frames[i] * 14, 14, 14, this.posX + GameResources.nextRandom(10) - 5, this.posY + GameResources.nextRandom(10) - 10, 3);
            this.frames[i] = this.frames[i] + 1;
            if (this.frames[i] < 5) continue;
            this.frames[i] = 0;
        }
    }

    /**
     * Returns n for 1 to 5 and 0 for anything else.
     */
    private static int mapIndexToStep(int n) {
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
        }
        return 0;
    }

    /**
     * Unmasks each char by XORing it with key and with a mask chosen by its position modulo 7. It
     * then splits the result into length-prefixed runs: each run's first char is its length, and
     * the chars after it become one interned string stored in table, starting at slot offset. For
     * example, unmasked chars 2,'a','b',1,'c' fill two slots with ab and c.
     */
    private static void decodeStrings(String string, int key, String[] table, int offset) {
        char[] chars = string.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 41057;
                    break;
                }
                case 1: {
                    mask = 56285;
                    break;
                }
                case 2: {
                    mask = 31746;
                    break;
                }
                case 3: {
                    mask = 47928;
                    break;
                }
                case 4: {
                    mask = 62579;
                    break;
                }
                case 5: {
                    mask = 38366;
                    break;
                }
                default: {
                    mask = 43273;
                }
            }
            chars[i] = (char)(chars[i] ^ key ^ mask);
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            table[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void clears() {
    }

    static {
        // Registers the class with Static, then fills stringTable before any instance can reach
        // the arrival text.
        Static.regClass(94);
        HomingShot.cinitclone();
    }

    public static void cinitclone() {
        // Two entries: index 0 prefixes the tag in the arrival text, and index 1 is shown when tag
        // is 0.
        HomingShot.stringTable = new String[2];
        HomingShot.decodeStrings("", 26459, HomingShot.stringTable, 0);
        char[] chars = "".toCharArray();
        chars[3] ^= 13510;
        int packed = 0x43ea5827;
    }
}
