package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public class Actor extends Sprite {
	public Animator animator;
	private byte kind;
	public int homeX;
	public int homeY;
	public boolean isPaused = false;
	private byte variant;
	public long startTime;
	public long endTime;
	public short elapsedTicks;
	public short targetX;
	public short targetY;
	public short currentFrame = -1;
	public short offsetX16;
	public short posY;
	public short defense;
	public short attackBase = -1;
	public short attack = -1;
	public short headImage = -1;
	public short baseHeight = -1;
	public short extraBase = -1;
	public static byte[] frameTable;
	public short equipState = -1;
	private short animIndex = -1;
	private short altFrame = -1;
	private short damageValue = -1;
	private short lastDir = -1;
	private short[] frames;
	private byte[] animationData;
	private short actionCode = -1;
	public int cooldown2;
	public byte[] drawIndex;
	public byte[] dataBytes;
	public short[] drawOffsets;
	public long lastUpdateTime;
	public int baseValue;
	public AnimatedSprite5 healthBar;
	public AnimatedSprite5 overlaySprite;
	public boolean hasBoss;
	public SpriteAnimation2 actionState;
	public short[] overrideIds;
	public long arrivalTime;
	private static byte[] idleOffsets;
	private static byte[] longOffsets;
	private static byte[] walkOffsets;
	public boolean dying;
	public int pendingCount;
	public long lastAiTime;
	public long nextRegenTime;
	public long actionEndTime;
	private int actionState2;
	private static byte[][] anchorYOffset;
	private static byte[][][] anchorYLayer;
	private static byte[][][] offsetXTable;
	public byte dirZ;
	private int frameWidth2;
	private int displayFrame;
	private int effectIndex;
	private static byte[] effectSequence;
	public AnimatedSprite5 currentEffect;
	private int barWidth;
	public static byte[][] iconsA;
	private byte extraFlag;
	private static String[] strings;

	public void update() {
		if (unitId == 32001) {
			return;
		}
		if (this.frames != null && this.frames.length > 0) {
			for (int i = 0; i < this.frames.length; ++i) {
				FrameAnimation animation;
				if ((animation = getCached(this.frames[i])) != null
						&& Game.frameTick % this.animationData[i] == 0
						&& animation != null) {
					int size;
					// An empty group list counts as 1 so the modulo below cannot divide by zero.
					if ((size = animation.groups.size()) == 0) {
						size = 1;
					}
					// One extraFlag counter is shared by every entry in frames.
					this.extraFlag = (byte) ((this.extraFlag + 1) % size);
				}
			}
		}
		if (this.imgFrames != null) {
			for (int i = 0; i < this.imgFrames.size(); ++i) {
				SpriteAnimation anim;
				(anim = (SpriteAnimation) this.imgFrames.elementAt(i))
						.update();
				if (anim.isFinished()) {
					this.imgFrames.removeElementAt(i);
					// Finished entries with yOffset at or above 2000000000 leave without a label.
					// Lower values are shown as strings[1] followed by the number, drawn 15 above
					// idY + heroSkill.
					if (anim.yOffset < 2000000000) {
						Game.display
								.addLabel(
										(new StringBuffer(strings[1]))
												.append(anim.yOffset)
												.toString(),
										0,
										this.idX,
										this.idY + this.heroSkill - 15,
										1,
										-2);
					}
				}
			}
		}
		if (this.imgBar != null) {
			for (int i = 0; i < this.imgBar.size(); ++i) {
				SpriteAnimation anim;
				(anim = (SpriteAnimation) this.imgBar.elementAt(i))
						.update();
				if (anim.isFinished()) {
					this.imgBar.removeElementAt(i);
					if (anim.yOffset < 2000000000) {
						Game.display
								.addLabel(
										(new StringBuffer(strings[1]))
												.append(anim.yOffset)
												.toString(),
										0,
										this.idX,
										this.idY + this.heroSkill - 15,
										1,
										-2);
					}
				}
			}
		}
		if (!imgBack) {
			// Update currentEffect if it is not null.
			if (currentEffect != null) {
				currentEffect.update();
			}
			// Update healthBar if it is not null.
			if (healthBar != null) {
				healthBar.update();
			}
			// Set stunned state to false if current system time is already past
			// stunEnd.
			if (this.stunned
					&& System.currentTimeMillis() > this.stunEnd) {
				this.stunned = false;
			}
			// This runs at most once per 10 s. When attack, attackBase and baseHeight are all set
			// (packetType 1), nothing is sent and lastAiTime stays put, so the test passes again
			// on every later tick.
			if (System.currentTimeMillis() - lastAiTime > 10000) {
				int packetType = 0;
				if (attack != -1 && attackBase != -1) {
					if (baseHeight == -1) {
						packetType = 2;
					} else {
						packetType = 1;
					}
				} else {
					packetType = 0;
				}

				if (packetType != 1) {
					if (unitId != Game.display.player.unitId) {
						if (GameWorld.syncMode == 1) {
							PacketSender2.getInstance()
									.sendShort(unitId);
							(new StringBuffer(String
									.valueOf(packetType))).append(
									strings[2]).append(
									getLabel()).append(
									strings[3]).append(
									unitId).toString();
						}
					} else {
						PacketSender2.getInstance()
								.sendEmptyFlush();
					}
					lastAiTime = System.currentTimeMillis();
				}
			}
			updateShake();
			if (baseValue >= 0) {
				// Whole minutes since lastUpdateTime, truncated. For example, 150000 ms gives 2,
				// so baseValue becomes pendingCount - 2.
				int amountRegened = (int) (System
						.currentTimeMillis() - lastUpdateTime) / 60000;
				this.baseValue = pendingCount - amountRegened;
			}
			// While cooldown2 is positive, the method returns here. super.update, the phase switch
			// and updateSlots are all skipped, so the actor stands still for that many ticks.
			if (cooldown2 > 0) {
				cooldown2 -= 1;
				return;
			} else {
				boolean autoAimNearest = false;
				// If this actor has the same unit ID with the player.
				if (unitId == Game.display.player.unitId) {
					if (GameWorld.autoAim && GameWorld.actionMode == 1) {
						// This holds only while nextRegenTime is still ahead of now; it is then
						// pushed to 30 s from now.
						if (System.currentTimeMillis() - nextRegenTime < 0) {
							nextRegenTime = System.currentTimeMillis()
									+ (long) 30000;
							autoAimNearest = true;
						}
					}

					// Far enough from the home position: walk back there.
					if (autoAimNearest
							&& Game.display.player.selectedIndex == null
							&& GameWorld.flashTimer <= 0
							&& (Math.abs(this.idX - this.homeX) > 120 || Math
									.abs(this.idY - this.homeY) > 120)) {
						Game.display.setPathTargetDirect(
								this.homeX, this.homeY);
					}
				}
			}
		}

		// Update the sprite.
		super.update();

		if (hud > 0) {
			hud--;
			// When the countdown reaches zero, dirty takes currentMenu, raised to 0 if it was
			// negative.
			if (hud == 0) {
				if (currentMenu < 0) {
					currentMenu = 0;
				}
				dirty = currentMenu;
			}
		}

		// The phase check makes this fire once; without it, a pending action would be queued on
		// every tick.
		if (actionPhase != 3 && currentMenu <= 0 && combo != 0) {
			actionPhase = 3;
			elapsedTicks = 0;
			Game.display.addPendingAction(
					this.idX, this.idY);
		}
		if (hasBoss) {
			if (overlaySprite != null) {
				overlaySprite.update();
			}
			// actionEndTime is compared in seconds, not milliseconds.
			if (System.currentTimeMillis() / 1000 - actionEndTime > 0) {
				overlaySprite = null;
			}
			if (actionState != null) {
				actionState.advance();
				actionState.sequence = level;
				actionState.mode = actionPhase;
			}
		}

		switch (actionPhase) {
			// idle
			case 0:
				if (cycleIndex == 0) {
					long now;
					if ((now = System
							.currentTimeMillis())
							- arrivalTime > 300000
							&& Game.display.player != null
							&& unitId != Game.display.player.unitId) {
						needsReset = true;
					}
				}

				if (unitId == Game.display.player.unitId && GameWorld.autoAttackRequested) {
					GameWorld.autoAim = GameWorld.autoAttackRequested;
				}

				elapsedTicks += 1;
				if (this.getPriority() != -1 && this.dirZ != 0) {
					// elapsedTicks wraps before it is used as an index into walkOffsets.
					if (elapsedTicks >= (this.getSkill() > -1 ? longOffsets.length
							: walkOffsets.length)) {
						elapsedTicks = 0;
					}

					if (this.getPriority() == -1
							|| SpriteStore.entries == null) {
						difficulty = walkOffsets[elapsedTicks];
					} else if (elapsedTicks % 3 == 0) {
						// Every third tick, actionState2 steps through 0..3 when dirZ is 1,
						// otherwise 0..2. It is the last index into anchorYLayer and offsetXTable.
						this.actionState2 = (this.actionState2 + 1)
								% (this.dirZ == 1 ? 4 : 3);
					}
				} else {
					if (elapsedTicks >= idleOffsets.length) {
						elapsedTicks = 0;
					}

					difficulty = idleOffsets[elapsedTicks];
					currentFrame = difficulty;
					this.actionState2 = 0;
				}

				// Offsets above 3 fold back to frame 0, so displayFrame stays within 0..3.
				if (difficulty > 3) {
					difficulty = 0;
				}
				this.displayFrame = difficulty;
				break;
			// walking to targetX/targetY
			case 1:
				{
					elapsedTicks += 1;
					if (elapsedTicks >= (this.getPriority() > -1
							? longOffsets.length
							: walkOffsets.length)) {
						elapsedTicks = 0;
					}
					if (this.getPriority() != -1
							&& SpriteStore.entries != null) {
						if (elapsedTicks % 3 == 0) {
							this.actionState2 = (this.actionState2 + 1)
									% (this.dirZ == 1 ? 4 : 3);
						}
					} else {
						difficulty = walkOffsets[elapsedTicks];
					}
					boolean movingX = true;
					boolean movingY = true;
					int distX = Game
							.absValue(this.idX - this.targetX);
					int height = Game
							.absValue(this.idY - this.targetY);
					int step = this.cross;
					// The farther the target, the larger the step.
					if (distX <= 100 && height <= 100) {
						if (distX <= 70 && height <= 70) {
							if (distX <= 50 && height <= 50) {
								if (distX > 30 || height > 30) {
									step += 1;
								}
							} else {
								step += 2;
							}
						} else {
							step += 3;
						}
					} else {
						step += 4;
					}
					// Within one step the actor snaps onto the target, so it cannot overshoot and
					// jitter around it.
					if (distX < step) {
						this.idX = this.targetX;
						movingX = false;
					}
					if (height < step) {
						this.idY = this.targetY;
						movingY = false;
					}
					if (movingX || movingY) {
						// X is resolved before Y, so movement is never diagonal. level records the
						// heading: 3 for +x, 2 for -x, 1 for -y, 0 for +y.
						if (this.idX < this.targetX) {
							this.idX += step;
							level = 3;
						} else if (this.idX > this.targetX) {
							this.idX -= step;
							level = 2;
						} else if (this.idY > this.targetY) {
							this.idY -= step;
							level = 1;
						} else if (this.idY < this.targetY) {
							this.idY += step;
							level = 0;
						}
						if (difficulty > 3) {
							difficulty = 0;
						}
						currentFrame = difficulty;
						if (unitId == Game.display.player.unitId) {
							GameWorld.autoAim = false;
						}
						if (equipState != -1) {
							this.effectIndex++;
							if (this.effectIndex > (effectSequence.length
									- 1)) {
								this.effectIndex = 0;
							}
							this.displayFrame = effectSequence[this.effectIndex];
						}
						break;
					}
					// On arrival the actor goes idle and stores arrivalTime, which the 5-minute
					// check in phase 0 reads.
					elapsedTicks = 0;
					actionPhase = 0;
					isPaused = true;
					arrivalTime = System.currentTimeMillis();
					break;
				}
			case 2:
				// If animator is not null.
				if (animator != null) {
					animator.resetEffect(this);
				}
				break;
			case 3:
				if (this.dirty > 0 && currentMenu > 0) {
					actionPhase = 0;
				}

				elapsedTicks++;
				// This fires only on exactly tick 40, and only for the player.
				if (elapsedTicks == 40
						&& unitId == Game.display.player.unitId) {
					Game.loaded2.label = false;
					baseValue = -1;
					currentEffect = null;
				}
				hasBoss = false;
				actionState = null;
				break;
			case 4:
				if (dying) {
					long elapsed;
					if ((elapsed = System.currentTimeMillis()
							- startTime) > 10000) {
						resetEffects();
						PacketSender2.getInstance().sendNoFlush();
						dying = false;
					}
					// The bar grows 3.2 px per second, capped at 32. For example, 4 s gives (4 <<
					// 5) / 10 = 12.
					barWidth = (int) (elapsed / 1000);
					barWidth = (barWidth << 5) / 10;
					if (barWidth > 32) {
						barWidth = 32;
					}
				}
				break;
		}
		if (Game.frameTick % 5 == 0
				&& this.equipState != -1) {
			FrameAnimation animation;
			int count;
			if ((animation = getCached(this.equipState)) != null) {
				// Each group of 21 entries counts as one frame. A count of 0 is raised to 1 so the
				// modulo never divides by zero.
				if ((count = animation.groups.size() / 21) == 0) {
					count = 1;
				}
				this.frameWidth2 = (byte) ((this.frameWidth2 + 1) % count);
			}
		}

		// Update slots
		updateSlots();

		// Update animation
		super.update();
	}

	private boolean hasImage() {
		return actionState != null && SpriteAnimation2.images[actionState.slot] != null;
	}

	/**
	 * dataBytes and drawOffsets must be at least as long as drawIndex. Every slot is cleared to
	 * -1/0.
	 */
	public final void resetEffects() {
		timedAnimations.removeAllElements();

		for (int i = 0; i < this.drawIndex.length; ++i) {
			this.drawIndex[i] = -1;
			this.dataBytes[i] = 0;
			this.drawOffsets[i] = 0;
		}
	}

	private void paintEffects(Graphics g) {
		for (int i = 0; i < timedAnimations.size(); ++i) {
			TimedAnimation anim;
			(anim = (TimedAnimation) timedAnimations.elementAt(i)).paint(g);
		}
	}

	/**
	 * Returns -1 when an image is loaded for actionState or the stat is unset. A set overrideIds
	 * entry wins: type 1 uses index 2, type 0 uses 3, type 2 uses 0, type 3 uses 1. Type 3 also
	 * copies its override into headImage.
	 */
	private int getStat(int type) {
		int value = -1;
		if (!hasImage()) {
			if (type == 1) {
				if (attackBase != -1) {
					value = attackBase;
					if (overrideIds[2] != -1) {
						value = overrideIds[2];
					}
				}
			} else if (type == 0) {
				byte priority = getPriority();
				// Attack applies only when getPriority() is -1.
				if (attack != -1 && priority == -1) {
					value = attack;
					if (overrideIds[3] != -1) {
						value = overrideIds[3];
					}
				}
			} else if (type == 2) {
				if (baseHeight != -1) {
					value = baseHeight;
					if (overrideIds[0] != -1) {
						value = overrideIds[0];
					}
				}
			} else if (type == 3) {
				if (overrideIds[1] != -1) {
					headImage = overrideIds[1];
				}
				if (headImage != -1) {
					value = headImage;
					if (overrideIds[1] != -1) {
						value = overrideIds[1];
					}
				}
			} else if (type == 4) {
				if (extraBase > -1) {
					value = extraBase;
				}
			}
		}
		return value;
	}

	private int getBaseX() {
		int offsetX = 0;
		if (this.equipState != -1) {
			return this.getFrameOffset();
		} else {
			byte priority;
			if ((priority = this.getPriority()) != -1) {
				offsetX = x
						+ anchorYOffset[priority][0];
			}
			return offsetX;
		}
	}

	/**
	 * With equipState set, the frame offset replaces every base type. Cases 1 and 4 add heroSkill
	 * below, and unknown types return 0. Index 1 is shifted 5 left in case 1 when state is
	 * nonzero, and in cases 2 and 3 when dirZ is 1.
	 */
	private int getPointX(int baseType, int index, int state) {
		int offsetX = 0;
		if (this.equipState != -1) {
			return this.getFrameOffset();
		} else {
			byte rem = this.getPriority();
			int pointX;
			switch (baseType) {
				case 0:
					return x
							+ heroSkill;
				case 1:
					if (rem > -1) {
						if (state == 0) {
							pointX = x
									+ (anchorYOffset[rem][index] + anchorYLayer[rem][index][this.actionState2]);
						} else if (index < 2) {
							pointX = x
									+ (anchorYOffset[rem][index]
											- ((index == 1) ? 5
													: 0) + anchorYLayer[rem][index][this.actionState2]);
						} else {
							pointX = x
									+ (anchorYOffset[rem][index]
											+ anchorYLayer[rem][index][this.actionState2]);
						}
					} else {
						return x
								+ heroSkill;
					}
					break;
				case 2:
					return x
							+ ((rem != -1) ? (anchorYOffset[rem][index]
									- ((index == 1
											&& this.dirZ == 1) ? 5 : 0) + anchorYLayer[rem][index][this.actionState2])
									: 0)
							+ heroSkill;
				case 3:
					return x
							+ ((rem != -1) ? (anchorYOffset[rem][index] + anchorYLayer[rem][index][this.actionState2])
									: 0)
							- ((index == 1 && this.dirZ == 1) ? 5 : 0)
							+ heroSkill;
				case 4:
					if (rem != -1) {
						pointX = x
								+ (anchorYOffset[rem][index] + anchorYLayer[rem][index][this.actionState2]);
					} else {
						pointX = x + 0;
					}
					break;
				default:
					return offsetX;
			}

			offsetX = pointX + heroSkill;
			return offsetX;
		}
	}

	private int getAnimFrame() {
		return this.animIndex != -1 ? (int) iconsA[this.animIndex][level] : 0;
	}

	/**
	 * With equipState set, the value comes from iconsA by level instead. In case 1 only indices
	 * above 1 get an offset; unknown types give 0.
	 */
	private int getPointY(int baseType, int index) {
		int result = 0;
		if (this.equipState != -1) {
			return this.getAnimFrame();
		} else {
			byte rem = this.getPriority();
			switch (baseType) {
				case 1:
					if (rem > -1 && index > 1) {
						result = offsetXTable[rem][index][this.actionState2];
					}
					break;
				case 2:
					return rem != -1 ? (int) offsetXTable[rem][index][this.actionState2]
							: 0;
				case 3:
					return rem != -1 ? (int) offsetXTable[rem][index][this.actionState2]
							: 0;
				case 4:
					return (rem != -1) ? (int) offsetXTable[rem][index][this.actionState2]
							: 0;
			}

			return result;
		}
	}
}
