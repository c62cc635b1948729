/*
 * A map effect at a fixed point that, while on screen, either emits rising one-pixel particles or,
 * in mode 0, loops a two-frame shine image. An active spawner whose id equals the world's
 * boundsMinX fires once when the player comes within 17 pixels. Other active spawners clear the
 * back list in mode 1 or the front list in mode 0 on every update. update creates particles and
 * paint ages them, so both must run for particles to rise and expire.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ParticleSpawner extends SpriteAnimation3
{
	private static int[] palette;
	private boolean active;
	private boolean triggered;
	private int frameTick;
	private Vector particles;
	private byte mode;

	static
	{
		Static.regClass(137);
		cinitclone();
	}

	public final void update()
	{
		// The on-screen test allows 20 pixels either side horizontally. paint uses a looser bottom
		// edge of y - 40, so a spawner just below the screen still draws.
		if (id != 0
			&& x + 20 > MapScreen.baseX2
			&& x - 20 < MapScreen.baseX2 + Game.screenWidth
			&& y > MapScreen.frameCount2
			&& y < MapScreen.frameCount2 + Game.screenHeight)
			for (int i = 0; i < 2; i++) {
				int angle = GameAssets.randomInt(360);
				int dx = 18 * GeometryUtil.cos(GeometryUtil.normalizeAngle(angle)) >> 10;
				int rawDy = -(18 * GeometryUtil.sin(GeometryUtil.normalizeAngle(angle))) >> 10;
				// Trims the vertical offset by a third so that offsets lie on an ellipse; rawDy
				// -18 gives dy -12.
				int dy = rawDy - rawDy / 3;
				SpriteData data = new SpriteData(
					x + dx,
					y + dy,
					(byte)(15 + GameAssets.randomInt(20)));
				data.level = (byte)GameAssets.randomInt(20);
				particles.addElement(data);
			}
		if (active) {
			if (id == Game.world.boundsMinX) {
				// triggered makes this fire only once; every later update returns here.
				if (triggered || GeometryUtil.distance(x, y, Game.world.player.idX, Game.world.player.idY) >= 17)
					return;
				PacketSender.getInstance().sendBytesShort(x, y, id);
				Game.world.target = null;
				SparkEffect.getInstance().onEnter();
				triggered = true;
				return;
			}
			if (mode == 1) {
				EffectList.backList.removeAllElements();
				return;
			}
			if (mode == 0) {
				EffectList.frontList.removeAllElements();
				return;
			}
		}
	}

	public final void paint(Graphics g) {
		if (x + 20 > MapScreen.baseX2
			&& x - 20 < MapScreen.baseX2 + Game.screenWidth
			&& y > MapScreen.frameCount2
			&& y - 40 < MapScreen.frameCount2 + Game.screenHeight)
			if (mode == 0) {
				g.drawRegion(
					GameAssets.getShineImage(),
					0,
					frameTick / 6 * 24,
					39,
					24,
					0,
					x,
					y,
					3);
				// frameTick advances once per paint and wraps at 12, so the rows at 0 and 24 each
				// show for six paints.
				frameTick = frameTick + 1;
				if (frameTick >= 12) {
					frameTick = 0;
				}
			} else
				for (int i = 0; i < particles.size(); i++) {
					SpriteData data;
					// Levels 5 and 15 get the last two palette colours. Other particles use
					// palette[variant / 10], so variant 9 draws colour 0 as a bar 1 + 9 / 3 = 4
					// pixels tall.
					if ((data = (SpriteData)particles.elementAt(i)).level == 5) {
						g.setColor(palette[4]);
					} else {
						if (data.level == 15) {
							g.setColor(palette[5]);
						} else
							g.setColor(palette[data.variant / 10]);
					}
					g.fillRect(
						data.posX,
						data.posY - (1 + data.variant / 3),
						1,
						1 + data.variant / 3);
					// Each paint lifts the particle 2 pixels and lowers variant by one, and the
					// particle is dropped once variant goes below 0.
					data.posY -= 2;
					data.variant -= 1;
					if (data.variant < 0) {
						particles.removeElementAt(i);
					}
				}
	}

	public ParticleSpawner(int x, int y, short id, byte mode, boolean active)
	{
		frameTick = 0;
		this.particles = new Vector();
		this.active = false;
		this.triggered = false;
		this.mode = 0;
		this.active = active;
		this.x = x;
		this.y = y;
		this.id = id;
		this.mode = mode;
		this.triggered = false;
	}

	private static int pickConstantG(int selector)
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

	public static void cinitclone()
	{
		int[] colors = new int[6];
		colors[0] = 0xE4FBFB;
		colors[1] = 0xB0F8F8;
		colors[2] = 0x79FBFB;
		colors[3] = 0x3DFBFB;
		colors[4] = 0xF9FE7A;
		colors[5] = 0xFE8C7A;
		palette = colors;
	}

	public static void clears()
	{
	}
}
