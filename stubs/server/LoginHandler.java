/*
 * The game-server stand-in (see GameServer): logging in (1: name, password, then the client's
 * build details). A known account with its password gets the data tables (case 1) and its
 * character list (case 13), then the stand-in's paid services and link (see Services); anything
 * else gets the refusal (case 13, count -1, a text).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class LoginHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        String name = in.readUTF();
        String password = in.readUTF();
        World.Account account = session.world.account(name);
        if (account == null || !account.password.equals(password)) {
            Packet refusal = new Packet(13);
            refusal.writeByte(-1);
            refusal.writeUTF("Wrong name or password.");
            session.send(refusal);
            return;
        }
        session.account = account;
        session.send(tables());
        session.send(characterList(account));
        session.send(Services.list(session.world));
        if (session.world.link != null) {
            session.send(Services.link(session.world.link));
        }
    }

    // Case 1, its fields in the order the client reads them; every table is kept small.
    private static Packet tables() throws IOException {
        Packet p = new Packet(1);
        p.writeByte(5); // party size
        p.writeShort(250); // the least time between two moves the client sends (ms), under a tile's walk
        Goods.writePotionKinds(p);
        p.write(new byte[5]); // default keys
        for (int i = 0; i < 5; i++) {
            p.writeByte(0); // rankings of each kind
        }
        p.writeShort(0);
        p.writeByte(0); // icons
        p.write(new byte[5 * 5 * 4]); // colours
        p.write(new byte[] {0, 0, 100, 100}); // area
        p.writeByte(0); // notices
        p.writeUTF("1.0");
        p.writeByte(0); // bonuses
        p.writeByte(0); // chat channels
        p.writeUTF("");
        p.writeByte(0); // records
        p.writeByte(0);
        p.writeByte(0); // icon data
        return p;
    }

    /** Case 13: the account's characters, each followed by its id and its looks. */
    static Packet characterList(World.Account account) throws IOException {
        Packet p = new Packet(13);
        p.writeByte(account.heroes.size());
        for (World.Hero hero : account.heroes) {
            p.writeInt(hero.id);
            p.writeUTF(hero.name);
            p.writeByte(0); // direction
            p.writeByte(0); // parts
            p.writeShort(hero.level);
            p.writeByte(hero.job);
            p.writeByte(0);
            p.writeShort(0);
            p.writeByte(-1); // no overlay
        }
        for (World.Hero hero : account.heroes) {
            p.writeInt(hero.id);
            p.writeShort(0);
            p.writeByte(0);
            p.writeByte(0);
            p.writeShort(0);
            p.writeByte(0);
            p.writeByte(0);
            p.writeShort(0);
            p.writeByte(0);
            p.writeByte(0);
        }
        return p;
    }
}
