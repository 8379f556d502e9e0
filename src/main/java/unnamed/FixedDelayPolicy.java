package unnamed;

import java.io.IOException;

public class FixedDelayPolicy extends BitmapChunkEncoder{
    public int delay = 500;
    public FixedDelayPolicy(int chunkSize, int delay) throws IOException {
        super(chunkSize);
        this.delay = delay;
    }

    /**
     * Returns the delay, not chunkSize, as the chunk limit.
     */
    @Override
    public int getChunkLimit() {
        return delay;
    }
}
