/*
 * Flies toward a target from a point up and to its right, gaining speed each tick, then plays a
 * fade there. While flying it sits in the back effect list. On arrival it moves itself to the
 * front list, and it leaves that list once the fade ends.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class HomingProjectile2 extends SpriteAnimation3
{
	private int angle;
	private int targetX;
	private int targetY;
	private byte speed;
	private byte fadeLevel;
	private boolean done;
	private CellMap owner;

	public final void update()
	{
		if (!done) {
			// Each step is speed times the cosine or sine, shifted right by 10. The sine term is
			// negated because screen y grows downward, which matches the negated dy passed to
			// angleOf.
			int i = this.speed * GeometryUtil.cos(this.angle) >> 10;
			int j = -(this.speed * GeometryUtil.sin(this.angle)) >> 10;
			this.speed = (byte)(this.speed + 2);
			this.x = (this.x + i);
			this.y = (this.y + j);
			if (GeometryUtil.distance(this.x, this.y, this.targetX, this.targetY) <= 20) {
				this.y = this.targetY;
				this.fadeLevel = (byte)4;
				this.done = true;
				EffectList.frontList.addElement(this);
				EffectList.backList.removeElement(this);
			}
		} else {
			this.fadeLevel = ((byte)(this.fadeLevel + 1));
			if (this.fadeLevel >= 12) {
				EffectList.frontList.removeElement(this);
			}
		}
	}

	public final void paint(Graphics g) {
		// Rows are 15 pixels tall. fadeLevel 0 while flying uses row 0; after arrival, 4 and 5 use
		// row 1, 6 to 8 use row 2, and 9 to 11 use row 3. Anchor 3 centres the region on x, y.
		g.drawRegion(owner.icon, 0, 15 * (fadeLevel / 3), 13, 15, 0, this.x, this.y, 3);
	}

	private static int pickConstantH(int selector)
	{
		switch (selector) {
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

	public HomingProjectile2(CellMap cellMap, int targetX, int targetY) {
		this.angle = 0;
		this.fadeLevel = 0;
		this.speed = (byte)10;
		this.owner = cellMap;
		targetY -= 10;
		this.targetX = targetX;
		this.targetY = targetY;
		// starts above and to the right of the target
		this.x = targetX + 50;
		this.y = targetY - 150;
		this.speed = (byte)(5 + GameAssets.randomInt(10));
		this.angle = GeometryUtil.angleOf(this.targetX - this.x, -(this.targetY - this.y));
	}
}
