/*
 * The game-server stand-in (see GameServer): one client's connection. It reads the client's
 * frames, unmasks them once the key is handed out, hands each to its type's handler and writes
 * the answers masked the way the client's reader unmasks them.
 */
package server;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class Session implements Runnable {
    final GameServer server;
    final World world;
    private final Socket socket;
    private final DataInputStream in;
    private final DataOutputStream out;
    private byte[] key;
    private int readPos;
    private int writePos;
    /** The logged-in account, and the character playing, once chosen. */
    World.Account account;
    World.Hero hero;
    /**
     * The NPC's list open on the client's board (21 the buy list, 25 the sell list, 0 none), and
     * the ids of the stacks whose units were put on it (see NpcListHandler).
     */
    int list;
    final List<Short> chosen = new ArrayList<Short>();

    Session(GameServer server, Socket socket) throws IOException {
        this.server = server;
        this.world = server.world;
        this.socket = socket;
        this.in = new DataInputStream(socket.getInputStream());
        this.out = new DataOutputStream(socket.getOutputStream());
    }

    public void run() {
        try {
            for (;;) {
                int type = (byte) unmask(in.readByte());
                int length = (unmask(in.readByte()) & 0xFF) << 8 | unmask(in.readByte()) & 0xFF;
                byte[] payload = new byte[length];
                in.readFully(payload);
                for (int i = 0; i < length; i++) {
                    payload[i] = unmask(payload[i]);
                }
                if (type == -40 && key == null) {
                    handOutKey();
                    continue;
                }
                server.record(new Frame(type, payload));
                Handler handler = GameServer.HANDLERS.get(type);
                if (handler != null) {
                    handler.handle(this, new DataInputStream(new ByteArrayInputStream(payload)));
                }
            }
        } catch (IOException closed) {
        } finally {
            world.left(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    // Answers -40 with the key (byte n, n bytes), sent plain; from then both directions are masked
    // with the running key, each byte XORed with the one before it as the client does.
    private void handOutKey() throws IOException {
        byte[] plain = new byte[8];
        new Random().nextBytes(plain);
        Packet packet = new Packet(-40);
        packet.writeByte(plain.length);
        packet.write(plain);
        send(packet);
        byte[] running = plain.clone();
        for (int i = 0; i < running.length - 1; i++) {
            running[i + 1] ^= running[i];
        }
        key = running;
    }

    private byte unmask(byte value) {
        if (key == null) {
            return value;
        }
        byte plain = (byte) (key[readPos] ^ value);
        readPos = (readPos + 1) % key.length;
        return plain;
    }

    private byte mask(int value) {
        if (key == null) {
            return (byte) value;
        }
        byte masked = (byte) (key[writePos] ^ value);
        writePos = (writePos + 1) % key.length;
        return masked;
    }

    /** Sends the answer as one frame. */
    public synchronized void send(Packet packet) throws IOException {
        byte[] payload = packet.bytes();
        byte[] frame = new byte[payload.length + 3];
        frame[0] = mask(packet.type);
        frame[1] = mask(payload.length >> 8);
        frame[2] = mask(payload.length);
        for (int i = 0; i < payload.length; i++) {
            frame[i + 3] = mask(payload[i]);
        }
        out.write(frame);
        out.flush();
    }

    /**
     * Sends the answer to another player's connection, while he plays in one; a connection that is
     * going away takes nothing, and the sender's own goes on.
     */
    static void tell(World.Hero hero, Packet packet) {
        Session session = hero.session;
        try {
            if (session != null) {
                session.send(packet);
            }
        } catch (IOException closing) {
        }
    }
}
