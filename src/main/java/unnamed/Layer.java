/*
 * Holds a layer's position, size and visibility. Size is checked once, in the constructor, through
 * the private setters, while setPosition stores any coordinates, negative ones included, and
 * visible starts true.
 */
package unnamed;

public abstract class Layer {
    public int posX;
    public int posY;
    public int width;
    public int height;
    public boolean visible = true;

    /**
     * A negative width or height throws IllegalArgumentException; zero is accepted.
     */
    public Layer(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    public final void setPosition(int x, int y) {
        this.posX = x;
        this.posY = y;
    }

    private void setWidth(int width) {
        if (width < 0) {
            throw new IllegalArgumentException();
        }
        this.width = width;
    }

    private void setHeight(int height) {
        if (height < 0) {
            throw new IllegalArgumentException();
        }
        this.height = height;
    }
}
