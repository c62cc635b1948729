/*
 * Keeps seven on/off option flags, saves them as one record in a MIDP record store, and builds the
 * menu that toggles them. The static initializer registers the class with Static, decodes its
 * string table, sizes the flag array and loads the saved values. Each menu item holds an
 * OptionStore bound to one flag index. Running that item flips the flag, saves it and rebuilds the
 * menu with the same entry selected. The public no-argument instance has index -1, so its run only
 * builds the menu.
 */
package game.dorrara3;

import d.Static;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

public final class OptionStore implements Action {
	public static final int SLOT_0 = 0;
	public static final int SLOT_1 = 1;
	public static final int SLOT_2 = 2;
	public static final int HP = 3;
	public static final int MP = 4;
	public static final int SLOT_5 = 5;
	public static final int SLOT_6 = 6;
	private static final int SLOT_7 = 7;

	/**
	 * A flag position, or -1 for the instance that only builds the menu.
	 */
	private final int index;

	public OptionStore() {
		this(-1);
	}

	private OptionStore(int index) {
		this.index=index;
	}

	public final void run() {
		// An out-of-range index skips the toggle and the save, but the menu is still rebuilt.
		if (index>=0&&index<OPTION_FLAGS.length) {
			OPTION_FLAGS[index]=!OPTION_FLAGS[index];
			saveFlags();
		}
		rebuildList(index);
	}

	/**
	 * Labels that line up with OPTION_FLAGS by position, set in cinitclone.
	 */
	private static String[] BASE_OPTIONS;
	static {
		Static.regClass(37);
		cinitclone();
	}

	private static boolean[] OPTION_FLAGS;

	private static final int RECORD_MAGIC = 1397966932;
	private static final byte RECORD_VERSION = 1;
	private static String storeName;
	private static String[] strs;
	/**
	 * A selected value below zero leaves the menu's current selection as it is.
	 */
	private static void rebuildList(int selected) {
		Vector items=new Vector();
		for (int i=0;i<OPTION_FLAGS.length;++i) {
			// The prefix strs[1] or strs[2] shows the flag's current state, followed by the
			// option's base label.
			String label=(OPTION_FLAGS[i] ? strs[1] : strs[2])+BASE_OPTIONS[i];
			items.addElement(new MenuItem(label, new OptionStore(i)));
		}
		MainScreen.menu.setItems(items, 2);
		// Any exception from setting the selection is ignored, so a failed selection does not stop
		// the rebuild.
		if (selected>=0) try{MainScreen.menu.selected=selected;}catch(Exception e){}

}
	public static boolean isFlag(int index) {
		// An index out of range reads as enabled (true), not as an error.
		if (index>=0&&index<OPTION_FLAGS.length) return OPTION_FLAGS[index];
		return true;
	}
	public static void setFlag(int index, boolean value) {
		// An index out of range is ignored and nothing is saved.
		if (index>=0&&index<OPTION_FLAGS.length) {
			OPTION_FLAGS[index]=value;
			saveFlags();
		}
	}
	public static void enableAll() {
		for (int i=0;i<OPTION_FLAGS.length;++i) OPTION_FLAGS[i]=true;
		saveFlags();
	}
	public static void disableAll() {
		for (int i=0;i<OPTION_FLAGS.length;++i) OPTION_FLAGS[i]=false;
		saveFlags();
	}
	/**
	 * Sets only the in-memory defaults and does not save them.
	 */
	private static void resetFlags() {
		for (int i=0;i<OPTION_FLAGS.length;++i) OPTION_FLAGS[i]=true;
	}

	/**
	 * Record layout is an int magic, a version byte, a short count and one boolean byte per flag,
	 * so seven flags give 4+1+2+7 = 14 bytes.
	 */
	private static void saveFlags() {
		RecordStore rs=null;
		ByteArrayOutputStream bos=null;
		DataOutputStream dos=null;
		try {
			rs=lib.RecordStore.dpenRecordStore(storeName, true);
			bos=new ByteArrayOutputStream();
			dos=new DataOutputStream(bos);
			dos.writeInt(RECORD_MAGIC);
			dos.writeByte(RECORD_VERSION);
			dos.writeShort(OPTION_FLAGS.length);
			for (int i=0;i<OPTION_FLAGS.length;++i) {
				dos.writeBoolean(OPTION_FLAGS[i]);
			}
			dos.flush();
			byte[] payload=bos.toByteArray();
			// The flags live in record ID 1. It is overwritten when the store already has records
			// and added otherwise.
			if (rs.getNumRecords()>0) {
				rs.setRecord(1,payload,0,payload.length);
			} else {
				rs.addRecord(payload,0,payload.length);
			}
		} catch (Exception e) {
			// A failed save only prints the trace, and the in-memory flags keep their new values.
			e.printStackTrace();
		} finally {
			try{if(dos!=null)dos.close();}catch(Exception e){}
			try{if(bos!=null)bos.close();}catch(Exception e){}
			try{if(rs!=null)rs.closeRecordStore();}catch(Exception e){}
		}
	}

	private static void loadFlags() {
		RecordStore rs=null;
		ByteArrayInputStream bis=null;
		DataInputStream dis=null;
		// Defaults are set first, so an early return on a bad magic or version leaves every flag
		// true.
		resetFlags();
		try {
			rs=lib.RecordStore.dpenRecordStore(storeName, true);
			if (rs.getNumRecords()>0) {
				byte[] data=rs.getRecord(1);
				if (data!=null&&data.length>0) {
					bis=new ByteArrayInputStream(data);
					dis=new DataInputStream(bis);
					int magic=dis.readInt();
					if (magic!=RECORD_MAGIC) return;
					int version=dis.readByte();
					if (version!=RECORD_VERSION) return;
					int storedCount=dis.readUnsignedShort();
					int copy=storedCount;
					// The count is clamped to the array size. A stored count of 9 fills seven
					// flags and skips two bytes. A count of 5 leaves flags 5 and 6 at their
					// default of true.
					if (copy>OPTION_FLAGS.length) copy=OPTION_FLAGS.length;
					for (int i=0;i<copy;++i) {
						OPTION_FLAGS[i]=dis.readBoolean();
					}
					for (int i=copy;i<storedCount;++i) dis.readBoolean();
				}
			}
		} catch (Exception e) {
			// A short or unreadable record discards any partly read values and falls back to all
			// true.
			resetFlags();
		} finally {
			try{if(dis!=null)dis.close();}catch(Exception e){}
			try{if(bis!=null)bis.close();}catch(Exception e){}
			try{if(rs!=null)rs.closeRecordStore();}catch(Exception e){}
		}
	}
	/**
	 * This runs from the static initializer before any flag method can be called. Calling it again
	 * replaces the array and reloads the flags from the store.
	 */
	public static void cinitclone() {
		strs=new String[10];
		cinit("", 33579, strs, 0);
		"".toCharArray()[3]^=22740;
		int v=3890<<16|29305;
		storeName=strs[0];
		String[] names=new String[7];

		names[0]=strs[3];
		names[1]=strs[4];
		names[2]=strs[5];
		names[3]=strs[6];
		names[4]=strs[7];
		names[5]=strs[8];
		names[6]=strs[9];

		BASE_OPTIONS = names;
		// The array size has to match the seven labels, because rebuildList indexes both arrays
		// with the same i.
		OPTION_FLAGS = new boolean[7];
		loadFlags();

	}
	private static int indexValue(int i){
		switch(i){
		case 1:
			return 941-940;
		case 2:
			return 1049-1047;
		case 3:
			return 320-317;
		case 4:
			return 402-398;
		case 5:
			return 657-652;
		default:
			return 183-183;
		}
	}
	// Decodes the packed, length-prefixed string table into s starting at o.
	private static void cinit(String data,int k,String[]s,int o){
		char[] cs=data.toCharArray();
		for(int i=0;i<cs.length;i++){
			char c=cs[i];
			// The XOR mask cycles through seven values by position, using a different one for each
			// index modulo 7.
			switch(i%(1056-1049)){
			case 0:
				c^=k^56386;
				break;
			case 1:
				c^=k^36569;
				break;
			case 2:
				c^=k^16878;
				break;
			case 3:
				c^=k^61015;
				break;
			case 4:
				c^=k^4086-345;
				break;
			case 5:
				c^=k^50894;
				break;
			default:
				c^=k^36183;
				break;
			}
			cs[i]=c;
		}
		for(int i=0,j=o;i<cs.length;){
			// Each entry starts with one char holding its length, followed by that many chars of
			// text.
			int l=cs[i++];
			s[j++]=new String(cs,i,l).intern();
			i+=l;
		}
	}
	public static void clears() {
	}
}
