/*
 * Runs one map creature. Each update() advances its animation frame, applies delayed damage and
 * then runs a state machine: state 0 idles and picks wander directions, 2/6/7 move, 3 carries out
 * a queued attack, 4 waits for the end of its animation, 5 removes the creature and 8 waits to
 * respawn at the home point. Data for the creature's type comes from GameResources.channels. Until
 * that entry exists, a request is sent every 10 seconds; when it arrives, a one-time setup runs.
 * setBehavior() fills the attack queue and enters state 3. faceTarget(), setHome() and
 * updateFacing() pick the sheet (dirY2) and draw flag (dirX2) that paint() uses.
 */
package game.dorrara4;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Position, state, timers and effect lists are inherited, since this class only declares drawing
 * choices and the pending attack.
 */
public final class CreatureSprite extends Monster {
	/**
	 * Sprite sheets of the creature's type from getSheets(). paint() returns early while this is
	 * empty, and update() keeps refilling it from channels[typeId] until sheets appear.
	 */
	private Vector attackers = new Vector();
	/**
	 * Units targeted by the current attack, set by setBehavior(). State 3 removes them from index
	 * 0 or clears them all, and an empty list ends state 3.
	 */
	private Vector queuedUnits = new Vector();
	/**
	 * Constructor index, kept apart from typeId. State 3 checks it against the range 95 to 112.
	 */
	private short spawnIndex;
	/**
	 * Index into attackers of the sheet paint() draws. It starts at 0 and is changed only by
	 * faceTarget(), setHome() and updateFacing().
	 */
	private byte dirY2 = (byte) (874 - 874);
	/**
	 * Flag handed to drawSprite along with the sheet. The code only ever gives it 0 or 2.
	 */
	private byte dirX2 = (byte) (681 - 226 ^ 0x1c7);
	/**
	 * Start offsets indexed by level (4 entries), used for the eight beams of actions 0 and 6.
	 */
	private byte[] dirOffsetX;
	private byte[] dirOffsetY;
	/**
	 * Offsets per beam (9 entries, indices 0 to 7 read), added to the start offset of the current
	 * level.
	 */
	private byte[] stepOffsetX;
	private byte[] stepOffsetY;
	/**
	 * Attack effect chosen for state 3. setBehavior() may rewrite a requested 2 before storing it
	 * here.
	 */
	private byte actionType;
	/**
	 * Value passed to spawnObject in auto-attack mode. It is -1 until setAttackPower() changes it.
	 */
	private short attackPower;
	private byte attackStyle;
	/**
	 * When true, state 3 skips the effects chosen by type and action, and hands every queued unit
	 * to GameWorld.spawnObject in one step.
	 */
	private boolean autoAttack;

	/**
	 * Fills the offset tables and sets the defaults: auto-attack off, not moving, a random level 0
	 * to 3, and an idle delay from randomRange(10, 20). The same defaults are restored by the
	 * respawn in state 8.
	 */
	public CreatureSprite(int index) {
		this.dirOffsetX = new byte[125 - 121];
		this.dirOffsetX[1 ^ 1] = (byte) (-30 - 134 ^ 0xa2);
		this.dirOffsetX[145 - 144] = (byte) (926 - 924);
		this.dirOffsetX[368 - 299 ^ 0x47] = (byte) (215 - 223);
		this.dirOffsetX[101 - 62 ^ 0x24] = (byte) (0x8c ^ 0x84);
		this.dirOffsetY = new byte[957 - 472 ^ 0x1e1];
		this.dirOffsetY[0x1ee ^ 0x1ee] = (byte) (0x25a ^ 0xfffffdac);
		this.dirOffsetY[707 - 706] = (byte) (713 - 743);
		this.dirOffsetY[0x31e ^ 0x31c] = (byte) (346 - 461 ^ 0x7b);
		this.dirOffsetY[0x1d9 ^ 0x1da] = (byte) (-62 - 276 ^ 0x158);
		this.stepOffsetX = new byte[724 - 467 ^ 0x108];
		this.stepOffsetX[499 - 498] = (byte) (0x23e ^ 0x22a);
		this.stepOffsetX[0xb ^ 9] = (byte) (647 - 252 ^ 0x19f);
		this.stepOffsetX[0x11c ^ 0x119] = (byte) (0x327 ^ 0x333);
		this.stepOffsetX[573 - 284 ^ 0x127] = (byte) (0x71 ^ 0x65);
		this.stepOffsetX[755 - 369 ^ 0x185] = (byte) (506 - 299 ^ 0xdb);
		this.stepOffsetX[815 - 807] = (byte) (0xd1 ^ 0xc5);
		this.stepOffsetY = new byte[827 - 352 ^ 0x1d2];
		this.stepOffsetY[655 - 478 ^ 0xb2] = (byte) (548 - 163 ^ 0x195);
		this.stepOffsetY[0x34a ^ 0x34e] = (byte) (0xd5 ^ 0xc1);
		this.stepOffsetY[842 - 837] = (byte) (496 - 476);
		this.stepOffsetY[846 - 840] = (byte) (955 - 935);
		this.stepOffsetY[626 - 131 ^ 0x1e8] = (byte) (664 - 377 ^ 0x10b);
		this.stepOffsetY[0x2bb ^ 0x2b3] = (byte) (729 - 416 ^ 0x12d);
		this.attackPower = (short) (0x21a ^ 0xfffffde5);
		this.attackStyle = (byte) (0x2b3 ^ 0x2b3);
		this.autoAttack = (295 - 170 ^ 0x7d) != 0;
		this.moving = (488 - 309 ^ 0xb3) != 0;
		this.level = (byte) Sprite.random.nextInt(976 - 972);
		this.wanderDelay = GameResources.randomRange(0x1ee ^ 0x1e4, 120 - 85 ^ 0x37);
		this.state = (byte) (375 - 286 ^ 0x59);
		this.idleTicks = 753 - 753;
		int cleared = 0x359 ^ 0x359;
		this.velY = (short) cleared;
		this.velX = (short) cleared;
		this.timer = (short) cleared;
		this.spawnIndex = (short) index;
		// If the entry is not loaded yet, attackers stays empty and update() retries, but through
		// typeId rather than index.
		if (GameResources.channels[index] != null)
			this.attackers = GameResources.channels[index].getSheets();
	}

	/**
	 * Draws nothing until sheets exist. Negative effects are drawn before the body and positive
	 * effects after it, so they appear beneath and on top. The frame comes from
	 * getIndex(direction, state), where direction is the frame counter that update() advances.
	 */
	public final void paint(Graphics graphics) {
		if (this.attackers.size() == (792 - 792 ^ 799 - 799))
			return;
		SpriteSheet3 sprite;
		// A null element in attackers skips the whole draw, effects included.
		if ((sprite = (SpriteSheet3) this.attackers.elementAt(this.dirY2)) != null) {
			if (this.negativeEffects != null)
				for (int i = 220 - 167 ^ 0x35; i < this.negativeEffects.size(); i++)
					((SpriteAnimation) this.negativeEffects.elementAt(i)).draw(graphics, this.idX, this.idY);
			sprite.drawSprite(graphics, sprite.getIndex(this.direction, this.state), this.idX, this.idY, this.dirX2,
					GameResources.channels[this.typeId].getSheetOffset(this.dirY2));
			if (this.positiveEffects != null)
				for (int i = 0x194 ^ 0x194; i < this.positiveEffects.size(); i++)
					((SpriteAnimation) this.positiveEffects.elementAt(i)).draw(graphics, this.idX, this.idY);
		}
	}

	public final void paintSprite(Graphics graphics, int x, int y) {
	}

	public final void paint6(Graphics graphics) {
		super.paint6(graphics);
	}

	/**
	 * Skipped when the type is missing or its kind is 4. It uses sheet 1 when the target has a
	 * smaller idY and flag 2 when the target is not to the left. It then takes level from
	 * TrigMath.directionOf, and updateFacing() may override both choices. Example: at (100, 200)
	 * with the target at (150, 120), dirY2 = 1 and dirX2 = 2.
	 */
	private void faceTarget(Sprite sprite) {
		if (GameResources.channels[this.typeId] != null && GameResources.channels[this.typeId].kind != 108 - 104) {
			this.dirY2 = (byte) (this.idY > sprite.idY ? 108 - 107 : 0x3b1 ^ 0x3b1);
			this.dirX2 = (byte) (this.idX - sprite.idX > 0 ? 0x1b3 ^ 0x1b3 : 0x1e2 ^ 0x1e0);
			this.level = TrigMath.directionOf(this, sprite);
			updateFacing();
		}
	}

	/**
	 * Called once per tick, and the order matters: sheets and frame counter first, then loading
	 * the type data, then delayed damage, then the state switch, then the timed anchor and the
	 * deselect check. graphicsEngine is the first sheet, so states that wait for a frame do
	 * nothing while no sheets are loaded.
	 */
	public final void update() {
		this.updateEffects();
		SpriteSheet3 graphicsEngine = null;
		if (this.attackers.size() > 0) {
			graphicsEngine = (SpriteSheet3) this.attackers.elementAt(860 - 434 ^ 0x1aa);
			// direction is the animation frame counter and wraps at the length of the current
			// state's frame set. For example, 5 frames give 0, 1, 2, 3, 4, 0.
			this.direction = (byte) ((this.direction
					+ (54 - 53)) % graphicsEngine.getFrameSet(this.state).frames.length);
			// Runs before the switch on every tick. With shakeTime at or below 0 (or the creature
			// anchored) and cooldownMs other than -1, it replaces any state with the respawn wait
			// 8, including state 4.
			if ((this.anchorBaseX || this.shakeTime <= 0) && this.cooldownMs != (297 - 414 ^ 0x74)
					&& this.state != 386 - 378)
				this.state = (byte) (0x87 ^ 0x8f);
		} else {
			// No sheets yet, so try again from the type's entry, which may have arrived since
			// construction.
			CreatureSprite shapeValue159 = this;
			if (GameResources.channels[shapeValue159.typeId] != null) {
				shapeValue159.attackers = GameResources.channels[shapeValue159.typeId].getSheets();
			}
		}
		// Unless active8 is set, asks the map renderer to refresh cursorRow2 at most every 15
		// seconds, with lastSoundTime as the timestamp.
		if (!this.active8 && System.currentTimeMillis() - this.lastSoundTime > 15000L) {
			this.lastSoundTime = System.currentTimeMillis();
			Game.display.mapRenderer.requestRefresh(this.cursorRow2);
		}
		if (GameResources.channels != null) {
			if (GameResources.channels[this.typeId] == null) {
				// Type data is missing: request typeId through PacketSender2, then hold further
				// requests for 10 seconds via nextRetry.
				if (!this.requested && System.currentTimeMillis() > this.nextRetry) {
					this.requested = (0x33e ^ 0x33e) != 0;
					PacketSender2.getInstance().sendShortByte(717 - 717, this.typeId);
					this.nextRetry = System.currentTimeMillis() + 10000L;
				}
			} else if (!this.requested) {
				setFrame(this.typeId);
				this.requested = (614 - 270 ^ 0x159) != 0;
				// isBoss receives the type's moveSpeed and serves as the step size for wander
				// directions in state 0.
				this.isBoss = GameResources.channels[this.typeId].moveSpeed;
				this.eventQueue = GameResources.channels[this.typeId].eventQueue;
				if (GameResources.channels[this.typeId].images == null) {
					GameResources.channels[this.typeId].loadImages();
				}
			}
		}
		if (this.timedFlag && System.currentTimeMillis() > this.timedFlagEnd) {
			this.timedFlag = (472 - 169 ^ 0x12f) != 0;
		}
		updateEffects3();
		// Delayed damage. frameDelay drops by 1 per tick. At 0, ticks is clamped at 0 and replaces
		// shakeTime when it is lower or 0, and shakeTime 0 starts state 4. Example: shakeTime 30
		// with ticks -5 gives 0 and state 4; with ticks 12 it gives shakeTime 12 and no state
		// change.
		if (this.frameDelay > 0) {
			this.frameDelay -= 393 - 292 ^ 0x64;
			if (this.frameDelay == 0) {
				if (this.ticks < (607 - 607 ^ 284 - 284)) {
					this.ticks = 0x2ce ^ 0x2ce;
				}
				if (this.shakeTime > this.ticks || this.ticks == 0) {
					this.shakeTime = this.ticks;
				}
				if (this.shakeTime == 0) {
					this.state = 783 - 779;
				}
			}
		}
		updateShake();
		switch (this.state) {
			// Idle. Counts ticks and, once past wanderDelay and only when mode is -1, picks a
			// random direction 0 to 3 inside the box targetX ± range by targetY ± range.
			case 0:
				this.idleTicks += 775 - 774;
				if (this.idleTicks > this.wanderDelay && this.mode == (0x392 ^ 0xfffffc6d)) {
					short mapRenderer = (short) (this.targetX - this.range);
					short i = (short) (this.targetX + this.range);
					short cursorX3 = (short) (this.targetY - this.range);
					short cursorY = (short) (this.targetY + this.range);
					int dir = (byte) Sprite.random.nextInt(391 - 26 ^ 0x169);
					// avoid picking the same direction twice in a row
					if (this.lastDir != 835 - 935 && this.lastDir == dir) {
						// A repeat is replaced by the opposite direction: 2 and 3 swap, and 1 and
						// 0 swap. lastDir -100 counts as no previous direction.
						if (dir == (0x252 ^ 0x250)) {
							dir = 424 - 224 ^ 0xcb;
						} else if (dir == (419 - 13 ^ 0x195)) {
							dir = 536 - 534;
						} else if (dir == 368 - 367) {
							dir = 0x339 ^ 0x339;
						} else if (dir == 0) {
							dir = 589 - 474 ^ 0x72;
						}
					}
					// Direction 2 steps by -isBoss on X, but within 32 of the left edge it flips
					// to 3 and +isBoss. Directions 3, 1 and 0 do the same against the right, low-Y
					// and high-Y edges. Example: targetX 500, range 100, idX 420 gives |420 - 400|
					// = 20 < 32, so 2 becomes 3.
					if (dir == (0x3b ^ 0x39)) {
						this.dirX = (byte) -this.isBoss;
						this.dirY = (byte) (0x38c ^ 0x38c);
						if (Math.abs(this.idX - mapRenderer) < (0x10b ^ 0x12b)) {
							dir = 0x9d ^ 0x9e;
							this.dirX = (byte) this.isBoss;
						}
					} else if (dir == (0xe2 ^ 0xe1)) {
						this.dirX = (byte) this.isBoss;
						this.dirY = (byte) (183 - 183);
						if (Math.abs(this.idX - i) < (0xa9 ^ 0x89)) {
							dir = 955 - 953;
							this.dirX = (byte) -this.isBoss;
						}
					} else if (dir == (0x2d0 ^ 0x2d1)) {
						this.dirX = (byte) (0x38e ^ 0x38e);
						this.dirY = (byte) -this.isBoss;
						if (Math.abs(this.idY - cursorX3) < (342 - 245 ^ 0x41)) {
							dir = 271 - 271;
							this.dirY = (byte) this.isBoss;
						}
					} else if (dir == 0) {
						this.dirX = (byte) (150 - 150);
						this.dirY = (byte) this.isBoss;
						if (Math.abs(this.idY - cursorY) < (0x2e7 ^ 0x2c7)) {
							dir = 890 - 455 ^ 0x1b2;
							this.dirY = (byte) -this.isBoss;
						}
					}
					// level keeps the final direction for updateFacing() and the beam offset
					// tables; state 2 then moves.
					this.level = (short) dir;
					this.state = (byte) (0x3d6 ^ 0x3d4);
					this.idleTicks = 0x2eb ^ 0x2eb;
				}
				break;
			case 2:
			case 6:
			case 7:
				// Nothing happens while active is set. With mode 0 or more the creature wanders.
				// Otherwise state 7 returns to targetX/targetY, state 2 wanders and state 6
				// follows target.
				if (!this.active) {
					if (this.mode > (-456 - 13 ^ 0x1d4)) {
						wander();
					} else if (this.state == 939 - 932) {
						moveTowards(this.targetX, this.targetY);
					} else if (this.state == (0x2e3 ^ 0x2e1)) {
						wander();
					} else if (this.target == null) {
						int cleared = 0x112 ^ 0x112;
						this.velY = (short) cleared;
						this.velX = (short) cleared;
						this.timer = (short) cleared;
						this.state = (byte) (975 - 975);
						this.wanderDelay = GameResources.randomRange(143 - 20 ^ 0x71, 36 - 16);
						int stopped = 0x18a ^ 0x18a;
						this.dirY = (byte) stopped;
						this.dirX = (byte) stopped;
						this.lastDir = this.level;
					} else if (this.target != null
							&& Math.abs(this.idX - this.target.idX) <= this.sightRange
							&& Math.abs(this.idY - this.target.idY) <= this.sightRange) {
						int stopped = 0xcd ^ 0xcd;
						this.dirY = (byte) stopped;
						this.dirX = (byte) stopped;
					} else {
						moveTowards(this.target.idX + this.offsetX14, this.target.idY + this.offsetY15);
					}
				}
				break;
			case 3:
				// Attack. Effects fire when the frame counter equals the frame set length minus 7,
				// and the state returns to 0 at length minus 1 once the queue is empty. The first
				// chain chooses by typeId 117 or 116, then by spawnIndex with action 0 or 2, then
				// by action 1.
				if (this.queuedUnits.size() == 0) {
					this.state = (byte) (0xb3 ^ 0xb3);
					return;
				} else if (graphicsEngine != null) {
					if (!this.autoAttack) {
						// Type 117: action 1 fires a ray at the first unit, and any other action
						// spawns sprites for the whole queue. The first unit is then removed, so
						// one unit is handled per animation cycle.
						if (this.typeId == 1110 - 993) {
							if (this.queuedUnits.size() > 0) {
								Sprite shapeValue111 = (Sprite) this.queuedUnits.elementAt(111 - 111);
								faceTarget(shapeValue111);
								if (this.direction == graphicsEngine.getFrameSet(this.state).frames.length
										- (457 - 224 ^ 0xee)) {
									if (this.actionType == (0x12f ^ 0x12e)) {
										GameWorld.addRay(854 - 847, this, shapeValue111, this.idX, this.idY,
												shapeValue111.hitBoxY, (byte) (0x39b ^ 0x39b), 451 - 415 ^ 0x36);
									} else {
										GameWorld.addSprites(this.idX, this.idY, this.queuedUnits);
									}
									this.queuedUnits.removeElementAt(757 - 757);
								}
							}
							if (this.queuedUnits.size() == 0
									&& this.direction == graphicsEngine.getFrameSet(this.state).frames.length
											- (715 - 383 ^ 0x14d)) {
								this.state = (byte) (536 - 536);
							}
						} else if (this.typeId == (0x135 ^ 0x141)) {
							if (this.queuedUnits.size() > 0) {
								Sprite shapeValue112 = (Sprite) this.queuedUnits.elementAt(277 - 277);
								faceTarget(shapeValue112);
								if (this.direction == graphicsEngine.getFrameSet(this.state).frames.length
										- (715 - 708)) {
									shapeValue112.resetMotion();
									if (this.actionType == (833 - 475 ^ 0x167)) {
										GameWorld.addBeam(393 - 219 ^ 0xa7, this, shapeValue112, this.idX, this.idY,
												shapeValue112.hitBoxY, (byte) (0x57 ^ 0x57));
									} else if (this.actionType == 0) {
										for (int i = 803 - 803; i < (0x190 ^ 0x198); i++) {
											GameWorld.addBeamLevel(487 - 477, this, shapeValue112,
													this.idX + this.dirOffsetX[this.level]
															+ this.stepOffsetX[i],
													this.idY + this.dirOffsetY[this.level]
															+ this.stepOffsetY[i],
													shapeValue112.hitBoxY, (byte) (615 - 615),
													SkillEffect.frameTable[this.level][i]);
										}
									} else {
										EffectList.backgroundEffects.addElement(new RisingEffect(shapeValue112.idX,
												shapeValue112.idY, shapeValue112.hitBoxY));
									}
									this.queuedUnits.removeElementAt(0xe8 ^ 0xe8);
								}
							}
							if (this.queuedUnits.size() == 0
									&& this.direction == graphicsEngine.getFrameSet(this.state).frames.length
											- (0x23c ^ 0x23d)) {
								this.state = (byte) (905 - 488 ^ 0x1a1);
							}
						} else if ((this.spawnIndex >= (0x1bf ^ 0x1e0) && this.spawnIndex <= 643 - 531
								? 536 - 535
								: 0x3d6 ^ 0x3d6) == 0
								&& (this.actionType == 0 || this.actionType == (382 - 193 ^ 0xbf))) {
							faceTarget((Sprite) this.queuedUnits.elementAt(716 - 225 ^ 0x1eb));
							if (this.direction == graphicsEngine.getFrameSet(this.state).frames.length
									- (527 - 319 ^ 0xd7) && this.level != (221 - 138 ^ 0x51)) {
								if (this.level == (488 - 237 ^ 0xf8)) {
									GameWorld.addMarkers(this.idX + (669 - 337 ^ 0x17e), this.idY, this.queuedUnits);
								} else if (this.level == 163 - 162) {
									GameWorld.addMarkers(this.idX, this.idY - (320 - 270), this.queuedUnits);
								} else if (this.level == 0) {
									GameWorld.addMarkers(this.idX, this.idY + (165 - 115), this.queuedUnits);
								}
							}
							if (this.direction == graphicsEngine.getFrameSet(this.state).frames.length
									- (192 - 77 ^ 0x72)) {
								this.state = (byte) (415 - 271 ^ 0x90);
							}
						} else if (this.actionType == (119 - 97 ^ 0x17)) {
							if (this.queuedUnits.size() > 0) {
								Sprite shapeValue113 = (Sprite) this.queuedUnits.elementAt(151 - 65 ^ 0x56);
								faceTarget(shapeValue113);
								if (this.direction == graphicsEngine.getFrameSet(this.state).frames.length
										- (497 - 409 ^ 0x5f)) {
									shapeValue113.resetMotion();
									if (this.typeId == (921 - 438 ^ 0x190)) {
										GameWorld.addRay(573 - 347 ^ 0xec, this, shapeValue113, this.idX,
												this.idY - (742 - 742 ^ 241 - 226), shapeValue113.hitBoxY,
												(byte) (697 - 697), 0x62 ^ 0x6c);
									} else {
										GameWorld.addRay(0x270 ^ 0x27d, this, shapeValue113, this.idX,
												this.idY - (413 - 138 ^ 0x11c), shapeValue113.hitBoxY,
												(byte) (204 - 123 ^ 0x51), 440 - 427);
									}
									this.queuedUnits.removeElementAt(0);
								}
							}
							if (this.queuedUnits.size() == 0
									&& this.direction == graphicsEngine.getFrameSet(this.state).frames.length
											- (0x17b ^ 0x17a)) {
								this.state = (byte) (644 - 644);
							}
						}
						// Second dispatch. It runs after the chain above whenever the queue is
						// non-empty and the action is above 2, turns toward the first unit and
						// picks the effect by action number.
						byte varSprite = this.actionType;
						SpriteSheet3 mapRenderer2 = graphicsEngine;
						byte cursorX = varSprite;
						CreatureSprite cursorY2 = this;
						if (cursorY2.queuedUnits.size() > 0 && cursorX > (801 - 306 ^ 0x1ed)) {
							Sprite targetUnit = (Sprite) cursorY2.queuedUnits
									.elementAt(582 - 438 ^ 0x90);
							cursorY2.faceTarget(targetUnit);
							switch (cursorX) {
								// Action 3 matches the marker branch above and also ends the state
								// itself at the last frame.
								case 3 :
									if (cursorY2.direction == mapRenderer2.getFrameSet(cursorY2.state).frames.length
											- (91 - 21 ^ 0x41) && cursorY2.level != (0x1cf ^ 0x1cd)) {
										if (cursorY2.level == (0x1bd ^ 0x1be)) {
											GameWorld.addMarkers(cursorY2.idX + (452 - 138 ^ 0x108),
													cursorY2.idY, cursorY2.queuedUnits);
										} else if (cursorY2.level == (0x237 ^ 0x236)) {
											GameWorld.addMarkers(cursorY2.idX,
													cursorY2.idY - (486 - 205 ^ 0x12b), cursorY2.queuedUnits);
										} else if (cursorY2.level == 0) {
											GameWorld.addMarkers(cursorY2.idX,
													cursorY2.idY + (98 - 16 ^ 0x60), cursorY2.queuedUnits);
										}
									}
									if (cursorY2.direction == mapRenderer2.getFrameSet(cursorY2.state).frames.length
											- (691 - 690)) {
										cursorY2.state = (byte) (0x236 ^ 0x236);
									}
									break;
								// Actions 4 to 12 fire on every tick that reaches here rather than
								// at one frame, and none of them removes units from the queue.
								case 4 :
									GameWorld.addBeam(461 - 452, cursorY2, targetUnit,
											cursorY2.idX, cursorY2.idY, targetUnit.hitBoxY,
											(byte) (286 - 190 ^ 0x60));
									break;
								case 5 :
									EffectList.backgroundEffects.addElement(new RisingEffect(targetUnit.idX,
											targetUnit.idY, targetUnit.hitBoxY));
									break;
								case 6 :
									for (int i = 0x27b ^ 0x27b; i < 494 - 486; i++) {
										GameWorld.addBeamLevel(0x3c6 ^ 0x3cc, cursorY2, targetUnit,
												cursorY2.idX + cursorY2.dirOffsetX[cursorY2.level]
														+ cursorY2.stepOffsetX[i],
												cursorY2.idY + cursorY2.dirOffsetY[cursorY2.level]
														+ cursorY2.stepOffsetY[i],
												targetUnit.hitBoxY, (byte) (335 - 61 ^ 0x112),
												SkillEffect.frameTable[cursorY2.level][i]);
									}
									break;
								case 7 :
									GameWorld.addRay(339 - 19 ^ 0x147, cursorY2, targetUnit, cursorY2.idX,
											cursorY2.idY, targetUnit.hitBoxY, (byte) (653 - 653), 0x9b ^ 0x89);
									break;
								case 8 :
									GameWorld.addSprites(cursorY2.idX, cursorY2.idY, cursorY2.queuedUnits);
									break;
								// Adds one HomingMissile per queued unit to the background
								// effects.
								case 9 :
									for (int i = 0x18e ^ 0x18e; i < cursorY2.queuedUnits.size(); i++) {
										Sprite unit = (Sprite) cursorY2.queuedUnits.elementAt(i);
										EffectList.backgroundEffects.addElement(
												new HomingMissile(unit.idX, unit.idY, unit.hitBoxY));
									}
									break;
								// Three type-7 rays per unit, starting at (-20, -50), (0, -30) and
								// (-20, -10) from the creature. stopMoving() is called on the
								// first queued unit on each iteration.
								case 10 :
									for (int i = 0x2bc ^ 0x2bc; i < cursorY2.queuedUnits.size(); i++) {
										Sprite unit = (Sprite) cursorY2.queuedUnits.elementAt(i);
										GameWorld.addRay(105 - 98, cursorY2, unit,
												cursorY2.idX - (0xf4 ^ 0xe0),
												cursorY2.idY - (120 - 70), unit.hitBoxY,
												(byte) (0x325 ^ 0x327), 0x1e ^ 0x16);
										GameWorld.addRay(85 - 85 ^ 7, cursorY2, unit, cursorY2.idX,
												cursorY2.idY - (414 - 384), unit.hitBoxY,
												(byte) (710 - 708), 78 - 12 ^ 0x4a);
										GameWorld.addRay(419 - 412, cursorY2, unit,
												cursorY2.idX - (300 - 188 ^ 0x64),
												cursorY2.idY - (311 - 32 ^ 0x11d), unit.hitBoxY,
												(byte) (511 - 214 ^ 0x12b), 634 - 196 ^ 0x1be);
										targetUnit.stopMoving();
									}
									break;
								case 11 :
									for (int i = 0x267 ^ 0x267; i < cursorY2.queuedUnits.size(); i++) {
										GameWorld.addLink(cursorY2,
												(Sprite) cursorY2.queuedUnits.elementAt(i),
												375 - 161 ^ 0xc8);
									}
									break;
								// The last argument is i << 2, so units 0, 1 and 2 get 0, 4 and 8.
								case 12 :
									for (int i = 0x34a ^ 0x34a; i < cursorY2.queuedUnits.size(); i++) {
										Sprite shapeValue114 = (Sprite) cursorY2.queuedUnits.elementAt(i);
										EffectList.addBackground(new FlyEffect(cursorY2.idX, cursorY2.idY,
												shapeValue114.idX, shapeValue114.idY, shapeValue114,
												i << 607 - 605));
									}
									break;
								// Actions above 12 use the same marker logic as action 3.
								default :
									if (cursorY2.direction == mapRenderer2.getFrameSet(cursorY2.state).frames.length
											- (576 - 569) && cursorY2.level != (0x1de ^ 0x1dc)) {
										if (cursorY2.level == 109 - 106) {
											GameWorld.addMarkers(cursorY2.idX + (839 - 333 ^ 0x1c8),
													cursorY2.idY, cursorY2.queuedUnits);
										} else if (cursorY2.level == (567 - 177 ^ 0x187)) {
											GameWorld.addMarkers(cursorY2.idX,
													cursorY2.idY - (572 - 522), cursorY2.queuedUnits);
										} else if (cursorY2.level == 0) {
											GameWorld.addMarkers(cursorY2.idX,
													cursorY2.idY + (434 - 17 ^ 0x193), cursorY2.queuedUnits);
										}
									}
									if (cursorY2.direction == mapRenderer2.getFrameSet(cursorY2.state).frames.length
											- (371 - 207 ^ 0xa5)) {
										cursorY2.state = (byte) (858 - 381 ^ 0x1dd);
									}
									break;
							}
							// Shared end: an empty queue at the last frame returns the creature to
							// idle.
							if (cursorY2.queuedUnits.size() == 0
									&& cursorY2.direction == mapRenderer2.getFrameSet(cursorY2.state).frames.length
											- (891 - 443 ^ 0x1c1)) {
								cursorY2.state = (byte) (313 - 313);
							}
						}
					} else {
						// Auto-attack: at length minus 7, every queued unit goes to spawnObject
						// with attackPower, its own hitBoxY and attackStyle. The queue is then
						// emptied at once.
						if (this.queuedUnits.size() > 0) {
							if (this.direction == graphicsEngine.getFrameSet(this.state).frames.length
									- (0x3ae ^ 0x3a9)) {
								for (int i = 0x6f ^ 0x6f; i < this.queuedUnits.size(); i++) {
									GameWorld.spawnObject((Sprite) this.queuedUnits.elementAt(i),
											this.attackPower, 5000L, 0x154 ^ 0x155,
											((Sprite) this.queuedUnits.elementAt(i)).hitBoxY,
											this.attackStyle);
								}
								this.queuedUnits.removeAllElements();
							}
							if (this.queuedUnits.size() == 0 && this.direction == graphicsEngine
									.getFrameSet(this.state).frames.length - (996 - 995)) {
								this.state = (byte) (0x83 ^ 0x83);
							}
						}
					}
				}
				break;
			// Waits for the last frame and then returns to 0. The check before the switch may
			// already have switched to 8.
			case 4 :
				if (graphicsEngine != null && this.direction == graphicsEngine
						.getFrameSet(this.state).frames.length - (384 - 383)) {
					this.state = (byte) (458 - 101 ^ 0x165);
				}
				break;
			// Anchors the creature, resets the frame counter and removes it from the display's
			// unit list.
			case 5 :
				this.anchorBaseX = 653 - 652 != 0;
				this.direction = (byte) (995 - 995);
				Game.display.units.removeElement(this);
				break;
			// Respawn wait. Drops the selection if the player is in state 0. Once cooldownEnd has
			// passed, it restores the constructor defaults at the home point targetX/targetY,
			// refills shakeTime from weight and starts the next cooldownEnd.
			case 8 :
				if (Game.display.selectedUnit != null && Game.display.selectedUnit == this
						&& Game.display.player.state == 0) {
					Game.display.selectedUnit = null;
				}
				if (this.cooldownEnd - System.currentTimeMillis() < 0L) {
					this.anchorBaseX = (462 - 284 ^ 0xb2) != 0;
					this.moving = (95 - 58 ^ 0x25) != 0;
					this.level = (byte) Sprite.random.nextInt(785 - 380 ^ 0x191);
					this.wanderDelay = GameResources.randomRange(411 - 74 ^ 0x15b, 0x361 ^ 0x375);
					this.state = (byte) (0x99 ^ 0x99);
					this.idleTicks = 784 - 784;
					int cleared = 56 - 56;
					this.velY = (short) cleared;
					this.velX = (short) cleared;
					this.timer = (short) cleared;
					this.idX = this.spawnX = this.targetX;
					this.idY = this.spawnY = this.targetY;
					this.shakeTime = this.weight;
					Game.display.isPointOccupied(this.idX, this.idY);
					this.cooldownEnd = System.currentTimeMillis() + this.cooldownMs;
				}
				break;
		}
		// nextTick is compared with the current time in whole seconds. When it has passed for a
		// moving, unanchored creature, the creature is anchored once and flagDone is cleared.
		if (this.moving && this.nextTick - System.currentTimeMillis() / 1000L <= 0L
				&& !this.anchorBaseX) {
			Game.display.isPointOccupied(this.idX, this.idY);
			this.anchorBaseX = (0x2a3 ^ 0x2a2) != 0;
			this.flagDone = (306 - 243 ^ 0x3f) != 0;
		}
		// A creature with no shakeTime left cannot stay selected.
		if (this.shakeTime <= 0 && Game.display.selectedUnit != null
				&& Game.display.selectedUnit == this) {
			Game.display.selectedUnit = null;
		}
	}

	/**
	 * Stores the passed Vector itself as the queue, so later changes by the caller are shared.
	 * Enters state 3 with the frame counter at 0 so the effect frame is reached again, and clears
	 * velocity. A requested 2 is kept only for typeId 116; 113 turns it into 1 and any other type
	 * into 0.
	 */
	public final void setBehavior(Vector units, byte requestedType) {
		int type = requestedType;
		if (this.typeId != (0x31f ^ 0x36b) && type == (0xb4 ^ 0xb6)) {
			if (this.typeId == (0x151 ^ 0x120)) {
				type = 442 - 441;
			} else {
				type = 580 - 580;
			}
		}
		this.queuedUnits = units;
		this.state = (byte) (600 - 138 ^ 0x1cd);
		int cleared = 0x120 ^ 0x120;
		this.velY = (short) cleared;
		this.velX = (short) cleared;
		this.timer = (short) cleared;
		this.direction = (byte) (349 - 1 ^ 0x15c);
		this.actionType = (byte) type;
	}

	/**
	 * Acts only when mode is 0 or more. Standing exactly on the point outside state 3 makes the
	 * creature idle. Otherwise the point becomes spawnX/spawnY, the creature turns toward it
	 * unless the type is missing or of kind 4, and it moves in state 2 unless it is attacking.
	 */
	public final void setHome(short spawnX2, short spawnY2) {
		if (this.mode > (250 - 339 ^ 0x58)) {
			if (this.state != (0x240 ^ 0x243) && this.idX == spawnX2 && this.idY == spawnY2) {
				this.state = (byte) (270 - 21 ^ 0xf9);
			} else {
				this.spawnX = spawnX2;
				if (GameResources.channels[this.typeId] == null
						|| GameResources.channels[this.typeId].kind == (475 - 426 ^ 0x35)) {
					this.spawnY = spawnY2;
				} else {
					this.spawnY = spawnY2;
					// Same sheet and flag choice as faceTarget(), with the home point as the
					// target.
					this.dirY2 = (byte) (this.idY > spawnY2 ? 703 - 702 : 637 - 474 ^ 0xa3);
					this.dirX2 = (byte) (this.idX - spawnX2 > 0 ? 498 - 483 ^ 0xf : 218 - 216);
					updateFacing();
				}
				if (this.state != 821 - 818) {
					this.state = (byte) (0x37c ^ 0x37e);
				}
				if (this.state != (0x30b ^ 0x308) && this.idX == this.spawnX && this.idY == this.spawnY) {
					this.state = (byte) (770 - 415 ^ 0x163);
				}
			}
		}
	}

	/**
	 * Narrowed to short, so values outside -32768 to 32767 wrap.
	 */
	public final void setAttackPower(int power) {
		this.attackPower = (short) power;
	}

	public final void setAttackStyle(int style) {
		this.attackStyle = (byte) style;
	}

	/**
	 * Only 1 turns auto-attack on; any other value turns it off.
	 */
	public final void setAutoAttack(int flag) {
		this.autoAttack = flag == (0xba ^ 0xbb) ? (0x237 ^ 0x236) != 0 : 730 - 730 != 0;
	}

	/**
	 * With more than two sheets, level picks the sheet: 3 uses sheet 0 with flag 2, 2 uses sheet 0
	 * with flag 0, 0 uses sheet 1 and 1 uses sheet 2. Other levels keep the sheet with flag 0.
	 * With two or fewer sheets the caller's choice stands.
	 */
	private void updateFacing() {
		if (this.attackers.size() > (555 - 272 ^ 0x119)) {
			this.dirX2 = (byte) (0x22c ^ 0x22c);
			if (this.level == (0x7f ^ 0x7c)) {
				this.dirX2 = (byte) (209 - 207);
				this.dirY2 = (byte) (664 - 664);
			} else if (this.level == (793 - 328 ^ 0x1d3)) {
				this.dirY2 = (byte) (95 - 74 ^ 0x15);
			} else if (this.level == 0) {
				this.dirY2 = (byte) (675 - 674);
			} else if (this.level == (474 - 207 ^ 0x10a)) {
				this.dirY2 = (byte) (0xc1 ^ 0xc3);
			}
		}
	}

	/**
	 * Returns level unchanged for 1 to 5 and 0 for anything else; for example, 4 gives 4 and 6
	 * gives 0.
	 */
	private static int levelScale(int level) {
		switch (level) {
			case 1 :
				return 873- 872;
			case 2 :
				return 0x303 ^ 0x301;
			case 3 :
				return 424 - 208 ^ 0xdb;
			case 4 :
				return 0x14b ^ 0x14f;
			case 5 :
				return 889 - 398 ^ 0x1ee;
			default :
				return 0x110 ^ 0x110;
		}
	}
}
