/*
 * The game-server stand-in (see GameServer): the wheel spun (87: the cell chosen on the prize
 * board). The answer (case 106, part 1) is three prizes drawn from the prize table, which the
 * character keeps as won.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

final class SpinHandler implements Handler {
    private final Random random = new Random();

    public void handle(Session session, DataInputStream in) throws IOException {
        in.readByte();
        if (session.hero == null) {
            return;
        }
        Packet p = new Packet(106);
        p.writeByte(1);
        p.writeByte(3);
        for (int i = 0; i < 3; i++) {
            int prize = random.nextInt(session.world.prizes.size());
            p.writeByte(prize);
            session.hero.won.add(session.world.prizes.get(prize));
        }
        session.send(p);
    }
}
