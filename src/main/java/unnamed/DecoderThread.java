/*
 * Runs a BufferDecoder's decode loop on its own named thread, calling decodeNext until it returns
 * false.
 */
package unnamed;

public final class DecoderThread extends Thread {
    public final BufferDecoder decoder;

    public DecoderThread(BufferDecoder decoder) {
        super("ExoPlayer:SimpleDecoder");
        this.decoder = decoder;
    }

    @Override
    public final void run() {
        BufferDecoder decoder = this.decoder;
        decoder.getClass();
        while (true) {
            try {
                if (!decoder.decodeNext()) {
                    return;
                }
            } catch (InterruptedException e) {
                // An interrupt during decoding is rethrown unchecked, which ends the thread with
                // an exception.
                throw new IllegalStateException(e);
            }
        }
    }
}
