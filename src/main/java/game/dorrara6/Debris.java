/*
 * Falling two-pixel particle. Each update counts down a start delay, then moves the particle
 * vertically by a velocity that grows by one per tick up to 10. It also drifts sideways by a fixed
 * step. A one-time kick on the first update sets the velocity negative so the particle first
 * rises. The particle marks itself finished once posY reaches limit.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class Debris extends SpriteAnimation3 {
	private byte step;
	private int velocity;
	private int life;
	private int limit;
	/**
	 * Sideways jitter table: -2, -1, 0, 1, 2; the middle slot keeps its default of zero.
	 */
	private byte[] offsets;
	/**
	 * Upward push applied on the first update. It is 1 by default, or Game.randomInt(5, 15) when
	 * seed is -1.
	 */
	private int pendingKick;

	public Debris(int x, int y, int life, int limit, int seed) {
		byte[] ramp = new byte[4];
		ramp[1] = (byte) 1;
		ramp[2] = (byte) 2;
		ramp[3] = (byte) 3;
		pendingKick = 1;
		byte[] spread = new byte[5];
		spread[0] = (byte) -2;
		spread[1] = (byte) -1;
		spread[3] = (byte) 1;
		spread[4] = (byte) 2;
		offsets = spread;
		byte[] pattern = new byte[3];
		pattern[0] = (byte) 2;
		pattern[1] = (byte) 10;
		pattern[2] = (byte) 6;
		this.posX = x;
		this.posY = y;
		this.life = life;
		this.limit = limit;
		this.spriteId = (short) -1;
		if (seed == -1) {
			this.pendingKick = Game.randomInt(5, 15);
			this.step = this.offsets[Math.abs(Game.random.nextInt() % this.offsets.length)];
		}
	}

	public final void paint(Graphics graphics) {
		graphics.setColor(15268189 - 356);
		graphics.fillRect(this.posX, this.posY, 2, 2);
	}

	/**
	 * Example with life 0 and kick 1: tick 1 has no move and sets velocity to -1; tick 2 moves up
	 * 1; tick 3 has no move; later ticks fall 1, 2 and so on, capped at 10 per tick.
	 */
	public final void update() {
		if (this.life >= 0) {
			--this.life;
		}
		if (this.life < 0) {
			this.posY += this.velocity;
		}
		this.posX += this.step;
		if (this.velocity < 10) {
			this.velocity += 1;
		}
		// a pending kick adds a random sideways jitter and an upward push, once
		if (this.pendingKick != 0) {
			this.posX += this.offsets[Math.abs(Game.random.nextInt() % this.offsets.length)];
			this.velocity = - this.pendingKick;
			this.pendingKick = 0;
		}
		if (this.posY >= this.limit) {
			this.finished = true;
		}
	}

	private static int mapKick(int n) {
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
			default:
				return 0;
		}
	}

}
