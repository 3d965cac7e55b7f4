/*
 * Holds the game's shared static state and loads its images, either as separate resource files or
 * as slices of one packed resource read into a fixed byte buffer. A static table gives each of the
 * fourteen packed images its start and length in that buffer. loadPackedImages must run once on an
 * instance before loadImageById is used, since only then does the buffer hold the file's bytes.
 * resetState puts the position, stage and dialogue fields back to starting values; screen size and
 * the gameStarted flag are left for callers to manage.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class GameResources{
    /**
     * Sized to the packed file exactly: the last table entry starts at 45315 with length 1938,
     * ending at 47253, so readFully fills all of it.
     */
    private static final byte[] resourceBuffer = new byte[47253];
    private static int[][] imageOffsets;
    public static int playerCol, playerRow, boardCol, boardRow, stage, heldDirection;
    public static boolean textBoxOpen, choicesOpen, hasMap;
    public static int storyScene; 
    public static boolean sceneChanged, talking;
    public static int cluesFound;
    public static boolean overflowShown = false, gameStarted;
    public static int screenWidth = 176, screenHeight = 208;
    public static boolean running = true;
    public static int frameCounter = 0;

    static
    {
        // offset and length of each image inside the packed resource buffer
        int[][] offsets = new int[14][];
        // Entries are contiguous: each start is the previous start plus its length, e.g. 0 + 5223
        // = 5223, then 5223 + 1184 = 6407.
        int[] entry = new int[2];
        entry[0] = 0;
        entry[1] = 5223;
        offsets[0] = entry;
        
        entry = new int[2];
        entry[0] = 5223;
        entry[1] = 1184;
        offsets[1] = entry;
        
        entry = new int[2];
        entry[0] = 6407;
        entry[1] = 1980;
        offsets[2] = entry;
        
        entry = new int[2];
        entry[0] = 8387;
        entry[1] = 3911;
        offsets[3] = entry;
        
        entry = new int[2];
        entry[0] = 12298;
        entry[1] = 3880;
        offsets[4] = entry;
        
        entry = new int[2];
        entry[0] = 16178;
        entry[1] = 2660;
        offsets[5] = entry;
        
        entry = new int[2];
        entry[0] = 18838;
        entry[1] = 3034;
        offsets[6] = entry;
        
        entry = new int[2];
        entry[0] = 21872;
        entry[1] = 13592;
        offsets[7] = entry;
        
        entry = new int[2];
        entry[0] = 35464;
        entry[1] = 1343;
        offsets[8] = entry;
        
        entry = new int[2];
        entry[0] = 36807;
        entry[1] = 3912;
        offsets[9] = entry;
        
        entry = new int[2];
        entry[0] = 40719;
        entry[1] = 1912;
        offsets[10] = entry;
        
        entry = new int[2];
        entry[0] = 42631;
        entry[1] = 1342;
        offsets[11] = entry;
        
        entry = new int[2];
        entry[0] = 43973;
        entry[1] = 1342;
        offsets[12] = entry;
        
        entry = new int[2];
        entry[0] = 45315;
        entry[1] = 1938;
        offsets[13] = entry;
        
        imageOffsets = offsets;
    }

    /**
     * Puts every counter and flag back to new-game values; cluesFound 0 empties the clue list.
     */
    public static void resetState(){
        sceneChanged = false;
        choicesOpen = false;
        hasMap = false;
        talking = false;
        textBoxOpen = false;
        heldDirection = 0;
        // gameStarted and overflowShown are not touched here; the start paths in GameScreen set
        // gameStarted before calling this.
        boardCol = 3;
        boardRow = 12;
        stage = 0;
        cluesFound = 0;
        storyScene = 0;
        playerRow = 3;
        playerCol = 3;
    }

    /**
     * Returns null instead of throwing when the resource can't be read, so callers must cope with
     * a missing image.
     */
    public static Image loadImage(String path){
        Image image = null;
        try{
            image = Image.createImage(path);
        }
        catch(IOException err){
            err.printStackTrace();
        }
        return image;
    }

	/**
	 * Instance method because readResource finds the file through getClass(); any exception is
	 * printed and the buffer is left as it was.
	 */
	public final void loadPackedImages()
    {
		try
        {
			readResource("/res/m.f");
        }
        catch(Exception e)
        {
			System.out.println("Image Error is" + e);
        }
    }

    public static Image loadImageById(int id){
        Image img = null;
        // Accepts ids 0 to 13, one per table entry; any other id prints an error and yields null.
        if(id > -1 & id < 14)
        {
            img = Image.createImage(GameResources.resourceBuffer, GameResources.imageOffsets[id][0], GameResources.imageOffsets[id][1]);
        }
        else    System.out.println("ImageID Error");
        return img;
    }

    private void readResource(String file){
        InputStream stream = null;
        try
        {
            stream = getClass().getResourceAsStream(file);
            // Reads until the shared buffer is full, since one read may return fewer bytes; an
            // IOException is ignored and the buffer keeps whatever it held.
            new DataInputStream(stream).readFully(GameResources.resourceBuffer);
        }
        catch(IOException err)
		{
			
		}
		finally
        {
            if(stream != null)
            {
                try
				{
					stream.close();
                }
				catch(IOException er)
                {
                    
                }
            }
        }
    }
}
