/*
 * Runs one map entity that draws itself from a per-type sprite sheet in GameResources.channels and
 * moves by a state machine keyed on actionState inside update(). Each tick refreshes texts,
 * effects and animations, asks the server for a missing sheet through PacketSender2, then runs the
 * current state: idle picks a wander direction, the walking states step frameHeight pixels through
 * wander() or moveTowards(), and knock-back halves its velocity each tick. Once shakeTime is used
 * up or arrived is set, state 8 waits for cooldownEnd and then respawns the entity at
 * anchorX/anchorY. spawnFrom() loads the stats that painting and movement later read.
 */
package e.dorrara;

import e.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Event extends Sprite {
	/**
	 * When true, knock-back and jumps leave posX/posY alone, and spawnFrom() places the entity
	 * directly instead of setting spawnX/spawnY.
	 */
	public boolean stationary;
	public Sprite target;
	/**
	 * Indexed as [sheet cellWidth][facing frameWidth][pose direction] to get the cell passed to
	 * drawCell, so cellWidth must be 0..4 and direction 0..3.
	 */
	public static byte[][][] frames;
	public EffectAnimator behavior;
	public Sprite owner;
	/**
	 * -1 means free wandering around the anchor; any value above -1 makes the walking states call
	 * wander(), which walks back to spawnX/spawnY, and lets setHome() take effect.
	 */
	public int mode = -1;
	public short spawnX;
	public short spawnY;
	/**
	 * Per-state tick counter; each state that uses it resets it to 0 when it ends.
	 */
	public short timer;
	/**
	 * Knock-back velocity used by state 5, halved every tick.
	 */
	public short velX;
	public short velY;
	public short typeId;
	public long nextRetry;
	public boolean moving;
	public int targetOffsetX;
	public int targetOffsetY;
	/**
	 * Maps state 0..4 to a 16-pixel column of arrowImage in paintSprite().
	 */
	public byte[] sequence;
	/**
	 * Set once the sheet has been requested or applied, so update() does either step only once.
	 */
	public boolean upgraded;
	/**
	 * Held in seconds, not milliseconds, because it is compared with currentTimeMillis() / 1000.
	 */
	public long nextTick;
	/**
	 * Millisecond time after which state 8 respawns the entity.
	 */
	public long cooldownEnd;
	public int idleTicks;
	public int wanderDelay;
	/**
	 * -100 means no previous direction; otherwise idle wandering avoids picking this direction
	 * again.
	 */
	public short lastDir;
	public byte dirX;
	public byte dirY;
	/**
	 * Half the side of the square around anchorX/anchorY that free wandering stays in.
	 */
	public short range;
	public boolean spawned;
	public long lastSoundTime;
	/**
	 * Chasing stops stepping once the target is this close on both axes.
	 */
	public int sightRange;
	public int spawnDelay;
	public int counter;

	/**
	 * Starts with a random facing 0..3 and waits 10 to 20 idle ticks before its first wander step.
	 */
	public Event() {
		stationary = false;
		sequence = new byte[] { 1, 4, 0, 2, 3 };
		upgraded = false;
		lastDir = (short) -100;
		range = (short) 60;
		spawned = false;
		lastSoundTime = System.currentTimeMillis();
		sightRange = 12;
		spawnDelay = 0;
		counter = 0;
		moving = false;
		frameWidth = (byte) random.nextInt(4);
		wanderDelay = GameResources.randomRange(10, 20);
		actionState = 0;
		idleTicks = 0;
		velX = velY = timer = 0;
	}

	/**
	 * Returns an empty string when the sheet table or this type's entry is still missing.
	 */
	public final String getLabel() {
		return GameResources.channels == null ? ""
				: GameResources.channels[typeId] == null ? "" : GameResources.channels[typeId].name;
	}

	/**
	 * Type row 0 gives each facing its own four cells, rows 1 and 3 let facings 0 and 2 share
	 * cells 0..3 and facings 1 and 3 share cells 4..7, row 2 uses cells 0..3 for every facing, and
	 * row 4 always draws cell 0.
	 */
	public static void cinitclone() {
		frames = new byte[5][][];
		frames[0] = new byte[][] { new byte[] { 0, 1, 2, 3 }, new byte[] { 4, 5, 6, 7 },
				new byte[] { 8, 9, 10, 11 }, new byte[] { 12, 13, 14, 15 } };
		frames[1] = new byte[][] { new byte[] { 0, 1, 2, 3 }, new byte[] { 4, 5, 6, 7 }, new byte[] { 0, 1, 2, 3 },
				new byte[] { 4, 5, 6, 7 } };
		frames[2] = new byte[][] { new byte[] { 0, 1, 2, 3 }, new byte[] { 0, 1, 2, 3 }, new byte[] { 0, 1, 2, 3 },
				new byte[] { 0, 1, 2, 3 } };
		frames[3] = new byte[][] { new byte[] { 0, 1, 2, 3 }, new byte[] { 4, 5, 6, 7 }, new byte[] { 0, 1, 2, 3 },
				new byte[] { 4, 5, 6, 7 } };
		frames[4] = new byte[][] { new byte[4], new byte[4], new byte[4], new byte[4] };
	}

	/**
	 * A missing entry is filled with an empty SpriteSheet4 at once, so the later null checks stop
	 * firing and only this one request is sent.
	 */
	public final void setTypeId(short typeId) {
		this.typeId = typeId;
		if (GameResources.channels != null && GameResources.channels[typeId] == null) {
			GameResources.channels[typeId] = new SpriteSheet4();
			PacketSender2.getInstance().sendShortByte(0, this.typeId);
		}
		// The retry window restarts even when no request was sent.
		this.nextRetry = System.currentTimeMillis() + 10000L;
	}

	/**
	 * Switches to state 7, which walks back to the anchor, unless a knock-back (state 5) is
	 * running.
	 */
	public final void clearTarget() {
		this.target = null;
		if (this.actionState != 5) {
			this.actionState = 7;
		}

	}

	/**
	 * State 6 chases the target plus targetOffsetX/targetOffsetY.
	 */
	public final void setTarget(Sprite e) {
		this.target = e;
		this.actionState = 6;
	}

	public final void reset() {
	}

	/**
	 * Paints nothing when outside the view (30 extra pixels allowed below), in state 8, or with
	 * shakeTime at or below zero; when active is set, only the floating texts and the base class
	 * drawing appear.
	 */
	public void paint(Graphics g) {
		if (this.posX >= GameWorld.anchorX2 && this.posX <= GameWorld.anchorX2 + Game.viewWidth && this.posY >= GameWorld.anchorY && this.posY <= GameWorld.anchorY + Game.viewHeight + 30
				&& this.actionState != 8 && this.shakeTime > 0) {
			drawFloatingTexts(g, this.posX, this.posY, false);
			if (!this.active) {
				// A jump always uses pose 3.
				if (this.jumpSpeed != 0) {
					this.direction = 3;
				}

				if (GameResources.channels[this.typeId] != null) {
					byte r = frames[GameResources.channels[this.typeId].cellWidth][this.frameWidth][this.direction];
					int z = 0;
					int w = 0;
					// The spacing/padding offsets for buttonImage apply only once the sheet image
					// is loaded.
					if (GameResources.channels[this.typeId].image != null) {
						z = GameResources.channels[this.typeId].spacing;
						w = GameResources.channels[this.typeId].padding;
					}

					// Negative effects are drawn before the body and positive effects after it, so
					// they sit under and over it.
					if (this.negativeEffects != null) {
						for (int i = 0; i < this.negativeEffects.size(); ++i) {
							((SpriteAnimation) this.negativeEffects.elementAt(i)).draw(g, this.posX, this.posY);
						}
					}

					// Anchor 3 is HCENTER | VCENTER.
					g.drawImage(GameResources.buttonImage, this.posX + z, this.posY + w, 3);
					// Adding jumpSpeed shifts the body vertically while a jump runs.
					GameResources.channels[this.typeId].drawCell(g, this.posX + this.offsetX, this.posY + this.offsetY + this.hitBoxX + this.jumpSpeed, 0, 0, r);
				}

				for (int i = 0; i < this.animations.size(); ++i) {
					((TimedAnimation) this.animations.elementAt(i)).paint(g);
				}

				if (this.positiveEffects != null) {
					for (int i = 0; i < this.positiveEffects.size(); ++i) {
						((SpriteAnimation) this.positiveEffects.elementAt(i)).draw(g, this.posX, this.posY);
					}
				}
			}

			drawFloatingTextShadows(g, this.posX, this.posY, false);
			super.paint(g);
		}

	}

	/**
	 * Always uses facing row 0; any failure, such as a missing sheet or a state outside 0..4, is
	 * caught and the drawing is skipped.
	 */
	public void paintSprite(Graphics g, int x, int y) {
		if (this.jumpSpeed != 0) {
			this.direction = 3;
		}

		try {
			byte frame = frames[GameResources.channels[this.typeId].cellWidth][0][this.direction];
			g.drawRegion(GameResources.channels[this.typeId].image, 0, frame * GameResources.channels[this.typeId].cellSpan, GameResources.channels[this.typeId].originY,
					GameResources.channels[this.typeId].cellSpan, 0, x - GameResources.channels[this.typeId].anchorX, 0, 0);
			// The column is sequence[state] * 16, so state 1 maps to 4 and reads x = 64; anchor 20
			// is TOP | LEFT.
			g.drawRegion(GameResources.arrowImage, this.sequence[this.state] << 4, 0, 16, 16, 0, x - 15, 23, 20);
		} catch (Exception e) {
			// drawing is skipped when the sheet is not usable
		}

	}

	/**
	 * Finished animations are removed in place; because i still advances, the element that slides
	 * into slot i is not updated until the next tick.
	 */
	public final void updateAnimations() {
		for (int i = 0; i < this.animations.size(); ++i) {
			TimedAnimation animation;
			(animation = (TimedAnimation) this.animations.elementAt(i)).update();
			if (animation.finished) {
				this.animations.removeElementAt(i);
			} else {
				// Blocked animations sit 12 pixels higher.
				animation.setPosition(this.posX, animation.isBlocked() ? this.posY - 12 : (int) this.posY);
			}
		}

	}

	/**
	 * Starts a knock-back (state 5) with the given velocity; if a knock-back was already running,
	 * arrived is set so the next update() enters state 8.
	 */
	public void onPositionChanged(int velX, int velY) {
		this.actionState = 5;
		this.timer = 0;
		this.velX = (short) velX;
		this.velY = (short) velY;
		if (this.moving) {
			Game.display.showEffectAt(this.posX, this.posY);
			this.arrived = true;
		}

	}

	public void update() {
		this.updateFloatingTexts();
		if (GameResources.channels != null && GameResources.channels[this.typeId] != null) {
			this.frameHeight = GameResources.channels[this.typeId].cellHeight;
		}
		// Being arrived or having no shakeTime left ends in state 8, unless attackDelay is -1.
		if ((this.arrived || this.shakeTime <= 0) && this.attackDelay != -1 && this.actionState != 8) {
			this.actionState = 8;
		}

		// Until spawnFrom() sets spawned, a sound plays every 15 seconds.
		if (!this.spawned && System.currentTimeMillis() - this.lastSoundTime > 15000L) {
			this.lastSoundTime = System.currentTimeMillis();
			Game.display.soundManager.play(this.pollInterval);
		}

		if (GameResources.channels != null) {
			if (GameResources.channels[this.typeId] == null) {
				if (!this.upgraded && System.currentTimeMillis() > this.nextRetry) {
					this.upgraded = true;
					PacketSender2.getInstance().sendShortByte(0, this.typeId);
					this.nextRetry = System.currentTimeMillis() + 10000L;
				}
			} else if (!this.upgraded) {
				// The entry exists here, so this call only pushes nextRetry forward; it sends
				// nothing.
				this.setTypeId(this.typeId);
				this.upgraded = true;
				this.frameHeight = GameResources.channels[this.typeId].cellHeight;
				this.spawnOffset = GameResources.channels[this.typeId].originX;
				if (GameResources.channels[this.typeId].image == null) {
					GameResources.channels[this.typeId].requestLoad();
				}
			}
		}

		if (this.cooldownFlag && System.currentTimeMillis() > this.cooldownUntil) {
			this.cooldownFlag = false;
		}

		this.updateEffects();
		this.updateAnimations();
		super.update();
		// frameDelay counts down from setFrame(); when it reaches 0, ticks replaces shakeTime only
		// if lower or zero. For example, after setFrame(30) and damage down to 20, ticks 30 is not
		// applied and shakeTime stays 20.
		if (this.frameDelay > 0 && --this.frameDelay == 0) {
			if (this.ticks < 0) {
				this.ticks = 0;
			}

			if (this.shakeTime > this.ticks || this.ticks == 0) {
				this.shakeTime = this.ticks;
			}

			if (this.shakeTime == 0) {
				this.actionState = 4;
			}
		}

		this.updateShake();
		switch (this.actionState) {
		case 0:
			this.direction = 0;
			// After 10 to 20 idle ticks, and only in free mode, a direction is chosen: 0 is +y, 1
			// is -y, 2 is -x, 3 is +x.
			if (++this.idleTicks > this.wanderDelay && this.mode == -1) {
				short minX = (short) (this.anchorX - this.range);
				short maxX = (short) (this.anchorX + this.range);
				short minY = (short) (this.anchorY - this.range);
				short maxY = (short) (this.anchorY + this.range);
				int dir = (byte) random.nextInt(4);
				// Repeating the last direction is turned into its opposite (0 and 1 swap, 2 and 3
				// swap).
				if (this.lastDir != -100 && this.lastDir == dir) {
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

				// Within 32 pixels of the edge it is heading for, the direction reverses. With
				// anchorX 100 and range 60, minX is 40; at posX 60 heading 2, the distance is 20,
				// so it turns to 3.
				if (dir == 2) {
					this.dirX = (byte) (-this.frameHeight);
					this.dirY = 0;
					if (Math.abs(this.posX - minX) < 32) {
						dir = 3;
						this.dirX = (byte) this.frameHeight;
					}
				} else if (dir == 3) {
					this.dirX = (byte) this.frameHeight;
					this.dirY = 0;
					if (Math.abs(this.posX - maxX) < 32) {
						dir = 2;
						this.dirX = (byte) (-this.frameHeight);
					}
				} else if (dir == 1) {
					this.dirX = 0;
					this.dirY = (byte) (-this.frameHeight);
					if (Math.abs(this.posY - minY) < 32) {
						dir = 0;
						this.dirY = (byte) this.frameHeight;
					}
				} else if (dir == 0) {
					this.dirX = 0;
					this.dirY = (byte) this.frameHeight;
					if (Math.abs(this.posY - maxY) < 32) {
						dir = 1;
						this.dirY = (byte) (-this.frameHeight);
					}
				}

				this.frameWidth = (short) dir;
				this.actionState = 2;
				this.idleTicks = 0;
			}
			break;
		case 2:
		case 6:
		case 7:
			// The timer cycles 0..6, giving pose 0 for ticks 0..2 and pose 1 for 3..6.
			this.timer = (short) (this.timer + 1);
			if (this.timer > 6) {
				this.timer = 0;
			}

			if (this.timer > 2) {
				this.direction = 1;
			} else {
				this.direction = 0;
			}

			// Steps are taken only on ticks where isBlocked() returns true; otherwise only the
			// pose animates.
			if (!this.isBlocked()) {
				break;
			}

			if (this.mode > -1) {
				this.wander();
			} else if (this.actionState == 7) {
				this.moveTowards(this.anchorX, this.anchorY);
			} else if (this.actionState == 2) {
				this.wander();
			} else if (this.target == null) {
				this.timer = this.velY = this.velX = 0;
				this.actionState = 0;
				this.wanderDelay = GameResources.randomRange(10, 20);
				this.dirX = this.dirY = 0;
				this.lastDir = this.frameWidth;
			} else if (this.target != null && Math.abs(this.posX - this.target.posX) <= this.sightRange && Math.abs(this.posY - this.target.posY) <= this.sightRange) {
				this.dirX = this.dirY = 0;
			} else {
				this.moveTowards(this.target.posX + this.targetOffsetX, this.target.posY + this.targetOffsetY);
			}
			break;
		// Runs for 7 ticks, calling attachEffect on each tick before the last, then switches to
		// wandering state 2.
		case 3:
			this.direction = 2;
			this.timer += 1;
			if (this.timer > 6) {
				this.timer = 0;
				this.actionState = 2;
			} else if (this.behavior != null) {
				this.behavior.attachEffect(this);
			}
			break;
		// Shows an effect on tick 5 and goes back to idle after tick 8.
		case 4:
			this.direction = 3;
			this.timer += 1;
			if (this.timer == 5) {
				Game.display.showEffectAt(this.posX, this.posY);
			}

			if (this.timer > 7) {
				this.timer = 0;
				this.actionState = 0;
			}
			break;
		// Velocity halves each tick, so velX 16 moves 16, 8, 4, 2 and 1 pixels. Tick 5 starts the
		// respawn cooldown, and after tick 7 arrived is set, so the next update() enters state 8.
		case 5:
			this.direction = 3;
			++this.timer;
			if (!this.stationary) {
				this.posX += this.velX;
				this.posY += this.velY;
			}

			this.velX = (short) (this.velX >> 1);
			this.velY = (short) (this.velY >> 1);
			if (this.timer == 5) {
				Game.display.showEffectAt(this.posX, this.posY);
				this.cooldownEnd = System.currentTimeMillis() + this.attackDelay;
			}

			this.moving = true;
			// Refreshed on every knock-back tick, so the 3-second fallback below counts from the
			// last one.
			this.nextTick = System.currentTimeMillis() / 1000L + 3L;
			if (this.timer > 7) {
				this.moving = false;
				this.arrived = true;
			}
			break;
		case 8:
			// Releases objectFrame only while the player is in state 0.
			if (Game.display.objectFrame != null && Game.display.objectFrame == this
					&& Game.display.player.actionState == 0) {
				Game.display.objectFrame = null;
			}

			// Respawn: back at the anchor with a new random facing and shakeTime refilled from
			// weight.
			if (this.cooldownEnd - System.currentTimeMillis() < 0L) {
				this.arrived = false;
				this.moving = false;
				this.frameWidth = (byte) random.nextInt(4);
				this.wanderDelay = GameResources.randomRange(10, 20);
				this.actionState = 0;
				this.idleTicks = 0;
				this.timer = this.velX = this.velY = 0;
				this.posX = this.spawnX = this.anchorX;
				this.posY = this.spawnY = this.anchorY;
				this.shakeTime = this.weight;
				Game.display.showEffectAt(this.posX, this.posY);
				this.cooldownEnd = System.currentTimeMillis() + this.attackDelay;
			}
			break;
		default:
			break;
		}

		// If a knock-back never finished, arrived is forced 3 seconds after its last tick.
		if (this.moving && this.nextTick - System.currentTimeMillis() / 1000L <= 0L && !this.arrived) {
			Game.display.showEffectAt(this.posX, this.posY);
			this.arrived = true;
			this.notifyFlag = false;
		}

		if (this.shakeTime <= 0 && Game.display.objectFrame != null && Game.display.objectFrame == this) {
			Game.display.objectFrame = null;
		}

	}

	/**
	 * Sheets with cellWidth 4 never move. X snaps when within frameHeight (<=), but Y only when
	 * strictly closer (<), and X is resolved before Y, so the path is L-shaped. With frameHeight 4
	 * from (10,10) to (20,14), x steps to 14 and 18, snaps to 20, then y steps to 14 and the
	 * entity goes idle.
	 */
	public final void moveTowards(int targetX, int targetY) {
		if (GameResources.channels[this.typeId].cellWidth == 4) {
			this.timer = this.velY = this.velX = 0;
			this.actionState = 0;
		} else {
			boolean reachedX = false;
			boolean reachedY = false;
			int distX = Math.abs(this.posX - targetX);
			int distY = Math.abs(this.posY - targetY);
			if (distX <= this.frameHeight) {
				this.posX = (short) targetX;
				reachedX = true;
			}

			if (distY < this.frameHeight) {
				this.posY = (short) targetY;
				reachedY = true;
			}

			if (reachedX && reachedY) {
				this.timer = this.velY = this.velX = 0;
				this.actionState = 0;
				this.wanderDelay = GameResources.randomRange(10, 20);
				this.dirX = this.dirY = 0;
				this.lastDir = this.frameWidth;
				return;
			}

			if (this.posX < targetX) {
				this.posX += this.frameHeight;
				this.frameWidth = 3;
			} else if (this.posX > targetX) {
				this.posX -= this.frameHeight;
				this.frameWidth = 2;
			} else if (this.posY > targetY) {
				this.posY -= this.frameHeight;
				this.frameWidth = 1;
			} else if (this.posY < targetY) {
				this.frameWidth = 0;
				this.posY += this.frameHeight;
			}
		}

	}

	/**
	 * Free mode keeps stepping by dirX/dirY while inside the range square shrunk by frameHeight,
	 * while the tile ahead has no flag 2, and while a 1-in-50 roll misses; otherwise it goes idle.
	 */
	public void wander() {
		if (GameResources.channels[this.typeId].cellWidth == 4) {
			this.timer = this.velY = this.velX = 0;
			this.actionState = 0;
		} else {
			if (this.mode == -1) {
				short minX = (short) (this.anchorX - this.range + this.frameHeight);
				short maxX = (short) (this.anchorX + this.range - this.frameHeight);
				short minY = (short) (this.anchorY - this.range + this.frameHeight);
				short maxY = (short) (this.anchorY + this.range - this.frameHeight);
				int left = this.posX - this.frameHeight;
				int right = this.posX + this.frameHeight;
				int up = this.posY - this.frameHeight;
				int down = this.posY + this.frameHeight;
				int roll = random.nextInt(50);
				// keep going unless the roaming area ends, a flagged tile is ahead, or the random roll stops it
				if ((this.posX < maxX || this.frameWidth != 3) && (this.posX > minX || this.frameWidth != 2) && (this.posY > minY || this.frameWidth != 1)
						&& (this.posY < maxY || this.frameWidth != 0) && (!TileMapLoader.isFlagged(left, this.posY, 2) || this.frameWidth != 2)
						&& (!TileMapLoader.isFlagged(right, this.posY, 2) || this.frameWidth != 3)
						&& (!TileMapLoader.isFlagged(this.posX, up, 2) || this.frameWidth != 1)
						&& (!TileMapLoader.isFlagged(this.posX, down, 2) || this.frameWidth != 0)
						&& roll != 5) {
					this.posX += this.dirX;
					this.posY += this.dirY;
					return;
				}

				this.timer = this.velY = this.velX = 0;
				this.actionState = 0;
				this.wanderDelay = GameResources.randomRange(10, 20);
				this.dirX = this.dirY = 0;
				this.lastDir = this.frameWidth;
			} else {
				// Homed mode walks to spawnX/spawnY like moveTowards(), but on arrival it sets no
				// new wanderDelay or lastDir.
				boolean reachedX = false;
				boolean reachedY = false;
				int distX = Math.abs(this.posX - this.spawnX);
				int distY = Math.abs(this.posY - this.spawnY);
				if (distX <= this.frameHeight) {
					this.posX = this.spawnX;
					reachedX = true;
				}

				if (distY < this.frameHeight) {
					this.posY = this.spawnY;
					reachedY = true;
				}

				if (reachedX && reachedY) {
					this.timer = this.velY = this.velX = 0;
					this.actionState = 0;
					return;
				}

				if (this.posX < this.spawnX) {
					this.posX += this.frameHeight;
					this.frameWidth = 3;
				} else if (this.posX > this.spawnX) {
					this.posX -= this.frameHeight;
					this.frameWidth = 2;
				} else if (this.posY > this.spawnY) {
					this.posY -= this.frameHeight;
					this.frameWidth = 1;
				} else if (this.posY < this.spawnY) {
					this.frameWidth = 0;
					this.posY += this.frameHeight;
				}
			}

		}
	}

	/**
	 * Only applies in mode > -1; an entity already at (x, y) just goes idle unless it is in state
	 * 3.
	 */
	public void setHome(short x, short y) {
		if (this.mode > -1) {
			if (this.actionState != 3 && this.posX == x && this.posY == y) {
				this.actionState = 0;
			} else {
				this.spawnX = x;
				if (GameResources.channels[this.typeId].cellWidth == 4) {
					this.spawnY = y;
				} else {
					// nextInt() % 8 lies in -7..7, so spawnY ends between y - 11 and y + 3.
					this.spawnY = (short) (y - 4 + Game.random.nextInt() % 8);
				}

				if (this.actionState != 3) {
					this.actionState = 2;
				}

				if (this.actionState != 3 && this.posX == this.spawnX && this.posY == this.spawnY) {
					this.actionState = 0;
				}

			}
		}
	}

	/**
	 * Only the first five offsets can be picked, because nextInt(length - 1) returns 0..4.
	 */
	public void spawnFrom(ItemStats from) {
		this.attackDelay = from.total;
		int[] offsets = new int[] { 16, 32, 48, -16, -32, -48 };
		this.targetOffsetX = offsets[random.nextInt(offsets.length - 1)];
		this.targetOffsetY = offsets[random.nextInt(offsets.length - 1)];
		if (this.stationary) {
			this.posX = from.minY;
			this.posY = from.maxX;
		} else {
			this.spawnX = from.minY;
			this.spawnY = from.maxX;
		}

		// Gives 6..15.
		this.sightRange = random.nextInt(10) + 6;
		// Health starts at weight, and weight then takes count, which later respawns refill
		// shakeTime from.
		this.ticks = this.shakeTime = from.weight;
		this.state = from.kind;
		this.actionState = 0;
		this.timer = 0;
		this.velX = 0;
		this.velY = 0;
		this.typeId = from.level;
		if (GameResources.channels != null && GameResources.channels[this.typeId] != null) {
			this.frameHeight = GameResources.channels[this.typeId].cellHeight;
			this.spawnOffset = GameResources.channels[this.typeId].originX;
			if (GameResources.channels[this.typeId].image == null) {
				GameResources.channels[this.typeId].requestLoad();
			}
		}

		this.layer = (byte) from.maxY;
		this.weight = from.count;
		this.spawned = true;
	}

	public final void enterAttackState() {
		this.actionState = 3;
		this.velY = this.velX = this.timer = 0;
	}

	/**
	 * Same reset as enterAttackState(), plus an owner, a delay and a new effect from LookupTables.
	 */
	public final void attack(Sprite owner, int spawnDelay, byte kind, byte variant) {
		this.actionState = 3;
		this.velY = this.velX = this.timer = 0;
		this.spawnDelay = spawnDelay;
		this.owner = owner;
		this.behavior = LookupTables.createEffect(8, 4);
	}

	/**
	 * Always enters state 3, but the behavior is replaced only when typeId is 90.
	 */
	public void setBehavior(Vector behaviors, byte mode) {
		this.actionState = 3;
		this.velY = this.velX = this.timer = 0;
		if (this.typeId == 90) {
			this.behavior = LookupTables.createSession();
			this.behavior.setEffectList(behaviors);
		}

	}

	/**
	 * Starts a jump unless the entity is stationary.
	 */
	public void resetMotion() {
		if (!this.stationary) {
			this.jumpSpeed = -3;
			this.gravity = -5;
		}

	}

	/**
	 * Once shakeTime reaches zero, painting stops and the next update() enters state 8, unless
	 * attackDelay is -1.
	 */
	public final void damage(int value) {
		this.shakeTime -= value;
	}

	/**
	 * 20 ticks later update() re-checks ticks against shakeTime.
	 */
	public void setFrame(int value) {
		this.ticks = value;
		this.shakeTime = this.ticks;
		this.frameDelay = 20;
	}

	public final boolean isHittable() {
		return true;
	}

	public final boolean isFixed() {
		return this.stationary;
	}

	/**
	 * Returns 1..5 unchanged and 0 for anything else.
	 */
	private static int mapIndex(int x) {
		switch (x) {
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

	public static void clears() {
	}

	static {
		// Runs at class load: registers the class number and builds the frame table.
		Static.regClass(204);
		cinitclone();
	}
}
