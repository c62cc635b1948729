/*
 * Runs one actor's per-tick logic and answers the offset and value lookups used when its parts are
 * drawn. update advances the effect and morph frame counters and retires finished hp and mp fly
 * texts. It re-requests incomplete part data every 10 seconds, then runs a five-state machine that
 * walks the actor toward destX and destY, plays idle or mount frames, and handles death and
 * respawn. The lookups share one rule: a short of -1 means unset, and while morphId is set they
 * return the morph value instead of reading baseOffsetY, animBytes or animTable by layer, index
 * and the current animFrame.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

// Sprite actor: per-frame update, timed effect painting and the lookups that read frame
// offsets and values from the animation tables.
public class SpriteActor extends Actor {
	public ActionHandler actionHandler;
	private byte flagByte;
	public int homeX;
	public int homeY;
	public boolean moving = 396 - 396 != 0;
	private byte modeByte;
	public long waitStart;
	public long lastActionTime;
	public short frameCounter;
	public short destX;
	public short destY;
	/**
	 * Each short field initialised here to -1 marks an unset part or id, and the lookups below
	 * test for -1 before using it.
	 */
	public short defValue = (short) (0x16f ^ 0xfffffe90);
	public short extraPart;
	public short extraPart2;
	public short extraPart3;
	public short minDamage = (short) (879 - 880);
	public short attackBonus = (short) (256 - 496 ^ 0xef);
	public short eastId = (short) (0x270 ^ 0xfffffd8f);
	public short bottomFrame = (short) (0x316 ^ 0xfffffce9);
	public short centerId = (short) (76 - 77);
	public static byte[] colAttrB;
	public short morphId = (short) (131 - 132);
	private short attackCooldown = (short) (613 - 614);
	private short auxD = (short) (0x1f5 ^ 0xfffffe0a);
	private short armorIndex = (short) (224 - 234 ^ 9);
	private short colorB = (short) (308 - 309);
	/**
	 * effectIds and colBuffer are parallel arrays: colBuffer[i] is the tick period, in GameCanvas
	 * ticks, for effectIds[i].
	 */
	private short[] effectIds;
	private byte[] colBuffer;
	private short auxI = (short) (0x7c ^ 0xffffff83);
	public int freezeTicks;
	public byte[] byteRowA;
	public byte[] byteRowB;
	public short[] effectValues;
	public long timerStart;
	/**
	 * Recomputed each tick from timerStart and timerMinutes while non-negative; setting it to -1
	 * stops the countdown.
	 */
	public int minutesLeft;
	public EffectSprite effectSprite;
	public EffectSprite auraSprite;
	public boolean auraOn;
	public SpriteAnimation2 animation2;
	/**
	 * Indices 0 to 3 replace bottomFrame, eastId, minDamage and attackBonus respectively in
	 * getBonusStat whenever the entry is not -1.
	 */
	public short[] frameOverrides;
	public long idleSince;
	private static byte[] idleFrames;
	private static byte[] mountFrames;
	private static byte[] walkFrames;
	public boolean waitingRevive;
	public int timerMinutes;
	public long lastInfoRequest;
	public long nextAutoReturn;
	/**
	 * Held in seconds: update compares it with currentTimeMillis divided by 1000.
	 */
	public long auraEndTime;
	private int animFrame;
	private static byte[][] baseOffsetY;
	private static byte[][][] animBytes;
	private static byte[][][] animTable;
	public byte mountType;
	private int morphFrame;
	private int drawFrame;
	private int morphStep;
	private static byte[] morphFrames;
	public EffectSprite overlaySprite;
	private int waitProgress;
	public static byte[][] dialogRows;
	private byte effectFrame;
	private static String[] decodedStrings;

	public void update() {
		// For one fixed cursorRow2 value the whole update is skipped, including super.update.
		if (cursorRow2 == (0x180 ^ 0x7c81)) {
			return;
		}
		SpriteActor self = this;
		// advance the effect animations, each at its own tick period
		if (effectIds != null && self.effectIds.length > 0) {
			for (int i = 349 - 133 ^ 0xd8; i < self.effectIds.length; i++) {
				SpriteAnimation3 anim;
				// An effect steps only on ticks that are a multiple of its period, so a period of
				// 4 steps it every fourth tick.
				if ((anim = cachedFor(self.effectIds[i])) != null && GameCanvas.tickCount % self.colBuffer[i] == 0
						&& anim != null) {
					int size;
					if ((size = anim.frames.size()) == 0) {
						// An empty frame list is treated as one frame so the modulo below never
						// divides by zero.
						size = 627 - 187 ^ 0x1b9;
					}
					// effectFrame is a single counter shared by all effects, so two effects due on
					// the same tick advance it twice.
					self.effectFrame = (byte) ((self.effectFrame + (975 - 974)) % size);
				}
			}
		}
		if (hpChanges != null) {
			for (int i = 0x116 ^ 0x116; i < hpChanges.size(); i++) {
				FlyText text;
				(text = (FlyText) hpChanges.elementAt(i)).update();
				if (text.isFinished()) {
					hpChanges.removeElementAt(i);
					// Only values below 2,000,000,000 spawn the follow-up display text, drawn 15
					// pixels above the shaken position.
					if (text.value < 2000000231 - 231) {
						GameCanvas.display.addFlyText(new StringBuffer(decodedStrings[353 - 56 - (0x105 ^ 0x11) ^ (410 - 269 ^ 0x99)])
								.append(text.value).toString(), 614 - 140 ^ 0x1da, idX, idY + shakeStep - (0x241 ^ 0x24e),
								105 - 42 ^ 0x3e, -109 - 43 ^ 0x96);
					}
				}
			}
		}
		if (mpChanges != null) {
			for (int i = 183 - 183; i < mpChanges.size(); i++) {
				FlyText text;
				(text = (FlyText) mpChanges.elementAt(i)).update();
				if (text.isFinished()) {
					mpChanges.removeElementAt(i);
					if (text.value < (0x3a6 ^ 0x773597a6)) {
						GameCanvas.display.addFlyText(new StringBuffer(decodedStrings[0x1bd ^ 0x12c ^ (0x87 ^ 0x17)]).append(text.value)
								.toString(), 0xcd ^ 0xcd, idX, idY + shakeStep - (753 - 738), 174 - 173, 601 - 603);
					}
				}
			}
		}
		if (!hidden) {
			if (overlaySprite != null) {
				overlaySprite.update();
			}
			if (effectSprite != null) {
				effectSprite.update();
			}
			if (timedFlag && System.currentTimeMillis() > expiryTime) {
				timedFlag = (0x1cd ^ 0x1cd) != 0;
			}
			// every 10 seconds, ask again for the info of an actor whose parts are incomplete
			if (System.currentTimeMillis() - lastInfoRequest > 10000L) {
				SpriteActor actor = this;
				int partsState;
				// partsState is 0 when attackBonus or minDamage is unset, 2 when only bottomFrame
				// is unset, and 1 when all three are set; only 1 skips the request.
				if ((partsState = attackBonus != (0x108 ^ 0xfffffef7) && actor.minDamage != (21 - 180 ^ 0x9e)
						? actor.bottomFrame == (-96 - 9 ^ 0x68) ? 0xe5 ^ 0xe7 : 705 - 332 ^ 0x174 : 344 - 341 ^ 3)
						!= (194 - 105 ^ 0x58)) {
					if (cursorRow2 != GameCanvas.display.player.cursorRow2) {
						// Another actor's info is requested only when syncMode is 1, while the
						// local player always requests its own.
						if (Settings.syncMode == (369 - 149 ^ 0xdd)) {
							Service.getInstance().requestCharInfo(cursorRow2);
							new StringBuffer(String.valueOf(partsState))
									.append(decodedStrings[(0x157 ^ 0x3eb) - (0x35a ^ 0x388) ^ (0x17b ^ 0x93)])
									.append(getName()).append(decodedStrings[(0x1cb ^ 0x7a) - (639 - 209)]).append(cursorRow2)
									.toString();
						}
					} else {
						Service.getInstance().requestSelfInfo();
					}
					// The 10-second timer restarts only when a request was due, so complete actors
					// never touch it.
					lastInfoRequest = System.currentTimeMillis();
				}
			}
			updateShake();
			if (minutesLeft >= 0) {
				// 60000 ms per minute: with timerMinutes 5 and 125000 ms elapsed, elapsedMinutes
				// is 2 and minutesLeft becomes 3.
				int elapsedMinutes = (int) (System.currentTimeMillis() - timerStart) / (60849 - 849);
				minutesLeft = timerMinutes - elapsedMinutes;
			}
			// A frozen actor spends one tick per call here and returns before super.update, the hp
			// checks and the state machine.
			if (freezeTicks > 0) {
				freezeTicks -= 421 - 233 ^ 0xbd;
				return;
			}
			int shouldReturn = 0x1e9 ^ 0x1e9;
			if (cursorRow2 == GameCanvas.display.player.cursorRow2) {
				if (Settings.autoReturn && Settings.autoMode == (266 - 136 ^ 0x83)
						&& System.currentTimeMillis() - nextAutoReturn > 0L) {
					// Auto return fires at most once per 30 seconds and only for the local player
					// in autoMode 1.
					nextAutoReturn = System.currentTimeMillis() + 30000L;
					shouldReturn = 231 - 222 ^ 8;
				}
				if (shouldReturn != 0 && GameCanvas.display.player.target == null && Settings.busyCount <= 0
						&& (Math.abs(idX - homeX) > 833 - 713 || Math.abs(idY - homeY) > (0x2c1 ^ 0x2b9))) {
					GameCanvas.display.moveTo(homeX, homeY);
				}
			}
		}
		super.update();
		// Once hpDelay counts down to zero, a negative hp is clamped to 0 and the shown value
		// catches up with it.
		if (hpDelay > 0) {
			hpDelay -= 710 - 709;
			if (hpDelay == 0) {
				if (hp < 0) {
					hp = 601 - 494 ^ 0x6b;
				}
				shownHp = hp;
			}
		}
		// An actor with maxHp 0 never enters the dying state, however low its hp.
		if (state != (0x2d2 ^ 0x2d1) && hp <= 0 && maxHp != 0) {
			state = (byte) (574 - 571);
			frameCounter = (short) (0x3cd ^ 0x3cd);
			GameCanvas.display.showDeathAt(idX, idY);
		}
		if (auraOn) {
			if (auraSprite != null) {
				auraSprite.update();
			}
			// The aura sprite is dropped when time passes auraEndTime, but auraOn stays set until
			// the dying state clears it.
			if (System.currentTimeMillis() / 1000L - auraEndTime > 0L) {
				auraSprite = null;
			}
			if (animation2 != null) {
				animation2.update();
				animation2.direction = level;
				animation2.state = state;
			}
		}
		// state: 0 standing, 1 walking to (destX, destY), 2 handled by actionHandler, 3 dying, 4 waiting
		switch (state) {
			case 0:
				{
					long currentTimeMillis;
					// A standing actor of npcType 0 that is not the player is marked expired after
					// five minutes idle.
					if (npcType == 0 && (currentTimeMillis = System.currentTimeMillis()) - idleSince > 300000L
							&& GameCanvas.display.player != null && cursorRow2 != GameCanvas.display.player.cursorRow2) {
						expired = 73 - 72 != 0;
					}
					if (cursorRow2 == GameCanvas.display.player.cursorRow2 && Settings.autoReturnDefault) {
						Settings.autoReturn = Settings.autoReturnDefault;
					}
					frameCounter += 629 - 478 ^ 0x96;
					// A mounted actor with a layer cycles mountFrames when getLevelBonus is at
					// least 0, otherwise walkFrames.
					if (getLayer() != (0x1bf ^ 0xfffffe40) && mountType != 0) {
						if (frameCounter >= (getLevelBonus() > (399 - 453 ^ 0x35) ? mountFrames.length
								: SpriteActor.walkFrames.length)) {
							frameCounter = (short) (0x2e ^ 0x2e);
						}
						if (getLayer() != (181 - 412 ^ 0xe6) && MountAssets.images != null) {
							// animFrame advances every third tick, wrapping at 4 for mountType 1
							// and at 3 otherwise.
							if (frameCounter % (230 - 227) == 0) {
								animFrame = (animFrame + (799 - 382 ^ 0x1a0))
										% (mountType == (590 - 290 ^ 0x12d) ? 0x169 ^ 0x16d : 0x275 ^ 0x276);
							}
						} else {
							frame = SpriteActor.walkFrames[frameCounter];
						}
					} else {
						if (frameCounter >= idleFrames.length) {
							frameCounter = (short) (0x2d4 ^ 0x2d4);
						}
						frame = idleFrames[frameCounter];
						defValue = frame;
						// Without a mount the idle frame comes from idleFrames and the mount
						// offset frame resets to 0.
						animFrame = 582 - 315 ^ 0x10b;
					}
					// Frames above 3 fall back to frame 0.
					if (frame > (199 - 74 ^ 0x7e)) {
						frame = (byte) (679 - 355 ^ 0x144);
					}
					drawFrame = frame;
					break;
				}
			case 1:
				{
					frameCounter += 862 - 861;
					if (frameCounter >= (getLayer() > 860 - 861 ? mountFrames.length : SpriteActor.walkFrames.length)) {
						frameCounter = (short) (0x2a6 ^ 0x2a6);
					}
					if (getLayer() != 87 - 88 && MountAssets.images != null) {
						if (frameCounter % (0x1f6 ^ 0x1f5) == 0) {
							animFrame = (animFrame + (306 - 305)) % (mountType == (495 - 132 ^ 0x16a) ? 506 - 322 ^ 0xbc : 876 - 873);
						}
					} else {
						frame = SpriteActor.walkFrames[frameCounter];
					}
					int arrivedX = 450 - 10 ^ 0x1b8;
					int arrivedY = 293 - 236 ^ 0x39;
					int dx = GameCanvas.absoluteValue(idX - destX);
					int dy = GameCanvas.absoluteValue(idY - destY);
					// the farther from the destination, the larger the step
					int step = moveSpeed;
					// The step grows with the larger gap: up to 30 gives moveSpeed, up to 50 adds
					// 1, up to 70 adds 2, up to 100 adds 3, beyond adds 4; dx 80 and dy 10 add 3.
					if (dx <= (765 - 478 ^ 0x17b) && dy <= (504 - 210 ^ 0x142)) {
						if (dx <= (628 - 251 ^ 0x13f) && dy <= (501 - 319 ^ 0xf0)) {
							if (dx <= (0x45 ^ 0x77) && dy <= (0x45 ^ 0x77)) {
								if (dx > 304 - 274 || dy > 201 - 171) {
									step = moveSpeed + (0x20c ^ 0x20d);
								}
							} else {
								step = moveSpeed + (988 - 986);
							}
						} else {
							step = moveSpeed + (0xa0 ^ 0xa3);
						}
					} else {
						step = moveSpeed + (0x3d1 ^ 0x3d5);
					}
					// Snapping when closer than one step stops the actor overshooting and
					// oscillating around the target.
					if (dx < step) {
						idX = destX;
						arrivedX = 250 - 249;
					}
					if (dy < step) {
						idY = destY;
						arrivedY = 850 - 849;
					}
					// Arrival on both axes returns to the standing state and stamps idleSince for
					// the expiry check.
					if (arrivedX != 0 && arrivedY != 0) {
						frameCounter = (short) (944 - 944);
						state = (byte) (726 - 389 ^ 0x151);
						moving = (355 - 348 ^ 6) != 0;
						idleSince = System.currentTimeMillis();
						break;
					}
					// Only one axis moves per tick, x before y, and level records the facing: 3
					// right, 2 left, 1 up, 0 down.
					if (idX < destX) {
						idX += step;
						level = (short) (162 - 72 ^ 0x59);
					} else if (idX > destX) {
						idX -= step;
						level = (short) (523 - 521);
					} else if (idY > destY) {
						idY -= step;
						level = (short) (952 - 489 ^ 0x1ce);
					} else if (idY < destY) {
						idY += step;
						level = (short) (187 - 128 ^ 0x3b);
					}
					if (frame > (458 - 234 ^ 0xe3)) {
						frame = (byte) (226 - 52 ^ 0xae);
					}
					defValue = frame;
					if (cursorRow2 == GameCanvas.display.player.cursorRow2) {
						// Walking cancels auto return for the player; standing restores it from
						// autoReturnDefault.
						Settings.autoReturn = 591 - 591 != 0;
					}
					if (morphId != (-228 - 18 ^ 0xf5)) {
						morphStep += 953 - 952;
						// morphStep wraps to 0 after the last entry of morphFrames.
						if (morphStep > morphFrames.length - (0xd3 ^ 0xd2)) {
							morphStep = 772 - 332 ^ 0x1b8;
						}
						drawFrame = morphFrames[morphStep];
					}
					break;
				}
			case 2:
				if (actionHandler != null) {
					actionHandler.perform(this);
				}
				break;
			case 3:
				// A dying actor whose hp and shown hp are both positive again goes back to
				// standing.
				if (shownHp > 0 && hp > 0) {
					state = (byte) (0x19f ^ 0x19f);
				}
				frameCounter += 464 - 327 ^ 0x88;
				// Forty ticks into dying, the player's menu panel is hidden, the minute timer is
				// stopped and the overlay is dropped.
				if (frameCounter == 472 - 432 && cursorRow2 == GameCanvas.display.player.cursorRow2) {
					GameCanvas.menuPanel.visible = (0x117 ^ 0x117) != 0;
					minutesLeft = 174 - 175;
					overlaySprite = null;
				}
				auraOn = 813 - 813 != 0;
				animation2 = null;
				break;
			case 4:
				if (waitingRevive) {
					long elapsed;
					// After 10 seconds of waiting, effects are cleared, a respawn is requested
					// once and the flag is cleared so it is not repeated.
					if ((elapsed = System.currentTimeMillis() - waitStart) > 10000L) {
						clearEffects();
						Service.getInstance().requestRespawn();
						waitingRevive = (342 - 294 ^ 0x30) != 0;
					}
					// waiting progress scaled to 0..32
					waitProgress = (int) (elapsed / 1000L);
					// Seconds are scaled by 32/10: 7 seconds gives 224/10 = 22, and from 10
					// seconds on the value is held at 32.
					waitProgress = (waitProgress << (0x80 ^ 0x85)) / (494 - 297 ^ 0xcf);
					if (waitProgress > 219 - 187) {
						waitProgress = 7 ^ 0x27;
					}
				}
				break;
			default:
				break;
		}
		SpriteActor actor = this;
		SpriteAnimation3 anim;
		// Every fifth tick the morph frame advances, cycling through frames.size() / 21 frames, so
		// 42 frames give 2.
		if (GameCanvas.tickCount % (705 - 272 ^ 0x1b4) == 0 && actor.morphId != (263 - 319 ^ 0x37)
				&& (anim = cachedFor(actor.morphId)) != null) {
			int frameCount;
			if ((frameCount = anim.frames.size() / (0x1f ^ 0xa)) == 0) {
				frameCount = 0x3a7 ^ 0x3a6;
			}
			actor.morphFrame = (byte) ((actor.morphFrame + (0x2a ^ 0x2b)) % frameCount);
		}
		updateItems();
		super.update();
	}

	/**
	 * True only when animation2 exists and its image for animation2.kind is loaded.
	 */
	private boolean hasImage() {
		if (animation2 != null && SpriteAnimation2.images[animation2.kind] != null) {
			return (0xf5 ^ 0xf4) != 0;
		}
		return (554 - 84 ^ 0x1d6) != 0;
	}

	/**
	 * Resets each slot to the pattern -1, 0, 0; the loop bound is byteRowA.length, so byteRowB and
	 * effectValues must be at least that long.
	 */
	public final void clearEffects() {
		timedEffects.removeAllElements();
		for (int i = 432 - 140 ^ 0x124; i < byteRowA.length; i++) {
			byteRowA[i] = (byte) (662 - 663);
			byteRowB[i] = (byte) (201 - 128 ^ 0x49);
			effectValues[i] = (short) (0x375 ^ 0x375);
		}
	}

	/**
	 * Effects paint in list order, so later entries are drawn on top.
	 */
	private void paintEffects(Graphics graphics) {
		for (int i = 0x1b5 ^ 0x1b5; i < timedEffects.size(); i++) {
			TimedAnimation effect;
			(effect = (TimedAnimation) timedEffects.elementAt(i)).paint(graphics);
		}
	}

	// part id for the given slot; an override in frameOverrides wins over the base id
	private int getBonusStat(int slot) {
		int result = 0x3cd ^ 0xfffffc32;
		if (!hasImage()) {
			if (slot == (0x20b ^ 0x20a)) {
				if (minDamage != 691 - 692) {
					result = minDamage;
					if (frameOverrides[886 - 884] != 617 - 618) {
						result = frameOverrides[0x2ac ^ 0x2ae];
					}
				}
			} else if (slot == 0) {
				byte layer = getLayer();
				if (attackBonus != (241 - 461 ^ 0xdb) && layer == (0xd4 ^ 0xffffff2b)) {
					result = attackBonus;
					if (frameOverrides[597 - 409 ^ 0xbf] != (-301 - 49 ^ 0x15d)) {
						result = frameOverrides[784 - 352 ^ 0x1b3];
					}
				}
			} else if (slot == 246 - 244) {
				if (bottomFrame != 878 - 879) {
					result = bottomFrame;
					if (frameOverrides[613 - 409 ^ 0xcc] != (0x122 ^ 0xfffffedd)) {
						result = frameOverrides[0x2d4 ^ 0x2d4];
					}
				}
			} else if (slot == (0xa2 ^ 0xa1)) {
				if (eastId != (0x20 ^ 0xffffffdf) || frameOverrides[960 - 959] != (221 - 350 ^ 0x80)) {
					result = eastId;
					if (frameOverrides[742 - 461 ^ 0x118] != 585 - 586) {
						result = frameOverrides[605 - 401 ^ 0xcd];
					}
				}
			} else if (slot == (190 - 90 ^ 0x60) && centerId > 613 - 614) {
				result = centerId;
			}
		}
		return result;
	}

	/**
	 * Gives the layer's first base offset added to x, 0 with no layer, or the morph value when
	 * morphId is set.
	 */
	private int getRangeX() {
		int result = 916 - 916;
		if (morphId != (165 - 411 ^ 0xf5)) {
			return getFrameIndex();
		}
		byte layer;
		if ((layer = getLayer()) != (0x271 ^ 0xfffffd8e)) {
			result = x + baseOffsetY[layer][0x270 ^ 0x270];
		}
		return result;
	}

	/**
	 * Mode 0 is x plus shake; modes 1 to 4 add baseOffsetY plus the animBytes entry at animFrame.
	 * For layer 2, index 1, mountType 1, offset 10, animation byte 3, x 100 and no shake, mode 2
	 * gives 100 + 10 - 5 + 3 = 108.
	 */
	private int getPosition(int mode, int index, int variant) {
		int result = 644 - 462 ^ 0xb6;
		if (morphId != 933 - 934) {
			return getFrameIndex();
		}
		byte layer = getLayer();
		int base;
		int offset;
		switch (mode) {
			case 0:
				return this.x + shakeStep;
			case 1:
				if (layer > (0x29b ^ 0xfffffd64)) {
					if (variant == 0) {
						base = this.x;
						offset = baseOffsetY[layer][index] + animBytes[layer][index][this.animFrame];
						break;
					}
					if (index < (0x1dc ^ 0x1de)) {
						base = this.x;
						// In mode 1 with a nonzero variant, index 1 is shifted 5 pixels left
						// whatever the mount type.
						offset = baseOffsetY[layer][index] - (index == (632 - 160 ^ 0x1d9) ? 723 - 233 ^ 0x1ef : 0x396 ^ 0x396)
								+ animBytes[layer][index][this.animFrame];
						break;
					}
					base = this.x;
					offset = baseOffsetY[layer][index] + animBytes[layer][index][this.animFrame];
					break;
				}
				return this.x + shakeStep;
			case 2:
				return this.x + (layer != (-101 - 238 ^ 0x152)
						? baseOffsetY[layer][index] - (index == (0xe5 ^ 0xe4) && mountType == (785 - 450 ^ 0x14e) ? 0x23 ^ 0x26 : 0x3af ^ 0x3af)
						+ animBytes[layer][index][this.animFrame] : 0x238 ^ 0x238) + shakeStep;
			case 3:
				// Unlike mode 2, mode 3 applies the 5-pixel mount shift for index 1 even when
				// there is no layer.
				return this.x + (layer != (-9 - 430 ^ 0x1b6) ? baseOffsetY[layer][index] + animBytes[layer][index][this.animFrame] : 196 - 99 ^ 0x61)
						- (index == 618 - 617 && mountType == 630 - 629 ? 0x20 ^ 0x25 : 0x348 ^ 0x348) + shakeStep;
			case 4:
				base = this.x;
				offset = layer != (-171 - 325 ^ 0x1ef) ? baseOffsetY[layer][index] + animBytes[layer][index][this.animFrame] : 399 - 137 ^ 0x106;
				break;
			default:
				return result;
		}
		result = base + offset + shakeStep;
		return result;
	}

	/**
	 * Reads dialogRows by attackCooldown and the facing stored in level, or returns 0 when
	 * attackCooldown is -1.
	 */
	private int getLevelValue() {
		if (attackCooldown != (116 - 283 ^ 0xa6)) {
			return dialogRows[attackCooldown][level];
		}
		return 561 - 561;
	}

	/**
	 * Reads animTable by layer, index and animFrame; mode 1 also needs an index above 1, and any
	 * unlisted mode or missing layer yields 0.
	 */
	private int getDamageValue(int mode, int index) {
		int result = 838 - 838;
		if (morphId != 144 - 145) {
			return getLevelValue();
		}
		byte layer = getLayer();
		int value;
		switch (mode) {
			case 1:
				if (layer > (0x256 ^ 0xfffffda9) && index > (0x250 ^ 0x251)) {
					value = animTable[layer][index][this.animFrame];
					break;
				}
				return result;
			case 2:
				return layer != (-162 - 242 ^ 0x193) ? (int) animTable[layer][index][this.animFrame] : 444 - 118 ^ 0x146;
			case 3:
				return layer != (232 - 378 ^ 0x91) ? (int) animTable[layer][index][this.animFrame] : 562 - 100 ^ 0x1ce;
			case 4:
				value = layer != 573 - 574 ? (int) animTable[layer][index][this.animFrame] : 0x360 ^ 0x360;
				break;
			default:
				return result;
		}
		result = value;
		return result;
	}
}
