// Stand-in for Media3's ParsableByteArray: bytes read from a position.
package unnamed;

public final class ParsableBuffer {
    public byte[] data = new byte[0];
    public int position;

    // Makes room for limit bytes and reads from the start.
    public void reset(int limit) {
        if (data.length < limit) {
            data = new byte[limit];
        }
        position = 0;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    // Four bytes, big-endian.
    public long readUnsignedInt() {
        long value = ((data[position] & 0xFFL) << 24) | ((data[position + 1] & 0xFFL) << 16) | ((data[position + 2] & 0xFFL) << 8) | (data[position + 3] & 0xFFL);
        position += 4;
        return value;
    }
}
