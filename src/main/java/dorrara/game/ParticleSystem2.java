/*
 * Animates a burst of six particles around a fixed point as a drawable effect. The constructor
 * scatters the particles randomly near posX/posY. update advances each particle's phase and
 * respawns it near the point once the phase passes a threshold tied to speed. draw renders each
 * particle's frame, plus an optional head sprite animated by a looping tick. When a particle has
 * respawned more than a set number of times, the effect removes itself from the front or back
 * effect list, chosen by background, so that flag must match the list it was added to.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public class ParticleSystem2
  extends Effect {
  /**
   * Parallel per-particle arrays indexed 0 to 5 hold position, animation phase and respawn count.
   */
  private short[] xs;
  private short[] ys;
  private byte[] phases;
  private byte[] ages;
  public int imageIndex;
  private int speed;
  private int drawX;
  private int size;
  private boolean showHead;
  private boolean background;
  private int tick = 362 - 207 ^ 0x9b;
  
  public ParticleSystem2(int x, int y, int img, int speed, int drawX, int size, boolean showHead, boolean background) {
    this.showHead = showHead;
    this.drawX = drawX;
    this.size = size;
    this.speed = speed;
    this.imageIndex = img;
    this.posX = x;
    this.posY = y;

    // All four arrays get the same length, six, which matches the fixed bound of six in draw.
    this.xs = new short[0x322 ^ 0x324];
    this.ys = new short[610 - 604];

    this.phases = new byte[0x182 ^ 0x184];
    this.ages = new byte[0x2ae ^ 0x2a8];
    int begin = 0x23A ^ 0x23A;
    while (begin < (618 - 404 ^ 0xD0)) {
      // Start positions are random offsets from the effect's position, and ages start at the
      // default of zero.
      xs[begin] = (short)(posX - (826 - 337 ^ 0x1E3) + Resources.nextRandom(431 - 362 ^ 0x51) - (191 - 9 ^ 0xBC));
      ys[begin] = (short)(posY + Resources.nextRandom(0x42 ^ 0x56));
      phases[begin] = (byte)Resources.nextRandom(0x22 ^ 0x24);
      ++begin;
    } 
    this.background = background;
  }
  
  public final void update() {
    int i = 810 - 438 ^ 0x174;
    while (i < this.xs.length) {
      this.phases[i] += (0x359 ^ 0x358);
      // The threshold scales with speed, so a larger speed keeps each particle in place longer
      // before it respawns.
      if (this.phases[i] >= this.speed * (0x37d ^ 0x37e)) {
        this.xs[i] = (short)(this.posX + Resources.nextRandom(0x20f ^ 0x211) - (836 - 821));
        this.ys[i] = (short)(this.posY + Resources.nextRandom(0x3A ^ 0x34) + (382 - 379));
        this.phases[i] = (byte)Resources.nextRandom(434 - 306 ^ 0x86);
        this.ages[i] += 537 - 536;
        // Removal does not stop the loop, so the remaining particles are still updated during this
        // call.
        if (this.ages[i] > (658 - 285 ^ 0x176))
          if (!this.background) {
            EffectList.frontEffects.removeElement(this);
          } else {
            EffectList.backEffects.removeElement(this);
          } 
      } 
      i++;
    } 
    // tick counts up to a fixed bound and then wraps to zero, which drives the head's animation
    // frame.
    this.tick += 762 - 483 ^ 0x116;
    if (this.tick >= (0x300 ^ 0x306))
      this.tick = 0x2fe ^ 0x2fe; 
  }
  
  /**
   * Returns fixed constants for inputs 1 to 5 and a default for any other input.
   */
  private static int pickConstant(int constant) {
    switch (constant) {
      case 1: {
        return 182 - 181;
      } 
      case 2: {
        return 720 - 342 ^ 0x178;
      } 
      case 3: {
        return 0x1D6 ^ 0x1D5;
      } 
      case 4: {
        return 0x343 ^ 0x347;
      } 
      case 5: {
        return 973 - 968;
      } 
    } 
    return 759 - 314 ^ 0x1BD;
  }
  
  public void draw(Graphics g) {
    int i = 820 - 442 ^ 0x17A;
    while (i < 15 - 9) {
      // The frame offset is the phase divided by a fixed step and multiplied by size, so a
      // particle moves to the next frame only every few phase increments.
      Resources.drawSprite(g, this.imageIndex, 815 - 467 ^ 0x15C, this.phases[i] / (0x1c2 ^ 0x1c1) * this.size, this.drawX, this.size, this.xs[i], this.ys[i], 389 - 109 ^ 0x139);
      ++i;
    } 
    // The head sprite is drawn above the effect's position, with its frame picked from tick.
    if (this.showHead)
      Resources.drawSprite(g, 0x360 ^ 0x36d, 387 - 190 ^ 0xC5, this.tick / (29 - 13 ^ 0x12) * (456 - 77 ^ 0x15D), 136 - 78, 659 - 363 ^ 0x10e, this.posX, this.posY - (624 - 200 ^ 0x1AB), 0x123 ^ 0x120); 
  }
}
