package game.dorrara;

import b.Static;

/**
 * Runs an automatic routine on a background thread that sends packets to move the game through a
 * chain of states until the player stands near one fixed tile. Two static volatile flags are
 * shared by every instance: running stops a second start, and finished stops the loop. perform()
 * starts a fresh instance as the thread, and run() resets both flags on exit.
 */
public final class AutoPlayThread extends Thread implements Action {

  static {
    Static.regClass(208);
    cinitclone();
  }

  public AutoPlayThread() {
    this(Game.display, 0);
  }

  public AutoPlayThread(GameScene scene, int intervalMs) {
    this.host = scene;
    this.delay = intervalMs;
  }

  /**
   * A second trigger is ignored while a thread is active, and it starts a new instance because a
   * Thread object can be started only once.
   */
  public final void perform() {
    if (running) {
      return;
    }
    finished = false;
    running = true;
    new AutoPlayThread(this.host, this.delay).start();
  }

  /**
   * Any interruption is swallowed, so the caller simply continues early.
   */
  public static void sleepMillis(long ms) {
    try {
      Thread.sleep(ms);
    } catch (Exception ex) {
    }
  }

  /**
   * Sum of the axis distances; for example, (25,14) to (27,15) gives 2+1=3.
   */
  public static int manhattan(int x1, int y1, int x2, int y2) {
    return Math.abs(x2 - x1) + Math.abs(y2 - y1);
  }

  /**
   * True only when a player exists and its mode is 3.
   */
  private boolean isInGame() {
    if (Game.display != null) {
      if (Game.display.player != null) {
        if (Game.display.player.mode == 3) {
          return true;
        }
      }

      return (false);
    }
    return false;

  }

  private boolean isMenuState() {
    if (ColorState.state == 0 || ColorState.state == 70 || ColorState.state == 301
        || ColorState.state == 1701) {
      return true;
    }

    return (false);
  }

  /**
   * Shifting by 4 turns pixel coordinates into 16-pixel tiles, so idX 440 becomes tile 27; the
   * check passes within a Manhattan distance of 2 of tile (27,15), and only in state 9.
   */
  private boolean isNearTarget() {
    if (Game.display != null) {
      if (Game.display.player != null) {
        if (ColorState.state == 9) {

          int dist = manhattan(Game.display.player.idX >> 4, Game.display.player.idY >> 4, 27, 15);
          if (dist <= 2) {
            return true;
          }
        }
      }

      return (false);
    }
    return false;

  }

  /**
   * Polls every 10 ms and gives up after 8000 ms, or at once when finished is set from elsewhere.
   */
  private boolean waitForState(int stateId) {
    long start = System.currentTimeMillis();
    while (!finished) {
      if (ColorState.state == stateId) {
        return true;
      }
      if (System.currentTimeMillis() - start > 8000) {
        return (false);
      }
      sleepMillis(10);
    }

    return (false);
  }

  /**
   * Resets the player's action time, marks it dirty, sets mode 4, sends two packets, points the
   * trail at the scene target and clears both auto-attack flags.
   */
  private void refreshGame() {
    if (Game.display != null && Game.display.player != null) {
      Game.display.player.lastActionTime = System.currentTimeMillis();
      Game.display.player.dirty = true;
      Game.display.player.mode = (byte) 4;
      PacketSender.getInstance().sendByteK(19);
      PacketSender.getInstance().sendEmptyJ();

      TrailEffect.getInstance().setTarget(GameScene.trailTarget, 0, 0);
      GameScene.autoAttackRequested = false;
      GameScene.autoAttack = false;
    }
  }

  /**
   * Asks for state 6 from state 9 and waits for it; outside state 9 it sends nothing.
   */
  private boolean handleEnter() {
    if (ColorState.state != 9) {
      return (false);
    }
    PacketSender.getInstance().sendByteShort((byte) 1, 6);
    return waitForState(6);
  }

  /**
   * Uses a sequence of ifs, not else-ifs, so a single call can walk menu to 3, 3 to 6, and 6 to 9,
   * with each step checking the state the last one reached. Any wait that times out returns false.
   */
  private boolean checkDone() {
    if (isMenuState() || ColorState.state == 3 || ColorState.state == 6
        || ColorState.state == 9) {

      if (isMenuState()) {

        PacketSender.getInstance().sendByteShort((byte) 0, 3);
        if (!waitForState(3)) {
          return false;
        }
      }
      if (ColorState.state == 3) {

        PacketSender.getInstance().sendByteShort((byte) 0, 6);
        if (!waitForState(6)) {
          return false;
        }
      }
      if (ColorState.state == 6) {

        PacketSender.getInstance().sendByteShort((byte) 1, 9);
        if (!waitForState(9)) {
          return false;
        }
        sleepMillis(10);
        return isNearTarget();
      }
      if (ColorState.state == 9) {

        return isNearTarget();
      }
      return false;
    }
    return (false);

  }

  public final void run() {
    try {

      // Each pass either ends on success, retries straight away after a successful handleEnter, or
      // refreshes and waits 300 ms.
      while (true) {
        if (finished) {
          break;
        }
        if (checkDone()) {
          finished = true;
          break;

        }
        if (ColorState.state == 9) {
          if (!isNearTarget()) {
            if (handleEnter()) {
              sleepMillis(10);
              continue;
            }

          }
        }

        refreshGame();
        sleepMillis(300);
      }
      return;
    } catch (Exception localException) {
    } finally {
      // Runs on every exit, including after a swallowed exception, so a later perform() can start
      // again.
      running = false;
      finished = false;
    }
  }

  public static void cinitclone() {
    running = false;
    finished = false;
  }

  private static int indexOrZero(int i) {
    switch (i) {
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

  private final int delay;
  /**
   * Static, so the guard and the stop flag cover every instance, not just one.
   */
  public static volatile boolean running;
  public static volatile boolean finished;
  private GameScene host;

}
