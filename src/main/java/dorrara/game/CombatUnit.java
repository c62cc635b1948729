/*
 * A monster unit that runs a per-tick state machine for wandering, chasing, attacking, dying and
 * respawning, and draws itself from frame sets built from GameResources.sessionSlots. update()
 * advances the frame counter kept in difficulty, fetches or requests the kind's resource slot,
 * counts down timers and then dispatches on combatState. render() draws the frame set picked by
 * dirY, with debuff sprites beneath and buff sprites above. setWaypoints() hands over a Vector of
 * targets and enters state 3, where branches chosen by kind and command fire effects at set frames
 * and consume targets. setDestination() and faceTarget() set home or facing and then call
 * updateFacing(), which derives dirY and dirX from level.
 */
package dorrara.game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Inherited fields are used as follows: difficulty is the animation frame counter, and level is a
 * direction from 0 to 3. While wandering, 0 steps +y, 1 steps -y, 2 steps -x and 3 steps +x. delay
 * reaching 0 is what sends the unit into state 4.
 */
public final class CombatUnit extends Monster {
    /**
     * Starts empty and is filled from the slot's toAnimationList(), either in the constructor or
     * later in update(). render() returns early while it stays empty.
     */
    private Vector animations = new Vector();
    /**
     * The caller's Vector from setWaypoints() is kept by reference. The removals made in state 3
     * therefore shrink the caller's list too.
     */
    private Vector followers = new Vector();
    /**
     * The constructor's type argument. The only use here is to exclude types 95 to 112 from the
     * drop branch of state 3; every other slot lookup uses kind.
     */
    private short typeIndex;
    /**
     * Index into animations for render() and the sequence row passed to drawFrames. updateFacing()
     * keeps it between 0 and 2.
     */
    private byte dirY = (byte)(874 - 874);
    /**
     * Passed straight to drawFrames. It is 0, or 2 when facing level 3 or when a target lies to
     * the right.
     */
    private byte dirX = (byte)(681 - 226 ^ 0x1c7);
    /**
     * Four entries indexed by level. Each is added to a ring offset to place one bolt of the
     * eight-bolt burst.
     */
    private byte[] dirOffsetX;
    private byte[] dirOffsetY;
    /**
     * Nine entries, but the burst loops read only indexes 0 to 7.
     */
    private byte[] ringOffsetX;
    private byte[] ringOffsetY;
    /**
     * Selects which effect state 3 fires. setWaypoints() stores it after remapping.
     */
    private byte command;
    /**
     * Holds -1 until setTargetRange() is called. Its only use is as an argument to addObject in
     * follow mode.
     */
    private short targetRange;
    private byte alertMode;
    /**
     * When true, state 3 ignores command and kind and hands all targets to addObject at once.
     */
    private boolean followMode;

    /**
     * Sets the unit idle (state 0) with a random facing from 0 to 3 and an idle limit from
     * randomRange(10, 20). Only the slot exists does it take its animations.
     */
    public CombatUnit(int type) {
        byte[] offsets = new byte[125 - 121];
        offsets[1 ^ 1] = (byte)(-30 - 134 ^ 162);
        offsets[145 - 144] = (byte)(926 - 924);
        offsets[368 - 299 ^ 71] = (byte)(215 - 223);
        offsets[101 - 62 ^ 36] = (byte)(140 ^ 132);
        this.dirOffsetX = offsets;
        offsets = new byte[957 - 472 ^ 481];
        offsets[494 ^ 494] = (byte)(0x25a ^ 0xfffffdac);
        offsets[707 - 706] = (byte)(713 - 743);
        offsets[798 ^ 796] = (byte)(346 - 461 ^ 123);
        offsets[473 ^ 474] = (byte)(-62 - 276 ^ 344);
        this.dirOffsetY = offsets;
        offsets = new byte[724 - 467 ^ 264];
        offsets[499 - 498] = (byte)(574 ^ 554);
        offsets[11 ^ 9] = (byte)(647 - 252 ^ 415);
        offsets[284 ^ 281] = (byte)(807 ^ 819);
        offsets[573 - 284 ^ 295] = (byte)(113 ^ 101);
        offsets[755 - 369 ^ 389] = (byte)(506 - 299 ^ 219);
        offsets[815 - 807] = (byte)(209 ^ 197);
        this.ringOffsetX = offsets;
        offsets = new byte[827 - 352 ^ 466];
        offsets[655 - 478 ^ 178] = (byte)(548 - 163 ^ 405);
        offsets[842 - 838] = (byte)(213 ^ 193);
        offsets[843 - 838] = (byte)(496 - 476);
        offsets[846 - 840] = (byte)(955 - 935);
        offsets[626 - 131 ^ 488] = (byte)(664 - 377 ^ 267);
        offsets[701 ^ 693] = (byte)(729 - 416 ^ 301);
        this.ringOffsetY = offsets;
        // Evaluates to -1.
        this.targetRange = (short)(0x21a ^ 0xfffffde5);
        this.alertMode = (byte)(691 ^ 691);
        this.followMode = (295 - 170 ^ 125) != 0;
        this.attacking = (488 - 309 ^ 179) != 0;
        this.level = (byte)Sprite.random.nextInt(976 - 972);
        this.idleLimit = GameResources.randomRange(494 ^ 484, 120 - 85 ^ 55);
        this.combatState = (byte)(375 - 286 ^ 89);
        this.idleTicks = 753 - 753;
        int zero = 857 ^ 857;
        this.velY = (short)zero;
        this.velX = (short)zero;
        this.stateTimer3 = (short)zero;
        this.typeIndex = (short)type;
        // With no slot yet, animations stays empty and update() retries using kind, not type.
        if (GameResources.sessionSlots[type] != null) {
            this.animations = GameResources.sessionSlots[type].toAnimationList();
        }

    }

    public final void render(Graphics graphics) {
        // Nothing is drawn until animations has frames.
        if (this.animations.size() == 0) {
            return;
        }

        FrameSet frameSet;
        if ((frameSet = (FrameSet)this.animations.elementAt(this.dirY)) != null) {
            int i;
            if (this.debuffs != null) {
                for(i = 220 - 167 ^ 53; i < this.debuffs.size(); ++i) {
                    ((FrameSprite2)this.debuffs.elementAt(i)).drawAt(graphics, this.idX, this.idY);
                }
            }

            // The frame to draw comes from getByte(difficulty, combatState), so the same counter
            // drives the image and the timing checks in update().
            frameSet.drawFrames(graphics, frameSet.getByte(this.difficulty, this.combatState), this.idX, this.idY, this.dirX, GameResources.sessionSlots[this.kind].getSequence(this.dirY));
            if (this.buffs != null) {
                for(i = 404 ^ 404; i < this.buffs.size(); ++i) {
                    ((FrameSprite2)this.buffs.elementAt(i)).drawAt(graphics, this.idX, this.idY);
                }
            }
        }

    }

    public final void drawFrame(Graphics graphics, int x, int y) {
    }

    public final void paintBackground(Graphics graphics) {
        super.paintBackground(graphics);
    }

    // Turns this unit toward the given sprite.
    private void faceTarget(Sprite other) {
        // A missing slot, or a slot whose groups value is 4, leaves facing unchanged.
        if (GameResources.sessionSlots[this.kind] != null && GameResources.sessionSlots[this.kind].groups != 34 - 30) {
            // dirY becomes 1 when the other sprite has a smaller y. dirX becomes 2 when the other
            // sprite is not to the left. updateFacing() then overrides both when there are more
            // than two animations.
            this.dirY = (byte)(this.idY > other.idY ? 38 - 37 : 945 ^ 945);
            this.dirX = (byte)(this.idX - other.idX > 0 ? 435 ^ 435 : 482 ^ 480);
            this.level = GeometryUtil.direction(this, other);
            this.updateFacing();
        }
    }

    /**
     * Runs once per tick, in this order: effects, frame counter, slot loading, timers, recoil,
     * then the state switch. The final two checks handle the ping and clearing the selection;
     * state 3 with no targets returns before reaching them.
     */
    public final void update() {
        this.updateEffects();
        FrameSet frameSet = null;
        if (this.animations.size() > 0) {
            // The counter wraps using the first animation's sequence for the current state. For
            // example, with 6 steps a difficulty of 5 becomes 0. The state 3 checks such as
            // "steps.length - 7" rely on this wrap to repeat once per cycle.
            frameSet = (FrameSet)this.animations.elementAt(860 - 434 ^ 0x1aa);
            this.difficulty = (byte)((this.difficulty + (54 - 53)) % frameSet.getSequence(this.combatState).steps.length);
            // A unit with delay at or below 0, or already anchored, moves to state 8 (respawn
            // wait) unless cooldownMs is -1. A cooldownMs of -1 therefore never enters state 8
            // this way.
            if ((this.anchorBaseX || this.delay <= 0) && this.cooldownMs != (297 - 414 ^ 116) && this.combatState != 386 - 378) {
                this.combatState = (byte)(135 ^ 143);
            }
        } else {
            if (GameResources.sessionSlots[this.kind] != null) {
                this.animations = GameResources.sessionSlots[this.kind].toAnimationList();
            }
        }

        // Refreshes this unit's grid row at most once every 15 seconds.
        if (!this.bitFlag && System.currentTimeMillis() - this.lastSyncAt > 15000L) {
            this.lastSyncAt = System.currentTimeMillis();
            Game.display.gridSlots.refreshRow(this.cursorRow2);
        }

        int zero;
        if (GameResources.sessionSlots != null) {
            if (GameResources.sessionSlots[this.kind] == null) {
                // Re-requests the missing slot for kind at most every 10 seconds. loaded stays
                // false so the request repeats until the slot arrives.
                if (!this.loaded && System.currentTimeMillis() > this.retryAt) {
                    this.loaded = (830 ^ 830) != 0;
                    PacketSender.getInstance().sendShortValue(717 - 717, this.kind);
                    this.retryAt = System.currentTimeMillis() + 10000L;
                }
            } else if (!this.loaded) {
                // Runs once when the slot first appears. It sets loaded, copies sequences into
                // maxHp (later used as the wander step size) and frames into currentHp, and loads
                // slot data if it is absent.
                this.setState(this.kind);
                this.loaded = (614 - 270 ^ 345) != 0;
                this.maxHp = GameResources.sessionSlots[this.kind].sequences;
                this.currentHp = GameResources.sessionSlots[this.kind].frames;
                if (GameResources.sessionSlots[this.kind].data == null) {
                    GameResources.sessionSlots[this.kind].load();
                }
            }
        }

        if (this.isLocked && System.currentTimeMillis() > this.lockUntil) {
            this.isLocked = (472 - 169 ^ 303) != 0;
        }

        this.updateEffects7();
        if (this.stateTimer > 0) {
            // Counts down by 1 per tick. At zero, a negative state is clamped to 0 and delay is
            // lowered to state. For example, delay 30 and state 12 gives delay 12, while state -5
            // gives state 0, delay 0 and then state 4.
            this.stateTimer -= 393 - 292 ^ 100;
            if (this.stateTimer == 0) {
                if (this.state < 0) {
                    this.state = 718 ^ 718;
                }

                if (this.delay > this.state || this.state == 0) {
                    this.delay = this.state;
                }

                if (this.delay == 0) {
                    this.combatState = (byte)(783 - 779);
                }
            }
        }

        this.updateRecoil();
        switch(this.combatState) {
            case 0:
                ++this.idleTicks;
                // Wandering happens only when mode is -1 and more than idleLimit ticks have passed
                // idle.
                if (this.idleTicks > this.idleLimit && this.mode == (0x392 ^ 0xfffffc6d)) {
                    // The wander box is centred on (renderer, hudItems) and extends wanderRadius
                    // in each direction.
                    short minX = (short)(this.renderer - this.wanderRadius);
                    short maxX = (short)(this.renderer + this.wanderRadius);
                    short minY = (short)(this.hudItems - this.wanderRadius);
                    short maxY = (short)(this.hudItems + this.wanderRadius);
                    // Picks a direction from 0 to 3.
                    int dir = (byte)Sprite.random.nextInt(391 - 26 ^ 361);
                    // avoid picking the same wander direction twice in a row
                    if (this.lastDir != 835 - 935 && this.lastDir == dir) {
                        // On a repeat of lastDir, the pick is reversed: 2 and 3 swap, and 0 and 1
                        // swap.
                        if (dir == (594 ^ 592)) {
                            dir = 424 - 224 ^ 203;
                        } else if (dir == (419 - 13 ^ 405)) {
                            dir = 536 - 534;
                        } else if (dir == 368 - 367) {
                            dir = 825 ^ 825;
                        } else if (dir == 0) {
                            dir = 589 - 474 ^ 114;
                        }
                    }

                    // turn back when close to the edge of the wander area
                    if (dir == (0x3b ^ 0x39)) {
                        // Direction 2 steps -x by maxHp. Within 32 of minX it flips to 3 and steps
                        // +x instead; the next three branches mirror this for the other edges.
                        this.stepX = (byte)(-this.maxHp);
                        this.stepY = (byte)(908 ^ 908);
                        if (Math.abs(this.idX - minX) < (267 ^ 299)) {
                            dir = 0x9d ^ 0x9e;
                            this.stepX = (byte)this.maxHp;
                        }
                    } else if (dir == (0xe2 ^ 0xe1)) {
                        this.stepX = (byte)this.maxHp;
                        this.stepY = (byte)(183 - 183);
                        if (Math.abs(this.idX - maxX) < (0xa9 ^ 0x89)) {
                            dir = 955 - 953;
                            this.stepX = (byte)(-this.maxHp);
                        }
                    } else if (dir == (598 ^ 599)) {
                        this.stepX = (byte)(732 ^ 732);
                        this.stepY = (byte)(-this.maxHp);
                        if (Math.abs(this.idY - minY) < (342 - 245 ^ 65)) {
                            dir = 271 - 271;
                            this.stepY = (byte)this.maxHp;
                        }
                    } else if (dir == 0) {
                        this.stepX = (byte)(150 - 150);
                        this.stepY = (byte)this.maxHp;
                        if (Math.abs(this.idY - maxY) < (615 ^ 583)) {
                            dir = 890 - 455 ^ 434;
                            this.stepY = (byte)(-this.maxHp);
                        }
                    }

                    // Stores the chosen direction as facing, enters state 2 and restarts the idle
                    // count.
                    this.level = (short)dir;
                    this.combatState = (byte)(984 ^ 986);
                    this.idleTicks = 827 ^ 827;
                }
                break;
            case 1:
            default:
                break;
            case 2:
            case 6:
            case 7:
                // While active is set, no movement logic runs in states 2, 6 or 7.
                if (this.active) {
                    break;
                }

                // Any mode of 0 or above returns home, whatever the state.
                if (this.mode > (-456 - 13 ^ 468)) {
                    this.returnHome();
                    break;
                }

                // State 7 walks to (renderer, hudItems) and state 2 returns home. Only state 6
                // reaches the chase logic below.
                if (this.combatState == 939 - 932) {
                    this.moveTowards(this.renderer, this.hudItems);
                    break;
                }

                if (this.combatState == (523 ^ 521)) {
                    this.returnHome();
                    break;
                }

                // With no target, the unit goes back to idle with a new idle limit. It records its
                // facing as lastDir so the next wander does not repeat it.
                if (this.target == null) {
                    zero = 503 ^ 503;
                    this.velY = (short)zero;
                    this.velX = (short)zero;
                    this.stateTimer3 = (short)zero;
                    this.combatState = (byte)(971 ^ 971);
                    this.idleLimit = GameResources.randomRange(143 - 20 ^ 113, 36 - 16);
                    zero = 908 ^ 908;
                    this.stepY = (byte)zero;
                    this.stepX = (byte)zero;
                    this.lastDir = this.level;
                    break;
                }

                // Stops stepping once within wanderRange of the target on both axes. Otherwise it
                // heads for the target position plus offsetX31/offsetY34.
                if (this.target != null && Math.abs(this.idX - this.target.idX) <= this.wanderRange && Math.abs(this.idY - this.target.idY) <= this.wanderRange) {
                    zero = 950 ^ 950;
                    this.stepY = (byte)zero;
                    this.stepX = (byte)zero;
                } else {
                    this.moveTowards(this.target.idX + this.offsetX31, this.target.idY + this.offsetY34);
                }
                break;
            case 3:
                // With no targets left, the unit goes idle and the rest of update() is skipped for
                // this tick.
                if (this.followers.size() == 0) {
                    this.combatState = (byte)(263 ^ 263);
                    return;
                }

                if (frameSet != null) {
                    if (!this.followMode) {
                        // Kind 117 handles one target per animation cycle. At frame steps.length -
                        // 7 it fires a chain (command 1) or pickups, then drops the first target.
                        // For example, with 12 steps this happens at frame 5.
                        if (this.kind == 1110 - 993) {
                            if (this.followers.size() > 0) {
                                Sprite follower = (Sprite)this.followers.elementAt(235 - 235);
                                this.faceTarget(follower);
                                if (this.difficulty == frameSet.getSequence(this.combatState).steps.length - (457 - 224 ^ 238)) {
                                    if (this.command == (0x12f ^ 0x12e)) {
                                        GameScreen2.addChain(47 - 40, this, follower, this.idX, this.idY, follower.mapX, (byte)(0x39b ^ 0x39b), 451 - 415 ^ 54);
                                    } else {
                                        GameScreen2.addPickups(this.idX, this.idY, this.followers);
                                    }

                                    this.followers.removeElementAt(12 ^ 12);
                                }
                            }

                            // The state ends only on the last frame after the list is empty, so
                            // the final animation finishes playing.
                            if (this.followers.size() == 0 && this.difficulty == frameSet.getSequence(this.combatState).steps.length - (715 - 383 ^ 333)) {
                                this.combatState = (byte)(742 - 742);
                            }
                        } else if (this.kind == (0x135 ^ 0x141)) {
                            if (this.followers.size() > 0) {
                                Sprite follower = (Sprite)this.followers.elementAt(257 - 257);
                                this.faceTarget(follower);
                                if (this.difficulty == frameSet.getSequence(this.combatState).steps.length - (379 - 372)) {
                                    follower.resetSpeed();
                                    if (this.command == (833 - 475 ^ 0x167)) {
                                        GameScreen2.addBolt(393 - 219 ^ 0xa7, this, follower, this.idX, this.idY, follower.mapX, (byte)(0x57 ^ 0x57));
                                    } else if (this.command == 0) {
                                        for(int i = 803 - 803; i < (0x190 ^ 0x198); ++i) {
                                            // Each bolt starts at the unit position plus the
                                            // per-facing offset and ring offset i, using
                                            // frameTable[level][i].
                                            GameScreen2.addBoltWithLevel(847 - 837, this, follower, this.idX + this.dirOffsetX[this.level] + this.ringOffsetX[i], this.idY + this.dirOffsetY[this.level] + this.ringOffsetY[i], follower.mapX, (byte)(615 - 615), AnimatedUnit.frameTable[this.level][i]);
                                        }
                                    } else {
                                        SkillMessage message = new SkillMessage(follower.idX, follower.idY, follower.mapX);
                                        EffectList.backEffects.addElement(message);
                                    }

                                    this.followers.removeElementAt(248 - 248);
                                }
                            }

                            if (this.followers.size() == 0 && this.difficulty == frameSet.getSequence(this.combatState).steps.length - (0x23c ^ 0x23d)) {
                                this.combatState = (byte)(905 - 488 ^ 0x1a1);
                            }
                        } else if (!(this.typeIndex >= (0x1bf ^ 0x1e0) && this.typeIndex <= 643 - 531) && (this.command == 0 || this.command == (382 - 193 ^ 0xbf))) {
                            this.faceTarget((Sprite)this.followers.elementAt(716 - 225 ^ 0x1eb));
                            if (this.difficulty == frameSet.getSequence(this.combatState).steps.length - (527 - 319 ^ 0xd7) && this.level != (221 - 138 ^ 0x51)) {
                                if (this.level == (488 - 237 ^ 0xf8)) {
                                    GameScreen2.addDrops(this.idX + (669 - 337 ^ 0x17e), this.idY, this.followers);
                                } else if (this.level == 163 - 162) {
                                    GameScreen2.addDrops(this.idX, this.idY - (320 - 270), this.followers);
                                } else if (this.level == 0) {
                                    GameScreen2.addDrops(this.idX, this.idY + (165 - 115), this.followers);
                                }
                            }

                            if (this.difficulty == frameSet.getSequence(this.combatState).steps.length - (192 - 77 ^ 0x72)) {
                                this.combatState = (byte)(415 - 271 ^ 0x90);
                            }
                        } else if (this.command == (119 - 97 ^ 0x17)) {
                            if (this.followers.size() > 0) {
                                Sprite follower = (Sprite)this.followers.elementAt(151 - 65 ^ 0x56);
                                this.faceTarget(follower);
                                if (this.difficulty == frameSet.getSequence(this.combatState).steps.length - (497 - 409 ^ 0x5f)) {
                                    follower.resetSpeed();
                                    if (this.kind == (921 - 438 ^ 0x190)) {
                                        GameScreen2.addChain(573 - 347 ^ 0xec, this, follower, this.idX, this.idY - (81 - 66), follower.mapX, (byte)(697 - 697), 0x62 ^ 0x6c);
                                    } else {
                                        GameScreen2.addChain(0x270 ^ 0x27d, this, follower, this.idX, this.idY - (413 - 138 ^ 0x11c), follower.mapX, (byte)(204 - 123 ^ 0x51), 440 - 427);
                                    }

                                    this.followers.removeElementAt(0);
                                }
                            }

                            if (this.followers.size() == 0 && this.difficulty == frameSet.getSequence(this.combatState).steps.length - (0x17b ^ 0x17a)) {
                                this.combatState = (byte)(644 - 644);
                            }
                        }

                        // Runs after the kind branches in the same tick, and only for commands
                        // above 2. Commands 0 to 2 are handled by the branches above.
                        byte cmd = this.command;
                        FrameSet frames = frameSet;
                        byte action = cmd;
                        CombatUnit self = this;
                        if (self.followers.size() > 0 && action > (801 - 306 ^ 0x1ed)) {
                            Sprite first = (Sprite)self.followers.elementAt(582 - 438 ^ 0x90);
                            self.faceTarget(first);
                            // Cases 3 and default repeat the drop logic at frame steps.length - 7.
                            // Cases 4 to 12 have no frame check here.
                            switch(action) {
                                case 3:
                                    if (self.difficulty == frames.getSequence(self.combatState).steps.length - (91 - 21 ^ 0x41) && self.level != (0x1cf ^ 0x1cd)) {
                                        if (self.level == (0x1bd ^ 0x1be)) {
                                            GameScreen2.addDrops(self.idX + (452 - 138 ^ 0x108), self.idY, self.followers);
                                        } else if (self.level == (123 ^ 122)) {
                                            GameScreen2.addDrops(self.idX, self.idY - (486 - 205 ^ 0x12b), self.followers);
                                        } else if (self.level == 0) {
                                            GameScreen2.addDrops(self.idX, self.idY + (98 - 16 ^ 0x60), self.followers);
                                        }
                                    }

                                    if (self.difficulty == frames.getSequence(self.combatState).steps.length - (505 - 504)) {
                                        self.combatState = (byte)(555 ^ 555);
                                    }
                                    break;
                                case 4:
                                    GameScreen2.addBolt(461 - 452, self, first, self.idX, self.idY, first.mapX, (byte)(286 - 190 ^ 0x60));
                                    break;
                                case 5:
                                    {
                                        SkillMessage message = new SkillMessage(first.idX, first.idY, first.mapX);
                                        EffectList.backEffects.addElement(message);
                                        break;
                                    }
                                case 6:
                                    // The same eight-bolt ring as kind 116, with bolt id 10.
                                    for(int i = 634 ^ 634; i < 449 - 441; ++i) {
                                        GameScreen2.addBoltWithLevel(0x3c6 ^ 0x3cc, self, first, self.idX + self.dirOffsetX[self.level] + self.ringOffsetX[i], self.idY + self.dirOffsetY[self.level] + self.ringOffsetY[i], first.mapX, (byte)(335 - 61 ^ 0x112), AnimatedUnit.frameTable[self.level][i]);
                                    }
                                    break;
                                case 7:
                                    GameScreen2.addChain(339 - 19 ^ 0x147, self, first, self.idX, self.idY, first.mapX, (byte)(740 ^ 740), 0x9b ^ 0x89);
                                    break;
                                case 8:
                                    GameScreen2.addPickups(self.idX, self.idY, self.followers);
                                    break;
                                case 9:
                                    for(int i = 909 ^ 909; i < self.followers.size(); ++i) {
                                        Sprite member = (Sprite)self.followers.elementAt(i);
                                        StrikeEffect effect = new StrikeEffect(member.idX, member.idY, member.mapX);
                                        EffectList.backEffects.addElement(effect);
                                    }
                                    break;
                                case 10:
                                    for(int i = 428 ^ 428; i < self.followers.size(); ++i) {
                                        Sprite member = (Sprite)self.followers.elementAt(i);
                                        // Three chains per target start at offsets (-20,-50),
                                        // (0,-30) and (-20,-10) from the unit.
                                        GameScreen2.addChain(105 - 98, self, member, self.idX - (0xf4 ^ 0xe0), self.idY - (120 - 70), member.mapX, (byte)(294 ^ 292), 30 ^ 22);
                                        GameScreen2.addChain(585 - 578, self, member, self.idX, self.idY - (414 - 384), member.mapX, (byte)(445 ^ 447), 78 - 12 ^ 0x4a);
                                        GameScreen2.addChain(893 - 886, self, member, self.idX - (300 - 188 ^ 0x64), self.idY - (311 - 32 ^ 0x11d), member.mapX, (byte)(511 - 214 ^ 0x12b), 634 - 196 ^ 0x1be);
                                        first.stopHorizontal();
                                    }
                                    break;
                                case 11:
                                    for(int i = 859 - 859; i < self.followers.size(); ++i) {
                                        GameScreen2.addLink(self, (Sprite)self.followers.elementAt(i), 375 - 161 ^ 0xc8);
                                    }
                                    break;
                                case 12:
                                    for(int i = 106 ^ 106; i < self.followers.size(); ++i) {
                                        Sprite member = (Sprite)self.followers.elementAt(i);
                                        // The last argument is i << 2. For example, targets 0, 1
                                        // and 2 get 0, 4 and 8.
                                        EffectList.addFront(new Projectile3(self.idX, self.idY, member.idX, member.idY, member, i << 607 - 605));
                                    }
                                    break;
                                default:
                                    if (self.difficulty == frames.getSequence(self.combatState).steps.length - (576 - 569) && self.level != (0x1de ^ 0x1dc)) {
                                        if (self.level == 109 - 106) {
                                            GameScreen2.addDrops(self.idX + (839 - 333 ^ 0x1c8), self.idY, self.followers);
                                        } else if (self.level == (567 - 177 ^ 0x187)) {
                                            GameScreen2.addDrops(self.idX, self.idY - (572 - 522), self.followers);
                                        } else if (self.level == 0) {
                                            GameScreen2.addDrops(self.idX, self.idY + (434 - 17 ^ 0x193), self.followers);
                                        }
                                    }

                                    if (self.difficulty == frames.getSequence(self.combatState).steps.length - (371 - 207 ^ 0xa5)) {
                                        self.combatState = (byte)(858 - 381 ^ 0x1dd);
                                    }
                            }

                            // Ends the attack once the list is empty and the last frame is
                            // reached.
                            if (self.followers.size() == 0 && self.difficulty == frames.getSequence(self.combatState).steps.length - (891 - 443 ^ 0x1c1)) {
                                self.combatState = (byte)(271 ^ 271);
                            }
                        }
                    } else {
                        if (this.followers.size() > 0) {
                            // In follow mode, at one frame every target is passed to addObject
                            // with targetRange and alertMode. The list is then cleared, so the
                            // next last frame returns to state 0.
                            if (this.difficulty == frames(frameSet) - (0x3ae ^ 0x3a9)) {
                                for(int i = 619 - 619; i < this.followers.size(); ++i) {
                                    Sprite member;
                                    GameScreen2.addObject(member = (Sprite)this.followers.elementAt(i), this.targetRange, 5000L, 708 ^ 709, member.mapX, this.alertMode);
                                }

                                this.followers.removeAllElements();
                            }

                            if (this.followers.size() == 0 && this.difficulty == frameSet.getSequence(this.combatState).steps.length - (996 - 995)) {
                                this.combatState = (byte)(648 ^ 648);
                            }
                        }
                    }
                }
                break;
            case 4:
                // State 4 plays through to its last frame and then returns to state 0. If delay is
                // still at or below 0, the check near the top moves it to state 8 on a later tick.
                if (frameSet != null && this.difficulty == frameSet.getSequence(this.combatState).steps.length - (384 - 383)) {
                    this.combatState = (byte)(458 - 101 ^ 0x165);
                }
                break;
            case 5:
                // Anchors the unit, resets the frame and removes it from display.enemies.
                this.anchorBaseX = 653 - 652 != 0;
                this.difficulty = (byte)(995 - 995);
                Game.display.enemies.removeElement(this);
                break;
            case 8:
                // The selection on this unit is cleared only while the player is in state 0.
                if (Game.display.target != null && Game.display.target == this && Game.display.player.combatState == 0) {
                    Game.display.target = null;
                }

                // When the cooldown has passed, the unit respawns. It is reset to idle at
                // (renderer, hudItems) with a random facing and delay restored from tickCount, and
                // the next cooldownEnd is scheduled.
                if (this.cooldownEnd - System.currentTimeMillis() < 0L) {
                    this.anchorBaseX = (462 - 284 ^ 0xb2) != 0;
                    this.attacking = (95 - 58 ^ 0x25) != 0;
                    this.level = (byte)Sprite.random.nextInt(785 - 380 ^ 0x191);
                    this.idleLimit = GameResources.randomRange(411 - 74 ^ 0x15b, 0x361 ^ 0x375);
                    this.combatState = (byte)(929 ^ 929);
                    this.idleTicks = 49 - 49;
                    zero = 969 - 969;
                    this.velY = (short)zero;
                    this.velX = (short)zero;
                    this.stateTimer3 = (short)zero;
                    this.idX = this.homeX = this.renderer;
                    this.idY = this.homeY = this.hudItems;
                    this.delay = this.tickCount;
                    Game.display.hitTestItem(this.idX, this.idY);
                    this.cooldownEnd = System.currentTimeMillis() + this.cooldownMs;
                }
        }

        // pingAt is compared with the current time in seconds. Setting anchorBaseX makes this fire
        // once, and it also feeds the state 8 check at the top of update().
        if (this.attacking && this.pingAt - System.currentTimeMillis() / 1000L <= 0L && !this.anchorBaseX) {
            Game.display.hitTestItem(this.idX, this.idY);
            this.anchorBaseX = (673 - 363 ^ 567) != 0;
            this.pendingSync = (306 - 243 ^ 0x3f) != 0;
        }

        // Drops the display's selection of this unit once its delay is used up.
        if (this.delay <= 0 && Game.display.target != null && Game.display.target == this) {
            Game.display.target = null;
        }

    }

    // Starts the attack state against the given targets using the given command.
    public final void setWaypoints(Vector targets, byte mode) {
        // Command 2 is kept only for kind 116. Kind 113 turns it into 1 and any other kind into 0;
        // other commands pass through unchanged.
        int cmd = mode;
        if (this.kind != (0x31f ^ 0x36b) && cmd == (715 ^ 713)) {
            if (this.kind == (0x151 ^ 0x120)) {
                cmd = 830 - 829;
            } else {
                cmd = 25 ^ 25;
            }
        }

        this.followers = targets;
        // Enters state 3 at frame 0 with velocities cleared, so the frame checks start from a
        // known point.
        this.combatState = (byte)(600 - 138 ^ 0x1cd);
        int zero = 664 ^ 664;
        this.velY = (short)zero;
        this.velX = (short)zero;
        this.stateTimer3 = (short)zero;
        this.difficulty = (byte)(349 - 1 ^ 0x15c);
        this.command = (byte)cmd;
    }

    public final void setDestination(short x, short y) {
        // Ignored unless mode is 0 or above.
        if (this.mode > (250 - 339 ^ 0x58)) {
            // If the unit is already at the destination and not attacking, it simply goes idle.
            if (this.combatState != (0x240 ^ 0x243) && this.idX == x && this.idY == y) {
                this.combatState = (byte)(270 - 21 ^ 0xf9);
                return;
            }

            this.homeX = x;
            // A null slot, or a slot whose groups value is 4, sets home without changing facing.
            // Otherwise facing follows the same rule as faceTarget(), relative to the destination.
            if (GameResources.sessionSlots[this.kind] == null || GameResources.sessionSlots[this.kind].groups == (475 - 426 ^ 0x35)) {
                this.homeY = y;
            } else {
                this.homeY = y;
                this.dirY = (byte)(this.idY > y ? 703 - 702 : 637 - 474 ^ 0xa3);
                this.dirX = (byte)(this.idX - x > 0 ? 498 - 483 ^ 15 : 218 - 216);
                this.updateFacing();
            }

            // An attack in state 3 is left running; any other state switches to 2 to walk home.
            if (this.combatState != 821 - 818) {
                this.combatState = (byte)(892 ^ 894);
            }

            if (this.combatState != (779 ^ 776) && this.idX == this.homeX && this.idY == this.homeY) {
                this.combatState = (byte)(770 - 415 ^ 0x163);
                return;
            }
        }

    }

    /**
     * The value is truncated to short.
     */
    public final void setTargetRange(int value) {
        this.targetRange = (short)value;
    }

    public final void setAlertMode(int value) {
        this.alertMode = (byte)value;
    }

    public final void setFollowMode(int value) {
        // Only a value of 1 enables follow mode; anything else disables it.
        this.followMode = value == (174 ^ 175) ? (583 ^ 582) != 0 : 730 - 730 != 0;
    }

    // Picks the animation row and mirroring from the current direction.
    private void updateFacing() {
        // Applies only with more than two animations, and otherwise leaves the caller's dirY and
        // dirX. Level 3 uses row 0 with dirX 2, level 2 uses row 0, level 0 uses row 1 and level 1
        // uses row 2.
        if (this.animations.size() > (555 - 272 ^ 0x119)) {
            this.dirX = (byte)(556 ^ 556);
            if (this.level == (0x7f ^ 0x7c)) {
                this.dirX = (byte)(209 - 207);
                this.dirY = (byte)(664 - 664);
            } else if (this.level == (793 - 328 ^ 0x1d3)) {
                this.dirY = (byte)(95 - 74 ^ 0x15);
            } else if (this.level == 0) {
                this.dirY = (byte)(675 - 674);
            } else if (this.level == (474 - 207 ^ 0x10a)) {
                this.dirY = (byte)(193 ^ 195);
            }

        }
    }

    /**
     * Codes 1 to 5 map to themselves; 0 and any other code map to 0.
     */
    private static int codeToValue(int code) {
        switch(code) {
            case 0:
            default:
                break;
            case 1:
                return 873 - 872;
            case 2:
                return 771 ^ 769;
            case 3:
                return 424 - 208 ^ 219;
            case 4:
                return 0x14b ^ 0x14f;
            case 5:
                return 889 - 398 ^ 494;
        }

        return 272 ^ 272;
    }
}
