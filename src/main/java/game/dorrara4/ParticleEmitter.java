/*
 * A shared screen, created on first use by getInstance, that animates a sprite spiralling out from
 * the screen offset and leaving a fading trail. activate resets the angle, speed, trail and timer.
 * onHide advances the animation by one step. When a target is set, onHide also sends the target
 * coordinates through PacketSender2, at most once per 30 seconds. paint clears the screen to black
 * and draws the trail and then the sprite.
 */
package game.dorrara4;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ParticleEmitter extends GameScreen {
	private static ParticleEmitter instance;
	private int posX;
	private int posY;
	private int frameX;
	private int frameY;
	private int angle;
	private int speed;
	private int lastTime;
	private Vector particles;
	private int targetX;
	private int targetY;
	private int targetZ;

	public static ParticleEmitter getInstance() {
		if (instance == null) {
			return instance = new ParticleEmitter();
		}

		return instance;
	}

	public ParticleEmitter() {
		particles = new Vector();
		// A targetX of -1 means no target, so onHide sends nothing until setTarget supplies a
		// value above -1.
		targetX = -1;
	}

	public final void setTarget(int targetX, int targetY, int targetZ) {
		this.targetX = targetX;
		this.targetY = targetY;
		this.targetZ = targetZ;
	}

	public final void onHide() {
		// Both sides are in whole seconds, so a send needs more than 30 seconds since activate or
		// the last send.
		if (targetX > -1 && System.currentTimeMillis() / 1000L - lastTime > 30L) {
			lastTime = (int) ((System.currentTimeMillis() / 1000L) & 0xFFFFFFFFL);
			PacketSender2.getInstance().sendThreeShorts(targetX, targetY, targetZ);
		}

		ParticleEmitter emitter = this;
		// The angle moves 15 degrees per step and wraps at 360, so one full circle takes 24 steps.
		emitter.angle += 15;
		if (emitter.angle >= 360) {
			emitter.angle -= 360;
		}

		int trailAngle;
		// The trail angle is one step behind the current angle and is wrapped the same way. At
		// angle 0 it is 345.
		if ((trailAngle = emitter.angle - 15) < 0) {
			trailAngle += 360;
		}

		// The product is shifted right by 10, which divides it by 1024 and rounds down. The
		// vertical part is negated because screen y grows downward.
		int dx = (emitter.speed
				* MathUtil.cosine(MathUtil.normalizeAngle(emitter.angle)))
				>> 10;
		int dy = -(emitter.speed
				* MathUtil.sine(MathUtil.normalizeAngle(emitter.angle)))
				>> 10;
		int trailDx = (emitter.speed
				* MathUtil.cosine(MathUtil.normalizeAngle(trailAngle)))
				>> 10;
		int trailDy = -(emitter.speed
				* MathUtil.sine(MathUtil.normalizeAngle(trailAngle)))
				>> 10;
		// Speed starts at 5 and rises by one per step up to 30. The radius therefore grows while
		// the angle turns, which produces a spiral.
		if (emitter.speed < 30) {
			++emitter.speed;
		}

		emitter.posX = Game.offsetX + dx;
		emitter.posY = Game.offsetY + dy;
		// The direction from the previous position to the current one picks an angle band. The
		// band selects both the frame row and the transform used in paint.
		int band = BattleEffect.findAngleBand(MathUtil.angleOf(emitter.posX - (Game.offsetX + trailDx),
				-(emitter.posY - (Game.offsetY + trailDy))));
		emitter.frameX = BattleEffect.frameColumns[band];
		emitter.frameY = BattleEffect.frameOffsets[band];
		// The Tile's width field serves as the age of a trail point. Each new point starts at 0.
		emitter.particles.addElement(new Tile(emitter.posX, emitter.posY));

		for (int index = 0; index < emitter.particles.size(); ++index) {
			Tile tile;
			++(tile = (Tile) emitter.particles.elementAt(index)).width;
			// A point is removed once its age reaches 20.
			if (tile.width >= 20) {
				emitter.particles.removeElement(tile);
			}
		}

	}

	public final void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);

		for (int index = 0; index < particles.size(); ++index) {
			Tile tile = (Tile) particles.elementAt(index);
			if (Resources.getIconImage(8) != null) {
				// The source row is age/2 times 10: ages 0 and 1 use row 0, and age 19 uses row
				// 90. Anchor 3 combines HCENTER and VCENTER, so the frame is centred on the point.
				g.drawRegion(Resources.getIconImage(8), 0, tile.width / 2 * 10, 10, 10, 0, tile.x, tile.y,
						3);
			}
		}

		if (Resources.getItemImage(3) != null) {
			// frameX picks a 24-pixel row in the sheet, and frameY is passed as the drawRegion
			// transform.
			g.drawRegion(Resources.getItemImage(3), 0, frameX * 24, 24, 24, frameY, posX, posY, 3);
		}

	}

	public final void activate() {
		angle = 0;
		speed = 5;
		particles.removeAllElements();
		// Resetting the timer here delays the first send by at least 30 seconds after activation.
		lastTime = (int) ((System.currentTimeMillis() / 1000L) & 0xFFFFFFFFL);
		super.activate();
	}

	private static int emitterConstant(int i) {
		switch (i) {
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
}
