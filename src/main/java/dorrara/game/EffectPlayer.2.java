/*
 * Singleton screen that moves a sprite along a spiral around the point (Game.enemies,
 * Game.bullets) and leaves a fading trail behind it. onEnter resets the angle, radius, trail and
 * timer. Each onLeave call advances the angle by 15 degrees, grows the radius up to 30 and ages
 * the trail. paint draws a black background, then the trail points, then the head sprite. While a
 * source is set, onLeave also sends it through PacketSender no more than once every 30 seconds.
 */
package dorrara.game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EffectPlayer extends BaseScreen {
	private static EffectPlayer instance;
	public static EffectPlayer getInstance() {
		if ( instance == null )
			instance = new EffectPlayer();
		return instance;
	}
	private Vector trail = new Vector();
	/**
	 * sourceId of -1 means no source has been set, which turns off the periodic send.
	 */
	private int sourceId = -1, sourceX, sourceY;

	public final void setSource(int n, int x, int y) {
		sourceId = n;
		sourceX = x;
		sourceY = y;
	}

	private int headX, headY;
	private int dirX;
	private int dirY;
	private int angle;
	private int radius;
	private int lastTime;
	
	public final void onLeave() {
		// Resend the source at most once every 30 seconds
		if (sourceId > -1) {
			// Both sides are whole seconds; lastTime stores seconds since the epoch cast to int.
			if ( System.currentTimeMillis() / 1000 - lastTime > 30 ) {
				lastTime = (int)( System.currentTimeMillis() / 1000 );
				PacketSender.getInstance().sendTriShort(sourceId, sourceX, sourceY);
			}
		}
		EffectPlayer effect = this;
		effect.angle += 15;
		if (effect.angle >= 360)
			effect.angle -= 360;
		int tailAngle;
		// The tail trails the head by one 15-degree step and wraps below zero, so angle 0 gives a
		// tail angle of 345.
		if ((tailAngle = effect.angle - 15) < 0)
			tailAngle += 360;

		// Head and tail positions on a growing circle around the centre point
		int offsetX = effect.radius * GeometryUtil.cos(GeometryUtil.normalizeAngle(effect.angle)) >> 10;
		// The products are shifted right by 10, a division by 1024; y is negated because screen y
		// grows downward.
		int offsetY = -(effect.radius * GeometryUtil.sin(GeometryUtil.normalizeAngle(effect.angle))) >> 10;
		int tailOffsetX = effect.radius * GeometryUtil.cos(GeometryUtil.normalizeAngle(tailAngle)) >> 10;
		int tailOffsetY = -(effect.radius * GeometryUtil.sin(GeometryUtil.normalizeAngle(tailAngle))) >> 10;
		// The radius grows by one per step and stops at 30, so it reaches its limit 25 steps after
		// onEnter sets it to 5.
		if (effect.radius < 30)
			effect.radius += 1;
		effect.headX = Game.enemies + offsetX;
		effect.headY = Game.bullets + offsetY;
		// The frame follows the direction from tail point to head point, with y negated again to
		// return to upward-positive angles.
		int frame = SpriteAnimation3.indexOf(
				GeometryUtil.angle(effect.headX - (Game.enemies + tailOffsetX), -(effect.headY - (Game.bullets + tailOffsetY))));
		effect.dirX = SpriteAnimation3.heights[frame];
		effect.dirY = SpriteAnimation3.widths[frame];
		effect.trail.addElement(new MapPoint(effect.headX, effect.headY));
		// Each trail point ages by one per step and is removed once its timer reaches 20.
		for (int i = 0; i < effect.trail.size(); ++i) {
			MapPoint point = (MapPoint) effect.trail.elementAt(i);
			point.timer += 1;
			if (point.timer >= 20)
				effect.trail.removeElement(point);
		}
	}

	public final void paint(Graphics graphics) {
		graphics.setColor(0);
		graphics.fillRect(0, 0, Game.width, Game.height);
		for (int i = 0; i < trail.size(); ++i) {
			MapPoint point = (MapPoint) trail.elementAt(i);
			// Older points draw from lower 10-pixel rows of the effect image: timer 7 gives a
			// source y of 7/2*10 = 30.
			if (Resources.getEffectImage(8) != null)
				graphics.drawRegion(Resources.getEffectImage(8), 0, point.timer / 2 * 10, 10, 10, 0,
						point.x, point.y, 3);
		}
		// Anchor 3 is HCENTER|VCENTER, so the 24-pixel frame centres on the head; dirX picks the
		// row and dirY is the transform.
		if (Resources.getImage(3) != null)
			graphics.drawRegion(Resources.getImage(3), 0, dirX * 24, 24, 24, dirY, headX, headY, 3);
	}

	public final void onEnter() {
		// The expression evaluates to 0, so the spiral always starts at angle 0.
		angle = (0x32 & 30 << 2 / (2 | 1)) ^ 14 + ((5 - (0 << 6) | 0 & (0X1F2 % 841 | 0X6EF >> 9)) & 0x4);
		radius = 5;
		trail.removeAllElements();
		// Resetting lastTime here means the first send waits a full 30 seconds after entering.
		lastTime = (int)( System.currentTimeMillis() / 1000 );
		super.onEnter();
	}
	private static int keyPart(int n) {
		switch (n) {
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
		}
		return 0;
	}
}
