/*
 * Animates a projectile that swings along a circular arc from the point given as (toX, toY) to the
 * point given as (fromX, fromY). The constructor fixes the arc's centre and radius once. Each
 * frame, update steps the angle around that centre and adapts the angular speed to the last step
 * length. On arrival it spawns labels and effects at the origin and removes itself from
 * EffectList.flyingEffects. render draws a button image sliding straight along the initial heading
 * plus a three-particle trail, or a single frame image when spriteId is 1.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class Missile extends AnimatedSprite5 {

    /**
     * Plus 1 when fromX < toX, otherwise minus 1; update multiplies speed by it to pick the
     * turning sense.
     */
    private short direction;
    /**
     * Distance from the arc centre (targetX, targetY) to the start point, fixed in the
     * constructor.
     */
    private short radius;
    /**
     * targetX and targetY hold the arc's centre, not the destination; the destination is originX
     * and originY.
     */
    private short targetX;
    private short targetY;
    private short startX;
    private short startY;
    private short originX;
    private short originY;
    /**
     * Heading from the start toward the origin, kept for render's straight-line button.
     */
    private short initialAngle;
    private short angle;
    private short speed;
    /**
     * Angle of the origin seen from the arc centre; coming within speed of it ends the flight.
     */
    private short targetAngle;
    private int prevX;  // previous position, used to measure the length of the last step
    private int prevY;
    /**
     * Per-particle animation frame, each cycling from 0 to 4 in render.
     */
    private int[] frames;
    private int level;
    
    static {
        Static.regClass(94);
        cinitclone();
    }


    public Missile(int fromX, int fromY, int toX, int toY, int level) {
        // Initial angular step of 10 (0x39b ^ 0x391), later re-tuned by update.
        this.speed = (short) (0x39b ^ 0x391);
        this.frames = new int[840 - 837];
        // Index 1 gets 2 and index 2 gets 4 while index 0 stays 0, so the three particles start on
        // different frames.
        this.frames[311 - 59 ^ 0xfd] = 0x1a9 ^ 0x1ab;
        this.frames[92 - 90] = 0x18f ^ 0x18b;
        this.level = level;
        if (fromX < toX) {
            this.direction = (short) (541 - 540);
        }
        else {
            this.direction = (short) (557 - 558);
        }
        this.originX = (short) fromX;
        this.originY = (short) fromY;
        // The drawn position and the start point are the second coordinate pair; the first pair
        // becomes the origin where effects land.
        this.x = this.startX = (short) toX;
        this.y = this.startY = (short) toY;
        // Heading from the start toward the origin with the y difference negated, taken before the
        // arc is built.
        this.angle = (short) GeometryUtils.atan2Degrees(fromX - toX, -(fromY - toY));
        this.initialAngle = this.angle;
        int distance = GeometryUtils.distance(fromX, fromY, toX, toY);
        // dx and dy are half the distance along that heading (distance / 2 times cos or sin,
        // shifted right 10 bits), which places the chord midpoint relative to the start.
        final int dx = distance / (512 - 271 ^ 0xf3) * GeometryUtils.cos(GeometryUtils.normalizeAngle(this.angle)) >> (0x147 ^ 0x14d);
        final int dy = - (distance / (450 - 384 ^ 0x40) * GeometryUtils.sin(GeometryUtils.normalizeAngle(this.angle))) >> (417 - 249 ^ 0xa2);
        final int step = 358 - 268;
        // Turning the heading by 90 in the direction's sign gives the perpendicular that pushes
        // the arc centre off the chord.
        final int startAngle = GeometryUtils.normalizeAngle(this.angle + this.direction * step);
        int adj;
        final int i = adj = distance / (297 - 294);
        int s = 0x17f ^ 0x17f;
        // For distance 300 and a heading of 30, adj = |30 - 90| / 2 = 30, so the centre sits 100 +
        // 45 - 30 = 115 from the midpoint; a heading of 90 would give 145.
        if (this.initialAngle < (0x311 ^ 0x3a5)) {
            adj = GeometryUtils.abs(this.initialAngle - (642 - 172 ^ 0x18c)) / (824 - 493 ^ 0x149);
        }
        else {
            adj = GeometryUtils.abs(this.initialAngle - (973 - 703)) / (759 - 275 ^ 0x1e6);
        }
        final int total = distance = i + (453 - 408 - adj);
        final int rotX = distance * GeometryUtils.cos(GeometryUtils.normalizeAngle(startAngle)) >> (399 - 211 ^ 0xb6);
        final int rotY = - total * GeometryUtils.sin(GeometryUtils.normalizeAngle(startAngle)) >> 855 - 845;
        this.targetX = (short) (toX + dx + rotX);
        this.targetY = (short) (toY + dy + rotY);
        // Radius and angle are measured from the new centre, so the positions update computes lie
        // on a circle through the start point.
        this.radius = (short) GeometryUtils.distance(this.targetX, this.targetY, toX, toY);
        this.angle = (short) GeometryUtils.atan2Degrees(toX - this.targetX, -(toY - this.targetY));
        this.targetAngle = (short) GeometryUtils.atan2Degrees(fromX - this.targetX, -(fromY - this.targetY));
    }

    public final void update() {
        // Advances the angle by speed in the direction's sign, then places the missile on the
        // circle around (targetX, targetY), with the cos and sin products shifted right 10 bits.
        this.angle = (short) GeometryUtils.normalizeAngle(this.angle + this.speed * this.direction);
        final int startrot = this.radius * GeometryUtils.cos(GeometryUtils.normalizeAngle(this.angle)) >> (472 - 26 ^ 0x1b4);
        final int startupdown = - (this.radius * GeometryUtils.sin(GeometryUtils.normalizeAngle(this.angle))) >> 62 - 52;
        // The old position is saved before moving so that the step length below can be measured.
        this.prevX = this.x;
        this.prevY = this.y;
        // When spriteId is 1 (60 ^ 0x3D), x is left unchanged and only y follows the arc.
        if (this.spriteId != (394 - 334 ^ 0x3d)) {
            this.x = this.targetX + startrot;
        }
        this.y = this.targetY + startupdown;
        final int distance;
        // A step longer than 10 re-tunes speed to 10 - (step % 10) / 2, a value from 6 to 10. For
        // a step of 17 this gives 10 - 7 / 2 = 7. Shorter steps keep the previous speed.
        if ((distance = GeometryUtils.distance(this.prevX, this.prevY, this.x, this.y)) > 667 - 657) {
            this.speed = (short) ((591 - 296 ^ 0x12d) - distance % (452 - 126 ^ 0x14c) / (0x270 ^ 0x272));
        }
        // close enough to the final angle: show the label, spawn the hit effects and remove this missile
        if (GeometryUtils.abs(this.angle - this.targetAngle) < this.speed) {
            // Labels appear only when spriteId is not 1. A zero level shows entry 1 of
            // decodedStrings, and any other level shows entry 0 followed by the level number, both
            // 45 above the origin.
            if (this.spriteId != 523 - 522) {
                if (this.level != 0) {
                    Game.display.addLabel(new StringBuffer(decodedStrings[(0x149 ^ 0x23a) - (1782 - 899)]).append(this.level).toString(), 716 - 433 ^ 0x11b, this.originX, this.originY - (515 - 240 ^ 0x13e), 0x31a ^ 0x31b, 316 - 485 ^ 0xa9);
                }
                else {
                    Game.display.addLabel(decodedStrings[(981 - 252 ^ 0xbd) - (0x1db ^ 0xdd) ^ 441 - 90], 197 - 197, this.originX, this.originY - (826 - 322 ^ 0x1d5), 753 - 752, 41 - 43);
                }
            }
            // A flying effect 10 above the origin is added whatever the sprite type.
            EffectList.addFlying(this.originX, this.originY - (0x2cc ^ 0x2c6), 0x31f ^ 0x313);
            DialogItem dialogItem = null;
            // spriteId 1 puts its DialogItem in flyingEffects and adds a second flying effect at
            // the origin; other sprites put theirs in settledEffects.
            if (this.spriteId != (558 - 454 ^ 0x69)) {
                dialogItem = new DialogItem(this.originX, this.originY, 0x24 ^ 0x38, 0x218 ^ 0x21b, 832 - 800, 459 - 410 ^ 0x2e, (720 - 256 ^ 0x1d0) != 0, (98 - 26 ^ 0x48) != 0);
                EffectList.settledEffects.addElement(dialogItem);
            }
            else {
                dialogItem = new DialogItem(this.originX, this.originY, 591 - 495 ^ 0x7c, 40 - 37, 703 - 198 ^ 0x1d9, 835 - 804, 950 - 950 != 0, (0x11c ^ 0x11d) != 0);
                EffectList.flyingEffects.addElement(dialogItem);
                EffectList.addFlying(this.originX, this.originY, 879 - 831);
            }
            // Removes this missile from flyingEffects once its arrival effects are queued.
            EffectList.flyingEffects.removeElement(this);
            if (this.spriteId == (0x37f ^ 0x37e)) {
                EffectList.settledEffects.addElement(new FloatingLabels(this.originX, this.originY, null));
            }
        }

    }
    
    public final void render(final Graphics graphics) {
        final int distance;
        // The button is drawn on the straight line from the start along initialAngle, at the
        // distance the missile has moved from the start, with anchor 3 (HCENTER | VCENTER)
        // centring it.
        final int buttonX = (distance = GeometryUtils.distance(this.startX, this.startY, this.x, this.y)) * GeometryUtils.cos(GeometryUtils.normalizeAngle(this.initialAngle)) >> (281 - 34 ^ 0xfd);
        final int buttonY = - (distance * GeometryUtils.sin(GeometryUtils.normalizeAngle(this.initialAngle))) >> 816 - 806;
        graphics.drawImage(AssetCache.buttonImage, this.startX + buttonX, this.startY + buttonY, 355 - 220 ^ 0x84);
        if (this.spriteId != (710 - 444 ^ 0x10b)) {
            // Three particles (i from 0 to 2) are drawn near the missile, each offset by
            // nextRandom(10) minus 5 in x and minus 10 in y, with its frame times 14 passed as the
            // source offset.
            for (int i = 671 - 463 ^ 0xd0; i < (618 - 450 ^ 0xab); ++i) {
                AssetCache.drawSpriteRegion(graphics, 67 - 37 ^ 0x1a, 765 - 444 ^ 0x141, this.frames[i] * (0x2f ^ 0x21), 0xc9 ^ 0xc7, 1008 - 994, this.x + AssetCache.nextRandom(620 - 403 ^ 0xd3) - (0x1a9 ^ 0x1ac), this.y + AssetCache.nextRandom(304 - 294) - (340 - 177 ^ 0xa9), 360 - 306 ^ 0x35);
                final int[] frames = this.frames;
                final int n = i;
                ++frames[n];
                // Frames run from 0 to 4 and wrap to 0 on reaching 5, so the staggered starts 0, 2
                // and 4 stay out of step.
                if (this.frames[i] >= 836 - 831) {
                    this.frames[i] = 656 - 218 ^ 0x1b6;
                }
            }
        }
        else {
            // spriteId 1 draws one centred frameImage instead of particles.
            graphics.drawImage(AssetCache.frameImage, this.x, this.y, 515 - 512);
        }
    }

    
    private static int lookupStep(int index) {
    	switch(index) {
    		case 1: { return 0x3d1 ^ 0x3d0; }
    		case 2: { return 59 - 57; }
    		case 3: { return 519 - 361 ^ 0x9d; }
    		case 4: { return 0x33f ^ 0x33b; }
    		case 5: { return 0x321 ^ 0x324; }
    	}
    	return 0x1cf ^ 0x1cf;
    }

    private static String[] decodedStrings;

    // XORs the characters with a rotating key, then splits them into length-prefixed strings
    private static void decodeStrings(String s, int key, String[] out, int off) {
        char[] ac = s.toCharArray();
        int i = 0;
        for (int k = 0; k < ac.length; k++) {
            i = 0;
            switch (k % (741 - 256 ^ 0x1e2)) {
                case 0:
                    i = 41266 - 209;
                    break;
    
                case 1:
                    i = 56432 - 147;
                    break;
    
                case 2:
                    i = 32030 - 284;
                    break;
    
                case 3:
                    i = 48706 - 778;
                    break;
    
                case 4:
                    i = 63376 - 797;
                    break;
    
                case 5:
                    i = 38854 - 488;
                    break;
    
                default:
                    i = 43980 - 707;
                    break;
            }
            ac[k] ^= i ^ key;
        }
    
        i = 0x46 ^ 0x46;
        for (int j = off; i < ac.length; j++) {
            int l = ac[i++];
            out[j] = new String(ac, i, l).intern();
            i += l;
        }
    
    }
    
    public static void cinitclone() {
    	// Two slots (298 ^ 296), filled from offset 0 (320 ^ 320), matching the indexes 0 and 1
    	// that update reads.
    	decodedStrings = new String[0x12c ^ 6 ^ (0x31d ^ 0x235)];
    	decodeStrings("", 0x254 ^ 0x2b4 ^ (0x311 ^ 0x64aa), decodedStrings, 871 - 551 ^ 541 - 221);
    	"".toCharArray()[127 - 124] ^= 0x29c ^ 0x365a;
    	int _tmp = (17660 - 417 ^ 0xb1) << 282 - 266 | 23017 - 450;
	}
    
    public static void clears() {
    }

}
