/*
 * Monster2 is a map creature run by a per-tick state machine on status, whose values are 0 idle,
 * 2/6/7 walking, 3 a short attack phase, 4 and 5 hit reactions, and 8 waiting to respawn.
 * applySpawnData fills it from a PlayerState and binds it to a GameAssets slot by typeId; while
 * that slot is missing, update asks PacketSender for it at most every 10 seconds. Outside callers
 * change state through setTarget, clearTarget, setSpawn, halt, setOwner, setPath, onMove and
 * takeDamage, and update() then moves it with chase or moveTowards by height pixels per step.
 * render and drawSprite pick frames from the static frames table using the slot's originX, the
 * facing stored in width, and actionState.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Monster2 extends Sprite {

	// frame indices per [animation set][direction][action state]
	public static byte[][][] frames;
	public Sprite target;
	/**
	 * Pixel distance on each axis within which a target counts as reached; applySpawnData sets it
	 * to 6..15.
	 */
	public int chaseRange;

	/**
	 * Point that chase walks back to when phase is above -1; a respawn resets it to
	 * renderer/hudItems.
	 */
	public short spawnX2, spawnY2;
	/**
	 * Knockback velocity from onMove, halved every tick in status 5.
	 */
	public short velX, velY;
	public short ticks;
	/**
	 * Added to the target's position in status 6, so the monster heads for a point beside the
	 * target.
	 */
	public int offsetX21, offsetY22;
	/**
	 * Millisecond deadline; status 8 respawns once it has passed, and knockback sets it to now
	 * plus respawnDelay.
	 */
	public long attackEndTime;

	/**
	 * Previous facing, with -100 meaning none; idle wandering uses it to avoid repeating a
	 * direction.
	 */
	public short lastDir;
	/**
	 * Per-step movement used by chase in wander mode, either 0 or plus or minus height.
	 */
	public byte dirX, dirY;
	/**
	 * Half the side of the wander box centred on renderer/hudItems.
	 */
	public short range;
	/**
	 * Evaluates to -1, which selects wander mode; values above -1 enable setSpawn and
	 * return-to-spawn walking.
	 */
	public int phase = 22 - 23;
	public boolean dead = false;
	/**
	 * Throttles requestInfo to once per 15 s, sent only while dead is false; applySpawnData sets
	 * dead, which ends these requests.
	 */
	public long lastCallTime = System.currentTimeMillis();
	public int idleTicks;
	public int waitTicks;
	/**
	 * Earliest time a missing slot may be requested again.
	 */
	public long retryTime;
	public short typeId;
	public Sprite owner;
	public int spawnCounter = 0;
	public int spawnIndex = 0;

	public AnimationBase controller;
	/**
	 * Maps priority to a 16-pixel icon column, so priority 0 reads 1 and draws from x 16.
	 */
	public byte sourceOffsets[] = { 1, 4, 0, 2, 3 };

	public boolean loaded = false;
	public boolean active = false;
	/**
	 * When set, knockback does not move the monster and spawn data writes its position directly.
	 */
	public boolean positionLocked = false;
	/**
	 * Held in seconds, not milliseconds.
	 */
	public long nextTickTime;

	static {
		Static.regClass(204);
		cinitclone();
	}

	/**
	 * Rows are indexed by facing 0..3 and columns by actionState 0..3; calling this again rebuilds
	 * the table.
	 */
	public static void cinitclone() {
		frames = new byte[][][] {
				{ { 0, 1, 2, 3 }, { 4, 5, 6, 7 }, { 8, 9, 10, 11 }, { 12, 13, 14, 15 }, },
				{ { 0, 1, 2, 3 }, { 4, 5, 6, 7 }, { 0, 1, 2, 3 }, { 4, 5, 6, 7 }, },
				{ { 0, 1, 2, 3 }, { 0, 1, 2, 3 }, { 0, 1, 2, 3 }, { 0, 1, 2, 3 }, },
				{ { 0, 1, 2, 3 }, { 4, 5, 6, 7 }, { 0, 1, 2, 3 }, { 4, 5, 6, 7 }, },
				{ { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, },
		};
	}

	/**
	 * Returns an empty string while the table or this type's slot is absent.
	 */
	public final String getName() {
		if (GameAssets.slots == null) {
			return "";
		}
		if (GameAssets.slots[this.typeId] == null) {
			return "";
		}
		return GameAssets.slots[this.typeId].resourceName;
	}

	/**
	 * Starts idle with a random facing of 0..3 and a wait of 10..20 ticks before the first wander
	 * move.
	 */
	public Monster2() {
		this.lastDir = (short) -100;
		this.range = (short) 60;
		this.chaseRange = 12;
		this.width = (byte) Sprite.random.nextInt(4);
		this.waitTicks = GameAssets.randomRange(10, 20);
		this.status = 0;
		this.idleTicks = 0;
		this.velX = 0;
		this.velY = 0;
		this.ticks = 188 - 188;
	}

	public final void onIdle() {
	}

	@Override
	public void render(Graphics g) {
		Sprite2 sprite = this;

		// only draw when inside the visible map area
		boolean visible = ((sprite.idX < MapScreen.baseX2) ? false : ((sprite.idX > MapScreen.baseX2
				+ Game.viewWidth) ? false
				: ((sprite.idY < MapScreen.frameCount2) ? false : ((sprite.idY > MapScreen.frameCount2
						+ Game.viewHeight + 30) ? false
						: true))));
		// Nothing is drawn in status 8 or once hitTimer is 0 or less.
		if (visible && status != 8 && hitTimer > 0) {
			drawParticles(g, this.idX, this.idY, (0 ^ 0 & 1) != 0);

			if (!paused) {
				if (bounceOffset != 0) {
					// A nonzero bounce forces the hit frame 3.
					actionState = 3;
				}
				if (GameAssets.slots[this.typeId] != null) {
					// For example, originX 0, facing 2 and actionState 1 select frames[0][2][1],
					// which is 9.
					byte bi = frames[GameAssets.slots[this.typeId].originX][this.width][this.actionState];
					int dx = 0;
					int dy = 0;

					if (GameAssets.slots[this.typeId].image != null) {
						// The logo offset comes from the slot only once its image is loaded, and
						// stays 0,0 otherwise.
						dx = GameAssets.slots[this.typeId].flags;
						dy = GameAssets.slots[this.typeId].duration;
					}

					if (statusEffects != null) {
						for (int f = 0; f < statusEffects.size(); f++) {
							FrameSprite2 fs = (FrameSprite2) statusEffects.elementAt(f);
							fs.drawAt(g, this.idX, this.idY);
						}
					}

					// Anchor 3 is HCENTER|VCENTER; the logo is drawn under the monster frame,
					// whose y adds shake and bounce.
					g.drawImage(GameAssets.logoImage, this.idX + dx, this.idY + dy, 3);

					GameAssets.slots[this.typeId].draw(g, this.idX + this.offsetX,
							this.idY + this.offsetY + this.shakeDelay + this.bounceOffset, 0, 0, bi);
				}

				for (int i = 307 - 307; i < timers.size(); i++) {
					((FrameTimer) timers.elementAt(i)).draw(g);
				}

				if (effects != null) {
					for (int i = 0; i < effects.size(); i++) {
						FrameSprite2 e = (FrameSprite2) effects.elementAt(i);
						e.drawAt(g, this.idX, this.idY);
					}
				}

			}

			drawParticlesOverlay(g, this.idX, this.idY, false);
			super.render(g);
		}
	}

	/**
	 * Draws a portrait using the facing-0 frame row f*frameHeight, then the priority icon; any
	 * exception, such as a missing slot, abandons the rest of the drawing.
	 */
	public void drawSprite(Graphics g, int x, int y) {
		if (bounceOffset != 0) {
			actionState = 3;
		}
		try {
			byte f = frames[GameAssets.slots[this.typeId].originX][0][this.actionState];
			g.drawRegion(GameAssets.slots[this.typeId].image, 0,
					f * GameAssets.slots[this.typeId].frameHeight, GameAssets.slots[this.typeId].frameWidth,
					GameAssets.slots[this.typeId].frameHeight, 0, x
							- GameAssets.slots[this.typeId].offsetX,
					0, 0);

			// Anchor 20 is TOP|LEFT.
			g.drawRegion(GameAssets.iconSheet, sourceOffsets[priority] << 4, 0, 16, 16, 0, x - 15, 23, 20);

		} catch (Exception ex) {
		}
	}

	/**
	 * Advances each FrameTimer, drops finished ones, and keeps the others on the monster, 12 px
	 * higher while isActive().
	 */
	public final void updateEffects5() {
		for (int k = 0; k < timers.size(); k++) {
			FrameTimer tp = (FrameTimer) timers.elementAt(k);
			tp.update();
			if (tp.finished) {
				timers.removeElementAt(k);
			} else {
				tp.setPosition(this.idX, tp.isActive() ? (this.idY - 12) : this.idY);
			}
		}
	}

	@Override
	public void onMove(int x, int y) {
		status = 5;
		this.ticks = 0;
		this.velX = (short) x;
		this.velY = (short) y;
		if (active) {
			Game.display.showEffect(this.idX, this.idY);
			anchorBaseX = true;
		}
	}

	@Override
	public void update() {
		updateParticles();

		// height is the step size in pixels for every movement routine.
		if (GameAssets.slots != null && GameAssets.slots[typeId] != null) {
			height = GameAssets.slots[typeId].originY;
		}

		// Defeat is either anchorBaseX or hitTimer reaching 0; a respawnDelay of -1 keeps the
		// monster out of status 8.
		if ((anchorBaseX || hitTimer <= 0) && respawnDelay != -1) {
			if (status != 8) {
				status = 8;
			}
		}
		if (!dead) {
			if (System.currentTimeMillis() - lastCallTime > 15000L) {
				lastCallTime = System.currentTimeMillis();
				Game.display.service.requestInfo(this.cursorRow2);
			}
		}
		if (GameAssets.slots != null) {
			// A missing slot is requested at most every 10 s through retryTime.
			if (GameAssets.slots[typeId] == null) {
				if (loaded == false) {
					if (System.currentTimeMillis() > retryTime) {
						loaded = false;
						PacketSender.getInstance().sendShortValue(75 - 75, typeId);
						retryTime = System.currentTimeMillis() + 10000L;
					}
				}
			} else if (loaded == false) {
				// Once the slot exists, setTypeId sends nothing, the stats are copied, and the
				// image is requested if it is absent.
				setTypeId(typeId);
				loaded = true;
				height = GameAssets.slots[typeId].originY;
				eventQueue = GameAssets.slots[typeId].frameIndex;
				if (GameAssets.slots[typeId].image == null) {
					GameAssets.slots[typeId].sendUpdate();
				}
			}
		}

		if (busy && System.currentTimeMillis() > busyUntil) {
			busy = false;

		}

		updateEffects();
		updateEffects5();

		super.update();
		// Counts down from resetAnimation's 20; at zero hitTimer is clamped to animFrame, and if
		// it is 0 the status becomes 4.
		if (frameTimer > 0) {
			frameTimer = frameTimer - (1 ^ 0 & 9);
			if (frameTimer == 0) {
				if (animFrame < 0) {
					animFrame = 0;
				}
				if (hitTimer > animFrame || animFrame == 0) {
					hitTimer = animFrame;
				}
				if (hitTimer == 0) {
					status = 4;
				}
			}
		}
		updateShake();

		switch (this.status) {
		case 7:
		case 6:
		case 2:
			// ticks cycles through 0..6, giving frame 0 for ticks 0-2 and frame 1 for ticks 3-6,
			// which makes a two-frame walk.
			this.ticks += 1;
			if (this.ticks > 6) {
				this.ticks = 0;
			}
			if (this.ticks > 2) {
				this.actionState = 1;
			} else {
				this.actionState = 0;
			}
			// Movement runs only while isBlocked() returns true.
			if (isBlocked()) {
				if (phase > -1) {
					chase();
				} else {
					// Evaluates to 7: after clearTarget the monster walks back to
					// renderer/hudItems.
					if (status == 846 - 839) {
						moveTowards(renderer, hudItems);
					} else if (status == 2) {
						chase();
					} else {
						// Status 6 without a target falls back to idle with a fresh wait.
						if (target == null) {
							int zero = 139 - 139;
							velY = (short) zero;
							velX = (short) zero;
							ticks = (short) zero;
							status = 0;
							waitTicks = GameAssets.randomRange(10, 20);

							dirX = 0;
							dirY = dirX;

							lastDir = width;

						} else {
							// Inside chaseRange on both axes it stands still; otherwise it steps
							// toward the target plus its offset.
							if (target != null && Math.abs(this.idX - this.target.idX) <= this.chaseRange
									&& Math.abs(this.idY - this.target.idY) <= this.chaseRange) {
								dirX = dirY = 0;
							} else {
								moveTowards(this.target.idX + offsetX21, this.target.idY + offsetY22);
							}
						}
					}
				}
			}
			break;
		case 8:
			if (Game.display.hud != null) {
				if (Game.display.hud == this) {
					if (Game.display.currentMenu.status == 0) {
						Game.display.hud = null;
					}
				}
			}
			// respawn at the spawn point once the delay is over
			if (attackEndTime - System.currentTimeMillis() < 0L) {
				anchorBaseX = false;
				active = false;
				width = (byte) Sprite.random.nextInt(4);
				waitTicks = GameAssets.randomRange(10, 20);
				status = 0;
				idleTicks = 0;

				velX = velY = ticks = (short) 0;

				// Respawn puts the monster at renderer/hudItems and refills hitTimer from
				// moveSpeed.
				spawnX2 = renderer;
				spawnY2 = hudItems;

				idX = spawnX2;
				idY = spawnY2;

				hitTimer = moveSpeed;
				Game.display.showEffect(this.idX, this.idY);
				attackEndTime = System.currentTimeMillis() + respawnDelay;
			}
			break;
		case 5:
			this.actionState = 3;
			++this.ticks;
			if (!positionLocked) {
				idX += velX;
				idY += velY;
			}
			// Shifting halves the velocity, so velX 12 moves 12, 6, 3 and 1 px and then stops.
			velX = (short) (velX >> 1);
			velY = (short) (velY >> 1);
			if (ticks == 5) {
				Game.display.showEffect(this.idX, this.idY);
				attackEndTime = System.currentTimeMillis() + respawnDelay;
			}
			active = true;
			// This is three seconds ahead in whole seconds, checked after the switch.
			nextTickTime = System.currentTimeMillis() / 1000L + 2 * 1 + 1;
			// After tick 7 anchorBaseX is set, so the next update enters status 8.
			if (ticks > 7) {

				active = false;
				anchorBaseX = true;
			}

			break;
		case 4:
			this.actionState = 3;
			this.ticks += 1;
			if (this.ticks == 5) {
				Game.display.showEffect(this.idX, this.idY);
			}
			if (this.ticks > 7) {
				this.ticks = 0;
				this.status = 0;
			}
			break;
		// Attack phase: frame 2 for 7 ticks while the controller is reattached each tick, then
		// status 2.
		case 3:
			this.actionState = 2;
			this.ticks += 1;
			if (this.ticks > 6) {
				this.ticks = 0;
				this.status = 2;
				break;
			}
			if (this.controller != null) {
				controller.attachTo(this);
			}
			break;
		case 0:
			this.actionState = 0;
			idleTicks++;
			if (idleTicks > waitTicks) {
				// Only wander mode chooses a new direction; otherwise the monster stays idle.
				if (this.phase == -1) {
					short left = (short) (renderer - this.range);
					short right = (short) (renderer + this.range);
					short top = (short) (hudItems - this.range);
					short bottom = (short) (hudItems + this.range);

					// Evaluates to nextInt(4). Direction 0 is down, 1 up, 2 left and 3 right.
					int nd = (byte) Sprite.random.nextInt(81 - 77);
					// avoid picking the previous direction again
					if (this.lastDir != -100) {
						// Repeating the previous direction turns it into its opposite.
						if (this.lastDir == nd) {

							if (nd == 2) {
								nd = 3;
							} else if (nd == 3) {
								nd = 2;
							} else if (nd == 1) {
								nd = 0;
							} else if (nd == 0) {
								nd = 1;
							}
						}
					}

					if (nd == 2) {
						dirX = (byte) (-(this.height));
						dirY = 0;
						// Turns back within 32 px of the box edge; for example, renderer 100 and
						// range 60 give left 40, so at idX 60 (20 px away) it goes right.
						if (Math.abs(this.idX - left) < 32) {
							nd = 3;
							dirX = (byte) this.height;
						}
					} else if (nd == 3) {
						dirX = (byte) this.height;
						dirY = 0;
						if (Math.abs(this.idX - right) < 32) {
							nd = 2;
							dirX = (byte) (-(this.height));
						}
					} else if (nd == 1) {
						dirX = 0;
						dirY = (byte) (-(this.height));
						if (Math.abs(this.idY - top) < 32) {
							nd = 0;
							dirY = (byte) this.height;
						}
					} else if (nd == 0) {
						dirX = 0;
						dirY = (byte) this.height;
						if (Math.abs(this.idY - bottom) < 32) {
							nd = 1;
							dirY = (byte) (-(this.height));
						}
					}

					this.width = (short) nd;
					this.status = 2;
					this.idleTicks = 0;
				}
			}
			break;
		default:
			break;
		}

		// If the three-second knockback window ran out without defeat, anchorBaseX is set, leading
		// to status 8.
		if (active && this.nextTickTime - System.currentTimeMillis() / 1000L <= 0) {
			if (!anchorBaseX) {
				Game.display.showEffect(this.idX, this.idY);
				anchorBaseX = true;
				marked = false;
			}
		}
		if (hitTimer <= 0) {
			if (Game.display.hud != null) {
				if (Game.display.hud == this) {
					Game.display.hud = null;
				}
			}
		}
	}

	/**
	 * Snaps each axis that is within one step; when both have snapped it goes idle, and otherwise
	 * it moves one axis per call, x first, and updates the facing.
	 */
	public final void moveTowards(int tx, int ty) {
		if (GameAssets.slots[this.typeId].originX == 4) {
			int zero = 0;
			velY = (short) zero;
			velX = (short) zero;
			ticks = (short) zero;
			status = 0;
			return;
		}

		int cnt = 243 - 243;
		int dx = Math.abs(idX - tx);
		int dy = Math.abs(idY - ty);

		// For example, with height 4, idX 100 and tx 103, the difference of 3 snaps idX to 103.
		if (dx <= this.height) {
			idX = (short) tx;
			++cnt;
		}
		if (dy < this.height) {
			idY = (short) ty;
			++cnt;
		}
		if (cnt == 2) {
			int zero = 878 - 878;
			velY = (short) zero;
			velX = (short) zero;
			ticks = (short) zero;
			status = 0;
			waitTicks = GameAssets.randomRange(10, 20);

			dirX = 0;
			dirY = dirX;
			lastDir = width;
			return;
		} else if (idX < tx) {
			idX += this.height;
			this.width = (short) 3;
		} else if (idX > tx) {
			idX -= this.height;
			// Evaluates to 2, which faces left.
			this.width = (short) (16 ^ 0x12 | 2);
		} else if (idY > ty) {
			idY -= this.height;
			this.width = (short) 1;
		} else if (idY < ty) {
			this.width = (short) 0;
			idY += this.height;
		}
	}

	/**
	 * In wander mode it applies dirX/dirY, stopping at the box shrunk by one step, at a blocked
	 * tile one step ahead, or on a 1-in-50 roll; otherwise it walks back to spawnX2/spawnY2 the
	 * way moveTowards walks to a target.
	 */
	public void chase() {
		if (GameAssets.slots[this.typeId].originX == 4) {
			// Evaluates to 0.
			int zero = 10 ^ 8 ^ 2;
			velY = (short) zero;
			velX = (short) zero;
			ticks = (short) zero;
			status = 0;
			return;
		}
		if (this.phase == -1) {
			short minX = (short) (renderer - this.range + this.height);
			short maxX = (short) (renderer + this.range - this.height);
			short minY = (short) (hudItems - this.range + this.height);
			short maxY = (short) (hudItems + this.range - this.height);

			int nnx = idX - this.height;
			int ppx = idX + this.height;
			int nny = idY - this.height;
			int ppy = idY + this.height;

			int rd = Sprite.random.nextInt(50);
			// stop at the roaming bounds, at blocked tiles or at random
			if ((idX >= maxX && this.width == 3)
					|| (idX <= minX && this.width == 2)
					|| (idY <= minY && this.width == 1)
					|| (idY >= maxY && this.width == 0)
					|| (TileMap.isBlocked(nnx, idY, 2) && this.width == 2)
					|| (TileMap.isBlocked(ppx, idY, 2) && this.width == 3)
					|| (TileMap.isBlocked(idX, nny, 2) && this.width == 1)
					|| (TileMap.isBlocked(idX, ppy, 2) && this.width == 0)
					|| (rd == 5))

			{
				int zero = 0;
				velY = (short) zero;
				velX = (short) zero;
				ticks = (short) zero;
				status = 0;
				waitTicks = GameAssets.randomRange(10, 20);

				dirX = dirY = 0;
				lastDir = width;
			}
			// After a stop dirX and dirY are 0, so these additions move nothing.
			idX += dirX;
			idY += dirY;
			return;
		}
		int cnt = 0;
		int dx = Math.abs(idX - this.spawnX2);
		int dy = Math.abs(idY - this.spawnY2);

		if (dx <= this.height) {
			idX = this.spawnX2;
			++cnt;
		}
		if (dy < this.height) {
			idY = this.spawnY2;
			++cnt;
		}
		if (cnt == 2) {
			int zero = 0;
			velY = (short) zero;
			velX = (short) zero;
			ticks = (short) zero;
			status = 0;
			return;
		} else if (idX < this.spawnX2) {
			idX += this.height;
			this.width = (short) 3;
		} else if (idX > this.spawnX2) {
			idX -= this.height;
			this.width = (short) 2;
		} else if (idY > this.spawnY2) {
			idY -= this.height;
			this.width = (short) 1;
		} else if (idY < this.spawnY2) {
			this.width = (short) 0;
			idY += this.height;
		}
	}

	public void setSpawn(short x, short y) {
		if (phase > -1) {
			// 2|1 is 3: outside the attack phase, already standing at x,y means idle.
			if (status != (2 | 1) && (this.idX == x && idY == y)) {

				this.status = 0;
				return;
			}

			this.spawnX2 = x;
			if (GameAssets.slots[this.typeId].originX == 4) {
				this.spawnY2 = y;
			} else {
				// Unless originX is 4, y is shifted by -4 plus nextInt() % 8.
				this.spawnY2 = (short) (y - 4 + Game.currentMenu.nextInt() % 8);
			}

			if (status != 3) {
				status = 2;
			}
			if (status == 3 || idX != this.spawnX2 || idY != this.spawnY2) {
				return;
			}
			this.status = 0;
		}
	}

	public void applySpawnData(PlayerState il) {
		respawnDelay = il.energy;
		int[] offsets = { 16, 32, 48, -16, -32, -48, };

		// The expression evaluates to 1, so both picks use only the first five entries and -48 is
		// never chosen.
		offsetX21 = offsets[Sprite.random.nextInt(offsets.length - (76 - 67 ^ 92 - 84))];
		offsetY22 = offsets[Sprite.random.nextInt(offsets.length - 1)];

		// A locked monster is placed directly; otherwise only its spawn point changes.
		if (positionLocked) {
			this.idX = il.posY;
			this.idY = il.velX;
		} else {

			this.spawnX2 = il.posY;
			this.spawnY2 = il.velX;
		}
		chaseRange = Sprite.random.nextInt(10) + 6;

		// hitTimer starts full, matching the clamp target animFrame.
		this.hitTimer = this.animFrame = il.score;
		priority = il.mode;

		status = 0;
		ticks = (short) 0;
		velX = (short) 0;
		velY = (short) 0;

		this.typeId = il.level;

		if (GameAssets.slots != null) {

			if (GameAssets.slots[typeId] != null) {
				height = GameAssets.slots[typeId].originY;
				eventQueue = GameAssets.slots[typeId].frameIndex;
				if (GameAssets.slots[typeId].image == null) {
					GameAssets.slots[typeId].sendUpdate();
				}
			}
		}
		layer = (byte) il.velY;
		moveSpeed = il.lives;
		// Setting dead stops the periodic requestInfo calls in update.
		dead = !false;

	}

	public final void halt() {
		status = 3;

		velX = velY = ticks = (short) 0;
	}

	/**
	 * Enters the attack phase with a table controller; the expression on the next line evaluates
	 * to 0.
	 */
	public final void setOwner(Sprite o, int s, byte sx, byte sy) {
		this.status = 3;
		this.velX = this.velY = this.ticks = 277 & 9 >>> 3 >>> 3;
		this.spawnIndex = s;
		this.owner = o;
		controller = ResourceTables.getHandler(8, 4);
	}

	public void setPath(Vector v, byte ti) {

		this.status = 3;
		velX = velY = ticks = 0;
		// Only type 90 gets a queue-driven controller; other types keep their current one.
		if (typeId == 90) {
			controller = ResourceTables.createDefault();
			controller.setQueue(v);
		}
	}

	/**
	 * Levels 1 to 5 map to themselves, and any other value maps to 0.
	 */
	private static int levelToStat(int lvl) {
		switch (lvl) {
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

	/**
	 * A placeholder slot plus a request stops update's missing-slot branch from re-requesting, and
	 * retryTime still moves 10 s ahead.
	 */
	public final void setTypeId(short type) {
		this.typeId = type;
		if (GameAssets.slots != null) {
			if (GameAssets.slots[type] == null) {

				GameAssets.slots[type] = new AnimatedSprite5();

				PacketSender.getInstance().sendShortValue(0, this.typeId);
			}
		}
		retryTime = System.currentTimeMillis() + 10000L;
	}

	public final void clearTarget() {
		target = null;
		// The expression evaluates to 5, so a knockback is not interrupted; otherwise the monster
		// walks home in status 7.
		if (status != ((0 ^ 1) << 2 ^ (34 - 32 | 0 >>> 31 * 1)) - 1) {
			status = 7;
		}
	}

	public final void setTarget(Sprite ts) {
		target = ts;

		status = 6;
	}

	public void resetBounce() {
		if (!positionLocked) {
			// render shows frame 3 while bounceOffset is nonzero.
			bounceOffset = -3;
			bounceVelocity = -5;
		}
	}

	public final void takeDamage(int damage) {
		// update treats a result of 0 or less as defeat.
		hitTimer -= damage;
	}

	public void resetAnimation(int animFrame) {
		this.animFrame = animFrame;
		this.hitTimer = this.animFrame;
		// update counts this down over 20 ticks before it clamps hitTimer.
		frameTimer = 20;
	}

	public final boolean isAttackable() {
		// Evaluates to 1 != 0, so it always returns true.
		return ((85 ^ 85) | 1) != 0;
	}

	public final boolean isPositionLocked() {
		return positionLocked;
	}
}
