/*
 * Action whose perform builds a one-byte packet holding 7 and sends it through the static
 * GameWorld.sendPacket with the arguments 0 and true.
 */
package game.dorrara4;

public final class ResourceLoadTask implements Action {
  private GameWorld loader;

  public ResourceLoadTask(GameWorld gameWorld) {
    this.loader = gameWorld;
  }

  public final void perform() {
    byte[] packet = new byte[1];
    packet[0] = (byte) 7;
    GameWorld.sendPacket(0, true, packet);
  }

  private static int selectConstant(int n) {
    switch (n) {
    case 1: {
      return 1;
    }
    case 2: {
      return 2;
    }
    case 3: {
      return 3;
    }
    case 4: {
      return 4;
    }
    case 5: {
      return 5;
    }
    default: {
      return 0;
    }
    }
  }
}
