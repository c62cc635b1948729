/*
 * A monster on the map, run as a per-tick state machine. Each update advances the animation frame
 * and asks the server for the monster's actor data until its GameAssets.actorSlots entry arrives.
 * The monster then wanders in a square around its home point, chases or walks home, plays attack
 * animations that spawn hit effects on a fixed frame, and respawns at home after a cooldown.
 * setPath hands in the victims and starts the attack state, and setTargetPosition steers movement
 * when stage is above -1. render draws from the SpriteBank chosen by dirY, between the back and
 * front effect lists.
 */
package game.dorrara2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Monster extends EnemySprite {
	/**
	 * SpriteBanks taken from the actor slot. render indexes it by dirY and update reads element 0
	 * for frame counts; it stays empty until the slot has loaded.
	 */
	private Vector animations = new Vector();
	/**
	 * Victims of the current attack, set by setPath and consumed in state 3; an empty list in
	 * state 3 sends the monster back to idle.
	 */
	private Vector targets = new Vector();
	private short spawnIndex;
	/**
	 * Index of the SpriteBank and sheet drawn. updateFacing sets values up to 2 only when more
	 * than two banks exist, which keeps it within animations.
	 */
	private byte dirY = 0;

	/**
	 * Draw flag passed to drawGroup: 0 when the target lies to the left, 2 otherwise or when
	 * facing animId 3.
	 */
	private byte dirX = 0;

	/**
	 * Per-animId (0..3) offsets added to the origin of the eight directed hit effects.
	 */
	private byte[] dxTable = new byte[4];

	private byte[] dyTable = new byte[4];

	/**
	 * Per-effect offsets read for indices 0..7, added after the dxTable/dyTable offset.
	 */
	private byte[] stepXTable = new byte[9];

	private byte[] stepYTable = new byte[9];

	/**
	 * Attack kind from setPath, possibly remapped there; selects the effect branch in state 3.
	 */
	private byte attackType;

	/**
	 * Status amount passed to applyStatus; -1 until setDamage is called.
	 */
	private short damage;

	private byte range4;

	/**
	 * When true, state 3 ignores attackType and applies a timed status to all targets instead.
	 */
	private boolean active;

	/**
	 * Starts idle (state 0) with a random animId of 0..3 and an idle limit of 10..20 ticks. Banks
	 * are read from actorSlots[index] if present; otherwise update fills them later from
	 * typeIndex.
	 */
	public Monster(int index) {
		this.dxTable[0] = -2;
		this.dxTable[1] = 2;
		this.dxTable[2] = -8;
		this.dxTable[3] = 8;
		this.dyTable[0] = -10;
		this.dyTable[1] = -30;
		this.dyTable[2] = -10;
		this.dyTable[3] = -10;
		this.stepXTable[1] = 20;
		this.stepXTable[2] = 20;
		this.stepXTable[5] = 20;
		this.stepXTable[6] = 20;
		this.stepXTable[7] = 20;
		this.stepXTable[8] = 20;
		this.stepYTable[3] = 20;
		this.stepYTable[4] = 20;
		this.stepYTable[5] = 20;
		this.stepYTable[6] = 20;
		this.stepYTable[7] = 20;
		this.stepYTable[8] = 20;
		this.damage = (short) -1;
		this.range4 = (byte) 0;
		this.active = false;
		this.aggro = false;
		this.animId = (byte) Sprite.random.nextInt(4);
		this.idleLimit = GameAssets.randomInRange(10, 20);
		this.state = (byte) 0;
		this.idleTicks = 0;
		this.velocityY2 = (short) 0;
		this.velocityX2 = (short) 0;
		this.phaseTimer = (short) 0;
		this.spawnIndex = (short) index;
		if (GameAssets.actorSlots[index] != null) {
			this.animations = GameAssets.actorSlots[index].getItems();
		}

	}

	public final void render(Graphics graphics) {
		// Nothing is drawn until banks are loaded.
		if (this.animations.size() == 0) {
			return;
		}
		SpriteBank bank;
		if ((bank = (SpriteBank) this.animations.elementAt(this.dirY)) != null) {
			if (this.backEffects != null) {
				for (int i = 0; i < this.backEffects.size(); ++i) {
					((SpriteAnimation2) this.backEffects.elementAt(i)).drawAt(graphics, this.idX, this.idY);
				}
			}

			// The frame comes from bank.getValue(layer, state), so layer must be within the
			// current state's frame set.
			bank.drawGroup(graphics, bank.getValue(this.layer, this.state), this.idX, this.idY, this.dirX, GameAssets.actorSlots[this.typeIndex].getSheet(this.dirY));
			if (this.frontEffects != null) {
				for (int i = 0; i < this.frontEffects.size(); ++i) {
					((SpriteAnimation2) this.frontEffects.elementAt(i)).drawAt(graphics, this.idX, this.idY);
				}
			}
		}
	}

	public final void drawSprite(Graphics graphics, int x, int y) {
	}

	public final void drawFrame(Graphics graphics) {
		super.drawFrame(graphics);
	}

	/**
	 * Does nothing for kind 4 actors or an unloaded slot. dirY is 1 when the monster sits lower
	 * than the target (larger idY), and dirX is 0 when the target is to its left. updateFacing may
	 * then override both from animId.
	 */
	private void faceTarget(Sprite other) {
		if (GameAssets.actorSlots[this.typeIndex] != null && GameAssets.actorSlots[this.typeIndex].kind != 4) {
			this.dirY = (byte) (this.idY > other.idY ? 1 : 0);
			this.dirX = (byte) (this.idX - other.idX > 0 ? 0 : 2);
			this.animId = MathUtil.directionOf(this, other);
			this.updateFacing();
		}
	}

	public final void update() {
		this.updateBuffs();
		SpriteBank bank = null;
		if (this.animations.size() > 0) {
			bank = (SpriteBank) this.animations.elementAt(0);
			// layer cycles through the current state's frames in bank 0; with 10 frames, 9 wraps
			// to 0. Attack hits fire at frames-7, so layer 3 in that case.
			this.layer = (byte) ((this.layer + 1) % bank.getFrameSet(this.state).frames.length);
			// Enters the respawn wait (state 8) once retreating or out of delayTimer, unless
			// respawnDelay is -1.
			if ((this.retreating || this.delayTimer <= 0) && this.respawnDelay != -1 && this.state != 8) {
				this.state = (byte) 8;
			}
		} else {
			if (GameAssets.actorSlots[this.typeIndex] != null) {
				this.animations = GameAssets.actorSlots[this.typeIndex].getItems();
			}
		}

		// While alive, asks the battle view to refresh cursorRow2 at most once every 15 seconds.
		if (!this.isDead && System.currentTimeMillis() - this.lastPingTime > 15000L) {
			this.lastPingTime = System.currentTimeMillis();
			Game.display.battleView.refresh(this.cursorRow2);
		}

		if (GameAssets.actorSlots != null) {
			// ask the server for the actor data until it has arrived
			if (GameAssets.actorSlots[this.typeIndex] == null) {
				// The request for typeIndex is repeated no sooner than 10 seconds after the last
				// one, via expireTime.
				if (!this.requested && System.currentTimeMillis() > this.expireTime) {
					this.requested = false;
					PacketSender.getInstance().sendShortValue(0, this.typeIndex);
					this.expireTime = System.currentTimeMillis() + 10000L;
				}
			} else if (!this.requested) {
				// Runs once per arrival, because requested then becomes true. It copies the max HP
				// and slot data, and loads the slot's items if they are absent.
				this.setState(this.typeIndex);
				this.requested = true;
				this.maxHitPoints = GameAssets.actorSlots[this.typeIndex].maxHp;
				this.slotData = GameAssets.actorSlots[this.typeIndex].data;
				if (GameAssets.actorSlots[this.typeIndex].items == null) {
					GameAssets.actorSlots[this.typeIndex].loadItems();
				}
			}
		}

		if (this.hitPending && System.currentTimeMillis() > this.hitUntil) {
			this.hitPending = false;
		}

		this.updateEffects2();
		// frameCount counts down. At zero, a negative stateTime is clamped to 0 and delayTimer is
		// lowered to stateTime (or forced to 0 when stateTime is 0). Reaching 0 switches to state
		// 4; e.g. delayTimer 50 with stateTime 30 becomes 30, while stateTime 0 gives state 4.
		if (this.frameCount > 0) {
			this.frameCount -= 1;
			if (this.frameCount == 0) {
				if (this.stateTime < 0) {
					this.stateTime = 0;
				}

				if (this.delayTimer > this.stateTime || this.stateTime == 0) {
					this.delayTimer = this.stateTime;
				}

				if (this.delayTimer == 0) {
					this.state = (byte) 4;
				}
			}
		}

		this.updateShake();
		switch (this.state) {
			case 0:
				this.idleTicks += 1;
				// Wandering happens only when stage is -1. The home area is a square reaching
				// range2 from home on each side.
				if (this.idleTicks > this.idleLimit && this.stage == -1) {
					short left = (short) (this.homeX - this.range2);
					short right = (short) (this.homeX + this.range2);
					short top = (short) (this.homeY - this.range2);
					short bottom = (short) (this.homeY + this.range2);
					// By the moves below, dir 0 goes down (+Y), 1 up, 2 left and 3 right.
					int dir = (byte) Sprite.random.nextInt(4);
					// avoid wandering in the same direction twice in a row
					if (this.lastDirection != -100 && this.lastDirection == dir) {
						if (dir == 2) {
							dir = 3;
						} else if (dir == 3) {
							dir = 2;
						} else if (dir == 1) {
							dir = 0;
						} else if (dir == 0) {
							dir = 1;
						}
					}

					// turn back when close to the edge of the home area
					if (dir == 2) {
						// The step size is maxHitPoints cast to a byte. With homeX 200 and range2
						// 100, left is 100; at idX 120 the gap is 20, under 32, so the monster
						// turns right instead.
						this.moveDx = (byte) -this.maxHitPoints;
						this.moveDy = (byte) 0;
						if (Math.abs(this.idX - left) < 32) {
							dir = 3;
							this.moveDx = (byte) this.maxHitPoints;
						}
					} else if (dir == 3) {
						this.moveDx = (byte) this.maxHitPoints;
						this.moveDy = (byte) 0;
						if (Math.abs(this.idX - right) < 32) {
							dir = 2;
							this.moveDx = (byte) -this.maxHitPoints;
						}
					} else if (dir == 1) {
						this.moveDx = (byte) 0;
						this.moveDy = (byte) -this.maxHitPoints;
						if (Math.abs(this.idY - top) < 32) {
							dir = 0;
							this.moveDy = (byte) this.maxHitPoints;
						}
					} else if (dir == 0) {
						this.moveDx = (byte) 0;
						this.moveDy = (byte) this.maxHitPoints;
						if (Math.abs(this.idY - bottom) < 32) {
							dir = 1;
							this.moveDy = (byte) -this.maxHitPoints;
						}
					}

					this.animId = (short) dir;
					// State 2 moves the monster on later ticks.
					this.state = (byte) 2;
					this.idleTicks = 0;
				}
				break;
			case 2:
			case 6:
			case 7:
				if (!this.frozen) {
					// With stage above -1, every moving state chases regardless of which state it
					// is.
					if (this.stage > -1) {
						this.chaseTarget();
						break;
					}
					if (this.state == 7) {
						this.moveTowards(this.homeX, this.homeY);
						break;
					}
					if (this.state == 2) {
						this.chaseTarget();
						break;
					}
					// State 6 with no target returns to idle. It records animId as lastDirection
					// so the next wander avoids repeating it.
					if (this.target == null) {
						this.velocityY2 = (short) 0;
						this.velocityX2 = (short) 0;
						this.phaseTimer = (short) 0;
						this.state = (byte) 0;
						this.idleLimit = GameAssets.randomInRange(10, 20);
						this.moveDy = (byte) 0;
						this.moveDx = (byte) 0;
						this.lastDirection = this.animId;
						break;
					}
					// Stops when within reach on both axes, which is a square test, not a
					// distance.
					if (this.target != null && Math.abs(this.idX - this.target.idX) <= this.reach && Math.abs(this.idY - this.target.idY) <= this.reach) {
						this.moveDy = (byte) 0;
						this.moveDx = (byte) 0;
						break;
					}
					// Otherwise heads for the target shifted by offsetX6/offsetY5.
					this.moveTowards(this.target.idX + this.offsetX6, this.target.idY + this.offsetY5);
				}
				break;
			case 3:
				// The early return skips the aggro-timeout and target-clearing checks at the end
				// of update for this tick.
				if (this.targets.size() == 0) {
					this.state = (byte) 0;
					return;
				}

				if (bank != null) {
					if (!this.active) {
						if (this.typeIndex == 117) {
							if (this.targets.size() > 0) {
								Sprite victim = (Sprite) this.targets.elementAt(0);
								this.faceTarget(victim);
								// Type 117 fires on frame frames-7, once per animation cycle,
								// consuming one target each time. Attack type 1 sends a
								// projectile; other types hit an area around the monster.
								if (this.layer == bank.getFrameSet(this.state).frames.length - 7) {
									if (this.attackType == 1) {
										SkillEffects.spawnProjectile(7, this, victim, this.idX, this.idY, victim.spriteId, (byte) 0, 18);
									} else {
										SkillEffects.spawnAreaHit(this.idX, this.idY, this.targets);
									}

									this.targets.removeElementAt(0);
								}
							}

							// Goes idle only on the last frame after every target is consumed.
							if (this.targets.size() == 0 && this.layer == bank.getFrameSet(this.state).frames.length - 1) {
								this.state = (byte) 0;
							}
						} else if (this.typeIndex == 116) {
							if (this.targets.size() > 0) {
								Sprite victim = (Sprite) this.targets.elementAt(0);
								this.faceTarget(victim);
								if (this.layer == bank.getFrameSet(this.state).frames.length - 7) {
									victim.prepareHit();
									if (this.attackType == 1) {
										SkillEffects.spawnEffect(9, this, victim, this.idX, this.idY, victim.spriteId, (byte) 0);
									} else if (this.attackType == 0) {
										// Eight effects spread around the monster. For animId 3
										// and i 1, the origin is x+8+20 and y-10+0.
										for (int i = 0; i < 8; ++i) {
											SkillEffects.spawnDirectedEffect(10, this, victim, this.idX + this.dxTable[this.animId] + this.stepXTable[i],
													this.idY + this.dyTable[this.animId] + this.stepYTable[i], victim.spriteId, (byte) 0,
													HitEffect.frameTable[this.animId][i]);
										}
									} else {
										// Other attack types place an AnimatedEffect on the
										// victim, drawn in the back list.
										AnimatedEffect effect = new AnimatedEffect(victim.idX, victim.idY, victim.spriteId);
										EffectList.backList.addElement(effect);
									}

									this.targets.removeElementAt(0);
								}
							}

							if (this.targets.size() == 0 && this.layer == bank.getFrameSet(this.state).frames.length - 1) {
								this.state = (byte) 0;
							}
						} else if (!(this.spawnIndex >= 95 && this.spawnIndex <= 112) && (this.attackType == 0 || this.attackType == 2)) {
							this.faceTarget((Sprite) this.targets.elementAt(0));
							if (this.layer == bank.getFrameSet(this.state).frames.length - 7 && this.animId != 2) {
								if (this.animId == 3) {
									SkillEffects.spawnLineHit(this.idX + 50, this.idY, this.targets);
								} else if (this.animId == 1) {
									SkillEffects.spawnLineHit(this.idX, this.idY - 50, this.targets);
								} else if (this.animId == 0) {
									SkillEffects.spawnLineHit(this.idX, this.idY + 50, this.targets);
								}
							}

							if (this.layer == bank.getFrameSet(this.state).frames.length - 1) {
								this.state = (byte) 0;
							}
						} else if (this.attackType == 1) {
							if (this.targets.size() > 0) {
								Sprite victim = (Sprite) this.targets.elementAt(0);
								this.faceTarget(victim);
								if (this.layer == bank.getFrameSet(this.state).frames.length - 7) {
									victim.prepareHit();
									if (this.typeIndex == 115) {
										SkillEffects.spawnProjectile(14, this, victim, this.idX, this.idY - 15, victim.spriteId, (byte) 0, 14);
									} else {
										SkillEffects.spawnProjectile(13, this, victim, this.idX, this.idY - 15, victim.spriteId, (byte) 0, 13);
									}

									this.targets.removeElementAt(0);
								}
							}

							if (this.targets.size() == 0 && this.layer == bank.getFrameSet(this.state).frames.length - 1) {
								this.state = (byte) 0;
							}
						}

						// attack types above 2 trigger their own effects
						if (this.targets.size() > 0 && this.attackType > 2) {
							Sprite first = (Sprite) this.targets.elementAt(0);
							this.faceTarget(first);
							// Only case 3 and the default check the layer. Cases 4 to 12 spawn
							// their effects on the hit frame only and then consume their targets.
							int hitLayer = bank.getFrameSet(this.state).frames.length - 7;
							// Mapping off-frame types 4..12 to -1 keeps their effects from firing
							// on every tick of the animation.
							switch (this.attackType >= 4 && this.attackType <= 12 && this.layer != hitLayer ? -1 : this.attackType) {
								case -1:
									break;
								case 3:
									if (this.layer == bank.getFrameSet(this.state).frames.length - 7 && this.animId != 2) {
										if (this.animId == 3) {
											SkillEffects.spawnLineHit(this.idX + 50, this.idY, this.targets);
										} else if (this.animId == 1) {
											SkillEffects.spawnLineHit(this.idX, this.idY - 50, this.targets);
										} else if (this.animId == 0) {
											SkillEffects.spawnLineHit(this.idX, this.idY + 50, this.targets);
										}
									}

									if (this.layer == bank.getFrameSet(this.state).frames.length - 1) {
										this.state = (byte) 0;
									}
									break;
								case 4:
									SkillEffects.spawnEffect(9, this, first, this.idX, this.idY, first.spriteId, (byte) 0);
									break;
								case 5: {
									AnimatedEffect effect = new AnimatedEffect(first.idX, first.idY, first.spriteId);
									EffectList.backList.addElement(effect);
									break;
								}
								case 6:
									for (int i = 0; i < 8; ++i) {
										SkillEffects.spawnDirectedEffect(10, this, first, this.idX + this.dxTable[this.animId] + this.stepXTable[i],
												this.idY + this.dyTable[this.animId] + this.stepYTable[i], first.spriteId, (byte) 0,
												HitEffect.frameTable[this.animId][i]);
									}
									break;
								case 7:
									SkillEffects.spawnProjectile(7, this, first, this.idX, this.idY, first.spriteId, (byte) 0, 18);
									break;
								case 8:
									SkillEffects.spawnAreaHit(this.idX, this.idY, this.targets);
									break;
								case 9:
									for (int i = 0; i < this.targets.size(); ++i) {
										Sprite victim = (Sprite) this.targets.elementAt(i);
										BurstEffect burst = new BurstEffect(victim.idX, victim.idY, victim.spriteId);
										EffectList.backList.addElement(burst);
									}
									break;
								case 10:
									for (int i = 0; i < this.targets.size(); ++i) {
										Sprite victim = (Sprite) this.targets.elementAt(i);
										SkillEffects.spawnProjectile(7, this, victim, this.idX - 20, this.idY - 50, victim.spriteId, (byte) 2, 8);
										SkillEffects.spawnProjectile(7, this, victim, this.idX, this.idY - 30, victim.spriteId, (byte) 2, 8);
										SkillEffects.spawnProjectile(7, this, victim, this.idX - 20, this.idY - 10, victim.spriteId, (byte) 2, 8);
										first.onStruck();
									}
									break;
								case 11:
									for (int i = 0; i < this.targets.size(); ++i) {
										SkillEffects.spawnLink(this, (Sprite) this.targets.elementAt(i), 30);
									}
									break;
								case 12:
									for (int i = 0; i < this.targets.size(); ++i) {
										Sprite victim = (Sprite) this.targets.elementAt(i);
										BeamEffect beam = new BeamEffect(this.idX, this.idY, victim.idX, victim.idY, victim, i << 2);
										EffectList.addEffect(beam);
									}
									break;
								default:
									if (this.layer == bank.getFrameSet(this.state).frames.length - 7 && this.animId != 2) {
										if (this.animId == 3) {
											SkillEffects.spawnLineHit(this.idX + 50, this.idY, this.targets);
										} else if (this.animId == 1) {
											SkillEffects.spawnLineHit(this.idX, this.idY - 50, this.targets);
										} else if (this.animId == 0) {
											SkillEffects.spawnLineHit(this.idX, this.idY + 50, this.targets);
										}
									}

									if (this.layer == bank.getFrameSet(this.state).frames.length - 1) {
										this.state = (byte) 0;
									}
									break;
							}

							// Types 4..7 consume one target per hit frame, and 8..12 consume all
							// of them at once. Type 3 and the default leave the list as it is.
							if (this.layer == hitLayer && this.attackType >= 4 && this.attackType <= 7) {
								this.targets.removeElementAt(0);
							} else if (this.layer == hitLayer && this.attackType >= 8 && this.attackType <= 12) {
								this.targets.removeAllElements();
							}

							if (this.targets.size() == 0 && this.layer == bank.getFrameSet(this.state).frames.length - 1) {
								this.state = (byte) 0;
							}
						}
						break;
					}

					// Active path: on the hit frame, each target gets damage for 5000 ms with
					// range4, and then the list is cleared.
					if (this.targets.size() > 0) {
						if (this.layer == bank.getFrameSet(this.state).frames.length - 7) {
							for (int i = 0; i < this.targets.size(); ++i) {
								Sprite victim;
								SkillEffects.applyStatus(victim = (Sprite) this.targets.elementAt(i), this.damage, 5000L, 1, victim.spriteId, this.range4);
							}

							this.targets.removeAllElements();
						}

						if (this.targets.size() == 0 && this.layer == bank.getFrameSet(this.state).frames.length - 1) {
							this.state = (byte) 0;
						}
					}
				}
				break;
			case 4:
				// State 4 plays its frame set once and returns to idle.
				if (bank != null && this.layer == bank.getFrameSet(this.state).frames.length - 1) {
					this.state = (byte) 0;
				}
				break;
			case 5:
				// Leaves the display's object list, and retreating is set.
				this.retreating = true;
				this.layer = (byte) 0;
				Game.display.objects.removeElement(this);
				break;
			case 8:
				// The player's selection of this monster is dropped only while the player is in
				// state 0.
				if (Game.display.target != null && Game.display.target == this && Game.display.player.state == 0) {
					Game.display.target = null;
				}

				// respawn at the home position once the cooldown has passed
				if (this.cooldownEnd - System.currentTimeMillis() < 0L) {
					this.retreating = false;
					this.aggro = false;
					this.animId = (byte) Sprite.random.nextInt(4);
					this.idleLimit = GameAssets.randomInRange(10, 20);
					this.state = (byte) 0;
					this.idleTicks = 0;
					this.velocityY2 = (short) 0;
					this.velocityX2 = (short) 0;
					this.phaseTimer = (short) 0;
					this.idX = this.targetX = this.homeX;
					this.idY = this.targetY = this.homeY;
					this.delayTimer = this.baseDelayTimer;
					Game.display.isOccupied(this.idX, this.idY);
					this.cooldownEnd = System.currentTimeMillis() + this.respawnDelay;
				}
				break;
			default:
				break;
		}

		// timeoutSeconds is compared in seconds against the clock divided by 1000. Expiry starts
		// the retreat and clears alerted.
		if (this.aggro && this.timeoutSeconds - System.currentTimeMillis() / 1000L <= 0L && !this.retreating) {
			Game.display.isOccupied(this.idX, this.idY);
			this.retreating = true;
			this.alerted = false;
		}

		// A monster out of delayTimer can no longer stay selected.
		if (this.delayTimer <= 0 && Game.display.target != null && Game.display.target == this) {
			Game.display.target = null;
		}

	}

	/**
	 * Only type 116 keeps kind 2; type 113 turns it into 1 and every other type into 0. The
	 * caller's Vector itself is stored, so removals in state 3 show up in it. The animation
	 * restarts at layer 0.
	 */
	public final void setPath(Vector newTargets, byte type) {
		int kind = type;
		if (this.typeIndex != 116 && kind == 2) {
			if (this.typeIndex == 113) {
				kind = 1;
			} else {
				kind = 0;
			}
		}

		this.targets = newTargets;
		this.state = (byte) 3;
		this.velocityY2 = (short) 0;
		this.velocityX2 = (short) 0;
		this.phaseTimer = (short) 0;
		this.layer = (byte) 0;
		this.attackType = (byte) kind;
	}

	/**
	 * Has effect only when stage is above -1. An attack in progress (state 3) is never replaced by
	 * movement.
	 */
	public final void setTargetPosition(short x, short y) {
		if (this.stage > -1) {
			// Already at the point: go idle instead of moving.
			if (this.state != 3 && this.idX == x && this.idY == y) {
				this.state = (byte) 0;
				return;
			}
			this.targetX = x;
			// Kind 4 actors never turn toward their destination.
			if (GameAssets.actorSlots[this.typeIndex].kind == 4) {
				this.targetY = y;
			} else {
				this.targetY = y;
				this.dirY = (byte) (this.idY > y ? 1 : 0);
				this.dirX = (byte) (this.idX - x > 0 ? 0 : 2);
				this.updateFacing();
			}

			if (this.state != 3) {
				this.state = (byte) 2;
			}

			if (this.state != 3 && this.idX == this.targetX && this.idY == this.targetY) {
				this.state = (byte) 0;
				return;
			}
		}
	}

	public final void setDamage(int value) {
		this.damage = (short) value;
	}

	public final void setRange(int value) {
		this.range4 = (byte) value;
	}

	public final void setActive(int value) {
		// Only 1 activates; any other value deactivates.
		this.active = value == 1 ? true : false;
	}

	/**
	 * Runs only with more than two banks. dirX becomes 2 for animId 3 and 0 otherwise; dirY
	 * becomes 0 for animId 3 or 2, 1 for animId 0 and 2 for animId 1.
	 */
	private void updateFacing() {
		if (this.animations.size() > 2) {
			this.dirX = (byte) 0;
			if (this.animId == 3) {
				this.dirX = (byte) 2;
				this.dirY = (byte) 0;
				return;
			}
			if (this.animId == 2) {
				this.dirY = (byte) 0;
				return;
			}
			if (this.animId == 0) {
				this.dirY = (byte) 1;
				return;
			}
			if (this.animId == 1) {
				this.dirY = (byte) 2;
			}
		}

	}

	/**
	 * Passes 1..5 through unchanged and maps every other value to 0.
	 */
	private static int mapIndex(int value) {
		switch (value) {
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
