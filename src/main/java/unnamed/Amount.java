package unnamed;

/**
 * Plain holder of a count, price and weight. The fields are public, so they can also be set
 * directly.
 */
public class Amount {
   public int count;
   public float  price;
   public float weight;

    public int getCount() {
        return count;
    }

    public float getPrice() {
        return price;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getWeight() {
        return weight;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
