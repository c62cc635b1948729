/*
 * Abstract particle effect. Subclasses spawn between two points with a kind and source and target
 * sprites, take a stage, update per tick and paint, and they share a public active flag.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public abstract class ParticleBase
{
	public boolean active;

	public abstract void spawn(int x1, int y1, int x2, int y2, byte kind, Sprite source, Sprite target);

	public abstract void setStage(int stage);

	public abstract void update();

	public abstract void paint(Graphics g);

	private static int pickConstantF(int selector)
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
}
