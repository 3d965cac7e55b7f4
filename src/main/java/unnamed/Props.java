/*
 * Holds the items visible in the current view and four sprite sheets for drawing them.
 * GameScene.loadLevel fills items. Each draw is a pair of calls: selectItem(index) copies the row
 * reference, and paint then draws according to that row's kind and frame. paint therefore always
 * draws whatever was selected last.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Each item row holds row, column, frame (index 2), kind (index 3) and a flag (index 4), as copied
 * by GameScene.loadLevel.
 */
public final class Props
{
	public Vector items;
	private int selectedIndex;
	private int[] selectedItem;
	private Sprite iconFirst;
	private Sprite iconSecond;
	private Sprite iconThird;
	private Sprite iconFourth;

	public Props()
	{
		// A zero row lets paint run before any selectItem, drawing kind 0 at frame 0.
		selectedItem = new int[5];
		initIcons();
	}

	private void initIcons()
	{
		// The list is created here, so a Props has an empty list before loadLevel runs.
		items = new Vector();
		
		this.iconFirst = new Sprite(GameResources.loadImageById(1), 20, 26);
		this.iconFirst.setAnchor(10, 34);
		
		this.iconSecond = new Sprite(GameResources.loadImageById(3), 30, 54);
		this.iconSecond.setAnchor(15, 45);
		this.iconThird = new Sprite(GameResources.loadImageById(4), 30, 35);
		this.iconThird.setAnchor(15, 27);
		this.iconFourth = new Sprite(GameResources.loadImageById(5), 30, 35);
		this.iconFourth.setAnchor(15, 48);
	}

	public final void paint(Graphics g, int cellX, int cellY)
	{
		// Kinds other than 0, 2, 3 and 4, such as 1, draw nothing.
		switch (selectedItem[3])
		{
			case 0:
				// With cluesFound 2 and frame 4, frame 5 is overlaid on 2 of every 5 frames, giving
				// a blink.
				if ((GameResources.cluesFound == 2) && (getFrame() == 4))
				{
					this.iconFirst.drawAnchored(g, cellX, cellY, getFrame());
					if (GameResources.frameCounter % 5 < 2)
					{
						this.iconFirst.drawAnchored(g, cellX, cellY, getFrame() + 1);
					}
				}
				else
				{
					this.iconFirst.drawAnchored(g, cellX, cellY, getFrame());
				}
				break;
			case 2:
				this.iconSecond.drawAnchored(g, cellX, cellY, getFrame());
				break;
			case 3:
				this.iconThird.drawAnchored(g, cellX, cellY, getFrame());
				break;
			case 4:
				this.iconFourth.drawAnchored(g, cellX, cellY, getFrame());
				break;
		}
	}
	
	public final void selectItem(int selectedIndex_)
	{
		selectedIndex = selectedIndex_;
		// Throws if the index exceeds the list size, as happens after a clear without reloading.
		selectedItem = (int[])items.elementAt(selectedIndex);
	}
	

	private int getFrame()
	{
		return selectedItem[2];
	}
}
