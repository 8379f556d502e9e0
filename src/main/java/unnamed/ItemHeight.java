/*
 * Subclasses BitmapChunkEncoder so that the print width it reports is the one passed to the
 * constructor, replacing the 380 default.
 */
package unnamed;

import java.io.IOException;

public class ItemHeight extends BitmapChunkEncoder {
    public int printWidth = 380;
    public ItemHeight(int chunkSize, int printWidth) throws IOException {
        super(chunkSize);
        this.printWidth = printWidth;
    }

    @Override
    public int getPrintWidth() {
        return printWidth;
    }
}
