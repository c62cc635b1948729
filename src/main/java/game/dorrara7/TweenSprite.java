package game.dorrara7;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Particle effect that starts at a random offset from a point and moves toward it
 * with growing speed. It removes itself from {@link EffectList#backEffects} once it
 * gets close enough.
 */
public final class TweenSprite extends AnimatedSprite3
{
	/** Current X position. */
	private int posX7;

	/** Current Y position. */
	private int posY7;

	/** Step size, grown by one every update. */
	private int speed;

	/** Set to {@code true} once the target point has been reached. */
	private boolean finished10;

	/**
	 * Creates a new tween heading for the given position.
	 *
	 * @param posX target X position
	 * @param posY target Y position
	 * @param target unused
	 * @param entries unused
	 */
	public TweenSprite(int posX, int posY, Sprite target, Vector entries)
	{
		new Vector();
		super.frameScale = (byte) 2;
		this.posX = posX;
		this.posY = posY;
		for (int i = 0; i < 20; ++i) {
			byte deviationX = (byte) (20 - GameAssets.randomBelow(40));
			byte deviationY = (byte) (20 - GameAssets.randomBelow(40));
			this.posX7 = posX + deviationX;
			this.posY7 = posY + deviationY;
		}
	}

	/**
	 * Advances one animation step toward the target position.
	 */
	public final void update()
	{
		if (this.posX7 < this.posX) this.posX7 += this.speed;
		if (this.posX7 >= this.posX) this.posX7 -= this.speed;
		if (this.posY7 < this.posY) this.posY7 += this.speed;
		if (this.posY7 > this.posY) this.posY7 -= this.speed;
		++this.speed;
		if (Math.abs(this.posX - this.posX7) <= 5 && Math.abs(this.posY - this.posY7) <= 5) {
			this.finished10 = true;
			this.speed = 0;
			EffectList.backEffects.removeElement(this);
			return;
		}
	}

	/**
	 * Draws the current particle batch when the tween is still active.
	 *
	 * @param g graphics context
	 */
	public final void draw(Graphics g)
	{
		for (int idx = 0; idx < 5; idx++) {
			boolean particleVisible = !this.finished10;
			if (particleVisible) {
				g.drawRegion(CharacterSprite.iconImage, 0, 7, 7, 7, 0, this.posX7, this.posY7, 0);
				g.drawRegion(CharacterSprite.iconImage, 0, 14, 7, 7, 0,
						this.posX7 + 7 - GameAssets.randomBelow(15),
						this.posY7 + 7 - GameAssets.randomBelow(15), 0);
			}
		}
	}
}
