// Stand-in for Media3's SimpleDecoder: decodes one buffer a call.
package unnamed;

public interface BufferDecoder {
    // False once the decoder is released.
    boolean decodeNext() throws InterruptedException;
}
