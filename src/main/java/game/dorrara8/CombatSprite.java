/*
 * Drives one enemy sprite. Each update advances `difficulty`, which this class uses as the frame
 * index. It also keeps requesting the sprite template from the server until that template arrives.
 * It then runs a state machine: idle wandering (0), walking or following (2, 6, 7), attacking
 * queued targets (3), a play-once animation (4), removal (5) and respawn wait (8). assignItems
 * fills the attack queue and enters state 3. turnToward and updateFacing set the sheet row and
 * mirror flag that paint uses to draw the frame. In state 3, effects fire seven frames before the
 * animation's end, and the state returns to idle on its last frame.
 */
package game.dorrara8;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class CombatSprite extends Enemy {
   /**
    * One SpriteSheet per facing row, indexed by dirY in paint; stays empty until the template for
    * this sprite is available.
    */
   private Vector animations = new Vector();
   /**
    * Actors targeted by the current attack; holds the very Vector passed to assignItems, so
    * removals here also change the caller's Vector.
    */
   private Vector queuedItems = new Vector();
   /**
    * Template id given to the constructor; ids 95 to 112 are kept out of the generic point-burst
    * branch of state 3.
    */
   private short zoneId;
   /**
    * Sheet row to draw; turnToward sets 0 or 1, and updateFacing sets 0 to 2 when more than two
    * sheets exist.
    */
   private byte dirY = 0;
   /**
    * Mirror flag handed to drawFrameGroup; it is 0 or 2.
    */
   private byte dirX = 0;
   /**
    * Start offsets for the eight-shot spread, indexed by level (0..3).
    */
   private byte[] dirOffsetX;
   private byte[] dirOffsetY;
   /**
    * Per-shot offsets added on top of dirOffsetX/dirOffsetY; the spread loops read entries 0 to 7.
    */
   private byte[] spreadX;
   private byte[] spreadY;
   /**
    * Attack variant chosen by assignItems after its remapping of mode 2; 1 and 2 select per-kind
    * effects, and values above 2 select the switch at the end of state 3.
    */
   private byte itemMode;
   /**
    * Damage passed to addObject on the guarding path; -1 until setAttackPower is called.
    */
   private short attackPower;
   private byte attackType;
   private boolean guarding;

   /**
    * Starts idle with a random direction 0..3 and a random idle length of 10..20 updates.
    * Animations are built only if the template slot is already loaded; otherwise update builds
    * them later.
    */
   public CombatSprite(int templateId) {
      // start offsets per direction and per-shot offsets of the eight-shot spread
      this.dirOffsetX = new byte[]{-2, 2, -8, 8};
      this.dirOffsetY = new byte[]{-10, -30, -10, -10};
      this.spreadX = new byte[]{0, 20, 20, 0, 0, 20, 20, 20, 20};
      this.spreadY = new byte[]{0, 0, 0, 20, 20, 20, 20, 20, 20};
      this.attackPower = -1;
      this.attackType = 0;
      this.guarding = false;
      this.timed = false;
      this.level = (byte)Actor.random.nextInt(4);
      this.pitch = GameAssets.randomRange(10, 20);
      this.state = 0;
      this.mode = 0;
      this.mapRows = this.offsetX = this.offsetY = 0;
      this.zoneId = (short)templateId;
      if(GameAssets.spriteSlots[templateId] != null) {
         this.animations = GameAssets.spriteSlots[templateId].createAnimations();
      }

   }

   /**
    * Draws nothing until animations exist. Buffs are drawn behind the body and effects in front,
    * all at the sprite's position.
    */
   public final void paint(Graphics graphics) {
      if(this.animations.size() == 0) {
         return;
      }

      SpriteSheet sheet;
      if((sheet = (SpriteSheet)this.animations.elementAt(this.dirY)) != null) {
         if(this.buffs != null) {
            for(int i = 0; i < this.buffs.size(); ++i) {
               ((SpriteAnimation)this.buffs.elementAt(i)).paintAt(graphics, this.idX, this.idY);
            }
         }

         // The frame is looked up by (difficulty, state) within the sheet for row dirY; the frame
         // data comes from the template of kind, not from zoneId.
         sheet.drawFrameGroup(graphics, sheet.getIndexValue(this.difficulty, this.state), this.idX, this.idY, this.dirX, GameAssets.spriteSlots[this.kind].getFrameData(this.dirY));
         if(this.effects != null) {
            for(int i = 0; i < this.effects.size(); ++i) {
               ((SpriteAnimation)this.effects.elementAt(i)).paintAt(graphics, this.idX, this.idY);
            }

         }
      }
   }

   /**
    * Intentionally empty; this sprite adds nothing to the render hook.
    */
   public final void renderHook(Graphics graphics, int x, int y) {
   }

   public final void paintBase(Graphics graphics) {
      super.paintBase(graphics);
   }

   /**
    * Points the sprite at a target unless its template has facing type 4 or is not yet loaded. A
    * target with a smaller y picks row 1. A target to the right, or at the same x, picks mirror
    * flag 2.
    */
   private void turnToward(Actor target) {
      // sprites with facing type 4 keep their direction
      if(GameAssets.spriteSlots[this.kind] != null && GameAssets.spriteSlots[this.kind].facingType != 4) {
         this.dirY = (byte)(this.idY > target.idY?1:0);
         this.dirX = (byte)(this.idX - target.idX > 0?0:2);
         // level holds the direction used by updateFacing and as the index into the spread offset
         // tables.
         this.level = Geometry.directionBetween(this, target);
         this.updateFacing();
      }
   }

   /**
    * Per-tick logic for this enemy. The shared steps run first; then the state switch; then the
    * timeout and target-clearing checks. State 3 returns early when its queue is empty and skips
    * those final checks for that tick.
    */
   public final void update() {
      this.updateBase();
      SpriteSheet sheet = null;
      if(this.animations.size() > 0) {
         sheet = (SpriteSheet)this.animations.elementAt(0);
         // Frame index wraps at the frame count of the current state's image in sheet 0. For
         // example, 12 frames go 0..11 and then back to 0.
         this.difficulty = (byte)((this.difficulty + 1) % sheet.getImage(this.state).frames.length);
         // A sprite that is anchored or has no health left moves into the respawn wait, unless
         // delay is -1.
         if((this.anchorBaseX || this.dirty <= 0) && this.delay != -1 && this.state != 8) {
            this.state = 8;
         }
      } else if(GameAssets.spriteSlots[this.kind] != null) {
         this.animations = GameAssets.spriteSlots[this.kind].createAnimations();
      }

      // Sends an info request for this sprite at most once every 15 seconds while pinging is
      // enabled.
      if(!this.pingDisabled && System.currentTimeMillis() - this.lastPingTime > 15000L) {
         this.lastPingTime = System.currentTimeMillis();
         GameCanvas.display.connection.requestInfo(this.cursorRow2);
      }

      if(GameAssets.spriteSlots != null) {
         // The template has not arrived yet, so it is requested again at most every 10 seconds.
         // effects2 marks that the template has been applied.
         if(GameAssets.spriteSlots[this.kind] == null) {
            if(!this.effects2 && System.currentTimeMillis() > this.retryTime) {
               this.effects2 = false;
               GameService.getInstance().sendShortValue(0, this.kind);
               this.retryTime = System.currentTimeMillis() + 10000L;
            }
         } else if(!this.effects2) {
            this.loadTemplate(this.kind);
            this.effects2 = true;
            this.isBoss = GameAssets.spriteSlots[this.kind].speed;
            this.eventQueue = GameAssets.spriteSlots[this.kind].extraValue;
            if(GameAssets.spriteSlots[this.kind].images == null) {
               GameAssets.spriteSlots[this.kind].loadImages();
            }
         }
      }

      if(this.cooling && System.currentTimeMillis() > this.cooldownEnd) {
         this.cooling = false;
      }

      this.updateStatus();
      // hud counts down one per tick. When it reaches zero, currentMenu (clamped to at least 0)
      // caps dirty. If dirty is then 0, state 4 plays its animation once.
      if(this.hud > 0) {
         this.hud -= 1;
         if(this.hud == 0) {
            if(this.currentMenu < 0) {
               this.currentMenu = 0;
            }

            if(this.dirty > this.currentMenu || this.currentMenu == 0) {
               this.dirty = this.currentMenu;
            }

            if(this.dirty == 0) {
               this.state = 4;
            }
         }
      }

      this.updateCommon();
      switch(this.state) {
      // Idle: mode counts ticks up to pitch. A new wander direction is chosen only when no path is
      // active (screenWidth is -1).
      case 0:
         ++this.mode;
         // The wander box is centred on the home point (renderer, hudItems) with half-size colorC.
         if(this.mode > this.pitch && this.screenWidth == -1) {
            short minX = (short)(this.renderer - this.colorC);
            short maxX = (short)(this.renderer + this.colorC);
            short minY = (short)(this.hudItems - this.colorC);
            short maxY = (short)(this.hudItems + this.colorC);
            int dir = (byte)Actor.random.nextInt(4);
            // avoid repeating the previous direction
            if(this.cursor != -100 && this.cursor == dir) {
               if(dir == 2) {
                  dir = 3;
               } else if(dir == 3) {
                  dir = 2;
               } else if(dir == 1) {
                  dir = 0;
               } else if(dir == 0) {
                  dir = 1;
               }
            }

            // Sets the per-tick step, with direction 2 as -x, 3 as +x, 1 as -y and 0 as +y. Within
            // 32 px of the matching box edge, the direction reverses. For example, with isBoss 3,
            // home x 200 and colorC 100, minX is 100. At x 120 with direction 2, the distance is
            // 20, which is under 32, so the sprite turns to 3 and steps +3.
            if(dir == 2) {
               this.colorA = (byte)(-this.isBoss);
               this.colorB = 0;
               if(Math.abs(this.idX - minX) < 32) {
                  dir = 3;
                  this.colorA = (byte)this.isBoss;
               }
            } else if(dir == 3) {
               this.colorA = (byte)this.isBoss;
               this.colorB = 0;
               if(Math.abs(this.idX - maxX) < 32) {
                  dir = 2;
                  this.colorA = (byte)(-this.isBoss);
               }
            } else if(dir == 1) {
               this.colorA = 0;
               this.colorB = (byte)(-this.isBoss);
               if(Math.abs(this.idY - minY) < 32) {
                  dir = 0;
                  this.colorB = (byte)this.isBoss;
               }
            } else if(dir == 0) {
               this.colorA = 0;
               this.colorB = (byte)this.isBoss;
               if(Math.abs(this.idY - maxY) < 32) {
                  dir = 1;
                  this.colorB = (byte)(-this.isBoss);
               }
            }

            this.level = (short)dir;
            this.state = 2;
            this.mode = 0;
         }
         break;
      // Movement states. An active path always wins, state 7 walks home, state 2 walks the path,
      // and state 6 follows posX.
      case 2:
      case 6:
      case 7:
         if(!this.stunned) {
            if(this.screenWidth > -1) {
               this.moveAlongPath();
               break;
            }

            if(this.state == 7) {
               this.moveTowards(this.renderer, this.hudItems);
               break;
            }

            if(this.state == 2) {
               this.moveAlongPath();
               break;
            }

            // No follow target left: reset to idle with a fresh idle length, remembering the last
            // direction so the next wander avoids it.
            if(this.posX == null) {
               this.mapRows = this.offsetX = this.offsetY = 0;
               this.state = 0;
               this.pitch = GameAssets.randomRange(10, 20);
               this.colorB = this.colorA = 0;
               this.cursor = this.level;
               break;
            }

            // Within paletteG of the followed actor on both axes, the sprite stops stepping but
            // stays in state 6.
            if(this.posX != null && Math.abs(this.idX - this.posX.idX) <= this.paletteG && Math.abs(this.idY - this.posX.idY) <= this.paletteG) {
               this.colorB = this.colorA = 0;
               break;
            }

            // Follows the actor's position shifted by the enemies/bullets offsets.
            this.moveTowards(this.posX.idX + this.enemies, this.posX.idY + this.bullets);
         }
         break;
      // Attack state. Effects wait for sheet 0, and the guarding flag chooses between per-kind
      // effects and direct damage.
      case 3:
         if(this.queuedItems.size() == 0) {
            this.state = 0;
            return;
         }

         if(sheet != null) {
            if(!this.guarding) {
               Actor target;
               // Kind 117 handles one target per release frame, which is seven frames before the
               // end. Mode 1 fires a bolt at that target; any other mode places markers for the
               // whole queue. The head of the queue is then removed.
               if(this.kind == 117) {
                  if(this.queuedItems.size() > 0) {
                     target = (Actor)this.queuedItems.elementAt(0);
                     this.turnToward(target);
                     if(this.difficulty == sheet.getImage(this.state).frames.length - 7) {
                        if(this.itemMode == 1) {
                           GameScreen2.addBolt(7, this, target, this.idX, this.idY, target.boundX, (byte)0, 18);
                        } else {
                           GameScreen2.addMarkers(this.idX, this.idY, this.queuedItems);
                        }

                        this.queuedItems.removeElementAt(0);
                     }
                  }

                  if(this.queuedItems.size() == 0 && this.difficulty == sheet.getImage(this.state).frames.length - 1) {
                     this.state = 0;
                  }
               } else if(this.kind == 116) {
                  if(this.queuedItems.size() > 0) {
                     target = (Actor)this.queuedItems.elementAt(0);
                     this.turnToward(target);
                     if(this.difficulty == sheet.getImage(this.state).frames.length - 7) {
                        target.resetSpeed();
                        if(this.itemMode == 1) {
                           GameScreen2.addProjectile(9, this, target, this.idX, this.idY, target.boundX, (byte)0);
                        } else if(this.itemMode == 0) {
                           for(int i = 0; i < 8; ++i) {
                              GameScreen2.addProjectileSpeed(10, this, target, this.idX + this.dirOffsetX[this.level] + this.spreadX[i], this.idY + this.dirOffsetY[this.level] + this.spreadY[i], target.boundX, (byte)0, ProjectileAnimator.frameTable[this.level][i]);
                           }
                        } else {
                           DamagePopup popup = new DamagePopup(target.idX, target.idY, target.boundX);
                           EffectList.backEffects.addElement(popup);
                        }

                        this.queuedItems.removeElementAt(0);
                     }
                  }

                  if(this.queuedItems.size() == 0 && this.difficulty == sheet.getImage(this.state).frames.length - 1) {
                     this.state = 0;
                  }
               } else if((this.zoneId >= 95 && this.zoneId <= 112?1:0) == 0 && (this.itemMode == 0 || this.itemMode == 2)) {
                  this.turnToward((Actor)this.queuedItems.elementAt(0));
                  if(this.difficulty == sheet.getImage(this.state).frames.length - 7 && this.level != 2) {
                     if(this.level == 3) {
                        GameScreen2.addFromPoints(this.idX + 50, this.idY, this.queuedItems);
                     } else if(this.level == 1) {
                        GameScreen2.addFromPoints(this.idX, this.idY - 50, this.queuedItems);
                     } else if(this.level == 0) {
                        GameScreen2.addFromPoints(this.idX, this.idY + 50, this.queuedItems);
                     }
                  }

                  if(this.difficulty == sheet.getImage(this.state).frames.length - 1) {
                     this.state = 0;
                  }
               } else if(this.itemMode == 1) {
                  if(this.queuedItems.size() > 0) {
                     target = (Actor)this.queuedItems.elementAt(0);
                     this.turnToward(target);
                     if(this.difficulty == sheet.getImage(this.state).frames.length - 7) {
                        target.resetSpeed();
                        if(this.kind == 115) {
                           GameScreen2.addBolt(14, this, target, this.idX, this.idY - 15, target.boundX, (byte)0, 14);
                        } else {
                           GameScreen2.addBolt(13, this, target, this.idX, this.idY - 15, target.boundX, (byte)0, 13);
                        }

                        this.queuedItems.removeElementAt(0);
                     }
                  }

                  if(this.queuedItems.size() == 0 && this.difficulty == sheet.getImage(this.state).frames.length - 1) {
                     this.state = 0;
                  }
               }

               // Modes above 2 are handled here after the branches above. Cases 4 to 12 emit on
               // each update while the queue is non-empty, without frame checks or removing
               // entries. Case 3 and the default follow the frame-timed burst rules.
               if(this.queuedItems.size() > 0 && this.itemMode > 2) {
                  target = (Actor)this.queuedItems.elementAt(0);
                  this.turnToward(target);
                  Actor other;
                  switch(this.itemMode) {
                  case 3:
                     if(this.difficulty == sheet.getImage(this.state).frames.length - 7 && this.level != 2) {
                        if(this.level == 3) {
                           GameScreen2.addFromPoints(this.idX + 50, this.idY, this.queuedItems);
                        } else if(this.level == 1) {
                           GameScreen2.addFromPoints(this.idX, this.idY - 50, this.queuedItems);
                        } else if(this.level == 0) {
                           GameScreen2.addFromPoints(this.idX, this.idY + 50, this.queuedItems);
                        }
                     }

                     if(this.difficulty == sheet.getImage(this.state).frames.length - 1) {
                        this.state = 0;
                     }
                     break;
                  case 4:
                     GameScreen2.addProjectile(9, this, target, this.idX, this.idY, target.boundX, (byte)0);
                     break;
                  case 5:
                     DamagePopup popup = new DamagePopup(target.idX, target.idY, target.boundX);
                     EffectList.backEffects.addElement(popup);
                     break;
                  case 6:
                     for(int i = 0; i < 8; ++i) {
                        GameScreen2.addProjectileSpeed(10, this, target, this.idX + this.dirOffsetX[this.level] + this.spreadX[i], this.idY + this.dirOffsetY[this.level] + this.spreadY[i], target.boundX, (byte)0, ProjectileAnimator.frameTable[this.level][i]);
                     }
                     break;
                  case 7:
                     GameScreen2.addBolt(7, this, target, this.idX, this.idY, target.boundX, (byte)0, 18);
                     break;
                  case 8:
                     GameScreen2.addMarkers(this.idX, this.idY, this.queuedItems);
                     break;
                  case 9:
                     for(int i = 0; i < this.queuedItems.size(); ++i) {
                        other = (Actor)this.queuedItems.elementAt(i);
                        HomingShot shot = new HomingShot(other.idX, other.idY, other.boundX);
                        EffectList.backEffects.addElement(shot);
                     }
                     break;
                  case 10:
                     for(int i = 0; i < this.queuedItems.size(); ++i) {
                        other = (Actor)this.queuedItems.elementAt(i);
                        GameScreen2.addBolt(7, this, other, this.idX - 20, this.idY - 50, other.boundX, (byte)2, 8);
                        GameScreen2.addBolt(7, this, other, this.idX, this.idY - 30, other.boundX, (byte)2, 8);
                        GameScreen2.addBolt(7, this, other, this.idX - 20, this.idY - 10, other.boundX, (byte)2, 8);
                        other.stopMoving();
                     }
                     break;
                  case 11:
                     for(int i = 0; i < this.queuedItems.size(); ++i) {
                        GameScreen2.addLink(this, (Actor)this.queuedItems.elementAt(i), 30);
                     }
                     break;
                  case 12:
                     for(int i = 0; i < this.queuedItems.size(); ++i) {
                        other = (Actor)this.queuedItems.elementAt(i);
                        // Each projectile gets i << 2 as its last argument, so the nth target gets
                        // 4n.
                        ProjectileSprite projectile = new ProjectileSprite(this.idX, this.idY, other.idX, other.idY, other, i << 2);
                        EffectList.addBack(projectile);
                     }
                     break;
                  default:
                     if(this.difficulty == sheet.getImage(this.state).frames.length - 7 && this.level != 2) {
                        if(this.level == 3) {
                           GameScreen2.addFromPoints(this.idX + 50, this.idY, this.queuedItems);
                        } else if(this.level == 1) {
                           GameScreen2.addFromPoints(this.idX, this.idY - 50, this.queuedItems);
                        } else if(this.level == 0) {
                           GameScreen2.addFromPoints(this.idX, this.idY + 50, this.queuedItems);
                        }
                     }

                     if(this.difficulty == sheet.getImage(this.state).frames.length - 1) {
                        this.state = 0;
                     }
                  }

                  if(this.queuedItems.size() == 0 && this.difficulty == sheet.getImage(this.state).frames.length - 1) {
                     this.state = 0;
                  }
               }
               break;
            }

            // Guarding path: on the release frame every queued target is damaged through addObject
            // with a 5000 ms duration, and the queue is cleared. The next tick then finds it empty
            // and returns to idle.
            if(this.queuedItems.size() > 0) {
               if(this.difficulty == sheet.getImage(this.state).frames.length - 7) {
                  for(int i = 0; i < this.queuedItems.size(); ++i) {
                     Actor target = (Actor)this.queuedItems.elementAt(i);
                     GameScreen2.addObject(target, this.attackPower, 5000L, 1, target.boundX, this.attackType);
                  }

                  this.queuedItems.removeAllElements();
               }

               if(this.queuedItems.size() == 0 && this.difficulty == sheet.getImage(this.state).frames.length - 1) {
                  this.state = 0;
               }
            }
         }
         break;
      // Play-once animation, such as the one hud triggers at zero health: returns to idle on its
      // last frame.
      case 4:
         if(sheet != null && this.difficulty == sheet.getImage(this.state).frames.length - 1) {
            this.state = 0;
         }
         break;
      // Removal: the sprite is anchored, its frame is reset and it is taken out of the display's
      // enemy list.
      case 5:
         this.anchorBaseX = true;
         this.difficulty = 0;
         GameCanvas.display.enemies.removeElement(this);
         break;
      // Respawn wait: releases the player's target lock on this sprite while the player is in
      // state 0. After lastCommand passes, the sprite reappears idle at its home point with health
      // restored from loaded. The next respawn time is then set delay ms ahead.
      case 8:
         if(GameCanvas.display.target != null && GameCanvas.display.target == this && GameCanvas.display.player.state == 0) {
            GameCanvas.display.target = null;
         }

         if(this.lastCommand - System.currentTimeMillis() < 0L) {
            this.anchorBaseX = false;
            this.timed = false;
            this.level = (byte)Actor.random.nextInt(4);
            this.pitch = GameAssets.randomRange(10, 20);
            this.state = 0;
            this.mode = 0;
            this.mapRows = this.offsetX = this.offsetY = 0;
            this.idX = this.screenHeight = this.renderer;
            this.idY = this.originX = this.hudItems;
            this.dirty = this.loaded;
            GameCanvas.display.spawnEffect(this.idX, this.idY);
            this.lastCommand = System.currentTimeMillis() + this.delay;
         }
         break;
      default:
         break;
      }

      // pathLength is compared in seconds. Once it has passed, a timed sprite shows the spawn
      // effect and anchors, and the next update sends it into the respawn wait.
      if(this.timed && this.pathLength - System.currentTimeMillis() / 1000L <= 0L && !this.anchorBaseX) {
         GameCanvas.display.spawnEffect(this.idX, this.idY);
         this.anchorBaseX = true;
         this.fired = false;
      }

      // A sprite with no health left cannot stay the display's target.
      if(this.dirty <= 0 && GameCanvas.display.target != null && GameCanvas.display.target == this) {
         GameCanvas.display.target = null;
      }

   }

   /**
    * Mode 2 is kept only for kind 116; kind 113 turns it into 1 and every other kind into 0.
    * Resetting difficulty to 0 lets the new attack reach its release frame seven frames before the
    * end.
    */
   public final void assignItems(Vector items, byte itemMode) {
      int chosenMode = itemMode;
      if(this.kind != 116 && chosenMode == 2) {
         if(this.kind == 113) {
            chosenMode = 1;
         } else {
            chosenMode = 0;
         }
      }

      this.queuedItems = items;
      this.state = 3;
      this.mapRows = this.offsetX = this.offsetY = 0;
      this.difficulty = 0;
      this.itemMode = (byte)chosenMode;
   }

   /**
    * Acts only while a path is active (screenWidth > -1). Sets the destination, and for facing
    * types other than 4 turns toward it. An attack in progress keeps state 3, and a sprite already
    * at the destination goes idle.
    */
   public final void chaseTo(short x, short y) {
      if(this.screenWidth > -1) {
         if(this.state != 3 && this.idX == x && this.idY == y) {
            this.state = 0;
            return;
         }

         this.screenHeight = x;
         if(GameAssets.spriteSlots[this.kind].facingType == 4) {
            this.originX = y;
         } else {
            this.originX = y;
            this.dirY = (byte)(this.idY > y?1:0);
            this.dirX = (byte)(this.idX - x > 0?0:2);
            this.updateFacing();
         }

         if(this.state != 3) {
            this.state = 2;
         }

         if(this.state != 3 && this.idX == this.screenHeight && this.idY == this.originX) {
            this.state = 0;
            return;
         }
      }

   }

   public final void setAttackPower(int value) {
      this.attackPower = (short)value;
   }

   /**
    * Attack type passed to addObject on the guarding path.
    */
   public final void setAttackType(int value) {
      this.attackType = (byte)value;
   }

   /**
    * Only 1 turns guarding on; any other value turns it off.
    */
   public final void setGuarding(int value) {
      this.guarding = value == 1;
   }

   /**
    * Used only when more than two sheets exist. It overrides the row and flag from turnToward:
    * level 3 selects row 0 mirrored, level 2 row 0, level 0 row 1 and level 1 row 2.
    */
   private void updateFacing() {
      if(this.animations.size() > 2) {
         this.dirX = 0;
         if(this.level == 3) {
            this.dirX = 2;
            this.dirY = 0;
            return;
         }

         if(this.level == 2) {
            this.dirY = 0;
            return;
         }

         if(this.level == 0) {
            this.dirY = 1;
            return;
         }

         if(this.level == 1) {
            this.dirY = 2;
         }
      }

   }

   /**
    * Codes 1 to 5 return unchanged; any other code, negatives included, gives 0.
    */
   private static int mapCodeToLevel(int code) {
      switch(code) {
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
