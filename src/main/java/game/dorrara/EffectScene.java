/*
 * Animates an on-screen monster drawn from Resources entry 39, along with the effects around it.
 * update prunes finished particles, slides the body a few pixels and back, and uses the state
 * field to pick idle, stepping, triggered or drifting behaviour. paint draws the layered sprite
 * with the bob and pulse values that update and paint adjust, then draws every live particle.
 * setRoute starts the triggered state and launches one Missile per route unit, and setVelocity
 * switches to the drifting state. dropLoot turns each held drop into a Sparkle when a countdown
 * reaches zero.
 */
package game.dorrara;

import b.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EffectScene extends Monster {
    /**
     * ActionBase effects: update calls update on each one and removes it once it is finished, and
     * paint draws each one.
     */
    private Vector particles;
    /**
     * Unit entries that setRoute empties and that dropLoot turns into Sparkles.
     */
    private Vector drops;
    private int blinkTimer;
    private int pulseY;
    private int pulseX;
    private int hitTimer;
    private int flashTimer;
    private byte bobRange;
    private byte bobSpeed;
    private byte bobY;
    private byte spawnCount;
    private int slideSpeed;
    private long pauseLatch;
    private byte phase;
    private long nextRefresh;

    static {
        // Registers the class and fills decodedStrings before any instance runs, since dropLoot
        // reads decodedStrings[0].
        Static.regClass(101);
        initStrings();
    }
    
    public EffectScene() {
        this.particles = new Vector();
        this.drops = new Vector();
        
        // -1 marks the blink counter as idle; setRoute restarts it at 0.
        this.blinkTimer = -1;
        this.pulseY = 2;
        this.pulseX = 2;
        this.bobRange = 4;
        this.bobSpeed = 1;
        this.spawnCount = 0;
        // With pauseLatch at 1, the first updates run a slide of -1, 0, then +1 pixels.
        this.slideSpeed = -1;
        this.pauseLatch = 1;
        // Set to now so that paint may retry a missing sprite on the very first frame.
        this.nextRefresh = System.currentTimeMillis();
    }

    public final void paint(Graphics g) {
        // Forces the resource entry to 39 on every paint, whatever kind held before.
        this.kind = 39;
        // Once state 5 has spawned 15 particles, the body is no longer drawn and only the
        // particles remain.
        if (this.spawnCount < 15) {
            if (Resources.entryList[this.kind].sprite != null) {
                // On odd frames bobY moves by bobSpeed, and the direction flips when it passes 1
                // in magnitude; from 0 with speed 1 it runs 1, 2, then 1, 0, -1, -2 and back.
                if (Game.frameCount % 2 == 1) {
                    this.bobY += this.bobSpeed;
                    if (MathUtil.abs(this.bobY) > 1) {
                        this.bobSpeed = (byte) (-this.bobSpeed);
                    }
                }
                if (this.imgBar != null) {
                    for (int i = 0; i < this.imgBar.size(); i++) {
                        ((Drawable) this.imgBar.elementAt(i)).draw(g, this.idX,
                                this.idY);
                    }
                }
                // Sprite parts are drawn in a fixed order between the imgBar and overlays lists.
                // The two parts at idY+bobY follow the bob, and bobRange, pulseY and pulseX feed
                // the fourth argument, so state changes in update alter these calls.
                Resources.entryList[this.kind].sprite.drawPart(g, this.idX,
                        this.idY, 0, 0, 1, 1);
                Resources.entryList[this.kind].sprite.drawPart(g, this.idX,
                        this.idY, 0, 2, -1, 1);
                Resources.entryList[this.kind].sprite.drawPart(g, this.idX,
                        this.idY + this.bobY, this.bobRange, 0, 1, 1);
                Resources.entryList[this.kind].sprite.drawPart(g, this.idX,
                        this.idY + this.bobY, this.bobRange, 2, -1, 1);
                Resources.entryList[this.kind].sprite.drawPart(g, this.idX,
                        this.idY, 1, 0, 1, 1);
                Resources.entryList[this.kind].sprite.drawPart(g, this.idX,
                        this.idY, 1, 0, -1, 1);
                Resources.entryList[this.kind].sprite.drawPart(g, this.idX,
                        this.idY, this.pulseY, 0, 1, 1);
                Resources.entryList[this.kind].sprite.drawPart(g, this.idX,
                        this.idY, this.pulseX, 2, -1, 1);
                if (this.overlays != null) {
                    for (int j = 0; j < this.overlays.size(); j++) {
                        ((Drawable) this.overlays.elementAt(j)).draw(g, this.idX,
                                this.idY);
                    }
                }
            } else if (System.currentTimeMillis() > this.nextRefresh) {
                // A missing sprite is reloaded at most once every 10 seconds; reload is cleared
                // first so that load runs again.
                this.nextRefresh = System.currentTimeMillis() + 10000L;
                Resources.entryList[this.kind].reload = false;
                Resources.entryList[this.kind].load();
            }
        }
        for ( int i = 0; i < particles.size(); i++) {
            ActionBase p;
            if ((p = (ActionBase) this.particles.elementAt(i)) != null)
                p.paint(g);
        }
    }
    
    public final void idle() {
    }
    
    public final void enter(InputEvent event) {
        super.enter(event);
    }
    
    /**
     * dx and dy are not read; state 5 moves by the velX and velY already held.
     */
    public final void setVelocity(int dx, int dy) {
        this.state = 5;
    }
    
    public final void drawSprite(Graphics g, int x, int y) {
        // Nothing is drawn until loaded is nonzero. The y argument is not read, and the part is
        // drawn at a fixed y of 20.
        if (this.loaded == 0) {
            return;
        }
        if (Resources.entryList[this.kind].sprite != null) {
            Resources.entryList[this.kind].sprite.drawPart(g, x, 20, 4, 0, 1, 1);
        }
    }
    
    public final void update() {
        super.updateBase();

        this.kind = 39;
        for ( int i = 0; i < this.particles.size(); i++) {
            ActionBase p;
            if ((p = (ActionBase) this.particles.elementAt(i)) != null) {
                p.update();
                if (p.finished) {
                    this.particles.removeElement(p);

                    if (this.particles.size() == 0) {
                        // The expression always evaluates to true, so emptying the particle list
                        // sets anchorX2.
                        this.anchorX2 = (28 ^ 0x29) != 0;
                    }
                }
            }
        }
        // A slide runs over three updates: x changes by -1, 0, then +1 as slideSpeed rises from -1
        // to 2, ending where it began. The latch then stays clear until a frame count divisible by
        // 10 restarts it.
        if (this.pauseLatch != 0) {
            this.x += this.slideSpeed;
            this.slideSpeed++;
            if (this.slideSpeed > 1) {
                this.pauseLatch = 0;
                this.slideSpeed = -1;
            }
        } else if (Game.frameCount % 10 == 0) {
            this.pauseLatch = 1;
        }
        switch (this.state) {
        case 0:
            this.bobRange = 4;
            this.pose = 0;
            break;
        case 2:
            this.bobRange = 4;
            this.stepTimer += 1;
            if (this.stepTimer > 6) {
                this.stepTimer = 0;
            }
            this.pose = 0;
            break;
        // setRoute enters here with stepTimer at 0. The behavior fires on the second update, and
        // the state falls back to 2 on the update where stepTimer reaches 16.
        case 3:
            this.bobRange = 5;
            this.stepTimer += 1;
            if (this.stepTimer > 6) {
                if (this.stepTimer > 15) {
                    this.stepTimer = 0;
                    this.state = 2;
                }
                break;
            }
            if (this.stepTimer == 2 && this.behavior != null) {
                this.behavior.trigger(this);
            }
            break;
        case 5:
            this.bobRange = 4;
            this.pose = 2;
            this.stepTimer++;
            this.idX += this.velX;
            this.idY += this.velY;
            // Each update halves the velocity by arithmetic shift. A velocity of 8 moves 8, 4, 2,
            // 1 and then stops, while a negative value settles at -1 rather than 0.
            this.velX >>= 1;
            this.velY >>= 1;
            EffectScene mon = this;
            // Up to 15 particles are spawned, one per update in this state.
            if (mon.spawnCount < 15) {
                mon.spawnCount += 1;
                Random rnd = new Random(System.currentTimeMillis());
                // nextInt() % 25 and nextInt() % 35 lie in -24..24 and -34..34 before absValue is
                // applied; the results are offset from idX - 12 and idY - 30.
                int rndX = mon.idX - 12
                        + GameScene.absValue(rnd.nextInt() % 25);
                int rndY = mon.idY - 30
                        + GameScene.absValue(rnd.nextInt() % 35);
                AnimatedSprite ani = new AnimatedSprite(rndX, rndY, 0);
                mon.particles.addElement(ani);
            }
            break;
        default:
            break;
        }
        // Counts 8 updates after setRoute, then returns to idle.
        if (this.blinkTimer != -1) {
            this.blinkTimer += 1;
            if (this.blinkTimer >= 8) {
                this.blinkTimer = -1;
            }
        }
        // When each countdown reaches zero, its pulse value is reset to 2 and the drops are
        // released: flashTimer sends them to the left (-1) and hitTimer to the right (+1).
        if (this.flashTimer > 0) {
            this.flashTimer -= 1;
            if (this.flashTimer == 0) {
                this.pulseX = 2;
                dropLoot(-1);
            }
        }
        if (this.hitTimer > 0) {
            this.hitTimer--;
            if (this.hitTimer == 0) {
                this.pulseY = 2;
                dropLoot(1);
            }
        }
    }
    
    /**
     * For each drop, a Sparkle starts 40 pixels to the given side and 30 below, labelled with
     * decodedStrings[0] plus the amount when the amount is nonzero. A burst of 14 is also spawned
     * 50 pixels to that side and 30 above. With direction -1 and idX 100, the Sparkle starts at x
     * 60 and the burst at x 50.
     */
    private void dropLoot(int direction) {
        for (int i = 0; i < this.drops.size(); i++) {
            Unit item = (Unit) this.drops.elementAt(i);
            Sparkle sparkle = new Sparkle(this.idX + direction
                    * 40, this.idY + 30, item, 1,
                    true);
            if (item.amount != 0) {
                sparkle.labels[0] = new StringBuffer(decodedStrings[0])
                        .append(item.amount).toString();
            }
            EffectList.spawnBurst(this.idX + direction * 50, this.idY
                    - 30, 14);
            EffectList.flyingEffects.addElement(sparkle);
        }
    }
    
    public final void setRoute(Vector route, byte index) {
        // Resets the drops and movement, enters state 3 with pose 1, starts the blink counter and
        // plays sound 2; index is not read.
        this.drops.removeAllElements();
        this.state = 3;
        this.velY = this.velX = this.stepTimer = 0;
        this.blinkTimer = 0;
        Resources.playSound(2);
        this.phase = 0;
        this.pose = 1;
        for (int i = 0; i < route.size(); i++) {
            Unit item = (Unit) route.elementAt(i);
            // Each route unit launches a Missile from its own position toward this one, carrying
            // its amount.
            Missile missile = new Missile(item.idX, item.idY,
                    this.idX, this.idY, item.amount);
            EffectList.flyingEffects.addElement(missile);
        }
    }
    
    public final void loadSpawn(AttackEvent eventList) {
        // After base loading, sets the entry's mode to 50, holds off sprite reloads for 10 seconds
        // and sets eventQueue to 100.
        super.loadSpawn(eventList);
        Resources.entryList[this.kind].mode = (byte) 50;
        this.nextRefresh = System.currentTimeMillis() + 10000L;

        this.eventQueue = 100;
    }

    /**
     * Returns key unchanged for 1 through 5 and 0 for anything else.
     */
    private static int indexToValue(int key) {
    switch (key) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        
    }
    return 0;
    }

  // XOR-decodes a packed table of length-prefixed strings
  private static void decodeStrings(String encoded, int key, String[] out, int base)
  {
    char[] chars = encoded.toCharArray();

    // Each char is XORed with key combined with one of seven constants, chosen by i % 7.
    for (int i = 0; i < chars.length; i++) {
      int k=key;
      switch(i%7)
      {
      case 0:k^=0x6927;break;
      case 1:k^=0x55d8;break;
      case 2:k^=0x76b0;break;
      case 3:k^=0x110b;break;
      case 4:k^=0x4341;break;
      case 5:k^=0x1725;break;
      default:k^=0x1698;
      }
      chars[i] ^= k;
    }

    int idx = 0;
    // Each record is a length char followed by that many chars, stored interned in consecutive
    // slots from base. Empty input writes no slot, and a length that runs past the end makes the
    // String constructor throw.
    for (int slot = base; idx < chars.length; slot++) {
      int len = chars[idx];
      out[slot] = new String(chars, idx + 1, len).intern();

      idx += len + 1;
    }
  }

  public static void initStrings()
  {
    // One slot is allocated for the single string that dropLoot uses as a label prefix.
    decodedStrings = new String[1];
    decodeStrings("", 2770, decodedStrings, 0);

    String test = "";
    char[] arr = test.toCharArray();
    arr[17] ^= (int)22416;

    int val = 13178 << 16 | 9966;
  }

  public static void clears() {
  }

  private static String[] decodedStrings;
}
