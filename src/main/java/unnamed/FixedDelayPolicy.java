package unnamed;

import java.io.IOException;

public class FixedDelayPolicy extends BitmapChunkEncoder{
    public int printWidth = 500;
    public FixedDelayPolicy(int chunkSize, int printWidth) throws IOException {
        super(chunkSize);
        this.printWidth = printWidth;
    }

    /**
     * Returns the print width, not chunkSize, as the width splitBitmap scales to.
     */
    @Override
    public int getPrintWidth() {
        return printWidth;
    }
}
