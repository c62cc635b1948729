/*
 * Sprite for a small falling particle that waits out a delay and then falls under gravity capped
 * at 10 per update. It drifts sideways by dx and marks itself finished once it reaches floorY.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class Drop extends AnimatedSprite7 {
	private int delay47;
	private byte dx;
	private int velocityY;
	private int floorY;
	private int pending2 = 1;
	
	/**
	 * Sideways jitter choices, indexed by |nextInt() % 5|, which always lands in 0..4.
	 */
	private byte[] offsets = new byte[]{-2, -1, 0, 1, 2};
	
	public Drop(int x, int y, int delay, int floorY, int mode) {
		this.x = x;
		this.y = y;
		this.delay47 = delay;
		this.floorY = floorY;
		this.sequence = -1;
		if(mode == -1) {
			// Mode -1 draws a random bounce strength and a fixed sideways drift from offsets;
			// other modes keep drift 0 and bounce 1.
			this.pending2 = GameCanvas.randomInt(5, 15);
			this.dx = offsets[Math.abs(GameCanvas.random.nextInt() % offsets.length)];
		}

	}
	
	public void draw(Graphics graphics) {
		graphics.setColor(15267833);
		graphics.fillRect(this.x, this.y, 2, 2);
	}

	public void update() {
		// The delay counts down to -1, so a delay of 2 starts vertical movement on the third
		// update, while drift and velocity change from the first.
		if(this.delay47 >= 0) {
			--this.delay47;
		}

		if(this.delay47 < 0) {
			this.y += this.velocityY;
		}

		this.x += this.dx;
		if(this.velocityY < 10) {
			++this.velocityY;
		}

		// a pending bounce throws the drop upwards once with a random sideways jitter
		if(this.pending2 != 0) {
			this.x += offsets[Math.abs(GameCanvas.random.nextInt() % offsets.length)];
			this.velocityY = -this.pending2;
			this.pending2 = 0;
		}

		if(this.y >= this.floorY) {
			this.finished = true;
		}

	}
	
	
	@SuppressWarnings("unused")
	private static int pickDelay(int code) {
		switch(code) {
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
