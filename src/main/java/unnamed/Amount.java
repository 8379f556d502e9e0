package unnamed;

/**
 * Plain holder of a pen point's x, y and type. The fields are public, so they can also be set
 * directly.
 */
public class Amount {
   public int type;
   public float  x;
   public float y;

    public int getType() {
        return type;
    }

    public float getX() {
        return x;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }
}
