/*
 * Monster is an enemy that animates, wanders around its home point, attacks a list of actors and
 * waits to respawn, all driven by one update() call per tick. update() advances the animation
 * frame and loads missing sprite data from Resources.channels. It then applies pending health from
 * cooldown and dispatches on super.mode: 0 is idle, 2, 6 and 7 move, 3 attacks, 4 plays out a
 * death animation, 5 removes the monster and 8 waits to respawn. setPath hands over the targets
 * and enters mode 3, and setPosition sets a movement goal. aimAt, setPosition and updateFacing
 * share direction, dirF and super.width, which paint uses to pick and orient the sprite sheet.
 */
package game.dorrara5;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Monster extends Enemy {
	
	/**
	 * Sprite sheets from Resources.channels; paint indexes them by direction, update reads element
	 * 0 for frame counts, and an empty vector means nothing is loaded yet.
	 */
	private Vector animations;
	/**
	 * Actors of the current attack; setPath stores the caller's Vector itself, so removals made
	 * here are seen through that reference too.
	 */
	private Vector targets;
	private short id;
	/**
	 * Index of the sprite sheet in animations that paint draws, set by aimAt, setPosition and
	 * updateFacing.
	 */
	private byte direction;
	/**
	 * Either 0 or 2, passed to drawAnimation to orient the body; 0 when the target lies to the
	 * left.
	 */
	private byte dirF;
	// per-direction start offsets of the spread attack
	private byte[] offsetXByDir;
	private byte[] offsetYByDir;
	// offsets of the eight projectiles of the spread attack
	private byte[] spreadX;
	private byte[] spreadY;
	/**
	 * Attack type chosen by setPath; the attack branch of update uses it to pick which effect to
	 * spawn.
	 */
	private byte mode2;
	/**
	 * Delay passed to GameWorld.addObjectAt by the passive attack.
	 */
	private short timeAttack;
	private byte attackDame;
	/**
	 * When true the attack only places timed objects on targets instead of spawning the
	 * type-specific effects.
	 */
	private boolean passive;

	/**
	 * Starts inactive with a random facing code from 0 to 3 and an idle wait of 10 to 20 ticks; if
	 * the channel's data is not there yet, update loads the frames later.
	 */
	public Monster(int monsterId) {
		this.animations = new Vector();
		this.targets = new Vector();

		this.direction = 0;
		this.dirF = 0;
		this.offsetXByDir = new byte[] { -2, 2, -8, 8 };
		this.offsetYByDir = new byte[] { -10, -30, -10, -10 };
		// The attack loops read only indices 0 to 7 of these arrays.
		this.spreadX = new byte[] { 0, 20, 20, 0, 0, 20, 20, 20, 20 };
		this.spreadY = new byte[] { 0, 0, 0, 20, 20, 20, 20, 20, 20 };

		this.timeAttack = -1;
		this.attackDame = 0;
		this.passive = false;
		super.active = false;

		super.width = ((byte) Actor.random.nextInt(4));
		super.waitLimit = Resources.randomRange(10, 20);
		super.mode = 0;
		super.idleTicks = 0;
		// The chained assignment zeroes velX, velY and timer3 together.
		this.timer3 = (this.velY = this.velX = 0);
		this.id = ((short) monsterId);
		if (Resources.channels[monsterId] != null) {
			this.animations = Resources.channels[monsterId].loadFrames();
		}
	}

	/**
	 * Debuffs are drawn first, then the body, then buffs, so buffs appear on top; nothing is drawn
	 * until frames are loaded.
	 */
	public final void paint(Graphics g) {
		if (this.animations.size() == 0) {
			return;
		}
		SpriteSheet4 spriteSheet = (SpriteSheet4) this.animations.elementAt(this.direction);
		if (spriteSheet != null) {
			if (super.debuffs != null) {
				for (int i = 0; i < super.debuffs.size(); i++) {
					((SpriteAnimation) super.debuffs.elementAt(i))
							.drawFrame(g, super.idX, super.idY);
				}
			}
			// The frame comes from sampleValue(state, mode), and the image from the channel of
			// typeId at the current direction.
			spriteSheet.drawAnimation(g, spriteSheet.sampleValue(super.state,
					super.mode), super.idX, super.idY, this.dirF,
					Resources.channels[super.typeId].getFrameImage(this.direction));
			if (super.buffs != null) {
				for (int i = 0; i < super.buffs.size(); i++) {
					((SpriteAnimation) super.buffs.elementAt(i)).drawFrame(g,
							super.idX, super.idY);
				}
			}
		}
	}

	/**
	 * Draws nothing; the monster is drawn by paint.
	 */
	public final void drawFrame(Graphics g, int x, int y) {
	}

	public final void paintOverlay(Graphics g) {
		super.paintOverlay(g);
	}

	/**
	 * Skipped when the channel is missing or of kind 4. direction becomes 1 when the monster is
	 * lower on screen than the actor; with monster idX 100 and actor idX 60 the difference is 40,
	 * so dirF is 0. updateFacing may then override both from width.
	 */
	private void aimAt(Actor actor) {
		if ((Resources.channels[super.typeId] != null)
				&& (Resources.channels[super.typeId].kind != 4)) {
			this.direction = ((byte) (super.idY > actor.idY ? 1 : 0));

			this.dirF = ((byte) (super.idX - actor.idX > 0 ? 0 : 2));

			super.width = GeometryMath.directionOf(this, actor);

			updateFacing();
		}
	}

	/**
	 * Order per tick: buffs, frame advance, data loading, periodic sync, stun and cooldown, shake,
	 * the mode switch, then the respawn timer check.
	 */
	public final void update() {
		updateBuffs();
		SpriteSheet4 spriteSheet = null;
		if (this.animations.size() > 0) {
			spriteSheet = (SpriteSheet4) this.animations.elementAt(0);

			// The frame wraps within the current mode; with 10 frames, state 9 becomes 0.
			super.state = ((byte) ((super.state + 1)
					% spriteSheet.frameData(super.mode).frames.length));
			// Dead or anchored monsters enter respawn wait mode 8, unless respawnDelay is -1.
			if (((super.anchorBaseX) || (super.health <= 0))
					&& (super.respawnDelay != -1) && (super.mode != 8)) {
				super.mode = 8;
			}
		} else if (Resources.channels[super.typeId] != null) {
			this.animations = Resources.channels[super.typeId].loadFrames();
		}

		// While not sleeping, cursorRow2 is sent over the network at most every 15 seconds.
		if ((!super.sleeping)
				&& (System.currentTimeMillis() - super.lastSync > 15000L)) {
			super.lastSync = System.currentTimeMillis();
			Game.display.network.sendShortOnlyAlt(super.cursorRow2);
		}
		if (Resources.channels != null) {
			if (Resources.channels[super.typeId] == null) {
				// With no channel data, a request carrying typeId is sent once the deadline
				// passes, and the deadline moves 10 seconds ahead so requests repeat no more than
				// every 10 seconds.
				if ((!super.loaded)
						&& (System.currentTimeMillis() > super.deadline)) {
					super.loaded = false;
					MessageSender.getInstance().sendShortWithByte(0,
							super.typeId);

					super.deadline = (System.currentTimeMillis() + 10000L);
				}
			} else if (!super.loaded) {
				// Once the channel arrives, setup runs a single time: speed becomes kind, the step
				// size used when wandering, and depth becomes eventQueue.
				setType(super.typeId);
				super.loaded = true;

				super.kind = Resources.channels[super.typeId].speed;
				super.eventQueue = Resources.channels[super.typeId].depth;

				if (Resources.channels[super.typeId].sheet == null) {
					Resources.channels[super.typeId].sendState();
				}
			}

		}

		if ((super.stunned) && (System.currentTimeMillis() > super.stunEnd)) {
			super.stunned = false;
		}
		updateEffects4();
		// cooldown counts ticks; at zero the pending timer value, clamped to 0, can only lower
		// health. With health 50, timer 30 gives 30, timer 60 leaves 50, and timer 0 sets 0 and
		// starts the death animation.
		if (super.cooldown > 0) {
			super.cooldown -= 1;
			if (super.cooldown == 0) {
				if (super.timer < 0) {
					super.timer = 0;
				}
				if ((super.health > super.timer) || (super.timer == 0)) {
					super.health = super.timer;
				}
				if (super.health == 0) {
					super.mode = 4;
				}
			}
		}

		updateShake();

		byte newDir;
		int i;
		int j;
		switch (super.mode) {
		case 0:
			super.idleTicks += 1;
			// Moves are chosen only after idleTicks exceeds waitLimit and only when phase is -1;
			// the move stays inside a box of range around home.
			if ((super.idleTicks > super.waitLimit) && (super.phase == -1)) {
				short left = (short) (super.homeX - super.range);
				short right = (short) (super.homeX + super.range);

				short top = (short) (super.homeY - super.range);
				short bottom = (short) (super.homeY + super.range);
				newDir = (byte) Actor.random.nextInt(4);
				// avoid repeating the previous direction
				if ((super.lastDir != -100)
						&& (super.lastDir == newDir)) {
					if (newDir == 2)
						newDir = 3;
					else if (newDir == 3)
						newDir = 2;
					else if (newDir == 1)
						newDir = 0;
					else if (newDir == 0) {
						newDir = 1;
					}
				}
				// Codes: 2 moves -x, 3 moves +x, 1 moves -y, 0 moves +y. Within 32 px of the
				// matching box edge the move is reversed. For example, with homeX 400 and
				// range 100, left is 300, so idX 320 turns code 2 into 3.
				if (newDir == 2) {
					super.dirX = ((byte) -super.kind);
					super.dirY = 0;
					if (Math.abs(super.idX - left) < 32) {
						newDir = 3;
						super.dirX = ((byte) super.kind);
					}
				} else if (newDir == 3) {
					super.dirX = ((byte) super.kind);
					super.dirY = 0;
					if (Math.abs(super.idX - right) < 32) {
						newDir = 2;
						super.dirX = ((byte) -super.kind);
					}
				} else if (newDir == 1) {
					super.dirX = 0;
					super.dirY = ((byte) -super.kind);
					if (Math.abs(super.idY - top) < 32) {
						newDir = 0;
						super.dirY = ((byte) super.kind);
					}
				} else if (newDir == 0) {
					super.dirX = 0;
					super.dirY = ((byte) super.kind);
					if (Math.abs(super.idY - bottom) < 32) {
						newDir = 1;
						super.dirY = ((byte) -super.kind);
					}
				}

				// width keeps the chosen code for facing, and mode 2 makes the next ticks walk
				// with dirX and dirY.
				super.width = newDir;
				super.mode = 2;
				super.idleTicks = 0;
			}
			break;
		case 5:
			// Takes the monster out of the display's unit list.
			super.anchorBaseX = true;
			super.state = 0;
			Game.display.units.removeElement(this);

			break;
		case 3:
			// With no targets the attack ends and update returns early, skipping the respawn check
			// and target clearing at the end.
			if (this.targets.size() == 0) {
				super.mode = 0;
				return;
			}
			// No frame data yet, so no hit frame can be detected.
			if (spriteSheet == null) {
				break;
			}
			if (!this.passive) {
				SpriteSheet4 sheetCopy; byte attackKind;
				// Frame length minus 7 is the hit frame and the last frame ends the attack; with
				// 20 frames the hit lands on state 13 and mode returns to 0 at state 19.
				if (super.typeId == 117) {
					if (this.targets.size() > 0) {
						Actor actor = (Actor) this.targets.elementAt(0);
						aimAt(actor);

						if (super.state == spriteSheet.frameData(super.mode).frames.length - 7) {
							if (this.mode2 == 1) {
								GameWorld.addBeam(7, this, actor, super.idX,
										super.idY, actor.originX, (byte) 0, 18);

							} else {
								// Covers every target, yet only the first target is removed per
								// hit.
								GameWorld.addBuildingSprites(super.idX,
										super.idY, this.targets);
							}
							this.targets.removeElementAt(0);
						}
					}
					if ((this.targets.size() == 0)
							&& (super.state == spriteSheet.frameData(super.mode).frames.length - 1))
						super.mode = 0;
				} else if (super.typeId == 116) {
					if (this.targets.size() > 0) {
						Actor actor = (Actor) this.targets.elementAt(0);
						aimAt(actor);

						if (super.state == spriteSheet.frameData(super.mode).frames.length - 7) {
							// Each hit target starts falling before the effect is spawned.
							actor.startFall();
							if (this.mode2 == 1) {
								GameWorld.addBolt(9, this, actor, super.idX,
										super.idY, actor.originX, (byte) 0);
							} else if (this.mode2 == 0) {
								// Eight bolts start from the facing offset plus each spread
								// offset, and each bolt takes its frame from frameTable for the
								// current width.
								for (i = 0; i < 8; i++) {
									GameWorld.addBoltLevel(
											10,
											this,
											actor,
											super.idX + this.offsetXByDir[super.width]
													+ this.spreadX[i], super.idY
													+ this.offsetYByDir[super.width]
													+ this.spreadY[i], actor.originX,
											(byte) 0,
											FrameEntity.frameTable[super.width][i]);
								}

							} else {
								Missile3 missile = new Missile3(actor.idX,
										actor.idY, actor.originX);
								EffectList.backList.addElement(missile);
							}
							this.targets.removeElementAt(0);
						}
					}
					if ((this.targets.size() == 0)
							&& (super.state == spriteSheet.frameData(super.mode).frames.length - 1))
						super.mode = 0;
				} else if (((((this.id < 95) || (this.id > 112)) ? 0
						: 1) == 0)
						&& ((this.mode2 == 0) || (this.mode2 == 2))) {
					aimAt((Actor) this.targets.elementAt(0));
					if (super.state == spriteSheet.frameData(super.mode).frames.length - 7) {
						if (super.width != (byte) 2) {
							if (super.width == (byte) 3) {
								GameWorld.addUnitSprites(
										super.idX + 50,
										super.idY, this.targets);
							} else if (super.width == (byte) 1) {
								GameWorld.addUnitSprites(
										super.idX,
										super.idY - 50, this.targets);
							} else if (super.width == 0) {
								GameWorld.addUnitSprites(
										super.idX,
										super.idY + 50, this.targets);
							}
						}
					}
					if (super.state == spriteSheet.frameData(super.mode).frames.length - 1)
						super.mode = 0;
				} else if (this.mode2 == 1) {
					if (this.targets.size() > 0) {
						Actor actor = (Actor) this.targets.elementAt(0);
						aimAt(actor);

						if (super.state == spriteSheet.frameData(super.mode).frames.length - 7) {
							actor.startFall();
							if (super.typeId == 115) {
								GameWorld.addBeam(14, this, actor,
										super.idX, super.idY - 15,
										actor.originX, (byte) 0, 14);

							} else {
								GameWorld.addBeam(13, this, actor,
										super.idX, super.idY - 15,
										actor.originX, (byte) 0, 13);
							}
							this.targets.removeElementAt(0);
						}
					}
					if ((this.targets.size() == 0)
							&& (super.state == spriteSheet.frameData(super.mode).frames.length - 1))
						super.mode = 0;
				}
				// attack types above 2 add their own effect on the first target
				byte typeCopy = this.mode2;
				sheetCopy = spriteSheet;
				attackKind = typeCopy;
				// Runs after whichever branch above handled the type, so for types above 2 it can
				// act on the same tick too.
				if ((this.targets.size() > 0) && (attackKind > 2)) {
					Actor actor0 = (Actor) this.targets.elementAt(0);

					aimAt(actor0);
					// Types 4 to 12 fire on the hit frame only and then consume their targets.
					int hitFrame = sheetCopy.frameData(super.mode).frames.length - 7;
					// Key -1 skips types 4 to 12 away from the hit frame; type 3 and types above
					// 12 enter every tick and check the frames themselves.
					switch (attackKind >= 4 && attackKind <= 12 && super.state != hitFrame ? -1 : attackKind) {
					case -1:
						break;
					case 3:
						if (super.state == sheetCopy.frameData(super.mode).frames.length - 7) {
							if (super.width != 2) {
								if (super.width == (byte) 3) {
									GameWorld.addUnitSprites(
											super.idX + 50,
											super.idY, this.targets);
								} else if (super.width == (byte) 1) {
									GameWorld.addUnitSprites(
											super.idX,
											super.idY - 50,
											this.targets);
								} else if (super.width == 0) {
									GameWorld.addUnitSprites(
											super.idX,
											super.idY + 50,
											this.targets);
								}
							}
						}
						if (super.state == sheetCopy.frameData(super.mode).frames.length - 1)
							super.mode = 0;
						break;
					case 4:
						GameWorld.addBolt(9, this, actor0,
								super.idX, super.idY, actor0.originX,
								(byte) 0);
						break;
					case 5:
						Missile3 missile = new Missile3(actor0.idX,
								actor0.idY, actor0.originX);
						EffectList.backList.addElement(missile);
						break;
					case 6:
						for (i = 0; i < 8; i++) {
							GameWorld.addBoltLevel(10, this,
									actor0, super.idX
											+ this.offsetXByDir[super.width]
											+ this.spreadX[i], super.idY
											+ this.offsetYByDir[super.width]
											+ this.spreadY[i], actor0.originX,
									(byte) 0,
									FrameEntity.frameTable[super.width][i]);
						}

						break;
					case 7:
						GameWorld.addBeam(7, this, actor0,
								super.idX, super.idY, actor0.originX,
								(byte) 0, 18);
						break;
					case 8:
						GameWorld.addBuildingSprites(super.idX,
								super.idY, this.targets);
						break;
					case 9:
						for (j = 0; j < this.targets.size(); j++) {
							Actor actor1 = (Actor) this.targets
									.elementAt(j);
							FloatingText effect = new FloatingText(actor1.idX,
									actor1.idY, actor1.originX);
							EffectList.backList.addElement(effect);
						}
						break;
					case 10:
						for (j = 0; j < this.targets.size(); j++) {
							Actor actor1 = (Actor) this.targets
									.elementAt(j);
							GameWorld.addBeam(7, this, actor1, super.idX - 20,
									super.idY - 50, actor1.originX, (byte) 2,
									8);

							GameWorld.addBeam(7, this, actor1, super.idX,
									super.idY - 30, actor1.originX, (byte) 2,
									8);

							GameWorld.addBeam(7, this, actor1, super.idX - 20,
									super.idY - 10, actor1.originX, (byte) 2,
									8);

							actor1.startFall();
						}
						break;
					case 11:
						for (j = 0; j < this.targets.size(); j++) {
							GameWorld.addLink(this,
									(Actor) this.targets.elementAt(j), 30);
						}
						break;
					case 12:
						for (j = 0; j < this.targets.size(); j++) {
							Actor player = (Actor) this.targets.elementAt(j);

							Missile2 mzz = new Missile2(super.idX, super.idY,
									player.idX, player.idY, player, j << 2);
							EffectList.addToBack(mzz);
						}
						break;
					default:
						if (super.state == sheetCopy.frameData(super.mode).frames.length - 7) {
							if (super.width != 2) {
								if (super.width == (byte) 3) {
									GameWorld.addUnitSprites(
											super.idX + 50,
											super.idY, this.targets);
								} else if (super.width == (byte) 1) {
									GameWorld.addUnitSprites(
											super.idX,
											super.idY - 50, this.targets);
								} else if (super.width == 0) {
									GameWorld.addUnitSprites(
											super.idX,
											super.idY + 50, this.targets);
								}
							}
						}
						if (super.state == sheetCopy.frameData(super.mode).frames.length - 1)
							super.mode = 0;
						break;
					}
					// Single-target effects, types 4 to 7, consume the first target, while types 8
					// to 12 already covered every target and clear the list.
					if (super.state == hitFrame) {
						if (attackKind >= 4 && attackKind <= 7) {
							this.targets.removeElementAt(0);
						} else if (attackKind >= 8 && attackKind <= 12) {
							this.targets.removeAllElements();
						}
					}
					if ((this.targets.size() == 0)
							&& (super.state == sheetCopy.frameData(super.mode).frames.length - 1))
						super.mode = 0;
				}

			} else if (this.targets.size() > 0) {
				// The passive attack places an object on every target with a 5000 ms duration,
				// timeAttack and attackDame, then clears the list.
				if (super.state == spriteSheet.frameData(super.mode).frames.length - 7) {
					for (i = 0; i < this.targets.size(); i++) {
						Actor actor = (Actor) this.targets.elementAt(i);
						GameWorld.addObjectAt(actor,
								this.timeAttack, 5000L, 1,
								actor.originX, this.attackDame);
					}

					this.targets.removeAllElements();
				}
				if ((this.targets.size() == 0)
						&& (super.state == spriteSheet.frameData(super.mode).frames.length - 1))
					super.mode = 0;
			}
			break;
		case 2:
		case 6:
		case 7:
			if (!super.dead) {
				// phase above -1 or mode 2 wanders and mode 7 walks home; mode 6 chases target,
				// stops when within sightRange on both axes, and goes idle when the target is
				// null.
				if (super.phase > -1) {
					wander();
				} else if (super.mode == 7) {
					moveToward(super.homeX, super.homeY);
				} else if (super.mode == 2) {
					wander();
				} else if (this.target == null) {
					this.timer3 = (this.velY = this.velX = 0);
					super.mode = 0;
					super.waitLimit = Resources.randomRange(10, 20);

					super.dirY = (super.dirX = 0);
					// Remembering the facing lets the next idle pick avoid repeating it.
					super.lastDir = super.width;
				} else if ((this.target != null)
						&& (Math.abs(super.idX - this.target.idX) <= super.sightRange)
						&& (Math.abs(super.idY - this.target.idY) <= super.sightRange)) {
					super.dirY = (super.dirX = 0);
				} else {
					moveToward(this.target.idX + super.offsetX,
							this.target.idY + super.offsetY);
				}
			}
			break;
		case 8:
			// The display drops this monster as its target when the player's moveState is 0.
			if ((Game.display.target != null)
					&& (Game.display.target == this)
					&& (Game.display.player.moveState == 0))
				Game.display.target = null;
			// When endTime passes the monster is reset at home with full health from energy and a
			// random facing, and the next endTime is set respawnDelay later.
			if (super.endTime - System.currentTimeMillis() < 0L) {
				super.anchorBaseX = false;
				super.active = false;
				super.width = ((byte) Actor.random.nextInt(4));
				super.waitLimit = Resources.randomRange(10, 20);
				super.mode = 0;
				super.idleTicks = 0;
				this.timer3 = (this.velY = this.velX = 0);
				super.idX = (super.targetX = super.homeX);
				super.idY = (super.targetY = super.homeY);

				super.health = super.energy;
				Game.display.isBlockedByMonster(super.idX, super.idY);
				super.endTime = (System.currentTimeMillis() + super.respawnDelay);
			}
			break;
		case 4:
			// The death animation returns to idle on its last frame.
			if ((spriteSheet != null)
					&& (super.state == spriteSheet.frameData(super.mode).frames.length - 1))
				super.mode = 0;
			break;
		default:
			break;
		}

		// nextTick is in seconds, so the clock is divided by 1000; when reached, anchorBaseX is
		// set, which next tick sends the monster to mode 8.
		if ((super.active)
				&& (super.nextTick - System.currentTimeMillis() / 1000L <= 0L)
				&& (!super.anchorBaseX)) {
			Game.display.isBlockedByMonster(super.idX, super.idY);
			super.anchorBaseX = true;
			super.notified = false;
		}

		if ((super.health <= 0)
				&& (Game.display.target != null)
				&& (Game.display.target == this))
			Game.display.target = null;
	}

	/**
	 * Type 2 is kept only for typeId 116; typeId 113 turns it into 1 and all others into 0, so
	 * typeId 117 with type 2 attacks as type 0. state resets so the hit frame is reached from the
	 * start.
	 */
	public final void setPath(Vector mPaths, byte type) {
		int type2 = type;
		if ((super.typeId != 116) && (type2 == 2)) {
			if (super.typeId == 113)
				type2 = 1;
			else {
				type2 = 0;
			}
		}
		this.targets = mPaths;
		super.mode = 3;
		this.timer3 = (this.velY = this.velX = 0);
		super.state = 0;
		this.mode2 = ((byte) type2);
	}

	public final void setPosition(short x, short y) {
		// Ignored unless phase is above -1. Outside an attack, a position equal to the current one
		// sets idle; otherwise it becomes the move target.
		if (super.phase > -1) {
			if ((super.mode != 3) && (super.idX == x) && (super.idY == y)) {
				super.mode = 0;
			} else {
				super.targetX = x;
				if ((Resources.channels[super.typeId] == null)
						|| (Resources.channels[super.typeId].kind == 4)) {
					super.targetY = y;
				} else {
					super.targetY = y;
					// Facing follows the new point as in aimAt, except for missing or kind 4
					// channels.
					this.direction = ((byte) (super.idY > y ? 1 : 0));

					this.dirF = ((byte) (super.idX - x > 0 ? 0 : 2));

					updateFacing();
				}

				if (super.mode != 3) {
					super.mode = 2;
				}
				if ((super.mode != 3) && (super.idX == super.targetX)
						&& (super.idY == super.targetY))
					super.mode = 0;
			}
		}
	}

	public final void setAttackDelay(int time) {
		this.timeAttack = ((short) time);
	}

	public final void setAttackPower(int dame) {
		this.attackDame = ((byte) dame);
	}

	public final void setPassive(int p) {
		this.passive = (p == 1 ? true : false);
	}

	/**
	 * Only applies with more than two sheets: code 3 picks sheet 0 with dirF 2, code 2 picks sheet
	 * 0, code 0 picks sheet 1 and code 1 picks sheet 2.
	 */
	private void updateFacing() {
		if (this.animations.size() > 2) {
			this.dirF = 0;
			if (super.width == (byte) 3) {
				this.dirF = 2;
				this.direction = 0;
			} else if (super.width == (byte) 2) {
				this.direction = 0;
			} else if (super.width == 0) {
				this.direction = 1;
			} else if (super.width == 1)
				this.direction = 2;
		}
	}

	/**
	 * Returns 1 to 5 unchanged and 0 for any other value.
	 */
	private static int levelValue(int packId) {
		switch (packId) {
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
		}
		return 0;
	}
}
