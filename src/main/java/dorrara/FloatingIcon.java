/*
 * Draws and animates an Event that bobs up and down and plays a short shot toward a target. update
 * steps the bob cycle, an 8-tick pause counter and the shot timer. chaseGoal reads the same pause
 * counter to hold movement. setWaypoints starts a shot and shows a floating text over each unit.
 * render draws from all of this state. The static block fills the string and frame tables before
 * any instance uses them.
 */
package dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class FloatingIcon extends Event {
    private int bobVelocity;
    private int bobAcceleration;
    private int bobTimer;
    private int bobOffset;
    private int targetAngle;
    private int shotTimer;
    private boolean atTarget;
    private boolean firing;
    /**
     * Picks the source row of the label sprite for levels 0 to 3; cinitclone sets it to 0, 1, 2,
     * 2.
     */
    private static byte[] frameIndexTable;
    private static String[] strings;
    static {
        Static.regClass(246);
        cinitclone();
    }

    public FloatingIcon() {
        atTarget = (12 ^ 12) != 0;
        bobVelocity = (58 ^ 58);
        // With velocity 0 and acceleration +1, the first update raises velocity to 2, so the bob
        // starts upward (render subtracts bobOffset from y).
        bobAcceleration = 1;
        bobTimer = (301 ^ 301);
        loaded2 = (107 ^ 107);
    }

    public final void render(Graphics g) {
        if (!imgBack) {
            g.drawImage(GameResources.imageHeader, idX, idY, 3);
            if (imgBar != null) {
                for (int i = 0; i < imgBar.size(); i++) ((Drawable)imgBar.elementAt(i)).paintAt(g, idX, idY);
            }
            if (GameResources.slots[kind].label != null) {
                // Cuts a 20 by 31 cell at row frameIndexTable[level]*31. Level 3 reuses row 2 with
                // transform 2 (mirror). Anchor 52 ^ 21 is 33, horizontal centre plus bottom.
                g.drawRegion(GameResources.slots[kind].label,
                           0, frameIndexTable[level] * 31, 20,
                           31, (level == 3 ? 2 : 0),
                           idX + menu, idY - bobOffset + loaded2 + lives + heroSkill, 52 ^ 21);
                if (firing) {
                    // Distance grows by 10 px every 3 ticks, and the >> 10 removes the fixed-point
                    // scale of the trig values. Y is negated because screen y runs downward. E.g.
                    // shotTimer 6 gives distance 20 and source row (11-6)/3*14 = 14.
                    int offsetX = 10 * (shotTimer / 3) * MathUtil.cos(targetAngle) >> 10;
                    int offsetY = -(10 * (shotTimer / 3) * MathUtil.sin(targetAngle)) >> 10;
                    int ex = idX + offsetX;
                    int ey = idY + offsetY - 25;
                    g.drawRegion(GameResources.getSpecialImage(33), 330 ^ 330,
                               (11 - shotTimer) / 3 * 14,
                               14, 14, (473 ^ 473), ex, ey, 3);
                }
                if (imgFrames != null) {
                    for (int i = 0; i < imgFrames.size(); i++) ((Drawable)imgFrames.elementAt(i)).paintAt(g, idX, idY);
                }
            }
        }
        super.renderParts(g);
    }

    public final void update() {
        super.update();
        if (bobTimer == 0) {
            // Velocity changes by 2 per tick and flips direction past 4. From 0 the offset goes 2,
            // 6, 12, 16, 18, 18, 16, 12, 6, 2, 0. The cycle ends with velocity 0 and acceleration
            // +1, which starts the 8-tick pause.
            bobOffset += bobVelocity;
            bobVelocity += bobAcceleration << (5 ^ 4);
            if (MathUtil.abs(bobVelocity) > 4) {
                bobAcceleration = -bobAcceleration;
            }
            if (bobVelocity == 0 && bobAcceleration == 1) { bobTimer = 8; }
        }
        // The pause counts down only while off the target, so a pause that begins at the target
        // lasts until the icon leaves it.
        if (bobTimer > 0 && !atTarget) { bobTimer -= 1; }
        if (idX == screenHeight && idY == originX) { atTarget = (10 ^ 9) != 0; } else { atTarget = (62 ^ 62) != 0; }
        if (!imgBack && firing) {
            shotTimer++;
            // A shot runs for shotTimer 0 to 11, which keeps render's frame row between 0 and 42.
            if (shotTimer >= 12) {
                firing = (146 ^ 146) != 0;
                shotTimer = 0;
            }
        }
    }

    public final void chaseGoal() {
        if (!hasBlockingEffect()) return;
        // Movement waits while the pause that update sets at the end of each bob cycle runs.
        if (bobTimer == 0) super.chaseGoal();
    }

    public final void setWaypoints(Vector units, byte c) {
        // A running shot is never restarted; new targets are ignored until update clears firing.
        if (firing) return;
        if (units.size() > (473 - 473)) {
            Entity target = (Unit)units.elementAt(0xc ^ 0xc);
            firing = (53 ^ 52) != 0;
            shotTimer = (107 - 107);
            // The aim uses the first unit and negates dy to match the y negation in render.
            targetAngle = MathUtil.angleOf(target.idX - idX, -(target.idY - idY));
            for (int i = (16 ^ 16); i < units.size(); i++) {
                Unit unit;
                if ((unit = (Unit)units.elementAt(i)) == null) continue;
                // dirty is read before stopMoving, then shown after strings[0], 15 px above the
                // unit's adjusted y.
                int dmg = unit.dirty;
                unit.stopMoving();
                Game3.display.addFloatingText(new StringBuffer(strings[0]).append(dmg).toString(),
                         0,
                         unit.idX, unit.idY + unit.heroSkill - 15, 1, -2);
            }
        }
    }

    /**
     * Maps 1, 2, 4 and 5 to themselves and 3 to 7; any other value gives 0.
     */
    private static int spriteFrameOffset(int slotIndex) {
        switch (slotIndex) {
            case (31 ^ 30) : return 1;
            case (261 - 259) : return 2;
            case (9 ^ 10) : return 61 ^ 58;
            case (2 ^ 6) : return 80 ^ 84;
            case (119 ^ 114) : return 118 ^ 115;
            default: return 0;
        }
    }

    // XOR-decodes a block of length-prefixed strings into dest, beginning at index start.
    private static void decodeStringTable(String src, int key, String[] dest, int start) {
        char[] chars = src.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            // The mask repeats every seven characters, and each char is XORed with key ^ mask.
            switch (i % (269 - 262)) {
                case 0 : mask = 38841; break;
                case 1 : mask = 1570; break;
                case 2 : mask = 44524; break;
                case 3 : mask = 312; break;
                case 4 : mask = 24026; break;
                case 5 : mask = 9690; break;
                default :  mask = 64623; break;
            }
            chars[i] ^= key ^ mask;
        }
        // Each entry is one length char followed by that many chars; entries fill dest from start
        // upward.
        for (int i = 0, j = start; i < chars.length; j++) {
            int len = (int)chars[i++];
            dest[j] = new String(chars, i, len).intern();
            i += len;
        }
    }

    public static void clears() {}

    /**
     * Runs from the static initializer after regClass, so strings and frameIndexTable are set
     * before any instance renders or fires.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStringTable("", 36502, strings, 0);
        "".toCharArray()[7] ^= 12568;
        int seed = 18989 << 16 | 31369;
        byte[] table = new byte[4];
        table[1] = 1;
        table[2] = 2;
        table[3] = 2;
        frameIndexTable = table;
    }
}
