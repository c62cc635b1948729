/*
 * Runs a Monster whose effect layers, taken from session slot 39, are drawn with bob and shake
 * offsets, and which owns a list of short-lived particle widgets. update advances tick counters
 * for drift, flash and the hit and death delays, and drives a stage machine. setWaypoints starts
 * the stage-3 animation, which calls the behavior once and then falls back to the looping stage 2.
 * onMoved switches to stage 5, where the sprite slides with a halving velocity and spawns up to 15
 * particles. render draws the slot layers only while fewer than 15 particles have been spawned,
 * then draws each particle, and update drops a particle once its visible flag is set.
 */
package dorrara.game;

import i.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EffectScreen extends Monster
{
  private Vector particles10 = new Vector();
  private Vector spawnTemplates = new Vector();
  /**
   * -1 means idle; otherwise it counts from 0 up to 7 and then returns to -1.
   */
  private int flashTimer = -1;
  private int shakeX = 2;
  private int shakeY = 2;
  private int hitDelay;
  private int deathDelay;
  private byte bobOffset = 4;
  private byte bobStep = 1;
  private byte bobY;
  /**
   * Caps particle spawning at 15 and also decides whether render still draws the slot layers.
   */
  private byte spawnCount = 0;
  private int driftSpeed = -1;
  /**
   * Nonzero while a three-tick drift runs; loaded2 gets -1, 0, then +1 added, so its net change is
   * 0, and a new drift starts on the next tick that is a multiple of 10.
   */
  private long driftOn = 1L;
  private byte phase;
  private long nextBlinkTime = System.currentTimeMillis();
  private static String[] strings;

  public final void render(Graphics g) {
    // kind is forced to 39 on every render and update, so every sessionSlots lookup here uses
    // index 39.
    kind = 39;
    if (spawnCount < 15) {
      if (Resources.sessionSlots[kind].slotEffect != null)
      {
        if (Game.tickCount % 2 == 1) {
          // On odd ticks bobY steps by bobStep and the step flips once |bobY| passes 1, giving 0,
          // 1, 2, 1, 0, -1, -2, 1 and so on.
          bobY = (byte)(bobY + bobStep);
          if (MathUtil.abs(bobY) > 1)
            bobStep = (byte)-bobStep;
        }
        if (imgBar != null)
        {
          for (int i = 0; i < imgBar.size(); i++)
          {
            FrameSprite2 burst = (FrameSprite2)imgBar.elementAt(i);
            burst.drawAt(g, idX, idY);
          }
        }
        // Layers are drawn in pairs with direction 1 and -1; the bobOffset pair is shifted
        // vertically by bobY, and the shakeX and shakeY pairs use those fields as layer numbers.
        Resources.sessionSlots[kind].slotEffect.drawLayer(g, idX, idY, 0, 0, 1, 1);
        Resources.sessionSlots[kind].slotEffect.drawLayer(g, idX, idY, 0, 2, -1, 1);
        Resources.sessionSlots[kind].slotEffect.drawLayer(g, idX, idY + bobY, bobOffset, 0, 1, 1);
        Resources.sessionSlots[kind].slotEffect.drawLayer(g, idX, idY + bobY, bobOffset, 2, -1, 1);
        Resources.sessionSlots[kind].slotEffect.drawLayer(g, idX, idY, 1, 0, 1, 1);
        Resources.sessionSlots[kind].slotEffect.drawLayer(g, idX, idY, 1, 0, -1, 1);
        Resources.sessionSlots[kind].slotEffect.drawLayer(g, idX, idY, shakeX, 0, 1, 1);
        Resources.sessionSlots[kind].slotEffect.drawLayer(g, idX, idY, shakeY, 2, -1, 1);
        if (imgFrames != null)
        {
          for (int i = 0; i < imgFrames.size(); i++)
          {
            FrameSprite2 burst = (FrameSprite2)imgFrames.elementAt(i);
            burst.drawAt(g, idX, idY);
          }
        }
      }
      else if (System.currentTimeMillis() > nextBlinkTime)
      {
        // With no slot effect loaded, the slot is switched off and refreshed at most once every 10
        // seconds.
        nextBlinkTime = System.currentTimeMillis() + 10000L;
        Resources.sessionSlots[kind].slotOn = false;
        Resources.sessionSlots[kind].refresh();
      }
    }
    Graphics target = g;
    EffectScreen self = this;
    int size = particles10.size();
    for (int i = 0; i < size; i++)
    {
      BaseWidget widget;
      if ((widget = (BaseWidget)self.particles10.elementAt(i)) != null)
        widget.draw(target);
    }
  }

  public final void resetSpeed()
  {
  }

  public final void knockbackFrom(Sprite2 attacker)
  {
    super.knockbackFrom(attacker);
  }

  public final void onMoved(int group, int key)
  {
    // Any move event switches to stage 5, whatever the group and key.
    stage = 5;
  }

  public final void drawFrame(Graphics g, int drawX, int drawY)
  {
    // Nothing is drawn until loaded is nonzero, and the layer is always drawn at y 20, whatever
    // drawY is.
    if (loaded == 0)
    {
      return;
    }
    if (Resources.sessionSlots[kind].slotEffect != null)
    {
      Resources.sessionSlots[kind].slotEffect.drawLayer(g, drawX, 20, 4, 0, 1, 1);
    }
  }

  public final void update() {
    updateEffects();
    kind = 39;
    EffectScreen self = this;
    for (int i = 0; i < self.particles10.size(); i++)
    {
      BaseWidget widget;
      if ((widget = (BaseWidget)self.particles10.elementAt(i)) != null)
      {
        widget.update();
        if (widget.visible)
        {
          // A particle leaves the list once update has set its visible flag, and emptying the list
          // sets cleared.
          self.particles10.removeElement(widget);
          if (self.particles10.size() == 0)
            self.cleared = true;
        }
      }
    }
    if (driftOn != 0L)
    {
      loaded2 += driftSpeed;
      driftSpeed += 1;
      if (driftSpeed > 1)
      {
        driftOn = 0L;
        driftSpeed = -1;
      }
    }
    else if (Game.tickCount % 10 == 0)
    {
      driftOn = 1L;
    }
    switch (stage)
    {
    case 0:
      bobOffset = 4;
      difficulty = 0;
      break;
    // Stage 2 loops animFrame through 0 to 6.
    case 2:
      bobOffset = 4;
      animFrame = (short)(animFrame + 1);
      if (animFrame > 6)
        animFrame = 0;
      difficulty = 0;
      break;
    // Stage 3 calls behavior.onTick once, at frame 2, then keeps counting frames and returns to
    // stage 2 with frame 0 once the count passes 15.
    case 3:
      bobOffset = 5;
      animFrame = (short)(animFrame + 1);
      if (animFrame > 6)
      {
        if (animFrame > 15)
        {
          animFrame = 0;
          stage = 2;
        }
        break;
      }
      if ((animFrame == 2) && (behavior != null))
      {
        behavior.onTick(this);
      }
      break;
    case 5:
    {
      bobOffset = 4;
      difficulty = 2;
      animFrame = (short)(animFrame + 1);
      idX += velX;
      idY += velY;
      // Velocity halves each tick, e.g. 8, 4, 2, 1, 0, so the slide slows to a stop.
      velX >>= 1;
      velY >>= 1;
      EffectScreen spawner = this;
      if (spawnCount < 15)
      {
        spawner.spawnCount += 1;
        Random rand = new Random(System.currentTimeMillis());
        // Each stage-5 tick adds one particle near idX - 12 and idY - 30, offset by
        // GameScreen2.abs of random remainders modulo 25 and 35.
        spawner.particles10.addElement(new AnimatedSprite2(spawner.idX - 12 + GameScreen2.abs(rand.nextInt() % 25), spawner.idY - 30 + GameScreen2.abs(rand.nextInt() % 35), 0));
      }
      break;
    }
    default:
      break;
    }
    if (flashTimer != -1)
    {
      flashTimer += 1;
      if (flashTimer >= 8)
        flashTimer = -1;
    }
    // When each delay counts down to zero, its shake value is reset to 2 and bursts are fired; the
    // death delay fires to the left and the hit delay to the right.
    if (deathDelay > 0)
    {
      deathDelay -= 1;
      if (deathDelay == 0)
      {
        shakeY = 2;
        spawnBursts(-1);
      }
    }
    if (hitDelay > 0)
    {
      hitDelay -= 1;
      if (hitDelay == 0)
      {
        shakeX = 2;
        spawnBursts(1);
      }
    }
  }

  /**
   * For each template, fires a projectile 40 px to the dirX side and 30 px below, and adds a front
   * effect of kind 14 at 50 px to that side and 30 px above. For example, dirX -1 and idX 100
   * place them at x 60 and x 50.
   */
  private void spawnBursts(int dirX)
  {
    for (int i = 0; i < spawnTemplates.size(); i++)
    {
      Sprite template = (Sprite)spawnTemplates.elementAt(i);
      Projectile burst = new Projectile(idX + dirX * 40, idY + 30, template, 1, true);
      if (template.mapX != 0) {
        // A nonzero template.mapX is appended to strings[0] and becomes the projectile's first
        // message.
        burst.messages[0] = new StringBuffer(strings[0]).append(template.mapX).toString();
      }
      EffectList.addFront(idX + dirX * 50, idY - 30, 14);
      EffectList.backEffects.addElement(burst);
    }
  }

  /**
   * Restarts the stage-3 animation from frame 0 with zero velocity and the flash timer at 0, then
   * adds one Missile to the back effects for each sprite in path, running from that sprite's
   * position to this one and carrying its mapX.
   */
  public final void setWaypoints(Vector path, byte ttl)
  {
    spawnTemplates.removeAllElements();
    stage = 3;
    velY = (short)(velX = animFrame = 0);
    flashTimer = 0;
    Resources.nextRandom(2);
    phase = 0;
    difficulty = 1;

    for (int i = 0; i < path.size(); i++)
    {
      Sprite template = (Sprite)path.elementAt(i);
      Missile line = new Missile(template.idX, template.idY, idX, idY, template.mapX);
      EffectList.backEffects.addElement(line);
    }
  }

  public final void applySpawnData(ItemStats spawn)
  {
    super.applySpawnData(spawn);
    // Sets the level of slot kind and schedules the next slot refresh in render 10 seconds from
    // now.
    Resources.sessionSlots[kind].slotLevel = 50;
    nextBlinkTime = System.currentTimeMillis() + 10000L;
    eventQueue = 100;
  }

  /**
   * Returns 1 to 5 unchanged and 0 for any other code.
   */
  private static int codeFor(int code)
  {
    switch (code)
    {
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

  // Unpacks the XOR-masked, length-prefixed string table into table
  private static void decodeStrings(String s, int xorKey, String[] table, int start) {
    // The seven masks repeat by position, and table needs a free slot from start onward for every
    // length-prefixed run the string holds.
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 7) {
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
      }
      chars[i] = (char)(chars[i] ^ mask ^ xorKey);
    }
    int pos = 0;
    int idx = start;
    while (pos < chars.length) {
      int len = chars[(pos++)];
      table[(idx++)] = new String(chars, pos, len).intern();
      pos += len;
    }
  }

  static
  {
    // Registers class number 101 and then fills the one-slot strings table that spawnBursts reads.
    Static.regClass(101);
    cinitclone();
  }

  public static void cinitclone()
  {
    strings = new String[1];
    decodeStrings("", 2770, strings, 0);
    "".toCharArray()[17] ^= 22416;
    int packed = 13178 << 16 | 9966;
  }

  public static void clears()
  {
  }
}
