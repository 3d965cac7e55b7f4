package unnamed;

/**
 * Grid of tiles built from two same-sized byte maps. Each cell records whether it is solid,
 * whether it is visible (marked) and how it should be drawn.
 */
public final class Grid
{
	public Tile[][] cells;
	public byte rows;
	public byte cols;
	private byte pathCodeTwo = 2;
	private byte pathCodeThree = 3;
	private byte pathCodeFour = 4;
	private byte pathCodeFive = 5;
	private byte pathCodeSix = 6;
	private byte pathCodeEight = 8;

	/**
	 * Sizes are stored as bytes, so values above 127 wrap to negative and leave the loops empty.
	 */
	public Grid(int rows_,int cols_) {
		rows = (byte)rows_;
		cols = (byte)cols_;
		cells = new Tile[rows][cols];
	}
	
	/**
	 * tileSource and variantMap must be at least rows x cols. A source byte of 16 gives an open
	 * tile and any other value a solid one.
	 */
	public final void build(byte typeCode, byte[][] tileSource, byte[][] variantMap)
	{
		for(int i = 0; i < rows; i++)
		{
			for(int j = 0; j < cols; j++)
			{
				cells[i][j] = new Tile();
				cells[i][j].lit = false;
				cells[i][j].corners = 0;
				cells[i][j].variant = 15;
				cells[i][j].marked = false;
				cells[i][j].group = 0;
				cells[i][j].type = variantMap[i][j];
				if(tileSource[i][j] == 16)
				{
					cells[i][j].solid = false;
				}
				else 
					cells[i][j].solid = true;
			}
		}
		
		// Only interior cells are checked, so a border tile is marked only as the neighbour of an
		// interior tile of typeCode.
		for(int m = 1; m < rows - 1; ++m)
		{
			for(int n = 1; n < cols - 1; ++n)
			{
				if( cells[m][n].solid & cells[m][n].type == typeCode )
				{
					cells[m][n].marked = true;
					markVisited(m-1,n-1);
					markVisited(m,n-1);
					markVisited(m+1,n-1);
					markVisited(m-1,n);
					markVisited(m+1,n);
					markVisited(m-1,n+1);
					markVisited(m,n+1);
					markVisited(m+1,n+1);
				}
			}
		}
		
		for(int m = 0; m < rows; ++m)
		{
			for(int n = 0; n < cols; ++n)
			{
				int pos = 0;
				
				if(!cells[m][n].solid & cells[m][n].marked)
				{	
					// bit set for each orthogonal side that has no visible solid neighbour
					int cval = 15 - (neighborValue(m,n-1,1) + neighborValue(m+1,n,2) + neighborValue(m,n+1,4) + neighborValue(m-1,n,8));
						
					// bit set for each diagonal neighbour that is a visible solid tile
					byte xval = (byte)(neighborValue(m+1,n-1,1) + neighborValue(m+1,n+1,2) + neighborValue(m-1,n+1,4) + neighborValue(m-1,n-1,8));

					// A corner bit means two adjoining sides are open while the diagonal between
					// them is solid. For example, cval 3 with xval 1 gives pos 1.
					if(((cval & 3) == 3) & ((xval & 1) == 1))
						pos = 1;
					if(((cval & 6) == 6) & ((xval & 2) == 2))
						pos += 2;
					if(((cval & 12) == 12) & ((xval & 4) == 4))
						pos += 4;
					if(((cval & 9) == 9) & ((xval & 8) == 8))
						pos += 8;
					
					cells[m][n].variant = (byte)cval;
					cells[m][n].corners = (byte)pos;

					// Only corners 0 and 2 can be lit. The light is dropped when the left or upper
					// neighbour is a visible solid tile of typeCode.
					if(pos == 0 | pos == 2)
					{
						cells[m][n].lit = true;
						if(m > 0 & n > 0)
						{
							if(cells[m][n - 1].marked &
									cells[m][n - 1].solid & 
									cells[m][n - 1].type == typeCode ||
							   cells[m - 1][n].marked & 
							   cells[m - 1][n].solid & 
							   cells[m - 1][n].type == typeCode)
							{
								cells[m][n].lit = false;
							}
						}
					}
				}
			}
		}
		
		
		assignTiles();
	}
	
	
	
	private void markVisited(int x, int y)
	{
		if((x >= 0) & (x < rows) & (y >= 0) & (y < cols))
			cells[x][y].marked = true;		
	}
	
	/**
	 * Off-grid cells count as not solid, so edge tiles see open sides.
	 */
	private int neighborValue(int x, int y, int value)
	{
		if(((x >= 0) & (x < rows) & (y >= 0) & (y < cols)))
		{
			if(cells[x][y].solid & cells[x][y].marked)
				return value;
			else
				return 0;
		}
		else
		{
			return 0;
		}
	}
	

	/**
	 * Cells are visited row by row. isLit below or to the right reads a lit flag that a later
	 * iteration may still clear.
	 */
	private void assignTiles()
	{
		int i;
		int j;
		
		
		for(i = 0;i < rows; i++) 
		{
			for(j = 0;j < cols; j++)
			{
				Tile cell	  = cells[i][j];

				// Only visible, open, lit cells receive a group.
				if (! cell.solid & cell.marked & cell.lit)
				{
					switch (cell.variant)
					{
					case 9:
						cells[i][j].group = pathCodeFour;
						break;
					case 11:
						if (isLit(i + 1,j) & ! (getVariant(i - 1,j) == 13))
						{
							cells[i][j].group = pathCodeFive;
						}
						else
						{
							cells[i][j].group = pathCodeSix;
						}
						if (isLit(i - 1,j) & ! (getCorners(i - 1,j) == 6) & ! ((getVariant(i - 1,j) == 13))) {
							
						}
						break;
					case 13:
					case 12:
							if(isLit(i,j + 1) & !(getVariant(i,j + 1) == 11))
							{
								cells[i][j].group = pathCodeThree;
							}
							else
							{
								cells[i][j].group = pathCodeTwo;
							}
							if (isLit(i,j - 1) & ! (getCorners(i,j - 1) == 3) & !(getVariant(i,j - 1) == 11)) {
								
							}
						break;
					default:						
						break;
					}	
					// A fully open cell with corners 2 keeps its light only if both the cell below and
					// the cell to the right are lit.
					if (cell.variant == 15 & 
							cell.corners == 2 & 
							cell.lit)
					{
						
						if(isLit(i + 1,j) & isLit(i,j + 1))
						{
							cells[i][j].group = pathCodeEight;
						}
						else
							cells[i][j].lit = false;
					}
				}				
			}
		}
	}
	
	/**
	 * Off-grid cells count as not lit.
	 */
	private boolean isLit(int x, int y)
	{
		if((x >= 0) & (x < rows) & (y >= 0) & (y< cols))
		{
			if(cells[x][y].lit)
				return true;
			else
				return false;
		}
		else
			return false;
	}
	
	private int getCorners(int x, int y)
	{
		if((x >= 0) & (x < rows) & (y >= 0) & (y< cols))
			return cells[x][y].corners;
		else return 0;
	}
	
	private int getVariant(int x, int y)
	{
		if((x >= 0) & (x < rows) & (y >= 0) & (y< cols))
			return cells[x][y].variant;
		else return 0;
	}
}
