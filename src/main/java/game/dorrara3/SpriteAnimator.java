/*
 * A Monster whose updateMotion runs a small state machine and whose render draws the unit with its
 * effects. The field difficulty serves as the sprite-sheet row: updateMotion takes it from
 * frameTable (idle loop, state 2) or attackFrameTable (attack, state 3) by level and timer, and
 * render and drawFrame multiply it by frameHeight. setPath starts an attack by storing the targets
 * and mode and entering state 3; when the attack row runs out, the targets are struck according to
 * the mode and the state returns to 2. setVelocity switches to state 5, which spawns particles
 * that updateMotion advances and removes once they are done.
 */
package game.dorrara3;

import d.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SpriteAnimator extends Monster
{
	public SpriteAnimator ()
	{
		// One row per level (0 to 3), each with six sheet rows for the idle loop; level 1 uses
		// sheet rows 4 and 5, and the other levels use 0 and 1.
		this.frameTable = new byte [][] {
			new byte [] {0, 0, 0, 1, 1, 1},
			new byte [] {4, 4, 4, 5, 5, 5},
			new byte [] {0, 0, 0, 1, 1, 1},
			new byte [] {0, 0, 0, 1, 1, 1}
		} ;

		// Attack rows per level, also six entries long; the attack ends once timer passes index 5.
		this.attackFrameTable = new byte [][] {
			new byte [] {2, 2, 2, 2, 2, 2},
			new byte [] {6, 6, 6, 6, 6, 6},
			new byte [] {2, 2, 2, 2, 2, 2},
			new byte [] {2, 2, 2, 2, 2, 2}
		} ;

		this.spawnCount = (byte) 0 ;
	}

	public final void render (Graphics graphics)
	{
		// A hidden unit draws no image, effects or particles, but drawOverlay still runs.
		if (!this.hidden) {
			if (GameData.unitTable [this.typeId] != null && GameData.unitTable [this.typeId].image != null) {
				if (this.backEffects != null) {
					for (int i = 0 ; i < this.backEffects.size () ; i++)
						((FrameSprite) this.backEffects.elementAt (i)).paintAt (graphics, this.idX, this.idY) ;
				}

				// The source y is difficulty rows down the sheet, transform 2 mirrors the image at
				// level 3, and anchor 33 (HCENTER|BOTTOM) places idX,idY at the bottom centre.
				graphics.drawRegion (GameData.unitTable [this.typeId].image, 0,
					this.difficulty * GameData.unitTable [this.typeId].frameHeight,
					GameData.unitTable [this.typeId].frameWidth,
					GameData.unitTable [this.typeId].frameHeight,
					(this.level == 3 ? 2 : 0),
					this.idX, this.idY, 33) ;

				if (this.frontEffects != null) {
					for (int i = 0 ; i < this.frontEffects.size () ; i++)
						((FrameSprite) this.frontEffects.elementAt (i)).paintAt (graphics, this.idX, this.idY) ;
				}
			}

			AnimatedSprite spriteEffect ;
			Vector v = this.particles ;
			Graphics g = graphics ;
			for (int i = 0, l = v.size () ; i < l ; i++) {
				spriteEffect = (AnimatedSprite) (v.elementAt (i)) ;
				if (spriteEffect != null)
					spriteEffect.drawWidget (g) ;
			}
		}

		super.drawOverlay (graphics) ;
	}

	public final void drawFrame (Graphics g, int centerX, int bottomY)
	{
		// Any exception from the draws, such as an out-of-range typeId or fontCache index, ends
		// the call with nothing further drawn.
		try {
			if ((GameData.unitTable[this.typeId] == null) || (GameData.unitTable[this.typeId].image == null)) {
				return ;
			}

			g.drawRegion(GameData.unitTable[this.typeId].image,
				0,
				this.difficulty * GameData.unitTable[this.typeId].frameHeight,
				GameData.unitTable[this.typeId].frameWidth,
				GameData.unitTable[this.typeId].frameHeight,
				0,
				centerX - GameData.unitTable[this.typeId].offsetX,
				0,
				0) ;
			// Draws a 16x16 cell from bgImage; frameData[fontCache] << 4 picks the column (index 3
			// gives x 48), anchored TOP|LEFT (20) at centerX - 15, y 23.
			g.drawRegion(GameData.bgImage,
				this.frameData[this.fontCache] << 4,
				0,
				16,
				16,
				0,
				centerX - 15,
				23,
				20) ;
		} catch (Exception exception) {
			return ;
		}
	}

	public final void resetSpeed ()
	{
	}

	public final void setVelocityTowards (GameObject obj)
	{
		super.setVelocityTowards (obj) ;
	}

	public final void setVelocity (int x, int y)
	{
		// The requested x and y are ignored; the call only enters the particle-spawning state 5.
		this.state = 5 ;
	}

	public final void updateMotion ()
	{
		AnimatedSprite spriteEffect ;
		Vector v = this.particles ;
		for (int i = 0 ; i < v.size () ; i++) {
			spriteEffect = (AnimatedSprite) (v.elementAt (i)) ;
			if (spriteEffect != null) {
				spriteEffect.activate () ;

				if (spriteEffect.done) {
					this.particles.removeElement (spriteEffect) ;
					if (this.particles.size () == 0) {
						// effectsDone is set once the last particle has been removed.
						this.effectsDone = true ;
					}
				}
			}
		}

		this.beginUpdate () ;

		switch (this.state) {
		case 0:
			// State 0 shows the first idle row: 4 at level 1, 0 otherwise.
			this.difficulty = this.level != 1 ? (byte) (0x0) : (byte) (0x4) ;
			break ;

		case 2:
			// Example: timer 5 increments to 6, exceeds length - 1 = 5 and wraps to 0, so the idle
			// row cycles through indices 0 to 5.
			this.timer++ ;
			if (this.timer > this.frameTable [this.level].length - 1) {
				this.timer = (short) (0x0) ;
			}

			this.difficulty = this.frameTable [this.level][(int) (this.timer)] ;
			if (!this.hidden) {
				this.returnHome () ;
			}

			break ;

		case 3:
			this.timer++ ;

			// Every third tick, five front effects of type 4 are placed around the unit.
			if (this.timer % 3 == 0) {
				EffectList.addFront (this.idX - 20, this.idY - 14, 4) ;
				EffectList.addFront (this.idX + 20, this.idY - 14, 4) ;
				EffectList.addFront (this.idX - 20, this.idY - 4, 4) ;
				EffectList.addFront (this.idX + 20, this.idY - 4, 4) ;
				EffectList.addFront (this.idX, this.idY + 4, 4) ;
			}

			// On the first attack tick in mode 0, back effect 37 appears 22 above, offset 10 right
			// at level 3 or 10 left otherwise; level 1 gets none.
			if (this.mode8 == 0 && this.timer == 1) {
				final int i = 0 ;
				final int m = 0 ;
				int inc = this.level == 3 ? 10 : -10 ;
				final int n = 22 ;
				if (this.level != 1) {
					EffectList.addBack (this.idX + inc, this.idY - n, 37) ;
				}
			}

			// With six-entry tables this fires when timer reaches 6; timer is reset to 0 before
			// the row lookup below, which keeps that index in range.
			if (this.timer > this.attackFrameTable [this.level].length - 1) {
				// mode 0 fires at each target, mode 1 hands them to GameScreen, any other mode shows the damage at once
				if (this.mode8 == 0) {
					for (int m2 = 0 ; m2 < this.enemies.size () ; m2++) {
						MovingSprite target = (MovingSprite) this.enemies.elementAt (m2) ;
						final int i = 0 ;
						final int m = 0 ;
						int inc = this.level == 3 ? 10 : -10 ;
						final int n = 22 ;
						EffectList.addBack (this.idX + inc, this.idY - n, 11) ;
						// Fires from the same offset (inc, -22) as the back effect and passes the
						// target's own damage value.
						Game2.display.fireAt (this, target, inc, -22, this.level, target.damage, 0) ;
					}
				} else if (this.mode8 == 1) {
					for (int m2 = 0 ; m2 < this.enemies.size () ; m2++) {
						MovingSprite target = (MovingSprite) this.enemies.elementAt (m2) ;
						GameScreen.attackTarget (this, target, 30) ;
					}
				} else {
					for (int i = 0 ; i < this.enemies.size () ; i++) {
						MovingSprite target = (MovingSprite) this.enemies.elementAt (i) ;
						if (target != null) {
							// Damage is read before resetVelocity is called on the target.
							int damage = target.damage ;
							target.resetVelocity () ;

							Game2.display.addFloatingText (new StringBuffer (strings [0]).append (damage).toString (), 0,
								target.idX, target.idY + target.height - 15, 1, -2) ;
							final int num = 10 ;
							for (int i2 = 0 ; i2 < num ; i2++) {
								// absValue of nextInt() % 25 lies in 0 to 24, so x spans idX - 12
								// to idX + 12 and y spans idY - 30 to idY + 4.
								EffectList.addBack (target.idX - 12 + GameScreen.absValue (MovingSprite.random.nextInt () % 25),
									target.idY - 30 + GameScreen.absValue (MovingSprite.random.nextInt () % 35), 28) ;
							}
						}
					}
				}

				this.timer = (short) (0x0) ;
				// After striking, the unit returns to the idle loop of state 2.
				this.state = (byte) 2 ;
			}

			this.difficulty = this.attackFrameTable [this.level][(int) (this.timer)] ;

			break ;

		case 4:
			// State 4 holds a fixed row: 7 at level 1, 3 otherwise.
			this.difficulty = this.level != 1 ? (byte) (0x3) : (byte) (0x7) ;
			break ;

		case 5:
			this.difficulty = (byte) (0x0) ;
			// spawnCount is set to 0 only by the constructor, so at most 15 particles are ever
			// spawned by one unit.
			if (this.spawnCount < 15) {
				this.spawnCount = (byte) (this.spawnCount + 0x1) ;
				Random r = new Random (System.currentTimeMillis ()) ;

				this.particles.addElement (new AnimatedSprite (
					this.idX - 12 + GameScreen.absValue (r.nextInt () % 25),
					this.idY - 30 + GameScreen.absValue (r.nextInt () % 35),
					0
				)) ;
			}
			break ;

		default:
			break ;
		}

		this.endUpdate () ;
	}

	/**
	 * Stores the given target vector itself, stops motion and resets timer, so the first attack
	 * tick sees timer 1, the value the mode-0 back effect checks for.
	 */
	public final void setPath (Vector enemies, byte mode)
	{
		this.enemies = enemies ;
		this.state = (byte) 3 ;
		this.velX = (short) 0 ;
		this.velY = (short) 0 ;
		this.timer = (short) 0 ;
		this.mode8 = mode ;
	}

	public final void applySpawnInfo (StatBlock udata)
	{
		super.applySpawnInfo (udata) ;
	}

	/**
	 * Returns 1 to 5 unchanged and maps every other value to 0.
	 */
	private static int normalizeIndex (int i)
	{
		switch (i) {
		case 1:
			return 1 ;
		case 2:
			return 2 ;
		case 3:
			return 3 ;
		case 4:
			return 4 ;
		case 5:
			return 5 ;
		default:
			return 0 ;
		}
	}

	// Decodes XOR-masked, length-prefixed strings into the table starting at the given index
	private static void decodeStrings (String s, int key, String [] table, int start)
	{
		char [] cs = s.toCharArray () ;
		for (int pos = 0 ; pos < cs.length ; pos++) {
			int mask ;
			switch (pos % 7) {
			case 0:
				mask = 37177 ;
				break ;
			case 1:
				mask = 14139 ;
				break ;
			case 2:
				mask = 50805 ;
				break ;
			case 3:
				mask = 13820 ;
				break ;
			case 4:
				mask = 47179 ;
				break ;
			case 5:
				mask = 9228 ;
				break ;
			default:
				mask = 41569 ;
				break ;
			}
			cs [pos] ^= key ^ mask ;
		}
		int pos = 0 ;
		int index = start ;
		// Same layout as the entries above: a length char followed by that many chars, one table
		// slot per entry.
		while (pos < cs.length) {
			char length = cs [pos] ;
			pos++ ;
			table [index] = new String (cs, pos, length).intern () ;
			pos += length ;
			index++ ;
		}
	}

	public static void cinitclone ()
	{
		strings = new String [1] ;
		decodeStrings ("", 56098, strings, 0) ;
		"".toCharArray () [2] ^= 14793 ;
		int seed = (10304 << 16) | 24170 ;
	}

	public static void clears ()
	{
	}

	private Vector particles = new Vector () ;
	private Vector enemies = new Vector () ;
	private byte [][] frameTable ;
	private byte [][] attackFrameTable ;
	private byte spawnCount ;
	/**
	 * Chooses how targets are struck when an attack ends: 0 fires at each target, 1 passes them to
	 * GameScreen, any other value applies the hit at once.
	 */
	private byte mode8 ;
	private static String [] strings ;

	static {
		Static.regClass (14) ;
		cinitclone () ;
	}
}
