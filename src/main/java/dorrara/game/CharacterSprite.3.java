/*
 * Runs a character's per-tick update and works out where its body parts are drawn. `update` first
 * advances the action slots and the buff and debuff lists. When the sprite is not active, it also
 * runs the timed status sync, the countdown and the auto mode return walk. It then drives a
 * behavior state machine: 0 standing, 1 walking to a target, 2 idle animation, 3 dead and 4 a ten
 * second timed bar. The frame indices that `update` advances (`animStep`, `cycleIndexB2`,
 * `cycleIndexA`) are later read by the offset helpers. The helpers look up the static offset
 * tables by kind, row and animation step.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

/**
 * Character sprite: per-frame update, the movement state machine and the body part offset helpers.
 */
public class CharacterSprite extends Sprite {

	public UnitAnimator animation;

	private byte mode;

	/** Home position the player is walked back to in auto mode. */
	public int homeX;

	public int homeY;

	/** Set once a walk reaches its target. */
	public boolean targetLost = false;

	private byte facing8;

	/**
	 * Start time of the behavior 4 timer; `barWidth` is measured from it.
	 */
	public long timer;

	public long stateStartTime;

	/**
	 * Tick counter used as an index into the static frame tables. It wraps at the table length and
	 * is reset when a walk ends or death begins.
	 */
	public short frameIndex2;

	/** Walk target. */
	public short targetX;

	public short targetY;

	public short currentFrame = -1;

	public short wisdom;

	public short maxHealth2;

	public short exp;

	/**
	 * `attackX` and `attackY` are -1 when unset. Both must be set for `getStat` kind 1 and kind 0
	 * and for the status sync to pick case 1 or 2.
	 */
	public short attackX = -1;

	public short attackY = -1;

	public short bottomSlotId = -1;

	public short animFrame6 = -1;

	public short pageIndex = -1;

	public static byte[] byteBuffer;

	public short anchorMode = -1;

	private short anchorValue = -1;

	private short frameCount2 = -1;

	private short animId = -1;

	private short animId2 = -1;

	/**
	 * Parallel to `actionRates`; slot `i` uses `actionIds[i]` with `actionRates[i]`, so both
	 * arrays need the same length.
	 */
	private short[] actionIds;

	/** Per-slot animation rate divisors (tick modulo). */
	private byte[] actionRates;

	public int menuOffset;

	public byte[] cellFlags;

	public byte[] cellData;

	public short[] cellValues;

	/**
	 * With `combo2`, `startTime` drives a minute countdown held in `chapter`.
	 */
	public long startTime;

	public int chapter;

	public Effect activeEffect2;

	public Effect effectB_obj;

	/** True when a skill effect animator is active. */
	public boolean effectActive;

	public SpriteAnimation actionState;

	/**
	 * Per-slot overrides read by `getStat` at indices 0 to 3; -1 means no override.
	 */
	public short[] actionParams;

	public long actionStartTime;

	private static byte[] digitTable;

	private static byte[] frameBytes;

	private static byte[] frameTable;

	public boolean active2;

	public int combo2;

	/** Last periodic status sync time. */
	public long createdTime;

	/** Deadline of the auto mode return check. */
	public long nextRespawnTime;

	/**
	 * Compared against the current time in seconds, not milliseconds.
	 */
	public long effectExpireTime;

	/**
	 * Animation step, 0 to 3 when `stance` is 1 and 0 to 2 otherwise, so the third dimension of
	 * the offset tables needs four entries.
	 */
	private int animStep;

	private static byte[][] baseOffsetX;

	/**
	 * `frameOffsetX` and `frameOffsetY` are indexed `[kind][row][animStep]`, and `baseOffsetX` is
	 * indexed `[kind][row]`.
	 */
	private static byte[][][] frameOffsetX;

	private static byte[][][] frameOffsetY;

	public byte stance;

	private int cycleIndexA;

	/** Current animation frame index for rendering. */
	private int drawFrame;

	/** Cycle index for the walk animation. */
	private int cycleIndexB2;

	private static byte[] cycleFrames;

	public Effect activeEffect;

	/**
	 * Progress bar width for behavior 4, from 0 to 32 pixels.
	 */
	private int barWidth;

	public static byte[][] baseTable;

	/** Animation cursor advanced by the action slots. */
	private byte actionCursor;

	private static String[] messages;

	public void update() {
		// Entity 32001 skips the whole update: no animation, timers or movement.
		if (this.entityId == 32001) {
			return;
		}
		if (this.actionIds != null && this.actionIds.length > 0) {
			for (int i = 0; i < this.actionIds.length; ++i) {
				SpriteAnimation2 frameSet;
				if ((frameSet = getCachedEntry(this.actionIds[i])) != null) {
					// A slot advances only on ticks that are a multiple of its rate. For example,
					// rate 4 advances on ticks 0, 4, 8 and so on.
					if (Game.tickCount % this.actionRates[i] == 0 && frameSet != null) {
						int total;
						// An empty frame list is treated as one frame, so the modulo never divides
						// by zero.
						if ((total = frameSet.frames.size()) == 0) {
							total = 1;
						}
						this.actionCursor = (byte)((this.actionCursor + 1) % total);
					}
				}
			}
		}
		if (this.buffs != null) {
			for (int i = 0; i < this.buffs.size(); ++i) {
				FrameSprite2 bs = (FrameSprite2)this.buffs.elementAt(i);
				bs.update();
				if (bs.isFinished()) {
					this.buffs.removeElementAt(i);
					// A finished buff or debuff posts a floating text entry only when its delay is
					// below 2000000000.
					if (bs.delay < 2000000000) {
						Game.display.addEntry(messages[1] + bs.delay, 0, this.idX, this.idY + this.frameWidth - 15, 1, -2);
					}
				}
			}
		}
		if (this.debuffs != null) {
			for (int i = 0; i < this.debuffs.size(); ++i) {
				FrameSprite2 ds = (FrameSprite2)this.debuffs.elementAt(i);
				ds.update();
				if (ds.isFinished()) {
					this.debuffs.removeElementAt(i);
					if (ds.delay < 2000000000) {
						Game.display.addEntry(messages[1] + ds.delay, 0, this.idX, this.idY + this.frameWidth - 15, 1, -2);
					}
				}
			}
		}
		
		if (!this.active) {
			if (this.activeEffect != null) {
				this.activeEffect.update();
			}
			if (this.activeEffect2 != null) {
				this.activeEffect2.update();
			}
			if (this.hitPending && System.currentTimeMillis() > this.hitUntil) {
				this.hitPending = false;
			}
			// Status sync every 10 seconds
			if (System.currentTimeMillis() - this.createdTime > 10000L) {
				CharacterSprite self = this;
				int n;
				if (self.attackY != -1 && self.attackX != -1) {
					n = ((self.animFrame6 == -1) ? 2 : 1);
				} else {
					n = 0;
				}
				if (n != 1) {
					if (this.entityId == Game.display.player.entityId) {
						PacketSender.getInstance().sendEmptyPacket();
					} else if (GameScreen2.bossHp == 1) {
						PacketSender.getInstance().sendShortOnly(this.entityId);
						new StringBuffer(String.valueOf(n)).append(messages[2]).append(this.getName()).append(messages[3]).append(this.entityId).toString();
					}
					this.createdTime = System.currentTimeMillis();
				}
			}
			this.updateRecoil();
			if (this.chapter >= 0) {
				// Whole minutes elapsed are subtracted from `combo2`. For example, `combo2` 5 with
				// 150000 ms elapsed gives 2 minutes, so `chapter` becomes 3. Once `chapter` is
				// negative it is no longer recomputed.
				int elapsed = (int)(System.currentTimeMillis() - this.startTime) / 60000;
				this.chapter = this.combo2 - elapsed;
			}
			// A positive `menuOffset` freezes the sprite for that many ticks. The return skips
			// movement, animation and the inherited update.
			if (this.menuOffset > 0) {
				this.menuOffset -= 1;
				return;
			}
			boolean needSync = false;
			if (this.entityId == Game.display.player.entityId) {
				// This fires once the deadline has passed. Each firing pushes the
				// deadline 30 s past now.
				if (GameScreen2.autoEnabled && GameScreen2.aiMode == 1 && System.currentTimeMillis() - this.nextRespawnTime > 0L) {
					this.nextRespawnTime = System.currentTimeMillis() + 30000L;
					needSync = true;
				}
				// Walk back home when drifted too far away
				if (needSync && Game.display.player.pathLength == null && GameScreen2.gold <= 0 && (Math.abs(this.idX - this.homeX) > 120 || Math.abs(this.idY - this.homeY) > 120)) {
					Game.display.moveTo2(this.homeX, this.homeY);
				}
			}
		}
		
		super.update();
		
		// When the countdown reaches zero, `state` is clamped to at least 0 and copied into
		// `delay`.
		if (this.stateTimer > 0) {
			--this.stateTimer;
			if (this.stateTimer == 0) {
				if (this.state < 0) {
					this.state = 0;
				}
				this.delay = this.state;
			}
		}
		
		// Death starts when `state` drops to 0 or below while `mapY` is nonzero. It then runs the
		// item hit test at the current position.
		if (this.behavior != 3 && this.state <= 0 && this.mapY != 0) {
			this.behavior = 3;
			this.frameIndex2 = 0;
			Game.display.hitTestItem(this.idX, this.idY);
		}
		
		if (this.effectActive) {
			if (this.effectB_obj != null) {
				this.effectB_obj.update();
			}
			// `effectB_obj` is dropped once the current second passes `effectExpireTime`, while
			// `actionState` keeps mirroring the facing (`level`) and the behavior.
			if (System.currentTimeMillis() / 1000L - this.effectExpireTime > 0L) {
				this.effectB_obj = null;
			}
			if (this.actionState != null) {
				this.actionState.update();
				this.actionState.state = this.level;
				this.actionState.mode = this.behavior;
			}
		}
		
		switch (this.behavior) {
			case 2: {
				if (this.animation != null) {
					this.animation.updateIdle(this);
					break;
				}
				break;
			}
			case 0: {
				long currentTimeMillis;
				// A non-player that has stood with `idleCounter` 0 for more than five minutes
				// since its last action or walk end is flagged to wander.
				if (this.idleCounter == 0 && (currentTimeMillis = System.currentTimeMillis()) - this.actionStartTime > 300000L && Game.display.player != null && this.entityId != Game.display.player.entityId) {
					this.idleWander = true;
				}
				if (this.entityId == Game.display.player.entityId && GameScreen2.autoRequested) {
					GameScreen2.autoEnabled = GameScreen2.autoRequested;
				}
				this.frameIndex2 += 1;
				// This bound check uses `getBaseValue`, while the walk case uses `getKind`; both
				// choose between `frameBytes` and `frameTable`.
				if (this.getKind() != -1 && this.stance != 0) {
					if (this.frameIndex2 >= (((this.getBaseValue() > -1) ? CharacterSprite.frameBytes.length : CharacterSprite.frameTable.length))) {
						this.frameIndex2 = 0;
					}
					if (this.getKind() != -1 && SpriteCache.entries != null) {
						if (this.frameIndex2 % 3 == 0) {
							// `animStep` advances every third tick. It cycles through four steps
							// in stance 1 and three otherwise.
							this.animStep = (this.animStep + 1) % ((this.stance == 1) ? 4 : 3);
						}
					}
					else {
						this.renderOrder = CharacterSprite.frameTable[this.frameIndex2];
					}
				}
				else {
					if (this.frameIndex2 >= CharacterSprite.digitTable.length) {
						this.frameIndex2 = 0;
					}
					this.renderOrder = CharacterSprite.digitTable[this.frameIndex2];
					this.currentFrame = this.renderOrder;
					this.animStep = 0;
				}
				// `renderOrder` above 3 falls back to 0, keeping `drawFrame` within the four
				// facing frames.
				if (this.renderOrder > 3) {
					this.renderOrder = 0;
				}
				this.drawFrame = this.renderOrder;
				break;
			}
			case 1: {
				++this.frameIndex2;
								if (this.frameIndex2 >= ((this.getKind() > -1) ? CharacterSprite.frameBytes.length : CharacterSprite.frameTable.length)) {
									this.frameIndex2 = 0;
								}
								if (this.getKind() != -1 && SpriteCache.entries != null) {
									if (this.frameIndex2 % 3 == 0) {
										this.animStep = (this.animStep + 1) % ((this.stance == 1) ? 4 : 3);
									}
								}
								else {
									this.renderOrder = CharacterSprite.frameTable[this.frameIndex2];
								}
								boolean needTeleport = true;
								boolean needAscend = true;
								int dx = Game.abs(this.idX - this.targetX);
								int dy = Game.abs(this.idY - this.targetY);
								// Step size grows with the distance to the target
								int power2 = this.power;
								if (dx <= 100 && dy <= 100) {
									if (dx <= 70 && dy <= 70) {
										if (dx <= 50 && dy <= 50) {
											if (dx > 30 || dy > 30) {
												power2 = this.power + 1;
											}
										}
										else {
											power2 = this.power + 2;
										}
									}
									else {
										power2 = this.power + 3;
									}
								}
								else {
									power2 = this.power + 4;
								}
								// An axis closer than one step snaps onto the target, so the walk
								// never overshoots.
								if (dx < power2) {
									this.idX = this.targetX;
									needTeleport = false;
								}
								if (dy < power2) {
									this.idY = this.targetY;
									needAscend = false;
								}
								if (needTeleport || needAscend) {
									// X is walked first; Y moves only once X matches. `level`
									// records the facing: 3 right, 2 left, 1 up, 0 down.
									if (this.idX < this.targetX) {
										this.idX += power2;
										this.level = 3;
									}
									else if (this.idX > this.targetX) {
										this.idX -= power2;
										this.level = 2;
									}
									else if (this.idY > this.targetY) {
										this.idY -= power2;
										this.level = 1;
									}
									else if (this.idY < this.targetY) {
										this.idY += power2;
										this.level = 0;
									}
									if (this.renderOrder > 3) {
										this.renderOrder = 0;
									}
									this.currentFrame = this.renderOrder;
									// Any walking step by the player turns auto mode off.
									if (this.entityId == Game.display.player.entityId) {
										GameScreen2.autoEnabled = false;
									}
									if (this.anchorMode != -1) {
										++this.cycleIndexB2;
										if (this.cycleIndexB2 > CharacterSprite.cycleFrames.length - 1) {
											this.cycleIndexB2 = 0;
										}
										this.drawFrame = CharacterSprite.cycleFrames[this.cycleIndexB2];
									}
								}
								else {
									// Both axes on target ends the walk. The sprite switches to
									// standing and restarts the idle timer used for wandering.
									this.frameIndex2 = 0;
									this.behavior = 0;
									this.targetLost = true;
									this.actionStartTime = System.currentTimeMillis();
								}
								break;
							}
			case 3: {
				// A positive `delay` and `state` revive the sprite to standing.
				if (this.delay > 0 && this.state > 0) {
									this.behavior = 0;
								}
								this.frameIndex2 += 1;
								// At the 40th dead tick the player's HUD label, countdown and
								// active effect are cleared.
								if (this.frameIndex2 == 40 && this.entityId == Game.display.player.entityId) {
									Game.hud.label = false;
									this.chapter = -1;
									this.activeEffect = null;
								}
								this.effectActive = false;
								this.actionState = null;
								break;
							}
			case 4: {
				if (this.active2) {
									long ms;
									if ((ms = System.currentTimeMillis() - this.timer) > 10000L) {
										this.resetCells();
										PacketSender.getInstance().sendEmptyNoFlush();
										this.active2 = false;
									}
									// Elapsed seconds scale to 32 pixels over ten seconds. For
									// example, 5 s gives (5 << 5) / 10 = 16. The width is computed
									// from `ms` even on the tick the timer resets.
									this.barWidth = (int)(ms / 1000L);
									this.barWidth = (this.barWidth << 5) / 10;
									if (this.barWidth > 32) {
										this.barWidth = 32;
									}
								}
								break;
							}
		}
		CharacterSprite self = this;
		SpriteAnimation2 frameSet;
		// Every fifth tick the anchor cycle advances modulo the frame count divided by 21, treated
		// as 1 when that is 0.
		if (Game.tickCount % 5 == 0 && self.anchorMode != -1 && (frameSet = getCachedEntry(self.anchorMode)) != null) {
			int total;
			if ((total = frameSet.frames.size() / 21) == 0) {
				total = 1;
			}
			self.cycleIndexA = (byte)((self.cycleIndexA + 1) % total);
		}

		this.updateProjectiles();
		super.update();
	}

	private boolean hasActionSprite() {
		if (this.actionState != null && SpriteAnimation.images[this.actionState.animIndex] != null) {
			return true;
		}
		return false;
	}

	/**
	 * `cellData` and `cellValues` must be at least as long as `cellFlags`; a flag of -1 marks a
	 * cleared cell.
	 */
	public final void resetCells() {
		this.effectList.removeAllElements();
		for (int i = 0; i < this.cellFlags.length; ++i) {
			this.cellFlags[i] = -1;
			this.cellData[i] = 0;
			this.cellValues[i] = 0;
		}
	}

	private void drawEffects(Graphics graphics) {
		for (int i = 0; i < this.effectList.size(); ++i) {
			TimedEffect2 se = (TimedEffect2)this.effectList.elementAt(i);
			se.render(graphics);
		}
	}

	/**
	 * Returns -1 while an action sprite image is loaded or when the base field is unset (kind 3
	 * also takes its override then). A non -1 actionParams entry overrides the base field, so
	 * actionParams needs at least four entries.
	 */
	private int getStat(int kind) {
		int value = -1;
		if (!this.hasActionSprite()) {
			if (kind == 1) {
				if (this.attackX != -1) {
					value = this.attackX;
					if (this.actionParams[2] != -1) {
						value = this.actionParams[2];
					}
				}
			} else if (kind == 0) {
				byte n = this.getKind();
				// Kind 0 applies only when `getKind` is -1.
				if (this.attackY != -1 && n == -1) {
					value = this.attackY;
					if (this.actionParams[3] != -1) {
						value = this.actionParams[3];
					}
				}
			} else if (kind == 2) {
				if (this.animFrame6 != -1) {
					value = this.animFrame6;
					if (this.actionParams[0] != -1) {
						value = this.actionParams[0];
					}
				}
			} else if (kind == 3) {
				// Kind 3 is taken when either the base field or the override is set. A set
				// override always wins, even over a -1 `bottomSlotId`.
				if (this.bottomSlotId != -1 || this.actionParams[1] != -1) {
					value = this.bottomSlotId;
					if (this.actionParams[1] != -1) {
						value = this.actionParams[1];
					}
				}
			} else if (kind == 4 && this.pageIndex > -1) {
				value = this.pageIndex;
			}
		}
		return value;
	}

	private int getBaseX() {
		int n = 0;
		// An anchored sprite uses the row step instead of the offset tables. With no kind the
		// result is 0, not `x`.
		if (this.anchorMode != -1) {
			return this.getRowStep();
		}
		byte n2;
		if ((n2 = this.getKind()) != -1) {
			n = this.x + CharacterSprite.baseOffsetX[n2][0];
		}
		return n;
	}

	/**
	 * `n` selects the part, `n2` is the table row and `n3` flags a shifted variant. Every case
	 * except the default adds `frameWidth`.
	 */
	private int getFrameX(int n, int n2, int n3) {
		int n4 = 0;
		if (this.anchorMode != -1) {
			return this.getRowStep();
		}
		byte n5 = this.getKind();
		switch (n) {
			case 0:
				return this.x + this.frameWidth;
			case 1:
				if (n5 > -1) {
					// The shift of 5 pixels left applies only to row 1 when `n3` is nonzero. For
					// example, base 10, frame offset 2 and `frameWidth` 16 give `x` + 23.
					if (n3 != 0 && n2 < 2) {
						n4 = this.x + (CharacterSprite.baseOffsetX[n5][n2] - ((n2 == 1) ? 5 : 0) + CharacterSprite.frameOffsetX[n5][n2][this.animStep]) + this.frameWidth;
						break;
					}
					n4 = this.x + (CharacterSprite.baseOffsetX[n5][n2] + CharacterSprite.frameOffsetX[n5][n2][this.animStep]) + this.frameWidth;
					break;
				}
				return this.x + this.frameWidth;
			case 2:
				return this.x + ((n5 != -1)
					? (CharacterSprite.baseOffsetX[n5][n2] - ((n2 == 1 && this.stance == 1) ? 5 : 0) + CharacterSprite.frameOffsetX[n5][n2][this.animStep])
					: 0) + this.frameWidth;
			// Here the row 1 shift in stance 1 applies even when there is no kind.
			case 3:
				return this.x + ((n5 != -1) ? (CharacterSprite.baseOffsetX[n5][n2] + CharacterSprite.frameOffsetX[n5][n2][this.animStep]) : 0)
					- ((n2 == 1 && this.stance == 1) ? 5 : 0) + this.frameWidth;
			case 4:
				n4 = this.x + ((n5 != -1) ? (CharacterSprite.baseOffsetX[n5][n2] + CharacterSprite.frameOffsetX[n5][n2][this.animStep]) : 0) + this.frameWidth;
				break;
			default:
				return n4;
		}
		return n4;
	}

	private int getBaseY() {
		int n = 0;
		// `anchorValue` picks the `baseTable` row and `level` the column, so each row needs four
		// facing entries.
		if (this.anchorValue != -1) {
			n = CharacterSprite.baseTable[this.anchorValue][this.level];
		}
		return n;
	}

	private int getFrameY(int n, int n2) {
		int n3 = 0;
		// The anchored check tests `anchorMode`, but `getBaseY` looks up `anchorValue`.
		if (this.anchorMode != -1) {
			return this.getBaseY();
		}
		byte n4 = this.getKind();
		switch (n) {
			case 1: {
									// Part 1 has a Y offset only for rows above 1. Part 0 and
									// unknown parts give 0.
									n3 = ((n4 > -1 && n2 > 1) ? CharacterSprite.frameOffsetY[n4][n2][this.animStep] : 0);
									break;
								}
			case 2: {
									n3 = ((n4 != -1) ? CharacterSprite.frameOffsetY[n4][n2][this.animStep] : 0);
									break;
								}
			case 3: {
									n3 = ((n4 != -1) ? CharacterSprite.frameOffsetY[n4][n2][this.animStep] : 0);
									break;
								}
			case 4: {
									n3 = ((n4 != -1) ? CharacterSprite.frameOffsetY[n4][n2][this.animStep] : 0);
									break;
								}
		}
		return n3;
	}

}
