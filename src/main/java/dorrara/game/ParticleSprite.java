/*
 * A monster whose per-tick behaviour depends on the state it inherits from Monster and on a mode
 * fixed at construction. setWaypoints starts state 3. In mode 0 that state runs an eight-tick
 * sequence: it spawns sparks and, on its last frame, one effect per stored target, then returns to
 * state 0. onMoved switches to state 5, which adds particles until fifteen have been spawned.
 * update advances effects, particles and state, and render draws the body with its overlays and
 * then the particles.
 */
package dorrara.game;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ParticleSprite extends Monster {
      /**
       * Frame row for each tick of the state-3 sequence. Its length of 8 sets the ticks at which
       * sparks, front effects and target effects fire.
       */
      private byte[] frameSeq = new byte[] { 0, 0, 1, 1, 1, 1, 1, 1 };
      private byte[] altSeq = new byte[] { 0, 0, 0, 1, 1, 1 };
      private int mode22;
      /**
       * Particles spawned in state 5. Each one is dropped from the list once its visible flag
       * turns true.
       */
      private Vector particles13 = new Vector();
      private byte spawnCount = 0;
      /**
       * Holds the vector passed to setWaypoints, so clearing it in state 0 also clears the
       * caller's vector.
       */
      private Vector targets = new Vector();

      public ParticleSprite(int mode22) {
            this.mode22 = mode22;
      }

      public final void render(Graphics g) {
            // The body and particles are drawn only while the inherited active flag is false.
            // Widgets are drawn either way.
            if (!super.active) {
                  int i;
                  if (Resources.sessionSlots[super.kind] != null && Resources.sessionSlots[super.kind].image != null) {
                        // Debuffs are drawn before the body and buffs after it, so debuffs sit
                        // behind the sprite and buffs over it.
                        if (super.debuffs != null) {
                              for (i = 0; i < super.debuffs.size(); ++i) {
                                    ((FrameSprite2) super.debuffs.elementAt(i)).drawAt(g, super.idX, super.idY);
                              }
                        }

                        // renderOrder picks a row of the vertical frame strip, and anchor 0 is
                        // top-left, so the frame's bottom centre lands on (idX, idY). For example,
                        // a 32x48 frame at (100, 200) is drawn at (84, 152).
                        g.drawRegion(Resources.sessionSlots[super.kind].image, 0, super.renderOrder * Resources.sessionSlots[super.kind].frameHeight, Resources.sessionSlots[super.kind].frameWidth, Resources.sessionSlots[super.kind].frameHeight, 0, super.idX - Resources.sessionSlots[super.kind].frameWidth / 2, super.idY - Resources.sessionSlots[super.kind].frameHeight, 0);
                        if (super.buffs != null) {
                              for (i = 0; i < super.buffs.size(); ++i) {
                                    ((FrameSprite2) super.buffs.elementAt(i)).drawAt(g, super.idX, super.idY);
                              }
                        }
                  }

                  int count = this.particles13.size();

                  for (int j = 0; j < count; ++j) {
                        ((AnimatedSprite2) this.particles13.elementAt(j)).draw(g);
                  }
            }

            super.renderWidgets(g);
      }

      public final void drawFrame(Graphics g, int x, int y) {
            try {
                  if (Resources.sessionSlots[super.kind] == null) {
                        return;
                  }

                  if (Resources.sessionSlots[super.kind].image != null) {
                        // Only the top 40 rows of the first frame are drawn. Any exception is
                        // swallowed, which can leave the frame partly drawn.
                        g.drawRegion(Resources.sessionSlots[super.kind].image, 0, 0, Resources.sessionSlots[super.kind].frameWidth, 40, 0, x - Resources.sessionSlots[super.kind].offsetX, 0, 0);
                        // The 16x16 icon is taken from column frameIndices[facing] * 16, so a
                        // value of 3 reads from x 48. Anchor 20 is TOP|LEFT.
                        g.drawRegion(Resources.scrollImage, frameIndices[super.facing] << 4, 0, 16, 16, 0, x - 15, 23, 20);
                        return;
                  }
            } catch (Exception e) {
            }

      }

      public final void update() {
            this.updateEffects();

            for (int i = 0; i < this.particles13.size(); ++i) {
                  AnimatedSprite2 particle = (AnimatedSprite2) this.particles13.elementAt(i);
                  particle.update();
                  if (particle.visible) {
                        this.particles13.removeElement(particle);
                        // particlesDone is set only when a removal empties the list.
                        if (this.particles13.size() == 0) {
                              this.particlesDone = true;
                        }
                  }
            }

            int i;
            switch (super.state) {
                  case 0:
                        if (this.mode22 == 0) {
                              super.renderOrder = 0;
                              this.targets.removeAllElements();
                        } else if (this.mode22 == 1) {
                              super.renderOrder = 0;
                        } else {
                              super.renderOrder = 0;
                        }
                        break;
                  case 2:
                        super.renderOrder = 0;
                        break;
                  case 3:
                        // Only mode 0 runs the timed sequence. Other modes just hold frame 0.
                        if (this.mode22 == 0) {
                              ++super.stateTimer3;
                              // At tick 3 (8 - 5), one front effect and ten sparks are added, and
                              // the sparks share the target list.
                              if (super.stateTimer3 == this.frameSeq.length - 5) {
                                    EffectList.addFront(super.idX - 3, super.idY - 30, 24);

                                    for (i = 0; i < 10; ++i) {
                                          SparkParticle spark = new SparkParticle(super.idX - 5, super.idY - 70, this, this.targets);
                                          EffectList.backEffects.addElement(spark);
                                    }
                              }

                              // Ticks 5 through 7 each add a type-3 front effect.
                              if (super.stateTimer3 >= this.frameSeq.length - 3 && super.stateTimer3 <= this.frameSeq.length - 1) {
                                    EffectList.addFront(super.idX - 5, super.idY - 65, 3);
                              }

                              // On tick 7, the last frame, one effect is sent from this sprite to
                              // each target. An empty target list sends none.
                              if (super.stateTimer3 == this.frameSeq.length - 1 && this.targets.size() > 0) {
                                    for (i = 0; i < this.targets.size(); ++i) {
                                          Sprite target = (Sprite) this.targets.elementAt(i);
                                          Game.display.addEffect(this, target, 0, -65, 0, target.mapX, 2);
                                    }
                              }

                              // The reset happens before frameSeq is indexed, so tick 8 becomes
                              // tick 0 and no read runs past the array.
                              if (super.stateTimer3 > this.frameSeq.length - 1) {
                                    super.stateTimer3 = 0;
                                    super.state = 0;
                              }

                              super.renderOrder = this.frameSeq[super.stateTimer3];
                        } else {
                              super.renderOrder = 0;
                        }
                        break;
                  case 4:
                        super.renderOrder = 0;
                        break;
                  case 5:
                        super.renderOrder = 0;
                        // One particle is added per update until spawnCount reaches 15.
                        if (this.spawnCount < 15) {
                              ++this.spawnCount;
                              // A new Random is seeded from the clock on each tick. x starts at
                              // idX - 12 plus GameScreen2.abs of a remainder of 25, and y starts
                              // at idY - 30 plus that of a remainder of 35.
                              Random random = new Random(System.currentTimeMillis());
                              this.particles13.addElement(new AnimatedSprite2(super.idX - 12 + GameScreen2.abs(random.nextInt() % 25), super.idY - 30 + GameScreen2.abs(random.nextInt() % 35), 0));
                        }
            }

            super.updateWidgets();
      }

      private static int lookupValue2(int value) {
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

      public final void resetSpeed() {
      }

      public final void knockbackFrom(Sprite2 source) {
            super.knockbackFrom(source);
      }

      public final void onMoved(int x, int y) {
            // Any move switches to state 5, so particle spawning begins on the next update.
            super.state = 5;
      }

      public final void setWaypoints(Vector targets, byte mode) {
            // Zeroing the timer and both velocities restarts the state-3 sequence from its first
            // frame. The mode argument is ignored.
            super.state = 3;
            this.targets = targets;
            super.stateTimer3 = super.velY = super.velX = 0;
      }

      public final void applySpawnData(ItemStats stats) {
            super.applySpawnData(stats);
      }

      public final boolean isActive4() {
            return true;
      }
}
