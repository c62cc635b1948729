package game.dorrara4;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Actor extends Sprite {

   public static short sharedValue;
   public static Image sharedImage;
   public boolean hasBonusFlag = true;
   private byte bonusC;
   private byte armor;
   private static byte[] bufA;
   private static byte[] bufB;
   private static byte[] bufC;
   private static byte[][][] frameSequences;
   private short actionCode = -1;
   public byte dirZ;
   private short lastDir = -1;
   public long lastActionTime;
   private int frameWidth2;
   private int displayFrame;
   private short altFrame = -1;
   public boolean hasBoss;
   private int barWidth;
   public SpriteAnimation2 actionState;
   public boolean dying;
   private int actionState2;
   private short[] cooldowns;
   private static byte[] clipWidth;
   private static byte[][] mapRows;
   private static byte[][] mapCols;
   private static byte[][] drawOffsetX;
   private static short[][][] frames2;
   private static byte[][][] anchorYLayer;
   private static byte[][][] offsetXTable;
   private static byte[][][] clipHeight;
   public short baseHeight = -1;
   private short animIndex = -1;
   public byte defaultState;
   public byte defaultLevel;
   private short state = -1;
   private byte bonusA;
   public short equipState = -1;
   public short spawnX = -1;
   public AnimatedSprite5 healthBar;
   public AnimatedSprite5 overlaySprite;
   private static Hashtable cache;
   private byte state2;
   private byte mode;
   public AnimatedSprite5 currentEffect;
   private byte[] frameData;

   /**
    * Each frameWidth2 step spans 21 frames, split into three 7-frame bands by level. Level 0 uses
    * the first band, level 1 the second, and every other level the third. For example,
    * displayFrame 3, frameWidth2 2 and level 1 give 3 + 7 + 42 = 52.
    */
   private int getDisplayOffset() {
      if(this.level == 0) {
         return this.displayFrame + this.frameWidth2 * 21;
      } else {
         return this.level == 1?this.displayFrame + 7 + this.frameWidth2 * 21:this.displayFrame + 14 + this.frameWidth2 * 21;
      }
   }

   /**
    * This is the draw order: underlay, layer 0, body parts in frameSequences order, action sprite,
    * overlay sprite, dying bar, extras, super.paint, effects, and finally overlay and layer 1.
    * Later steps cover earlier ones.
    */
   public void paint(Graphics g) {
      // This runs before the try block, so cooldowns must be non-null here. Part 5 later reads
      // cooldowns[5], so the array needs at least six entries.
      this.cooldowns[2] = this.baseHeight;
      Actor2 self = this;
      // nothing is drawn while the actor is outside the visible area
      byte visible = (byte)(this.idX >= GameWorld.anchorX2 && self.idX <= GameWorld.anchorX2 + Game.viewWidth?(self.idY >= GameWorld.anchorY && self.idY <= GameWorld.anchorY + Game.viewHeight + 30?1:0):0);
      if(visible != 0) {
         boolean equipped;
         if(this.equipState > -1 || this.defaultLevel != -1) {
            equipped = true;
         } else {
            equipped = false;
         }

         // A failure while drawing parts is printed and swallowed. super.paint and the steps after
         // the try block still run for this frame.
         try {
            if(!this.active) {
               int priority = this.getPriority();
               // With no sprite store, priority stays -1. That keeps paintEffects from reaching
               // SpriteStore.entries.size().
               if(SpriteStore.entries == null) {
                  priority = -1;
               }

               if(this.healthBar != null) {
                  this.healthBar.posX = this.idX;
                  this.healthBar.posY = this.idY;
                  if(!this.isInAction() && priority != -1) {
                     // This uses the same shift as the button image in paintEffects: up 3 when
                     // dirZ is 0, otherwise down 6.
                     this.healthBar.posX += drawOffsetX[priority][this.level];
                     this.healthBar.posY -= this.dirZ == 0?3:-6;
                  }

                  this.healthBar.draw(g);
               }

               if(this.iconMode == 3) {
                  g.drawImage(GameResources.iconSheet, this.idX - 10, this.idY - 27 + this.hitBoxX, 0);
                  // The badge blinks off on 2 ticks out of every 20.
                  if(Game.frameTick % 20 != 17 && Game.frameTick % 20 != 13) {
                     g.drawImage(GameResources.badgeImage, this.idX - 4, this.idY - 19 + this.hitBoxX, 0);
                  }

                  // Returning here skips super.paint, the effects, the overlay and layer 1, not
                  // just the parts.
                  return;
               }

               this.drawUnderlay(g, this.idX, this.idY - (this.dirZ == 0?0:6) + this.getFrameOffset(), equipped);
               this.drawLayer(g, 0);
               int partOffsetY = 0;
               int altOffsetY = 0;
               if(!this.isInAction() && priority != -1) {
                  // jumpSpeed is only read while in action, so it is reset while idle. The tables
                  // below need actionState2 in 0..3 when dirZ is 1.
                  this.jumpSpeed = 0;
                  if(this.dirZ == 1) {
                     partOffsetY = new byte[]{-1, -1, -5, -1}[this.actionState2];
                     altOffsetY = new byte[]{-1, -2, -3, -2}[this.actionState2];
                  }
               }

               // Level 1, or a difficulty of 4 or more, switches to the second set of part orders.
               boolean useFirstSet = this.level != 1 && this.difficulty < 4;
               byte[] parts = frameSequences[useFirstSet?0:1][this.level];
               if(!this.isInAction() && this.hasActiveFloatingText()) {
                  for(int index = 0; index < parts.length; ++index) {
                     // && binds tighter than ||, so any part is drawn once actionCode is set. Part
                     // 4 also passes when spawnX is set, and part 5 when cooldowns[5] is set.
                     if(this.getStat(parts[index]) > -1 || parts[index] == 4 && this.spawnX != -1 || parts[index] == 5 && this.cooldowns[parts[index]] > -1 || this.actionCode != -1) {
                        if(parts[index] == 5) {
                           this.drawExtraPart(g, altOffsetY);
                        } else {
                           // Negative effects are drawn under part 0 even when part 0 itself is
                           // skipped for an equipped actor.
                           if(parts[index] == 0 && this.negativeEffects != null) {
                              for(int j = 0; j < this.negativeEffects.size(); ++j) {
                                 ((SpriteAnimation)this.negativeEffects.elementAt(j)).draw(g, this.idX, this.idY);
                              }
                           }

                           if(parts[index] != 0 || this.equipState == -1) {
                              if(parts[index] == 2 && this.altFrame != -1) {
                                 this.drawEffect(g, partOffsetY);
                              } else if(parts[index] == 0 && this.lastDir != -1) {
                                 this.drawBody(g, altOffsetY);
                              } else if(parts[index] == 4 && this.spawnX != -1) {
                                 this.drawEffects(g, altOffsetY);
                              } else if(parts[index] == 1) {
                                 this.paintEffects(g, parts[index], priority, partOffsetY, altOffsetY);
                              } else {
                                 boolean visiblePart = true;
                                 // Part 3 is drawn only while hasBonusFlag is set; the other
                                 // generic parts are always drawn.
                                 if(parts[index] == 3) {
                                    visiblePart = this.hasBonusFlag;
                                 }

                                 if(visiblePart) {
                                    GameResources.getPanel(parts[index], this.getStat(parts[index])).draw(g, this.idX + this.getPointY(parts[index], this.level), partOffsetY + this.idY + this.getPointX(parts[index], this.level, this.dirZ), this.level, this.difficulty);
                                 }
                              }
                           }
                        }
                     }
                  }
               }

               if(this.isInAction() && this.actionState != null) {
                  this.actionState.draw(g, this.idX, this.idY + this.jumpSpeed + this.hitBoxX);
                  g.drawImage(GameResources.buttonImage, this.idX, this.idY - 2, 3);
               }

               if(this.hasBoss && this.overlaySprite != null) {
                  this.overlaySprite.posX = this.idX;
                  this.overlaySprite.posY = this.idY;
                  this.overlaySprite.draw(g);
               }

               // The black 32-pixel track is drawn first, then a barWidth-wide fill over it, then
               // the outline on top. barWidth should stay within 0..32.
               if(this.dying) {
                  g.setColor(0);
                  g.fillRect(this.idX - 16, this.idY - 46, 32, 4);
                  g.setColor(0x11c7b4);
                  g.fillRect(this.idX - 16, this.idY - 46, this.barWidth, 4);
                  g.setColor(0x33510d);
                  g.drawRect(this.idX - 16, this.idY - 46, 32, 4);
               }

               this.drawExtras(g);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         super.paint(g);
         if(this.currentEffect != null && !this.active) {
            this.currentEffect.draw(g);
         }

         if(this.isSpecial()) {
            Image icon = GameWorld.getIconFor((int)this.flags);
            // Nothing is drawn when the lookup returns GameResources.panelImage itself.
            if(!icon.equals(GameResources.panelImage)) {
               g.drawImage(icon, this.idX, this.idY - this.eventQueue - 5, 33);
            }
         }

         if(this.positiveEffects != null) {
            for(int i = 0; i < this.positiveEffects.size(); ++i) {
               ((SpriteAnimation)this.positiveEffects.elementAt(i)).draw(g, this.idX, this.idY);
            }
         }

         // This is 6 pixels higher when dirZ is not 0, matching drawUnderlay.
         this.drawOverlay(g, this.idX, this.idY - (this.dirZ == 0?0:6) + this.getFrameOffset(), equipped);
         this.drawLayer(g, 1);
      }
   }

   /**
    * Where the plain part is painted relative to the animation and button depends on level and
    * dirZ. Levels 0, 2 and 3 put it under the animation, and level 1 puts it over.
    */
   private void paintEffects(Graphics g, byte part, int priority, int offsetY, int altOffsetY) {
      FrameAnimation anim = getCached(equipState);
      if (anim != null) {
         if (level == 2 || level == 3 || level == 0) {
            if (state == -1) {
               GameResources.getPanel(part, getStat(part)).draw(g, idX + getPointY(part, level), offsetY + idY + getPointX(part, level, dirZ), level, difficulty);
            } else {
               drawOverridePart(g, altOffsetY);
            }
         }
         anim.drawSecondaryGroup(g, idX, idY, getDisplayOffset(), (level == 3 ? 2 : 0));
         anim.drawGroup(g, idX, idY, getDisplayOffset(), (level == 3 ? 2 : 0));
         if (level == 1) {
            if (state == -1) {
               GameResources.getPanel(part, getStat(part)).draw(g, idX + getPointY(part, level), offsetY + idY + getPointX(part, level, dirZ), level, difficulty);
            } else {
               drawOverridePart(g, altOffsetY);
            }
         }
      }
      // With a valid priority, levels 0 and 1 facing dirZ 0 paint the part before the button.
      // Levels 2 and 3 facing dirZ 0, or any level facing dirZ 1, paint it after.
      if (priority > -1) {
         if (level < 2 && dirZ == 0) {
            if (state == -1) {
               GameResources.getPanel(part, getStat(part)).draw(g, idX + getPointY(part, level), offsetY + idY + getPointX(part, level, dirZ), level, difficulty);
            } else {
               drawOverridePart(g, altOffsetY);
            }
         }
         g.drawImage(GameResources.buttonImage, idX + drawOffsetX[priority][level], idY - (dirZ == 0 ? 3 : -6), 3);
         if (negativeEffects != null) {
            for (int j = 0; j < negativeEffects.size(); j++) {
               ((SpriteAnimation) negativeEffects.elementAt(j)).draw(g, idX, idY);
            }
         }
         // defaultState must be a valid index into SpriteStore.entries. The source x comes from
         // frames2, the width from clipHeight and the height from clipWidth. Anchor 33 is BOTTOM |
         // HCENTER.
         if (SpriteStore.entries.size() > 0) {
            g.drawRegion((Image) SpriteStore.entries.elementAt(defaultState),
               frames2[priority][level][actionState2], 0, clipHeight[priority][level][actionState2], clipWidth[priority],
               0, idX + mapRows[priority][level], idY + mapCols[priority][level] + hitBoxX, 33);
         }
         // Levels 2 and 3 pick sideImages[0] and sideImages[1]. The x shift is +2 for level 2 and
         // -1 for level 3.
         if (level > 1 && dirZ == 0) {
            g.drawImage(GameResources.sideImages[level - 2],
               idX - (level == 2 ? -2 : 1) + offsetXTable[priority][level][actionState2],
               idY - 10 + anchorYLayer[priority][level][actionState2] + hitBoxX, 3);
         }
         if (level > 1 && dirZ == 0 || dirZ == 1) {
            if (state == -1) {
               GameResources.getPanel(part, getStat(part)).draw(g, idX + getPointY(part, level), offsetY + idY + getPointX(part, level, dirZ), level, difficulty);
            } else {
               drawOverridePart(g, altOffsetY);
            }
         }
      } else if (equipState == -1) {
         if (state == -1) {
            GameResources.getPanel(part, getStat(part)).draw(g, idX + getPointY(part, level), offsetY + idY + getPointX(part, level, dirZ), level, difficulty);
         } else {
            drawOverridePart(g, altOffsetY);
         }
      }
   }

   /**
    * With equipState set, the part's own getPointY and getPointX offsets are dropped. Only the
    * animation frame and frame offsets still move it.
    */
   private void drawBody(Graphics g, int offsetY) {
      FrameAnimation anim = getCached(lastDir);
      // The counter advances on every sixth tick, cycling through groups.size() / 18 steps with a
      // minimum of 1. For example, 40 groups give 2 steps, so it alternates 0 and 1. Fewer than 18
      // groups keep it at 0.
      if (anim != null && Game.frameTick % 6 == 0) {
         int i = anim.groups.size() / 18;
         if (i == 0) i = 1;
         bonusC = (byte) ((bonusC + 1) % i);
      }
      if (anim != null) {
         // The secondary group is drawn first so the main group covers it.
         anim.drawSecondaryGroup(g,
            idX
               + (equipState != -1 ? 0
                  : getPointY(0, level))
               + getAnimFrame(),
            idY
               + (equipState == -1 ? getPointX(0, level, dirZ)
                  : 0)
               + getFrameOffset() + offsetY,
            getSlotYPosition(),
            (level == 3 ? 2 : 0)
         );
         anim.drawGroup(
            g,
            idX
               + (equipState != -1 ? 0
                  : getPointY(0, level))
               + getAnimFrame(),
            idY
               + (equipState == -1 ? getPointX(0, level, dirZ)
                  : 0)
               + getFrameOffset() + offsetY,
            getSlotYPosition(),
            (level == 3 ? 2 : 0)
         );
      }
   }

   private void drawEffect(Graphics g, int offsetY) {
      FrameAnimation anim = getCached(altFrame);
      if (anim != null && Game.frameTick % 6 == 0) {
         int i = anim.groups.size() / 18;
         if (i == 0) i = 1;
         bonusA = (byte) ((bonusA + 1) % i);
      }
      if (anim != null) {
         anim.drawSecondaryGroup(g,
            idX
               + (equipState != -1 ? 0
                  : getPointY(2, level))
               + getAnimFrame(),
            idY
               + (equipState == -1 ? getPointX(2, level, dirZ)
                  : 0)
               + getFrameOffset() + offsetY,
            getSlotAPosition(),
            (level == 3 ? 2 : 0)
         );
         anim.drawGroup(
            g,
            idX
               + (equipState != -1 ? 0
                  : getPointY(2, level))
               + getAnimFrame(),
            idY
               + (equipState == -1 ? getPointX(2, level, dirZ)
                  : 0)
               + getFrameOffset() + offsetY,
            getSlotAPosition(),
            (level == 3 ? 2 : 0)
         );
      }
   }

   private void drawEffects(Graphics g, int offsetY) {
      FrameAnimation anim = getCached(spawnX);
      // This counter advances every tenth tick, slower than the body and effect counters.
      if (anim != null && Game.frameTick % 10 == 0) {
         int i = anim.groups.size() / 18;
         if (i == 0) i = 1;
         armor = (byte) ((armor + 1) % i);
      }
      if (anim != null) {
         anim.drawSecondaryGroup(g,
            idX
               + (equipState != -1 ? 0
                  : getPointY(4, level))
               + getAnimFrame(),
            idY
               + (equipState == -1 ? getPointX(4, level, dirZ)
                  : 0)
               + getFrameOffset() + offsetY,
            getSlotZPosition(),
            (level == 3 ? 2 : 0)
         );
         anim.drawGroup(
            g,
            idX
               + (equipState != -1 ? 0
                  : getPointY(4, level))
               + getAnimFrame(),
            idY
               + (equipState == -1 ? getPointX(4, level, dirZ)
                  : 0)
               + getFrameOffset() + offsetY,
            getSlotZPosition(),
            (level == 3 ? 2 : 0)
         );
      }
   }

}
