/*
 * Saves and restores seven progress values from GameResources in the platform record store.
 * encodeState writes them as big-endian ints through DataOutputStream, 28 bytes in all.
 * restoreState reads them back in the same order. save and load open the store named GameRecord,
 * keep a single record with id 1, and close it. On any exception they close the store through
 * closeStore and return false.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;


public final class SaveManager
{
	private RecordStore store;

	private static byte[] encodeState() throws IOException
	{
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		DataOutputStream writer = new DataOutputStream(buffer);
		// The write order must match restoreState exactly, since the record carries no field tags.
		writer.writeInt(GameResources.stage);
		writer.writeInt(GameResources.boardRow);
		writer.writeInt(GameResources.boardCol);
		writer.writeInt(GameResources.playerRow);
		writer.writeInt(GameResources.playerCol);
		writer.writeInt(GameResources.storyScene);
		writer.writeInt(GameResources.cluesFound);
		buffer.close();
		writer.close();
		return buffer.toByteArray();
	}

	private static void restoreState(byte[] data) throws IOException
	{
		ByteArrayInputStream buffer = new ByteArrayInputStream(data);
		DataInputStream reader = new DataInputStream(buffer);
		GameResources.stage = reader.readInt();
		GameResources.boardRow = reader.readInt();
		GameResources.boardCol = reader.readInt();
		GameResources.playerRow = reader.readInt();
		GameResources.playerCol = reader.readInt();
		GameResources.storyScene = reader.readInt();
		GameResources.cluesFound = reader.readInt();
		buffer.close();
		reader.close();
	}

	/**
	 * Returns false when the state could not be saved.
	 */
	public final boolean save()
	{
		try
		{
			this.store = RecordStore.openRecordStore("GameRecord", true);
			byte[] data = encodeState();
			// A next id of 1 means no record was ever added, so addRecord creates id 1; otherwise
			// record 1 is overwritten.
			if (store.getNextRecordID() == 1)
				store.addRecord(data, 0, data.length);
			else
				store.setRecord(1, data, 0, data.length);
			store.closeRecordStore();
			store = null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			closeStore();
			return false;
		}
		return true;
	}

	/**
	 * Returns false when no save exists or it could not be read.
	 */
	public final boolean load()
	{
		
		try
		{
			store = RecordStore.openRecordStore("GameRecord", true);
			// An empty store returns false without changing any GameResources field.
			if(store.getNextRecordID() == 1)
			{
				store.closeRecordStore();
				store = null;
				return false;
			}
			else
			{
				byte[] data = store.getRecord(1);
				restoreState(data);
				store.closeRecordStore();
				store = null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			closeStore();
			return false;
		}
		return true;
	}

	/**
	 * Closes the store that a failed save or load left open.
	 */
	private void closeStore()
	{
		try
		{
			if (store != null)
				store.closeRecordStore();
		}
		catch (Exception e)
		{
		}
		// Cleared even if closing throws, so a later call never reuses a stale handle.
		store = null;
	}
}
