package unnamed;

import java.io.IOException;

public class ItemHeight extends BitmapChunkEncoder {
    public int height = 380;
    public ItemHeight(int itemWidth, int itemHeight) throws IOException {
        super(itemWidth);
        this.height = itemHeight;
    }

    @Override
    public int getChunkLimit() {
        return height;
    }
}
