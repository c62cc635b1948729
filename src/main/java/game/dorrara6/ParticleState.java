/*
 * Plain mutable fields for one particle's motion, lifetime and spin.
 */
package game.dorrara6;

public final class ParticleState {
	public int posX, posY;
	public int velX, velY;
	public int lifetime;
	public int accelX;
	public int angle;
	public int spinDelay = 0;
}
