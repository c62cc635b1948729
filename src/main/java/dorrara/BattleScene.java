/*
 * A monster whose behavior runs on battlePhase. update steps a small phase machine, counts down
 * two delays that fire spawnHits to either side, and updates a list of short-lived sprites. render
 * draws the layered body with a swaying middle part, followed by those sprites. setWaypoints
 * starts an attack by entering phase 3 and launching one Missile per target into SpriteList.back.
 * onMoved switches to phase 5, where the monster drifts on decaying velocity and scatters up to 15
 * AnimatedSprites; once all 15 exist, render stops drawing the body.
 */
package dorrara;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class BattleScene extends Monster {
  
  /**
   * Widget3 entries that render paints and update advances; each is dropped once its visible flag
   * turns true, and emptying the list sets cleared.
   */
  private Vector sprites = new Vector();
  
  /**
   * SpriteObjects that spawnHits turns into Projectiles; setWaypoints empties it.
   */
  private Vector bullets = new Vector();
  
  /**
   * -1 means idle; setWaypoints sets it to 0, and update counts it up to 8 before returning it to
   * -1.
   */
  private int flashTimer = -1;
  
  /**
   * Frame index for the right-hand side layer in render; reset to 2 when delayA runs out.
   */
  private int cooldownX = 2;
  
  /**
   * Frame index for the left-hand side layer in render; reset to 2 when delayB runs out.
   */
  private int cooldownY = 2;
  
  /**
   * Tick countdown; reaching zero fires spawnHits(1) on the right side.
   */
  private int delayA;
  
  /**
   * Tick countdown; reaching zero fires spawnHits(-1) on the left side.
   */
  private int delayB;
  
  /**
   * Frame of the swaying body layer: 5 during phase 3, 4 in phases 0, 2 and 5.
   */
  private byte frameX = (byte) 4;
  
  private byte swayDir = (byte) 1;
  
  /**
   * Vertical offset of the swaying layer, kept within -2..2 by the reversal in render.
   */
  private byte sway;
  
  /**
   * Sprites spawned so far in phase 5, capped at 15; at 15 render skips the body.
   */
  private byte spawnCount = (byte) 0;
  
  /**
   * Step added to x by the bob in update, running -1, 0, 1.
   */
  private int gravity = -1;
  
  /**
   * Nonzero while a bob cycle is running.
   */
  private long flag = 1L;
  
  private byte state;
  
  /**
   * Deadline before render may disable and refresh the slot again while its sprite is missing.
   */
  private long lastSpawnTime = System.currentTimeMillis();
  
  private static String[] strings;

  static {
    Static.regClass(101);
    cinitclone();
  }
  
  public BattleScene() {}
  
  public final void render(Graphics g) {
    // kind is forced to 39 every frame, so every slot lookup below uses that slot.
    kind = (short) 39;
    
    if (spawnCount < 15) {
      if (GameResources.slots[kind].sprite != null) {
        // sway moves only on odd ticks, one step per two ticks; from 0 it goes 1, 2, then reverses
        // through 1, 0, -1, -2 and back.
        if (Game.tick % 2 == 1) {
          sway += swayDir;
          if (GeometryUtils.abs(sway) > 1) {
            swayDir = (byte) -swayDir;
          } 
        } 
        
        // imgBar is painted beneath the body and imgFrames above it.
        if (imgBar != null) {
          for (int i = 0; i < imgBar.size(); ++i) {
            ((AnimatedSprite4) imgBar.elementAt(i)).paintAt(g, idX, idY);
          }
        } 
        
        // Each part is drawn as a pair, once with 1 and once with -1 as the sixth argument; only
        // the frameX pair is shifted down by sway.
        GameResources.slots[kind].sprite.drawLayer(g, idX, idY, 0, 0, 1, 1);
        GameResources.slots[kind].sprite.drawLayer(g, idX, idY, 0, 2, -1, 1);
        GameResources.slots[kind].sprite.drawLayer(g, idX, idY + sway, frameX, 0, 1, 1);
        GameResources.slots[kind].sprite.drawLayer(g, idX, idY + sway, frameX, 2, -1, 1);
        GameResources.slots[kind].sprite.drawLayer(g, idX, idY, 1, 0, 1, 1);
        GameResources.slots[kind].sprite.drawLayer(g, idX, idY, 1, 0, -1, 1);
        GameResources.slots[kind].sprite.drawLayer(g, idX, idY, cooldownX, 0, 1, 1);
        GameResources.slots[kind].sprite.drawLayer(g, idX, idY, cooldownY, 2, -1, 1);
        
        if (imgFrames != null) {
          for (int i = 0; i < imgFrames.size(); ++i) {
            ((AnimatedSprite4) imgFrames.elementAt(i)).paintAt(g, idX, idY);
          }
        } 
      } else if (System.currentTimeMillis() > lastSpawnTime) {
        lastSpawnTime = System.currentTimeMillis() + 10000L;
        GameResources.slots[kind].enabled = false;
        GameResources.slots[kind].refresh();
      } 
    } 
    
    // The size can be cached because render never changes the list.
    int size = sprites.size();
    for (int i1 = 0; i1 < size; i1++) {
      Widget3 s;
      
      if ((s = (Widget3) sprites.elementAt(i1)) != null) {
        s.paint(g);
      } 
    } 
  }
  
  public final void reset() {}
  
  public final void aimAt(Entity a) {
    super.aimAt(a);
  }
  
  public final void onMoved(int dx, int dy) {
    // Any move puts the monster into phase 5, whatever dx and dy are.
    battlePhase = (byte) 5;
  }
  
  public final void drawSprite(Graphics g, int x, int y) {
    // Nothing is drawn until loaded is nonzero; y is fixed at 20 and the y argument is not used.
    if (loaded == 0) {
      return;
    }
    
    if (GameResources.slots[kind].sprite != null) {
      GameResources.slots[kind].sprite.drawLayer(g, x, 20, 4, 0, 1, 1);
    } 
  }
  
  public final void update() {
    // Base behavior runs before this class's own per-tick logic.
    baseUpdate();
    kind = (short) 39;
    
    for (int i1 = 0; i1 < sprites.size(); i1++) {
      Widget3 s;
      
      if ((s = (Widget3) sprites.elementAt(i1)) != null) {
        s.update();
        
        // A sprite is dropped once its own update sets visible.
        if (s.visible) {
          sprites.removeElement(s);
          
          if (sprites.size() == 0) {
            cleared = true;
          } 
        } 
      } 
    } 
    
    // Small vertical bob: x steps through -1, 0, 1, then pauses until the next 10th tick.
    if (flag != 0L) {
      x += gravity;
      gravity += 1;
      
      if (gravity > 1) {
        flag = 0L;
        gravity = -1;
      } 
    } else if (Game.tick % 10 == 0) {
      flag = 1L;
    } 
    
    // Phase 0 is idle, 2 cycles timer6 through 0..6, 3 is the attack, and 5 is the drift-and-spawn
    // state entered from onMoved.
    switch (battlePhase) {
      case 0:
        frameX = (byte) 4;
        difficulty = (byte) 0;
        break;
      
      case 2:
        frameX = (byte) 4;
        timer6 += 1;
        
        if (timer6 > 6) {
          timer6 = (short) 0;
        } 
        
        difficulty = (byte) 0;
        break;
      
      // Attack timing after setWaypoints zeroes timer6: the listener fires on the tick timer6
      // reaches 2, then at 16 the timer resets and the phase returns to 2.
      case 3:
        frameX = (byte) 5;
        timer6 += 1;
        
        if (timer6 > 6) {
          if (timer6 > 15) {
            timer6 = (short) 0;
            battlePhase = (byte) 2;
          } 
          break;
        } 
        
        if (timer6 == 2 && listener != null) {
          listener.onEvent(this);
        } 
        break;
      
      case 5: {
        frameX = (byte) 4;
        difficulty = (byte) 2;
        timer6 += 1;
        // Velocity is applied and then halved, so a velX of 8 moves the monster 8, 4, 2, 1, then
        // stops.
        idX += velX;
        idY += velY;
        velX >>= 1;
        velY >>= 1;
        
        if (spawnCount < 15) {
          ++spawnCount;
          
          // nextInt() % 25 lies in -24..24 and its abs in 0..24, so x falls in idX-12..idX+12;
          // likewise y falls in idY-30..idY+4.
          Random random = new Random(System.currentTimeMillis());
          sprites.addElement(new AnimatedSprite(idX - 12 + MathUtil.abs(random.nextInt() % 25),
              idY - 30 + MathUtil.abs(random.nextInt() % 35), 0));
        } 
        break;
      }
      
      default:
        break;
    } 
    
    if (flashTimer != -1) {
      flashTimer += 1;
      
      if (flashTimer >= 8) {
        flashTimer = -1;
      } 
    } 
    
    // Both delays are checked each tick and can fire on the same tick, left side first.
    if (delayB > 0) {
      delayB -= 1;
      
      if (delayB == 0) {
        cooldownY = 2;
        spawnHits(-1);
      } 
    } 
    
    if (delayA > 0) {
      delayA -= 1;
      
      if (delayA == 0) {
        cooldownX = 2;
        spawnHits(1);
      } 
    } 
  }
  
  /**
   * For each bullet, queues an effect 50 px to the dir side and 30 px up, plus a Projectile 40 px
   * to that side and 30 px down; a nonzero bonus labels the projectile with strings[0] followed by
   * the bonus.
   */
  private void spawnHits(int dir) {
    for (int i1 = 0; i1 < bullets.size(); i1++) {
      SpriteObject b = (SpriteObject) bullets.elementAt(i1);
      Projectile p = new Projectile(idX + dir * 40, idY + 30, b, 1, true);
      
      if (b.bonus != 0) {
        p.lines[0] = new StringBuffer(strings[0]).append(b.bonus).toString();
      } 
      
      SpriteList.spawnBack(idX + dir * 50, idY - 30, 14);
      SpriteList.back.addElement(p);
    } 
  }
  
  public final void setWaypoints(Vector waypoints, byte sound) {
    // Resets velocity and timer6 so phase 3 counts from 0, and starts the 8-tick flash.
    bullets.removeAllElements();
    battlePhase = (byte) 3;
    int i = 0;
    velY = (short) i;
    velX = (short) i;
    timer6 = (short) i;
    flashTimer = 0;
    GameResources.playSound(2);
    state = (byte) 0;
    difficulty = (byte) 1;
    
    for (int i1 = 0; i1 < waypoints.size(); i1++) {
      SpriteObject target = (SpriteObject) waypoints.elementAt(i1);
      // One Missile per waypoint, built from the target's position, this monster's position and
      // the target's bonus.
      Missile missile = new Missile(target.idX, target.idY, idX, idY, target.bonus);
      SpriteList.back.addElement(missile);
    } 
  }
  
  public final void init(StatBlock e) {
    super.init(e);
    // Sets the slot tag after super.init, and delays render's first slot refresh by 10 seconds.
    GameResources.slots[kind].tag = (byte) 50;
    lastSpawnTime = System.currentTimeMillis() + 10000L;
    eventQueue = (short) 100;
  }
  
  /**
   * Maps 1 through 5 to themselves and any other value to 0.
   */
  private static int lookupIndex(int g) {
    switch (g) {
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
    } 
    return 0;
  }
  
  // XOR-decodes the packed string table, then splits it into length-prefixed entries.
  private static void decodeStrings(String packed, int key, String[] out, int offset) {
    char[] chars = packed.toCharArray();
    for (int pos = 0; pos < chars.length; pos++) {
      int mask;
      switch (pos % 7) {
        case 0:
          mask = 26919;
          break;
        case 1:
          mask = 21976;
          break;
        case 2:
          mask = 30384;
          break;
        case 3:
          mask = 4363;
          break;
        case 4:
          mask = 17217;
          break;
        case 5:
          mask = 5925;
          break;
        default:
          mask = 5784;
          break;
      }
      // Each char is XORed with the key and a mask that cycles with position modulo 7.
      chars[pos] ^= key ^ mask;
    }
    int pos = 0;
    int index = offset;
    while (pos < chars.length) {
      // Each entry is one length char followed by that many chars; a length running past the end
      // throws.
      char length = chars[pos];
      pos++;
      out[index] = new String(chars, pos, length).intern();
      pos += length;
      index++;
    }
  }

  public static void cinitclone() {
    // Holds the single entry that spawnHits uses as the bonus label prefix.
    strings = new String[1];
    decodeStrings("", 2770, strings, 0);
    "".toCharArray()[17] ^= 22416;
    int i = 13178 << 16 | 9966;
  }

  public static void clears() {}
}
