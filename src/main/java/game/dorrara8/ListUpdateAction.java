/*
 * An action that moves one unit of a record entry from the scene's records into its queue. When
 * the queue holds fewer than six elements it first calls countFree(false): a non-negative result
 * shows a message and aborts. Otherwise it decrements the entry, drops it from records at zero,
 * and appends a new element carrying its typeId. It then increments the first queued element with
 * a matching typeId, removes queued elements whose count is zero, and appends a copy of the entry
 * with count 1 if nothing matched.
 */
package game.dorrara8;

import j.Static;

public final class ListUpdateAction implements Action {
    private GameScreen3 scene;
    private final RecordEntry entry;
    private static String[] strings;

    static {
        Static.regClass(245);
        cinitclone();
    }

    public final void run4() {
        // With six or more queued elements the records are left alone and only the merge below
        // runs.
        if(this.scene.queue.size() < 6)
        {
            int bag = this.scene.countFree(false);
            if(bag >= 0)
            {
            	GameCanvas.showMessage(strings[0]);
                return;
            }
            
            entry.count--;
            // Once the count reaches zero or below the entry leaves records, but this action keeps
            // its reference and still reads its fields.
            if(entry.count <= 0)
            	this.scene.records.removeElement(this.entry);
            
            RecordEntry element = new RecordEntry(this.entry.subId);
            element.typeId = entry.typeId;
            this.scene.queue.addElement(element);
        }
        
        boolean complete = false;
        
        int size = this.scene.queue.size();
        for(int i = 0; i < size; i++)
        {
            RecordEntry element = (RecordEntry)this.scene.queue.elementAt(i);
            // Only the first match is incremented; the element just appended above can be that
            // match.
            if(element.typeId == entry.typeId)
            {
                element.count++;
                complete = true;
                break;
            }
        }
        
        // remove if count == 0
        for(int i = 0; i < size; i++)
        {
            RecordEntry element = (RecordEntry)this.scene.queue.elementAt(i);
            if(element.count == 0)
            	this.scene.queue.removeElement(element);
        }
        
        // Reached when no queued element shares the typeId, for example when the queue was already
        // full.
        if(!complete)
        {
            RecordEntry element = new RecordEntry(this.entry.typeId);
            RecordEntry.copyInto(this.entry, element);
            element.count = 1;
            this.scene.queue.addElement(element);
        }

    }

    private static int pickConstant(int i) {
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
		}
		return 0;
	}

	// Each decoded entry is a length char followed by that many chars.
	private static void decodeStrings(String key, int klen, String[] result, int ridx)
	{
		char[] chars = key.toCharArray();
		for (int i = 0; i < chars.length; ++i)
		{
			int cnst;
			switch (i % 7)
			{
			case 0:
				cnst = 0x38B9;
				break;
			case 1:
				cnst = 0x95EE;
				break;
			case 2:
				cnst = 0x4BF4;
				break;
			case 3:
				cnst = 0x6DFF;
				break;
			case 4:
				cnst = 0xA669;
				break;
			case 5:
				cnst = 0x214C;
				break;
			default:
				cnst = 0x9040;
				break;
			}
			chars[i] ^= klen ^ cnst;
		}
		int pos = 0;
		for (int j = ridx; pos < chars.length; ++j)
		{
			int length = chars[pos++];
			result[j] = new String(chars, pos, length).intern();
			pos += length;
	    }
	}
	
	/**
	 * Builds the one-entry string table holding the message shown above.
	 */
	public static void cinitclone() {
		strings = new String[1];
		decodeStrings(
		""
		, 0x235B, strings, 0);
		"".toCharArray()[13] ^= 17571;
		int i = 0x6A31492C;
	}

    public static void clears() {
    }

    public ListUpdateAction(GameScreen3 scene, RecordEntry e) {
        this.scene = scene;
        this.entry = e;
    }
}
