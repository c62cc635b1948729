/*
 * Connects to host on a background thread, storing the socket and its data streams in the
 * SocketClient. It starts a ConnectionCloser thread first, and after the streams are open it
 * starts the writer thread and a MessageReader thread. It then sends an opening packet and shows
 * the help message. closing stays true until that packet is sent. If any step throws, it waits
 * half a second and reports the failure unless debugEnabled was set meanwhile.
 */
package game.dorrara2;

import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import lib.Connector;

public final class ConnectTask implements Runnable {
  private final String host;
  public final SocketClient session;

  public ConnectTask(SocketClient session, String host) {
    this.session = session;
    this.host = host;
  }

  public final void run() {
    // Cleared first so the catch block can tell whether the flag was raised during this attempt.
    SocketClient.debugEnabled = false;
    (new Thread(new ConnectionCloser(this))).start();
    this.session.closing = true;
    this.session.connected = true;
    try {
      SocketClient.setSocket(this.session, (SocketConnection) Connector.open(this.host));
      SocketClient.setOutput(this.session, ((OutputConnection) SocketClient.getSocket(this.session)).openDataOutputStream());
      this.session.input = ((InputConnection) SocketClient.getSocket(this.session)).openDataInputStream();
      (new Thread(SocketClient.getWriter(this.session))).start();
      (this.session.thread = new Thread(new MessageReader(this.session))).start();
      // Marks activity before the first packet so idle checks start from a fresh time.
      this.session.lastActivity = System.currentTimeMillis();
      SocketClient.sendPacket(this.session, new PacketBuffer((byte) -40));
      this.session.closing = false;
      MessageDispatcher listener = this.session.listener;
      GameScreen2.showHelpMessage();
    } catch (Exception e) {
      try {
        Thread.sleep(500);
      } catch (InterruptedException ex) {
      }

      if (SocketClient.debugEnabled) {
        return;
      }

      // Only a session with a listener is closed and reported as failed; otherwise the failure is
      // silent.
      if (this.session.listener != null) {
        this.session.close3();
        MessageDispatcher listener = this.session.listener;
        Game.display.onConnectFailed();
      }

      return;
    }
  }
}
