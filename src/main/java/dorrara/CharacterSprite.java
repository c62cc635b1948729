/*
 * Animates and draws one monster sprite using per-level frame tables for idle, moving, attacking
 * and hurt states, plus a state that spawns particles. A game loop is expected to call update and
 * render. update advances timer6 through the table chosen by animState and stores the resulting
 * frame row in difficulty. render draws that row from the shared frame image in Resources and
 * paints the live particles. setWaypoints starts an attack on a vector of units; the attack fires
 * its effect once partway through the animation and then returns to the move state, while onMoved
 * switches to the particle state.
 */
package dorrara;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Static;

public final class CharacterSprite extends Monster {

    /**
     * Particles spawned in state 5; update advances them and removes finished ones, and render
     * paints the survivors.
     */
    private Vector particles20 = new Vector();

    /**
     * Targets passed in by setWaypoints; in attack mode 0 each element is cast to Unit and
     * receives three rays, and in mode 1 element 0 becomes the owner.
     */
    private Vector monsters = new Vector();

    /**
     * Move-state frame rows, one per level value 0..3; each entry is a vertical frame index into
     * the kind's frame image.
     */
    private byte[][] moveFrames;

    /**
     * Attack frame rows indexed [set][level][step]; set 0 serves modes 0 and 2, set 1 serves mode
     * 1, and every row holds 16 steps.
     */
    private byte[][][] attackFrames;

    /**
     * Hurt-state frame rows: four levels of three steps each.
     */
    private byte[][] hurtFrames;

    /**
     * Idle frame rows: four levels of ten steps; entries the constructor never assigns stay 0 and
     * so show frame 0.
     */
    private byte[][] idleFrames;

    /**
     * Particles spawned so far in state 5; spawning stops once this reaches 15.
     */
    private byte spawnCount;

    /**
     * Attack mode chosen by setWaypoints: 0 fires rays at every target, 1 shows an owner item and
     * label, and 2 plays attack set 0 with no effect.
     */
    private byte mode;

	private static String[] strings;

	static {
		Static.regClass(234);
		// Builds the strings table once, when the class loads, before any instance can use it.
		cinitclone();
	}

	public static void cinitclone() {
		// The size expression evaluates to 2, which gives room for the two entries that
		// decodeStrings fills below.
		strings = new String[488-28^0x1f^789-324];
		String str =
		"\u8629\u99cc\u4882\u9ae9\u0eaf\uc80b\u68b7\u8648\u998b\u4880\u9ab2\u0ea5\uc805\u68aa\u8653\u99cd\u489f\u9aa8\u0eaa\uc865\u68e9"
		;
		// Fills strings from index 0 on; entry 1 later serves as the label prefix in attack mode
		// 1.
		decodeStrings(str, 6459-331-(454-232)^(358-343^0xe3), strings, (1173-166^0x1e1)-(0x341^0x14f));

		str =
		"\u30c6\u4160\u231f\u711a\ue9ef\u19dc\uffbc\u727c\u559d\u7415\u414b"
		;
		char[] data = str.toCharArray();
		data[0x2f7 ^ 0x2fe] ^= 12192-751;
		int rnd = (27827-169^0x85) << (0x28^0x38) | 0x1b0^0x7977;
		try {
			// Loads an image resource named by strings[0]; the returned Image is not kept, and an
			// IOException only prints its stack trace, so class loading still completes.
			Image.createImage(strings[1128-439^0x11c^(0x361^0xcc)]);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

    /**
     * Fills all four frame tables with fixed per-level rows; each table has four rows, so level
     * must stay in 0..3 for the lookups in update.
     */
    public CharacterSprite() {
        byte[][] moveTable = new byte[0x11d^0x119][];
        // Row 0 reads 11,11,11,11,12,12,12,12, so a level-0 sprite that is moving shows frame 11
        // for four updates and then frame 12 for four.
        byte moveRow0[] = new byte[842-448^0x182];
        moveRow0[392-306^0x56] = (byte) (0x328^0x323);
        moveRow0[1] = (byte) (667-656);
        moveRow0[594-218^0x17a] = (byte) (833-447^0x189);
        moveRow0[0x16d^0x16e] = (byte) (693-386^0x138);
        moveRow0[4] = (byte) (344-210^0x8a);
        moveRow0[5] = (byte) (402-390);
        moveRow0[261-151^0x68] = (byte) (168-136^0x2c);
        moveRow0[559-254^0x136] = (byte) (399-391^4);
        moveTable[738-738] = moveRow0;
        byte moveRow1[] = new byte[636-400^0xe4];
        moveRow1[0x32b^0x32b] = (byte) (524-183^0x146);
        moveRow1[0x2cb^0x2ca] = (byte) (309-213^0x73);
        moveRow1[747-745] = (byte) (338-296^0x39);
        moveRow1[689-448^0xf2] = (byte) (0x5b^0x48);
        moveRow1[191-187] = (byte) (0x77^0x63);
        moveRow1[858-481^0x17c] = (byte) (333-171^0xb6);
        moveRow1[188-95^0x5b] = (byte) (0x3cd^0x3d9);
        moveRow1[863-856] = (byte) (455-36^0x1b7);
        moveTable[0x14e^0x14f] = moveRow1;
        byte moveRow2[] = new byte[0x107^0x10f];
        moveRow2[525-468^0x39] = (byte) (368-263^0x6a);
        moveRow2[499-498] = (byte) (498-387^0x6c);
        moveRow2[407-405] = (byte) (277-274);
        moveRow2[0x2ef^0x2ec] = (byte) (459-456);
        moveRow2[427-155^0x114] = (byte) (786-782);
        moveRow2[624-148^0x1d9] = (byte) (214-106^0x68);
        moveRow2[0x145^0x143] = (byte) (0x244^0x240);
        moveRow2[0x1f5^0x1f2] = (byte) (621-617);
        moveTable[915-913] = moveRow2;
        byte moveRow3[] = new byte[602-285^0x135];
        moveRow3[917-917] = (byte) (0x337^0x334);
        moveRow3[449-448] = (byte) (304-49^0xfc);
        moveRow3[855-853] = (byte) (590-587);
        moveRow3[358-355] = (byte) (959-956);
        moveRow3[513-509] = (byte) (0x11f^0x11b);
        moveRow3[549-468^0x54] = (byte) (8^0xc);
        moveRow3[0x32e^0x328] = (byte) (0x389^0x38d);
        moveRow3[0x213^0x214] = (byte) (992-988);
        moveTable[0x13e^0x13d] = moveRow3;
        moveFrames = moveTable;
        byte attackTable[][][] = new byte[0xff^0xfd][][];
        // slot and i pick the outer index of attackTable: set A is stored at index 0 and set B at
        // index 1.
        int slot = 283-49^0xea;
        byte attackSetA[][] = new byte[331-2^0x14d][];
        byte attackA0[] = new byte[134-79^0x27];
        attackA0[465-465] = (byte) (113-100);
        attackA0[0x255^0x254] = (byte) (986-973);
        attackA0[368-156^0xd6] = (byte) (0x11d^0x110);
        attackA0[483-439^0x2f] = (byte) (399-98^0x120);
        attackA0[0x2d6^0x2d2] = (byte) (426-79^0x156);
        attackA0[976-971] = (byte) (502-235^0x106);
        attackA0[0xaf^0xa9] = (byte) (0x35d^0x350);
        attackA0[262-255] = (byte) (0x265^0x268);
        attackA0[466-44^0x1ae] = (byte) (184-170);
        attackA0[699-690] = (byte) (542-352^0xb0);
        attackA0[0x2c4^0x2ce] = (byte) (802-787);
        attackA0[23-12] = (byte) (0x345^0x34a);
        attackA0[0x188^0x184] = (byte) (0x1ec^0x1e3);
        attackA0[0x175^0x178] = (byte) (0x269^0x266);
        attackA0[244-230] = (byte) (523-234^0x12e);
        attackA0[635-620] = (byte) (0x3b4^0x3bb);
        attackSetA[244-148^0x60] = attackA0;
        byte attackA1[] = new byte[0x393^0x383];
        attackA1[667-667] = (byte) (446-240^0xdb);
        attackA1[162-114^0x31] = (byte) (507-433^0x5f);
        attackA1[286-284] = (byte) (0xc4^0xd1);
        attackA1[689-686] = (byte) (595-574);
        attackA1[527-297^0xe2] = (byte) (466-242^0xf5);
        attackA1[0x224^0x221] = (byte) (104-83);
        attackA1[584-387^0xc3] = (byte) (5^0x10);
        attackA1[0x2c3^0x2c4] = (byte) (0x31c^0x309);
        attackA1[407-399] = (byte) (0x1ef^0x1f9);
        attackA1[76-67] = (byte) (916-440^0x1ca);
        attackA1[347-337] = (byte) (608-395^0xc2);
        attackA1[433-256^0xba] = (byte) (0x252^0x245);
        attackA1[498-71^0x1a7] = (byte) (0xe^0x19);
        attackA1[646-633] = (byte) (178-46^0x93);
        attackA1[671-657] = (byte) (964-941);
        attackA1[841-826] = (byte) (385-322^0x28);
        attackSetA[0x346^0x347] = attackA1;
        byte attackA2[] = new byte[859-843];
        attackA2[857-385^0x1d8] = (byte) (232-227);
        attackA2[44-43] = (byte) (544-69^0x1de);
        attackA2[431-429] = (byte) (520-146^0x173);
        attackA2[330-277^0x36] = (byte) (0x98^0x9d);
        attackA2[608-604] = (byte) (889-415^0x1df);
        attackA2[3^6] = (byte) (698-385^0x13c);
        attackA2[560-100^0x1ca] = (byte) (414-340^0x4f);
        attackA2[0x74^0x73] = (byte) (0xe5^0xe0);
        attackA2[0x378^0x370] = (byte) (322-60^0x100);
        attackA2[632-623] = (byte) (579-234^0x15f);
        attackA2[462-95^0x165] = (byte) (541-254^0x118);
        attackA2[492-491^0xa] = (byte) (772-765);
        attackA2[0x2b1^0x2bd] = (byte) (0x3ab^0x3ac);
        attackA2[0x178^0x175] = (byte) (304-297);
        attackA2[0x2c6^0x2c8] = (byte) (736-277^0x1cc);
        attackA2[0x3aa^0x3a5] = (byte) (320-78^0xf5);
        attackSetA[705-703] = attackA2;
        byte attackA3[] = new byte[316-199^0x65];
        attackA3[678-428^0xfa] = (byte) (0x38c^0x389);
        attackA3[965-964] = (byte) (0x3e3^0x3e6);
        attackA3[0x45^0x47] = (byte) (0x365^0x360);
        attackA3[439-436] = (byte) (266-261);
        attackA3[0x2aa^0x2ae] = (byte) (562-557);
        attackA3[0x1d5^0x1d0] = (byte) (984-979);
        attackA3[230-224] = (byte) (0xcf^0xca);
        attackA3[938-931] = (byte) (0x381^0x384);
        attackA3[0x165^0x16d] = (byte) (597-591);
        attackA3[46-37] = (byte) (890-884);
        attackA3[323-313] = (byte) (741-466^0x114);
        attackA3[0x364^0x36f] = (byte) (789-782);
        attackA3[644-223^0x1a9] = (byte) (165-158);
        attackA3[0x34b^0x346] = (byte) (0x226^0x221);
        attackA3[480-131^0x153] = (byte) (251-244);
        attackA3[212-134^0x41] = (byte) (700-207^0x1ea);
        attackSetA[793-447^0x159] = attackA3;
        attackTable[slot] = attackSetA;
        int i = 0x24c^0x24d;
        byte attackSetB[][] = new byte[597-593][];
        byte attackB0[] = new byte[0x2c4^0x2d4];
        slot = 44-44;
        attackB0[0x267^0x267] = (byte) (781-313^0x1d9);
        attackB0[0xbc^0xbd] = (byte) (645-317^0x145);
        attackB0[214-212] = (byte) (784-490^0x12b);
        attackB0[0x268^0x26b] = (byte) (0x105^0x108);
        attackB0[666-232^0x1b6] = (byte) (972-959);
        attackB0[606-601] = (byte) (249-236);
        attackB0[332-180^0x9e] = (byte) (0x1c6^0x1cb);
        attackB0[0x3e^0x39] = (byte) (0x1c6^0x1cb);
        attackB0[0x2b8^0x2b0] = (byte) (471-457);
        attackB0[136-69^0x4a] = (byte) (350-36^0x134);
        attackB0[506-162^0x152] = (byte) (299-221^0x41);
        attackB0[241-76^0xae] = (byte) (0x116^0x119);
        attackB0[508-496] = (byte) (432-276^0x93);
        attackB0[285-109^0xbd] = (byte) (0x15a^0x155);
        attackB0[0x28e^0x280] = (byte) (902-887);
        attackB0[706-488^0xd5] = (byte) (0xd4^0xdb);
        attackSetB[slot] = attackB0;
        slot = 724-723;
        byte attackB1[] = new byte[541-497^0x3c];
        attackB1[616-144^0x1d8] = (byte) (566-348^0xcf);
        attackB1[319-69^0xfb] = (byte) (512-438^0x5f);
        attackB1[0x172^0x170] = (byte) (936-431^0x1ec);
        attackB1[527-524] = (byte) (456-453^0x16);
        attackB1[753-261^0x1e8] = (byte) (64-43);
        attackB1[0x19d^0x198] = (byte) (241-220);
        attackB1[196-190] = (byte) (546-525);
        attackB1[563-556] = (byte) (71-50);
        attackB1[696-373^0x14b] = (byte) (0x1fc^0x1ea);
        attackB1[0x16f^0x166] = (byte) (886-864);
        attackB1[0x23c^0x236] = (byte) (0x110^0x107);
        attackB1[0x2bf^0x2b4] = (byte) (0x39d^0x38a);
        attackB1[203-191] = (byte) (273-250);
        attackB1[855-842] = (byte) (543-82^0x1da);
        attackB1[452-438] = (byte) (301-278);
        attackB1[685-670] = (byte) (145-122);
        attackSetB[slot] = attackB1;
        slot = 0x2e^0x2c;
        byte attackB2[] = new byte[456-191^0x119];
        attackB2[450-281^0xa9] = (byte) (714-372^0x153);
        attackB2[298-297] = (byte) (276-84^0xc5);
        attackB2[0x1df^0x1dd] = (byte) (52-47);
        attackB2[0x1c9^0x1ca] = (byte) (531-526);
        attackB2[0xf3^0xf7] = (byte) (70-65);
        attackB2[0x72^0x77] = (byte) (0x1ee^0x1eb);
        attackB2[608-143^0x1d7] = (byte) (691-686);
        attackB2[475-115^0x16f] = (byte) (223-218);
        attackB2[0x15f^0x157] = (byte) (0x27f^0x279);
        attackB2[519-510] = (byte) (0x2f4^0x2f2);
        attackB2[210-177^0x2b] = (byte) (402-395);
        attackB2[1011-1000] = (byte) (0xdb^0xdc);
        attackB2[363-70^0x129] = (byte) (0x2ff^0x2f8);
        attackB2[541-157^0x18d] = (byte) (322-303^0x14);
        attackB2[0x143^0x14d] = (byte) (0x2cf^0x2c8);
        attackB2[0x1be^0x1b1] = (byte) (0x1ce^0x1c9);
        attackSetB[slot] = attackB2;
        slot = 450-318^0x87;
        byte attackB3[] = new byte[866-850];
        attackB3[920-920] = (byte) (0x376^0x373);
        attackB3[0x120^0x121] = (byte) (512-63^0x1c4);
        attackB3[577-237^0x156] = (byte) (0xb0^0xb5);
        attackB3[704-701] = (byte) (437-432);
        attackB3[990-986] = (byte) (0x37a^0x37f);
        attackB3[708-703] = (byte) (290-267^0x12);
        attackB3[0x2f3^0x2f5] = (byte) (858-419^0x1b2);
        attackB3[0x123^0x124] = (byte) (516-388^0x85);
        attackB3[884-876] = (byte) (151-62^0x5f);
        attackB3[697-272^0x1a0] = (byte) (0x3be^0x3b8);
        attackB3[977-967] = (byte) (0x130^0x137);
        attackB3[0x365^0x36e] = (byte) (412-174^0xe9);
        attackB3[620-608] = (byte) (297-274^0x10);
        attackB3[372-285^0x5a] = (byte) (563-556);
        attackB3[44-30] = (byte) (922-915);
        attackB3[828-368^0x1c3] = (byte) (783-776);
        attackSetB[slot] = attackB3;
        attackTable[i] = attackSetB;
        attackFrames = attackTable;
        // Each hurt row holds three steps that repeat for as long as the hurt state lasts.
        byte hurtTable[][] = new byte[0x1b0^0x1b4][];
        byte hurtRow0[] = new byte[0x10e^0x10d];
        hurtRow0[427-427] = (byte) (872-405^0x1d9);
        hurtRow0[178-177] = (byte) (0x276^0x27c);
        hurtRow0[406-404] = (byte) (466-251^0xdd);
        hurtTable[543-482^0x3d] = hurtRow0;
        byte hurtRow1[] = new byte[679-473^0xcd];
        hurtRow1[704-704] = (byte) (907-889);
        hurtRow1[146-145] = (byte) (0x2b9^0x2ab);
        hurtRow1[0x13b^0x139] = (byte) (974-956);
        hurtTable[578-387^0xbe] = hurtRow1;
        byte hurtRow2[] = new byte[127-119^0xb];
        hurtRow2[0x4a^0x4a] = (byte) (0x2c^0x2e);
        hurtRow2[381-113^0x10d] = (byte) (604-602);
        hurtRow2[174-172] = (byte) (125-123);
        hurtTable[281-279] = hurtRow2;
        byte hurtRow3[] = new byte[229-82^0x90];
        hurtRow3[0xb6^0xb6] = (byte) (0x3dc^0x3de);
        hurtRow3[0x320^0x321] = (byte) (74-48^0x18);
        hurtRow3[0x60^0x62] = (byte) (0x23e^0x23c);
        hurtTable[190-187] = hurtRow3;
        hurtFrames = hurtTable;
        byte idleTable[][] = new byte[356-352][];
        byte idleRow0[] = new byte[0xcc^0xc6];
        idleRow0[0x398^0x398] = (byte) (0x2ae^0x2a6);
        idleRow0[0x153^0x152] = (byte) (0xb2^0xba);
        idleRow0[536-433^0x65] = (byte) (0x110^0x118);
        idleRow0[561-131^0x1ad] = (byte) (0x205^0x20d);
        idleRow0[144-125^0x17] = (byte) (0x143^0x14b);
        idleRow0[230-114^0x71] = (byte) (371-362);
        idleRow0[289-222^0x45] = (byte) (0x149^0x140);
        idleRow0[617-610] = (byte) (0x18d^0x184);
        idleRow0[348-285^0x37] = (byte) (776-432^0x151);
        idleRow0[0x1ef^0x1e6] = (byte) (0x1bb^0x1b2);
        idleTable[0x1c^0x1c] = idleRow0;
        byte idleRow1[] = new byte[190-180];
        idleRow1[526-254^0x110] = (byte) (0x1b9^0x1a9);
        idleRow1[789-788] = (byte) (0x21b^0x20b);
        idleRow1[0x14a^0x148] = (byte) (0xe8^0xf8);
        idleRow1[146-2^0x93] = (byte) (711-241^0x1c6);
        idleRow1[618-614] = (byte) (0xf2^0xe2);
        idleRow1[0x2d0^0x2d5] = (byte) (0x18^9);
        idleRow1[615-244^0x175] = (byte) (0x94^0x85);
        idleRow1[0x1c4^0x1c3] = (byte) (0x21a^0x20b);
        idleRow1[0x33^0x3b] = (byte) (0x27c^0x26d);
        idleRow1[569-103^0x1db] = (byte) (0x1b1^0x1a0);
        idleTable[308-307] = idleRow1;
        // Only steps 5..9 are assigned, all to 1, so steps 0..4 keep the array default 0; row 3
        // below has the same shape.
        byte idleRow2[] = new byte[224-214];
        idleRow2[0x307^0x302] = (byte) (0x193^0x192);
        idleRow2[0x2cd^0x2cb] = (byte) (580-218^0x16b);
        idleRow2[0x107^0x100] = (byte) (583-377^0xcf);
        idleRow2[0x3c8^0x3c0] = (byte) (0xd7^0xd6);
        idleRow2[883-437^0x1b7] = (byte) (549-64^0x1e4);
        idleTable[0x12e^0x12c] = idleRow2;
        byte idleRow3[] = new byte[0x1e0^0x1ea];
        idleRow3[897-892] = (byte) (757-350^0x196);
        idleRow3[716-432^0x11a] = (byte) (340-26^0x13b);
        idleRow3[0x207^0x200] = (byte) (623-282^0x154);
        idleRow3[510-502] = (byte) (461-460);
        idleRow3[749-740] = (byte) (623-411^0xd5);
        idleTable[470-39^0x1ac] = idleRow3;
        idleFrames = idleTable;
        // Starts with no spawned particles and attack mode 0 until setWaypoints picks a mode.
        spawnCount = (byte) (548-548);
        mode = (byte) (0x1c0^0x1c0);
    }

    public final void render(Graphics graphics) {
        // The body and particles are skipped while imgBack is set, but renderParts below still
        // runs.
        if (!imgBack) {
            if ((Resources.imgFrames[kind] != null) && (Resources.imgFrames[kind].image != null)) {
                // imgBar overlays are painted before the body, so the body covers them; imgFrames
                // overlays are painted after it and so appear on top.
                if(imgBar!=null)
                    for (int i = 621-384^0xed; i < imgBar.size(); i++) {
                        ((Drawable) imgBar.elementAt(i)).paintAt(graphics, idX, idY);
                    }

                // The source is frame row difficulty of the kind's strip, at y = difficulty *
                // frameHeight. Level 3 uses transform 2 (Sprite.TRANS_MIRROR) and other levels use
                // none. Anchor 3 (HCENTER|VCENTER) centres the frame on idX, 20 pixels above idY.
                graphics.drawRegion(Resources.imgFrames[kind].image, 275-32^0xf3, difficulty * Resources.imgFrames[kind].frameHeight,
                        Resources.imgFrames[kind].frameWidth, Resources.imgFrames[kind].frameHeight,
                        level == (0x15a^0x159) ? 772-469^0x12d : 631-631, idX, idY-(0x23f^0x22b), 321-284^0x26);
                if(imgFrames!=null)
					for (int i = 0x155^0x155; i < imgFrames.size(); i++) {
						((Drawable) imgFrames.elementAt(i)).paintAt(graphics, idX, idY);
					}//end for i
            }// end if

            CharacterSprite _this = this;
			{{
				Graphics g = graphics;
				{{
					Particle p;
					// The size is read once before the loop, because painting does not change the
					// vector.
					int size = _this.particles20.size();
					for (int i = 484-172^0x138; i < size; i++) {
						p = (Particle) _this.particles20.elementAt(i);
						if (p != null) {
							p.paint(g);
						}//end if p!=null
					}//end for i;
				}
				}
			}
			}
        }//end if
        // The parent's parts are drawn last, over the sprite and its particles.
        super.renderParts(graphics);
    }//end render

    public final void drawSprite(Graphics g, int x, int y) {
        // Any exception from drawing, such as a bad kind or palette index, is swallowed so the
        // caller's paint goes on.
        try {
            if ((Resources.imgFrames[kind] != null) && (Resources.imgFrames[kind].image != null)) {
                // Draws frame row 8 of the kind's strip, 35 pixels tall and shifted left by
                // anchorX.
                g.drawRegion(Resources.imgFrames[kind].image, 0x2a8^0x2a8, (0x290^0x298) * Resources.imgFrames[kind].frameHeight,
                        Resources.imgFrames[kind].frameWidth, 71-40^0x3c, 437-437, x - Resources.imgFrames[kind].anchorX,233-458^0xe4, 279-279);
                // The icon column is palette[fontCache] * 16 (the shift by 4), so a value of 3
                // reads pixels 48..63 of titleImage. The 16x16 icon is placed 15 pixels left of x
                // with anchor 20 (TOP|LEFT).
                g.drawRegion(Resources.titleImage, palette[fontCache] << (0xd8^0xdc), 831-363^0x1d4, 0x14c^0x15c, 227-211, 85-85,
                        x - (315-204^0x60), 0x390^0x387, 0x63^0x77);
            }// end if
        } catch (Exception ex) {
        }
    }//end drawSprite

    public final void update() {
		{{
			{
				CharacterSprite _this = this;
				{
					// Particles advance before the animation step, so any that finish this tick
					// are gone before render.
					for (int i = 915-479^0x1b4; i < _this.particles20.size(); i++) {
						Particle p = (Particle) _this.particles20.elementAt(i);
						if (p != null) {
							p.update();
							if (p.finished) {
								_this.particles20.removeElement(p);
								// particlesEmpty is raised only when a removal empties the vector;
								// nothing here clears it when new particles arrive.
								if (_this.particles20.size() == 0)
									_this.particlesEmpty = (439-413^0x1b) != 0;
							}//end if p.finished
						}//end if p!=null
					}//end for i;
				}
			}
			// Effects update before this tick's frame is chosen.
			updateEffects();
			// Every state except 5 advances timer6 and maps it through the level's row to the
			// frame index stored in difficulty.
			switch (animState) {
				case 0:
					timer6 = (short) (timer6 + (422-64^0x167));
					// The step wraps to 0 after the last one. With a ten-step idle row, timer6 9
					// becomes 10, exceeds 9 and resets, so the row loops.
					if (timer6 > idleFrames[level].length - (793-792))
						timer6 = (short) (60-60);
					difficulty = idleFrames[level][timer6];
					break;
				case 2:
					timer6 = (short) (timer6 + (881-880));
					if (timer6 > moveFrames[level].length - (334-82^0xfd))
						timer6 = (short) (0xec^0xec);
					difficulty = moveFrames[level][timer6];
					// Movement toward the goal runs only while imgBack is clear.
					if (!imgBack)
						chaseGoal();
					break;
				case 3:
					timer6++;
					// Mode 2 reuses attack set 0, and any mode outside 0..2 has no set. The effect
					// fires once, on the step equal to row length minus 7, which is step 9 for the
					// 16-step rows.
					if (timer6 == attackFrames[mode == 274-272 ? 797-797 : (int) mode][level].length - (0x108^0x10f)) {
						if (mode == 0) {
							for (int i = 0x7b^0x7b; i < monsters.size(); i++) {
								Unit m = (Unit) monsters.elementAt(i);
								// Each target gets three rays of kind 7 starting at (idX-20,
								// idY-50), (idX, idY-30) and (idX-20, idY-10), each carrying the
								// target's code and the values 2 and 8; the target then stops
								// moving.
								GameScreen.addRay(0x12a^0x12d, this, m, idX - (0x36c^0x378), idY - (685-334^0x16d), m.code, (byte) (0xe6^0xe4), 875-867);
								GameScreen.addRay(0x1de^0x1d9, this, m, idX, idY - (958-928), m.code, (byte) (159-97^0x3c), 0x2af^0x2a7);
								GameScreen.addRay(0x2bd^0x2ba, this, m, idX - (0x1fe^0x1ea), idY - (340-144^0xce), m.code, (byte) (0xdd^0xdf), 0x17e^0x176);
								m.stopMoving();
							}//end for i
						} else if (mode == 421-420) {
							// Mode 1 sets the HUD counter to 20 and queues a FloatingItem for the
							// owner at this sprite's position.
							Hud.display.counter = 491-471;
							SpriteList.front.addElement(new FloatingItem(owner, idX, idY,(378-161^0xd8)!=0));
							// The label is strings[1] followed by the owner's code, placed 15
							// pixels above the owner, and it is skipped when the code is 0 or
							// 2000000. The last two arguments evaluate to -1 and -2.
							if ((owner.code != 0) && (owner.code != 2000725-725))
								Hud.display.addEntity(new StringBuffer(CharacterSprite.strings[947-849^(211-194^0x72)]).append(owner.code).toString(), 664-664, owner.idX, owner.idY - (858-395^0x1c0), 0x22a^0xfffffdd5,0x40^0xffffffbe);
						}
					}//end if
					// Once timer6 passes step 15 the attack ends: timer6 resets and animState
					// becomes 2, the move state.
					if (timer6 > attackFrames[mode == (515-295^0xde) ? 671-671 : (int) mode][level].length - (294-293)) {
						timer6 = (short) (322-322);
						animState = (byte) (562-238^0x146);
					} else {
						difficulty = attackFrames[mode == 66-64 ? 0x1a6^0x1a6 : (int) mode][level][timer6];
					}//end if timer6
					break;
				case 4:
					timer6 = (short) (timer6 + (0x364^0x365));
					// Hurt rows have three steps, so the frames cycle every three updates until
					// animState changes.
					if (timer6 > hurtFrames[level].length - (0x277^0x276))
						timer6 = (short) (0x1f8^0x1f8);
					difficulty = hurtFrames[level][timer6];
					break;
				case 5:
					// State 5 shows frame 0 and adds at most one particle per update.
					difficulty = (byte) (0x1ff^0x1ff);
					CharacterSprite _this = this;
					if (_this.spawnCount < (901-486^0x190)) {
						_this.spawnCount = (byte) (_this.spawnCount + (777-776));
						// A new clock-seeded Random is created on each call. The base point is
						// (idX-12, idY-30), and because nextInt() % 25 and nextInt() % 35 are
						// signed, the values passed to randomOffset range over -24..24 and
						// -34..34.
						Random r = new Random(System.currentTimeMillis());
						_this.particles20.addElement(new Particle(_this.idX - (470-458) + GameScreen.randomOffset(r.nextInt() % (0x24a^0x253)), _this.idY - (0x316^0x308) + GameScreen.randomOffset(r.nextInt() % (466-223^0xd0)),885-885));
					}//end if _this.spawnCount;
					break;
			}// end switch
			// Parts update after the frame has been chosen.
			updateParts();
		}
		}
    }//end update

    public final void reset() {
    }//end reset

    public final void aimAt(Entity other) {
        super.aimAt(other);
    }//end aimAt

    public final void onMoved(int x, int y) {
        // Ignores x and y and switches to state 5, which starts the particle burst; spawnCount is
        // not reset here, so the cap of 15 counts across calls.
        animState = (byte) (158-98^0x39);
    }//end onMoved

    /**
     * Starts an attack: it stores the targets, enters state 3 at step 0 and zeroes velocity. Mode
     * 1 needs set to hold at least one Unit, because element 0 becomes owner.
     */
    public final void setWaypoints(Vector set, byte mode) {
        monsters = set;
        animState = (byte) (578-323^0xfc);
        // The chained assignment zeroes velX, velY and timer6 in one statement.
        timer6 = (short) (velY = (short) (velX = (short) (0x25d^0x25d)));
        // The mode parameter shadows the field, so this. is required to store it.
        this.mode = mode;
        if (mode == (865-434^0x1ae)) {
            owner = (Unit) set.elementAt(131-131);
        }//end if mode
    }//end setWaypoints

    public final void init(AttackEvent incomingEvent) {
        super.init(incomingEvent);
    }//end init

    /**
     * Returns lvl unchanged for 1..5 and 0 for any other value, including negatives.
     */
    private static int levelFactor(int lvl) {
        switch (lvl) {
            case 1:
                return 0x5e^0x5f;
            case 2:
                return 0x3db^0x3d9;
            case 3:
                return 471-468;
            case 4:
                return 879-419^0x1c8;
            case 5:
                return 0x22a^0x22f;
            default:
                return 0x12^0x12;
        }//end switch
    }//end levelFactor

    public static void clears(){}

	// XOR-decodes str and splits it into length-prefixed strings stored from keys[from] on
	private static void decodeStrings(String str, int x, String[] keys, int from) {
	    // key aliases data, so the XOR writes below change the data array in place.
	    char key[] = null;
		char[] data;
		data = str.toCharArray();
		// The per-position key depends on i % 7, so it repeats every seven characters, and it is
		// XORed with x before use.
		for (int i = 594-344^0xfa; i < data.length; i++) {
		    int k = 0;
		    switch (i % (321-314)) {
		        case 0:
		            k = 37765-424^0x18;
		            break;
		        case 1:
		            k = 36753-232^0xb4;
		            break;
		        case 2:
		            k = 24455-118;
		            break;
		        case 3:
		            k = 0x341^0x8e79;
		            break;
		        case 4:
		            k = 7102-651;
		            break;
		        case 5:
		            k = 0x3cb^0xdc51;
		            break;
		        default:
		            k = 33172-602;
		            break;
		    } //end switch
		    key = data;
			key[i] = (char) (key[i] ^(k ^ x));
		} //end for i
		// After the XOR pass, each string is one length character followed by that many
		// characters; j walks the array and sx the target slot.
		int j = 0x1f^0x1f;
		int sx = from;
		int c;
		while(j < data.length){
			c = data[j]; j++;
			// A length that runs past the end of data makes the String constructor throw
			// IndexOutOfBoundsException, and keys needs a slot for every string found. Interning
			// lets equal strings share a single instance.
			keys[sx] = (new String(data, j, c)).intern();
			j = j + c;
			sx++;
		} //end while
	} //end decodeStrings


}
