/*
 * Drives one map creature from tick to tick and draws it. update advances an animation frame
 * counter kept in difficulty, fetches and applies the creature's template from
 * AssetCache.entityTable, and runs a state machine: idle wandering, walking or chasing, attacking
 * the targets given by setRoute, a play-once state, removal, and a timed respawn. Most attacks
 * fire their effects when the counter is seven frames before the end of the current chunk and
 * return to idle on its last frame, so setRoute resets the counter first. faceTowards,
 * setTargetPos and updateFacing pick the sheet index and draw action that paint later uses, with
 * back effects under the body and front effects over it.
 */
package game.dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Creature extends Monster {
	/**
	 * Sprite sheets from the entity template. paint picks one by dirDirection_m, while update
	 * reads frame counts from the first.
	 */
	private Vector frames;
	/**
	 * Targets of the current attack, set by setRoute. Most hit branches remove the front entry, so
	 * each target is struck in turn.
	 */
	private Vector inventory;
	private short kind;
	/**
	 * Index into frames. faceTowards sets it to 0 or 1 by vertical side, and updateFacing can set
	 * it up to 2.
	 */
	private byte dirDirection_m;
	/**
	 * Passed to drawSection with the sheet: 0 when facing toward smaller idX, 2 when facing toward
	 * larger idX.
	 */
	private byte action;
	/**
	 * Per-direction offsets for the eight-sprite burst, indexed by direction 0 to 3.
	 */
	private byte[] offsetX;
	private byte[] offsetY;
	/**
	 * Per-sprite offsets added on top of the direction offsets, read with indexes 0 to 7.
	 */
	private byte[] offsets;
	private byte[] subType;
	/**
	 * Attack variant set by setRoute; selects which effect the state 3 branches fire.
	 */
	private byte actionType;
	/**
	 * Amount passed to addItemDrop when a hidden creature strikes; stays -1 until setDamage is
	 * called.
	 */
	private short hun;
	private byte hitType;
	/**
	 * Set through setStuck. When true, the state 3 attack skips every per-template branch and hits
	 * all targets together.
	 */
	private boolean hidden;

	/**
	 * Starts idle with a random facing and a random idle wait. frames stays empty if the template
	 * is not loaded yet, and update fills it later.
	 */
	public Creature(int type) {
		frames = new Vector();
		inventory = new Vector();
		dirDirection_m = 0;
		action = 0;
		offsetX = new byte[] { -2, 2, -8, 8 };
		offsetY = new byte[] { -10, -30, -10, -10 };
		offsets = new byte[] { 0, 20, 20, 0, 0, 20, 20, 20, 20 };
		subType = new byte[] { 0, 0, 0, 20, 20, 20, 20, 20, 20 };
		hun = -1;
		hitType = (byte) 0;
		hidden = false;
		moving = false;
		direction = (byte) Actor.random.nextInt(4);
		idleLimit = AssetCache.randomRange(10, 20);
		state = (byte) 0;
		idleTicks = 0;
		dirY = dirX = stepTimer = 0;
		kind = (short) type;
		if (AssetCache.entityTable[type] != null) {
			frames = AssetCache.entityTable[type].getFrames();
		}
	}

	/**
	 * Draws back effects, then the current frame of the chosen sheet, then front effects, so
	 * effects layer under and over the body.
	 */
	public final void paint(Graphics g) {
		if (frames.size() == 0) {
			return;
		}

		SpriteSheet ca = (SpriteSheet) frames.elementAt(dirDirection_m);

		if (ca == null) {
			return;
		}
		int alpha3;
		if (backEffects != null) {
			for (alpha3 = 0; alpha3 < backEffects.size(); alpha3++) {
				((SpriteEffect) backEffects.elementAt(alpha3)).drawFrame(g, idX, idY);
			}
		}

		// difficulty serves as the frame index within the chunk for the current state.
		ca.drawSection(
				g,
				ca.getValue(difficulty, state),
				idX, idY, action,
				AssetCache.entityTable[templateId].getTransform(dirDirection_m));

		if (frontEffects != null) {
			for (alpha3 = 0; alpha3 < frontEffects.size(); alpha3++) {
				((SpriteEffect) frontEffects.elementAt(alpha3)).drawFrame(g, idX, idY);
			}
		}
	}

	public final void drawSprite(Graphics g, int frameX, int frameY) {
	}

	public final void paint2(Graphics g) {
		super.paint2(g);
	}

	/**
	 * Does nothing if the template is missing or uses move type 4. A creature below its target
	 * (larger idY) gets sheet 1, and one to the right gets action 0; the compass direction then
	 * lets updateFacing override both when more than two sheets exist.
	 */
	private void faceTowards(Actor entity) {
		if (AssetCache.entityTable[templateId] != null && AssetCache.entityTable[templateId].moveType != 4) {
			dirDirection_m = (byte) ((idY > entity.idY) ? 1 : 0);
			action = (byte) (((idX - entity.idX) > 0) ? 0 : 2);
			direction = Geometry.directionBetween(this, entity);
			updateFacing();
		}
	}

	public final void update() {
		preUpdate();
		SpriteSheet ca = null;
		if (frames.size() > 0) {
			ca = (SpriteSheet) frames.elementAt(0);
			// Wraps the counter to the current chunk's length; with 12 frames it goes from 11 back
			// to 0.
			difficulty = (byte) ((difficulty + 1) % ca
					.getChunk(state).frameIds.length);
			// With done set or spawnCount at or below 0, a creature whose cooldownMs is not -1
			// enters state 8 to wait for its respawn.
			if (done || spawnCount <= 0) {
				if (cooldownMs != -1 && state != 8) {
					state = (byte) 8;
				}
			}
		} else if (AssetCache.entityTable[templateId] != null) {
			frames = AssetCache.entityTable[templateId].getFrames();
		}
		if (tracking == false) {
			// Plays this creature's sound at most once every 15 seconds while it is not tracking.
			if (System.currentTimeMillis() - lastSoundTime > 15000L) {
				lastSoundTime = System.currentTimeMillis();
				Game.display.battleView.playSound(cursorRow2);
			}
		}
		if (AssetCache.entityTable != null) {
			// Until the template arrives, sends templateId through PacketSender at most once every
			// 10 seconds.
			if (AssetCache.entityTable[templateId] == null) {
				if (!loaded) {
					if (System.currentTimeMillis() > expireAt) {
						loaded = false;
						PacketSender.getInstance().sendShortValue(0, templateId);
						expireAt = System.currentTimeMillis() + 10000L;
					}
				}

			} else if (loaded == false) {
				setKind(templateId);
				loaded = true;
				isBoss = AssetCache.entityTable[templateId].speed;
				eventQueue = AssetCache.entityTable[templateId].range;
				if (AssetCache.entityTable[templateId].images == null) {
					AssetCache.entityTable[templateId].loadImages();
				}
			}
		}

		if (frozen) {
			if (System.currentTimeMillis() > frozenUntil) {
				frozen = false;
			}
		}

		updateEffects();
		// When the timer reaches 0, spawnCount is capped at limit, and a negative limit counts as
		// 0. For example, limit 3 with spawnCount 5 gives 3, while limit 0 gives 0 and switches to
		// play-once state 4.
		if (effectTimer > 0) {
			effectTimer -= 1;
			if (effectTimer == 0) {
				if (limit < 0) {
					limit = 0;
				}
				if (spawnCount > limit || limit == 0) {
					spawnCount = limit;
				}
				if (spawnCount == 0) {
					state = (byte) 4;
				}
			}
		}
		updateTimers();
		switch (state) {
		case 0:
			idleTicks += 1;
			// Idle counts ticks. Only after more than idleLimit ticks, and only with mode -1, does
			// it choose a wander direction.
			if (idleTicks <= idleLimit || mode != -1) {
				break;
			}

			// The roaming box extends roamRadius around the home point newX, newY.
			short minX = (short) (newX - roamRadius);
			short maxX = (short) (newX + roamRadius);
			short minY = (short) (newY - roamRadius);
			short maxY = (short) (newY + roamRadius);

			int choice = (byte) Actor.random.nextInt(4);
			// avoid repeating the previous wander direction
			if (lastDir != -100 && lastDir == choice) {
				// A repeat is swapped for its opposite: 2 and 3 are the horizontal pair, 0 and 1
				// the vertical pair.
				if (choice == 2) {
					choice = 3;
				} else if (choice == 3) {
					choice = 2;
				} else if (choice == 1) {
					choice = 0;
				} else if (choice == 0) {
					choice = 1;
				}
			}
			// Steps are isBoss in size: 2 is -x, 3 is +x, 1 is -y, 0 is +y. Within 32 of the box
			// edge ahead, the step reverses; with home x 500, radius 100 and idX 410, heading 2 is
			// 10 from minX 400, so it turns to 3.
			if (choice == 2) {
				velX = (byte) -isBoss;
				velY = (byte) 0;

				if (Math.abs(idX - minX) < 32) {
					choice = 3;
					velX = (byte) isBoss;
				}
			} else if (choice == 3) {
				velX = (byte) isBoss;
				velY = (byte) 0;

				if (Math.abs(idX - maxX) < 32) {
					choice = 2;
					velX = (byte) -isBoss;
				}
			} else if (choice == 1) {
				velX = (byte) 0;
				velY = (byte) -isBoss;

				if (Math.abs(idY - minY) < 32) {
					choice = 0;
					velY = (byte) isBoss;
				}
			} else if (choice == 0) {
				velX = (byte) 0;
				velY = (byte) isBoss;
				if (Math.abs(idY - maxY) < 32) {
					choice = 1;
					velY = (byte) -isBoss;
				}
			}
			direction = (short) choice;
			state = (byte) 2;
			idleTicks = 0;
			break;

		case 2:
		case 6:
		case 7:
			// While not stopped, a set mode or state 2 returns home and state 7 walks to the home
			// point. Only state 6 reaches the chase logic below.
			if (!stopped) {
				if (mode > -1) {
					returnHome();
					break;
				}
				if (state == 7) {
					moveToward(newX, newY);
					break;
				}
				if (state == 2) {
					returnHome();
					break;
				}
				if (target == null) {
					// Losing the target drops back to idle with a fresh wait and records lastDir,
					// so the next wander avoids that direction.
					dirY = dirX = stepTimer = 0;
					state = (byte) 0;
					idleLimit = AssetCache.randomRange(10, 20);
					velY = velX = 0;
					lastDir = direction;
					break;
				}
				// Halts inside chaseRange on both axes; otherwise it steps toward the target plus
				// its offset.
				if (target != null
						&& Math.abs(idX - target.idX) <= chaseRange
						&& Math.abs(idY - target.idY) <= chaseRange) {
					velY = velX = 0;
					break;
				}
				moveToward(target.idX + targetOffsetX, target.idY + targetOffsetY);
			}
			break;

		case 3:
			// An empty list returns from update at once, so the checks after the switch are
			// skipped this tick. With a 10-frame chunk, the hit frame below is counter 3 and the
			// end frame is 9.
			if (inventory.size() == 0) {
				state = (byte) 0;
				return;
			}
			// ca is null when no frames are loaded, and the attack then waits.
			if (ca != null) {
				if (!hidden) {
					// Template 117 either fires effect 7 at the first target (actionType 1) or
					// spawns NPCs from the whole list, removing one target per hit.
					if (templateId == 117) {
						if (inventory.size() > 0) {
							Actor targetEntity = (Actor) inventory.elementAt(0);
							faceTowards(targetEntity);
							if (difficulty == ca.getChunk(state).frameIds.length - 7) {
								if (actionType == 1) {
									GameScene.addEffect(7, this, targetEntity, idX, idY,
											targetEntity.height, (byte) 0, 18);
								} else {
									GameScene.addNpcSpawns(idX, idY, inventory);
								}
								inventory.removeElementAt(0);
							}
						}
						if (inventory.size() == 0
								&& difficulty == ca.getChunk(state).frameIds.length - 1) {
							state = (byte) 0;
						}
					} else if (templateId == 116) {
						if (inventory.size() > 0) {
							Actor target = (Actor) inventory.elementAt(0);
							faceTowards(target);
							if (difficulty == ca.getChunk(state).frameIds.length - 7) {
								target.markHit();
								if (actionType == 1) {
									GameScene.addSprite(9, this, target, idX, idY,
											target.height, (byte) 0);
								} else if (actionType == 0) {
									// Each sprite sits at the direction offset plus its own
									// offsets[i] and subType[i], and starts at its own frame taken
									// from EffectTables.
									for (int i = 0; i < 8; i++) {
										GameScene.addSpriteWithFrame(10, this, target,
												idX + offsetX[direction] + offsets[i],
												idY + offsetY[direction] + subType[i],
												target.height, (byte) 0,
												EffectTables.frameOffsets[direction][i]);
									}
								} else {
									GameSprite high = new GameSprite(target.idX, target.idY, target.height);
									EffectList.flyingEffects.addElement(high);
								}
								inventory.removeElementAt(0);
							}
						}
						if (inventory.size() == 0
								&& difficulty == ca.getChunk(state).frameIds.length - 1) {
							state = (byte) 0;
						}
					} else if (!(kind >= 95 && kind <= 112)
							&& (actionType == 0 || actionType == 2)) {
						faceTowards((Actor) inventory.elementAt(0));
						if (difficulty == ca.getChunk(state).frameIds.length - 7
								&& direction != 2) {
							if (direction == 3) {
								GameScene.addMonsterSpawns(idX + 50, idY, inventory);
							} else if (direction == 1) {
								GameScene.addMonsterSpawns(idX, idY - 50, inventory);
							} else if (direction == 0) {
								GameScene.addMonsterSpawns(idX, idY + 50, inventory);
							}
						}
						if (difficulty == ca.getChunk(state).frameIds.length - 1) {
							state = (byte) 0;
						}
					} else if (actionType == 1) {
						if (inventory.size() > 0) {
							Actor actor = (Actor) inventory.elementAt(0);
							faceTowards(actor);
							if (difficulty == ca.getChunk(state).frameIds.length - 7) {
								actor.markHit();
								if (templateId == 115) {
									GameScene.addEffect(14, this, actor, idX, idY - 15,
											actor.height, (byte) 0, 14);
								} else {
									GameScene.addEffect(13, this, actor, idX, idY - 15,
											actor.height, (byte) 0, 13);
								}
								inventory.removeElementAt(0);
							}
						}
						if (inventory.size() == 0
								&& difficulty == ca.getChunk(state).frameIds.length - 1) {
							state = (byte) 0;
						}
					}
					// Attack types above 2 come unchanged from setRoute's caller, because setRoute
					// only remaps a step of 2.
					if (inventory.size() > 0 && actionType > 2) {
						Actor targetEntity = (Actor) inventory.elementAt(0);
						faceTowards(targetEntity);
						switch (actionType) {
						case 3:
							if (difficulty == ca.getChunk(state).frameIds.length - 7
									&& direction != 2) {
								if (direction == 3) {
									GameScene.addMonsterSpawns(idX + 50, idY, inventory);
								} else if (direction == 1) {
									GameScene.addMonsterSpawns(idX, idY - 50, inventory);
								} else if (direction == 0) {
									GameScene.addMonsterSpawns(idX, idY + 50, inventory);
								}
							}
							if (difficulty == ca.getChunk(state).frameIds.length - 1) {
								state = (byte) 0;
							}
							break;
						// Cases 4 to 12 have no hit-frame check, so they act on every tick while
						// the list is non-empty.
						case 4:
							GameScene.addSprite(9, this, targetEntity, idX, idY,
									targetEntity.height, (byte) 0);
							break;
						case 5: {
							GameSprite high = new GameSprite(targetEntity.idX, targetEntity.idY, targetEntity.height);
							EffectList.flyingEffects.addElement(high);
							break;
						}
						case 6:
							for (int i = 0; i < 8; i++) {
								GameScene.addSpriteWithFrame(10, this, targetEntity,
										idX + offsetX[direction] + offsets[i],
										idY + offsetY[direction] + subType[i],
										targetEntity.height, (byte) 0,
										EffectTables.frameOffsets[direction][i]);
							}
							break;
						case 7:
							GameScene.addEffect(7, this, targetEntity, idX, idY,
									targetEntity.height, (byte) 0, 18);
							break;
						case 8:
							GameScene.addNpcSpawns(idX, idY, inventory);
							break;
						case 9:
							for (int i = 0; i < inventory.size(); i++) {
								Actor entity = (Actor) inventory.elementAt(i);
								InfernoCloud infernoeffect = new InfernoCloud(entity.idX, entity.idY, entity.height);
								EffectList.flyingEffects.addElement(infernoeffect);
							}
							break;
						case 10:
							for (int i = 0; i < inventory.size(); i++) {
								Actor aa = (Actor) inventory.elementAt(i);
								GameScene.addEffect(7, this, aa, idX - 20, idY - 50,
										aa.height, (byte) 2, 8);
								GameScene.addEffect(7, this, aa, idX, idY - 30,
										aa.height, (byte) 2, 8);
								GameScene.addEffect(7, this, aa, idX - 20, idY - 10,
										aa.height, (byte) 2, 8);
								targetEntity.markStruck();
							}
							break;
						case 11:
							for (int i = 0; i < inventory.size(); i++) {
								GameScene.addLink(this, (Actor) inventory.elementAt(i), 30);
							}
							break;
						case 12:
							for (int i = 0; i < inventory.size(); i++) {
								Actor t = (Actor) inventory.elementAt(i);
								// The last argument is i << 2, giving 0, 4, 8 and so on down the
								// list.
								BodyColonyThing tail = new BodyColonyThing(idX, idY,
										t.idX, t.idY, t, i << 2);
								EffectList.addFlying(tail);
							}
							break;
						default:
							if (difficulty == ca.getChunk(state).frameIds.length - 7
									&& direction != 2) {
								if (direction == 3) {
									GameScene.addMonsterSpawns(idX + 50, idY, inventory);
								} else if (direction == 1) {
									GameScene.addMonsterSpawns(idX, idY - 50, inventory);
								} else if (direction == 0) {
									GameScene.addMonsterSpawns(idX, idY + 50, inventory);
								}
							}
							if (difficulty == ca.getChunk(state).frameIds.length - 1) {
								state = (byte) 0;
							}
							break;
						}
						if (inventory.size() == 0
								&& difficulty == ca.getChunk(state).frameIds.length - 1) {
							state = (byte) 0;
						}
					}
					break;
				}
				// hidden creatures hit every target at once
				if (inventory.size() > 0) {
					// At the hit frame, every target gets an item drop with hun, 5000L and
					// hitType, and then the list is emptied.
					if (difficulty == ca.getChunk(state).frameIds.length - 7) {
						for (int i = 0; i < inventory.size(); i++) {
							Actor aa = (Actor) inventory.elementAt(i);
							GameScene.addItemDrop(aa, hun, 5000L, 1, aa.height, hitType);
						}
						inventory.removeAllElements();
					}
					if (inventory.size() == 0
							&& difficulty == ca.getChunk(state).frameIds.length - 1) {
						state = (byte) 0;
					}
				}
			}
			break;

		case 4:
			// Play-once state: waits for the last frame of its chunk, then idles.
			if (ca != null && difficulty == ca.getChunk(state).frameIds.length - 1) {
				state = (byte) 0;
			}
			break;

		case 5:
			// Removal marks the creature done and takes it off the display's enemy list.
			done = true;
			difficulty = (byte) 0;
			Game.display.enemies.removeElement(this);
			break;

		case 8:
			// Drops HUD focus from this creature while currentMenu's state is 0. Once cooldownEnd
			// passes, the creature is restored at home with fullValue spawns, and the next
			// cooldownEnd is set cooldownMs ahead.
			if (Game.display.hud != null
					&& Game.display.hud == this
					&& Game.display.currentMenu.state == 0) {
				Game.display.hud = null;
			}
			if (cooldownEnd - System.currentTimeMillis() < 0L) {
				done = false;
				moving = false;
				direction = (byte) Actor.random.nextInt(4);
				idleLimit = AssetCache.randomRange(10, 20);
				state = (byte) 0;
				idleTicks = 0;
				dirY = dirX = stepTimer = 0;
				idX = targetX = newX;
				idY = targetY = newY;
				spawnCount = fullValue;
				Game.display.playEffectAt(idX, idY);
				cooldownEnd = System.currentTimeMillis() + cooldownMs;
			}
			break;

		default:
			break;
		}

		// nextTickSec is compared with the clock in seconds. When it passes for a moving creature,
		// the effect plays and done is set, which a later frame step turns into state 8 if a
		// cooldown exists.
		if (moving && nextTickSec - System.currentTimeMillis() / 1000L <= 0L
				&& !done) {
			Game.display.playEffectAt(idX, idY);
			done = true;
			notified = false;
		}
		if (spawnCount <= 0
				&& Game.display.hud != null
				&& Game.display.hud == this) {
			Game.display.hud = null;
		}
	}

	/**
	 * Starts an attack on items. A step of 2 becomes 1 for template 113 and 0 for any template
	 * other than 116. The vector is kept by reference, so hits also remove entries from the
	 * caller's vector, and resetting difficulty counts the hit and end frames from the attack's
	 * start.
	 */
	public final void setRoute(Vector items, byte step) {
		if (templateId != 116 && step == 2) {
			if (templateId == 113) {
				step = 1;
			} else {
				step = 0;
			}
		}
		inventory = items;
		state = (byte) 3;
		dirY = dirX = stepTimer = 0;
		difficulty = (byte) 0;
		actionType = step;
	}

	/**
	 * Acts only when mode is above -1. Reaching the target outside an attack idles. Otherwise it
	 * stores the target, faces it unless the template is missing or uses move type 4, and enters
	 * state 2 unless attacking.
	 */
	public final void setTargetPos(short tx, short ty) {
		if (mode > -1) {
			if (state != 3 && idX == tx && idY == ty) {
				state = (byte) 0;
				return;
			}
			targetX = tx;
			if (AssetCache.entityTable[templateId] == null
					|| AssetCache.entityTable[templateId].moveType == 4) {
				targetY = ty;
			} else {
				targetY = ty;
				dirDirection_m = (byte) ((idY > ty) ? 1 : 0);
				action = (byte) (((idX - tx) > 0) ? 0 : 2);
				updateFacing();
			}
			if (state != 3) {
				state = (byte) 2;
			}
			if (state != 3 && idX == targetX && idY == targetY) {
				state = (byte) 0;
				return;
			}
		}
	}

	public final void setDamage(int val) {
		hun = (short) val;
	}

	public final void setHitType(int val) {
		hitType = (byte) val;
	}

	/**
	 * Only a value of 1 hides the creature; any other value clears hidden.
	 */
	public final void setStuck(int s) {
		hidden = s == 1 ? true : false;
	}

	/**
	 * With more than two sheets, picks by compass direction: 3 and 2 use sheet 0 with action 2 or
	 * 0, direction 0 uses sheet 1, and direction 1 uses sheet 2. Other directions keep the sheet
	 * but reset action to 0.
	 */
	private void updateFacing() {
		if (frames.size() > 2) {
			action = (byte) 0;
			if (direction == 3) {
				action = (byte) 2;
				dirDirection_m = (byte) 0;
				return;
			}
			if (direction == 2) {
				dirDirection_m = (byte) 0;
				return;
			}
			if (direction == 0) {
				dirDirection_m = (byte) 1;
				return;
			}
			if (direction == 1) {
				dirDirection_m = (byte) 2;
			}
		}
	}

	/**
	 * Maps 1 to 5 to themselves and any other level to 0; for example, 7 gives 0.
	 */
	private static int lookupStep(int level) {
		switch (level) {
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
