/*
 * Moves a sprite point (x, y) and a second point (startX, startY) toward a target, one step per
 * update call. launch must run first: it sets damage, speed and homing, places the second point 30
 * pixels below the origin, and derives a heading for each point plus a direction index for the
 * sprite strip. Once the sprite point arrives, update either parks the object in effects2 for a
 * countdown or posts a damage label, and in both cases removes it from GameScreen.bullets. draw
 * renders the header image at the second point and the sprite frame at the sprite point.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Static;

/** Projectile that flies toward a target; on arrival it either lingers for a random time or shows a damage number. */
public final class Projectile4 extends Widget2 {
	/**
	 * Always 6 in the shown code. It serves as the image id for getImageById and as the column
	 * into ShotSprite.frameTable.
	 */
	private byte type = 6;
	private byte direction;
	private byte speed;
	/**
	 * Frames left in effects2 after a non-homing arrival. While it is nonzero, the arrival test is
	 * skipped, so a stopped shot is not handled twice.
	 */
	private byte delay = 0;
	private short x;
	private short y;
	private short startX;
	private short startY;
	private short targetX;
	private short targetY;
	/**
	 * Heading from the origin to the target, used to step x and y.
	 */
	private short angle;
	/**
	 * Also a heading: from the lower second point to the target, used to step startX and startY.
	 */
	private short distance;
	private boolean homing;
	private int damage;
	private static String[] strings;

	static {
		Static.regClass(227);
		cinitclone();
	}
	
	public Projectile4(byte type) {
	}
	
	public final void update() {
        // Each step is speed times the trig value shifted right by 10. For example, speed 8 with
        // cos 512 gives 4096 >> 10 = 4. The y step is negated because screen y grows downward.
        int vx = (speed * GeometryUtils.cos(angle)) >> 10;
        int vy = (-(speed * GeometryUtils.sin(angle))) >> 10;
        x += vx;
        y += vy;
        int vx1 = (speed * GeometryUtils.cos(distance)) >> 10;
        int vy1 = (-(speed * GeometryUtils.sin(distance))) >> 10;
        startX += vx1;
        startY += vy1;
        // Arrival means the sprite point is within twice the speed of the target; speed 6 arrives
        // within 12.
        if(delay == 0 && GeometryUtils.lengthOf(targetX, targetY, x, y) <= (speed << 1)) {
            // Both points snap to the target and speed becomes 0, so later updates no longer move
            // them.
            x = startX = targetX;
            y = startY = targetY;
            speed = 0;
            if(!homing) {
                // The countdown is 20 plus GameResources.nextRandom(30), and a pending unit is
                // added 10 below the target.
                delay = (byte)(GameResources.nextRandom(30) + 20);
                Game.display.effects2.addElement(this);
                Game.display.addPendingUnit(x, (short)(y + 10));
            } else {
                if(damage != 0) {
                    // A label appears only for nonzero damage, placed 15 above the target.
                    Game.display.addEntity(strings[0] + damage, 0, x, y - 15, 1, -2);
                }
                SpriteList.spawnBack(x, y - 20, 12);
            }
            GameScreen.bullets.removeElement(this);
        } else {
            // A shot more than 1000 from its target is dropped without any arrival effects.
            if(GeometryUtils.lengthOf(targetX, targetY, x, y) > 1000) {
                GameScreen.bullets.removeElement(this);
            }
        }
        // Counts down the parked time; when it reaches 0 the object leaves effects2.
        if(delay > 0) {
            delay--;
            if(delay == 0) {
                Game.display.effects2.removeElement(this);
            }
        }
    }

	public final void draw(Graphics g) {
        Image tips;
        // Nothing is drawn unless the image for type exists. The header uses anchor 17 (TOP |
        // HCENTER) at the second point.
        if(GameResources.getImageById(type) != null) {
            g.drawImage(
                GameResources.imageHeader,
                startX, startY,
                17
            );
            
            if((tips = GameResources.getImageById(type)) != null) {
                // The source rectangle is frameTable[0][type] wide and frameTable[1][type] high,
                // starting srcXTable[direction] rows down. frameSizes[direction] is passed as the
                // transform, and anchor 3 centres the frame on x, y.
                g.drawRegion(
                    tips,
                    0, 
                    ShotSprite.srcXTable[direction] * ShotSprite.frameTable[1][type],
                    ShotSprite.frameTable[0][type],
                    ShotSprite.frameTable[1][type],
                    ShotSprite.frameSizes[direction],
                    x,
                    y,
                    3
                );
            }
        }
    }
	
	public final void setState(int state) {
        return;
    }
	
	public final void setBounds(int x1, int y1, int x2, int y2, byte kind, SpriteObject source, SpriteObject target) {
        return;
    }
	
	/**
	 * direction and angle both come from the same origin-to-target vector; distance is computed
	 * from the second point, which sits 30 lower, so the two paths converge on the target.
	 */
	public final void launch(int ox, int oy, int damage, int toX, int toY, byte speed, boolean homing) {
        this.damage = damage;
        this.homing = homing;
        this.speed = speed;
        int dx = toX - ox;
        int dy = toY - oy;
        this.x = this.startX = (short)ox;
        this.y = (short)oy;
        this.targetX = (short)toX;
        this.targetY = (short)toY;
        this.startY = (short)(oy + 30);
        this.direction = (byte)ShotSprite.angleIndexOf(GeometryUtils.angleOf(dx, -dy));
        this.angle = (short)GeometryUtils.angleOf(toX - ox, -(toY - oy));
        this.distance = (short)GeometryUtils.angleOf(toX - this.startX, -(toY - this.startY));
    }
	
	private static int lookupValue(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

	/**
	 * Same two-pass scheme as the other tables: each char is XORed with delta and a key picked by
	 * position modulo 7, then the chars are split into length-prefixed entries that are interned
	 * into out from startIdx.
	 */
	private static void decodeStringTable(String encoded, int delta, String[] out, int startIdx) {
        char[] ch = encoded.toCharArray();
        int key;
		
		int i = 0;
        while(i < ch.length) {
			switch (i % 7) {
                case 0: key = 20715; break; 
                case 1: key = 13793; break; 
                case 2: key = 392; break; 
                case 3: key = 52225; break; 
                case 4: key = 41095; break; 
                case 5: key = 46950; break; 
                default: key = 11141; break; 
            }
            ch[i] ^= delta ^ key;
            ++i;
        }

        int idx = 0;
        int outIdx = startIdx;
		
		// each entry is a length char followed by that many chars
		while (idx < ch.length) {
			int strLen = ch[idx++];
			out[outIdx] = new String(ch, idx, strLen).intern();
			idx += strLen;
			
			outIdx++;
        }
    }

	public static void cinitclone() {
        strings = new String[1];
        decodeStringTable("", 47671, strings, 0);
        "".toCharArray()[0] ^= 8042;
        int seed = 0x7fdd4ad4;
    }

	public static void clears() {
    }
}
