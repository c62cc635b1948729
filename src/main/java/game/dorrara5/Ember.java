/*
 * Tiny two-pixel particle that falls to a floor row. After an optional countdown it moves down by
 * its velocity, which grows by one per update up to 10, while drifting sideways by a fixed step. A
 * one-time kick on the first update throws it upward with random sideways jitter, and reaching
 * floorY marks it finished.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class Ember extends AnimatedSprite5 {
  /**
   * Evaluates to 1, so every ember gets a small upward hop on its first update; origin -1 replaces
   * it with a value from Resources.randomRange(5, 15).
   */
  private int kick = 1 ^ 0x0000;
  private byte[] noiseTable = { -2, -1, 0, 1, 2 };
  private int floorY;
  private int delay;
  private byte driftX;
  private int velocity;
  
  public Ember(int x, int y, int startDelay, int floor, int origin) {
    byte[] steps = new byte[4];
    steps[1] = 1;
    steps[2] = 2;
    steps[3] = 3;
    byte[] spare = new byte[3];
    spare[0] = 2;
    spare[1] = 10;
    spare[2] = 6;
    posX = x;
    posY = y;
    delay = startDelay;
    floorY = floor;
    spriteId = -1;
    // origin -1 gives the ember an upward kick and a random sideways drift
    if (origin == -1) {
      kick = Resources.randomRange(5, 15);
      driftX = noiseTable[Math.abs(Game.random.nextInt() % noiseTable.length)];
    }
  }
  
  public final void draw(Graphics g) {
    g.setColor(0xE8F7F9);
    g.fillRect(posX, posY, 2, 2);
  }
  
  public final void update() {
    if (delay >= 0) {
      delay -= 1;
    }
    // The right side evaluates to 0, so vertical motion starts once delay drops below zero; with
    // startDelay 2 the ember first moves on the third update.
    if (delay < (354 - 135 ^ 0x00DB)) {
      posY += velocity;
    }
    posX += driftX;
    if (velocity < 10) {
      // The XOR yields 1, so speed rises by one per update until it reaches 10.
      velocity += 0x01C6 ^ 0x01C7;
    }
    if (kick != 0) {
      posX += noiseTable[Math.abs(Game.random.nextInt() % noiseTable.length)];
      // Set after the gravity step, so the next update moves the ember up by the full kick.
      velocity = -kick;
      kick = 0;
    }
    if (posY >= floorY) {
      // The expression is non-zero, so reaching floorY always sets finished to true.
      finished = (357 - 560 ^ 0x0023) != 0;
    }
  }
  
  private static int  pickStep(int k) {
		switch (k) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}

  }
  
}
