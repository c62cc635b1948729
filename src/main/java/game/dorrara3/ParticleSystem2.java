/*
 * Lifts a group of sprites and lowers them again, changing their elevation each step and never
 * drawing anything itself. The constructor flags every sprite as lifted (Monster 3, other Actor
 * 2). Each step eases the rise to a stop, spawns sprites while at rest, then drops the sprites
 * back, clears the flags and removes itself from the back effect list.
 */
package game.dorrara3;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ParticleSystem2 extends AnimatedSprite4 {
	
	private Vector sprites;
	
	private Actor owner;
	
	private int speed = 12;
	
	private int phase = 1;
	
	private int tick;
	
	private int cycles;
	
	public ParticleSystem2(Vector sprites, Actor owner) {
		this.sprites = sprites;
		speed = 12;
		this.owner = owner;
		for (int i = 0; i < this.sprites.size(); i++) {
			MovingSprite sprite = (MovingSprite) this.sprites.elementAt(i);
			if (sprite instanceof Monster) {
				((Monster) sprite).liftState = (byte) 3;
			}
			else if (sprite instanceof Actor) {
				((Actor) sprite).liftState = (byte) 2;
			}
		}
	}
	
	/**
	 * Rise adds speeds 11 down to 0, a total of 66; fall adds 1 up to 11, also 66, so sprites end
	 * where they began.
	 */
	public final void step() {
		this.tick += 1;
		// after enough cycles at rest, start sinking back down
		if (this.cycles > 6 && this.speed == 0) {
			this.phase = -1;
		}
		if (this.phase == -1 && this.speed != 11) {
			this.speed += 1;
		}
		if (this.speed > 0 && this.phase == 1) {
			this.speed -= 1;
		}
		// This removal step still applies the final movement below.
		if (this.phase == -1 && this.speed == 11) {
			for (int i = 0; i < this.sprites.size(); i++) {
				MovingSprite sprite = (MovingSprite) this.sprites.elementAt(i);
				if (sprite instanceof Monster) {
					((Monster) sprite).liftState = (byte) 0;
				}
				else if (sprite instanceof Actor) {
					((Actor) sprite).liftState = (byte) 0;
				}
			}
			EffectList.backList.removeElement(this);
		}
		for (int i = 0; i < this.sprites.size(); i++) {
			MovingSprite sprite = (MovingSprite) this.sprites.elementAt(i);
			sprite.elevation -= this.speed * this.phase;
		}
		// Rest ticks come every third tick, and spawning happens only while cycles is 0 to 3, so
		// four times.
		if (this.speed == 0 && this.phase == 1
			&& this.tick % 3 == 0) {
			if (this.cycles <= 3) {
				for (int i = 0; i < this.sprites.size(); i++) {
					MovingSprite sprite = (MovingSprite) this.sprites.elementAt(i);
					GameScreen.addNewSprite(0,
						this.owner, sprite, this.owner.idX, this.owner.idY -
							15, this.owner.actionId, this.owner.axis,
						1);
				}
			}
			this.cycles += 1;
		}
	}
	
	public final void draw(Graphics g) {
	}
}
