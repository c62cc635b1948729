/*
 * Effect anchored at a map point. While the point is on screen and animId is non-zero, each update
 * spawns two particles on a flattened 18-pixel ring. Draw renders those particles as rising,
 * shrinking columns, or in mode 0 a looping two-frame overlay instead. When built with burst set,
 * each update also compares the display's attackMode with animId: on a match, the player coming
 * within 17 units sends one activate packet and runs the trigger handler; otherwise mode 1 clears
 * backEffects and mode 0 clears frontEffects.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class FountainEffect extends AnimatedSprite6 {

	private int overlayFrame;
	private byte mode;
	private Vector particles;
	private boolean active, triggered;
	private static int palette[];
	static {
		Static.regClass(0x89);
		cinitclone();
	}

	public FountainEffect(int x, int y, short animId, byte mode, boolean burst) {
		overlayFrame = 520 - 520;
		particles = new Vector();
		active = false;
		triggered = (0xBC ^ 0xBC) != 0;
		this.mode = 0;
		triggered = false;
		active = burst;
		posX = x;
		posY = y;
		this.animId = animId;
		this.mode = mode;
	}

	public final void update() {
		// cameraY2 serves as the horizontal view origin here, with a 20-pixel margin on each side;
		// vertically the point must lie strictly inside the view.
		if (animId != 0
				&& posX + 20 > GameScreen2.cameraY2
				&& posX - 20 < GameScreen2.cameraY2
						+ Game.viewWidth && posY > GameScreen2.cameraTop
				&& posY < GameScreen2.cameraTop + Game.viewHeight) {
			for (int i = 0x1C4 ^ 0x1C4; i < (0x69 ^ 0x6B); i++) {
				int randomAngle = GameResources.nextRandom(360);
				// The >> 10 removes the fixed-point scale of the trig result, leaving an offset of
				// up to 18 pixels.
				int xShift = 18
						* GeometryUtil.cos(GeometryUtil
								.normalizeAngle(randomAngle)) >> 10;
				int yShift = -(18 * GeometryUtil
						.sin(GeometryUtil.normalizeAngle(randomAngle))) >> 10;
				// Takes a third off the vertical offset to flatten the ring: a yShift of -18
				// becomes -12, and 18 becomes 12.
				yShift += -(yShift / 3);
				MapPoint particle = new MapPoint(posX + xShift, posY
						+ yShift, (byte) (15 + GameResources
						.nextRandom(20)));
				// The third constructor argument becomes the particle's type, which draw uses as
				// its remaining life. state is random and switches to special colors only when it
				// is 5 or 15.
				particle.state = (byte) GameResources
						.nextRandom(574 - 554);
				particles.addElement(particle);
			}
		}
		if (active)
			if (animId == Game.display.attackMode) {
				// triggered latches, so each instance sends the activate packet and runs the
				// handler at most once.
				if (!triggered
						&& GeometryUtil.distance(posX, posY,
								Game.display.player.idX,
								Game.display.player.idY) < 17) {
					PacketSender.getInstance().sendActivate(posX, posY, animId);
					Game.display.target = null;
					TriggerHandler.getInstance().handle();
					triggered = true;
				}
			} else if (mode == 1)
				EffectList.backEffects.removeAllElements();
			else if (mode == 0)
				EffectList.frontEffects.removeAllElements();
	}

	public final void draw(Graphics graphics) {
		// The vertical test lets the point sit up to 40 pixels below the bottom edge, because
		// columns and the overlay extend above it.
		if (posX + 20 > GameScreen2.cameraY2
				&& posX - 20 < GameScreen2.cameraY2
						+ Game.viewWidth && posY > GameScreen2.cameraTop
				&& posY - 40 < GameScreen2.cameraTop
						+ Game.viewHeight) {
			// Particles move and age only inside draw, so they freeze while the effect is off
			// screen.
			if (mode != 0) {
				for (int i = 0x2BD ^ 0x2BD; i < particles.size(); i++) {
					MapPoint particle = (MapPoint) particles.elementAt(i);
					// The color comes from palette[type / 10], so type 0–9 uses entry 0 and 30–39
					// uses entry 3. A state of 5 or 15 overrides this with entry 4 or 5.
					if (particle.state == 5)
						graphics.setColor(palette[4]);
					else if (particle.state == 15)
						graphics.setColor(palette[5]);
					else
						graphics.setColor(palette[particle.type / 10]);
					// Each particle is a 1-pixel-wide column ending just above its point, 1 + type
					// / 3 pixels tall; type 30 draws 11 pixels.
					graphics.fillRect(particle.x, particle.y
							- (1 + particle.type / 3),
							1,
							1 + particle.type / 3);
					particle.y -= 2;
					particle.type -= 1;
					if (particle.type < 0)
						particles.removeElementAt(i);
				}
				return;
			}
			// overlay animation: 6 ticks per frame, 24 pixels per frame row
			graphics.drawRegion(GameResources.getOverlayImage(),
					944 - 944,
					overlayFrame / 6 * 24,
					39, 24, 0, posX, posY,
					3);
			// Wrapping at 12 yields two frames, at source rows 0 and 24. Anchor 3 centers the
			// 39×24 region on the point.
			overlayFrame += 1;
			if (overlayFrame >= 12)
				overlayFrame = 0;
		}
	}

	private static int selectorValue(int selector) {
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

	public static void clears() {
	}

	public static void cinitclone() {
		// The first four entries are indexed by particle life; the last two are the state 5 and
		// state 15 colors.
		int colors[] = new int[6];
		colors[0] = 0xE4FBFB;
		colors[1] = 0xB0F8F8;
		colors[2] = 0x79FBFB;
		colors[3] = 0x3DFBFB;
		colors[4] = 0xF9FE7A;
		colors[5] = 0xFE8C7A;
		palette = colors;
	}
}
